/*
 * Drives the version screen: it starts an update check when constructed, turns the status codes
 * into VMState values, and turns user actions into VM commands. States go through a
 * BehaviorProcessor that starts at CHECKING and keeps the latest value, which the fragment and
 * onUpdateClicked both read. Commands go through a PublishSubject, which reaches only current
 * subscribers. What the update button does follows the state: it opens the store when an update
 * exists and retries when the check failed.
 */
package com.samsung.android.voc.version;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class VersionViewModel extends DisposableAndroidViewModel {

    private final BehaviorProcessor<VersionEvent.VMState> stateProcessor = BehaviorProcessor
            .createDefault(VersionEvent.VMState.CHECKING);
    private final PublishSubject<VersionEvent.VM> eventSubject = PublishSubject.create();
    /**
     * Field initialisers run after the super(application) call, so getApplication() already
     * returns the application here.
     */
    private final SamsungAppsUpdateChecker updateChecker = SamsungAppsUpdateChecker.create(
            this.getApplication()
    );

    public VersionViewModel(@NonNull Application application) {
        super(application);
        // Subscribing comes first because the checker's subject does not replay: a result that
        // arrived before the subscription would be lost.
        this.subscribeUpdate();
        this.updateChecker.checkUpdate();
    }

    private void subscribeUpdate() {
        this.bind(
                this.updateChecker.getObservable()
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(__ -> stateProcessor.onNext(VersionEvent.VMState.CHECKING))
                        .subscribe(resultCode -> {
                            // For example, 2 maps to UPDATE_AVAILABLE; 0, 1 and 1002 map to
                            // LATEST_VERSION; 3 (sent by the checker on a stub exception), 1000
                            // and any other code map to CHECK_FAILED.
                            switch ( resultCode ) {
                                case 0:
                                case 1:
                                case 1002:
                                    stateProcessor.onNext(VersionEvent.VMState.LATEST_VERSION);
                                    break;
                                case 2:
                                    stateProcessor.onNext(VersionEvent.VMState.UPDATE_AVAILABLE);
                                    break;
                                case 3:
                                case 1000:
                                    stateProcessor.onNext(VersionEvent.VMState.CHECK_FAILED);
                                    break;
                                default:
                                    stateProcessor.onNext(VersionEvent.VMState.CHECK_FAILED);
                            }
                        })
        );
    }

    public Flowable<VersionEvent.VMState> getVMStateFlowable() {
        // hide() stops the view from pushing states into the processor.
        return this.stateProcessor.hide();
    }

    public Observable<VersionEvent.VM> getViewModelEvent() {
        return this.eventSubject.hide();
    }

    public void onPPClicked() {
        // When the URL is empty or null nothing is emitted and the click is only logged.
        if (!TextUtils.isEmpty(GlobalData.getPrivacyPolicyUrl())) {
            this.eventSubject.onNext(VersionEvent.VM.ShowActionLink.create(GlobalData.getPrivacyPolicyUrl()));
        } else {
            Log.d("Version", "pp link is empty");
        }
    }

    public void onEULAClicked() {
        if (!TextUtils.isEmpty(GlobalData.getEulaUrl())) {
            this.eventSubject.onNext(VersionEvent.VM.ShowActionLink.create(GlobalData.getEulaUrl()));
        } else {
            Log.d("Version", "EULA link is empty");
        }
    }

    public void onOpenSourceClicked() {
        // Open source uses a fixed internal action link rather than a URL from GlobalData, so this
        // always emits.
        this.eventSubject.onNext(VersionEvent.VM.ShowActionLink.create(ActionLink.LICENSE_ACTIVITY.toString()));
    }

    public void onUpdateClicked() {
        // Reads the latest state; in CHECKING or LATEST_VERSION a click does nothing.
        VersionEvent.VMState state = this.stateProcessor.getValue();
        if(state == VersionEvent.VMState.UPDATE_AVAILABLE){
            this.eventSubject.onNext(VersionEvent.VM.ShowGalaxyApps.INSTANCE);
        } else if(state == VersionEvent.VMState.CHECK_FAILED){
            // The state is set to CHECKING before the new request, so the UI shows progress at
            // once and further clicks are ignored until a result arrives.
            this.stateProcessor.onNext(VersionEvent.VMState.CHECKING);
            this.updateChecker.checkUpdate();
        }
    }

    public void onFSMClicked() {
        // A command with no payload, sent as the shared instance.
        this.eventSubject.onNext(VersionEvent.VM.ShowFSM.INSTANCE);
    }

}
