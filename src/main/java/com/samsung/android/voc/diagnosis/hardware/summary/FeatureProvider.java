/*
 * Feature flags deciding which support buttons the summary screen shows.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

public interface FeatureProvider {

    boolean serviceLocation();

    boolean remoteService();

    boolean callCenter();
}
