/*
 * Outcomes that installing the watch diagnostics app can report.
 */
package com.samsung.android.voc.diagnosis.wearable

enum class WatchDiagnosticsAppInstallResult {
    INSTALL_SUCCEEDED,
    INSTALL_FAILED,
    CONNECTION_FAILED,
}
