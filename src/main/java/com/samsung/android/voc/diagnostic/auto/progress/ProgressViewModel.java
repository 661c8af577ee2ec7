/*
 * Runs every auto-checkup item and reports each item's progress to the UI. The constructor builds
 * the item list and publishes every entry as CHECKING. startChecking then runs the checks at most
 * two at a time on new threads. Each finished check replaces its entry in a fresh unmodifiable
 * list, which is posted through progressListLiveData, and progressStatusProcessor receives DONE
 * once the whole stream completes. Subscriptions live in progressDisposable and are disposed when
 * the view model is cleared, so no check posts results after that.
 */
package com.samsung.android.voc.diagnostic.auto.progress;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressStatus;
import com.samsung.android.voc.diagnostic.optimization.SmartManagerChecker;
import com.samsung.android.voc.diagnostic.util.OptimizationUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressViewModel extends AndroidViewModel {
    private static final String DIAGNOSIS_AUTO_LOG_TAG = "DiagnosisAuto";

    final MutableLiveData<List<ProgressItem>> progressListLiveData = new MutableLiveData<>();
    /**
     * A behavior processor replays its latest value, so a screen that subscribes after the checks
     * finish still receives DONE. It is serialized because it is fed from worker threads.
     */
    final FlowableProcessor<ProgressStatus> progressStatusProcessor = BehaviorProcessor.<ProgressStatus>create().toSerialized();
    private final CompositeDisposable progressDisposable = new CompositeDisposable();
    private final ArrayList<AutoCheckup.Item> checkingList = new ArrayList<>();
    /**
     * Holds the current results in the same order as checkingList. postProgressDone replaces the
     * whole list and never edits it in place.
     */
    private ArrayList<ProgressItem> progressList;

    public ProgressViewModel(@NonNull Application application) {
        super(application);
        // Publishing here uses setValue, which LiveData only permits on the main thread, so the
        // view model has to be constructed there.
        initCheckingList();
        SmartManagerChecker.register(application);
    }

    public void startChecking() {
        startProgress();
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
        SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "Checkig List : " + TextUtils.join(",", checkingList));
        progressListLiveData.setValue(Collections.unmodifiableList(progressList));
    }

    private void startProgress() {
        SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "startProgress");
        // The flatMap argument 2 caps the checks running at once. Results arrive in completion
        // order rather than list order, which is fine because postProgressDone matches entries by
        // item type.
        progressDisposable.add(
            Observable.fromIterable(checkingList)
                .flatMap(item -> getAutoCheckObservable(item)
                    .subscribeOn(Schedulers.newThread()), 2)
                .subscribeWith(new DisposableObserver<ProgressItem>() {
                    @Override
                    public void onNext(ProgressItem item) {
                        postProgressDone(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This only logs, and DONE is not emitted on this path. Exceptions from
                        // check() are already turned into passing results below, so only
                        // throwables outside that catch, such as Errors, reach here.
                        SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "Error", e);
                    }

                    @Override
                    public void onComplete() {
                        SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "complete");
                        progressStatusProcessor.onNext(ProgressStatus.DONE);
                    }
                })
        );
    }

    private Observable<ProgressItem> getAutoCheckObservable(AutoCheckup.Item autoCheckItem) {
        return Single.<ProgressItem>create(emitter -> {
            SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "Checking : " + autoCheckItem.getType());
            boolean result;
            try {
                result = autoCheckItem.check(getApplication());
                SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "Result : " + autoCheckItem.getType() + "=" + result);
                // A failed RAM/disk item that allows a refresh is counted as passed when
                // SmartManagerChecker reports a recent run.
                if (!result && autoCheckItem.getType().functionType == AutoCheckup.FunctionType.RAM_DISK &&
                        autoCheckItem.getType().smartManagerRefresh && SmartManagerChecker.wasRecentlyRun(getApplication())) {
                    SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "smart manager has recently run" + OptimizationUtils.getLastRunMilli(getApplication()));
                    result = true;
                }
                // A loaded quick-checks config overrides both the check result and the recent-run
                // override above.
                if (AutoCheckup.isQuickChecksConfigJsonLoaded()) {
                    result = AutoCheckup.getConfigResult(autoCheckItem.getType());
                    SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "Config Loaded : " + autoCheckItem.getType() + result);
                }
                emitter.onSuccess(ProgressItem.create(result, autoCheckItem));
            } catch (Exception ex) {
                SCareLog.d(DIAGNOSIS_AUTO_LOG_TAG, "onError", ex);
                // An exception counts as a pass, so one broken check neither ends the stream nor
                // shows up as an issue.
                emitter.onSuccess(ProgressItem.create(true, autoCheckItem));
            }
        }).toObservable();
    }

    /**
     * flatMap delivers onNext calls one at a time, so calls here never overlap. Example: [A
     * checking, B checking] plus a result for B gives [A checking, B done]. postValue is needed
     * off the main thread. If several posts land before the main thread runs, only the last is
     * delivered, but that list already carries every earlier result.
     */
    private void postProgressDone(ProgressItem progressDone) {
        ArrayList<ProgressItem> newProgressList = new ArrayList<>();
        for (ProgressItem currentItem : progressList) {
            if (currentItem.itemType == progressDone.itemType) {
                newProgressList.add(progressDone);
            } else {
                newProgressList.add(currentItem);
            }
        }
        progressListLiveData.postValue(Collections.unmodifiableList(newProgressList));
        progressList = newProgressList;
    }

    /**
     * Returns the owner's existing instance if its store has one, and otherwise builds one through
     * this factory. The factory throws for any class that is not ProgressViewModel or one of its
     * supertypes.
     */
    public static ProgressViewModel fetchInstance(ViewModelStoreOwner owner, Application application) {
        return new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(application) {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (!modelClass.isAssignableFrom(ProgressViewModel.class)) {
                    throw new IllegalArgumentException("Mismatch view model class " + modelClass);
                }
                return (T) new ProgressViewModel(application);
            }
        }).get(ProgressViewModel.class);
    }
}
