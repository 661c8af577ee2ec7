/*
 * Exposes the app's update status and the settings screen's link actions. The constructor starts
 * an update check and maps the checker's integer results to VersionState values. The EULA, license
 * and update actions are pushed as one-off events on a PublishSubject. onActionClicked either asks
 * the view to start the update or, after a failed check, marks the state CHECKING and checks
 * again.
 */
package com.samsung.android.voc.setting.version;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.samsung.android.voc.common.actionlink.ActionUri;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import unnamed.BaseViewModel;
import unnamed.EulaHelper;
import unnamed.UpdateChecker;
import unnamed.VersionState;

public class VersionViewModel extends BaseViewModel {
    public final PublishSubject events = PublishSubject.create();
    public Activity activity;

    public final UpdateChecker versionChecker;
    public final MutableLiveData updateState;

    public VersionViewModel(Application app, UpdateChecker versionChecker) {
        super(app);
        this.versionChecker = versionChecker;
        versionChecker.checkUpdate();
        // Transformations.map returns a MediatorLiveData, which is a MutableLiveData, so the cast
        // holds and postValue can set CHECKING directly.
        this.updateState = (MutableLiveData) Transformations.map(versionChecker.getResult(), result -> mapResultToState((Integer) result));
    }

    public static VersionState mapResultToState(Integer result) {
        // Codes 0, 1 and 1002 count as up to date and 2 as update available. Every other code,
        // including unknown ones, counts as failed.
        switch (result) {
            case 0:
            case 1:
            case 1002:
                return VersionState.LATEST_VERSION;
            case 2:
                return VersionState.UPDATE_AVAILABLE;
            default:
                return VersionState.CHECK_FAILED;
        }
    }

    public LiveData getState() {
        return updateState;
    }

    public Observable observeEvents() {
        // hide() stops observers from casting back to the subject and emitting events themselves.
        return events.hide();
    }

    public void showEulaLink() {
        // The EULA address comes from the consent preferences under "tcURL", and a missing key
        // reads as empty.
        SharedPreferences pref = getApplication().getSharedPreferences("com.samsung.android.voc.data.consent", Context.MODE_PRIVATE);
        String eulaUrl = pref.getString("tcURL", "");
        if (!TextUtils.isEmpty(eulaUrl)) {
            events.onNext(VersionEvent$VM.ShowActionLink.create(eulaUrl));
        } else {
            Log.d("Version", "EULA link is empty");
            // This fallback uses the activity given to setActivity, so setActivity must be called
            // before the EULA action can fire.
            EulaHelper.showEula(activity);
        }
    }

    public void showLicense() {
        events.onNext(VersionEvent$VM.ShowActionLink.create(ActionUri.LICENSE_ACTIVITY.toString()));
    }

    public void onActionClicked() {
        VersionState state = (VersionState) updateState.getValue();
        if (state == VersionState.UPDATE_AVAILABLE) {
            events.onNext(VersionEvent$VM.StartUpdate.INSTANCE);
        } else if (state == VersionState.CHECK_FAILED) {
            updateState.postValue(VersionState.CHECKING);
            versionChecker.checkUpdate();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
