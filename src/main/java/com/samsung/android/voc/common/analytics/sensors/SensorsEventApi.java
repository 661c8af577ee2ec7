/*
 * Turns app interactions into named analytics events for the Sensors Analytics SDK. Each static
 * track method builds a fresh HashMap from its arguments, using snake_case property keys. Most
 * optional strings and lists are added only when they are non-empty. Some integer codes are mapped
 * to fixed Chinese labels, and some topic text has its HTML stripped. The map then goes to
 * trackEvent, which sends it through SensorsDataAPI.sharedInstance(). Page view/leave and clan
 * browse/leave calls form pairs around an SDK timer, so the start call must run before its leave
 * call. A single lazily created instance keeps super properties that the SDK attaches to later
 * events.
 */
package com.samsung.android.voc.common.analytics.sensors;

import android.app.Activity;
import android.text.Html;

import com.adobe.mobile.Config;
import com.samsung.android.voc.common.analytics.ScreenProperties;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Nearly all behaviour is static and talks straight to the SDK singleton; only putSuperProperty
 * needs an instance, usually reached through getInstance.
 */
public class SensorsEventApi {
    /**
     * Super properties shared by every later event, keyed by property name; putSuperProperty
     * writes to it, and the callback registered with the SDK reads it each time it is called.
     */
    public final HashMap<String, Object> superProperties = new HashMap<>();

    /**
     * Lazily set by getInstance; volatile so a thread that sees a non-null reference also sees the
     * fully constructed object.
     */
    public static volatile SensorsEventApi instance;

    /**
     * Construction hands the application context to Config, so creating the shared instance
     * through getInstance also performs that setup.
     */
    public SensorsEventApi() {
        Config.setContext(ContextProvider.appContext);
    }

    /**
     * Lighter form of the publish-click event: topic, text and picture values are put without
     * emptiness checks, so whatever the caller passes, including null, goes into the map.
     */
    public static void trackPublishContentClickSimple(String contentType, String topicName, String contentText, List<String> picture, List<String> accountPublish, boolean is_zpremiertopic){

        Map<String, Object> properties = new HashMap<>();

        properties.put("content_type", contentType);
        properties.put("topic_name", topicName);
        properties.put("content_text", contentText);
        // The picture list is stored as the List object itself and is turned into JSON only when
        // trackEvent builds the JSONObject.
        properties.put("picture_url", picture);

        // The account list is the one guarded value here: a null or empty list leaves
        // account_publish_type out of the event entirely.
        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }

        properties.put("is_zpremiertopic", is_zpremiertopic);

        trackEvent("publishContent_btnClick", properties);
    }
    /**
     * Reports how a publish attempt ended. Each optional string or list is added only when
     * non-empty, so a failed attempt with few fields still sends a valid, smaller event.
     * is_success, is_zpremiertopic and $is_first_time are always present.
     */
    public static void trackPublishContentResult(String content_id,
                                                 String content_type,
                                                 String label_tyle,
                                                 String topic_name,
                                                 String content_text,
                                                 List<String> picture,
                                                 String second_section_name,
                                                 String third_section_name,
                                                 String theme_type,
                                                 String content_title,
                                                 String vote_type,
                                                 String vote_deadline,
                                                 boolean is_success,
                                                 String fail_reason,
                                                 List<String> accountPublish,
                                                 boolean is_zpremiertopic) {

        Map<String, Object> properties = new HashMap<>();

        // Same guard pattern throughout the file: the key is added only when TextUtils.isEmpty
        // says the value is not empty, so absent data leaves the key out instead of sending an
        // empty value.
        if(!TextUtils.isEmpty(content_id)){
            properties.put("content_id", content_id);
        }

        if(!TextUtils.isEmpty(content_type)){
            properties.put("content_type", content_type);
        }

        if(!TextUtils.isEmpty(label_tyle)){
            properties.put("label_tyle", label_tyle);
        }

        if(!TextUtils.isEmpty(topic_name)){
            properties.put("topic_name", topic_name);
        }

        if(!TextUtils.isEmpty(content_text)){
            properties.put("content_text", content_text);
        }

        if(picture != null && !picture.isEmpty()){
            properties.put("picture_url", picture);
        }
        if(!TextUtils.isEmpty(null)){
            properties.put("first_section_name", null);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(theme_type)){
            properties.put("theme_type", theme_type);
        }

        if(!TextUtils.isEmpty(content_title)){
            properties.put("content_title", content_title);
        }

        if(!TextUtils.isEmpty(vote_type)){
            // The raw vote code is swapped for a fixed label before sending: exactly "1" gives the
            // single-choice label, and any other non-empty code, such as "2" or "x", gives the
            // multiple-choice label.
            vote_type = vote_type.equals("1") ? "单选" : "多选";
            properties.put("vote_type", vote_type);
        }

        if(!TextUtils.isEmpty(vote_deadline)){
            properties.put("vote_deadline", vote_deadline);
        }

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }

        // The two booleans are always sent, so false results and non-premier topics stay visible
        // in the data and are not just missing keys.
        properties.put("is_zpremiertopic", is_zpremiertopic);

        properties.put("is_success", is_success);

        // Sent as true on every call; nothing in this method reads or tracks whether this is
        // really the first publish.
        properties.put("$is_first_time", true);

        trackEvent("publishContent_result", properties);
    }

    /**
     * Records a tap on the publish "plus" button, taking the page name from the hosting activity
     * when it can supply one.
     */
    public static void trackPublishPlusClick(Activity activity, String buttonName) {

        String pageActive = null;
        // Only activities that implement ScreenProperties supply a page name; for any other
        // activity, or a null one, pageActive stays null and page_name is omitted.
        if(activity instanceof ScreenProperties){
            ScreenProperties screenProperties = (ScreenProperties)activity;
            pageActive = screenProperties.activePageName();
        }

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(pageActive)){
            properties.put("page_name", pageActive);
        }

        if(!TextUtils.isEmpty(buttonName)){
            properties.put("button_name", buttonName);
        }

        trackEvent("publishPlus_btnClick", properties);
    }

    /**
     * Same field handling as trackPublishContentResult minus the id, label, topic and account
     * fields, sent under the save-draft event; is_success is always included.
     */
    public static void trackSaveDraftClick(String content_type,
                                                 String content_text,
                                                 List<String> picture,
                                                 String second_section_name,
                                                 String third_section_name,
                                                 String theme_type,
                                                 String content_title,
                                                 String vote_type,
                                                 String vote_deadline,
                                                 boolean is_success,
                                                 String fail_reason) {

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(content_type)){
            properties.put("content_type", content_type);
        }

        if(!TextUtils.isEmpty(content_text)){
            properties.put("content_text", content_text);
        }

        if(picture != null && !picture.isEmpty()){
            properties.put("picture_url", picture);
        }
        if(!TextUtils.isEmpty(null)){
            properties.put("first_section_name", null);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(theme_type)){
            properties.put("theme_type", theme_type);
        }

        if(!TextUtils.isEmpty(content_title)){
            properties.put("content_title", content_title);
        }

        if(!TextUtils.isEmpty(vote_type)){
            // The vote code maps as in the publish methods: "1" becomes the single-choice label
            // and any other non-empty value becomes the multiple-choice label.
            vote_type = vote_type.equals("1") ? "单选" : "多选";
            properties.put("vote_type", vote_type);
        }

        if(!TextUtils.isEmpty(vote_deadline)){
            properties.put("vote_deadline", vote_deadline);
        }

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        properties.put("is_success", is_success);

        trackEvent("saveDraft_btnClick", properties);
    }

    /**
     * Records a tap on a search result. Both int arguments are turned into fixed labels, and the
     * keyword is sent unchecked.
     */
    public static void trackSearchResultClick(int tabIndex, int searchTypeIndex, String keyword){

        Map<String, Object> properties = new HashMap<>();

        String tabName = "";
        // Tab indexes 0 to 3 map to four fixed labels; any other index falls through with no
        // match, so tab_name is sent as the empty string it started as.
        switch (tabIndex){
            case 0:
                tabName = "论坛";
                break;
            case 1:
                tabName = "通知";
                break;
            case 2:
                tabName = "提示";
                break;
            case 3:
                tabName = "常见问题";
                break;
        }
        // Unlike the guarded methods, tab_name is always put, even when it is the empty default.
        properties.put("tab_name", tabName);

        properties.put("keyword", keyword);

        String search_type = "";
        // Search type 0 and 1 each get a label; any other value, for example 5, leaves search_type
        // as "" and it is still sent.
        switch (searchTypeIndex){
            case 0:
                search_type = "热门搜索";
                break;
            case 1:
                search_type = "手动搜索";
                break;

        }

        properties.put("search_type", search_type);

        trackEvent("community_searchResult_btnClick", properties);
    }

    /**
     * Records a button tap on the search results page. The search-type mapping is the same as in
     * trackSearchResultClick, and keyword and button_name are put without checks.
     */
    public static void trackSearchResultPageClick(int searchTypeIndex, String keyword, String buttonName){

        Map<String, Object> properties = new HashMap<>();
        properties.put("keyword", keyword);

        String search_type = "";
        // Index 0 or 1 selects a label; anything else leaves the empty string, which is still put
        // into the map.
        switch (searchTypeIndex){
            case 0:
                search_type = "热门搜索";
                break;
            case 1:
                search_type = "手动搜索";
                break;

        }
        properties.put("search_type", search_type);
        properties.put("button_name", buttonName);

        trackEvent("community_searchResultPage_btnClick", properties);
    }

    /**
     * Records a tap on a section page. The button name is always sent, while each of the three
     * section levels is added only when non-empty.
     */
    public static void trackSectionPageClick(String buttonName, String firstSection, String secondSection, String thirdSection){

        Map<String, Object> properties = new HashMap<>();
        properties.put("button_name", buttonName);


        if(!TextUtils.isEmpty(firstSection)){
            properties.put("first_section_name", firstSection);
        }

        if(!TextUtils.isEmpty(secondSection)){
            properties.put("second_section_name", secondSection);
        }

        if(!TextUtils.isEmpty(thirdSection)){
            properties.put("third_section_name", thirdSection);
        }

        trackEvent("sectionPage_btnClick", properties);
    }

    /**
     * Exposure event for a fast-entrance tile; all three values are put as given, and the int
     * index is boxed into the map as a number.
     */
    public static void trackStarSpaceFastEntranceExposure(int index, String deeplink_url, String button_name){

        Map<String, Object> properties = new HashMap<>();
        properties.put("index", index);
        properties.put("deeplink_url", deeplink_url);
        properties.put("button_name", button_name);

        trackEvent("starSpaceRecommendPageFastEntrance_exp", properties);
    }

    /**
     * Records submitting a search, using the same 0/1 search-type mapping as the result methods;
     * an unknown index sends an empty search_type.
     */
    public static void trackSubmitSearchClick(int searchTypeIndex, String keyword){

        Map<String, Object> properties = new HashMap<>();
        properties.put("keyword", keyword);

        String search_type = "";
        switch (searchTypeIndex){
            case 0:
                search_type = "热门搜索";
                break;
            case 1:
                search_type = "手动搜索";
                break;

        }
        properties.put("search_type", search_type);

        trackEvent("community_submitSearch_btnClick", properties);
    }
    /**
     * Records a tap on a topic item; page and topic names are sent without checks, so null or
     * empty values pass through.
     */
    public static void trackTopicItemClick(String pageName, String topic_name, boolean is_zpremiertopic){

        Map<String, Object> properties = new HashMap<>();

        properties.put("page_name", pageName);
        properties.put("topic_name", topic_name);
        properties.put("is_zpremiertopic", is_zpremiertopic);

        trackEvent("topicItem_btnClick", properties);
    }

    /**
     * Records an unfollow tap. It mirrors trackFollowUserClick but uses a different event name.
     */
    public static void trackUnFollowUserClick(int follower_id, String page_name, String follower_name){

        Map<String, Object> properties = new HashMap<>();

        properties.put("page_name", page_name);
        // The numeric id is sent as text, so an id of 42 arrives as the string "42" and not as a
        // JSON number.
        properties.put("follower_id", String.valueOf(follower_id));
        properties.put("follower_name", follower_name);

        trackEvent("unFollowUser_btnClick", properties);
    }
    /**
     * Records a tap inside a premier popup; the type, name and button are all put without checks.
     */
    public static void trackZpremierPopupClick(String popup_type, String popup_name, String button_name){

        Map<String, Object> properties = new HashMap<>();

        properties.put("popup_type", popup_type);
        properties.put("popup_name", popup_name);
        properties.put("button_name", button_name);

        trackEvent("zpremierPopup_btnClick", properties);
    }

    /**
     * Exposure counterpart of trackZpremierPopupClick; it sends the same type and name but no
     * button.
     */
    public static void trackZpremierPopupExposure(String popup_type, String popup_name){

        Map<String, Object> properties = new HashMap<>();

        properties.put("popup_type", popup_type);
        properties.put("popup_name", popup_name);

        trackEvent("zpremierPopup_exp", properties);
    }

    /**
     * Common send path for every method here except the two leave methods, which end SDK timers
     * instead. The map is wrapped in a JSONObject and tracked under eventName on the SDK's shared
     * instance.
     */
    public static void trackEvent(String eventName, Map<String, Object> events) {
        SensorsDataAPI.sharedInstance().track(eventName, new JSONObject(events));
    }

    /**
     * Returns the one shared instance and creates it on first use.
     */
    public static SensorsEventApi getInstance() {
        // This first check skips the lock once the instance exists, so later calls cost only a
        // volatile read.
        if (instance == null) {
            // Locking on the class object lets only one thread at a time run the creation step.
            synchronized (SensorsEventApi.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited; without it, two instances could be built and
                // Config.setContext would run twice.
                if (instance == null) {
                    instance = new SensorsEventApi();
                }
            }
        }
        return instance;
    }

    /**
     * Records a button tap on the account-binding reminder page; the page name is a fixed label
     * and is not taken from the caller.
     */
    public static void trackAccountBindPageClick(String button_name){

        Map<String, Object> properties = new HashMap<>();

        // The page name is hard-coded here, so every call reports the same page whatever screen
        // triggered it.
        properties.put("page_name", "绑定社区账号提醒页");
        properties.put("button_name", button_name);

        trackEvent("accountbind_page_Click", properties);
    }

    /**
     * Reports the outcome of binding an account; fail_reason is added only when non-empty, and
     * is_success is always sent.
     */
    public static void trackAccountBindResult(String fail_reason, boolean is_success){

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(null)){
            properties.put("source_channel", null);
        }

        // is_success is sent unconditionally, so a success call with no reason still produces a
        // meaningful event.
        properties.put("is_success", is_success);

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        trackEvent("community_account_bindResult", properties);
    }

    /**
     * Reports the outcome of the account cancel action, with the same shape as the bind, exit and
     * login result methods: an always-present flag plus an optional reason.
     */
    public static void trackAccountCancelClick(String fail_reason, boolean is_success){

        Map<String, Object> properties = new HashMap<>();

        properties.put("is_success", is_success);

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        trackEvent("community_account_cancelClick", properties);
    }

    /**
     * Reports the account exit outcome; only the event name differs from trackAccountCancelClick.
     */
    public static void trackAccountExitResult(String fail_reason, boolean is_success){

        Map<String, Object> properties = new HashMap<>();

        properties.put("is_success", is_success);

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        trackEvent("community_account_exitResult", properties);
    }

    /**
     * Reports the account login outcome, using the same optional-reason rule as the other account
     * result methods.
     */
    public static void trackAccountLoginResult(String fail_reason, boolean is_success){

        Map<String, Object> properties = new HashMap<>();

        properties.put("is_success", is_success);

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        trackEvent("community_account_loginResult", properties);
    }

    /**
     * Records which search button was tapped on the clan home page, by index.
     */
    public static void trackClanHomePageSearchClick(int buttonIndex){

        Map<String, Object> properties = new HashMap<>();

        String button_name = "";
        // 0 and 1 select the two button labels; any other index sends button_name as an empty
        // string.
        switch (buttonIndex){
            case 0:
                button_name = "继续搜索";
                break;
            case 1:
                button_name = "重新搜索";
                break;
        }

        properties.put("button_name", button_name);

        trackEvent("community_clanHomePageSearch_btnClick", properties);
    }

    /**
     * Sends the clan page browse event with the non-empty filter values, then starts the SDK timer
     * that trackClanPageLeave later ends.
     */
    public static void trackClanPageBrowse(String source_page,
                                           String region_clanname,
                                           String area_clanname,
                                           String screen_rank,
                                           String screen_category){

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(source_page)){
            properties.put("source_page", source_page);
        }

        if(!TextUtils.isEmpty(region_clanname)){
            properties.put("region_clanname", region_clanname);
        }

        if(!TextUtils.isEmpty(area_clanname)){
            properties.put("area_clanname", area_clanname);
        }

        if(!TextUtils.isEmpty(screen_rank)){
            properties.put("screen_rank", screen_rank);
        }

        if(!TextUtils.isEmpty(screen_category)){
            properties.put("screen_category", screen_category);
        }

        trackEvent("community_clanPage_browse", properties);
        // The timer starts after the browse event is sent and must run before trackClanPageLeave;
        // if it has not started, the leave call has no start time to measure from.
        SensorsDataAPI.sharedInstance().trackTimerStart("community_clanPage_leave");
    }


    /**
     * Builds the same optional property set as trackClanPageLeave's browse counterpart. Instead of
     * calling trackEvent, it ends the clan-page timer, and the SDK emits the leave event with
     * these properties and the time since the browse call.
     */
    public static void trackClanPageLeave(String source_page,
                                           String region_clanname,
                                           String area_clanname,
                                           String screen_rank,
                                           String screen_category){

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(source_page)){
            properties.put("source_page", source_page);
        }

        if(!TextUtils.isEmpty(region_clanname)){
            properties.put("region_clanname", region_clanname);
        }

        if(!TextUtils.isEmpty(area_clanname)){
            properties.put("area_clanname", area_clanname);
        }

        if(!TextUtils.isEmpty(screen_rank)){
            properties.put("screen_rank", screen_rank);
        }

        if(!TextUtils.isEmpty(screen_category)){
            properties.put("screen_category", screen_category);
        }

        // The event name must match the one passed to trackTimerStart in trackClanPageBrowse
        // exactly, or the two calls will not pair up.
        SensorsDataAPI.sharedInstance().trackTimerEnd("community_clanPage_leave", new JSONObject(properties));
    }
    /**
     * Exposure of the clan ranking view; the int selects which ranking label is reported.
     */
    public static void trackClanRankingExposure(int ranking_type){

        Map<String, Object> properties = new HashMap<>();

        String type = "";
        // 0 gives the large-region ranking label and 1 the region ranking label; other values send
        // ranking_type as "".
        switch (ranking_type){
            case 0:
                type = "大区活跃度排名";
                break;
            case 1:
                type = "地区活跃度排名";
                break;
        }
        properties.put("ranking_type", type);
        trackEvent("community_clanRanking_exp", properties);
    }
    /**
     * Records a tap on a content item in a feed. Every string is optional and guarded, topic text
     * is cleaned of HTML, and is_video, index and is_zpremiertopic are always sent.
     */
    public static void trackContentClick(String pageName,
                                         String contentId,
                                         String contentTitle,
                                         String contentType,
                                         String labelTyle,
                                         String regionClanName,
                                         String areaClanName,
                                         String firstSection,
                                         String secondSection,
                                         String thirdSection,
                                         String screenItem,
                                         String zpremierFirstColumnName,
                                         String zpremierSecondColumnName,
                                         String zpremierTopicLabel,
                                         String publisherId,
                                         String publisherName,
                                         boolean isVideo,
                                         int    index,
                                         String topicName,
                                         boolean isZpremierTopic){

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(contentType)){
            properties.put("content_type", contentType);
        }
        if(!TextUtils.isEmpty(labelTyle)){
            properties.put("label_tyle", labelTyle);
        }
        if(!TextUtils.isEmpty(regionClanName)){
            properties.put("region_clanname", regionClanName);
        }
        if(!TextUtils.isEmpty(areaClanName)){
            properties.put("area_clanname", areaClanName);
        }
        if(!TextUtils.isEmpty(firstSection)){
            properties.put("first_section_name", firstSection);
        }
        if(!TextUtils.isEmpty(secondSection)){
            properties.put("second_section_name", secondSection);
        }
        if(!TextUtils.isEmpty(thirdSection)){
            properties.put("third_section_name", thirdSection);
        }
        if(!TextUtils.isEmpty(screenItem)){
            properties.put("screen_item", screenItem);
        }
        if(!TextUtils.isEmpty(zpremierFirstColumnName)){
            properties.put("zpremier_first_column_name", zpremierFirstColumnName);
        }
        if(!TextUtils.isEmpty(zpremierSecondColumnName)){
            properties.put("zpremier_second_column_name", zpremierSecondColumnName);
        }
        if(!TextUtils.isEmpty(zpremierTopicLabel)){
            // The topic label may carry markup; stripHtml removes tags and decodes entities before
            // sending, so the stored label is plain text.
            zpremierTopicLabel = stripHtml(zpremierTopicLabel);
            properties.put("zpremier_topiclabel", zpremierTopicLabel);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        // The topic name is also cleaned with stripHtml, because it can contain markup too.
        if(!TextUtils.isEmpty(topicName)){
            topicName = stripHtml(topicName);
            properties.put("topic_name", topicName);
        }

        // The three primitive values have no empty state and are always put.
        properties.put("is_video", isVideo);

        properties.put("index", index);

        properties.put("is_zpremiertopic", isZpremierTopic);

        trackEvent("content_Click", properties);
    }

    /**
     * Exposure event for a content item at a list position. It adds a derived page number to the
     * index and sends optional fields under the same guards as trackContentClick.
     */
    public static void trackContentExplore(int index,
                                           String pageName,
                                           String contentId,
                                           String contentTitle,
                                           String contentType,
                                           String regionClanName,
                                           String areaClanName,
                                           String firstSection,
                                           String secondSection,
                                           String thirdSection,
                                           String screenItem,
                                           String zpremierFirstColumnName,
                                           String zpremierSecondColumnName,
                                           String publisherId,
                                           String publisherName,
                                           boolean isVideo,
                                           String topicName){

        String labelTyle = null;
        String zpremierTopicLabel = null;
        boolean isZpremierTopic = false;

        Map<String, Object> properties = new HashMap<>();

        // The raw zero-based position is sent along with the derived page number.
        properties.put("index", index);
        // pages hold 20 items; the page number is 1-based
        int page_num = (index + 1)/20;
        // Worked through: index 0 gives 1/20 = 0 with remainder 1, so page 1; index 19 gives 20/20
        // = 1 with remainder 0, so page 1; index 20 gives 1 with remainder 1, so page 2.
        int delt = (index + 1)%20;
        properties.put("page_num", delt > 0 ? page_num + 1 : page_num);

        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(contentType)){
            properties.put("content_type", contentType);
        }
        if(!TextUtils.isEmpty(labelTyle)){
            properties.put("label_tyle", labelTyle);
        }
        if(!TextUtils.isEmpty(regionClanName)){
            properties.put("region_clanname", regionClanName);
        }
        if(!TextUtils.isEmpty(areaClanName)){
            properties.put("area_clanname", areaClanName);
        }
        if(!TextUtils.isEmpty(firstSection)){
            properties.put("first_section_name", firstSection);
        }
        if(!TextUtils.isEmpty(secondSection)){
            properties.put("second_section_name", secondSection);
        }
        if(!TextUtils.isEmpty(thirdSection)){
            properties.put("third_section_name", thirdSection);
        }
        if(!TextUtils.isEmpty(screenItem)){
            properties.put("screen_item", screenItem);
        }
        if(!TextUtils.isEmpty(zpremierFirstColumnName)){
            properties.put("zpremier_first_column_name", zpremierFirstColumnName);
        }
        if(!TextUtils.isEmpty(zpremierSecondColumnName)){
            properties.put("zpremier_second_column_name", zpremierSecondColumnName);
        }
        if(!TextUtils.isEmpty(zpremierTopicLabel)){
            zpremierTopicLabel = stripHtml(zpremierTopicLabel);
            properties.put("zpremier_topiclabel", zpremierTopicLabel);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        if(!TextUtils.isEmpty(topicName)){
            topicName = stripHtml(topicName);
            properties.put("topic_name", topicName);
        }

        properties.put("is_video", isVideo);

        // Always sent as false by this method, whatever the item is.
        properties.put("is_zpremiertopic", isZpremierTopic);

        trackEvent("content_explore", properties);
    }

    /**
     * Records a favorite tap on a content item; every string and list field is optional, while
     * is_video and is_zpremiertopic are always present.
     */
    public static void trackContentFavoriteClick(String contentId,
                                                 String contentTitle,
                                                 String content_type,
                                                 String publisherId,
                                                 String publisherName,
                                                 List<String> accountPublish,
                                                 boolean isVideo,
                                                 String label_tyle,
                                                 String theme_type,
                                                 String topic_name,
                                                 boolean is_zpremiertopic,
                                                 List<String> picture_url,
                                                 String zpremier_first_column_name,
                                                 String zpremier_second_column_name,
                                                 String region_clanname,
                                                 String area_clanname,
                                                 String first_section_name,
                                                 String second_section_name,
                                                 String third_section_name){



        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(content_type)){
            properties.put("content_type", content_type);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        // Both list fields, account types here and pictures below, are kept only when non-null and
        // non-empty.
        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }


        properties.put("is_video", isVideo);

        if(!TextUtils.isEmpty(label_tyle)){
            properties.put("label_tyle", label_tyle);
        }

        if(!TextUtils.isEmpty(theme_type)){
            properties.put("theme_type", theme_type);
        }

        // Topic names are cleaned of HTML before they are stored, as in the other content events.
        if(!TextUtils.isEmpty(topic_name)){
            topic_name = stripHtml(topic_name);
            properties.put("topic_name", topic_name);
        }

        properties.put("is_zpremiertopic", is_zpremiertopic);

        if(picture_url != null && !picture_url.isEmpty()){
            properties.put("picture_url", picture_url);
        }

        if(!TextUtils.isEmpty(zpremier_first_column_name)){
            properties.put("zpremier_first_column_name", zpremier_first_column_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_column_name)){
            properties.put("zpremier_second_column_name", zpremier_second_column_name);
        }

        if(!TextUtils.isEmpty(region_clanname)){
            properties.put("region_clanname", region_clanname);
        }

        if(!TextUtils.isEmpty(area_clanname)){
            properties.put("area_clanname", area_clanname);
        }

        if(!TextUtils.isEmpty(first_section_name)){
            properties.put("first_section_name", first_section_name);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        // trackContentUnfavoriteClick builds an identical property set; only the event name
        // separates a favorite from an unfavorite.
        trackEvent("contentFavorite_btnClick", properties);

    }

    /**
     * Like-tap version of trackContentClick: same guarded fields and always-present flags, plus an
     * optional account_publish_type list.
     */
    public static void trackContentLikeClick(String pageName,
                                         String contentId,
                                         String contentTitle,
                                         String contentType,
                                         String labelTyle,
                                         String regionClanName,
                                         String areaClanName,
                                         String firstSection,
                                         String secondSection,
                                         String thirdSection,
                                         String screenItem,
                                         String zpremierFirstColumnName,
                                         String zpremierSecondColumnName,
                                         String zpremierTopicLabel,
                                         String publisherId,
                                         String publisherName,
                                         boolean isVideo,
                                         int    index,
                                         String topicName,
                                         boolean isZpremierTopic,
                                         List<String> accountPublish){

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(contentType)){
            properties.put("content_type", contentType);
        }
        if(!TextUtils.isEmpty(labelTyle)){
            properties.put("label_tyle", labelTyle);
        }
        if(!TextUtils.isEmpty(regionClanName)){
            properties.put("region_clanname", regionClanName);
        }
        if(!TextUtils.isEmpty(areaClanName)){
            properties.put("area_clanname", areaClanName);
        }
        if(!TextUtils.isEmpty(firstSection)){
            properties.put("first_section_name", firstSection);
        }
        if(!TextUtils.isEmpty(secondSection)){
            properties.put("second_section_name", secondSection);
        }
        if(!TextUtils.isEmpty(thirdSection)){
            properties.put("third_section_name", thirdSection);
        }
        if(!TextUtils.isEmpty(screenItem)){
            properties.put("screen_item", screenItem);
        }
        if(!TextUtils.isEmpty(zpremierFirstColumnName)){
            properties.put("zpremier_first_column_name", zpremierFirstColumnName);
        }
        if(!TextUtils.isEmpty(zpremierSecondColumnName)){
            properties.put("zpremier_second_column_name", zpremierSecondColumnName);
        }
        if(!TextUtils.isEmpty(zpremierTopicLabel)){
            zpremierTopicLabel = stripHtml(zpremierTopicLabel);
            properties.put("zpremier_topiclabel", zpremierTopicLabel);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        if(!TextUtils.isEmpty(topicName)){
            topicName = stripHtml(topicName);
            properties.put("topic_name", topicName);
        }

        // Left out when the list is null or empty, so the event carries account types only when
        // there are some.
        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }

        properties.put("is_video", isVideo);

        properties.put("index", index);

        properties.put("is_zpremiertopic", isZpremierTopic);

        trackEvent("content_like_btnClick", properties);
    }


    /**
     * Counterpart of trackContentFavoriteClick with the same parameters and guards, sent under the
     * unfavorite event name.
     */
    public static void trackContentUnfavoriteClick(String contentId,
                                                 String contentTitle,
                                                 String content_type,
                                                 String publisherId,
                                                 String publisherName,
                                                 List<String> accountPublish,
                                                 boolean isVideo,
                                                 String label_tyle,
                                                 String theme_type,
                                                 String topic_name,
                                                 boolean is_zpremiertopic,
                                                 List<String> picture_url,
                                                 String zpremier_first_column_name,
                                                 String zpremier_second_column_name,
                                                 String region_clanname,
                                                 String area_clanname,
                                                 String first_section_name,
                                                 String second_section_name,
                                                 String third_section_name){



        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(content_type)){
            properties.put("content_type", content_type);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }


        properties.put("is_video", isVideo);

        if(!TextUtils.isEmpty(label_tyle)){
            properties.put("label_tyle", label_tyle);
        }

        if(!TextUtils.isEmpty(theme_type)){
            properties.put("theme_type", theme_type);
        }

        if(!TextUtils.isEmpty(topic_name)){
            topic_name = stripHtml(topic_name);
            properties.put("topic_name", topic_name);
        }

        properties.put("is_zpremiertopic", is_zpremiertopic);

        if(picture_url != null && !picture_url.isEmpty()){
            properties.put("picture_url", picture_url);
        }

        if(!TextUtils.isEmpty(zpremier_first_column_name)){
            properties.put("zpremier_first_column_name", zpremier_first_column_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_column_name)){
            properties.put("zpremier_second_column_name", zpremier_second_column_name);
        }

        if(!TextUtils.isEmpty(region_clanname)){
            properties.put("region_clanname", region_clanname);
        }

        if(!TextUtils.isEmpty(area_clanname)){
            properties.put("area_clanname", area_clanname);
        }

        if(!TextUtils.isEmpty(first_section_name)){
            properties.put("first_section_name", first_section_name);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        // Only this name differs from the favorite event; keep the two property sets in step when
        // changing either one.
        trackEvent("contentnotFavorite_btnClick", properties);

    }
    /**
     * Reports a content review or comment result. Unlike most methods here, nearly every field is
     * put unguarded, so null or empty values are sent as given; only the two premier column names
     * and the account list are optional.
     */
    public static void trackContentReviewResult(String content_id,
                                                String content_title,
                                                String content_type,
                                                String publisher_id,
                                                String publisher_name,
                                                String label_tyle,
                                                String theme_type,
                                                String topic_name,
                                                List<String> picture_url,
                                                String zpremier_first_column_name,
                                                String zpremier_second_column_name,
                                                String first_section_name,
                                                String second_section_name,
                                                String third_section_name,
                                                String comment_type,
                                                boolean is_comment_picture,
                                                boolean is_comment_atuser,
                                                List<String> comment_url,
                                                boolean is_success,
                                                String fail_reason,
                                                boolean is_zpremiertopic,
                                                boolean is_video,
                                                String area_clanname,
                                                String region_clanname,
                                                List<String> accountPublish){

        Map<String, Object> properties = new HashMap<>();

        // These fields are put directly with no emptiness check.
        properties.put("content_id", content_id);
        properties.put("content_title", content_title);
        properties.put("content_type", content_type);
        properties.put("publisher_id", publisher_id);
        properties.put("publisher_name", publisher_name);

        properties.put("label_tyle", label_tyle);
        properties.put("theme_type", theme_type);
        // stripHtml runs even when the topic is empty and returns "" in that case, so topic_name
        // is always present, either as an empty string or as plain text.
        properties.put("topic_name", stripHtml(topic_name));
        properties.put("picture_url", picture_url);

        // The premier column names are the only string fields in this event that can be left out.
        if(!TextUtils.isEmpty(zpremier_first_column_name)){
            properties.put("zpremier_first_column_name", zpremier_first_column_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_column_name)){
            properties.put("zpremier_second_column_name", zpremier_second_column_name);
        }
        properties.put("first_section_name", first_section_name);
        properties.put("second_section_name", second_section_name);
        properties.put("third_section_name", third_section_name);
        properties.put("comment_type", comment_type);
        properties.put("is_comment_picture", is_comment_picture);
        properties.put("is_comment_atuser", is_comment_atuser);
        properties.put("comment_url", comment_url);
        properties.put("is_success", is_success);
        properties.put("fail_reason", fail_reason);
        properties.put("is_zpremiertopic", is_zpremiertopic);
        properties.put("is_video", is_video);
        properties.put("area_clanname", area_clanname);
        properties.put("region_clanname", region_clanname);

        // As in the other methods, the account list is sent only when it has at least one entry.
        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }
        trackEvent("contentReview_result", properties);
    }

    /**
     * Unlike-tap version of trackContentLikeClick. It takes no premier column names from the
     * caller, so the event is built from the other guarded fields plus the always-present flags
     * and index.
     */
    public static void trackContentUnlikeClick(String pageName,
                                             String contentId,
                                             String contentTitle,
                                             String contentType,
                                             String labelTyle,
                                             String regionClanName,
                                             String areaClanName,
                                             String firstSection,
                                             String secondSection,
                                             String thirdSection,
                                             String screenItem,
                                             String zpremierTopicLabel,
                                             String publisherId,
                                             String publisherName,
                                             boolean isVideo,
                                             int    index,
                                             String topicName,
                                             boolean isZpremierTopic,
                                             List<String> accountPublish){

        String zpremier_first_column_name = null;
        String zpremier_second_column_name = null;

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(contentId)){
            properties.put("content_id", contentId);
        }
        if(!TextUtils.isEmpty(contentTitle)){
            properties.put("content_title", contentTitle);
        }
        if(!TextUtils.isEmpty(contentType)){
            properties.put("content_type", contentType);
        }
        if(!TextUtils.isEmpty(labelTyle)){
            properties.put("label_tyle", labelTyle);
        }
        if(!TextUtils.isEmpty(regionClanName)){
            properties.put("region_clanname", regionClanName);
        }
        if(!TextUtils.isEmpty(areaClanName)){
            properties.put("area_clanname", areaClanName);
        }
        if(!TextUtils.isEmpty(firstSection)){
            properties.put("first_section_name", firstSection);
        }
        if(!TextUtils.isEmpty(secondSection)){
            properties.put("second_section_name", secondSection);
        }
        if(!TextUtils.isEmpty(thirdSection)){
            properties.put("third_section_name", thirdSection);
        }
        if(!TextUtils.isEmpty(screenItem)){
            properties.put("screen_item", screenItem);
        }
        if(!TextUtils.isEmpty(zpremier_first_column_name)){
            properties.put("zpremier_first_column_name", zpremier_first_column_name);
        }
        if(!TextUtils.isEmpty(zpremier_second_column_name)){
            properties.put("zpremier_second_column_name", zpremier_second_column_name);
        }
        if(!TextUtils.isEmpty(zpremierTopicLabel)){
            zpremierTopicLabel = stripHtml(zpremierTopicLabel);
            properties.put("zpremier_topiclabel", zpremierTopicLabel);
        }

        if(!TextUtils.isEmpty(publisherId)){
            properties.put("publisher_id", publisherId);
        }

        if(!TextUtils.isEmpty(publisherName)){
            properties.put("publisher_name", publisherName);
        }

        if(!TextUtils.isEmpty(topicName)){
            topicName = stripHtml(topicName);
            properties.put("topic_name", topicName);
        }

        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }

        properties.put("is_video", isVideo);

        properties.put("index", index);

        properties.put("is_zpremiertopic", isZpremierTopic);

        trackEvent("content_unLike_btnClick", properties);
    }

    /**
     * Records a follow tap; like trackUnFollowUserClick, it converts the int id to text and puts
     * the names unchecked.
     */
    public static void trackFollowUserClick(int follower_id, String page_name, String follower_name){

        Map<String, Object> properties = new HashMap<>();

        properties.put("page_name", page_name);
        // String.valueOf turns an id such as 7 into "7", so follow and unfollow events both carry
        // follower_id as a string.
        properties.put("follower_id", String.valueOf(follower_id));
        properties.put("follower_name", follower_name);

        trackEvent("followUser_btnClick", properties);
    }

    /**
     * Reports a new-phone certification result; the source page and failure reason are optional,
     * and the flag and product name are always sent.
     */
    public static void trackNewPhoneCertificationResult(String source_page, String fail_reason, boolean is_success)
    {

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(source_page)){
            properties.put("source_page", source_page);
        }

        if(!TextUtils.isEmpty(fail_reason)){
            properties.put("fail_reason", fail_reason);
        }

        properties.put("is_success", is_success);
        // The product name comes from DeviceInfo at send time and is not passed in by the caller.
        properties.put("certify_product", DeviceInfo.getProductName());

        trackEvent("newPhoneCertification_result", properties);
    }

    /**
     * Records a tap on an operation position, a promotional slot; all five strings are optional
     * and the position index is always sent.
     */
    public static void trackOperationPositionClick(int index,
                                                   String page_name,
                                                   String operation_position_name,
                                                   String acticity_id,
                                                   String acticity_title,
                                                   String deeplink_url){

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(page_name)){
            properties.put("page_name", page_name);
        }

        if(!TextUtils.isEmpty(operation_position_name)){
            properties.put("operation_position_name", operation_position_name);
        }

        if(!TextUtils.isEmpty(acticity_id)){
            properties.put("acticity_id", acticity_id);
        }

        if(!TextUtils.isEmpty(acticity_title)){
            properties.put("acticity_title", acticity_title);
        }

        if(!TextUtils.isEmpty(deeplink_url)){
            properties.put("deeplink_url", deeplink_url);
        }

        // The index is an int and always present, so even an event with no string fields keeps the
        // slot's position.
        properties.put("index", index);

        trackEvent("operation_position_cli", properties);
    }

    /**
     * Exposure counterpart of trackOperationPositionClick, with the same guards and fields under a
     * different event name.
     */
    public static void trackOperationPositionExposure(int index,
                                                   String page_name,
                                                   String operation_position_name,
                                                   String acticity_id,
                                                   String acticity_title,
                                                   String deeplink_url){

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(page_name)){
            properties.put("page_name", page_name);
        }

        if(!TextUtils.isEmpty(operation_position_name)){
            properties.put("operation_position_name", operation_position_name);
        }

        if(!TextUtils.isEmpty(acticity_id)){
            properties.put("acticity_id", acticity_id);
        }

        if(!TextUtils.isEmpty(acticity_title)) {

            properties.put("acticity_title", acticity_title);
        }

        if(!TextUtils.isEmpty(deeplink_url)){
            properties.put("deeplink_url", deeplink_url);
        }

        properties.put("index", index);

        trackEvent("operation_position_exp", properties);
    }

    /**
     * Records a button tap on any page, with optional page, tab, topic, section, filter and
     * premier column context; each value is sent only when non-empty.
     */
    public static void trackPageButtonClick(String pageName,
                                                     String tabName,
                                                     String topic_name,
                                                     String first_section_name,
                                                     String second_section_name,
                                                     String third_section_name,
                                                     String screen_rank,
                                                     String screen_category,
                                                     String zpremier_first_col_name,
                                                     String zpremier_second_col_name,
                                                     String buttonName){

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(tabName)){
            properties.put("tab_name", tabName);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("second_tab_name", null);
        }

        if(!TextUtils.isEmpty(topic_name)){
            properties.put("topic_name", topic_name);
        }

        if(!TextUtils.isEmpty(first_section_name)){
            properties.put("first_section_name", first_section_name);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("keyword", null);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("search_type", null);
        }

        if(!TextUtils.isEmpty(screen_rank)){
            properties.put("screen_rank", screen_rank);
        }

        if(!TextUtils.isEmpty(screen_category)){
            properties.put("screen_category", screen_category);
        }

        if(!TextUtils.isEmpty(zpremier_first_col_name)){
            properties.put("zpremier_first_column_name", zpremier_first_col_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_col_name)){
            properties.put("zpremier_second_column_name", zpremier_second_col_name);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("level_name", null);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("birthday_month", null);
        }

        if(!TextUtils.isEmpty(buttonName)){
            properties.put("button_name", buttonName);
        }

        trackEvent("pageButton_btnClick", properties);
    }

    /**
     * Ends the page_Leave timer started by trackPageView. The SDK emits page_Leave with these
     * guarded properties and the time elapsed since that view call, and trackEvent is not used.
     */
    public static void trackPageLeave(String pageName,
                                          String tabName,
                                          String secondTabName,
                                          String topic_name,
                                          String first_section_name,
                                          String second_section_name,
                                          String third_section_name,
                                          String keyword,
                                          String screen_rank,
                                          String screen_category,
                                          String zpremier_first_col_name,
                                          String zpremier_second_col_name,
                                          boolean is_zpremiertopic){

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(tabName)){
            properties.put("tab_name", tabName);
        }

        if(!TextUtils.isEmpty(secondTabName)){
            properties.put("second_tab_name", secondTabName);
        }

        if(!TextUtils.isEmpty(topic_name)){
            properties.put("topic_name", topic_name);
        }

        if(!TextUtils.isEmpty(first_section_name)){
            properties.put("first_section_name", first_section_name);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(keyword)){
            properties.put("keyword", keyword);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("search_type", null);
        }

        if(!TextUtils.isEmpty(screen_rank)){
            properties.put("screen_rank", screen_rank);
        }

        if(!TextUtils.isEmpty(screen_category)){
            properties.put("screen_category", screen_category);
        }

        if(!TextUtils.isEmpty(zpremier_first_col_name)){
            properties.put("zpremier_first_column_name", zpremier_first_col_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_col_name)){
            properties.put("zpremier_second_column_name", zpremier_second_col_name);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("level_name", null);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("birthday_month", null);
        }

        properties.put("is_zpremiertopic",is_zpremiertopic);

        // The timer name must equal the one passed to trackTimerStart in trackPageView; if the
        // view call never ran, there is no start for this end to match.
        SensorsDataAPI.sharedInstance().trackTimerEnd("page_Leave", new JSONObject(properties));
    }

    /**
     * Sends page_View with the non-empty page context and an always-present is_zpremiertopic flag,
     * then opens the timer that trackPageLeave closes.
     */
    public static void trackPageView(String pageName,
                                      String tabName,
                                      String secondTabName,
                                      String topic_name,
                                      String first_section_name,
                                      String second_section_name,
                                      String third_section_name,
                                      String screen_rank,
                                      String screen_category,
                                      String zpremier_first_col_name,
                                      String zpremier_second_col_name,
                                      boolean is_zpremiertopic){

        Map<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(pageName)){
            properties.put("page_name", pageName);
        }

        if(!TextUtils.isEmpty(tabName)){
            properties.put("tab_name", tabName);
        }

        if(!TextUtils.isEmpty(secondTabName)){
            properties.put("second_tab_name", secondTabName);
        }

        if(!TextUtils.isEmpty(topic_name)){
            properties.put("topic_name", topic_name);
        }

        if(!TextUtils.isEmpty(first_section_name)){
            properties.put("first_section_name", first_section_name);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("keyword", null);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("search_type", null);
        }

        if(!TextUtils.isEmpty(screen_rank)){
            properties.put("screen_rank", screen_rank);
        }

        if(!TextUtils.isEmpty(screen_category)){
            properties.put("screen_category", screen_category);
        }

        if(!TextUtils.isEmpty(zpremier_first_col_name)){
            properties.put("zpremier_first_column_name", zpremier_first_col_name);
        }

        if(!TextUtils.isEmpty(zpremier_second_col_name)){
            properties.put("zpremier_second_column_name", zpremier_second_col_name);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("level_name", null);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("birthday_month", null);
        }

        properties.put("is_zpremiertopic",is_zpremiertopic);

        // The view event goes out first so it is recorded before the duration timer starts.
        trackEvent("page_View", properties);
        // starts the duration timer reported by the matching page_Leave event
        SensorsDataAPI.sharedInstance().trackTimerStart("page_Leave");
    }

    /**
     * Full publish-click event. Its optional fields are guarded like the result event, and it is
     * sent under the same event name as trackPublishContentClickSimple, so both feed one event
     * stream.
     */
    public static void trackPublishContentClick(String content_type,
                                          String label_tyle,
                                          String content_text,
                                          List<String> picture,
                                          String second_section_name,
                                          String third_section_name,
                                          String theme_type,
                                          String content_title,
                                          String vote_type,
                                          String vote_deadline,
                                          List<String> accountPublish) {

        Map<String, Object> properties = new HashMap<>();

        if(!TextUtils.isEmpty(content_type)){
            properties.put("content_type", content_type);
        }

        if(!TextUtils.isEmpty(label_tyle)){
            properties.put("label_tyle", label_tyle);
        }

        if(!TextUtils.isEmpty(null)){
            properties.put("topic_name", null);
        }

        if(!TextUtils.isEmpty(content_text)){
            properties.put("content_text", content_text);
        }

        if(picture != null && !picture.isEmpty()){
            properties.put("picture_url", picture);
        }
        if(!TextUtils.isEmpty(null)){
            properties.put("first_section_name", null);
        }

        if(!TextUtils.isEmpty(second_section_name)){
            properties.put("second_section_name", second_section_name);
        }

        if(!TextUtils.isEmpty(third_section_name)){
            properties.put("third_section_name", third_section_name);
        }

        if(!TextUtils.isEmpty(theme_type)){
            properties.put("theme_type", theme_type);
        }

        if(!TextUtils.isEmpty(content_title)){
            properties.put("content_title", content_title);
        }

        if(!TextUtils.isEmpty(vote_type)){
            // "1" maps to the single-choice label; any other non-empty code maps to the
            // multiple-choice label.
            vote_type = vote_type.equals("1") ? "单选" : "多选";
            properties.put("vote_type", vote_type);
        }

        if(!TextUtils.isEmpty(vote_deadline)){
            properties.put("vote_deadline", vote_deadline);
        }
        if(accountPublish != null && !accountPublish.isEmpty()){
            properties.put("account_publish_type", accountPublish);
        }
        // Always false here; only trackPublishContentClickSimple lets the caller set this flag for
        // the same event.
        properties.put("is_zpremiertopic", false);

        trackEvent("publishContent_btnClick", properties);
    }



    /**
     * Stores or replaces one super property and registers a callback that the SDK calls to get the
     * current super properties. Note the argument order: the value comes first and the key second.
     */
    public final void putSuperProperty(Object value, String key) {
        // A repeated key overwrites its earlier value, so the map holds only the latest value per
        // property name.
        superProperties.put(key, value);
        // the SDK attaches these properties to every event tracked from now on
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                // The JSONObject is built from the map each time the SDK calls back, so values
                // added by later putSuperProperty calls are included as well.
                try {
                    return new JSONObject(superProperties);
                } catch (Exception e) {
                    SCareLog.error(e.getMessage());
                }
                // Reached only when building the JSONObject throws; the error is logged and null
                // is returned to the SDK in place of the properties.
                return null;
            }
        });
    }
    /**
     * Turns HTML-marked text into plain text for analytics properties.
     */
    public static String stripHtml(String htmlString) {
        // Empty input returns "" straight away, without going through Html.fromHtml, so callers
        // always get a String.
        if (TextUtils.isEmpty(htmlString)) {
            return "";
        }

        // Tags are dropped and entities decoded; for example "<b>A&amp;B</b>" becomes "A&B".
        return Html.fromHtml(htmlString).toString();
    }

}
