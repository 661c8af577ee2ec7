/*
 * Declares a presenter contract for checking, starting and cancelling an install, with the install
 * progress stages it can report.
 */
package com.samsung.android.voc.support.smarttutor;

public interface SmartTutorPresenter {
    enum InstallStatus {
        NONE,
        APK_CHECKING,
        DOWNLOADING,
        INSTALLING,
        FAIL,
        COMPLETE,
    }

    void checkInstallStatus();
    void startInstall();
    void cancelInstall();
    boolean isInstalled();
}
