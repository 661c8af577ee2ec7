/*
 * Runs the automatic checkup items in the background and publishes their states for the progress
 * screen. The constructor builds the item list and publishes it with every entry CHECKING.
 * startProgress then runs up to two checks at a time, each result replacing its entry by item type
 * through postProgressDone, and DONE goes to progressStatusProcessor when all checks finish.
 * Results can be overridden by a recent SmartManagerChecker run or by a loaded quick checks
 * config.
 */
package com.samsung.android.voc.diagnosis.auto.progress;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.QuickChecksConfig;
import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.optimization.SmartManagerChecker;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressViewModel extends AndroidViewModel {
    final MutableLiveData<List<ProgressItem>> progressListLiveData = new MutableLiveData<>();
    /**
     * Serialized so onNext is safe from the worker thread that completes the checks; as a
     * BehaviorProcessor it replays the last DONE to later subscribers.
     */
    final FlowableProcessor<ProgressStatus> progressStatusProcessor = BehaviorProcessor.<ProgressStatus> create().toSerialized();
    private final CompositeDisposable progressDisposable = new CompositeDisposable();
    private final ArrayList<AutoCheckup.Item> checkingList = new ArrayList<>();

    /**
     * Replaced with a new list on each update rather than mutated, so lists already handed to
     * LiveData observers stay unchanged.
     */
    private ArrayList<ProgressItem> progressList;

    public ProgressViewModel(Application application) {
        super(application);
        initCheckingList();

        SmartManagerChecker.register(application);
    }

    @Override
    protected void onCleared() {
        progressDisposable.dispose();
    }

    private void initCheckingList() {
        checkingList.clear();
        checkingList.addAll(AutoCheckup.createList(getApplication()));
        progressList = new ArrayList<>();

        for (AutoCheckup.Item item : checkingList) {
            progressList.add(new ProgressItem(ProgressStatus.CHECKING, item.getType()));
        }
        Log.i("DiagnosisAuto", "Checkig List : " + TextUtils.join(",", checkingList));
        progressListLiveData.setValue(Collections.unmodifiableList(progressList));
    }

    /**
     * flatMap with a maximum concurrency of 2 subscribes to at most two checks at once, each on
     * its own new thread; results arrive in completion order, not list order.
     */
    public void startProgress() {
        Log.i("DiagnosisAuto", "startProgress");
        progressDisposable.add(
                Observable.fromIterable(checkingList)
                        .flatMap(item ->
                                getAutoCheckObservable(item)
                                        .subscribeOn(Schedulers.newThread()), 2)
                        .subscribeWith(new DisposableObserver<ProgressItem>() {
                            @Override
                            public void onNext(ProgressItem item) {
                                postProgressDone(item);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("DiagnosisAuto", "Error", e);
                            }

                            @Override
                            public void onComplete() {
                                Log.i("DiagnosisAuto", "complete");
                                // Each check's Single reports failures as results rather than
                                // errors, so completion follows one result per item.
                                progressStatusProcessor.onNext(ProgressStatus.DONE);
                            }
                        })
        );
    }

    private Observable<ProgressItem> getAutoCheckObservable(AutoCheckup.Item item) {
        // Order of overrides: a failed RAM_DISK item flagged smartManagerRefresh passes if
        // SmartManagerChecker ran recently; then, when the config is loaded, the config result
        // replaces the outcome, except for REBOOT_STATUS when RebootElapsedMinute is non-zero. An
        // exception from any step yields a DONE item, so a check that throws counts as passed.
        return Single.create((SingleEmitter<ProgressItem> emitter) -> {
                    Log.i("DiagnosisAuto", "Checking : " + item.getType());
                    try {
                        boolean result = item.check(getApplication());

                        Log.i("DiagnosisAuto", "Result : " + item.getType() + "=" + result);

                        if ((!result) && item.getType().functionType == AutoCheckup.FunctionType.RAM_DISK && item.getType().smartManagerRefresh) {
                            if (SmartManagerChecker.wasRecentlyRun(getApplication())) {
                                Log.i("DiagnosisAuto", "smart manager has recently run" + SmartManagerChecker.getLastRunMilli(getApplication()));
                                result = true;
                            }
                        }

                        if (AutoCheckup.isQuickChecksConfigJsonLoaded()) {
                            boolean conValue = AutoCheckup.getConfigResult(item.getType());
                            Log.i("DiagnosisAuto", "Config Loaded : " + item.getType() + conValue);
                            if (item.getType() == AutoCheckup.ItemType.REBOOT_STATUS && CommonData.getValueQuickCheckConfig(QuickChecksConfig.RebootElapsedMinute) != 0) {
                                // keep the item's own result when a reboot elapsed time is configured
                            } else {
                                result = conValue;
                            }
                        }
                        emitter.onSuccess(ProgressItem.create(result, item));
                    } catch (Exception e) {
                        Log.i("DiagnosisAuto", "onError", e);
                        emitter.onSuccess(ProgressItem.create(true, item));
                    }
                }
        ).toObservable();
    }

    /**
     * Builds a new list with every entry of the same itemType replaced by the result; a type not
     * in the list leaves it unchanged. postValue is used because this runs on a worker thread, not
     * the main thread.
     */
    private void postProgressDone(ProgressItem item) {
        ArrayList<ProgressItem> list = new ArrayList<>();
        for (ProgressItem i : progressList) {
            if (i.itemType == item.itemType) {
                list.add(item);
            } else {
                list.add(i);
            }
        }
        progressListLiveData.postValue(Collections.unmodifiableList(list));
        progressList = list;
    }
}
