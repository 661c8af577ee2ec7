/*
 * Turns an update check for this app's own package into a stream of integer status codes. The
 * constructor wires a listener into SamsungAppsStubProcess, and that listener pushes into a
 * PublishSubject that callers read through getObservable. A PublishSubject does not replay, so
 * callers must subscribe before calling checkUpdate or they miss the result.
 */
package com.samsung.android.voc.app.setting.version;

import android.content.Context;

import com.samsung.android.voc.app.samsungappsstub.SamsungAppsStubProcess;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.device.DeviceIdManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class SamsungAppsUpdateChecker {

    private String pkgName;

    private final SamsungAppsStubProcess stubProcess;

    /**
     * Carries stub results to subscribers; only the response and exception callbacks ever push
     * into it.
     */
    private final PublishSubject<Integer> stubSubject = PublishSubject.create();

    public static SamsungAppsUpdateChecker create(Context context) {
        return new SamsungAppsUpdateChecker(context);
    }

    private SamsungAppsUpdateChecker(Context context) {
        this.pkgName = context.getPackageName();

        SamsungAppsStubProcess.ISamsungAppsProcessListener stubProcessListener = new SamsungAppsStubProcess.ISamsungAppsProcessListener() {
            public void onStubResponse(int requestKey, SamsungAppsStubProcess.RequestType requestType, int code, int status) {
                stubSubject.onNext(status);
            }

            public void onStubException(int requestKey, SamsungAppsStubProcess.RequestType requestType, int code, String message) {
                // Exceptions are reported as the fixed code 3 rather than a server status, so
                // subscribers see one stream for both outcomes.
                stubSubject.onNext(3);
            }

            // Cancellation and the install callbacks emit nothing, so a subscriber gets no event
            // for them.
            public void onStubCancelled() {
            }

            public void onApkInstallStart(String pkgName) {
            }

            public void onApkInstallComplete(String packageName) {
            }

            public void onApkInstallException(String packageName, int errorCode) {
            }
        };
        stubProcess = new SamsungAppsStubProcess(context, stubProcessListener, DeviceIdManager.getInstance());
    }

    public Observable<Integer> getObservable() {
        // hide() exposes only the Observable side, so callers cannot push values into the subject.
        return stubSubject.hide();
    }

    public void checkUpdate() {
        // When the feature flag is off, no request is made and the observable never emits.
        if (CommonData.getInstance().isSupportGetHelp()) {
            stubProcess.checkUpdate(this.pkgName);
        }
    }
}
