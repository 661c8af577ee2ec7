/*
 * Holds the permissions screen's data for observers: a state stream, the button type, the platform
 * type and the permission list. loadPermissions acts only while the state is INITIAL. With
 * ALLOW_DENY buttons it jumps straight to FINISH. Otherwise it fetches permissions off the main
 * thread and hands progress and the result to consumers bound to this view model.
 */
package com.samsung.android.voc.setting.permission;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.permission.Permission;
import com.samsung.android.voc.setting.constant.PermissionActivityButtonType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import unnamed.BaseViewModel;
import unnamed.FetchPermissionsCallable;
import unnamed.LiveValue;
import unnamed.ProgressConsumer;
import unnamed.ResultConsumer;

public class PermissionViewModel extends BaseViewModel {
    public final BehaviorProcessor state;
    public final LiveValue buttonType;
    public final LiveValue platformType;
    public final BehaviorProcessor permissionList;

    public PermissionViewModel() {
        this.state = BehaviorProcessor.createDefault(State.INITIAL);
        this.buttonType = new LiveValue();
        this.platformType = new LiveValue();
        // Starts empty, but the constructor pushes the real list right after, so later subscribers
        // receive that list as the latest value.
        this.permissionList = BehaviorProcessor.createDefault(Collections.emptyList());
        this.buttonType.setValue(PermissionActivityButtonType.NONE);
        this.permissionList.onNext(Permission.getPermissionList());
        this.platformType.postValue(PlatformType.P_OVER);
    }

    public final void loadPermissions() {
        if (this.state.getValue() == State.INITIAL) {
            if (this.buttonType.getValue() == PermissionActivityButtonType.ALLOW_DENY) {
                this.state.onNext(State.FINISH);
            } else {
                // The callable runs on the io scheduler, results are observed on the main thread,
                // and the subscription is registered through addDisposable.
                this.addDisposable(Single.fromCallable(new FetchPermissionsCallable(VocApplication.instance, 11)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ProgressConsumer(this, 27)).subscribe(new ResultConsumer(this, 20)));
            }
        }
    }

    public enum PlatformType {
        P_OVER,
        UNDER_P
    }

    public enum State {
        INITIAL,
        INITIALIZING,
        SUCCESS,
        FAIL,
        PERM_DENY,
        FINISH
    }
}
