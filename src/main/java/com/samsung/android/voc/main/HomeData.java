/*
 * Holds the home screen's data as a process-wide singleton and turns a server response into card
 * lists, badge counts, a saved card order and a drawer menu. initData reads the parsed response
 * maps and starts a background write of the raw text to a versioned cache file. It then fills the
 * notice, article, community and benefit lists, pushes counts to BadgeManager and notifies
 * java.util.Observable observers. loadCacheCompletable replays the cached file through the same
 * card parsing on an io thread, without touching badges, state or observers. Card order is stored
 * as a JSON array of enum names in default SharedPreferences and read back by the static
 * getCardOrders.
 */
package com.samsung.android.voc.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.history.HistoryDataProvider;
import com.samsung.android.voc.inbox.notice.NoticeItem;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.main.vo.Home;
import com.samsung.android.voc.newsandtips.NewsAndTipsItem;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;

/**
 * The only notifyObservers call is at the end of a successful initData, after setChanged.
 */
public class HomeData extends Observable {
    private static final String TAG = HomeData.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HomeData mHomeData;
    /**
     * These lists are final and changed in place, so references handed out by the getters keep
     * seeing later updates and clears.
     */
    private final List<Map<String, Object>> mCommunityDataList = new ArrayList();
    private final List<Map<String, Object>> mBenefitDataList = new ArrayList();
    private final List<NoticeItem> mNoticeDataList = new ArrayList();
    private final List<NewsAndTipsItem> mNewsAndTipsDataList = new ArrayList();
    /**
     * Snapshot of the article list taken by backupOldList just before initData replaces it;
     * emptied by clearData.
     */
    private final List<NewsAndTipsItem> mOldNewsAndTipsDataList = new ArrayList();
    /**
     * Filled from the articleCategories field of the response as parsed by Gson, in both initData
     * and loadCacheData; clearData leaves it as it is.
     */
    private final List<ArticleCategory> articleCategoryList = new ArrayList();
    private final int cacheVersion;
    /**
     * The cache_version resource is part of the file name, so a value of 3 gives
     * <cacheDir>/LocalCacheMapData_3.json, and changing the resource makes files under the earlier
     * name unreachable.
     */
    private final String localCacheMapDataFilePath;
    /**
     * Starts at 0 and returns to 0 in clearData; initData sets 2 when it gets no usable parameter
     * map and 1 once it has applied a response.
     */
    @HomeDataState
    private int mHomeDataState = 0;

    private HomeData() {
        cacheVersion = VocApplication.getVocApplication().getResources().getInteger(R.integer.cache_version);
        localCacheMapDataFilePath = VocApplication.getVocApplication().getCacheDir() + "/LocalCacheMapData_" + this.cacheVersion + ".json";
    }

    /**
     * Creates the singleton lazily; the second null check inside the lock stops two racing threads
     * from each building an instance.
     */
    public static HomeData getInstance() {
        if (mHomeData == null) {
            synchronized (HomeData.class) {
                if (mHomeData == null) {
                    mHomeData = new HomeData();
                }
            }
        }
        return mHomeData;
    }

    /**
     * Copies the current article items into mOldNewsAndTipsDataList, replacing its previous
     * contents.
     */
    private void backupOldList() {
        mOldNewsAndTipsDataList.clear();
        for (NewsAndTipsItem item : mNewsAndTipsDataList) {
            mOldNewsAndTipsDataList.add(item);
        }
    }

    /**
     * parameterMapList holds the already parsed response maps, and only its first map is used;
     * responseStr is the raw text, which is parsed again with Gson for article categories and
     * cached verbatim.
     */
    void initData(List<Map<String, Object>> parameterMapList, String responseStr) {
        // A null or empty list, or an empty first map, sets state 2 and returns without caching,
        // changing lists or notifying observers.
        if (parameterMapList == null || parameterMapList.isEmpty()) {
            this.mHomeDataState = 2;
            return;
        }
        Map<String, Object> parameterMap = (Map) parameterMapList.get(0);
        if (parameterMap == null || parameterMap.isEmpty()) {
            this.mHomeDataState = 2;
            return;
        }
        // If Gson yields nothing or no articleCategories, the previous categories are kept.
        Home home = new Gson().fromJson(responseStr, Home.class);
        if (!(home == null || home.articleCategories == null)) {
            this.articleCategoryList.clear();
            this.articleCategoryList.addAll(home.articleCategories);
        }
        // The cache write is scheduled before the card data is applied, so it still runs if a cast
        // further down throws.
        saveCacheData(responseStr);
        if (parameterMap.containsKey("homeCard")) {
            // homeCard must be a LinkedHashMap, and its key order becomes the stored card order in
            // setCardOrderData; any other map type makes this cast throw ClassCastException.
            LinkedHashMap<String, Object> homeCardMap = (LinkedHashMap) parameterMap.get("homeCard");
            setCardOrderData(homeCardMap);
            // Without a PROFILE entry initProfileSetting still runs with null, which sets the
            // three profile badge counts to zero.
            if (homeCardMap.containsKey("PROFILE")) {
                initProfileSetting((Map) homeCardMap.get("PROFILE"));
            } else {
                initProfileSetting(null);
            }
            this.mNoticeDataList.clear();
            this.mNoticeDataList.addAll(NoticeItem.createItems(homeCardMap, NoticeItem.NoticeItemKey.NOTICE));
            // Runs after the notice rebuild and before the article list is cleared, so the
            // snapshot holds the articles from the previous response.
            backupOldList();
            this.mNewsAndTipsDataList.clear();
            this.mNewsAndTipsDataList.addAll((Collection<? extends NewsAndTipsItem>) (Collection) NoticeItem.createItems(homeCardMap, NoticeItem.NoticeItemKey.ARTICLE));
            // Community and benefit lists are replaced only when their keys are present, so a
            // response without them keeps the old contents; the notice and article lists are
            // rebuilt on every call.
            if (homeCardMap.containsKey("COMMUNITY")) {
                this.mCommunityDataList.clear();
                this.mCommunityDataList.addAll((List) homeCardMap.get("COMMUNITY"));
            }
            if (homeCardMap.containsKey("BENEFITS")) {
                this.mBenefitDataList.clear();
                this.mBenefitDataList.addAll((List) homeCardMap.get("BENEFITS"));
            }
        }
        // inboxCount must be an Integer; the inbox badge is enabled whenever the key exists, even
        // with a count of 0.
        if (parameterMap.containsKey("inboxCount")) {
            BadgeManager.getInstance().setInboxBadgeCount(((Integer) parameterMap.get("inboxCount")).intValue());
            BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.INBOX, true);
        }
        // Observers are told only after every list and badge count has been updated.
        this.mHomeDataState = 1;
        setChanged();
        notifyObservers();
    }

    /**
     * Sets the feedback, community and coupon counts to 0 first, so a key missing from the map
     * shows zero instead of an older count. Each key that is present sets its count and enables
     * its badge type; nothing here switches a badge off.
     */
    void initProfileSetting(Map<String, Object> profileMap) {
        BadgeManager.getInstance().setFeedbackBadgeCount(0);
        BadgeManager.getInstance().setCommunityBadgeCount(0);
        BadgeManager.getInstance().setCouponBadgeCount(0);
        if (profileMap != null && !profileMap.isEmpty()) {
            if (profileMap.containsKey("feedbackCount")) {
                BadgeManager.getInstance().setFeedbackBadgeCount(((Integer) profileMap.get("feedbackCount")).intValue());
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.FEEDBACK, true);
            }
            if (profileMap.containsKey("communityCount")) {
                BadgeManager.getInstance().setCommunityBadgeCount(((Integer) profileMap.get("communityCount")).intValue());
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.COMMUNITY, true);
            }
            if (profileMap.containsKey("couponsCount")) {
                BadgeManager.getInstance().setCouponBadgeCount(((Integer) profileMap.get("couponsCount")).intValue());
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.COUPON, true);
            }
        }
    }

    /**
     * Builds the drawer from the tab order reported by GlobalData.
     */
    public List<Map<String, Object>> getDrawerMap() {
        return generateDrawerList(GlobalData.getTabOrders());
    }

    /**
     * Order of the result: divider, general entries, divider, each tab except the first, divider,
     * then the shop entry when a shop URL exists. The same divider map instance is inserted three
     * times.
     */
    List<Map<String, Object>> generateDrawerList(List<TabType> tabs) {
        List<Map<String, Object>> list = new ArrayList();
        Map<String, Object> divider = new HashMap();
        divider.put("type", "divider");
        list.add(divider);
        list.addAll(getGeneralDrawerList());
        list.add(divider);
        // The first tab is not listed in the drawer
        int tabIndex = 0;
        // tabIndex counts positions in tabs, so for tabs [A, B, C] the drawer gets B with index 1
        // and C with index 2; both branches advance the counter.
        for (TabType tab : tabs) {
            int tabIndex2;
            if (tabIndex == 0) {
                tabIndex2 = tabIndex + 1;
            } else {
                tabIndex2 = tabIndex + 1;
                list.add(TabType.getDrawerItemMap(tab, tabIndex));
            }
            tabIndex = tabIndex2;
        }
        list.add(divider);
        addShopUrl(list);
        return list;
    }

    /**
     * Each entry is a map with name, type, actionLink, icon and eventId; only inbox and settings
     * also carry a drawerType. Inbox and invite come first, then in-house history, retail history
     * and my products when GlobalData enables them, and settings always comes last.
     */
    List<Map<String, Object>> getGeneralDrawerList() {
        List<Map<String, Object>> genearlList = new ArrayList();
        Map<String, Object> feed = new HashMap();
        feed.put("name", VocApplication.getVocApplication().getResources().getString(R.string.home_app_inbox));
        feed.put("type", "single");
        feed.put("actionLink", "voc://view/notice");
        feed.put("icon", Integer.valueOf(R.drawable.drawer_icon_inbox));
        feed.put("eventId", "2003");
        feed.put("drawerType", Integer.valueOf(1));
        genearlList.add(feed);
        Map<String, Object> invite = new HashMap();
        invite.put("name", VocApplication.getVocApplication().getResources().getString(R.string.invite));
        invite.put("type", "single");
        invite.put("actionLink", "voc://activity/sharing");
        invite.put("icon", Integer.valueOf(R.drawable.drawer_icon_invite));
        invite.put("eventId", "2004");
        genearlList.add(invite);
        if (GlobalData.getInstance().isInhouse()) {
            Map<String, Object> oneTimeCoupon = new HashMap();
            oneTimeCoupon.put("name", VocApplication.getVocApplication().getResources().getString(R.string.home_history_inhouse));
            oneTimeCoupon.put("type", "single");
            // The history type is sent as the enum ordinal, so reordering HistoryType changes the
            // number placed in these links.
            oneTimeCoupon.put("actionLink", "voc://view/history?historyType=" + HistoryDataProvider.HistoryType.INHOUSE_HISTORY.ordinal());
            oneTimeCoupon.put("icon", Integer.valueOf(R.drawable.drawer_icon_onetimecoupon));
            oneTimeCoupon.put("eventId", "2006");
            genearlList.add(oneTimeCoupon);
        }
        if (GlobalData.getInstance().isRetail()) {
            Map<String, Object> retailCoupon = new HashMap();
            retailCoupon.put("name", VocApplication.getVocApplication().getResources().getString(R.string.home_history_samsungstore_coupon));
            retailCoupon.put("type", "single");
            retailCoupon.put("actionLink", "voc://view/history?historyType=" + HistoryDataProvider.HistoryType.RETAIL_HISTORY.ordinal());
            retailCoupon.put("icon", Integer.valueOf(R.drawable.drawer_icon_persistent_sstorecoupon));
            retailCoupon.put("eventId", "2006");
            genearlList.add(retailCoupon);
        }
        if (GlobalData.isMyProductSupported()) {
            Map<String, Object> myproduct = new HashMap();
            myproduct.put("name", VocApplication.getVocApplication().getResources().getString(R.string.home_app_myproducts));
            myproduct.put("type", "single");
            myproduct.put("actionLink", "voc://view/myProductsList");
            myproduct.put("icon", Integer.valueOf(R.drawable.drawer_icon_myproducts));
            myproduct.put("eventId", "0009");
            genearlList.add(myproduct);
        }
        Map<String, Object> setting = new HashMap();
        setting.put("name", VocApplication.getVocApplication().getResources().getString(R.string.settings));
        setting.put("type", "single");
        setting.put("actionLink", "voc://view/setting");
        setting.put("icon", Integer.valueOf(R.drawable.drawer_icon_setting));
        setting.put("eventId", "2001");
        setting.put("drawerType", Integer.valueOf(7));
        genearlList.add(setting);
        return genearlList;
    }

    void addShopUrl(List<Map<String, Object>> list) {
        if (!TextUtils.isEmpty(GlobalData.getInstance().getShopUrl())) {
            String shopUrl = GlobalData.getInstance().getShopUrl();
            Map<String, Object> setting = new HashMap();
            setting.put("name", VocApplication.getVocApplication().getResources().getString(R.string.shop_action_title));
            setting.put("type", "single");
            setting.put("actionLink", shopUrl);
            setting.put("icon", Integer.valueOf(R.drawable.drawer_icon_visitshop));
            setting.put("eventId", "2010");
            setting.put("drawerType", Integer.valueOf(13));
            list.add(setting);
        }
    }

    /**
     * Maps homeCard keys to CardType values in the map's key order and saves the result. ICON
     * always comes first, with OS_BETA after it on beta binaries, and keys such as PROFILE are
     * skipped. With keys NOTICE, ARTICLE and COMMUNITY, on a non-beta phone with country code IN,
     * the saved order is ICON, NOTICE, MYGALAXY, NEWS_AND_TIPS, COMMUNITY. A null or empty map
     * leaves the saved order unchanged.
     */
    private void setCardOrderData(LinkedHashMap<String, Object> cardsMap) {
        if (cardsMap != null && !cardsMap.isEmpty()) {
            List<CardType> cardTypes = new ArrayList();
            cardTypes.add(CardType.ICON);
            if (DeviceInfo.isBetaBinary()) {
                cardTypes.add(CardType.OS_BETA);
            }
            for (String cardName : cardsMap.keySet()) {
                switch (cardName) {
                    case "BENEFITS":
                        cardTypes.add(CardType.BENEFITS);
                        break;
                    case "COMMUNITY":
                        cardTypes.add(CardType.COMMUNITY);
                        break;
                    case "DIAGNOSTICS":
                        cardTypes.add(CardType.DIAGNOSIS);
                        break;
                    case "ARTICLE":
                        cardTypes.add(CardType.NEWS_AND_TIPS);
                        break;
                    case "NOTICE":
                        cardTypes.add(CardType.NOTICE);
                        if (GlobalData.getCountryCode().equals("IN") && !SecUtilityWrapper.isTabletDevice()) {
                            cardTypes.add(CardType.MYGALAXY);
                        }
                        break;
                    default:
                        break;
                }
            }
            setCardOrders(cardTypes);
        }
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so a
     * later getCardOrders in the same process reads the new order.
     */
    private static void setCardOrders(List<CardType> cardTypes) {
        if (cardTypes != null && !cardTypes.isEmpty()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
            JSONArray array = new JSONArray();
            for (CardType cardType : cardTypes) {
                if (cardType != null) {
                    array.put(cardType.name());
                }
            }
            editor.putString("homeCardOrders", array.toString());
            editor.apply();
        }
    }

    /**
     * Reads the saved order back and drops names that match no CardType. OS_BETA is removed when
     * the running binary is not a beta. An empty result, from no saved value or a parse error,
     * becomes a single ICON card. For example, a saved ["ICON","OS_BETA","NOTICE"] on a non-beta
     * build yields [ICON, NOTICE].
     */
    @NonNull
    public static List<CardType> getCardOrders() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        String ordersJson = pref.getString("homeCardOrders", null);
        List<CardType> cardTypes = new ArrayList();
        if (!TextUtils.isEmpty(ordersJson)) {
            try {
                JSONArray array = new JSONArray(ordersJson);
                for (int i = 0; i < array.length(); i++) {
                    CardType cardType = CardType.getCardTypeByName(array.optString(i));
                    if (cardType != null) {
                        cardTypes.add(cardType);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            if (cardTypes.contains(CardType.OS_BETA) && !DeviceInfo.isBetaBinary()) {
                cardTypes.remove(CardType.OS_BETA);
            }
        }
        if (cardTypes.isEmpty()) {
            cardTypes.add(CardType.ICON);
        }
        return cardTypes;
    }

    /**
     * The getters return the live internal lists rather than copies, so callers see later updates
     * and clears.
     */
    public List<Map<String, Object>> getCommunityDataList() {
        return this.mCommunityDataList;
    }

    public List<Map<String, Object>> getBenefitDataList() {
        return this.mBenefitDataList;
    }

    public List<NoticeItem> getNoticeDataList() {
        return this.mNoticeDataList;
    }

    public List<NewsAndTipsItem> getNewsAndTipsDataList() {
        return this.mNewsAndTipsDataList;
    }

    /**
     * Empties the card lists and resets the state to 0, but keeps articleCategoryList and the
     * cache file. deleteObservers removes every registered observer, so each must register again
     * to receive later updates.
     */
    public void clearData() {
        Log.d(TAG, "clearData");
        this.mCommunityDataList.clear();
        this.mBenefitDataList.clear();
        this.mNoticeDataList.clear();
        this.mNewsAndTipsDataList.clear();
        this.mOldNewsAndTipsDataList.clear();
        this.mHomeDataState = 0;
        clearChanged();
        deleteObservers();
    }

    // Writes to a temporary file first, then renames it over the cache file
    void saveCacheData(final String responseStr) {
        // The response is written in full to the .tmp file before the rename, so a partly written
        // response never sits at the target path.
        final File targetFile = new File(this.localCacheMapDataFilePath);
        final File targetTmpFile = new File(this.localCacheMapDataFilePath + ".tmp");
        // The chain is subscribed at once, so the write runs on an io thread and this method
        // returns before the file exists; the rename result is only logged.
        io.reactivex.Observable.just(responseStr).map(new Function<String, File>() {
            public File apply(String response) throws Exception {
                try (FileOutputStream fos = new FileOutputStream(targetTmpFile);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
                     BufferedWriter output = new BufferedWriter(osw)) {
                    output.write(responseStr);
                }
                return targetTmpFile;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<File>() {
            public void accept(File tmpFile) throws Exception {
                boolean result = tmpFile.renameTo(targetFile);
                Log.d(HomeData.TAG, "cache saving success : " + result);
            }
        }, new Consumer<Throwable>() {
            // After a write error the partial .tmp file is deleted and any earlier cache file is
            // left in place.
            public void accept(Throwable throwable) throws Exception {
                if (targetTmpFile.exists()) {
                    boolean result = targetTmpFile.delete();
                    Log.d(HomeData.TAG, "cache saving failed : " + result);
                }
            }
        });
    }

    /**
     * Nothing is read until the Completable is subscribed; loadCacheData then runs on an io thread
     * and changes the shared lists off the main thread.
     */
    public Completable loadCacheCompletable() {
        return Completable.fromAction(new Action() {
            public void run() throws Exception {
                HomeData.this.loadCacheData();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Rebuilds the card lists and card order from the cached response. Unlike initData, it does
     * not back up articles, set badge or profile counts, change mHomeDataState or notify
     * observers.
     */
    private void loadCacheData() {
        StringBuilder sbFileData = new StringBuilder();
        File targetFile = new File(this.localCacheMapDataFilePath);
        if (!targetFile.exists()) {
            Log.e(TAG, "Not Exists" + targetFile.getName());
            return;
        }
        try (FileInputStream fis = new FileInputStream(targetFile);
             InputStreamReader isr = new InputStreamReader(fis, "UTF8");
             BufferedReader in = new BufferedReader(isr)) {
            String strFromFile;
            // readLine drops line breaks, so all lines are joined into one string before parsing.
            while ((strFromFile = in.readLine()) != null) {
                sbFileData.append(strFromFile);
            }
        } catch (IOException e) {
            boolean deleted = targetFile.delete();
            Log.e(TAG, "Cache data load UnsupportedEncodingException : " + deleted, e);
            return;
        }
        if (sbFileData.length() <= 0) {
            Log.e(TAG, "Cache data is empty.");
            return;
        }
        String responseStr = sbFileData.toString();
        List<Map<String, Object>> parameterMapList = new ArrayList();
        if (responseStr != null && !responseStr.equals("")) {
            // Wrap the cached response so that both an array and an object can be read
            responseStr = "{\"map\":" + responseStr + "}";
            try {
                // Jackson parses the wrapped text generically: an array under map becomes an
                // ArrayList of maps and an object becomes a single map, and both end up in
                // parameterMapList. A cached {"homeCard":{...}} gives a list with one element.
                Map<String, Object> responseMap = (Map) new ObjectMapper().readValue(responseStr, new TypeReference<Map<String, Object>>() {
                });
                if (responseMap == null || responseMap.get("map") == null) {
                    Log.e(TAG, "Old Main API response cache data loading : parameterMap is null!!");
                    return;
                }
                if (responseMap.get("map") instanceof ArrayList) {
                    parameterMapList.addAll((List) responseMap.get("map"));
                } else {
                    parameterMapList.add((Map) responseMap.get("map"));
                }
                if (parameterMapList != null && !parameterMapList.isEmpty()) {
                    Map<String, Object> parameterMap = (Map) parameterMapList.get(0);
                    if (parameterMap != null && !parameterMap.isEmpty()) {
                        // Gson reads the cached text without the wrapper, mirroring the category
                        // step in initData.
                        Home home = (Home) new Gson().fromJson(sbFileData.toString(), Home.class);
                        if (!(home == null || home.articleCategories == null)) {
                            this.articleCategoryList.clear();
                            this.articleCategoryList.addAll(home.articleCategories);
                        }
                        // Same card parsing as initData, except that PROFILE is not read here.
                        if (parameterMap.containsKey("homeCard")) {
                            LinkedHashMap<String, Object> homeCardMap = (LinkedHashMap) parameterMap.get("homeCard");
                            setCardOrderData(homeCardMap);
                            this.mNoticeDataList.clear();
                            this.mNoticeDataList.addAll(NoticeItem.createItems(homeCardMap, NoticeItem.NoticeItemKey.NOTICE));
                            this.mNewsAndTipsDataList.clear();
                            this.mNewsAndTipsDataList.addAll((Collection<? extends NewsAndTipsItem>) (Collection) NoticeItem.createItems(homeCardMap, NoticeItem.NoticeItemKey.ARTICLE));
                            if (homeCardMap.containsKey("COMMUNITY")) {
                                this.mCommunityDataList.clear();
                                this.mCommunityDataList.addAll((List) homeCardMap.get("COMMUNITY"));
                            }
                            if (homeCardMap.containsKey("BENEFITS")) {
                                this.mBenefitDataList.clear();
                                this.mBenefitDataList.addAll((List) homeCardMap.get("BENEFITS"));
                            }
                        }
                        Log.d(TAG, "Old Main API response cache data load complete.");
                    }
                }
            } catch (Exception e2) {
                Log.d(TAG, "Old Main API response cache data loading : " + e2.getMessage());
            }
        }
    }

    @HomeDataState
    public int getHomeDataState() {
        return this.mHomeDataState;
    }

    /**
     * The constant names are what setCardOrders saves, so renaming a constant makes that card drop
     * out when a saved order is read back.
     */
    enum CardType {
        ICON,
        DIAGNOSIS,
        OS_BETA,
        BANNER,
        BENEFITS,
        NEWS_AND_TIPS,
        COMMUNITY,
        NOTICE,
        MYGALAXY;

        /**
         * Matches enum names exactly and with case; null, empty or unknown input returns null
         * instead of throwing as valueOf would.
         */
        public static CardType getCardTypeByName(String cardName) {
            if (!TextUtils.isEmpty(cardName)) {
                for (CardType type : values()) {
                    if (type.name().equals(cardName)) {
                        return type;
                    }
                }
                return null;
            }
            return null;
        }
    }
}
