/*
 * Keeps one process-wide copy of the FAQ item list and answers lookups by content tag. loadFAQ
 * subscribes to a fetch from FAQLoadingCallable on the io scheduler; success goes to onFaqLoaded,
 * which replaces the list and marks it loaded, and failure goes to onFaqLoadFailed, which records
 * the reason for getThrowable. Lookups and the list replacement both lock the class, so a lookup
 * sees either the old contents or the new ones, never a half-filled list. Until a load succeeds,
 * every lookup returns null.
 */
package com.samsung.android.voc.diagnosis.faq;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkAvailableObservable;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FAQDataManager {
    /**
     * Only this flag decides whether loadFAQ starts a fetch; it is set on success and cleared on
     * failure.
     */
    private static final AtomicBoolean sFaqLoaded = new AtomicBoolean(false);
    private static final ArrayList<FAQResult.Item> sFaqMap = new ArrayList<>();
    private static final AtomicReference<Throwable> sFaqFailReason = new AtomicReference<>();

    /**
     * Returns the first item, in list order, whose tag list holds a tag equal to faqContentsTag;
     * an item with a null tag list is treated as having no tags.
     */
    public static synchronized FAQResult.Item getContentsTagItem(String faqContentsTag) {
        Iterator<FAQResult.Item> it = sFaqMap.iterator();
        while (it.hasNext()) {
            FAQResult.Item faqItem = it.next();
            List<String> contentsTags = faqItem.contentsTag() == null ? Collections.emptyList() : faqItem.contentsTag();
            Iterator<String> tagIterator = contentsTags.iterator();
            while (true) {
                if (!tagIterator.hasNext()) {
                    break;
                } else if (TextUtils.equals(faqContentsTag, tagIterator.next())) {
                    return faqItem;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the item tagged with the failure tag of the given diagnosis type, returning null
     * when no item carries it.
     */
    public static FAQResult.Item getItem(DiagnosisType type) {
        return getContentsTagItem(type.contentsTagFail);
    }

    /**
     * Tries the exact tag first; otherwise it searches for sibling tags that share its prefix. For
     * example, "DIAG_X_F" yields the candidates DIAG_X_P, DIAG_X_F, DIAG_X_F2 and DIAG_X_F3.
     */
    public static synchronized FAQResult.Item getContentsTagItemElseFallback(String faqContentsTag) {
        FAQResult.Item item = getContentsTagItem(faqContentsTag);
        if (item != null) {
            return item;
        }
        // A tag with no '_' makes lastIndexOf return -1, so the substring inside
        // alternativeContentsTag throws StringIndexOutOfBoundsException here.
        String[] fbTags = alternativeContentsTag(faqContentsTag);
        // Items are scanned in the outer loop, so the first item in the list with any candidate
        // tag wins; candidate order does not rank the result.
        Iterator<FAQResult.Item> it = sFaqMap.iterator();
        while (it.hasNext()) {
            FAQResult.Item faqItem = it.next();
            List<String> contentsTags = faqItem.contentsTag() == null ? Collections.emptyList() : faqItem.contentsTag();
            Iterator<String> tagIterator = contentsTags.iterator();
            while (true) {
                if (!tagIterator.hasNext()) {
                    break;
                }
                String contentsTag = tagIterator.next();
                int length = fbTags.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (TextUtils.equals(contentsTag, fbTags[i])) {
                        return faqItem;
                    } else {
                        i++;
                    }
                }
            }
        }
        return null;
    }

    private static String[] alternativeContentsTag(final String originTag) {
        // cut off the suffix after the last '_' (95)
        String headTag = originTag.substring(0, originTag.lastIndexOf(95));
        // The prefix check runs after the substring, so S Pen tags still need a '_'; any tag
        // starting with "DIAG_SPEN_" gets the fixed four-tag list instead of prefix-based
        // candidates.
        if (originTag.startsWith("DIAG_SPEN_")) {
            return specialCase4Spen();
        }
        return new String[]{headTag + "_P", headTag + "_F", headTag + "_F2", headTag + "_F3"};
    }

    private static String[] specialCase4Spen() {
        return new String[]{"DIAG_SPEN_P", "DIAG_SPEN_F", "DIAG_SPEN_HOVER_P", "DIAG_SPEN_HOVER_F"};
    }

    public static Throwable getThrowable() {
        return sFaqFailReason.get();
    }

    public static Disposable loadFAQ() {
        // After a successful load, calls return an already-empty Disposable and start no fetch;
        // before that, each call subscribes a new fetch.
        if (sFaqLoaded.get()) {
            return Disposables.empty();
        }
        // on failure, retry each time the network becomes available
        return FAQLoadingCallable.createWithTag(FAQContentsTag.DIAGNOSTICS_REQUEST_FAQ).subscribeOn(Schedulers.io()).retryWhen(errors -> NetworkAvailableObservable.create(CommonData.getInstance().getAppContext()).filter(FAQDataManager::isNetworkAvailable).toFlowable(BackpressureStrategy.BUFFER)).map(FAQDataManager::toFaqList).subscribe(FAQDataManager::onFaqLoaded, FAQDataManager::onFaqLoadFailed);
    }

    static boolean isNetworkAvailable(Boolean isNetwork) throws Exception {
        return isNetwork.booleanValue();
    }

    static List<FAQResult.Item> toFaqList(FAQResult result) throws Exception {
        // A null list becomes an empty list, so onFaqLoaded always receives a list and a
        // successful reply with no items still counts as loaded.
        if (result.faqList() == null) {
            return Collections.emptyList();
        }
        return result.faqList();
    }

    /**
     * Runs under the same class lock as the lookups, so clear and addAll look like one swap to
     * readers.
     */
    static synchronized void onFaqLoaded(List<FAQResult.Item> list) throws Exception {
        sFaqLoaded.set(true);
        sFaqFailReason.set(null);
        sFaqMap.clear();
        sFaqMap.addAll(list);
    }

    static void onFaqLoadFailed(Throwable throwable) throws Exception {
        // sFaqMap is not cleared here, so items from an earlier successful load stay available for
        // lookups, while the loaded flag lets the next loadFAQ fetch again.
        sFaqLoaded.set(false);
        sFaqFailReason.set(throwable);
        SCareLog.d("FAQDataManager", "loadFAQ", throwable);
    }
}
