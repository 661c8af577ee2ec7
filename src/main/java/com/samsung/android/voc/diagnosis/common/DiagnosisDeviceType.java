/*
 * Decides whether diagnostics are offered for each device kind. PHONE_TABLET and ALL always return
 * true and UNKNOWN always returns false. WATCH and BUDS return true when the shared wearable
 * config flag is on, and otherwise fall back to their own feature flag.
 */
package com.samsung.android.voc.diagnosis.common;

import com.samsung.android.voc.gethelp.common.AppFeatures;

public enum DiagnosisDeviceType {

    PHONE_TABLET,

    WATCH,

    BUDS,

    ALL,

    UNKNOWN;

    public Boolean isSupportFeature() {
        if (this == DiagnosisDeviceType.PHONE_TABLET) {
            return true;
        } else if (this == DiagnosisDeviceType.ALL) {
            return true;
        } else if (this == DiagnosisDeviceType.WATCH) {
            // The shared wearable config is checked before the per-device flag, so it alone can
            // switch watch support on.
            if (WearableDiagnosticsConfigKt.isWearableDiagnosticsConfigEnabled()) {
                return true;
            } else {
                return AppFeatures.Companion.getWATCH_DIAGNOSTICS();
            }
        } else if (this == DiagnosisDeviceType.BUDS) {
            if (WearableDiagnosticsConfigKt.isWearableDiagnosticsConfigEnabled()) {
                return true;
            } else {
                return AppFeatures.Companion.getBUDS_DIAGNOSTICS();
            }
        } else {
            return false;
        }
    }
}
