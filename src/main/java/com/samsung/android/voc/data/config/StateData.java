/*
 * Gives read-only access to a beta project ID, a preview flag and per-feature support.
 */
package com.samsung.android.voc.data.config;

public interface StateData {
    int getOsBetaProjectId();
    boolean isPreview();
    boolean isSupported(int featureId);
}
