/*
 * Maps the app's "voc" deep links to enum constants and runs the action registered for each one.
 * Each constant holds a category, an authority and a path that form its link, plus flags for
 * public use and for access without a Samsung account. A static block registers every constant in
 * a shared UriMatcher, using its index in values() as the match code, so a link string can be
 * turned back into its constant. perform() first runs canPerformActionLink(), which checks the
 * context, the user-block state and age limits by category, and then doAction(). doAction() builds
 * a Performer from the creator set through setPerformerCreator(), wraps it in an
 * AccountCheckPerformer when the link needs a sign-in, runs it and records the link in Store.
 */
package com.samsung.android.voc.common.actionlink;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ChildAccountUtils;

/**
 * Each constant passes its arguments in the order category, authority, path, isPublic,
 * isLogoutAccess, and a flag left out defaults to false.
 */
public enum ActionUri {

    MAIN_ACTIVITY(Category.None, "view", "main", true, true),
    NORMAL_MAIN_ACTIVITY(Category.None, "view", "normalMain", false, true),
    WITH_MAIN_ACTIVITY(Category.None, "view", "mainWithUrl", false, true),

    COMMUNITY_CATEGORY(Category.Community, "view", "community"),

    // Community
    COMMUNITY(Category.Community, "activity", "community", false, true),
    COMMUNITY_COMPOSER(Category.Community, "activity", "community/composer", true, false),
    COMMUNITY_FREEBOARD(Category.Community, "activity", "community/freeboard", true, true),
    COMMUNITY_DETAIL(Category.Community, "activity", "community/detail", true, false),
    COMMUNITY_SEARCH(Category.Community, "activity", "community/search"),
    COMMUNITY_MYPAGE(Category.Community, "activity", "community/mypage", true, false),
    COMMUNITY_PROFILE_EDIT(Category.Community, "activity", "community/profileedit"),
    COMMUNITY_LITHIUM(Category.Community, "activity", "community/litium"),
    COMMUNITY_BOARD(Category.Community, "activity", "community/board", true, false),
    COMMUNITY_EDITOR_PICKS_LIST(Category.Community, "activity", "community/editorPicksList", true),
    COMMUNITY_BEST_USER_POSTS(Category.Community, "activity", "community/bestUserPosts", true, false),
    COMMUNITY_MODERATOR_TOPICS(Category.Community, "activity", "community/moderatorTopics", true, false),
    COMMUNITY_EVENTS(Category.Community, "activity", "community/events"),
    COMMUNITY_POST_OF_FAVORITES(Category.Community, "activity", "community/postOfFavorites"),
    COMMUNITY_CONTEST_LIST(Category.Community, "activity", "community/contestList", true, false),
    COMMUNITY_CONTEST_DETAIL(Category.Community, "activity", "community/contestDetail", true, false),
    COMMUNITY_CONTEST_POST_DETAIL(Category.Community, "activity", "community/contestPostDetail"),
    COMMUNITY_CONTEST_POSTING(Category.Community, "activity", "community/contestPosting"),
    COMMUNITY_FEED(Category.Community, "activity", "community/feed", true, false),
    COMMUNITY_LIKE_LIST(Category.Community, "activity", "community/likelist"),
    COMMUNITY_WEB(Category.Community, "view", "webCommunity"),
    COMMUNITY_POPUP(Category.Community, "activity", "community/popup", true, false),
    COMMUNITY_MAIN(Category.Community, "activity", "community/main", true),
    MY_PAGE(Category.Community, "view", "MyPage"),
    MY_PAGE_EDIT(Category.Community, "view", "MyPageEdit", true, false),
    MY_PAGE_BADGE_LIST(Category.Community, "view", "MyPageBadgeList", true, false),
    COMMUNITY_MY_PAGE(Category.Community, "activity", "lithium/mypage", true, false),
    COMMUNITY_BADGE_LIST(Category.Community, "activity", "community/badgelist", true, false),
    COMMUNITY_FOLLOWER_LIST(Category.Community, "activity", "community/followerlist"),
    COMMUNITY_FOLLOWING_LIST(Category.Community, "activity", "community/followinglist"),
    COMMUNITY_MY_LEVEL(Category.Community, "activity", "community/myLevel"),
    COMMUNITY_MESSAGE_COMPOSER(Category.Community, "activity", "community/messageComposer"),
    COMMUNITY_MESSAGE_THREADS(Category.Community, "activity", "community/messageThreads"),
    COMMUNITY_MESSAGE_DETAIL(Category.Community, "activity", "community/messageDetail"),
    COMMUNITY_MESSAGE_IGNORED_USERS(Category.Community, "activity", "community/ignoredUsers"),

    // Benefits
    BENEFITS(Category.Benefits, "activity", "loyalty/benefit", true, false),
    CAMPAIGN(Category.Benefits, "activity", "loyalty/campaign", true, false),
    COUPON(Category.Benefits, "activity", "loyalty/coupon"),
    COUPON_VERIFY(Category.Benefits, "activity", "loyalty/couponVerify", true, false),
    COUPON_LIST(Category.Benefits, "activity", "loyalty/couponList", true, false),
    GALAXY_GIFT(Category.Benefits, "activity", "loyalty/galaxyGift", true, false),
    GALAXY_GIFT_VN(Category.Benefits, "activity", "loyalty/galaxyGiftVN", true, false),

    // News and Tips
    NEWS_AND_TIPS_ACTIVITY(Category.NewsAndTips, "view", "newsAndTips", true),
    NEWS_AND_TIPS_DETAIL(Category.NewsAndTips, "view", "newsAndTipsDetail", true),

    // Diagnostic
    DIAGNOSIS_ACTIVITY(Category.Diagnostics, "view", "diagnosis"),
    DIAGNOSIS_ENTRY_PAGE_ACTIVITY(Category.Diagnostics, "view", "diagnosisEntryPage", true, true),
    DIAGNOSIS_GATE_ACTIVITY(Category.Diagnostics, "view", "diagnosisGate", true, false),
    DIAGNOSIS_SETTINGS_STATUS_ACTIVITY(Category.Diagnostics, "view", "settingsStatus", true, false),
    DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY(Category.Diagnostics, "view", "interactiveChecks", true),
    DIAGNOSIS_QUICK_CHECKS_ACTIVITY(Category.Diagnostics, "view", "diagnosisQuickChecks", true),
    OPTIMIZATION(Category.Diagnostics, "view", "optimization"),

    // Ask & Report -> Feedback
    PRODUCT_DETAIL_ACTIVITY(Category.MyProduct, "view", "productDetail"),
    GATE(Category.Feedback, "view", "gate"),
    GATE_ASK(Category.Feedback, "view", "gateAsk", true),
    GATE_ERROR(Category.Feedback, "view", "gateError", true),
    ASK_AND_REPORT(Category.Feedback, "view", "askandreport"),
    ASK(Category.Feedback, "view", "ask"),
    REPORT(Category.Feedback, "view", "report"),
    HISTORY(Category.Feedback, "view", "history", true),
    HISTORY_DETAIL(Category.Feedback, "view", "history/detail", true),

    // FAQ
    SYMPTOM_LIST(Category.Faq, "view", "categories"),
    FAQ_LIST(Category.Faq, "view", "category"),
    FAQ_DETAIL(Category.Faq, "view", "faq", true),

    // Solution
    SOLUTION_DETAIL(Category.Solution, "view", "solution/detail", true),
    SOLUTION_TRENDING(Category.Solution, "view", "solution/trending", true, false),

    // Etc
    CALL_CENTER(Category.None, "view", "callcenter", false, true),
    INBOX_NOTICE(Category.Inbox, "view", "notice", true),
    INBOX_NOTICE_DETAIL(Category.Inbox, "view", "noticeDetail", true),
    INBOX_ACTIVITY(Category.Inbox, "view", "activity", true),
    SEARCH(Category.None, "view", "search"),
    SURVEY(Category.None, "view", "survey", true),
    SURVEY_WEAR_OS_BETA(Category.None, "view", "survey/wearOsBeta", true),

    // Setting
    CONFIG_ACTIVITY(Category.Setting, "view", "setting", true, true),
    BETA_ACTIVITY(Category.Setting, "view", "setting/beta"),
    SEND_LOG_ACTIVITY(Category.Setting, "view", "setting/sendLog", true, false),
    CALLDROP_ACTIVITY(Category.Setting, "view", "setting/calldrop", false, true),
    VERSION_ACTIVITY(Category.Setting, "view", "version", false, true),
    LICENSE_ACTIVITY(Category.Setting, "view", "license", false, true),
    PERMISSION_ACTIVITY(Category.Setting, "view", "permission", false, true),
    CONFIG_MODE_ACTIVITY(Category.Setting, "view", "configMode", false, true),
    DEVELOPER_MODE_ACTIVITY(Category.Setting, "view", "developerMode", false, false),
    NEWS_AND_SPECIAL_OFFERS_ACTIVITY(Category.Setting, "view", "newsAndSpecialOffers"),
    NOTIFICATION_SETTING_ACTIVITY(Category.Setting, "view", "setting/notifications", false, false),
    DIAGNOSTICS_REMINDER_AGREEMENT(Category.Setting, "view", "reminder/agreement/diagnostics", false, false),
    NOTIFICATION_AGREEMENT(Category.Setting, "view", "notification/agreement", false, false),
    FEATURED_CONTENTS_REMINDER_AGREEMENT(Category.Setting, "view", "reminder/agreement/featured_contents", false, false),

    // Contact us
    CONTACT_US_ACTIVITY(Category.ContactUs, "view", "contactUs", true, true),
    CONTACT_US_FAQ(Category.ContactUs, "view", "contactUs/faq"),
    CONTACT_US_SENDFEEDBACK(Category.ContactUs, "view", "contactUs/sendFeedback"),
    CONTACT_US_NOTICE_LIST(Category.ContactUs, "view", "contactUs/noticeList"),
    APP_FEEDBACK(Category.ContactUs, "view", "appFeedback"),

    // Beta
    BETA_MAIN(Category.Beta, "view", "beta/main", true),
    BETA_DETAIL(Category.Beta, "view", "beta/detail", true),
    BETA_NOTICE(Category.Beta, "view", "beta/notice"),
    BETA_NOTICE_DETAIL(Category.Beta, "view", "beta/noticeDetail"),
    BETA_WATCH_DOWNLOAD_LINKS(Category.Beta, "view", "beta/appUpdate"),
    BETA_COMMUNITY(Category.Community, "view", "beta/community"),
    BETA_GOOD_TIPS(Category.Beta, "view", "beta/tips"),
    BETA_GOOD_TIP_DETAIL(Category.Beta, "view", "beta/tipDetail"),
    BETA_SEND_DIAGNOSTIC_DATA(Category.Beta, "view", "beta/sendDiagnosticData"),

    // etc.
    WEB(Category.None, "view", "web"),
    PRE_BOOKING_WEB(Category.PreBooking, "view", "prebookingweb"),
    SERVICE_CENTER_LOCATION(Category.None, "view", "serviceCenterLocation", true),
    REPAIR(Category.None, "view", "repair"),

    // App shortcuts
    APP_SHORTCUT_FEEDBACK_ERROR(Category.None, "view", "appShortcut/gateError", true),
    APP_SHORTCUT_DIAGNOSIS_GATE(Category.Diagnostics, "view", "appShortcut/diagnosisGate", true),
    APP_SHORTCUT_DIAGNOSIS_QUICK_CHECKS(Category.Diagnostics,"view", "appShortcut/diagnosisQuickChecks", true),
    APP_SHORTCUT_NEWS_AND_TIPS(Category.NewsAndTips, "view", "appShortcut/newsAndTips", true),

    // etc.
    USER_BLOCK(Category.None, "view", "userBlock", false, true),
    SMART_TUTOR(Category.None, "view", "smartTutor", true),
    GALAXY_LABS(Category.None, "view", "galaxyLabs"),
    CHAT(Category.None, "activity", "chat"),
    SETTING_APP(Category.Setting, "activity", "setting", false, true),
    INVITE_SAMSUNG_MEMBERS(Category.None,"activity", "sharing", true),
    CALL_CUSTOMER_CENTER(Category.None, "activity", "call", true),
    STOP_RECORDING(Category.None, "activity", "stopRecording", true),
    ENABLE_WEBVIEW(Category.None, "view", "enableWebView"),
    WARRANTY_CARE(Category.WarrantyCare, "view", "warrantycare", true),
    WARRANTY_CARE_FAQ_LIST(Category.WarrantyCare, "view", "warrantycareFaqList"),
    WARRANTY_CARE_FAQ_DETAIL(Category.WarrantyCare, "view", "warrantycareFaqDetail"),
    /**
     * doAction() uses this constant's performer when the chosen constant has no creator set, so
     * its creator acts as the shared fallback.
     */
    GENERAL(Category.None, "", ""),
    /**
     * doAction() compares against this constant by identity, and only this one skips the
     * account-check wrapping.
     */
    GENERAL_ALLOW_WITHOUT_SA(Category.None, "view", "generalAllowWithoutSA"),
    TWA_CLOSE(Category.None, "view", "twaClose", true),
    CONFIG_CHANGE(Category.None, "view", "configChange", true),
    NEWS_AND_TIPS_LIST(Category.NewsAndTips, "view", "NewsnTipsList", true),
    MY_FILES(Category.None, "view", "myfiles"),

    // Links of the other versions' callers
    COMMUNITY_NO_ACTION(Category.Community, "activity", "community/noAction"),
    COMMUNITY_RECOMMENDED_LIST(Category.Community, "activity", "community/recommendedList"),
    SA_MY_PAGE(Category.Community, "activity", "sa/mypage"),
    COUPON_HISTORY(Category.Benefits, "activity", "loyalty/history"),
    MEMBERSHIP(Category.Benefits, "activity", "loyalty/membership"),
    MYSAMSUNG(Category.Benefits, "activity", "loyalty/mysamsung"),
    BENEFIT_WEB(Category.Benefits, "view", "benefitWeb"),
    GALAXY_ENTERTAINER(Category.Benefits, "activity", "loyalty/galaxyEntertainer"),
    NEWS_AND_TIPS_FAVORITE_LIST(Category.NewsAndTips, "view", "newsAndTipsFavoriteList"),
    UNUSED_APPS_ACTIVITY(Category.Diagnostics, "view", "unusedApps"),
    RECOMMENDED_SETTINGS_ACTIVITY(Category.Diagnostics, "view", "recommendedSettings"),
    RAMDISK_OPTIMIZATION_ACTIVITY(Category.Diagnostics, "view", "ramDiskOptimization"),
    MY_PRODUCT_REGISTER(Category.MyProduct, "view", "myproduct/register"),
    MY_PRODUCT_TYPE_SELECT(Category.MyProduct, "view", "myproduct/register/productTypeSelect"),
    MY_PRODUCT_REGISTER_MANUAL(Category.MyProduct, "view", "myproduct/register/manual"),
    MY_PRODUCT_REGISTER_WIFI(Category.MyProduct, "view", "myproduct/register/wifi"),
    MY_PRODUCT_REGISTER_WARRANTY(Category.MyProduct, "view", "myproduct/register/warranty"),
    MY_PRODUCT_POP_PREVIEW(Category.MyProduct, "view", "myproduct/pop/preview"),
    PRE_BOOKING_BOOK(Category.PreBooking, "view", "prebooking/book"),
    PRE_BOOKING_BOOK_DETAIL(Category.PreBooking, "view", "prebooking/detail"),
    PRE_BOOKING_EDIT(Category.PreBooking, "view", "prebooking/edit"),
    REPAIR_REQUEST(Category.None, "view", "repair_request"),
    SERVICE_HISTORY_DETAIL(Category.None, "view", "service_history/detail"),
    SERVICE_TRACKING(Category.None, "view", "serviceTracking"),
    PRODUCTS_CATALOGUE(Category.MyProduct, "activity", "products"),
    PRODUCTS_CATALOGUE_DETAIL(Category.MyProduct, "activity", "products/detail"),
    GATE_OPINION(Category.Feedback, "view", "gateOpinion"),
    OPINION(Category.Feedback, "view", "opinion"),
    INTERNAL_VOC(Category.Feedback, "view", "internalVoc"),
    RETAIL_VOC(Category.Feedback, "view", "retailVoc"),
    ASK_AND_REPORT_NO_ACTION(Category.Feedback, "view", "askandreport/noAction"),
    /**
     * Shares authority and path with SYMPTOM_LIST. Both are added to the matcher with the same
     * authority and path, so a link can resolve to only one of them; adding or reordering such
     * constants changes which one from() returns.
     */
    CATEGORIES(Category.Faq, "view", "categories"),
    CATEGORY(Category.Faq, "view", "category"),
    PROBLEM(Category.Faq, "view", "problem"),
    FAQ(Category.Faq, "view", "faq"),
    INBOX_LIST(Category.Inbox, "view", "inboxList"),
    INBOX_DETAIL(Category.Inbox, "view", "inboxDetail"),
    NOTIFICATION_ACTIVITY(Category.Setting, "view", "setting/notification"),
    LEAVE_SERVICE_ACTIVITY(Category.Setting, "view", "leaveService"),
    RESTART_HISTORY(Category.None, "view", "restartHistory"),
    OS_BETA_MAIN_ACTIVITY(Category.Beta, "view", "osBetaMain"),
    OS_BETA_SIGN_UP_INTRO_ACTIVITY(Category.Beta, "view", "osBetaSignUpIntroFragment"),
    OS_BETA_SIGN_UP_ACTIVITY(Category.Beta, "view", "osBetaSignUp"),
    OS_BETA_WITHDRAWAL(Category.Beta, "view", "osBetaWithdrawal"),
    OS_BETA_COMMUNITY(Category.Community, "view", "osBetaCommunity"),
    OS_BETA_NOTICE_ACTIVITY(Category.Beta, "view", "betanotice"),
    OS_BETA_FEEDBACK(Category.Beta, "view", "osBetaFeedback"),
    CONTACT_US_HELP_WEB(Category.ContactUs, "view", "contactUs/helpWeb"),
    APP_SHORTCUT_FEEDBACK_GATE(Category.None, "view", "appShortcut/gate", true),
    MORE_SERVICES_ACTIVITY(Category.None, "view", "moreServices"),
    SOFTWARE_UPDATE(Category.None, "view", "softwareUpdate");

    /**
     * canPerformActionLink() checks only Community and Benefits for age limits, and a link that
     * matches no constant is treated as None.
     */
    public enum Category {
        None,
        Benefits,
        Community,
        ContactUs,
        Diagnostics,
        Faq,
        Feedback,
        Inbox,
        MyProduct,
        NewsAndTips,
        Beta,
        PreBooking,
        Setting,
        Solution,
        WarrantyCare
    }

    /**
     * doAction() saves each link it has run here, after its performer returns.
     */
    public static final ActionUriStore Store = new ActionUriStore();
    private static final String TAG = "ActionUri";
    /**
     * Only REPAIR is in this set. shouldLaunchWithMain() looks up from()'s result here, so an
     * unmatched link, which gives null, is never found.
     */
    private static final Set<ActionUri> LAUNCH_WITH_MAIN = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            REPAIR
    )));
    /**
     * restartApp() fires this action, limited to this package, to start the app again.
     */
    public static final String ACTION_RESTART = "com.samsung.android.voc.action.ACTION_RESTART";
    /**
     * Enum constants are built before the other static fields, so this array and the matcher exist
     * only after every constructor has run. The constructors therefore must not touch them.
     */
    private static final ActionUri[] uris = values();
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Caches performers by matcher code for getPerformer(). doAction() does not read this cache,
     * and it is shared by every constant.
     */
    private static final Map<Integer, Performer> performers = new HashMap<>();

    static {

        // The loop index equals the constant's ordinal, so from() can index uris with the matched
        // code directly. Reordering constants changes the codes, and with them the keys of the
        // performers cache.
        for (int i = 0, n = uris.length; i < n; ++i) {
            uriMatcher.addURI(uris[i].authority, uris[i].path, i);
        }
    }

    /**
     * Drops every cached performer, so the next getPerformer() call builds a new one from the
     * creators currently set.
     */
    public static void clearCache() {
        performers.clear();
    }

    public static boolean containsUri(String uriString, ActionUri uri) {
        return stringContainsUri(uriString, uri);
    }

    public static String build(String scheme, String authority, String path) {
        return new Uri.Builder().scheme(scheme).authority(authority).path(path).toString();
    }

    /**
     * Runs the checks that perform() needs before doAction(). A false result means the caller must
     * not run the link. In the user-block and age-limit cases this method has already shown
     * something to the user.
     */
    public static boolean canPerformActionLink(Context context, String actionLinkUri) {
        if (context == null || TextUtils.isEmpty(actionLinkUri)) {
            Log.d(TAG, "The context is null or the actionLinkUri is empty.");
            return false;
        }

        // A context that cannot be traced to an Activity passes this check; only an Activity that
        // is finishing or destroyed stops the link.
        Activity activity = ViewUtils.scanForActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            Log.d(TAG, "The activity is not available any more.");
            return false;
        }

        // This calls doAction() directly rather than perform(), so the block screen opens without
        // going through these checks again, which would otherwise land back in this branch. The
        // check on UserBlockActivity keeps the block screen itself from being redirected.
        if (UserBlockActivity.isBlock() && !(context instanceof UserBlockActivity)) {
            Log.d(TAG, "UserBlockActivity is running");
            USER_BLOCK.doAction(context, USER_BLOCK.toString(), null);
            return false;
        }

        // The account data is read before the category is known, so it is fetched even for links
        // that need no age check.
        AccountData accountData = ((SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)).getData();
        ActionUri uri = ActionUri.from(actionLinkUri);
        // An unknown link has no constant and falls into None, which skips both age checks below.
        Category category = uri == null? Category.None : uri.category;
        if (category == Category.Community && ChildAccountUtils.isCommunityAgeRestricted(context, accountData)) {
            ToastUtil.show(context, R.string.community_not_old_enough, Toast.LENGTH_LONG);
            return false;
        }
        if (category == Category.Benefits && ChildAccountUtils.isBenefitAgeRestricted(context, accountData)) {
            ToastUtil.show(context, R.string.benefit_not_old_enough, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Runs this constant's own link with no extras; the chain ends in perform(Context, String,
     * Bundle) with a null link, which then uses toString().
     */
    public void perform(Context context) {
        perform(context, null);
    }

    public void perform(Context context, Bundle extra) {
        perform(context, null, extra);
    }

    /**
     * Runs the performer without the checks in canPerformActionLink(). perform() and the
     * user-block redirect are the two callers.
     */
    private void doAction(Context context, String actionLinkUri, Bundle extra) {
        // Activity is itself a ContextWrapper, so most contexts are traced to their Activity here.
        // If none is found the result is null and the method returns without acting.
        if (context instanceof ContextWrapper) {
            context = ViewUtils.scanForActivity(context);
        }

        if (context == null) {
            return;
        }

        // A constant without a creator returns null, so the GENERAL fallback is tried. If GENERAL
        // also has no creator, nothing runs and nothing is saved.
        Performer performer = createPerformer();
        if (performer == null) {
            performer = GENERAL.createPerformer();
        }
        if (performer == null) {
            return;
        }
        // Unlike getPerformer(), this builds a fresh performer on each call and never reads or
        // fills the performers cache.
        boolean allowWithoutSA = this == GENERAL_ALLOW_WITHOUT_SA;
        performer = convertToAccountCheckPerformerIfNeeded(performer, actionLinkUri, allowWithoutSA);
        Log.d(TAG, "Perform the ActionUri, allowWithoutSA: " + allowWithoutSA + ", actionLinkUri = " + actionLinkUri + ", performer = " +  performer);
        performer.doAction(context, actionLinkUri, extra);
        // The link is saved only after the performer has been called. An exception thrown by the
        // performer skips the save.
        Store.save(context, actionLinkUri, extra, false);
    }

    public static void restartApp(Context context) {
        restartApp(context, null);
    }
    /**
     * Restarts the app through ACTION_RESTART, adding the given extras to the restart intent when
     * they are not null.
     */
    public static void restartApp(Context context, Bundle extra) {
        Intent intent = new Intent(ACTION_RESTART);
        intent.setPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK makes the restart intent start a fresh task in place
        // of the current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // The result is set to RESULT_CANCELED before finishAffinity(), so a caller waiting on
        // this activity gets a cancel result.
        Activity activity = ViewUtils.scanForActivity(context);
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED, null);
            activity.finishAffinity();
        }
        context.startActivity(intent);
        // Ends the process, so startActivity() must come before it, and no code after this call
        // ever runs.
        System.exit(0);
    }

    @Nullable public static ActionUri from(String actionLinkUri) {
        int code = uriMatcher.match(Uri.parse(actionLinkUri));
        return (code != UriMatcher.NO_MATCH)? uris[code] : null;
    }

    @Nullable
    public static Performer getPerformer(String actionLinkUri) {
        return getPerformer(actionLinkUri, false);
    }

    @Nullable
    public static Performer getPerformer(String actionLinkUri, boolean allowWithoutSA) {
        int code = uriMatcher.match(Uri.parse(actionLinkUri));
        Performer performer = null;
        if (code != UriMatcher.NO_MATCH) {
            performer = performers.get(code);
            if (performer == null) {
                performer = uris[code].createPerformer();
            }
            // needCovertToAccountCheckPerformer() returns false for an AccountCheckPerformer, so a
            // cached wrapper is never wrapped a second time.
            performer = convertToAccountCheckPerformerIfNeeded(performer, actionLinkUri, allowWithoutSA);
            if (performer != null) {
                performers.put(code, performer);
            }
        }
        return performer;
    }

    /**
     * The performer is returned unchanged when allowWithoutSA is true, when it is null, or when
     * the link needs no sign-in.
     */
    private static Performer convertToAccountCheckPerformerIfNeeded(Performer performer, String actionLinkUri, boolean allowWithoutSA) {
        if (!allowWithoutSA && needCovertToAccountCheckPerformer(performer, actionLinkUri)) {
            performer = new AccountCheckPerformer(performer);
        }
        return performer;
    }

    public static boolean isDefinedDeepLink(String actionLinkUri) {
        Uri uri = Uri.parse(actionLinkUri);
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }

    public static boolean isPublicDeepLink(String actionLinkUri) {
        Uri uri = Uri.parse(actionLinkUri);
        int code = uriMatcher.match(uri);
        return (code == UriMatcher.NO_MATCH)? !"voc".equals(uri.getScheme()) : uris[code].isPublic();
    }

    private static boolean stringContainsUri(String uriString, ActionUri uri) {
        return uriString.contains(uri.toString());
    }

    /**
     * Returns false for a null performer or one that is already an AccountCheckPerformer.
     * Otherwise the result is shouldSamsungAccountLogin() for the link.
     */
    public static boolean needCovertToAccountCheckPerformer(Performer performer, String actionLinkUri) {
        if (performer == null) {
            return false;
        }
        if (performer instanceof AccountCheckPerformer) {
            return false;
        }
        return shouldSamsungAccountLogin(actionLinkUri);
    }

    /**
     * A null link gives false before any parsing. Otherwise the result is true only when the link
     * needs an account and ChildAccountUtils reports the user as not signed in.
     */
    public static boolean needSignIn(Context context, String actionLinkUri) {
        if (actionLinkUri == null) {
            return false;
        }
        return shouldSamsungAccountLogin(actionLinkUri) && !ChildAccountUtils.isSignedIn(context);
    }

    /**
     * Because from() returns null for unknown links and the set holds only REPAIR, this is true
     * only for links that match REPAIR.
     */
    public static boolean shouldLaunchWithMain(String actionLinkUri) {
        return LAUNCH_WITH_MAIN.contains(from(actionLinkUri));
    }

    /**
     * Decides whether a link needs a Samsung account login, going by the scheme, a match in the
     * matcher and the isLogoutAccess flag.
     */
    public static boolean shouldSamsungAccountLogin(String actionLinkUri) {
        Uri uri = Uri.parse(actionLinkUri);
        // Links with this scheme always need an account, whatever their authority or path.
        if ("samsungrewards".equals(uri.getScheme())) {
            return true;
        }
        int code = uriMatcher.match(uri);
        // A matched link needs a login unless its constant allows logged-out access. An unmatched
        // "voc" link needs none, while an unmatched link with any other scheme, such as "https",
        // does.
        return !(code == UriMatcher.NO_MATCH ? "voc".equals(uri.getScheme()) : uris[code].isLogoutAccess());
    }

    private final String authority;
    private final String path;
    private final String fullPath;
    private final Category category;
    /**
     * Mutable state on a shared enum constant: until setPerformerCreator() is called,
     * createPerformer() returns null. The last creator set replaces the earlier one for the whole
     * process.
     */
    private PerformerCreator performerCreator = null;
    private final boolean isLogoutAccess;
    private final boolean isPublic;

    /**
     * Three-argument form: the link is neither public nor open without an account.
     */
    ActionUri(Category category, String authority, String path) {
        this(category, authority, path, false, false);
    }

    /**
     * Sets only the public flag; logged-out access stays false.
     */
    ActionUri(Category category, String authority, String path, boolean isPublic) {
        this(category, authority, path, isPublic, false);
    }

    ActionUri(Category category, String authority, String path, boolean isPublic, boolean isLogoutAccess) {
        this.authority = authority;
        this.path = path;
        this.category = category;
        // build() is a static method that uses only Uri.Builder, so it is usable here while the
        // enum's static fields are still null.
        this.fullPath = build("voc", authority, path);
        this.performerCreator = null;
        this.isPublic = isPublic;
        this.isLogoutAccess = isLogoutAccess;
    }

    /**
     * Each call asks the creator for a performer. Caching happens only in getPerformer(), not
     * here.
     */
    public Performer createPerformer() {
        return performerCreator == null? null : performerCreator.create();
    }

    @Override
    public String toString() {
        return fullPath;
    }

    public final String getAuthority() {
        return authority;
    }

    public final String getPath() {
        return path;
    }

    public boolean isLogoutAccess() {
        return isLogoutAccess;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * Passing null clears the creator, after which createPerformer() returns null again.
     */
    public void setPerformerCreator(PerformerCreator performerCreator) {
        this.performerCreator = performerCreator;
    }

    /**
     * Entry point that checks first and then runs. A null link falls back to this constant's own
     * link, while a given link is checked and run as given, query included.
     */
    public void perform(Context context, String actionLinkUri, Bundle extra) {
        if (actionLinkUri == null) {
            actionLinkUri = toString();
        }

        // When the check fails, doAction() and Store.save() are both skipped.
        if (!canPerformActionLink(context, actionLinkUri)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLinkUri);
            return;
        }

        doAction(context, actionLinkUri, extra);
    }
}
