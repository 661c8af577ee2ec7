/*
 * Holds the outcome of an automatic checkup and turns user taps on it into events for the screen.
 * setProgressItems posts the checked items and derives a smile face from them. faqClicked and
 * functionClicked map taps to ResultEvent values sent through resultEventProcessor. The
 * constructor starts an FAQ load on an IO thread and starts listening for optimization notices;
 * both subscriptions live in one CompositeDisposable that onCleared disposes. The background load
 * writes the FAQ map, the last FAQ error and the loading flag, and faqClicked reads them, so what
 * a tap yields depends on how far that load has got.
 */
package com.samsung.android.voc.diagnostic.auto.result;

import static com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.FunctionType.SETTINGS;
import static com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.ItemType.BATTERY;
import static com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.ItemType.SOFTWARE_STATUS;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArraySet;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.api.VocHttpException;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkAvailableObservable;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.ItemType;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.constant.SmileFace;
import com.samsung.android.voc.diagnostic.faq.FAQContentsTag;
import com.samsung.android.voc.diagnosis.faq.FAQLoadingCallable;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnostic.optimization.SmartManagerObservable;
import com.samsung.android.voc.diagnostic.recommended.OptimizeSettingsBroadCaster;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ResultViewModel extends AndroidViewModel {
    final MutableLiveData<SmileFace> smileFaceLiveData = new MutableLiveData<>();
    final MutableLiveData<List<ProgressItem>> checkedListLiveData = new MutableLiveData<>();
    /**
     * Receives optimizedItemSet after each reported optimization; the set only grows while the
     * view model lives.
     */
    final MutableLiveData<Set<AutoCheckup.FunctionType>> optimizedItemSetLiveData = new MutableLiveData<>();
    /**
     * As a PublishProcessor it delivers each event only to subscribers present when the event is
     * emitted.
     */
    final PublishProcessor<ResultEvent> resultEventProcessor = PublishProcessor.create();

    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Synchronized because the FAQ load fills it from a background thread while faqClicked reads
     * it.
     */
    private final Map<ItemType, FAQResult.Item> faqItemMap = Collections.synchronizedMap(new ArrayMap<>());
    private final ArraySet<AutoCheckup.FunctionType> optimizedItemSet = new ArraySet<>();
    /**
     * Last FAQ load failure, cleared to null after a successful load; while it is set, faqClicked
     * reports a network or server error instead of an FAQ.
     */
    private final AtomicReference<Throwable> faqThrowable = new AtomicReference<>();
    /**
     * True from subscription of the FAQ request until it succeeds or fails, so an empty lookup can
     * be reported as still loading.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);



    @VisibleForTesting
    void setProgressItems(List<ProgressItem> progressItems) {
        checkedListLiveData.postValue(progressItems);
        calculateSmile(progressItems);
    }

    /**
     * Grades the run: GOOD when every item is DONE, BAD when some critical item failed in a way
     * that needs action, NORMAL otherwise and for an empty list. Example: three items, two DONE
     * and one critical BATTERY ERROR whose battery life result is "Weak", leave needActionForError
     * false, so the face is NORMAL.
     */
    private void calculateSmile(@NonNull List<ProgressItem> progressItems) {
        if (progressItems.isEmpty()) {
            smileFaceLiveData.postValue(SmileFace.NORMAL);
            return;
        }

        boolean needActionForError = false;
        // Counts every item, including ones still CHECKING, so any unfinished item rules out GOOD.
        int checkedCount = progressItems.size();
        int doneCount = 0;

        for (ProgressItem pi : progressItems) {
            switch (pi.status) {
                case DONE:
                    doneCount++;
                    break;
                case ERROR:
                    // Errors on non-critical items never set needActionForError, so alone they
                    // give NORMAL.
                    if (pi.itemType.critical) {
                        if (pi.itemType == BATTERY) {
                            // A critical battery error needs action only when the battery life
                            // result is anything other than "Weak".
                            if (!"Weak".equals(DiagnosisDataManager.getAutoBatteryResult().get("batteryAutoLife"))) {
                                needActionForError = true;
                            }
                        } else if (pi.itemType == SOFTWARE_STATUS) {
                            // A software status failure needs action only for the "Rooting"
                            // reason; other reasons leave the face NORMAL.
                            if ("Rooting".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                                needActionForError = true;
                            }
                        } else {
                            needActionForError = true;
                        }
                    }
                    break;
                default:
                    // CHECKING items end up here; they are logged and counted as not done.
                    SCareLog.d("QuickCheckResult", "IllegalStatus : " + pi.status);
                    break;
            }
        }

        if (checkedCount == doneCount) {
            smileFaceLiveData.postValue(SmileFace.GOOD);
        } else if (needActionForError) {
            smileFaceLiveData.postValue(SmileFace.BAD);
        } else {
            smileFaceLiveData.postValue(SmileFace.NORMAL);
        }
    }


    /**
     * Decides what one FAQ tap yields, in priority order: a "Fota" software status failure sends
     * SOFTWARE_STATUS, then a stored load error maps to NO_NETWORK or SERVER_ERROR, then the
     * loaded entry is sent, or FAQ_LOADING or FAQ_EMPTY when no usable URL exists.
     */
    void faqClicked(@NonNull ItemType faqItemType) {
        if (faqItemType == SOFTWARE_STATUS && "Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
            resultEventProcessor.onNext(ResultEvent.SOFTWARE_STATUS);
        } else if (faqThrowable.get() != null) {
            SCareLog.d("QuickCheckResult", "Faq throwable : " + faqThrowable.get().getMessage());
            if (VocHttpException.isNoNetwork(faqThrowable.get())) {
                resultEventProcessor.onNext(ResultEvent.NO_NETWORK);
            } else {
                resultEventProcessor.onNext(ResultEvent.SERVER_ERROR);
            }
        } else {
            FAQResult.Item faqItem = faqItemMap.get(faqItemType);
            // An entry with an empty URL is treated the same as no entry.
            if (faqItem == null || TextUtils.isEmpty(faqItem.url())) {
                SCareLog.d("QuickCheckResult", "Empty FAQ : " + faqItemType.toString() + isLoading.get());
                // Tells a request still in flight apart from one that finished without this item.
                if (isLoading.get()) {
                    resultEventProcessor.onNext(ResultEvent.FAQ_LOADING);
                } else {
                    resultEventProcessor.onNext(ResultEvent.FAQ_EMPTY);
                }
                return;
            }
            resultEventProcessor.onNext(new ResultEvent.FAQ(faqItemType, faqItem));
        }
    }

    /**
     * True when the configuration data carries a non-empty support URL.
     */
    boolean isSupportServiceLocation() {
        return !TextUtils.isEmpty(getServiceLocationURL());
    }

    @NonNull
    private String getServiceLocationURL() {
        ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

        if (configurationData != null && configurationData.getSupport() != null) {
            return configurationData.getSupport().asURL();
        } else {
            return "";
        }
    }

    /**
     * Maps the item's function type to a screen event; SERVICE_LOCATION carries the current
     * support URL, and any other function type emits nothing.
     */
    void functionClicked(@NonNull ItemType functionItemType) {
        switch (functionItemType.functionType) {
            case SERVICE_LOCATION:
                resultEventProcessor.onNext(ResultEvent.ServiceLocation.create(getServiceLocationURL()));
                break;
            case SETTINGS:
                resultEventProcessor.onNext(ResultEvent.OPTIMIZE_SETTINGS);
                break;
            case RAM_DISK:
                resultEventProcessor.onNext(ResultEvent.CLEAN_RAM_STORAGE);
                break;
            case APN_SETTINGS:
                resultEventProcessor.onNext(ResultEvent.APN_SETTINGS);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCleared() {
        // Ends the FAQ load and the optimization listener started by the constructor.
        disposable.dispose();
    }

    public ResultViewModel(@NonNull Application app) {
        super(app);
        // Loading starts at construction so FAQ entries may be ready before the first tap.
        loadFAQContents();
        registerObserver();
    }

    /**
     * Merges the SmartManagerObservable stream with optimize-settings broadcasts, the latter kept
     * only when true and mapped to SETTINGS, then adds each reported function type to
     * optimizedItemSet and posts the set.
     */
    @VisibleForTesting
    void registerObserver() {
        Observable<AutoCheckup.FunctionType> smartManagerObservable = SmartManagerObservable.create(getApplication());
        Observable<AutoCheckup.FunctionType> optimizeSettingsObservable = OptimizeSettingsBroadCaster.create(getApplication())
                .filter(isOptimized -> isOptimized)
                .map(isOptimized -> SETTINGS);

        disposable.add(smartManagerObservable.mergeWith(optimizeSettingsObservable).subscribe(optimizedFunction -> {
           optimizedItemSet.add(optimizedFunction);
           optimizedItemSetLiveData.postValue(optimizedItemSet);
        }));
    }

    /**
     * Fetches the FAQ entries tagged for the automatic checkup on an IO thread and fills
     * faqItemMap, keeping isLoading and faqThrowable in step for faqClicked.
     */
    @VisibleForTesting
    void loadFAQContents() {
        disposable.add(
            FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_AUTO_ALL)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(s -> isLoading.set(true))
                .retryWhen(flowable -> flowable.flatMap(throwable -> {
                    // Stored before deciding on a retry, so a tap while waiting for the network
                    // reports NO_NETWORK.
                    faqThrowable.set(throwable);
                    isLoading.set(false);
                    // Without network, wait until it is available again and retry
                    if (VocHttpException.isNoNetwork(throwable)) {
                        // Each true emission of network availability resubscribes to the FAQ
                        // request.
                        return NetworkAvailableObservable.create(getApplication())
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .filter(isAvailable -> isAvailable);
                    } else {
                        // Any other error ends the stream and reaches the error handler below.
                        return Flowable.error(throwable);
                    }
                }))
                .map(faqResult -> faqResult.faqList() == null ? Collections.<FAQResult.Item>emptyList() : faqResult.faqList())
                .subscribe(itemList -> {
                    SCareLog.d("QuickCheckResult", "Faq loaded");
                    // AutoCheckup.ItemType.createMap keys the loaded entries by item type for
                    // faqClicked's lookup.
                    faqItemMap.putAll(AutoCheckup.ItemType.createMap(itemList));
                    // Clearing the error lets faqClicked look entries up after a load that
                    // succeeds on a network retry.
                    faqThrowable.set(null);
                    isLoading.set(false);
                }, throwable -> {
                    faqThrowable.set(throwable);
                    isLoading.set(false);
                    SCareLog.e("QuickCheckResult", "FAQ server error", throwable);
                }));
    }

    /**
     * Builds ResultViewModel with the application instance taken from BaseApplication.
     */
    static class ResultViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
        private Application mApplication;

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes such as ViewModel and returns a
            // ResultViewModel for them; any other class throws.
            if (modelClass.isAssignableFrom(ResultViewModel.class)) {
                ResultViewModel viewModel = new ResultViewModel(mApplication);
                return (T) viewModel;
            }
            throw new IllegalArgumentException("Unknown View Model class " + modelClass);
        }

        protected ResultViewModelFactory() {
            super(BaseApplication.Companion.getInstance());
            mApplication = BaseApplication.Companion.getInstance();
        }
    }


}
