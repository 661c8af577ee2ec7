/*
 * Fetches home card content with one BIXBY_HOME request and turns the response into a map from
 * card type to at most two items per type. requestCardData stores the wanted types in mCardTypeSet
 * and sets mIsApiRequested before sending the request. The response callback reads that set in
 * createDataMap to decide which response lists to parse, then passes the result to IDataListener.
 * Only after that does it clear the set and reset the flag. While a request is in flight, further
 * calls are dropped rather than queued, and the listener receives null when the request fails or
 * the response has an unexpected shape.
 */
package com.samsung.android.voc.bixby.homecard.data;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.bixby.homecard.constant.HomeCardType;
import com.samsung.android.voc.common.constant.HistoryDetailType;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.inbox.notice.NoticeItem;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeCardDataManager {
    private static final String TAG = "MembersBixbyHome";
    // Maximum number of items taken from each list in the response
    private static final int MAX_NUMBER_OF_TILES = 2;

    /**
     * Called once per accepted request. The map has an entry only for requested types that yielded
     * at least one item, so it can be empty; it is null on a network error or a malformed
     * response.
     */
    public interface IDataListener {
        void onDataUpdated(Map<HomeCardType, List<Object>> result);
    }

    /**
     * The types of the current request. Response lists for types not in this set are ignored, and
     * the set is emptied after every response.
     */
    private Set<HomeCardType> mCardTypeSet = new HashSet<>();
    /**
     * True from an accepted requestCardData until onServerResponse or onException finishes.
     * compareAndSet lets only one of several concurrent callers start a request.
     */
    private volatile AtomicBoolean mIsApiRequested = new AtomicBoolean(false);
    /**
     * Invoked directly from both response callbacks without a null check, so the constructor must
     * receive a non-null listener.
     */
    private IDataListener mDataListener;
    private VocEngine.IListener mApiListener = new VocEngine.IListener() {

        @Override
        public void onServerResponse(int tid, VocEngine.RequestType type, int code, List<Map<String, Object>> param) {
            Log.d(TAG, "onServerResponse");
            // createDataMap reads mCardTypeSet, so it must run before the set is cleared. The
            // listener gets a possibly empty map here, or null when the response is malformed.
            Map<HomeCardType, List<Object>> dataMap;
            try {
                dataMap = createDataMap(param);
            } catch (RuntimeException e) {
                Log.w(TAG, "onServerResponse : unexpected response format ", e);
                dataMap = null;
            }
            // The flag is still true while the listener runs, so a requestCardData call made from
            // inside onDataUpdated is ignored.
            mDataListener.onDataUpdated(dataMap);
            mCardTypeSet.clear();
            mIsApiRequested.set(false);
        }

        @Override
        public void onException(int tid, VocEngine.RequestType type, int httpCode, int code, String msg) {
            MLog.debug(TAG, "onException : [" + code + "] " + msg);
            mDataListener.onDataUpdated(null);
            mCardTypeSet.clear();
            mIsApiRequested.set(false);
        }

        @Override
        public void onDownloadProgress(int id, long progress, long total) { }

        @Override
        public void onUploadProgress(int id, long progress, long total) { }
    };

    public HomeCardDataManager(IDataListener listener) {
        mDataListener = listener;
    }

    /**
     * Only the first element of the response list is read. Example: with FEEDBACK and
     * NEWS_AND_TIPS requested and a response holding only an "article" list of three entries, the
     * result has just NEWS_AND_TIPS with two items.
     */
    private Map<HomeCardType, List<Object>> createDataMap(List<Map<String, Object>> parameterMapList) {
        Map<HomeCardType, List<Object>> result = new HashMap<>();
        if (parameterMapList == null || parameterMapList.isEmpty()) {
            Log.d(TAG, "parameterMapList is empty");
            return result;
        }
        Map<String, Object> parameterMap = parameterMapList.get(0);
        if (parameterMap == null || parameterMap.isEmpty()) {
            return result;
        }

        for (HomeCardType homeCardType : mCardTypeSet) {
            switch (homeCardType) {
                case FEEDBACK:
                    if (parameterMap.containsKey("feedback")) {
                        List<Object> feedbackDataList = createFeedbackDataList((List<Map<String, Object>>) parameterMap.get("feedback"));
                        if (feedbackDataList != null && !feedbackDataList.isEmpty()) {
                            result.put(HomeCardType.FEEDBACK, new ArrayList<>(feedbackDataList));
                        }
                    }
                    break;
                case NEWS_AND_TIPS:
                    if (parameterMap.containsKey("article")) {
                        List<Object> newsAndTipsDataList = createNewsAndTipsDataList((List<Map<String, Object>>) parameterMap.get("article"));
                        if (newsAndTipsDataList != null && !newsAndTipsDataList.isEmpty()) {
                            result.put(HomeCardType.NEWS_AND_TIPS, new ArrayList<>(newsAndTipsDataList));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Looks at no more than the first two entries, and skipped entries are not replaced by later
     * ones. Example: entries [invalid, valid, valid] yield one item. Returns null when the input
     * is empty or no examined entry passes the checks.
     */
    private List<Object> createFeedbackDataList(List<Map<String, Object>> feedbackList) {
        List<Object> dataList = null;

        if (feedbackList == null || feedbackList.isEmpty()) {
            return dataList;
        }

        for (int i = 0; i < MAX_NUMBER_OF_TILES && i < feedbackList.size(); i++) {
            Map<String, Object> feedbackMap = feedbackList.get(i);
            if (feedbackMap == null) {
                continue;
            }

            HistoryDetailType mainType = getFeedbackMainType(feedbackMap);
            FeedbackData.FeedbackSubType subType = getFeedbackSubType(feedbackMap);
            String body = getFeedbackBody(feedbackMap);
            String writeDateText = getFeedbackWriteDateText(feedbackMap);
            String parentHashId = feedbackMap.containsKey("parentHashId") ? (String) feedbackMap.get("parentHashId") : "";
            // String.valueOf lets both a numeric value and a numeric string parse. A missing key
            // gives -1, which the check below rejects, while a key present with a null value
            // parses "null" and throws.
            long answerDate = feedbackMap.containsKey("answerDateTime") ? Long.parseLong(String.valueOf(feedbackMap.get("answerDateTime"))) : -1;

            // writeDateText is not checked, so an item may carry a null date text.
            if (!TextUtils.isEmpty(parentHashId) && mainType != null && subType != null && !TextUtils.isEmpty(body) && answerDate != -1) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                FeedbackData data = new FeedbackData(parentHashId, mainType, subType, body, writeDateText, answerDate);
                dataList.add(data);
            }
        }

        return dataList;
    }

    /**
     * Reads "type" then "mainType" and returns null when either key is missing.
     */
    private HistoryDetailType getFeedbackMainType(Map<String, Object> feedbackMap) {
        if (feedbackMap.containsKey("type")) {
            Map<String, Object> typeMap = (Map<String, Object>) feedbackMap.get("type");
            if (typeMap != null && typeMap.containsKey("mainType")) {
                return HistoryDetailType.getType((String) typeMap.get("mainType"));
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats a null sub type string as matching no constant, so the method
     * returns null.
     */
    private FeedbackData.FeedbackSubType getFeedbackSubType(Map<String, Object> feedbackMap) {
        if (feedbackMap.containsKey("type")) {
            Map<String, Object> typeMap = (Map<String, Object>) feedbackMap.get("type");
            if (typeMap != null && typeMap.containsKey("subType")) {
                String subType = (String) typeMap.get("subType");
                for (FeedbackData.FeedbackSubType feedbackSubType : FeedbackData.FeedbackSubType.values()) {
                    if (TextUtils.equals(feedbackSubType.name(), subType)) {
                        return feedbackSubType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads "question" then "body" and returns null when either key is missing.
     */
    private String getFeedbackBody(Map<String, Object> feedbackMap) {
        if (feedbackMap.containsKey("question")) {
            Map<String, Object> questionMap = (Map<String, Object>) feedbackMap.get("question");
            if (questionMap != null && questionMap.containsKey("body")) {
                return (String) questionMap.get("body");
            }
        }
        return null;
    }

    private String getFeedbackWriteDateText(Map<String, Object> feedbackMap) {
        // The value must be a Long. A present null value fails on unboxing and an Integer fails
        // the cast, and either failure makes onServerResponse report null.
        return  feedbackMap.containsKey("writeDateTime") ? getDateString(((Long) feedbackMap.get("writeDateTime"))) : null;
    }

    /**
     * Unlike the feedback path, no field is required here. An entry is kept as long as its map is
     * non-null and the casts succeed. If both examined entries are null, this returns an empty
     * list, which createDataMap leaves out of the result.
     */
    private List<Object> createNewsAndTipsDataList(List<Map<String, Object>> newsAndTipsList) {
        if (newsAndTipsList == null || newsAndTipsList.isEmpty()) {
            return null;
        }

        List<Object> dataList = new ArrayList<>();

        for (int i = 0; i < MAX_NUMBER_OF_TILES && i < newsAndTipsList.size(); i++) {
            Map<String, Object> newsAndTipsMap = newsAndTipsList.get(i);
            if (newsAndTipsMap == null) {
                continue;
            }

            // The cast unboxes through Integer, so a missing id or one held as a Long throws.
            int id = (int) newsAndTipsMap.get("id");
            String title = (String) newsAndTipsMap.get("title");
            String summary = (String) newsAndTipsMap.get("summary");

            NoticeItem.ContentType contentType;
            String contentTypeStr = (String) newsAndTipsMap.get("contentType");
            try {
                // Enum.valueOf throws NullPointerException for a missing string and
                // IllegalArgumentException for an unknown name. Both fall back to NONE, so the
                // item is kept.
                contentType = NoticeItem.ContentType.valueOf(contentTypeStr);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.w(TAG, "Not support News and Tips contentType ", e);
                contentType = NoticeItem.ContentType.NONE;
            }

            NoticeItem.ViewType viewType;
            String viewTypeStr = (String) newsAndTipsMap.get("viewType");
            try {
                viewType = NoticeItem.ViewType.valueOf(viewTypeStr);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.w(TAG, "Not support News and Tips viewType ", e);
                viewType = NoticeItem.ViewType.NONE;
            }

            String postType = (String) newsAndTipsMap.get("type");
            String url = newsAndTipsMap.containsKey("url") ? (String) newsAndTipsMap.get("url") : null;
            String thumbnail = (String) newsAndTipsMap.get("thumbnail");
            String createDateTime = (String) newsAndTipsMap.get("createDateTime");

            NewsAndTipsData data = new NewsAndTipsData(id, title, summary, contentType, viewType, postType, url, thumbnail, createDateTime);
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * Returns null for zero or negative times. Otherwise it asks the default locale for its best
     * month/day/year pattern, passes it through Util.removeDateSeparatorChar, and formats the time
     * with the resulting pattern.
     */
    private String getDateString(long writeDate) {
        if (writeDate <= 0) {
            return null;
        }

        Date date = new Date(writeDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy");
        String cleanPattern = Util.removeDateSeparatorChar(new SimpleDateFormat(pattern).toPattern());

        SimpleDateFormat format = new SimpleDateFormat(cleanPattern);

        return format.format(date);
    }

    /**
     * Null or empty sets are ignored. When a request is already running, the given types are
     * discarded rather than merged, so the caller must ask again after the listener fires. The
     * types are copied into mCardTypeSet, so later changes to the caller's set do not affect this
     * request.
     */
    public void requestCardData(Set<HomeCardType> cardTypeSet) {
        if (cardTypeSet == null || cardTypeSet.isEmpty()) {
            return;
        }

        Log.d(TAG, "[requestCardData] mIsApiRequested : " + mIsApiRequested.get());
        if (mIsApiRequested.compareAndSet(false, true)) {
            mCardTypeSet.clear();
            mCardTypeSet.addAll(cardTypeSet);
            ApiManager.getInstance().request(mApiListener, VocEngine.RequestType.BIXBY_HOME, null);
            Log.d(TAG, "[requestCardData] request.");
        }
    }
}
