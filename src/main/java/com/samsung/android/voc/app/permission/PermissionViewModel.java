/*
 * Holds the permission screen's state for PermissionFragment. The constructor builds the item list
 * from get-help support and defaults the button type to START, which the fragment may override
 * before it observes. onPermissionGranted moves the state from INITIAL to FINISH, to SUCCESS, or
 * through INITIALIZING to SUCCESS or FAIL; onDenyClicked moves it to PERM_DENY.
 */
package com.samsung.android.voc.app.permission;

import android.Manifest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.app.permission.PermissionActivity.ButtonType;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionViewModel extends DisposableViewModel {
    /**
     * BehaviorProcessor replays the latest state to each new subscriber, so a recreated fragment
     * sees the current state again.
     */
    private final BehaviorProcessor<State> state = BehaviorProcessor.createDefault(State.INITIAL);

    private final MutableLiveData<ButtonType> buttonType = new MutableLiveData<>();

    private final BehaviorProcessor<List<PermissionItem>> permissionListProcessor = BehaviorProcessor.createDefault(Collections.emptyList());

    public PermissionViewModel() {
        // Called from the constructor, so setValue requires construction on the main thread.
        buttonType.setValue(ButtonType.START);
        createPermissionList();
    }

    /**
     * Without get-help support the list is only the required header; with it, the optional header
     * followed by every Permission constant in declaration order, ten items in all.
     */
    private void createPermissionList() {
        if (!CommonData.getInstance().isSupportGetHelp()) {
            ArrayList<PermissionItem> oldData = new ArrayList<>();
            oldData.add(Group.required());
            permissionListProcessor.onNext(oldData);
            return;
        }

        ArrayList<PermissionItem> newData = new ArrayList<>();
        newData.add(Group.optional());
        newData.addAll(Arrays.asList(Permission.values()));
        permissionListProcessor.onNext(newData);
    }

    public Flowable<State> getViewModelState() {
        // hide() exposes the stream without letting callers push states into it.
        return this.state.hide();
    }

    public LiveData<ButtonType> getButtonTypeLiveData() {
        return this.buttonType;
    }

    public Flowable<List<PermissionItem>> getPermissionListFlowable() {
        return this.permissionListProcessor.hide();
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType.setValue(buttonType);
    }

    public void onDenyClicked() {
        if (buttonType.getValue() == ButtonType.ALLOW_DENY) {
            state.onNext(State.PERM_DENY);
        }
    }

    /**
     * Acts only from INITIAL, so later taps or results are ignored. Example: without get-help
     * support, an array without READ_PHONE_STATE (an empty one, say) goes straight to SUCCESS;
     * with it, initialisation runs.
     */
    public void onPermissionGranted(String[] permissions) {
        if (state.getValue() != State.INITIAL) {
            return;
        }

        if (buttonType.getValue() == ButtonType.ALLOW_DENY) {
            state.onNext(State.FINISH);
            return;
        }

        if (!CommonData.getInstance().isSupportGetHelp()) {
            boolean readPhoneStateGranted = false;
            for (String s : permissions) {
                if (s.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                    readPhoneStateGranted = true;
                    break;
                }
            }
            if (!readPhoneStateGranted) {
                state.onNext(State.SUCCESS);
                return;
            }
        }

        // Initialisation runs on the io scheduler and reports on the main thread; INITIALIZING is
        // emitted on subscription, which also makes the INITIAL check reject any later call.
        bind(DataInitializer.requestInitialize(ContextProvider.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> state.onNext(State.INITIALIZING))
                .subscribe((isSuccess, throwable) -> {
                    if (isSuccess != null) {
                        if (isSuccess) {
                            SCareLog.d("Permission", "voc initialize success");
                            state.onNext(State.SUCCESS);
                        } else {
                            SCareLog.d("Permission", "voc initialize fail");
                            state.onNext(State.FAIL);
                        }
                    } else if (throwable != null) {
                        SCareLog.d("Permission", "voc initialize fail with exception", throwable);
                        state.onNext(State.FAIL);
                    }
                }));
    }

    enum State {INITIAL, INITIALIZING, SUCCESS, FAIL, PERM_DENY, FINISH;}
}
