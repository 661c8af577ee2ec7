/*
 * Stand-in for the click-stream analytics SDK's FirehoseSendTask, which uploads the stored records
 * to the analytics stream. A plain stand-in (an analytics service is not rebuilt): it sends nothing.
 */
package com.samsung.sdk.clickstreamanalytics.Firehose;

public final class FirehoseSendTask implements Runnable {
    @Override
    public void run() {
    }
}
