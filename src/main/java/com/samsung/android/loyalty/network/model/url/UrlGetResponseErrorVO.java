/*
 * Read-only error details: a message with start and end timestamps. There is no constructor or
 * setter, so the fields stay null and 0 unless set by reflection.
 */
package com.samsung.android.loyalty.network.model.url;

import androidx.annotation.Keep;

@Keep
public class UrlGetResponseErrorVO {
    private long EndTimestamp;
    private String Message;
    private long StartTimestamp;

    public long getEndTimestamp() {
        return this.EndTimestamp;
    }

    public String getMessage() {
        return this.Message;
    }

    public long getStartTimestamp() {
        return this.StartTimestamp;
    }
}
