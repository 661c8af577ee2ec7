/*
 * Caches the manual diagnosis FAQ list process-wide, keyed by DiagnosisType, for getItem and
 * getThrowable to read. loadFAQ fetches the list on the io scheduler until a load succeeds and
 * records the last failure. The map is read and replaced only while holding its own lock.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.util.ArrayMap;
import android.util.Log;

import com.samsung.android.voc.common.util.NetworkAvailableObservable;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.diagnosis.faq.FAQContentsTag;
import com.samsung.android.voc.diagnosis.faq.FAQLoadingCallable;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FAQDataManager {
    private static final ArrayMap<DiagnosisType, FAQResult.Item> faqMap = new ArrayMap<>();
    private static final AtomicBoolean faqLoaded = new AtomicBoolean(false);
    private static final AtomicReference<Throwable> faqFailReason = new AtomicReference<>();

    public static FAQResult.Item getItem(DiagnosisType it) {
        synchronized (faqMap) {
            return faqMap.get(it);
        }
    }

    public static Throwable getThrowable() {
        return faqFailReason.get();
    }

    public static Disposable loadFAQ() {
        // After a successful load, further calls start nothing and return an empty disposable;
        // otherwise the caller owns the returned subscription.
        if (faqLoaded.get()) {
            return Disposables.empty();
        } else {
            // Retries are driven by true emissions of the network-availability stream; the error
            // values themselves are not examined.
            return FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_MANUAL_ALL)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(errors -> NetworkAvailableObservable.create(CommonData.getInstance().getAppContext())
                            .filter(networkAvailable -> networkAvailable)
                            .toFlowable(BackpressureStrategy.BUFFER))
                    .map(faqResult -> faqResult.faqList() == null ? Collections.<FAQResult.Item>emptyList() : faqResult.faqList())
                    .subscribe(faqList -> {
                        faqLoaded.set(true);
                        faqFailReason.set(null);

                        // Clearing and refilling happen under one lock, so getItem never sees a
                        // half-built map.
                        synchronized (faqMap) {
                            faqMap.clear();
                            faqMap.putAll(DiagnosisType.createFAQMap(faqList));
                        }
                    }, throwable -> {
                        faqLoaded.set(false);
                        faqFailReason.set(throwable);
                        Log.d("FAQDataManager", "loadFAQ", throwable);
                    });
        }
    }
}
