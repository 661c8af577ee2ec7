/*
 * Turns a screen and an optional user interaction into a usability log record and hands it to
 * UsabilityLogManager. Callers take the shared instance from getInstance and call one of the
 * addUserEventLog overloads. The key/value overload folds its arrays into one JSON string, and
 * both shorter overloads end in the three-argument form, which does all the routing. With no
 * interaction the record is a page view (type 1), and its extra data is first enriched by the
 * manager. With an interaction it is a click event (type 2), forwarded only when the interaction
 * id parses to 0, to 6, or to 1000 or more. The two nested enums map each screen and each
 * interaction to the text id placed in the record, whether declared as letters or as a number
 * turned into decimal text.
 */
package com.samsung.android.voc.common.usabilitylog;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.ParserUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no per-call state of its own: every overload builds a fresh LoggingData and passes
 * it on at once, so the one shared instance can be used from any caller without setup.
 */
public class UserEventLog {

    /**
     * volatile makes the write in getInstance visible to other threads with the object fully
     * constructed, which the unlocked first read in getInstance relies on.
     */
    private static volatile UserEventLog instance;
    /**
     * Lazily creates the single instance by double-checked locking: the lock is taken only on the
     * first calls, while the field is still null.
     */
    public static UserEventLog getInstance() {
        // Fast path: once the instance exists, every later call returns it without touching the
        // lock.
        if(instance == null) {
            synchronized (UserEventLog.class) {
                // Re-checked under the class lock, so two threads that both saw null at the outer
                // check still create only one instance; the second finds it set and skips
                // construction.
                if(instance == null) {
                    instance = new UserEventLog();
                }
            }
        }

        return instance;
    }

    /** 이벤트 전송 메소드 */
    public void addUserEventLog(ScreenID screenID, InteractionObjectID interactionID) {
        // Delegates with null extra data. The three-argument overload then logs either a page with
        // no extra data or a click with no extra data, depending on whether interactionID is null.
        addUserEventLog(screenID, interactionID, null);
    }

    /** Sends the key and value pairs as one JSON object of extra data; no keys send none. */
    public void addUserEventLog(ScreenID screenID, InteractionObjectID interactionID, String[] extraDataKey, String[] extraDataValue) {
        // A null key array falls back to the no-extra path. A null value array with non-null keys
        // is not checked here, so callers must pass both arrays or neither.
        if (extraDataKey == null) {
            addUserEventLog(screenID, interactionID);
            return;
        }
        // A fresh object per call, so pairs from one event never leak into the next.
        JSONObject object = new JSONObject();
        try {
            // Pairs are matched by index: key i goes with value i. The value array must be at
            // least as long as the key array; surplus values are ignored. Example: keys {"a","b"}
            // and values {"1","2"} give {"a":"1","b":"2"}.
            for (int i = 0; i < extraDataKey.length; i++) {
                // A key repeated later in the array overwrites the earlier value, since
                // JSONObject.put replaces an existing mapping. A null value removes the mapping
                // rather than storing JSON null.
                object.put(extraDataKey[i], extraDataValue[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty key array still reaches this line and sends "{}" as the extra data, unlike a
        // null key array, which sends none.
        addUserEventLog(screenID, interactionID, object.toString());
    }

    /**
     * Does all the routing for the other overloads. The screen is required, a null interaction
     * turns the call into a page log, and a non-null one becomes a click event that passes through
     * a numeric id filter first. extra is a raw string that UsabilityLogManager converts before it
     * is stored.
     */
    public void addUserEventLog(ScreenID screenID, InteractionObjectID interactionID, String extra) {
        // Without a screen there is no page id for either record type, so the call is dropped
        // after an error log line.
        if (null == screenID) {
            SCareLog.e("null");
            return;
        }

        // interaction id 없이 호출된 경우는 type이 page로 바뀐다.
        if (null == interactionID) {
            // Only page logs get the web referer and cid added to their extra data; the event
            // branch below passes extra through without this step.
            String extraExtended = UsabilityLogManager.getInstance().addWebRefererAndCid(extra);
            // Type 1 marks a page view. The screen id goes in as is and is not range-checked here,
            // so a screen such as NONE reaches pageLogIfOkay with page id "-1". The timestamp is
            // the moment of this call.
            UsabilityLogManager.pageLogIfOkay(new LoggingData.Builder()
                    .setType(1)
                    .setPageId(screenID.getScreenId())
                    .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extraExtended))
                    .setTimeStamp(System.currentTimeMillis())
                    .build());
        }
        else {
            // getInteractionId ignores its argument, so this call with null returns the same text
            // as the later call with screenID. The parsed number is used only for the filter
            // below; the record keeps the text id.
            int nID = ParserUtils.parseInt(interactionID.getInteractionId(null), 0);
            // Worked cases: 5403 passes because it is 1000 or more, and 6 passes by its own test.
            // -1, -13 and 999 are dropped without any log. A text id such as ECM101 passes only
            // through the nID == 0 test, that is, when ParserUtils.parseInt returns the 0 fallback
            // for it. Every event that passes is recorded as type 2 with action "click", whatever
            // the gesture.
            if (nID == 0
                    || nID >= 1000
                    || nID == 6){
                //정의되지 않은 id값의 경우 스펙상 전송 되지 않기 때문에
                UsabilityLogManager.eventLogIfOkay(new LoggingData.Builder()
                        .setType(2)
                        .setPageId(screenID.getScreenId())
                        .setEventId(interactionID.getInteractionId(screenID))
                        .setEventAction("click")
                        .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extra))
                        .setTimeStamp(System.currentTimeMillis())
                        .build());
            }
        }
    }

    /**
     * Page ids for addUserEventLog. getScreenId's text becomes the page id of both page logs and
     * click events; no numeric filter is applied to it in this file.
     */
    public enum ScreenID {

        /** Explore */

        HOME_SCREEN(101),
        COMM_PUSH_MANAGER(999),

        /**
         * Text ids are stored verbatim and reach the log unchanged. Numeric ids go through the
         * deprecated int constructor and become their decimal text, so 101 above is logged as
         * "101".
         */
        EXPLORE_SCREEN_ID("SEP1"), //Screen id

        /** Community */

        COMMUNITY_MAIN(541),
        COMMUNITY_LIST("SCM1"),
        COMMUNITY_GALLERY_LIST("SCM3"),
        COMMUNITY_DETAIL("SCM11"),
        COMMUNITY_DETAIL_PREVIEW("SCM12"),
        COMMUNITY_LIKE_LIST("SCM13"),

        COMMUNITY_POSTING("SCM21"),
        COMMUNITY_MY_COMMUNITY(552),
        COMMUNITY_POSTING_CAPTURE("SCM23"),

        COMMUNITY_MY_COMMUNITY_EDIT("SMP2"),
        COMMUNITY_FOLLOWERS("SMP3"),
        COMMUNITY_FOLLOWINGS("SMP4"),
        COMMUNITY_MY_PAGE("SMP1"),
        COMMUNITY_USER_PAGE("SMP5"),

        COMMUNITY_SELECT_FAVORITE_FORUM("SCM2"),
        COMMUNITY_SELECT_FORUM("SCM22"),
        COMMUNITY_CONTEST_LIST("SCM31"),
        COMMUNITY_CONTEST_DETAIL("SCM32"),
        COMMUNITY_CONTEST_POST_DETAIL("SCM33"),
        COMMUNITY_CONTEST_POST_COMPOSER("SCM34"),

        COMMUNITY_FEED("SCM4"),
        /**
         * Same name and number as InteractionObjectID.COMMUNITY_LIST_MY_COMMUNITY. The enums are
         * separate types, so one constant cannot be passed where the other is expected.
         */
        COMMUNITY_LIST_MY_COMMUNITY(5402),
        COMMUNITY_MY_FAVORITES(555),
        COMMUNITY_MY_POST(553),
        COMMUNITY_MY_COMMENT(554),
        COMMUNITY_DRAFT(556),

        COMMUNITY_SEARCH_RESULT("SBS11"),

        /** All Search --S */
        ALL_SEARCH(102),

        /** All Search --E */

        /** Loyalty --S */
        LOYALTY_START(180),
        /**
         * These SETTINGS_ screens sit inside the loyalty block, and their numbers 203 and 204 lie
         * between LOYALTY_START's 180 and LOYALTY_END's 399.
         */
        SETTINGS_MEMBER_INFO(203),
        SETTINGS_MEMBER_EDIT(204),

        LOYALTY_MAIN("SBN1"),
        LOYALTY_COUPON_HISTORY("SBN11"),
        // the coupon list: the page id its own event logs carry
        LOYALTY_COUPON("RW036"),
        LOYALTY_COUPON_DETAIL("SBN2"),
        LOYALTY_COUPON_BAR_CODE("SBN3"),
        LOYALTY_COUPON_INPUT_CODE("SBN4"),

        LOYALTY_OFFERING_DETAIL("SBN21"),
        LOYALTY_CAMPAIGN_DETAIL("SBN22"),

        LOYALTY_MEMBERSHIP_DETAILS(313),

        LOYALTY_PAID_SERVICE(318),
        LOYALTY_PAID_SERVICE_CARE_TAC(319),
        LOYALTY_PAID_SERVICE_APPLICATION(320),
        LOYALTY_MY_BENEFITS(321),
        /**
         * LOYALTY_END is an ordinary constant like LOYALTY_START; used as a screen, its id "399"
         * is logged like any other.
         */
        LOYALTY_END(399),
        /** Loyalty --E */

        /** Products --S */
        PRODUCTS_START(949),
        /**
         * Only text ids sit between PRODUCTS_START (949) and PRODUCTS_END (960). Those two are
         * still valid screens whose ids are "949" and "960".
         */
        PRODUCTS_CATALOGUE("SCT1"),
        PRODUCTS_CAT_LIST("SCT2"),
        PRODUCTS_DETAIL("SCT3"),
        PRODUCTS_DETAIL_FEATURES("SCT4"),
        PRODUCTS_DETAIL_SPECIFICATION("SCT5"),
        PRODUCTS_DEVICE_SUGGESTION("SCT6"),

        PRODUCTS_END(960),
        /** Products --E */

        /** Feedback & Contact Us --S */
        FEEDBACK_COMPOSER_ASK_MOBILE("SFB7"),
        FEEDBACK_COMPOSER_ASK_OTHER("SFB8"),
        FEEDBACK_COMPOSER_ERROR("SFB5"),
        FEEDBACK_COMPOSER_SUGGESTION("SFB9"),
        FEEDBACK_COMPOSER_STAFF("SFB13"),
        FEEDBACK_COMPOSER_INTERNAL("SFB23"),

        FEEDBACK_COMPOSER_APP_ASK("SCU3"),
        FEEDBACK_COMPOSER_APP_ERROR("SCU4"),
        FEEDBACK_COMPOSER_APP_SUGGESTION("SCU5"),
        /** Feedback & Contact Us --E */

        /** Loyalty Push Manage --S */
        LOYALTY_PUSH_MANAGER(998),
        /** Loyalty Push Manage --E */

        /** Community (ids of the newer community screens: where no file gives one, -1, which is not sent) */
        COMMUNITY_BEST_USER_POSTS(-1),
        /**
         * The one screen in this block with a real id. Its events, ECM61 to ECM91, appear near the
         * end of InteractionObjectID among the -1 entries.
         */
        COMMUNITY_FEATURED_POST("SCM14"),
        COMMUNITY_GALAXY_GALLERY(-1),
        COMMUNITY_MODERATOR_TOPICS(-1),
        COMMUNITY_MY_CONTEST(-1),
        COMMUNITY_MY_LEVEL(-1),
        COMMUNITY_POST_OF_FAVORITES(-1),
        CONTACT_US(-1),
        MESSAGE_DETAIL(-1),
        MESSAGE_IGNORED_LIST(-1),
        MESSAGE_POSTING(-1),
        MESSAGE_THREAD(-1),
        /**
         * NONE carries -1 like the unassigned screens above it; passing it still produces a record
         * whose page id is "-1".
         */
        NONE(-1),
        /**
         * The lone semicolon ends the constant list so the field and constructors can follow; new
         * constants go above it.
         */
        ;

        /**
         * The id as text, assigned once by a constructor and read only by getScreenId.
         */
        private String val;

        /**
         * Integer.toString gives plain decimal text, so 101 becomes "101" and -1 becomes "-1",
         * with no padding.
         */
        @Deprecated
        ScreenID(int id) {
            this.val = Integer.toString(id);
        }

        /**
         * Keeps the given text as is, letter prefix included, so "SCM11" is logged as "SCM11".
         */
        ScreenID(String id) {
            this.val = id;
        }

        /**
         * Appending "" yields text equal to val; the result is the same for every call.
         */
        public String getScreenId() {
            return val + "";
        }
    };

    /**
     * Ids for tappable actions. The text becomes the event id of a click record, and its numeric
     * parse decides in addUserEventLog whether the event is forwarded at all.
     */
    public enum InteractionObjectID {

        //홈 화면
        HOME_EVENT_DETAIL(3005),
        /**
         * 5403 is at least 1000, so this event passes the filter in addUserEventLog.
         */
        HOME_COMMUNITY_DETAIL(5403),
        //멤버십 화면
        EXPLORE_SELECT_BENEFITS("EEP13"),
        EXPLORE_LOYALTY_MAIN_ON_THE_SPOT("EEP17"),
        EXPLORE_LOYALTY_MAIN_GALAXY_ENTERTAINER("EEP18"),

        /** Community */

        COMMUNITY_FOLLOWER_TAB_USER("EMP62"),
        COMMUNITY_FOLLOWING_TAB_USER("EMP72"),

        /* List */
        COMMUNITY_LIST_BACK("ECM1"),
        COMMUNITY_LIST_SEARCH("ECM2"),
        COMMUNITY_LIST_SELECT_FORUM("ECM3"),
        COMMUNITY_LIST_ADD_FORUM("ECM4"),
        COMMUNITY_LIST_ORDERING("ECM5"),
        COMMUNITY_LIST_DETAIL("ECM11"),
        COMMUNITY_LIST_POST_COMMENT("ECM12"),
        COMMUNITY_LIST_POST_LIKE("ECM13"),
        COMMUNITY_LIST_POST_BOOKMARK("ECM14"),
        COMMUNITY_LIST_COMPOSE("ECM15"),
        COMMUNITY_LIST_BOOKMARK_BUTTON("ECM16"),
        COMMUNITY_LIST_SELECT_LABEL("ECM17"),
        COMMUNITY_LIST_SORT_BY("ECM19"),
        COMMUNITY_LIST_DATE_RANGE("ECM20"),

        COMMUNITY_LIST_GALLERY_BACK("ECM41"),
        COMMUNITY_LIST_GALLERY_SEARCH("ECM42"),
        COMMUNITY_LIST_GALLERY_SELECT_FORUM("ECM43"),
        COMMUNITY_LIST_GALLERY_ADD_FORUM("ECM44"),
        COMMUNITY_LIST_GALLERY_ORDERING("ECM45"),
        COMMUNITY_LIST_GALLERY_DETAIL("ECM50"), // click from photo view
        COMMUNITY_LIST_GALLERY_POST_COMMENT("ECM51"), // click from comment icon
        COMMUNITY_LIST_GALLERY_POST_LIKE("ECM52"), // click from like icon
        COMMUNITY_LIST_GALLERY_POST_BOOKMARK("ECM53"), // click from bookmark icon
        COMMUNITY_LIST_GALLERY_COMPOSE("ECM54"),
        COMMUNITY_LIST_GALLERY_BOOKMARK_BUTTON("ECM55"),
        COMMUNITY_LIST_GALLERY_SORT_BY("ECM56"),
        COMMUNITY_LIST_GALLERY_DATE_RANGE("ECM57"),
        COMMUNITY_LIST_GALLERY_SELECT_LABEL("ECM58"),

        COMMUNITY_FEED_BACK("ECM71"),
        COMMUNITY_FEED_SEARCH("ECM73"),
        COMMUNITY_FEED_DETAIL("ECM75"),
        COMMUNITY_FEED_COMMENT("ECM76"),
        COMMUNITY_FEED_LIKE("ECM77"),
        COMMUNITY_FEED_BOOKMARK("ECM78"),

        /* Select favorite forum */
        COMMUNITY_SELECT_FAVORITE_FORUM_BACK("ECM31"),
        COMMUNITY_SELECT_FAVORITE_FORUM_DONE("ECM32"),
        COMMUNITY_SELECT_FAVORITE_FORUM_SELECT_ITEM("ECM33"),
        COMMUNITY_SELECT_FAVORITE_FORUM_SELECT_ALL("ECM34"),

        /* Detail */
        COMMUNITY_DETAIL_BACK("ECM101"),
        COMMUNITY_DETAIL_SHARE("ECM102"),
        COMMUNITY_DETAIL_REPORT("ECM103"),
        COMMUNITY_DETAIL_EDIT("ECM104"),
        COMMUNITY_DETAIL_DELETE("ECM105"),
        COMMUNITY_DETAIL_INTEREST("ECM106"),
        COMMUNITY_DETAIL_VIEW_IMAGE("ECM107"),
        COMMUNITY_DETAIL_PLAY_VIDEO("ECM108"),
        COMMUNITY_SELECT_TAG("ECM110"),
        COMMUNITY_DETAIL_RECOMMEND("ECM111"),
        COMMUNITY_DETAIL_SELECT_MEMBER("ECM112"),
        COMMUNITY_DETAIL_MORE_MEMBER("ECM113"),
        COMMUNITY_DETAIL_REFRESH("ECM114"),
        COMMUNITY_DETAIL_COMMENT_REFRESH("ECM115"),
        COMMUNITY_DETAIL_COMMENT_SORT("ECM116"),
        COMMUNITY_DETAIL_COMMENT_SORT_OLDEST("ECM117"),
        COMMUNITY_DETAIL_COMMENT_SORT_NEWEST("ECM118"),
        COMMUNITY_DETAIL_COMMENT_EDIT("ECM119"),
        COMMUNITY_DETAIL_COMMENT_DELETE("ECM120"),
        COMMUNITY_DETAIL_COMMENT_ACCEPT_SOLUTION("ECM121"),
        COMMUNITY_DETAIL_COMMENT_REPORT("ECM122"),
        COMMUNITY_DETAIL_COMMENT_VIEW_ATTACH("ECM123"),
        COMMUNITY_DETAIL_COMMENT_REPLY("ECM124"),
        COMMUNITY_DETAIL_COMMENT_LIKE("ECM125"),
        COMMUNITY_DETAIL_COMMENT_DELETE_ATTACH("ECM126"),
        COMMUNITY_DETAIL_COMMENT_ATTACH("ECM127"),
        COMMUNITY_DETAIL_COMMENT_SEND("ECM128"),
        /**
         * -13 is negative, neither 0 nor 6 nor 1000 or more, so the filter drops this event before
         * eventLogIfOkay.
         */
        COMMUNITY_DETAIL_THUMBNAIL(-13),
        /**
         * 5419 is 1000 or more, so this one passes while its neighbour -13 does not.
         */
        COMMUNITY_DETAIL_ERROR_REPORT(5419),
        COMMUNITY_DETAIL_PREVIEW_BACK("ECM141"),

        /* like list */
        COMMUNITY_LIKE_LIST_BACK("ECM151"),
        COMMUNITY_LIKE_LIST_USER_PROFILE("ECM152"),
        COMMUNITY_LIKE_LIST_FOLLOW("ECM153"),
        COMMUNITY_LIKE_LIST_UNFOLLOW("ECM154"),

        /* forum chooser */
        COMMUNITY_FORUM_CHOOSER_BACK("ECM251"),
        COMMUNITY_FORUM_CHOOSER_DONE("ECM252"),
        COMMUNITY_FORUM_CHOOSER_SELECT_RECENT("ECM253"),
        COMMUNITY_FORUM_CHOOSER_SELECT("ECM254"),

        /* Posting */
        COMMUNITY_POSTING_BACK("ECM201"),
        /**
         * Uses the same text id as COMMUNITY_POSTING_TOOLBAR_ATTACH below, so records from either
         * constant carry the same event id.
         */
        COMMUNITY_POSTING_ATTACH("ECM221"),
        COMMUNITY_POSTING_POST("ECM202"),
        COMMUNITY_POSTING_FORUM("ECM203"),
        COMMUNITY_POSTING_ATTACHMENT_VIEW("ECM204"),
        COMMUNITY_POSTING_ATTACHMENT_DELETE("ECM205"),
        COMMUNITY_POSTING_ATTACHMENT_IMAGE_DESC("ECM206"),
        COMMUNITY_POSTING_ATTACHMENT_VIDEO_DESC("ECM207"),
        COMMUNITY_POSTING_ATTACH_GALLERY("ECM210"),
        COMMUNITY_POSTING_ATTACH_CAPTURE("ECM211"),
        COMMUNITY_POSTING_TAG("ECM212"),
        COMMUNITY_POSTING_ATTACH_CAMERA("ECM209"),

        /* Posting - tool bar */
        COMMUNITY_POSTING_TOOLBAR_ATTACH("ECM221"),
        COMMUNITY_POSTING_TOOLBAR_FONTCOLOR("ECM222"),
        COMMUNITY_POSTING_TOOLBAR_BOLD("ECM223"),
        COMMUNITY_POSTING_TOOLBAR_ITALIC("ECM224"),
        COMMUNITY_POSTING_TOOLBAR_UNDERLINE("ECM225"),
        COMMUNITY_POSTING_TOOLBAR_STRIKE("ECM226"),
        COMMUNITY_POSTING_TOOLBAR_FONTSIZE("ECM227"),
        COMMUNITY_POSTING_TOOLBAR_QUOTATION("ECM228"),
        COMMUNITY_POSTING_TOOLBAR_TEXTBOX("ECM229"),
        COMMUNITY_POSTING_TOOLBAR_BULLET("ECM230"),
        COMMUNITY_POSTING_TOOLBAR_ALIGNMENT("ECM231"),
        COMMUNITY_POSTING_TOOLBAR_CLOSE("ECM232"),
        COMMUNITY_POSTING_COLORPICKER_PICK("ECM233"),
        COMMUNITY_POSTING_FONTSIZE_PICK("ECM234"),
        COMMUNITY_POSTING_ALIGN_PICK("ECM235"),
        /**
         * 5495 passes the filter; the surrounding text ids take the 0 path.
         */
        COMMUNITY_POSTING_SYSTEM_LOG_SEND(5495),

        /* capture */
        COMMUNITY_SCREEN_CAPTURE_RECORD("ECM261"),
        COMMUNITY_SCREEN_CAPTURE_SHUTTER("ECM262"),
        COMMUNITY_SCREEN_CAPTURE_DONE("ECM263"),
        COMMUNITY_SCREEN_CAPTURE_STOP("ECM264"),

        /* Contest list & detail & post */
        COMMUNITY_CONTEST_LIST_BACK("ECM301"),
        COMMUNITY_CONTEST_LIST_DETAIL("ECM308"),

        COMMUNITY_CONTEST_DETAIL_BACK("ECM321"),
        COMMUNITY_CONTEST_DETAIL_POST_COMPOSER("ECM322"),
        COMMUNITY_CONTEST_DETAIL_POST_SORT("ECM323"),
        COMMUNITY_CONTEST_DETAIL_POST_SORT_HOT("ECM324"),
        COMMUNITY_CONTEST_DETAIL_POST_SORT_NEW("ECM325"),
        COMMUNITY_CONTEST_DETAIL_POST_SORT_TOP("ECM326"),
        COMMUNITY_CONTEST_DETAIL_POST_DETAIL("ECM327"),
        COMMUNITY_CONTEST_DETAIL_POST_THUMB_UP("ECM328"),

        COMMUNITY_CONTEST_POST_DETAIL_BACK("ECM341"),
        COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP("ECM342"),
        COMMUNITY_CONTEST_POST_DETAIL_SHARE("ECM346"),
        COMMUNITY_CONTEST_POST_DETAIL_REPORT("ECM347"),
        COMMUNITY_CONTEST_POST_DETAIL_EDIT("ECM348"),
        COMMUNITY_CONTEST_POST_DETAIL_DELETE("ECM349"),
        COMMUNITY_CONTEST_POST_DETAIL_IMAGE_FULL_SCREEN("ECM350"),
        COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP_USER_AVATAR("ECM356"),
        COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP_USER_MORE("ECM357"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_SORT_BY("ECM358"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_SORT_BY_OLDEST("ECM359"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_SORT_BY_NEWEST("ECM360"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_THUMBNAIL("ECM361"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_LIKE("ECM362"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_ATTACH("ECM366"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_POST("ECM367"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_DELETE_ATTACH("ECM368"),
        COMMUNITY_CONTEST_POST_DETAIL_REFRESH("ECM369"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_REFRESH("ECM370"),
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_EDIT("ECM363"), // Comment edit
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_DELETE("ECM364"), // Comment delete
        COMMUNITY_CONTEST_POST_DETAIL_COMMNET_REPORT("ECM365"), // Comment report

        COMMUNITY_CONTEST_POST_COMPOSER_BACK("ECM391"),
        COMMUNITY_CONTEST_POST_COMPOSER_SEND("ECM392"),
        COMMUNITY_CONTEST_POST_COMPOSER_EDIT("ECM398"),
        COMMUNITY_CONTEST_POST_COMPOSER_VIEW_ATTACH("ECM393"),
        COMMUNITY_CONTEST_POST_COMPOSER_DELETE_ATTACH("ECM394"),
        COMMUNITY_CONTEST_POST_COMPOSER_CAMERA("ECM395"),
        COMMUNITY_CONTEST_POST_COMPOSER_GALLERY("ECM396"),

        /* search */
        COMMUNITY_SEARCH_TOP_LIST(-8),

        /* my page -> edit page */
        COMMUNITY_MY_PAGE_EDIT_CANCEL_SELECT_IMAGE("EMP41"),
        COMMUNITY_MY_PAGE_EDIT_SELECT_AVATAR("EMP42"),
        COMMUNITY_MY_PAGE_EDIT_AVATAR_MORE("EMP43"),
        COMMUNITY_MY_PAGE_EDIT_CAMERA("EMP44"),
        COMMUNITY_MY_PAGE_EDIT_GALLERY("EMP45"),
        COMMUNITY_MY_PAGE_EDIT_NICKNAME_CHECK("EMP46"),
        COMMUNITY_MY_PAGE_EDIT_CANCEL("EMP47"),
        COMMUNITY_MY_PAGE_EDIT_SAVE("EMP48"),

        /* my page */
        COMMUNITY_MY_PAGE_POST_DETAIL("EMP15"),
        COMMUNITY_MY_PAGE_BOOKMARK_DETAIL("EMP20"),
        COMMUNITY_USER_PAGE_POST_DETAIL("EMP92"),
        COMMUNITY_MY_PAGE_POST_COMMENT("EMP16"),
        COMMUNITY_MY_PAGE_BOOKMARK_COMMENT("EMP21"),
        COMMUNITY_USER_PAGE_POST_COMMENT("EMP93"),
        COMMUNITY_MY_PAGE_POST_BOOKMARK("EMP18"),
        COMMUNITY_MY_PAGE_BOOKMARK_BOOKMARK("EMP23"),
        COMMUNITY_USER_PAGE_POST_BOOKMARK("EMP95"),
        COMMUNITY_MY_PAGE_POST_LIKE("EMP17"),
        COMMUNITY_MY_PAGE_BOOKMARK_LIKE("EMP22"),
        COMMUNITY_USER_PAGE_POST_LIKE("EMP94"),
        COMMUNITY_MY_PAGE_NICKNAME(5512),
        COMMUNITY_MY_COMMENT_BACK(5533),
        COMMUNITY_MY_COMMENT_DETAIL(5534),
        /**
         * -2 is also used by several other TOP_LIST constants. Enum constants may share a value
         * because each is its own object, and all of them are dropped by the filter.
         */
        COMMUNITY_MY_COMMENT_TOP_LIST(-2),
        COMMUNITY_MY_PAGE_NICKNAME_CHECK(5517),

        /* My community page --> delete pop up*/
        COMMUNITY_POSTING_FRAGMENT_DELETE(-6),
        /**
         * -7 and -8 repeat values used by other constants. As negatives they never pass the
         * filter.
         */
        COMMUNITY_POSTING_FRAGMENT_DELETE_DELETE(-7),
        COMMUNITY_POSTING_FRAGMENT_DELETE_CANCEL(-8),

        /* Followers */
        COMMUNITY_FOLLOW_FOLLOWERS_BACK("EMP61"),
        COMMUNITY_FOLLOW_FOLLOW("EMP63"),
        COMMUNITY_FOLLOW_UNFOLLOW("EMP64"),

        /* Followings */
        COMMUNITY_FOLLOW_FOLLOWINGS_BACK("EMP71"),
        COMMUNITY_FOLLOWING_UNFOLLOW("EMP74"),

        COMMUNITY_MY_FAVORITES_BACK(5535),
        COMMUNITY_MY_FAVORITES_DETAIL(5536),
        /**
         * Another -2: dropped like COMMUNITY_MY_COMMENT_TOP_LIST, while its neighbours 5535 and
         * 5536 pass.
         */
        COMMUNITY_MY_FAVORITES_TOP_LIST(-2),
        COMMUNITY_DETAIL_VOTE(5417),
        COMM_PUSH_MANAGER_CLICK(5992),
        COMMUNITY_MY_PAGE_NICKNAME_SAVE(5518),
        COMMUNITY_POLL_DONE(5433),
        COMMUNITY_DRAFT_BACK(5537),
        COMMUNITY_DRAFT_DETAIL(5538),
        COMMUNITY_DRAFT_TOP_LIST(-2),
        /**
         * -3 is dropped; the draft back and detail events, 5537 and 5538, pass.
         */
        COMMUNITY_DRAFT_SCROLL(-3),
        COMMUNITY_SEARCH_DETAIL("EBS127"),
        COMMUNITY_SEARCH_COMMENT("EBS128"),
        COMMUNITY_SEARCH_BACK(5601),
        /**
         * -1 here is the same value as the unassigned ids at the end of the list, and it is
         * dropped too.
         */
        COMMUNITY_SEARCH_SEARCH(-1),
        /**
         * 1051 is 1000 or more, so it passes, while COMMUNITY_SEARCH_SCROLL's -10 below does not.
         */
        COMMUNITY_SEARCH_CLEAR(1051),
        COMMUNITY_SEARCH_CATEGORY(1067),
        COMMUNITY_SEARCH_SEARCH_BY(1068),
        COMMUNITY_SEARCH_SEARCH_BY_CANCEL(5605),
        COMMUNITY_SEARCH_SEARCH_BY_TYPE(1069),
        COMMUNITY_SEARCH_REFRESH(5604),
        COMMUNITY_SEARCH_SCROLL(-10),

        /** Loyalty (Home & Explore) --S */
        LOYALTY_START(1000),

        /* Main screen */
        LOYALTY_MAIN_REFRESH("EBN7"),
        /**
         * 3002 passes the filter, as do 3006 and 3007 below; the EBN text ids take the 0 path.
         */
        LOYALTY_MAIN_MEMBERSHIP_DETAILS(3002),
        LOYALTY_MAIN_COUPON_BACK("EBN1"),
        LOYALTY_MAIN_COUPON_HISTORY("EBN2"),
        LOYALTY_MAIN_COUPON_DETAIL("EBN3"),
        LOYALTY_MAIN_OFFERING_DETAIL("EBN4"),
        LOYALTY_MAIN_PURCHASED_SERVICE_DETAIL(3006),
        LOYALTY_MAIN_SIGN_IN(3007),
        LOYALTY_MAIN_ON_THE_SPOT("EBN5"),
        LOYALTY_MAIN_GALAXY_ENTERTAINER("EBN6"),
        LOYALTY_MAIN_SAMSUNG_REWARDS("EBN33"),

        /* Coupon History */
        LOYALTY_COUPON_HISTORY_BACK("EBN41"),
        LOYALTY_COUPON_HISTORY_DETAIL("EBN42"),

        /* Coupon detail */
        LOYALTY_COUPON_DETAIL_BACK("EBN21"),
        LOYALTY_COUPON_DETAIL_WHERE("EBN22"),
        LOYALTY_COUPON_DETAIL_BARCODE("EBN23"),
        LOYALTY_COUPON_DETAIL_COPY("EBN24"),
        LOYALTY_COUPON_DETAIL_REDEEM("EBN25"),
        LOYALTY_COUPON_DETAIL_ADD_TO_CALENDAR("EBN26"),

        /* Bar code */
        LOYALTY_COUPON_BAR_CODE_CLOSE("EBN27"),

        /* Input code */
        LOYALTY_INPUT_CODE_BACK("EBN28"),
        /**
         * A one-letter text id; the numeric filter treats it like the other text ids.
         */
        LOYALTY_INPUT_CODE("A"),

        /* Offering detail */
        LOYALTY_OFFERING_DETAIL_BACK("EBN51"),
        LOYALTY_OFFERING_DETAIL_PLAY("EBN52"),
        LOYALTY_OFFERING_DETAIL_DETAILS("EBN53"),
        LOYALTY_OFFERING_DETAIL_CALL("EBN54"),
        LOYALTY_OFFERING_DETAIL_DOWNLOAD("EBN55"),
        LOYALTY_OFFERING_DETAIL_VIEW_COUPON("EBN57"),

        /* Campaign detail */
        LOYALTY_CAMPAIGN_DETAIL_BACK("EBN76"),
        LOYALTY_CAMPAIGN_DETAIL_OFFER("EBN77"),

        /* Membership details - against the promotion grouping */
        LOYALTY_MEMBERSHIP_DETAILS_BACK(3151),
        LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_VIEW(3152),
        LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_VIEW_LESS(3153),
        LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_GO_PARTI(3154),
        LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_TAC(3155),
        LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_LEAVE(3156),

        /* Paid service */
        LOYALTY_PAID_SERVICE_BACK(3201),
        LOYALTY_PAID_SERVICE_BUY(3202),
        LOYALTY_PAID_SERVICE_TAC(3204),
        LOYALTY_PAID_SERVICE_FAQ(3205),
        LOYALTY_PAID_SERVICE_CANCEL(3206),

        /* Paid service - Care TAC */
        LOYALTY_PAID_SERVICE_CARE_TAC_BACK(3231),
        LOYALTY_PAID_SERVICE_CARE_TAC_TAC(3232),
        LOYALTY_PAID_SERVICE_CARE_TAC_PRIVACY(3233),
        LOYALTY_PAID_SERVICE_CARE_TAC_DISCLAIMER(3234),
        LOYALTY_PAID_SERVICE_CARE_TAC_NEXT(3235),

        /* Paid service - Apply*/
        LOYALTY_PAID_SERVICE_APPLICATION_BACK(3251),
        LOYALTY_PAID_SERVICE_APPLICATION_DATE(3252),
        LOYALTY_PAID_SERVICE_APPLICATION_NEXT(3253),

        /* My benefits */
        LOYALTY_MY_BENEFITS_BACK(3281),
        LOYALTY_MY_BENEFITS_GOTO(3282),

        /**
         * 2051 and up pass, since every settings id here is 1000 or more.
         */
        SETTINGS_MEMBER_INFO_BACK(2051),
        SETTINGS_MEMBER_INFO_EDIT(2052),

        SETTINGS_MEMBER_EDIT_CANCEL(2081),
        SETTINGS_MEMBER_EDIT_SAVE(2082),
        SETTINGS_MEMBER_EDIT_BIRTHDAY(2083),
        SETTINGS_MEMBER_EDIT_ADDRESS_TYPE(2084),
        SETTINGS_MEMBER_EDIT_GENDER_MALE(2085),
        SETTINGS_MEMBER_EDIT_GENDER_FEMALE(2085),
        SETTINGS_MEMBER_EDIT_INTERESTS(2086),

        /**
         * The negatives in this run (-1, -7, -8, -2, -3) are all dropped by the filter, and they
         * repeat values used elsewhere.
         */
        LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_BACK(-1),
        LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_PROFESSION(-7),
        LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_MODEL(-8),

        BENEFIT_EVENT_DETAIL_FRAGMENT_VIEW_COUPON_ERROR(-7),
        BENEFIT_EVENT_DETAIL_FRAGMENT_DOWNLOAD_COUPON_ERROR(-8),

        BENEFIT_COUPON_INPUT_FRAGMENT_SUCCESS_OK(-2),
        BENEFIT_COUPON_INPUT_FRAGMENT_ERROR_OK(-3),
        /**
         * 3991 to 3993 pass because they are 1000 or more.
         */
        LOYALTY_PUSH_MANAGER_RX_MESSAGE(3991),
        LOYALTY_PUSH_MANAGER_CLICK(3992),
        LOYALTY_PUSH_MANAGER_SETTINGS_OFF_DISCARD(3993),
        /**
         * Both loyalty markers, 1000 and 3999, are 1000 or more, so they would pass the filter if
         * logged as events.
         */
        LOYALTY_END(3999),
        /** Loyalty (Home & Explore) --E */

        /*  Products --S */
        PRODUCTS_START(6000),

        /* product list*/

        PRODUCTS_LIST_BACK("ECT1"),
        /**
         * PRODUCTS_SELECT is text and takes the 0 path, while the numeric PRODUCTS_SELECT_* ids
         * 6001 to 6006 below pass as 1000 or more.
         */
        PRODUCTS_SELECT("ECT2"),

        /* category list */
        PRODUCTS_CAT_LIST_BACK("ECT3"),
        PRODUCTS_SELECT_SUGGESTION_CATEGORY("ECT4"),
        PRODUCTS_SELECT_SUB_CATEGORY("ECT5"),
        PRODUCTS_SELECT_DEVICE_CATEGORY("ECT6"),

        PRODUCTS_SELECT_MOBILE(6001),
        PRODUCTS_SELECT_TV(6002),
        PRODUCTS_SELECT_COMPUTER(6003),
        PRODUCTS_SELECT_HOME(6004),
        PRODUCTS_SELECT_MEMORY(6005),
        PRODUCTS_SELECT_SUGGESTION_FEATURE(6006),

        /* product detail */
        PRODUCTS_DETAIL_BACK("ECT21"),
        PRODUCTS_DETAIL_IMAGE_SWIPE_LEFT("ECT22"),
        PRODUCTS_DETAIL_IMAGE_SWIPE_RIGHT("ECT23"),
        PRODUCTS_DETAIL_WEB_LINK("ECT24"),
        PRODUCTS_DETAIL_SEE_ALL_FEATURES("ECT25"),
        PRODUCTS_DETAIL_SEE_ALL_SPECS("ECT26"),
        PRODUCTS_DETAIL_DOWNLOAD("ECT27"), // eManual 다운로드 버튼
        PRODUCTS_DETAIL_RELATED_SWIPE_LEFT("ECT28"), // related products
        PRODUCTS_DETAIL_RELATED_SWIPE_RIGHT("ECT29"), // related products
        PRODUCTS_DETAIL_RELATED_DETAIL("ECT30"), // related products

        /* product detail - features */
        PRODUCTS_DETAIL_FEATURES_BACK("ECT31"),
        PRODUCTS_DETAIL_FEATURES_OPEN("ECT32"),

        /* product detail - specification */
        PRODUCTS_DETAIL_SPECIFICATION_BACK("ECT33"),

        /* device suggestion */
        PRODUCTS_DETAIL_SUGGESTION_BACK("ECT41"),
        PRODUCTS_SUGGESTION_VIEW_DETAILS("ECT42"),


        /** Feedback & Contact Us --S */

        /* Feedback - mobile */
        FEEDBACK_COMPOSER_ATTACH_CAMERA("EFB208"),
        FEEDBACK_COMPOSER_ATTACH_GALLERY("EFB209"),
        FEEDBACK_COMPOSER_ATTACH_CAPTURE("EFB210"),

        /* Feedback - other */
        FEEDBACK_COMPOSER_OTHER_ATTACH_CAMERA("EFB228"),
        FEEDBACK_COMPOSER_OTHER_ATTACH_GALLERY("EFB229"),
        FEEDBACK_COMPOSER_OTHER_ATTACH_CAPTURE("EFB230"),

        /* Feedback - Error */
        FEEDBACK_COMPOSER_ERROR_ATTACH_CAMERA("EFB60"),
        FEEDBACK_COMPOSER_ERROR_ATTACH_GALLERY("EFB61"),
        FEEDBACK_COMPOSER_ERROR_ATTACH_CAPTURE("EFB62"),

        /* Feedback - Suggestion */
        FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAMERA("EFB248"),
        FEEDBACK_COMPOSER_SUGGESTION_ATTACH_GALLERY("EFB249"),
        FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAPTURE("EFB250"),

        /* Feedback - staff */
        FEEDBACK_COMPOSER_STAFF_ATTACH_CAMERA("EFB125"),
        FEEDBACK_COMPOSER_STAFF_ATTACH_GALLERY("EFB126"),
        FEEDBACK_COMPOSER_STAFF_ATTACH_CAPTURE("EFB127"),

        /* Feedback (or Contact Us) - internal */
        FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAMERA("EFB165"),
        FEEDBACK_COMPOSER_INTERNAL_ATTACH_GALLERY("EFB166"),
        FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAPTURE("EFB167"),

        /* Contact Us - Ask */
        CONTACT_US_ASK_ATTACH_CAMERA("ECU47"),
        CONTACT_US_ASK_ATTACH_GALLERY("ECU48"),
        CONTACT_US_ASK_ATTACH_CAPTURE("ECU49"),

        /* Contact Us - Error */
        CONTACT_US_ERROR_ATTACH_CAMERA("ECU69"),
        CONTACT_US_ERROR_ATTACH_GALLERY("ECU70"),
        CONTACT_US_ERROR_ATTACH_CAPTURE("ECU71"),

        /* Contact Us - Suggestion */
        CONTACT_US_SUGGESTION_ATTACH_CAMERA("ECU87"),
        CONTACT_US_SUGGESTION_ATTACH_GALLERY("ECU88"),
        CONTACT_US_SUGGESTION_ATTACH_CAPTURE("ECU89"),

        /** Feedback & Contact Us --E */

        COMMUNITY_MY_POST_BACK(5531),
        COMMUNITY_MY_POST_DETAIL(5532),
        COMMUNITY_MY_POST_TOP_LIST(-2),
        COMM_BOARD_FRAGMENT_TOP_LIST(-11),
        /**
         * Same name and number, 5402, as ScreenID.COMMUNITY_LIST_MY_COMMUNITY; it passes the
         * filter as 1000 or more.
         */
        COMMUNITY_LIST_MY_COMMUNITY(5402),
        COMMUNITY_POPULAR_VIEW_MORE(5405),

        /**
         * 6050 passes; PRODUCTS_START's 6000 does too.
         */
        PRODUCTS_END(6050),
        /* Products --E */

        /** Community (ids of the newer community screens: where no file gives one, -1, which is not sent) */
        COMMUNITY_BEST_USER_POST_ARTICLE_BOOKMARK(-1),
        /**
         * Each -1 here is dropped before eventLogIfOkay. Replacing one with an id that passes the
         * filter is what lets that event reach eventLogIfOkay.
         */
        COMMUNITY_BEST_USER_POST_ARTICLE_COMMENT(-1),
        COMMUNITY_BEST_USER_POST_ARTICLE_DETAIL(-1),
        COMMUNITY_BEST_USER_POST_ARTICLE_LIKE(-1),
        COMMUNITY_BEST_USER_POST_BACK(-1),
        COMMUNITY_BEST_USER_POST_DATE_RANGE(-1),
        COMMUNITY_BEST_USER_POST_ORDERING(-1),
        COMMUNITY_BEST_USER_POST_PROFILE(-1),
        COMMUNITY_BEST_USER_POST_SEARCH(-1),
        COMMUNITY_BEST_USER_POST_SORT_BY(-1),
        COMMUNITY_CATEGORY_LIST_ALL(-1),
        COMMUNITY_CATEGORY_LIST_EDITOR_PICKS(-1),
        COMMUNITY_CATEGORY_LIST_FOLLOWING(-1),
        COMMUNITY_CATEGORY_LIST_SHOW_GALLERY_POST_FILTER(-1),
        COMMUNITY_CONTEST_LIST_MY_CONTEST(-1),
        COMMUNITY_DETAIL_COMMENT_MORE(-1),
        COMMUNITY_DETAIL_COMMENT_PROFILE(-1),
        COMMUNITY_DETAIL_PROFILE(-1),
        COMMUNITY_DETAIL_RELATED_CONTENT(-1),
        COMMUNITY_EASY_SOLUTIONS_DETAIL_CONTACT_US(-1),
        /**
         * The featured post events that have text ids can reach eventLogIfOkay, unlike their -1
         * neighbours such as COMMUNITY_FEATURED_POST_PROFILE.
         */
        COMMUNITY_FEATURED_POST_ARTICLE_BOOKMARK("ECM68"),
        COMMUNITY_FEATURED_POST_ARTICLE_COMMENT("ECM66"),
        COMMUNITY_FEATURED_POST_ARTICLE_DETAIL("ECM65"),
        COMMUNITY_FEATURED_POST_ARTICLE_LIKE("ECM67"),
        COMMUNITY_FEATURED_POST_BACK("ECM61"),
        COMMUNITY_FEATURED_POST_BOOKMARK_BUTTON("ECM64"),
        COMMUNITY_FEATURED_POST_COMPOSE("ECM69"),
        COMMUNITY_FEATURED_POST_DATE_RANGE("ECM91"),
        COMMUNITY_FEATURED_POST_ORDERING("ECM63"),
        COMMUNITY_FEATURED_POST_PROFILE(-1),
        COMMUNITY_FEATURED_POST_SEARCH("ECM62"),
        COMMUNITY_FEATURED_POST_SORT_BY("ECM90"),
        COMMUNITY_FEED_PROFILE(-1),
        COMMUNITY_FOLLOWER_NEW_CONVERSATION(-1),
        COMMUNITY_FOLLOWING_NEW_CONVERSATION(-1),
        COMMUNITY_GALAXY_GALLERY_BACK(-1),
        COMMUNITY_GALAXY_GALLERY_BOOKMARK(-1),
        COMMUNITY_GALAXY_GALLERY_COMMENT(-1),
        COMMUNITY_GALAXY_GALLERY_COMPOSE(-1),
        COMMUNITY_GALAXY_GALLERY_DATE_RANGE(-1),
        COMMUNITY_GALAXY_GALLERY_DETAIL(-1),
        COMMUNITY_GALAXY_GALLERY_LIKE(-1),
        COMMUNITY_GALAXY_GALLERY_ORDERING(-1),
        COMMUNITY_GALAXY_GALLERY_PROFILE(-1),
        COMMUNITY_GALAXY_GALLERY_SEARCH(-1),
        COMMUNITY_GALAXY_GALLERY_SORT_BY(-1),
        COMMUNITY_LIST_CURATION_POST_DETAIL(-1),
        COMMUNITY_LIST_CURATION_POST_LIKE(-1),
        COMMUNITY_LIST_HOT_POST_DETAIL(-1),
        COMMUNITY_LIST_HOT_POST_LIKE(-1),
        COMMUNITY_LIST_POST_OF_FAVORITES(-1),
        COMMUNITY_LIST_POST_OF_FAVORITES_COMMENT(-1),
        COMMUNITY_LIST_POST_OF_FAVORITES_DETAIL(-1),
        COMMUNITY_LIST_POST_OF_FAVORITES_LIKE(-1),
        COMMUNITY_LIST_PROFILE(-1),
        COMMUNITY_MODERATOR_TOPICS_BACK(-1),
        COMMUNITY_MODERATOR_TOPICS_COMMENT(-1),
        COMMUNITY_MODERATOR_TOPICS_COMPOSE(-1),
        COMMUNITY_MODERATOR_TOPICS_DATE_RANGE(-1),
        COMMUNITY_MODERATOR_TOPICS_DETAIL(-1),
        COMMUNITY_MODERATOR_TOPICS_LIKE(-1),
        COMMUNITY_MODERATOR_TOPICS_ORDERING(-1),
        COMMUNITY_MODERATOR_TOPICS_PROFILE(-1),
        COMMUNITY_MODERATOR_TOPICS_SEARCH(-1),
        COMMUNITY_MODERATOR_TOPICS_SORT_BY(-1),
        COMMUNITY_MY_CONTEST_BACK(-1),
        COMMUNITY_MY_LEVEL_NAVIGATE_UP(-1),
        COMMUNITY_MY_PAGE_BACK(-1),
        COMMUNITY_MY_PAGE_COMMUNITY_TAB(-1),
        COMMUNITY_MY_PAGE_DRAFTS(-1),
        COMMUNITY_MY_PAGE_EDIT(-1),
        COMMUNITY_MY_PAGE_FOLLOWER(-1),
        COMMUNITY_MY_PAGE_FOLLOWING(-1),
        COMMUNITY_MY_PAGE_MY_COMMENTS(-1),
        COMMUNITY_MY_PAGE_MY_FAVORITES(-1),
        COMMUNITY_MY_PAGE_MY_POSTS(-1),
        COMMUNITY_POSTING_SELECT_LABEL(-1),
        COMMUNITY_POST_OF_FAVORITES_BACK(-1),
        COMMUNITY_POST_OF_FAVORITES_COMMENT(-1),
        COMMUNITY_POST_OF_FAVORITES_DATE_RANGE(-1),
        COMMUNITY_POST_OF_FAVORITES_DETAIL(-1),
        COMMUNITY_POST_OF_FAVORITES_LIKE(-1),
        COMMUNITY_POST_OF_FAVORITES_ORDERING(-1),
        COMMUNITY_POST_OF_FAVORITES_PROFILE(-1),
        COMMUNITY_POST_OF_FAVORITES_SEARCH(-1),
        COMMUNITY_POST_OF_FAVORITES_SORT_BY(-1),
        COMMUNITY_TAB_ONGOING_EVENT(-1),
        COMMUNITY_TAB_ONGOING_EVENT_DETAIL(-1),
        COMM_DETAIL_FRAGMENT_THUMBNAIL(-1),
        COMM_PUSH_MANAGER_RX_MESSAGE(-1),
        COMM_PUSH_MANAGER_SETTINGS_OFF_DISCARD(-1),
        MESSAGE_DETAIL_DIALOG_IGNORE(-1),
        MESSAGE_DETAIL_DIALOG_REPORT(-1),
        MESSAGE_DETAIL_MENU_DELETE(-1),
        MESSAGE_DETAIL_MENU_IGNORE_MEMBER(-1),
        MESSAGE_DETAIL_MENU_REPORT(-1),
        MESSAGE_DETAIL_NAVIGATE_UP(-1),
        MESSAGE_DETAIL_SEND(-1),
        MESSAGE_IGNORED_LIST_BACK(-1),
        MESSAGE_IGNORED_LIST_UNIGNORE(-1),
        MESSAGE_POSTING_EMPTY_MESSAGE(-1),
        MESSAGE_POSTING_EMPTY_RECIPIENT(-1),
        MESSAGE_POSTING_EMPTY_SUBJECT(-1),
        MESSAGE_POSTING_ENTER_RECIPIENT_COMPOSER(-1),
        MESSAGE_POSTING_ENTER_RECIPIENT_SEARCH(-1),
        MESSAGE_POSTING_FILL_IN_ALL_FIELDS(-1),
        MESSAGE_POSTING_NAVIGATE_UP(-1),
        MESSAGE_POSTING_SEARCH_RECIPIENT(-1),
        MESSAGE_POSTING_SEND(-1),
        MESSAGE_THREAD_COMPOSE(-1),
        MESSAGE_THREAD_MENU_DELETE(-1),
        MESSAGE_THREAD_MENU_IGNORE(-1),
        MESSAGE_THREAD_NAVIGATE_UP(-1),
        MESSAGE_THREAD_SELECT_ITEM(-1),
        /**
         * NONE is -1, so a click passed with NONE is always dropped by the filter, unlike a null
         * interaction, which logs a page view.
         */
        NONE(-1),
        /**
         * Ends the constant list; new interaction ids go above this line.
         */
        ;

        /**
         * The id as text, set once by a constructor; getInteractionId returns it and the filter
         * parses it.
         */
        private String val;

        /**
         * Integer.toString keeps the sign, so -13 becomes "-13", and that text is what the filter
         * parses back to -13.
         */
        @Deprecated
        InteractionObjectID(int id) {
            this.val = Integer.toString(id);
        }

        /**
         * Text ids are kept verbatim, so "ECM101" is both the event id and the string the filter
         * parses.
         */
        InteractionObjectID(String id) {
            this.val = id;
        }

        /**
         * The screenId argument is never read. Both calls in addUserEventLog, one with null and
         * one with the screen, get the same text.
         */
        public String getInteractionId(final ScreenID screenId) {
            return this.val + "";
        }
    };
}
