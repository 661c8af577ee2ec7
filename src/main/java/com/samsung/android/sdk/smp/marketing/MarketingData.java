/*
 * Central table of keys, limits and codes for marketing messages, both notification and popup,
 * plus helpers that build on-disk resource paths under the app's files directory. The nested
 * Notification and Popup classes list, for each layout type, which text and image resource keys
 * that layout uses, and they validate type numbers with isSupportType. The path helpers return
 * null for a null context or an empty id. Otherwise they return a path such as
 * <filesDir>/ppmt/<id>/img or <filesDir>/ppmt/<id>/txt/text.txt.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.text.TextUtils;

public class MarketingData {
    // #################################
    // ## Marketing data key
    // #################################

    static final String PASSIVE_MSG = "passive";
    static final String TEST_MSG = "test";
    static final String MARKETING_MSG = "marketing";
    static final String MARKETING_TYPE = "marketingType";

    static final String MID = "mid";
    static final int MID_MAX_LENGTH = 32;
    static final String TTL = "ttl";
    static final String CHANNEL = "chan";
    static final String USERDATA = "userdata";
    static final int USERDATA_MAX_LENGTH = 10240;

    /**
     * 604800000 ms is 7 × 24 × 60 × 60 × 1000, which is seven days.
     */
    static final long MARKETING_SAVE_TIME_MILLIS = 604800000L;

    static final String RESPONSE_KEY_STATUS = "status";
    static final String RESPONSE_KEY_SERVER_TIMESTAMP = "sts";
    static final String RESPONSE_KEY_TIP = "tip";

    /**
     * GET_MARKETING_STATUS_MAX_RETRY is a count of attempts. It sits next to the numeric status
     * codes that follow but is not one of them.
     */
    static final int GET_MARKETING_STATUS_MAX_RETRY = 3;
    static final int RESPONSE_DISPLAY_STATUS_CODE = 200;
    static final int RESPONSE_DISAGREEMENT_STATUS_CODE = 301;
    static final int RESPONSE_NO_MATCH_UID_STATUS_CODE = 300;
    static final int RESPONSE_CANCEL_STATUS_CODE = 400;

    /**
     * The two message kinds are strings, "1" for notification and "2" for popup, so compare them
     * with equals and not ==.
     */
    public static final String MARKETING_TYPE_NOTI = "1";
    public static final String MARKETING_TYPE_POPUP = "2";

    /**
     * Upper and lower case are listed separately, so an exact match against this array accepts jpg
     * or JPG but not mixed case such as Jpg.
     */
    static final String[] IMAGE_FILE_EXTENSIONS = {"jpg", "png", "bmp", "JPG", "PNG", "BMP"};

    static final String FREQUENCY_CAPPING = "freq";
    static final String TYPE = "type";
    /**
     * TYPE and LINK_TYPE share the value "type", LINK_TYPE_URL and LINK_URL share "url", and
     * LINK_KEY and INTENT_ACTION share "action". Changing one of these constants does not change
     * its twin.
     */
    static final String LINK_TYPE = "type";
    static final String LINK_PKG = "pkg";
    static final String LINK_TYPE_URL = "url";
    static final String LINK_TYPE_APP = "app";
    static final String LINK_TYPE_IGNORE = "ignore";
    static final String LINK_TYPE_INTENT = "intent";
    static final String LINK_URL = "url";

    static final String LINK_KEY = "action";
    static final String STYLE = "st";
    static final String RANDOM_RANGE = "random";
    static final String CCTIME = "cctime";
    static final String SCREEN_ON_TIME = "screenOnTime";
    static final String DISPLAY_TIME = "cardDisplayTime";
    static final String CLEAR_TIME = "clearTime";
    static final String CONTENTS = "contents";
    /**
     * Public, unlike most keys here, so code outside the package can read the link cap of 5.
     */
    public static final int MAX_LINK_COUNT = 5;

    static final String INTENT_COMPONENT = "comp";
    static final String INTENT_ACTION = "action";
    static final String INTENT_CLASS = "cls";
    static final String INTENT_DATA = "data";
    static final String INTENT_EXTRA = "extra";

    static final String CONTENTS_BASE_URL = "bURL";
    static final String CONTENTS_FILENAME = "fname";

    static final String LINK_REFAPPFILTER = "refAppFilter";
    static final String LINK_REF = "ref";

    static final String FILTER = "filter";
    static final String FILTER_COUNT = "count";
    static final String FILTER_INSTALL = "install";
    static final String FILTER_NOT_INSTALL = "notInstall";
    static final String FILTER_PKG = "pkg";

    // #################################
    // ## phone data type
    // #################################

    static final String PHONE_TYPE = "type1";
    /**
     * The keys come in pairs by device class: type1 and lang1 for phones, type2 and lang2 for
     * tablets.
     */
    static final String PHONE_TYPE_LOCALE = "lang1";
    static final String TABLET_TYPE = "type2";
    static final String TABLET_TYPE_LOCALE = "lang2";

    static final String PLAYSTORE_REFERRER_KEY = "referrer";
    public static final String MARKETING_EXTRA = "extra";

    static final String REFERRER_KEY_UID = "uid";
    static final String REFERRER_KEY_MID = "mid";
    static final String REFERRER_KEY_SMPID = "smpid";

    public static final int DISPLAY_MAX_RETRY = 5;
    /**
     * 1 × 1000 × 60 × 30 is 1,800,000 ms, or 30 minutes. It is paired with a DISPLAY_MAX_RETRY of
     * 5.
     */
    public static final long DISPLAY_RETRY_DELAY_MILLIS = 1 * 1000 * 60 * 30;

    static final int MSGTYPE_MAX_LENGTH = 20;

    // #################################
    // ## Marketing data value
    // #################################
    static final int DEFAULT_CCTIME = 0;
    /**
     * The time fields default to 0, frequency capping uses -1 to mean off, and the random display
     * range defaults to 60.
     */
    static final int DEFAULT_SCREEN_ON_TIME = 0;
    static final int DEFAULT_CLEAR_TIME = 0;
    static final int DEFAULT_FREQ_CAPPING_OFF = -1;
    static final int DEFAULT_RANDOM_DISPLAY_RANGE = 60;




    // #################################
    // ## data type
    // #################################
    static final int DATA_TYPE_BOOLEAN = 1;
    /**
     * Type tags run from 1 to 11 with no gaps. They are plain ints, so a new tag needs a number
     * not already used.
     */
    static final int DATA_TYPE_INT = 2;
    static final int DATA_TYPE_INT_ARRAY = 3;
    static final int DATA_TYPE_INT_ARRAYLIST = 4;
    static final int DATA_TYPE_LONG = 5;
    static final int DATA_TYPE_STRING = 6;
    static final int DATA_TYPE_STRING_ARRAY = 7;
    static final int DATA_TYPE_STRING_ARRAYLIST = 8;
    static final int DATA_TYPE_DOUBLE = 9;
    static final int DATA_TYPE_FLOAT = 10;
    static final int DATA_TYPE_SHORT = 11;

    // #################################
    // ## component type
    // #################################
    static final int COMPONENT_ACTIVITY = 1;
    private static final String RES_IMAGE_PATH = "/img";
    private static final String RES_TEXT_PATH = "/txt";
    private static final String RES_TEXT_FILENAME = "text.txt";
    /**
     * 1000 × 60 × 30 is 1,800,000 ms, or 30 minutes. It is computed in int, which does not
     * overflow, and then widened to long. It is paired with a REQUEST_RESOURCE_MAX_RETRY of 5.
     */
    static final long REQUEST_RESOURCE_DELAY_MILLIS = 1000 * 60 * 30;
    static final int REQUEST_RESOURCE_MAX_RETRY = 5;
    /**
     * The root folder name under the app's files directory, which both getResDirectory methods
     * append.
     */
    private static final String RESOURCE_PATH = "/ppmt";


    public static class Notification {
        // values
        public static final int F_TYPE_BASIC = 1;
        /**
         * Folded layouts use 1 to 3, and expanded layouts use 1, 2, 4 and 5, so there is no
         * expanded type 3.
         */
        public static final int F_TYPE_BANNER = 2;
        public static final int F_TYPE_VIEWFLIPPER = 3;

        public static final int E_TYPE_NONE = 1;
        public static final int E_TYPE_BIGIMAGE = 2;
        public static final int E_TYPE_BIGTEXT = 4;
        public static final int E_TYPE_VIEWFLIPPER = 5;


        static final String STYLE_FOLDED = "f";
        static final String STYLE_EXPANDED = "e";

        static final String BIGPICTURE = "bigPicture";
        static final String BANNER = "banner";
        static final String ICON = "icon";
        static final String LARGEICON = "largeIcon";
        static final String SMALLICON = "smallIcon";

        static final String CONTENT_TITLE = "contentTitle";
        static final String CONTENT_TEXT = "contentText";
        static final String SUB_CONTENT_TEXT = "subContentText";
        static final String TICKER = "ticker";

        static final String FLIPPING_ANIMATION = "fa";
        static final String FLIPPING_PERIOD = "fp";
        static final String FLIPPER_EXPANDED = "flip_e";
        static final String FLIPPER_FOLDED = "flip_f";
        static final int MAX_FLIP_COUNT = 10;


        /**
         * Rows follow the folded types in the order of the trailing comments: basic, banner, flip.
         * Only basic needs text keys; banner and flip need none.
         */
        static final String[][] FOLDED_TXT_RES = {
                {CONTENT_TITLE, CONTENT_TEXT, SUB_CONTENT_TEXT},         //basic
                {},                                                      //banner
                {},                                                      //flip
        };

        /**
         * Text keys for each expanded layout. The first row is for none and the second for big
         * image, as the trailing comments mark; the other rows are not labeled.
         */
        static final String[][] EXPANDED_TXT_RES = {
                {},                                                         //none
                {CONTENT_TITLE, CONTENT_TEXT},                              //big image
                {CONTENT_TITLE, CONTENT_TEXT},
                {CONTENT_TITLE, CONTENT_TEXT},
                {}
        };

        /**
         * Image keys for each folded layout: two icons for basic, one banner image, and the folded
         * flipper image.
         */
        static final String[][] FOLDED_IMG_RES = {
                {SMALLICON, LARGEICON},  //basic
                {BANNER},                //banner
                {FLIPPER_FOLDED},        //flip
        };

        static final String[][] EXPANDED_IMG_RES = {
                {},                                    //none
                {SMALLICON, LARGEICON, BIGPICTURE},    //big image
                {SMALLICON, LARGEICON, BIGPICTURE},
                {SMALLICON, LARGEICON},
                {FLIPPER_EXPANDED},
        };

        public static boolean isSupportType(int folded, int expanded) {
            // Checks the folded range 1 to 3 and the expanded set separately. For example, (2, 4)
            // passes, (1, 3) fails because 3 is not an expanded type, and (4, 1) fails on the
            // folded range.
            if ( (folded >= F_TYPE_BASIC && folded <= F_TYPE_VIEWFLIPPER) &&
                    ( expanded == E_TYPE_NONE ||
                            expanded == E_TYPE_BIGTEXT ||
                            expanded == E_TYPE_BIGIMAGE ||
                            expanded == E_TYPE_VIEWFLIPPER )) {
                return true;
            }
            return false;
        }
    }

    public static class Popup {

        public static final int TYPE_TEXT_ONLY = 1;
        public static final int TYPE_IMAGE_ONLY = 2;
        public static final int TYPE_IMAGE_TEXT = 3;
        public static final int TYPE_WEB_VIEW = 4;

        static final String BODY_TEXT = "body";
        static final String BUTTON_TEXT = "text";
        static final String MAIN_IMG = "popupmain";
        static final String WEB = "web";
        /**
         * Rows follow TYPE_TEXT_ONLY through TYPE_WEB_VIEW as commented. The web view type uses
         * the text key WEB, and image-only uses no text key.
         */
        static final String[][] TXT_RES = {
                {BODY_TEXT},   //TYPE_TEXT_ONLY
                {},            //TYPE_IMAGE_ONLY
                {BODY_TEXT},   //TYPE_IMAGE_TEXT
                {WEB},         //TYPE_WEB_VIEW
        };
        static final int MAX_BUTTON_TEXT_LENGTH = 10;
        static final String DISTURB = "disturb";
        static final String POPUP_CONTENTS = "pop";
        static final String BUTTON1 = "btn1";
        static final String BUTTON2 = "btn2";
        static final String[][] IMG_RES = {
                {},                //TYPE_TEXT_ONLY
                {MAIN_IMG},        //TYPE_IMAGE_ONLY
                {MAIN_IMG},        //TYPE_IMAGE_TEXT
                {},                //TYPE_WEB_VIEW
        };


        // style
        static final String STYLE_TYPE = "pop";
        static final String STYLE_BUTTON_ALIGN = "btnalign";
        static final String STYLE_BOTTOM_VISIBLE = "bottom";
        static final String STYLE_CLOSE_BUTTON_VISIBLE = "close";
        static final String STYLE_COLOR = "color";

        static final String COLOR_BACKGROUND = "bg";
        static final String COLOR_BODY_TEXT = "text";
        static final String COLOR_LINE = "line";
        static final String COLOR_BUTTON_TEXT = "btntext";
        static final String COLOR_BOTTOM = "bottom";

        //default
        public static final int DEFAULT_COLOR_BACKGROUND = 0xfffafafa;
        public static final int DEFAULT_COLOR_TEXT = 0xde000000;
        public static final int DEFAULT_COLOR_LINE = 0xffe6e6e6;
        public static final int DEFAULT_COLOR_BUTTON_TEXT = 0xde000000;
        public static final int DEFAULT_COLOR_BOTTOM = 0xfff5f5f5;

        public static boolean isSupportType(int type) {
            if (type >= TYPE_TEXT_ONLY && type <= TYPE_WEB_VIEW) {
                return true;
            }
            return false;
        }
    }

    /**
     * Resolves through the application context, so the result is the same whichever Context is
     * passed. It returns null only for a null context.
     */
    public static String getResDirectory(Context context) {
        if(context == null) {
            return null;
        }
        return context.getApplicationContext().getFilesDir().getPath() + RESOURCE_PATH;
    }
    /**
     * Appends "/" plus contentId. An empty or null contentId returns null rather than the bare
     * root.
     */
    public static String getResDirectory(Context context, String contentId) {
        if(context == null || TextUtils.isEmpty(contentId)) {
            return null;
        }
        return context.getApplicationContext().getFilesDir().getPath() + RESOURCE_PATH + "/" + contentId;
    }


    static String getImgDirectory(Context context, String category) {
        // This null check matters: without it, the base path would be null and concatenation would
        // yield the string "null/img".
        if(context == null || TextUtils.isEmpty(category)) return null;
        return getResDirectory(context, category) + RES_IMAGE_PATH;
    }
    static String getTxtFilePath(Context context, String category) {
        // Builds <filesDir>/ppmt/<category>/txt/text.txt, one fixed text file per category. It
        // returns null for a null context or an empty category.
        if(context == null || TextUtils.isEmpty(category)) return null;
        return getResDirectory(context, category) + RES_TEXT_PATH + "/" + RES_TEXT_FILENAME;
    }
}
