/*
 * Turns callbacks from SamsungAppsStubProcess into an Observable of integer status codes for the
 * app's own package. checkUpdate starts a request. The listener pushes the response status code
 * into a PublishSubject, or 3 when the stub reports an exception, and getObservable exposes that
 * subject. The subject does not replay, so a caller must subscribe before calling checkUpdate or
 * the result is lost.
 */
package com.samsung.android.voc.version;

import android.content.Context;
import android.support.annotation.NonNull;

import com.samsung.android.voc.SamsungAppsStubProcess;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

final public class SamsungAppsUpdateChecker {
    public static SamsungAppsUpdateChecker create(@NonNull Context context) {
        return new SamsungAppsUpdateChecker(context);
    }

    /**
     * This is a hot subject: each subscriber receives only the codes emitted after it subscribed.
     */
    private final PublishSubject<Integer> stubSubject = PublishSubject.create();
    private final SamsungAppsStubProcess stubProcess;
    private String pkgName;

    private SamsungAppsUpdateChecker(@NonNull Context context) {
        this.pkgName = context.getPackageName();

        SamsungAppsStubProcess.ISamsungAppsProcessListener listener = new SamsungAppsStubProcess.ISamsungAppsProcessListener() {
            @Override
            public void onStubResponse(int transactionId, SamsungAppsStubProcess.RequestType requestType, int returnCode, int responseStatusCode) {
                // Only the response status code is forwarded; the transaction ID, request type and
                // return code are dropped.
                stubSubject.onNext(responseStatusCode);
            }

            @Override
            public void onStubException(int transactionId, SamsungAppsStubProcess.RequestType requestType, int returnCode, String errorMessage) {
                // An exception is reported as code 3, which VersionViewModel maps to CHECK_FAILED.
                stubSubject.onNext(3);
            }

            @Override
            public void onStubCancelled() {

            }

            @Override
            public void onApkInstallStart(String packageName) {

            }

            @Override
            public void onApkInstallComplete(String packageName) {

            }

            @Override
            public void onApkInstallException(String packageName, int returnCode) {

            }
        };

        this.stubProcess = new SamsungAppsStubProcess(context, listener);
    }


    public Observable<Integer> getObservable() {
        // hide() stops callers from casting back to the subject and emitting their own codes.
        return this.stubSubject.hide();
    }

    public void checkUpdate() {
        this.stubProcess.checkUpdate(this.pkgName);
    }

}
