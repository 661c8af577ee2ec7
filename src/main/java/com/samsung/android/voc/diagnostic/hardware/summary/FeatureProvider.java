/*
 * Flags telling the summary screen which of three support buttons to show.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

public interface FeatureProvider {
    boolean callCenter();

    boolean serviceLocation();

    boolean remoteService();
}
