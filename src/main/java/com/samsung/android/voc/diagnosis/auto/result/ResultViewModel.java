/*
 * Holds the state of the auto checkup result screen. It takes the checked progress items and
 * derives a smile face from them. It turns FAQ and function taps into ResultEvent values published
 * on a processor. FAQ contents are requested on construction on the io scheduler, and failures are
 * recorded so that faqClicked can report network or server errors. Optimization results from two
 * broadcast sources are gathered into a set exposed as LiveData. The subscriptions share one
 * CompositeDisposable that is disposed in onCleared.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.collection.ArraySet;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.util.NetworkAvailableObservable;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressItem;
import com.samsung.android.voc.diagnosis.constant.SmileFace;
import com.samsung.android.voc.diagnosis.faq.FAQContentsTag;
import com.samsung.android.voc.diagnosis.faq.FAQLoadingCallable;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.optimization.SmartManagerObservable;
import com.samsung.android.voc.diagnosis.recommended.OptimizeSettingsBroadCaster;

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
    /**
     * These are set with postValue, so they may be updated from background threads.
     */
    final MutableLiveData<SmileFace> smileFaceLiveData = new MutableLiveData<>();
    final MutableLiveData<List<ProgressItem>> checkedListLiveData = new MutableLiveData<>();
    final MutableLiveData<Set<AutoCheckup.FunctionType>> optimizedItemSetLiveData = new MutableLiveData<>();
    /**
     * Carries one-shot navigation and error events; a PublishProcessor delivers only to current
     * subscribers, so an event emitted while nobody subscribes is lost.
     */
    final PublishProcessor<ResultEvent> resultEventProcessor = PublishProcessor.create();

    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Written by the FAQ subscriber, which runs on a background scheduler, and read by faqClicked,
     * hence the synchronized wrapper.
     */
    private final Map<AutoCheckup.ItemType, FAQResult.Item> faqItemMap = Collections.synchronizedMap(new ArrayMap<>());
    private final ArraySet<AutoCheckup.FunctionType> optimizedItemSet = new ArraySet<>();
    /**
     * Last FAQ load error; only a successful load clears it, so it stays set while a no-network
     * retry is waiting.
     */
    private final AtomicReference<Throwable> faqThrowable = new AtomicReference<>();
    /**
     * True while an FAQ request is in flight; faqClicked uses it to tell a pending load from a
     * finished load that had no entry.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    public ResultViewModel(Application application) {
        super(application);

        // Both calls add subscriptions to disposable, which onCleared disposes.
        loadFAQContents();
        registerObserver();
    }

    void setProgressItems(List<ProgressItem> checkedItems) {
        checkedListLiveData.postValue(checkedItems);

        calculateSmile(checkedItems);
    }

    /**
     * Picks GOOD only when every item is DONE, BAD when a counted critical error exists, otherwise
     * NORMAL. Example: DONE, DONE and an ERROR on a critical item other than battery or software
     * status give goodCount 2 of size 3 with problem set, so BAD; the same list with a
     * non-critical error gives NORMAL.
     */
    private void calculateSmile(List<ProgressItem> checkedItems) {
        // An empty list shows NORMAL, whereas the size == goodCount test below would give GOOD
        // with 0 == 0.
        if (checkedItems.isEmpty()) {
            smileFaceLiveData.postValue(SmileFace.NORMAL);
            return;
        }

        int size = checkedItems.size();

        boolean problem = false;
        int goodCount = 0;
        for (ProgressItem item : checkedItems) {

            switch (item.status) {
                case DONE:
                    ++goodCount;
                    break;
                case ERROR:
                    if (item.itemType.critical) { // if not critical, do not check more
                        // A battery error whose automatic life result is "Weak" is not treated as
                        // a problem.
                        if (item.itemType == AutoCheckup.ItemType.BATTERY) {
                            String batteryResult = DiagnosisDataManager.getAutoBatteryResult().get("batteryAutoLife");
                            if ("Weak".equals(batteryResult)) {
                                break;
                            }
                        } else if (item.itemType == AutoCheckup.ItemType.SOFTWARE_STATUS) {
                            // A software status error counts as a problem only when the fail
                            // reason is "Rooting"; any other reason, null included, breaks out
                            // first.
                            String reason = DiagnosisDataManager.getAutoSoftwareStatusFailReason();
                            if (!"Rooting".equals(reason)) {
                                break;
                            }
                        }
                        problem = true;
                    }
                    break;
                // A CHECKING item is neither good nor a problem, so its presence alone keeps the
                // face from being GOOD.
                case CHECKING:
                    Log.i("QuickCheckResult", "IllegalStatus : " + item.status);
                    break;
                default:
                    break;
            }
        }

        if (size == goodCount) {
            smileFaceLiveData.postValue(SmileFace.GOOD);
        } else if (problem) {
            smileFaceLiveData.postValue(SmileFace.BAD);
        } else {
            smileFaceLiveData.postValue(SmileFace.NORMAL);
        }
    }

    /**
     * Resolves a FAQ tap in priority order: a "Fota" software status failure first, then any
     * stored load error, then the cached entry, and lastly loading versus empty when no usable URL
     * exists.
     */
    void faqClicked(AutoCheckup.ItemType itemType) {
        if (itemType == AutoCheckup.ItemType.SOFTWARE_STATUS) {
            final String reason = DiagnosisDataManager.getAutoSoftwareStatusFailReason();
            if ("Fota".equals(reason)) {
                resultEventProcessor.onNext(ResultEvent.SOFTWARE_STATUS);
                return;
            }
        }
        final Throwable throwable = faqThrowable.get();
        if (throwable != null) {
            Log.i("QuickCheckResult", "Faq throwable : " + throwable.getMessage());
            if (VocHttpException.isNoNetwork(throwable)) {
                resultEventProcessor.onNext(ResultEvent.NO_NETWORK);
            } else {
                resultEventProcessor.onNext(ResultEvent.SERVER_ERROR);
            }
        } else {
            // An entry whose URL is empty is handled the same as a missing entry.
            final FAQResult.Item item = faqItemMap.get(itemType);
            if (item == null || TextUtils.isEmpty(item.url())) {
                Log.i("QuickCheckResult", "Empty FAQ : " + itemType.toString() + isLoading.get());
                if (isLoading.get()) {
                    resultEventProcessor.onNext(ResultEvent.FAQ_LOADING);
                } else {
                    resultEventProcessor.onNext(ResultEvent.FAQ_EMPTY);
                }
            } else {
                resultEventProcessor.onNext(new ResultEvent.FAQ(itemType, item));
            }
        }
    }

    boolean isSupportServiceLocation() {
        return !TextUtils.isEmpty(getServiceLocationURL());
    }

    /**
     * Reads the support URL from the global configuration. It returns an empty string when the
     * configuration or its support part is absent, which makes isSupportServiceLocation false.
     */
    private String getServiceLocationURL() {
        ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        return configData != null && configData.getSupport() != null ? configData.getSupport().asURL() : "";
    }

    /**
     * Maps the item's function type to an event; function types not listed here emit nothing.
     */
    void functionClicked(AutoCheckup.ItemType type) {
        switch (type.functionType) {
            case SERVICE_LOCATION:
                resultEventProcessor.onNext(ResultEvent.ServiceLocation.create(getServiceLocationURL()));
                break;
            case RAM_DISK:
                resultEventProcessor.onNext(ResultEvent.CLEAN_RAM_STORAGE);
                break;
            case APN_SETTINGS:
                resultEventProcessor.onNext(ResultEvent.APN_SETTINGS);
                break;
            case SETTINGS:
                resultEventProcessor.onNext(ResultEvent.OPTIMIZE_SETTINGS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCleared() {
        disposable.dispose();
    }

    /**
     * Merges Smart Manager results with settings optimization broadcasts; only true broadcasts
     * count, and each becomes SETTINGS. Each result is added to the set, where a repeat changes
     * nothing, and the whole set is posted again.
     */
    void registerObserver() {
        final Observable<AutoCheckup.FunctionType> smartManagerEvents = SmartManagerObservable.create(getApplication());

        final Observable<AutoCheckup.FunctionType> optimizeSettingsEvents = OptimizeSettingsBroadCaster.create(getApplication())
                .filter(optimized -> optimized)
                .map(changed -> AutoCheckup.FunctionType.SETTINGS);

        disposable.add(smartManagerEvents
                .mergeWith(optimizeSettingsEvents)
                .subscribe(functionType -> {
                    optimizedItemSet.add(functionType);
                    optimizedItemSetLiveData.postValue(optimizedItemSet);
                })
        );
    }

    void loadFAQContents() {
        // Runs the request on the io scheduler; doOnSubscribe sits above retryWhen, so each
        // resubscription for a retry sets isLoading back to true.
        disposable.add(FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_AUTO_ALL)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(s -> isLoading.set(true))
                .retryWhen(errors -> errors.flatMap(e -> {
                    // A no-network error waits for the network-available stream to report true and
                    // then resubscribes, once per true emission; any other error reaches the error
                    // callback below through Flowable.error.
                    faqThrowable.set(e);
                    isLoading.set(false);

                    if (VocHttpException.isNoNetwork(e)) {
                        return NetworkAvailableObservable.create(getApplication())
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .filter(networkAvailable -> networkAvailable);
                    } else {
                        return Flowable.error(e);
                    }
                }))
                .map(faqResult -> faqResult.faqList() == null ? Collections.<FAQResult.Item>emptyList() : faqResult.faqList())
                .subscribe(faqList -> {
                    // A null faqList was already turned into an empty list above, so this callback
                    // always receives a list.
                    Log.i("QuickCheckResult", "Faq loaded");
                    // Entries are merged with putAll, so earlier entries for item types absent
                    // from this list remain.
                    faqItemMap.putAll(AutoCheckup.ItemType.createMap(faqList));
                    // Clearing the stored error lets faqClicked use the map again after a retried
                    // load succeeds.
                    faqThrowable.set(null);
                    isLoading.set(false);
                }, throwable -> {
                    faqThrowable.set(throwable);
                    isLoading.set(false);
                    Log.e("QuickCheckResult", "FAQ server error", throwable);
                })
        );
    }
}
