/*
 * Loads the diagnostics FAQ entries once per process and keeps them in a static map keyed by
 * DiagnosisType, which screens read through getItem. loadFAQ starts an io-thread load that retries
 * on network availability, maps a null list to an empty one, and on success replaces the map's
 * contents under its lock. faqLoaded and faqFailReason hold the outcome: success sets the flag and
 * clears the reason, and failure clears the flag and stores the error, so a later loadFAQ call
 * tries again.
 */
package com.samsung.android.voc.diagnostic.hardware;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkAvailableObservable;
import com.samsung.android.voc.diagnostic.faq.FAQContentsTag;
import com.samsung.android.voc.diagnostic.faq.FAQLoadingCallable;
import com.samsung.android.voc.diagnostic.faq.FAQResult;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FAQDataManager {
    /**
     * Guarded by its own monitor: both the reader in getItem and the clear-and-refill in loadFAQ
     * synchronize on it, so a reader never sees a half-filled map.
     */
    private static final ArrayMap<DiagnosisType, FAQResult.Item> faqMap = new ArrayMap<>();

    private static final AtomicBoolean faqLoaded = new AtomicBoolean(false);

    private static final AtomicReference<Throwable> faqFailReason = new AtomicReference<>();

    @Nullable
    public static FAQResult.Item getItem(DiagnosisType diagnosisType) {
        synchronized (faqMap) {
            // Returns null for any type that has no entry, including every type before the first
            // successful load.
            return faqMap.get(diagnosisType);
        }
    }

    @Nullable
    public static Throwable getThrowable() {
        // Null until a load fails, and reset to null by the next successful load.
        return faqFailReason.get();
    }

    public static Disposable loadFAQ() {
        // After one successful load, later calls do no work and return a disposable that holds
        // nothing.
        if (faqLoaded.get()) {
            return Disposables.empty();
        }

        return FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_MANUAL_ALL)
                .subscribeOn(Schedulers.io())
                .retryWhen(flowable -> NetworkAvailableObservable.create(CommonData.getInstance().getAppContext())
                        .filter(isAvailable -> isAvailable)
                        .toFlowable(BackpressureStrategy.BUFFER))
                .map(faqResult -> faqResult.faqList() == null ? Collections.emptyList() : faqResult.faqList())
                .subscribe(faqList -> {
                    // The flag is set before the map is filled, so getItem can still return null
                    // for a moment after the flag turns true.
                    faqLoaded.set(true);
                    faqFailReason.set(null);
                    synchronized (faqMap) {
                        faqMap.clear();
                        faqMap.putAll(DiagnosisType.createFAQMap(faqList));
                    }
                }, error -> {
                    // Clearing the flag lets the next loadFAQ call start a new load instead of
                    // returning the empty disposable.
                    faqLoaded.set(false);
                    faqFailReason.set(error);
                    SCareLog.d("FAQDataManager", "loadFAQ", error);
                });
    }
}
