/*
 * Asks the stub process whether this app's own package has an update and republishes each listener
 * answer as an Integer state on a PublishSubject. Callers get the stream from getObservable, which
 * hides the subject so they cannot emit into it, and then call checkUpdate. A PublishSubject does
 * not replay, so a state emitted before anyone subscribes is lost.
 */
package com.samsung.android.voc.setting.version;

import android.content.Context;

import com.samsung.android.voc.samsungappsstub.SamsungAppsStubProcess;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class SamsungAppsUpdateChecker {

    private final SamsungAppsStubProcess stubProcess;

    private final PublishSubject<Integer> stubSubject = PublishSubject.create();

    private String pkgName;

    private SamsungAppsUpdateChecker(Context context) {
        pkgName = context.getPackageName();
        SamsungAppsStubProcess.ISamsungAppsProcessListener listener = new SamsungAppsStubProcess.ISamsungAppsProcessListener(){
            @Override
            public void onStubResponse(final int id, final SamsungAppsStubProcess.RequestType type, final int http, int state) {
                stubSubject.onNext(state);
            }
            @Override
            public void onStubException(int id, SamsungAppsStubProcess.RequestType type, int http, String msg) {
                // exceptions are reported as state 3
                stubSubject.onNext(3);
            }
            // Cancellation emits nothing, so subscribers receive no state for that check.
            @Override
            public void onStubCancelled() {
            }
        };
        stubProcess = new SamsungAppsStubProcess(context, listener);
    }

    public static SamsungAppsUpdateChecker create(Context context) {
        return new SamsungAppsUpdateChecker(context);
    }

    public Observable<Integer> getObservable() {
        return stubSubject.hide();
    }

    public void checkUpdate() {
        stubProcess.checkUpdate(pkgName);
    }
}
