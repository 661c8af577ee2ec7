/*
 * Fetches Bixby home card content with one server request and hands the parsed lists, keyed by
 * card type, to an IDataListener. requestCardData stores the wanted types in mCardTypeSet and,
 * guarded by mIsApiRequested, sends a single BIXBY_HOME request. mApiListener reads the first
 * response map through createDataMap, building at most two FeedbackData or NewsAndTipsData items
 * per type. It then reports the result, clears the type set and releases the flag. Server errors
 * and malformed responses are both reported as null.
 */
package com.samsung.android.voc.app.bixby.homecard.data;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.samsung.android.voc.app.bixby.homecard.data.FeedbackData.FeedbackSubType;
import com.samsung.android.voc.common.data.item.NoticeItem;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.constant.HistoryDetailType;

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

    /**
     * Called on every response and every error without a null check, so the constructor must be
     * given a non-null listener.
     */
    private IDataListener mDataListener;
    /**
     * Written by requestCardData and read by createDataMap on the callback, then cleared after
     * each outcome, so it reflects only the request in flight.
     */
    private Set<HomeCardType> mCardTypeSet = new HashSet<>();
    /**
     * Stays true from a successful compareAndSet until a response or an error resets it. Requests
     * made in between are dropped, not queued.
     */
    private volatile AtomicBoolean mIsApiRequested = new AtomicBoolean(false);
    private VocEngine.IListener mApiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
            SCareLog.d(TAG, "onServerResponse");
            Map<HomeCardType, List<Object>> dataMap;
            try {
                // Casts inside the parsing, such as a non-Long write date or a missing news id,
                // throw RuntimeException subclasses. These are caught so that the listener is
                // still told and the flag is still reset.
                dataMap = createDataMap(list);
            } catch (RuntimeException e) {
                SCareLog.w(TAG, "onServerResponse : unexpected response format ", e);
                dataMap = null;
            }
            // The listener runs before the set is cleared and the flag released, so a
            // requestCardData call made synchronously from onDataUpdated is ignored.
            mDataListener.onDataUpdated(dataMap);
            mCardTypeSet.clear();
            mIsApiRequested.set(false);
        }

        @Override
        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
            SCareLog.d(TAG, "onException : [" + errorCode + "] " + errorMessage);
            // Null here cannot be told apart from a parse failure or an unreadable response.
            mDataListener.onDataUpdated(null);
            mCardTypeSet.clear();
            mIsApiRequested.set(false);
        }
    };

    public HomeCardDataManager(IDataListener dataListener) {
        mDataListener = dataListener;
    }

    /**
     * Only element 0 of the response list is read. An empty or null list, or an empty first map,
     * gives an empty map, never null.
     */
    private Map<HomeCardType, List<Object>> createDataMap(List<Map<String, Object>> parameterMapList) {
        Map<HomeCardType, List<Object>> dataMap = new HashMap<>();

        if (parameterMapList != null && !parameterMapList.isEmpty()) {
            Map<String, Object> parameterMap = parameterMapList.get(0);

            if (parameterMap != null && !parameterMap.isEmpty()) {
                // BENEFITS has no case, so it is requested but never appears in the result. A type
                // whose list comes back null or empty gets no key at all.
                for (HomeCardType cardType : mCardTypeSet) {
                    switch (cardType) {
                        case FEEDBACK:
                            if (parameterMap.containsKey("feedback")) {
                                List<Object> dataList = createFeedbackDataList((List) parameterMap.get("feedback"));
                                if (dataList != null && !dataList.isEmpty()) {
                                    dataMap.put(HomeCardType.FEEDBACK, new ArrayList<Object>(dataList));
                                }
                            }
                            break;
                        case NEWS_AND_TIPS:
                            if (parameterMap.containsKey("article")) {
                                List<Object> dataList = createNewsAndTipsDataList((List) parameterMap.get("article"));
                                if (dataList != null && !dataList.isEmpty()) {
                                    dataMap.put(HomeCardType.NEWS_AND_TIPS, new ArrayList<Object>(dataList));
                                }
                            }
                            break;
                    }
                }
            }
        } else {
            SCareLog.d(TAG, "parameterMapList is empty");
        }

        return dataMap;
    }

    /**
     * Looks at only the first two entries, and an invalid entry does not let a third one in. For
     * example, with three items where item 0 lacks a body, only item 1 is returned. Returns null,
     * not an empty list, when nothing qualifies.
     */
    private List<Object> createFeedbackDataList(List<Map<String, Object>> feedbackList) {
        List<Object> dataList = null;

        if (feedbackList != null && !feedbackList.isEmpty()) {
            for (int i = 0; i < 2 && i < feedbackList.size(); i++) {
                Map<String, Object> itemMap = feedbackList.get(i);

                if (itemMap != null) {
                    HistoryDetailType mainType = getFeedbackMainType(itemMap);
                    FeedbackSubType subType = getFeedbackSubType(itemMap);
                    String body = getFeedbackBody(itemMap);
                    String writeDateText = getFeedbackWriteDateText(itemMap);
                    String parentHashId = (itemMap.containsKey("parentHashId"))
                            ? (String) itemMap.get("parentHashId") : "";
                    // Going through String.valueOf accepts both a boxed number and a numeric
                    // string. A null value becomes "null", and Long.parseLong then throws
                    // NumberFormatException, which drops the whole response in onServerResponse.
                    long answerDate = itemMap.containsKey("answerDateTime")
                            ? Long.parseLong(String.valueOf(itemMap.get("answerDateTime"))) : -1;

                    // writeDateText is the only optional field. An item missing any other field is
                    // skipped silently.
                    if (!TextUtils.isEmpty(parentHashId) && mainType != null && subType != null && !TextUtils.isEmpty(body) && answerDate != -1) {
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        dataList.add(new FeedbackData(parentHashId, mainType, subType, body, writeDateText, answerDate));
                    }
                }
            }
        }

        return dataList;
    }

    /**
     * Returns null when "type" or its "mainType" key is absent, which excludes the item.
     */
    private HistoryDetailType getFeedbackMainType(Map<String, Object> dataMap) {
        if (dataMap.containsKey("type")) {
            Map<String, Object> typeMap = (Map<String, Object>) dataMap.get("type");

            if (typeMap != null && typeMap.containsKey("mainType")) {
                return HistoryDetailType.getType((String) typeMap.get("mainType"));
            }
        }

        return null;
    }

    private FeedbackSubType getFeedbackSubType(Map<String, Object> dataMap) {
        if (dataMap.containsKey("type")) {
            Map<String, Object> typeMap = (Map<String, Object>) dataMap.get("type");

            if (typeMap != null && typeMap.containsKey("subType")) {
                String subTypeString = (String) typeMap.get("subType");

                // A value that matches no constant returns null and excludes the item, while the
                // literal "NONE" is accepted.
                for (FeedbackSubType subType : FeedbackSubType.values()) {
                    if (TextUtils.equals(subType.name(), subTypeString)) {
                        return subType;
                    }
                }
            }
        }

        return null;
    }

    private String getFeedbackBody(Map<String, Object> dataMap) {
        if (dataMap.containsKey("question")) {
            Map<String, Object> questionMap = (Map<String, Object>) dataMap.get("question");

            if (questionMap != null && questionMap.containsKey("body")) {
                return (String) questionMap.get("body");
            }
        }

        return null;
    }

    private String getFeedbackWriteDateText(Map<String, Object> dataMap) {
        // Casting an Object to long unboxes it, so the value must be a Long. An Integer throws
        // ClassCastException.
        return dataMap.containsKey("writeDateTime")
                ? getDateString((long) dataMap.get("writeDateTime")) : null;
    }

    /**
     * Unlike feedback, fields are not validated: missing strings stay null. The list is created as
     * soon as the input is non-empty, so all-null items give an empty list, which createDataMap
     * then omits.
     */
    private List<Object> createNewsAndTipsDataList(List<Map<String, Object>> newsAndTipsList) {
        List<Object> dataList = null;

        if (newsAndTipsList != null && !newsAndTipsList.isEmpty()) {
            dataList = new ArrayList<>();

            for (int i = 0; i < 2 && i < newsAndTipsList.size(); i++) {
                Map<String, Object> itemMap = newsAndTipsList.get(i);

                if (itemMap != null) {
                    // Needs a boxed Integer. A missing id throws NullPointerException, which
                    // discards the entire response.
                    int id = (int) itemMap.get("id");
                    String title = (String) itemMap.get("title");
                    String summary = (String) itemMap.get("summary");
                    String contentTypeString = (String) itemMap.get("contentType");
                    String viewTypeString = (String) itemMap.get("viewType");
                    String type = (String) itemMap.get("type");
                    String url = itemMap.containsKey("url")
                            ? (String) itemMap.get("url") : null;
                    String thumbnail = (String) itemMap.get("thumbnail");
                    String date = (String) itemMap.get("createDateTime");

                    NoticeItem.ContentType contentType;
                    try {
                        // valueOf throws NullPointerException for a missing value and
                        // IllegalArgumentException for an unknown name. Both fall back to NONE, so
                        // the item is kept.
                        contentType = NoticeItem.ContentType.valueOf(contentTypeString);
                    } catch (IllegalArgumentException | NullPointerException e) {
                        SCareLog.w(TAG, "Not support News and Tips contentType ", e);
                        contentType = NoticeItem.ContentType.NONE;
                    }

                    NoticeItem.ViewType viewType;
                    try {
                        viewType = NoticeItem.ViewType.valueOf(viewTypeString);
                    } catch (IllegalArgumentException | NullPointerException e) {
                        SCareLog.w(TAG, "Not support News and Tips viewType ", e);
                        viewType = NoticeItem.ViewType.NONE;
                    }

                    NewsAndTipsData newsAndTipsData = new NewsAndTipsData(id, title, summary, contentType, viewType, type, url, thumbnail, date);
                    dataList.add(newsAndTipsData);
                }
            }
        }

        return dataList;
    }

    /**
     * Returns null for zero or negative millis. Otherwise it asks Android for the locale's best
     * month/day/year pattern, passes it through DateUtil.removeDateSeparatorChar, and formats with
     * the result.
     */
    private String getDateString(long millis) {
        if (millis <= 0) {
            return null;
        }

        Date targetDate = new Date(millis);
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(targetDate);

        String androidFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy");
        String formatDateTimeString = new SimpleDateFormat(androidFormat).toPattern();
        String formatDate = DateUtil.removeDateSeparatorChar(formatDateTimeString);
        SimpleDateFormat format = new SimpleDateFormat(formatDate);

        return format.format(targetDate);
    }

    /**
     * A null or empty set does nothing. While a request is pending, the call is dropped and its
     * types are discarded rather than merged.
     */
    public void requestCardData(Set<HomeCardType> cardTypeSet) {
        if (cardTypeSet != null && !cardTypeSet.isEmpty()) {
            SCareLog.d(TAG, "[requestCardData] mIsApiRequested : " + mIsApiRequested.get());

            // Only one request at a time; the flag is reset when the response or error arrives.
            if (mIsApiRequested.compareAndSet(false, true)) {
                mCardTypeSet.clear();
                mCardTypeSet.addAll(cardTypeSet);

                // The result arrives asynchronously through mApiListener, which then reads
                // mCardTypeSet.
                ApiManagerImpl.getInstance().request(mApiListener, VocEngine.RequestType.BIXBY_HOME, null);
                SCareLog.d(TAG, "[requestCardData] request.");
            }
        }
    }

    /**
     * Receives a map with lists of at most two items per type, an empty map when nothing usable
     * came back, or null on any failure.
     */
    public interface IDataListener {
        void onDataUpdated(Map<HomeCardType, List<Object>> dataMap);
    }
}
