/*
 * Routes an action-link string to an in-app screen, an external app or a system action. The link
 * is trimmed and parsed as a URI, then matched against a static UriMatcher table whose codes index
 * a SparseArray of Performer objects filled once at class load. On a miss, a nested switch on
 * scheme, host and the path without its leading slash picks a branch. Each branch builds an
 * Intent, often merging query parameters into the caller's Bundle, and starts it; several branches
 * rewrite the link and call the dispatcher again. While the user is blocked, every dispatch shows
 * the block screen instead.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.loyalty.LoyaltyPerformerFactory;
import com.samsung.android.rewards.sdk.SamsungRewards;
import com.samsung.android.voc.Home.HomeActivity;
import com.samsung.android.voc.category.CategoryActivity;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.community.mypage.BadgeListActivity;
import com.samsung.android.voc.community.mypage.CommunityMyPageActivity;
import com.samsung.android.voc.community.mypage.SamsungAccountMyPageActivity;
import com.samsung.android.voc.composer.ComposerDataProvider;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.composer.ReportActivity;
import com.samsung.android.voc.composer.gate.BundleKey;
import com.samsung.android.voc.composer.gate.GateFragment;
import com.samsung.android.voc.config.CallDropActivity;
import com.samsung.android.voc.config.ConfigActivity;
import com.samsung.android.voc.config.NotificationActivity;
import com.samsung.android.voc.config.SendLogSettingActivity;
import com.samsung.android.voc.contactus.ContactUsActivity;
import com.samsung.android.voc.contactus.ContactUsFaqActivity;
import com.samsung.android.voc.contactus.ContactUsFragment;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.diagnosis.auto.AutoCheckupActivity;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.hardware.gate.GateActivity;
import com.samsung.android.voc.diagnosis.optimization.RamDiskOptimizationActivity;
import com.samsung.android.voc.diagnosis.optimization.UnusedAppsActivity;
import com.samsung.android.voc.faq.FaqActivity;
import com.samsung.android.voc.history.HistoryActivity;
import com.samsung.android.voc.history.HistoryDataProvider;
import com.samsung.android.voc.history.HistoryDetailActivity;
import com.samsung.android.voc.inbox.InboxTabActivity;
import com.samsung.android.voc.inbox.notice.NoticeActivity;
import com.samsung.android.voc.inbox.notice.NoticeDetailActivity;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.license.LicenseActivity;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.booking.book.PreBookingActivity;
import com.samsung.android.voc.myproduct.booking.detail.PreBookingDetailActivity;
import com.samsung.android.voc.myproduct.booking.history.PreBookingHistoryActivity;
import com.samsung.android.voc.myproduct.detail.ProductDetailActivity;
import com.samsung.android.voc.myproduct.list.MyProductsListActivity;
import com.samsung.android.voc.myproduct.pop.preview.PopPreviewActivity;
import com.samsung.android.voc.myproduct.register.ProductRegisterActivity;
import com.samsung.android.voc.myproduct.tracking.RepairRequestActivity;
import com.samsung.android.voc.myproduct.tracking.ServiceHistoryActivity;
import com.samsung.android.voc.myproduct.tracking.ServiceHistoryDetailActivity;
import com.samsung.android.voc.newsandtips.OpenType;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsActivity;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsDetailActivity;
import com.samsung.android.voc.newsandtips.vo.Articles;
import com.samsung.android.voc.osbeta.OSBetaCommunityActivity;
import com.samsung.android.voc.osbeta.OSBetaMainActivity;
import com.samsung.android.voc.osbeta.OSBetaSignUpActivity;
import com.samsung.android.voc.osbeta.OSBetaSignUpIntroActivity;
import com.samsung.android.voc.osbeta.OSBetaWithdrawalActivity;
import com.samsung.android.voc.problem.ProblemActivity;
import com.samsung.android.voc.search.SearchActivity;
import com.samsung.android.voc.setting.RecommendedSettingsActivity;
import com.samsung.android.voc.setting.permission.PermissionActivity;
import com.samsung.android.voc.support.smarttutor.SmartTutorActivity;
import com.samsung.android.voc.version.VersionActivity;
import com.samsung.android.voc.web.WebActivity;
import com.samsung.android.voc.web.community.WebCommunityActivity;
import com.samsung.android.voc.web.enumeration.WebFragParam;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link ActionLink}를 처리하는 클래스.<br>
 * 이 클래스의 메소드를 호출하여 {@link ActionLinkManager}를 사용할 수 있다.
 *
 */

public class ActionLinkManager {
    /**
     * Log tag shared by the dispatch methods, the helpers and both nested performers, so every log
     * line from link handling is filtered under one name.
     */
    private static final String _TAG = ActionLinkManager.class.getSimpleName();

    /**
     * Every member is static, so there is nothing to construct; a private constructor keeps
     * callers from creating instances of a class that holds only shared tables and methods.
     */
    private ActionLinkManager() {
        // Not used
    }

    /**
     * Created with NO_MATCH as its root code, so match() returns NO_MATCH for any URI that no
     * registered pattern covers. It is filled only through addLink in the static block and read by
     * performActionLinkContext on every dispatch.
     */
    static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * One Performer per registered link, keyed by the ActionLink ordinal. The initial capacity is
     * the number of enum constants because each constant can own at most one entry; links handled
     * only by the switch below have no entry here.
     */
    static final SparseArray<Performer> uriMap = new SparseArray<>(ActionLink.values().length);

    static {
        // Runs once when the class loads. Both tables are declared earlier in the source, so they
        // already exist when this block fills them. The factory calls further down also run here,
        // and an exception from any of them fails class initialisation, after which the class
        // cannot be used. A link registered in this block is handled by its Performer and never
        // reaches the switch in performActionLinkContext.
        addLink(uriMatcher, ActionLink.CONFIG_ACTIVITY, uriMap, new BundleActivityPerformer(ConfigActivity.class));
        addLink(uriMatcher, ActionLink.VERSION_ACTIVITY, uriMap, new BundleActivityPerformer(VersionActivity.class));
        addLink(uriMatcher, ActionLink.LICENSE_ACTIVITY, uriMap, new BundleActivityPerformer(LicenseActivity.class));
        addLink(uriMatcher, ActionLink.UNUSED_APPS_ACTIVITY, uriMap, new BundleActivityPerformer(UnusedAppsActivity.class));
        addLink(uriMatcher, ActionLink.RECOMMENDED_SETTINGS_ACTIVITY, uriMap, new BundleActivityPerformer(RecommendedSettingsActivity.class));
        addLink(uriMatcher, ActionLink.DIAGNOSIS_ACTIVITY, uriMap, new BundleActivityPerformer(DiagnosisActivity.class));
        addLink(uriMatcher, ActionLink.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY, uriMap, new BundleActivityPerformer(GateActivity.class));
        addLink(uriMatcher, ActionLink.DIAGNOSIS_GATE_ACTIVITY, uriMap, new BundleActivityPerformer(com.samsung.android.voc.diagnosis.MainActivity.class));
        addLink(uriMatcher, ActionLink.DIAGNOSIS_QUICK_CHECKS_ACTIVITY, uriMap, new BundleActivityPerformer(AutoCheckupActivity.class));
        addLink(uriMatcher, ActionLink.RAMDISK_OPTIMIZATION_ACTIVITY, uriMap, new BundleActivityPerformer(RamDiskOptimizationActivity.class));
        addLink(uriMatcher, ActionLink.NOTIFICATION_ACTIVITY, uriMap, new BundleActivityPerformer(NotificationActivity.class));
        addLink(uriMatcher, ActionLink.SEND_LOG_ACTIVITY, uriMap, new BundleActivityPerformer(SendLogSettingActivity.class));
        addLink(uriMatcher, ActionLink.CALLDROP_ACTIVITY, uriMap, new BundleActivityPerformer(CallDropActivity.class));

        // Opens the launcher activity of another installed package instead of a screen of this
        // app; that performer ignores both the link's query parameters and the bundle.
        addLink(uriMatcher, ActionLink.MY_FILES, uriMap, new ExternalActivityPerformer("com.sec.android.app.myfiles"));

        // My Product
        addLink(uriMatcher, ActionLink.MY_PRODUCT_REGISTER, uriMap, new BundleActivityPerformer(ProductRegisterActivity.class, true));
        // The registration just above passes true, so the product register screen opens only after
        // precheckAccountState succeeds when the caller is an Activity. Every other
        // BundleActivityPerformer in this block uses the one-argument constructor and skips the
        // account check.
        addLink(uriMatcher, ActionLink.MY_PRODUCT_POP_PREVIEW, uriMap, new BundleActivityPerformer(PopPreviewActivity.class));

        //Pre-Booking
        addLink(uriMatcher, ActionLink.PRE_BOOKING_BOOK, uriMap, new BundleActivityPerformer(PreBookingActivity.class));
        // Pre-booking screens open through the generic performer, which copies each query
        // parameter of the link into the bundle as a string before starting the activity.
        addLink(uriMatcher, ActionLink.PRE_BOOKING_BOOK_DETAIL, uriMap, new BundleActivityPerformer(PreBookingDetailActivity.class));
        addLink(uriMatcher, ActionLink.PRE_BOOKING_BOOK_HISTORY, uriMap, new BundleActivityPerformer(PreBookingHistoryActivity.class));

        //Repair Request
        addLink(uriMatcher, ActionLink.REPAIR_REQUEST, uriMap, new BundleActivityPerformer(RepairRequestActivity.class));
        // Service history and its detail screen receive their ids, if any, as string extras copied
        // from the query by BundleActivityPerformer, not as parsed numbers.
        addLink(uriMatcher, ActionLink.SERVICE_HISTORY, uriMap, new BundleActivityPerformer(ServiceHistoryActivity.class));
        addLink(uriMatcher, ActionLink.SERVICE_HISTORY_DETAIL, uriMap, new BundleActivityPerformer(ServiceHistoryDetailActivity.class));
        addLink(uriMatcher, ActionLink.OS_BETA_COMMUNITY, uriMap, new BundleActivityPerformer(OSBetaCommunityActivity.class));

        // Samsung Rewards
        addLink(uriMatcher, ActionLink.BENEFITS, uriMap, LoyaltyPerformerFactory.getBenefitsPerformer());
        // These links take their Performer from the loyalty factory rather than from a
        // BundleActivityPerformer, so how the link text and the bundle are used is decided by the
        // returned object, not by code in this class.
        addLink(uriMatcher, ActionLink.MY_BENEFIT, uriMap, LoyaltyPerformerFactory.getMyBenefitsPerformer());
        addLink(uriMatcher, ActionLink.COUPON, uriMap, LoyaltyPerformerFactory.getCouponPerformer());
        addLink(uriMatcher, ActionLink.COUPON_HISTORY, uriMap, LoyaltyPerformerFactory.getCouponHistoryPerformer());
        addLink(uriMatcher, ActionLink.PRE_PURCHASE, uriMap, LoyaltyPerformerFactory.getPrePurchasePerformer());
        addLink(uriMatcher, ActionLink.PURCHASE, uriMap, LoyaltyPerformerFactory.getPurchasePerformer());
        addLink(uriMatcher, ActionLink.MEMBERSHIP, uriMap, LoyaltyPerformerFactory.getMembershipPerformer());
        addLink(uriMatcher, ActionLink.MYSAMSUNG, uriMap, LoyaltyPerformerFactory.getMySamsungWebViewPerformer());

        // Community
        addLink(uriMatcher, ActionLink.COMMUNITY_MY_PAGE, uriMap, new BundleActivityPerformer(CommunityMyPageActivity.class));
        // Two my-page screens open through the generic performer without an account precheck; the
        // MyPage branch of the switch re-dispatches the SA_MY_PAGE link to reach the second one.
        addLink(uriMatcher, ActionLink.SA_MY_PAGE, uriMap, new BundleActivityPerformer(SamsungAccountMyPageActivity.class));
        // Community links get their performers from the community factory; each factory method is
        // called once here and the result is kept for the life of the process.
        addLink(uriMatcher, ActionLink.COMMUNITY, uriMap, CommunityPerformerFactory.getCommunityPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_COMPOSER, uriMap, CommunityPerformerFactory.getComposerPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_FREEBOARD, uriMap, CommunityPerformerFactory.getFreeboardPerfomer());
        addLink(uriMatcher, ActionLink.COMMUNITY_DETAIL, uriMap, CommunityPerformerFactory.getDetailPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_SEARCH, uriMap, CommunityPerformerFactory.getSearchPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_MYPAGE, uriMap, CommunityPerformerFactory.getMyPagePerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_PROFILE_EDIT, uriMap, CommunityPerformerFactory.getProfileEditPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_BOARD, uriMap, CommunityPerformerFactory.getBoardPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_LITIUM, uriMap, CommunityPerformerFactory.getLitiumPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_FOLLOWER_LIST, uriMap, CommunityPerformerFactory.getFollowerListPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_FOLLOWING_LIST, uriMap, CommunityPerformerFactory.getFollowingListPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_LIKE_LIST, uriMap, CommunityPerformerFactory.getLikeListPerformer());
        addLink(uriMatcher, ActionLink.COMMUNITY_BADGE_LIST, uriMap, new BundleActivityPerformer(BadgeListActivity.class));
        // The popup link gets its performer from the same getBoardPerformer factory method as
        // COMMUNITY_BOARD, so both links behave alike while keeping separate keys in uriMap.
        addLink(uriMatcher, ActionLink.COMMUNITY_POPUP, uriMap, CommunityPerformerFactory.getBoardPerformer());

        // Event
        addLink(uriMatcher, ActionLink.PRODUCTS_CATALOGUE, uriMap, LoyaltyPerformerFactory.getProductsCataloguePerformer());
        // Catalogue links listed under the event group still come from the loyalty factory, like
        // the rewards entries above.
        addLink(uriMatcher, ActionLink.PRODUCTS_CATALOGUE_DETAIL, uriMap, LoyaltyPerformerFactory.getProductsCatalogueDetailPerformer());

        // News And Tips
        addLink(uriMatcher, ActionLink.NEWS_AND_TIPS_LIST, uriMap, new BundleActivityPerformer(NewsAndTipsActivity.class));
    }

    /**
     * Registers one link in both tables. The enum adds its own URI pattern to the matcher, and the
     * performer is stored under the enum's ordinal. performActionLinkContext looks up uriMap with
     * the code returned by match(), so the code that addUri registers must equal the ordinal for
     * the performer to be found.
     */
    static void addLink(UriMatcher uriMatcher, ActionLink actionLink, SparseArray<Performer> performerMap, Performer performer) {
        // Registration happens first so the matcher knows the pattern even if the performer turns
        // out to be null; a null performer makes the dispatcher fall through to the switch.
        actionLink.addUri(uriMatcher);
        // append is cheapest when keys arrive in increasing order and otherwise inserts in sorted
        // position; a repeated ordinal replaces the earlier performer.
        performerMap.append(actionLink.ordinal(), performer);
    }

    /**
     * Perform an action designated by action Link
     *
     * @param activity   activity instance
     * @param actionLink parameter of URI
     */
    public static void performActionLink(Activity activity, String actionLink) {
        // Convenience form with no bundle; the same Activity checks as the three-argument form
        // apply, and branches that need a bundle create a fresh one.
        performActionLink(activity, actionLink, null);
    }

    /**
     * Perform an action designated by action Link
     *
     * @param activity   activity instance
     * @param actionLink parameter of URI
     * @param bundle     bundle, if you have
     */
    public static void performActionLink(Activity activity, String actionLink, Bundle bundle) {
        // Refuses to start anything from an Activity that is finishing or already destroyed, as
        // well as for a null or empty link; in each case the call is logged and nothing else
        // happens.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || TextUtils.isEmpty(actionLink)) {
            Log.d(_TAG, "[performActionLink] context is null or actionLink is empty");
            return;
        }
        // Past the Activity checks, the Activity is passed on only as a Context, so the rest of
        // the dispatch is the same one used by callers that have no Activity.
        performActionLinkContext(activity, actionLink, bundle);
    }

    /**
     * Perform an action designated by action Link
     *
     * @param context    context
     * @param actionLink parameter of URI
     */
    public static void performActionLinkContext(Context context, String actionLink) {
        // Same dispatch without a bundle; branches that write extras allocate their own Bundle
        // when none is given.
        performActionLinkContext(context, actionLink, null);
    }

    /**
     * Perform an action designated by action Link
     *
     * @param context    context
     * @param actionLink parameter of URI
     * @param bundle     bundle, if you have
     */
    public static void performActionLinkContext(Context context, String actionLink, Bundle bundle) {
        // Entry point for every dispatch, including the recursive calls made by branches that
        // rewrite a link. A null context or an empty link is logged and dropped before any
        // parsing.
        if (context == null || TextUtils.isEmpty(actionLink)) {
            Log.d(_TAG, "[performActionLinkContext] context is null or actionLink is empty");
            return;
        }

        // UserBlock 상태이면 UserBlockActivity를 띄운다.
        if (UserBlockActivity.isBlock() && !(context instanceof UserBlockActivity)) {
            // While blocked, the requested link is dropped and the block screen is shown instead.
            // The instanceof test keeps the block screen from relaunching itself when it
            // dispatches a link of its own.
            Log.d(_TAG, "UserBlockActivity is running");

            // Started from the application object, which is not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed from here.
            Intent i = new Intent(VocApplication.getVocApplication(), UserBlockActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VocApplication.getVocApplication().startActivity(i);
            return;
        }

        // Logged before parsing so every attempted dispatch, including recursive rewrites, appears
        // once in the log.
        Log.d(_TAG, "performActionLink, actionLink=" + actionLink);
        // Only the parse uses the trimmed text; performers and the scheme-specific branches below
        // receive actionLink exactly as passed, including any surrounding whitespace.
        Uri uri = Uri.parse(actionLink.trim());
        if (uri == null) {
            return;
        }

        // The table has priority: a link registered in the static block never reaches the switch
        // below. A match code with no uriMap entry yields null and also falls through to the
        // switch.
        int matched = uriMatcher.match(uri);
        if (matched != UriMatcher.NO_MATCH) {
            // Looked up by the match code, which addLink stored as the enum ordinal.
            Performer performer = uriMap.get(matched);
            if (performer != null) {
                // The performer gets the original, untrimmed link and the caller's bundle
                // unchanged; whatever it does, the dispatch ends here.
                performer.doAction(context, actionLink, bundle);
                Log.d(_TAG, "ActionLinkPerformed, actionLink=" + actionLink);
                return;
            }
        }

        // Missing parts become empty strings so the string switches cannot throw on null. An empty
        // scheme reaches the default branch and is handed to startViewActivity.
        String scheme = uri.getScheme() != null ? uri.getScheme() : "";
        String host = uri.getHost() != null ? uri.getHost() : "";
        String path = uri.getPath() != null ? uri.getPath() : "";
        if (path.length() > 1) {
            path = path.substring(1);
        }

        // Fetched once before the switch; the gate, MyPage and MyPageEdit branches read features
        // from it and the rewards-scheme branch reads the country code.
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

        switch (scheme) {
            case "voc":
                switch (host) {
                    case "view":
                        switch (path) {
                            case "cyberServicePrebookingSsoOpen": {
                                // From an Activity the account precheck runs first and a failed
                                // check ends the dispatch; from any other context the check is
                                // skipped and the screen opens directly.
                                Log.d("SSOTest", "performActionLink >> " + path);
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                // NEW_TASK is set unconditionally, so the web screen can start
                                // from any context, including the application itself.
                                Intent ssoIntent = new Intent(context, WebActivity.class);
                                ssoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                // The key is written into the caller's own bundle when one is
                                // passed, so the caller sees this entry afterwards.
                                bundle.putInt("PK_SSO_WEB_OPEN_START", 1000);
                                ssoIntent.putExtras(bundle);
                                context.startActivity(ssoIntent);
                            }
                            break;
                            case "main":
                                Intent intent = new Intent(context, HomeActivity.class);
                                Bundle tempBundle;

                                if (bundle != null) {
                                    tempBundle = bundle;
                                } else {
                                    tempBundle = new Bundle();
                                }

                                // An empty tab value is treated like a missing one, so any tab
                                // value the caller already put in the bundle is kept.
                                String tabName = uri.getQueryParameter("tab");
                                if (!TextUtils.isEmpty(tabName)) {
                                    tempBundle.putString("tab", tabName);
                                }

                                intent.putExtras(tempBundle);
                                context.startActivity(intent);
                                break;
                            // Same steps and the same target activity as main; only the path name
                            // differs.
                            case "normalMain":
                                Intent normalIntent = new Intent(context, HomeActivity.class);
                                Bundle normalBundle;

                                if (bundle != null) {
                                    normalBundle = bundle;
                                } else {
                                    normalBundle = new Bundle();
                                }

                                String normalTabName = uri.getQueryParameter("tab");
                                if (!TextUtils.isEmpty(normalTabName)) {
                                    normalBundle.putString("tab", normalTabName);
                                }

                                normalIntent.putExtras(normalBundle);
                                context.startActivity(normalIntent);
                                break;
                            // Passes the bundle through unchanged; no query parameters of the link
                            // are read.
                            case "osBetaMain":
                                Intent osBetaIntent = new Intent(context, OSBetaMainActivity.class);
                                if (bundle != null)
                                    osBetaIntent.putExtras(bundle);
                                context.startActivity(osBetaIntent);
                                break;
                            //퍼미션 동의 페이지
                            case "permission":
                                // The whole URI is handed over, so the permission screen reads its
                                // own parameters from it.
                                PermissionActivity.startActivity(context, uri);
                                break;
                            case "categories":
                                // The categories screen is also the fallback target of the faq
                                // branch when a link lacks an id.
                                Intent intentCat = new Intent(context, CategoryActivity.class);
                                if (bundle != null)
                                    intentCat.putExtras(bundle);
                                // NEW_TASK only when the context is not an Activity, since
                                // startActivity from a non-Activity context needs a new task.
                                if (!(context instanceof Activity))
                                    intentCat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intentCat);
                                break;
                            // Opens the problem list for one category. A missing or empty id opens
                            // the screen without an id.
                            case "category":
                                Intent problemIntent = new Intent(context, ProblemActivity.class);

                                Bundle problemBundle;
                                if (bundle != null) {
                                    problemBundle = bundle;
                                } else {
                                    problemBundle = new Bundle();
                                }

                                // A non-empty id goes through Integer.parseInt, so a non-numeric
                                // value throws NumberFormatException out of this method and
                                // nothing is started.
                                String categoryId = uri.getQueryParameter("id");
                                if (!TextUtils.isEmpty(categoryId)) {
                                    int id = Integer.parseInt(categoryId);
                                    problemBundle.putInt("id", id);
                                }
                                problemIntent.putExtras(problemBundle);

                                context.startActivity(problemIntent);
                                break;
                            case "faq":
                                String faqId = uri.getQueryParameter("id");
                                if (!TextUtils.isEmpty(faqId)) {
                                    Intent intentFaq = new Intent(context, FaqActivity.class);
                                    Bundle faqBundle;

                                    if (bundle != null) {
                                        faqBundle = bundle;
                                    } else {
                                        faqBundle = new Bundle();
                                    }

                                    int id = Integer.parseInt(faqId);
                                    faqBundle.putInt("id", id);
                                    intentFaq.putExtras(faqBundle);

                                    context.startActivity(intentFaq);
                                } else {
                                    Log.e(_TAG, "faq id is empty");
                                    // Without an id the link is replaced by the categories view
                                    // through a recursive dispatch; the caller's bundle is not
                                    // passed along.
                                    performActionLinkContext(context, "voc://view/categories");
                                }
                                break;
                            // Targets the same FaqActivity as faq, but a missing or empty id
                            // starts nothing and has no fallback.
                            case "problem":
                                Bundle problem;
                                if (bundle != null) {
                                    problem = bundle;
                                } else {
                                    problem = new Bundle();
                                }

                                String problemId = uri.getQueryParameter("id");
                                // Non-numeric ids throw NumberFormatException from parseInt, as in
                                // the faq and category branches.
                                if (!TextUtils.isEmpty(problemId)) {
                                    int id = Integer.parseInt(problemId);
                                    Intent intentProblem = new Intent(context, FaqActivity.class);
                                    problem.putInt("id", id);
                                    intentProblem.putExtras(problem);
                                    context.startActivity(intentProblem);
                                }
                                break;
                            // Opens search with up to three string extras taken from the query.
                            case "search":
                                Intent searchIntent = new Intent(context, SearchActivity.class);
                                Bundle searchBundle;

                                if (bundle != null) {
                                    searchBundle = bundle;
                                } else {
                                    searchBundle = new Bundle();
                                }

                                // Each parameter is copied when present, even when empty, so
                                // ?keyword= stores an empty string. categoryId stays a string
                                // here, unlike the composer branches, which parse it as an int.
                                String keyWord = uri.getQueryParameter("keyword");
                                String categoryID = uri.getQueryParameter("categoryId");
                                String searchCategory = uri.getQueryParameter("searchCategory");

                                if (keyWord != null) {
                                    searchBundle.putString("keyword", keyWord);
                                }

                                if (categoryID != null) {
                                    searchBundle.putString("categoryId", categoryID);
                                }

                                if (searchCategory != null) {
                                    searchBundle.putString("searchCategory", searchCategory);
                                }

                                searchIntent.putExtras(searchBundle);

                                context.startActivity(searchIntent);
                                break;
                            // The three paths share one branch; the path later decides the
                            // composer open type, and plain gate sets none.
                            case "gate":
                            case "gateAsk":
                            case "gateError":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                // intent is the local declared under the main case; all cases of a
                                // switch share one block scope, so it is reused here and assigned
                                // before any use.
                                intent = new Intent(context, com.samsung.android.voc.composer.gate.GateActivity.class);

                                if(bundle == null)
                                    bundle = new Bundle();

                                // A value already in the bundle wins. Otherwise the suggestion
                                // option is shown unless the OS beta mode is on or the suggestion
                                // feature is absent.
                                if( !bundle.containsKey(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
                                    boolean isHideSuggestType = Utility.isOsBetaMode() || !configurationDataManager.hasFeature(Feature.SUGGESTION);
                                    bundle.putBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), !isHideSuggestType);
                                }

                                // Stores the ordinal of the open type, so the receiving screen
                                // must read it against the same enum order.
                                if (path.equals("gateAsk")) {
                                    bundle.putInt(BundleKey.COMPOSER_OPEN_TYPE.toString(), ComposerFragmentOpenType.GATE_ASK.ordinal());
                                } else if (path.equals("gateError")) {
                                    bundle.putInt(BundleKey.COMPOSER_OPEN_TYPE.toString(), ComposerFragmentOpenType.GATE_REPORT.ordinal());
                                }

                                // The second argument is the fallback value; when the result is -1
                                // the product lookup is skipped and the gate opens without a
                                // product.
                                long productId = com.samsung.android.voc.common.util.Utility.parseLong(uri.getQueryParameter("productId"), -1);
                                if( productId != -1 ) {
                                    // An unknown product id leaves the bundle without productId
                                    // and the gate still opens.
                                    ProductData productData = ProductDataManager.getInstance().getProductData(productId);
                                    if( productData != null) {
                                        if(!productData.getProductCategory().isMobileDevice()) {
                                            Log.i(_TAG, "non-mobile device. launch composer directly");
                                            GateFragment.launchAskAndReportComposer(context, productId);
                                            // For a known product that is not a mobile device, the
                                            // composer opens directly and this break leaves the
                                            // path switch, so the gate screen is never started.
                                            break;
                                        }
                                        bundle.putLong("productId", productId);
                                    }
                                }

                                // NEW_TASK only outside an Activity, as in the categories branch.
                                if(!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }

                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                            case "contactUs/sendFeedback": {
                                // Same account precheck as the other composer branches; a failed
                                // check from an Activity ends the dispatch.
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                // Opens the composer marked with the CONTACT_US caller ordinal
                                // under the key caller, written into the caller's bundle when one
                                // is given.
                                Intent sendFeedbackIntent = new Intent(context, ReportActivity.class);
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                if (bundle != null) {
                                    bundle.putInt("caller", ComposerDataProvider.Caller.CONTACT_US.ordinal());
                                    sendFeedbackIntent.putExtras(bundle);
                                }
                                context.startActivity(sendFeedbackIntent);
                            }
                            break;
                            case "contactUs/faq": {
                                // Forwards only the bundle; no query parameters are read.
                                Intent contactUsFaqIntent = new Intent(context, ContactUsFaqActivity.class);
                                if (bundle != null) {
                                    contactUsFaqIntent.putExtras(bundle);
                                }
                                context.startActivity(contactUsFaqIntent);
                            }
                            break;
                            // Opens the composer with an optional category and a default open
                            // type.
                            case "askandreport":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent reportIntent = new Intent(context, ReportActivity.class);
                                Bundle reportBundle;

                                if (bundle != null) {
                                    reportBundle = bundle;
                                } else {
                                    reportBundle = new Bundle();
                                }

                                // Only a null categoryId is skipped; an empty or non-numeric value
                                // reaches Integer.parseInt and throws NumberFormatException, so
                                // nothing is started.
                                String cateId = uri.getQueryParameter("categoryId");
                                if (cateId != null) {
                                    int id = Integer.parseInt(cateId);
                                    reportBundle.putInt("categoryId", id);
                                }
                                // VOC_FEEDBACK is used only when the bundle lacks
                                // FragmentOpenType, so a caller can choose another composer type
                                // through its bundle.
                                if (!reportBundle.containsKey("FragmentOpenType")) {
                                    reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.VOC_FEEDBACK.ordinal());
                                }
                                reportIntent.putExtras(reportBundle);

                                context.startActivity(reportIntent);
                                break;
                            // Unlike askandreport, this branch always sets its own open type.
                            case "ask":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent askIntent = new Intent(context, ReportActivity.class);
                                Bundle askBundle;

                                if (bundle != null) {
                                    askBundle = bundle;
                                } else {
                                    askBundle = new Bundle();
                                }

                                String cateAskId = uri.getQueryParameter("categoryId");
                                if (cateAskId != null) {
                                    int id = Integer.parseInt(cateAskId);
                                    askBundle.putInt("categoryId", id);
                                }
                                // ASK overwrites any FragmentOpenType the caller put in the
                                // bundle.
                                askBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.ASK.ordinal());

                                askIntent.putExtras(askBundle);

                                context.startActivity(askIntent);
                                break;
                            // Same steps as ask; only the forced open type differs.
                            case "report":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent reportIntent2 = new Intent(context, ReportActivity.class);
                                Bundle reportBundle2;

                                if (bundle != null) {
                                    reportBundle2 = bundle;
                                } else {
                                    reportBundle2 = new Bundle();
                                }

                                String cateReportId = uri.getQueryParameter("categoryId");
                                if (cateReportId != null) {
                                    int id = Integer.parseInt(cateReportId);
                                    reportBundle2.putInt("categoryId", id);
                                }
                                // REPORT overwrites any FragmentOpenType in the bundle.
                                reportBundle2.putInt("FragmentOpenType", ComposerFragmentOpenType.REPORT.ordinal());

                                reportIntent2.putExtras(reportBundle2);

                                context.startActivity(reportIntent2);
                                break;
                            // Both paths open the same composer with the same open type.
                            case "opinion":
                            case "internalVoc":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent opinionIntent = new Intent(context, ReportActivity.class);
                                Bundle opinionBundle;

                                if (bundle != null) {
                                    opinionBundle = bundle;
                                } else {
                                    opinionBundle = new Bundle();
                                }

                                String cateOpinionId = uri.getQueryParameter("categoryId");
                                if (cateOpinionId != null) {
                                    int id = Integer.parseInt(cateOpinionId);
                                    opinionBundle.putInt("categoryId", id);
                                }
                                // INTERNAL_VOC overwrites any FragmentOpenType in the bundle.
                                opinionBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.INTERNAL_VOC.ordinal());

                                opinionIntent.putExtras(opinionBundle);

                                context.startActivity(opinionIntent);
                                break;
                            // Same steps as ask and report, with RETAIL_VOC as the forced open
                            // type.
                            case "retailVoc":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent retailIntent = new Intent(context, ReportActivity.class);
                                Bundle retailBundle;

                                if (bundle != null) {
                                    retailBundle = bundle;
                                } else {
                                    retailBundle = new Bundle();
                                }

                                String cateRetailId = uri.getQueryParameter("categoryId");
                                if (cateRetailId != null) {
                                    int id = Integer.parseInt(cateRetailId);
                                    retailBundle.putInt("categoryId", id);
                                }
                                // RETAIL_VOC overwrites any FragmentOpenType in the bundle.
                                retailBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.RETAIL_VOC.ordinal());

                                retailIntent.putExtras(retailBundle);

                                context.startActivity(retailIntent);
                                break;
                            // Builds one bundle for both the history list and the history detail;
                            // which activity opens depends on the id parameter.
                            case "history":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Bundle historyBundle;

                                if (bundle != null) {
                                    historyBundle = bundle;
                                } else {
                                    historyBundle = new Bundle();
                                }

                                // The id is stored as parentId. Example: id=0 still stores
                                // parentId 0, but the check further down treats 0 like a missing
                                // id and opens the list.
                                String historyId = uri.getQueryParameter("id");
                                if (!TextUtils.isEmpty(historyId)) {
                                    int id = Integer.parseInt(historyId);
                                    historyBundle.putInt("parentId", id);
                                }

                                // A bad subType is logged and left out instead of ending the
                                // dispatch, unlike a bad id, whose parseInt above is not caught.
                                try {
                                    String subTypeMail = uri.getQueryParameter("subType");
                                    if (subTypeMail != null && !TextUtils.isEmpty(subTypeMail)) {
                                        int subType = Integer.parseInt(subTypeMail);
                                        historyBundle.putInt("subType", subType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only the exact lowercase text true gives true; any other value
                                // present, such as TRUE, stores false, and an absent parameter
                                // stores nothing.
                                String publicCaller = uri.getQueryParameter("public");
                                if (publicCaller != null) {
                                    historyBundle.putBoolean("public", Objects.equals(publicCaller, "true"));
                                }

                                // Stored only when the parsed value is not the -1 fallback.
                                long historyLongProductId = com.samsung.android.voc.common.util.Utility.parseLong(uri.getQueryParameter("productId"), -1);
                                if( historyLongProductId != -1 ) {
                                    historyBundle.putLong("productId", historyLongProductId);
                                }

                                // Defaults to the FEEDBACKS_HISTORY ordinal; an unparsable
                                // historyType is logged and the default kept, so historyType is
                                // always present in the bundle.
                                int historyType = HistoryDataProvider.HistoryType.FEEDBACKS_HISTORY.ordinal();
                                String typeStr = uri.getQueryParameter("historyType");
                                if (typeStr != null && !typeStr.isEmpty()) {
                                    try {
                                        historyType = Integer.parseInt(typeStr);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                historyBundle.putInt("historyType", historyType);

                                Intent historyIntent;
                                // Example: id=123 opens HistoryDetailActivity; a missing id, an
                                // empty id or id=0 opens HistoryActivity.
                                if (historyId != null && !historyId.isEmpty() && !historyId.equals("0")) {
                                    historyIntent = new Intent(context, HistoryDetailActivity.class);
                                } else {
                                    historyIntent = new Intent(context, HistoryActivity.class);
                                }

                                historyIntent.putExtras(historyBundle);
                                context.startActivity(historyIntent);
                                break;
                            // Forwards only the bundle after the account precheck; no query
                            // parameters are read here.
                            case "history/detail": {
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }

                                Intent historyDetailIntent = new Intent(context, HistoryDetailActivity.class);
                                if (bundle != null) {
                                    historyDetailIntent.putExtras(bundle);
                                }
                                context.startActivity(historyDetailIntent);
                            }
                            break;
                            // The three OS beta branches follow one pattern: account precheck,
                            // bundle reuse, optional projectId, then start; only the target
                            // activity differs.
                            case "osBetaWithdrawalFragment":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }
                                Intent osBetaWithdrawIntent = new Intent(context, OSBetaWithdrawalActivity.class);

                                Bundle osBetaWithdrawalFragmentBundle;
                                if (bundle != null)
                                    osBetaWithdrawalFragmentBundle = bundle;
                                else
                                    osBetaWithdrawalFragmentBundle = new Bundle();

                                // A present projectId is parsed as an int; an empty or non-numeric
                                // value throws NumberFormatException.
                                String osBetaProjectIdWithdrawIntent = uri.getQueryParameter("projectId");
                                if (osBetaProjectIdWithdrawIntent != null) {
                                    int id = Integer.parseInt(osBetaProjectIdWithdrawIntent);
                                    osBetaWithdrawalFragmentBundle.putInt("projectId", id);
                                }

                                osBetaWithdrawIntent.putExtras(osBetaWithdrawalFragmentBundle);
                                context.startActivity(osBetaWithdrawIntent);
                                break;
                            // Opens the sign-up intro screen with the same projectId handling as
                            // the withdrawal branch.
                            case "osBetaSignUpIntroFragment":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }
                                Intent osBetaSignUpIntoIntent = new Intent(context, OSBetaSignUpIntroActivity.class);

                                Bundle osBetaSignUpIntroFragmentBundle;
                                if (bundle != null)
                                    osBetaSignUpIntroFragmentBundle = bundle;
                                else
                                    osBetaSignUpIntroFragmentBundle = new Bundle();


                                String osBetaProjectIdIntroIntent = uri.getQueryParameter("projectId");
                                if (osBetaProjectIdIntroIntent != null) {
                                    int id = Integer.parseInt(osBetaProjectIdIntroIntent);
                                    osBetaSignUpIntroFragmentBundle.putInt("projectId", id);
                                }

                                osBetaSignUpIntoIntent.putExtras(osBetaSignUpIntroFragmentBundle);
                                context.startActivity(osBetaSignUpIntoIntent);
                                break;
                            // Opens the sign-up screen with the same projectId handling.
                            case "osBetaSignUp":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }
                                Intent osBetaSignUpIntent = new Intent(context, OSBetaSignUpActivity.class);

                                Bundle osBetaSignUpGuideFragmentBundle;
                                if (bundle != null)
                                    osBetaSignUpGuideFragmentBundle = bundle;
                                else
                                    osBetaSignUpGuideFragmentBundle = new Bundle();


                                String osBetaProjectIdGuideIntent = uri.getQueryParameter("projectId");
                                if (osBetaProjectIdGuideIntent != null) {
                                    int id = Integer.parseInt(osBetaProjectIdGuideIntent);
                                    osBetaSignUpGuideFragmentBundle.putInt("projectId", id);
                                }

                                osBetaSignUpIntent.putExtras(osBetaSignUpGuideFragmentBundle);
                                context.startActivity(osBetaSignUpIntent);
                                break;
                            // Opens the notice list with beta set to true in the bundle.
                            case "betanotice":
                                Intent noticeIntent = new Intent(context, NoticeActivity.class);

                                Bundle noticeBundle;
                                if (bundle != null) {
                                    noticeBundle = bundle;
                                } else {
                                    noticeBundle = new Bundle();
                                }

                                noticeBundle.putBoolean("beta", true);
                                noticeIntent.putExtras(noticeBundle);

                                context.startActivity(noticeIntent);
                                break;
                            // Opens the inbox on its notice tab with beta false; both values
                            // overwrite any the caller supplied.
                            case "notice":
                                Intent betaIntent = new Intent(context, InboxTabActivity.class);

                                Bundle betaBundle;
                                if (bundle != null) {
                                    betaBundle = bundle;
                                } else {
                                    betaBundle = new Bundle();
                                }

                                betaBundle.putString("tab", "notice");
                                betaBundle.putBoolean("beta", false);
                                betaIntent.putExtras(betaBundle);

                                context.startActivity(betaIntent);
                                break;
                            // Opens the inbox on its activity tab, again forcing beta to false.
                            case "activity":
                                Intent actIntent = new Intent(context, InboxTabActivity.class);

                                Bundle actBundle;
                                if (bundle != null) {
                                    actBundle = bundle;
                                } else {
                                    actBundle = new Bundle();
                                }

                                actBundle.putBoolean("beta", false);
                                actBundle.putString("tab", "activity");
                                actIntent.putExtras(actBundle);

                                context.startActivity(actIntent);
                                break;
                            // Opens one notice by id.
                            case "noticeDetail":
                                Intent noticeDetailIntent = new Intent(context, NoticeDetailActivity.class);

                                Bundle noticeDetailBundle;
                                if (bundle != null) {
                                    noticeDetailBundle = bundle;
                                } else {
                                    noticeDetailBundle = new Bundle();
                                }

                                String noticeId = uri.getQueryParameter("id");
                                if (!TextUtils.isEmpty(noticeId)) {
                                    // Parsed as a long, unlike most ids in this switch, which are
                                    // ints; a non-numeric id throws NumberFormatException.
                                    noticeDetailBundle.putLong("id", Long.parseLong(noticeId));
                                }

                                noticeDetailIntent.putExtras(noticeDetailBundle);

                                context.startActivity(noticeDetailIntent);
                                break;
                            // Same steps as the other composer branches, with OS_BETA_FEEDBACK as
                            // the forced open type.
                            case "osBetaFeedback":
                                if (context instanceof Activity) {
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                }
                                Intent osbetaFeedbackIntent = new Intent(context, ReportActivity.class);
                                Bundle osbetaFeedbackBundle;

                                if (bundle != null) {
                                    osbetaFeedbackBundle = bundle;
                                } else {
                                    osbetaFeedbackBundle = new Bundle();
                                }

                                String cateOSBetaFeedbackId = uri.getQueryParameter("categoryId");
                                if (cateOSBetaFeedbackId != null) {
                                    int id = Integer.parseInt(cateOSBetaFeedbackId);
                                    osbetaFeedbackBundle.putInt("categoryId", id);
                                }
                                osbetaFeedbackBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.OS_BETA_FEEDBACK.ordinal());

                                osbetaFeedbackIntent.putExtras(osbetaFeedbackBundle);

                                context.startActivity(osbetaFeedbackIntent);
                                break;
                            // Not signed in: from an Activity the add-account dialog opens; from
                            // any context the dispatch ends here.
                            case "MyPage": {
                                if (!SamsungAccountUtil.isSignIn(context)) {
                                    if (context instanceof Activity)
                                        SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
                                    return;
                                }

                                // With either of the two community features, the community my-page
                                // opens for the signed-in user, but only when the context is an
                                // Activity.
                                if (configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE)) {
                                    UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                                    // Missing cached user info ends the dispatch with a log;
                                    // nothing is opened.
                                    if (signedUser == null) {
                                        Log.e(_TAG, "signedUser is null");
                                        return;
                                    }
                                    if (context instanceof Activity)
                                        CommunityMyPageActivity.show((Activity) context, signedUser.userId);
                                } else {
                                    // Without those features the link is rewritten to SA_MY_PAGE,
                                    // which the static block registers with a
                                    // BundleActivityPerformer.
                                    performActionLinkContext(context, ActionLink.SA_MY_PAGE.toString());
                                }
                            }
                            break;
                            // Re-dispatches the profile-edit link only when either community
                            // feature is on; otherwise nothing happens.
                            case "MyPageEdit":
                                if (configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE)) {
                                    performActionLinkContext(context, ActionLink.COMMUNITY_PROFILE_EDIT.toString());
                                }
                                break;
                            // No sign-in check here; the cached user info alone decides, and
                            // without it nothing is started.
                            case "MyPageBadgeList": {
                                Intent badgeListIntent = new Intent(context, BadgeListActivity.class);
                                UserInfo signedUser = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                                if (signedUser == null) {
                                    Log.e(_TAG, "signedUser id null");
                                    return;
                                }
                                badgeListIntent.putExtra("userId", signedUser.userId);
                                context.startActivity(badgeListIntent);
                            }
                            break;
                            // Opens the inbox with no extras; the bundle and query are ignored.
                            case "inboxList": {
                                Intent inboxIntent = new Intent(context, InboxTabActivity.class);
                                context.startActivity(inboxIntent);
                            }
                            break;
                            // Opens the inbox with an optional id and title.
                            case "inboxDetail": {
                                Intent inboxDetailIntent = new Intent(context, InboxTabActivity.class);
                                Bundle inboxContentsBundle;
                                if (bundle != null) {
                                    inboxContentsBundle = bundle;
                                } else {
                                    inboxContentsBundle = new Bundle();
                                }

                                String contentsId = uri.getQueryParameter("id");
                                if (contentsId != null && contentsId.length() > 0) {

                                    long lContentsId = Long.parseLong(contentsId);

                                    inboxContentsBundle.putLong("id", lContentsId);
                                }

                                String title = uri.getQueryParameter("title");
                                if (title != null && title.length() > 0) {
                                    inboxContentsBundle.putString("title", title);
                                }
                                inboxDetailIntent.putExtras(inboxContentsBundle);
                                context.startActivity(inboxDetailIntent);
                            }
                            break;
                            // Java allows default anywhere in a switch; unmatched paths end here,
                            // and the cases after it are still reached through their own labels.
                            default:
                                break;
                            case "optimization":
                                // Same target activity as the DIAGNOSIS_GATE_ACTIVITY entry in the
                                // static table, but only the bundle is forwarded.
                                Intent intentOpt = new Intent(context, com.samsung.android.voc.diagnosis.MainActivity.class);
                                if (null != bundle)
                                    intentOpt.putExtras(bundle);
                                context.startActivity(intentOpt);
                                break;
                            // The if without braces wraps the nested if, so the precheck runs only
                            // for an Activity context.
                            case "myProductsList":
                                if (context instanceof Activity)
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                Intent myProductListIntent = new Intent(context, MyProductsListActivity.class);
                                if (null != bundle)
                                    myProductListIntent.putExtras(bundle);
                                context.startActivity(myProductListIntent);
                                break;
                            // Same account gating as myProductsList; the product to show comes
                            // only from the bundle.
                            case "productDetail":
                                if (context instanceof Activity)
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }

                                Intent productDetailIntent = new Intent(context, ProductDetailActivity.class);
                                if (null != bundle) {
                                    productDetailIntent.putExtras(bundle);
                                }
                                context.startActivity(productDetailIntent);
                                break;
                            // Opens the news list with an optional article id and an open type.
                            case "newsAndTips":
                                Intent newsAndTipsIntent = new Intent(context, NewsAndTipsActivity.class);
                                Bundle newsAndTipsBundle;
                                if (bundle != null) {
                                    newsAndTipsBundle = bundle;
                                } else {
                                    newsAndTipsBundle = new Bundle();
                                }

                                // The open-type parameter is named after the simple class name, so
                                // the query key is OpenType. Example: ?id=5&OpenType=1 stores id 5
                                // and OpenType 1.
                                String openTypeKey = OpenType.class.getSimpleName();
                                String articelId = uri.getQueryParameter("id");
                                if (articelId != null && articelId.length() > 0) {
                                    int id = Integer.parseInt(articelId);
                                    newsAndTipsBundle.putInt("id", id);
                                }

                                // Without the parameter the ENTIRE ordinal is stored, so the open
                                // type is always present in the bundle.
                                int openType = OpenType.ENTIRE.ordinal();
                                String openTypeString = uri.getQueryParameter(openTypeKey);
                                if(openTypeString != null && openTypeString.length() > 0) {
                                    openType = Integer.parseInt(openTypeString);
                                }
                                newsAndTipsBundle.putInt(openTypeKey, openType);

                                newsAndTipsIntent.putExtras(newsAndTipsBundle);
                                context.startActivity(newsAndTipsIntent);
                                break;
                            case "newsAndTipsDetail":
                                Intent reactivedNewsAndTipsIntent = new Intent(context, NewsAndTipsDetailActivity.class);
                                // Extras derived from the URI go in first; caller bundle values
                                // put afterwards replace any key both contain.
                                reactivedNewsAndTipsIntent.putExtras(Articles.toBundle(uri));
                                if (!(context instanceof Activity))
                                    reactivedNewsAndTipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (null != bundle)
                                    reactivedNewsAndTipsIntent.putExtras(bundle);
                                context.startActivity(reactivedNewsAndTipsIntent);
                                break;
                            // The account precheck runs before the packageName test, so a failed
                            // check ends the dispatch even for a link that would start nothing.
                            case "appFeedback":
                                if (context instanceof Activity)
                                    if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                                        return;
                                    }
                                Intent appFeedbackIntent = new Intent(context, ReportActivity.class);
                                Bundle appFeedbackBundle;

                                if (bundle != null) {
                                    appFeedbackBundle = bundle;
                                } else {
                                    appFeedbackBundle = new Bundle();
                                }

                                // Without packageName nothing starts; with it the composer opens
                                // with APP_FEEDBACK as the forced open type.
                                String packageName = uri.getQueryParameter("packageName");

                                //패키지 명이 있을 때만 통과
                                if (null != packageName) {
                                    appFeedbackBundle.putString("packageName", packageName);
                                    appFeedbackBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());
                                    appFeedbackIntent.putExtras(appFeedbackBundle);
                                    context.startActivity(appFeedbackIntent);
                                }
                                break;
                            // Opens the contact screen, optionally pointed at one action.
                            case "contactUs": {
                                Intent channelActivityIntent = new Intent(context, ContactUsActivity.class);

                                // Each known actionType maps to an ActionType ordinal. Example:
                                // ?actionType=faq stores the FAQ ordinal under actionType. An
                                // unknown value leaves a new bundle without that key.
                                String actionType = uri.getQueryParameter("actionType");
                                if (actionType != null) {
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    switch (actionType) {
                                        case "call":
                                            if (bundle != null) {
                                                bundle.putInt("actionType", ContactUsFragment.ActionType.CALL.ordinal());
                                            }
                                            break;
                                        case "sendFeedback":
                                            if (bundle != null) {
                                                bundle.putInt("actionType", ContactUsFragment.ActionType.SEND_FEEDBACK.ordinal());
                                            }
                                            break;
                                        case "community":
                                            if (bundle != null) {
                                                bundle.putInt("actionType", ContactUsFragment.ActionType.COMMUNITY.ordinal());
                                            }
                                            break;
                                        case "sendErrorReports":
                                            if (bundle != null) {
                                                bundle.putInt("actionType", ContactUsFragment.ActionType.SEND_ERROR_REPORTS.ordinal());
                                            }
                                            break;
                                        case "faq":
                                            if (bundle != null) {
                                                bundle.putInt("actionType", ContactUsFragment.ActionType.FAQ.ordinal());
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // Extras are copied before the flag test, which reads the same
                                // bundle.
                                if (bundle != null) {
                                    channelActivityIntent.putExtras(bundle);
                                }

                                // Unless called from Samsung Rewards, open ContactUsActivity in a fresh task
                                if (bundle == null
                                        || null == bundle.getString("packageName")
                                        || !bundle.getString("packageName").equals("com.samsung.android.rewards")) {
                                    // Together these flags start the contact screen as the root of
                                    // a new task, clearing whatever that task held.
                                    channelActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    channelActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    channelActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }

                                context.startActivity(channelActivityIntent);
                            }
                            break;
                            // Forwards only the bundle.
                            case "smartTutor":
                                Intent smartTutorIntent = new Intent(context, SmartTutorActivity.class);
                                if( bundle != null ) {
                                    smartTutorIntent.putExtras(bundle);
                                }
                                context.startActivity(smartTutorIntent);
                                break;
                            // Targets an explicitly named activity of another package; if it is
                            // not installed the ActivityNotFoundException is logged and the link
                            // ends.
                            case "galaxyLabs":
                                try {
                                    Intent galaxyLabsIntent = new Intent();
                                    galaxyLabsIntent.setAction("android.intent.action.MAIN");
                                    galaxyLabsIntent.setClassName("com.samsung.android.app.galaxylabs", "com.samsung.android.app.galaxylabs.GalaxyLabsMainActivity");
                                    context.startActivity(galaxyLabsIntent);
                                } catch (ActivityNotFoundException e) {
                                    Log.d(_TAG, Log.getStackTraceString(e));
                                }
                                break;
                            // Builds a fresh bundle for the web screen, so the caller's bundle
                            // itself is not modified.
                            case "web":
                                Bundle newBundle = new Bundle();
                                // Each of URL, TITLE and CHANGABLE_TITLE is read under its exact
                                // key first, then under its lowercase form.
                                String url = uri.getQueryParameter(WebFragParam.URL.toString());
                                if (url == null) {
                                    url = uri.getQueryParameter(WebFragParam.URL.toString().toLowerCase());
                                }
                                if (url != null)
                                    newBundle.putString(WebFragParam.URL.toString(), url);

                                String title = uri.getQueryParameter(WebFragParam.TITLE.toString());
                                // title 가 없는 경우
                                if (title == null) {
                                    title = uri.getQueryParameter(WebFragParam.TITLE.toString().toLowerCase());
                                }
                                if (title != null)
                                    newBundle.putString(WebFragParam.TITLE.toString(), title);

                                String experience = uri.getQueryParameter(WebFragParam.CHANGABLE_TITLE.toString());
                                // title 가 없는 경우
                                if (experience == null) {
                                    experience = uri.getQueryParameter(WebFragParam.CHANGABLE_TITLE.toString().toLowerCase());
                                }
                                if (experience != null)
                                    newBundle.putString(WebFragParam.CHANGABLE_TITLE.toString(), experience);

                                // putAll runs after the query values, so caller bundle entries
                                // replace them for matching keys.
                                if (bundle != null) {
                                    newBundle.putAll(bundle);
                                }

                                // NEW_TASK is set unconditionally, as in the other web screen
                                // launches.
                                Intent ii = new Intent(context, WebActivity.class);
                                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // putExtras runs afterwards, so a URL in newBundle replaces this
                                // value; when no URL was found, a null string is stored under the
                                // key.
                                ii.putExtra(WebFragParam.URL.toString(), url);
                                ii.putExtras(newBundle);
                                context.startActivity(ii);

                                break;
                            case "webCommunity":
                                Intent webIntent = new Intent(context, WebCommunityActivity.class);
                                if (null != bundle)
                                    webIntent.putExtras(bundle);
                                context.startActivity(webIntent);
                                break;
                            // App icon shortcuts
                            case "appShortcut/faq":
                                // Shortcut links tag the bundle with an AppShortCut name under
                                // shortCut and re-dispatch the main link, or the OS beta main link
                                // on a beta binary; the five branches that follow repeat this with
                                // other names.
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.FAQ.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            case "appShortcut/gate":
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.FEEDBACK_GATE.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            case "appShortcut/gateAsk":
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.FEEDBACK_ASK.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            case "appShortcut/gateError":
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.FEEDBACK_ERROR.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            case "appShortcut/diagnosisGate":
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.DIAGNOSIS_GATE.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            // Matching is exact, so a shortcut must send diagnosisQuichChecks, as
                            // spelled here, to reach this branch.
                            case "appShortcut/diagnosisQuichChecks":
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putString("shortCut", AppShortCut.QUICK_CHECKS.name());
                                if (DeviceInfo.isBetaBinary()) {
                                    performActionLinkContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                                } else {
                                    performActionLinkContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                                }
                                break;
                            case "community": {
                                // Default target is the main screen's community tab; the branch
                                // below may replace it.
                                String newActionLink = "voc://view/main?tab=COMMUNITY";
                                String communityOpenType = uri.getQueryParameter("openType");
                                String initCategoryId = uri.getQueryParameter("categoryId");
                                if (TextUtils.equals(communityOpenType, "activity")) {
                                    newActionLink = "voc://activity/community/board";
                                    if (!TextUtils.isEmpty(initCategoryId)) {
                                        newActionLink += "?categoryId=" + initCategoryId;
                                    }
                                } else {
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    if (!TextUtils.isEmpty(initCategoryId)) {
                                        bundle.putInt("categoryId", Integer.parseInt(initCategoryId));
                                    }
                                }

                                performActionLinkContext(context, newActionLink, bundle);
                            }
                            break;
                            // Only on API 24 and up; older versions do nothing. The broadcast
                            // reaches only receivers holding the named permission, and
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach apps in the stopped
                            // state.
                            case "SoftwareUpdate":
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Log.d(_TAG, "SoftwareUpdate actionlink start");
                                    Intent i = new Intent("com.samsung.intent.action.LAUNCH_SOFTWARE_UPDATE_NON_SYSTEM");
                                    i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                    context.sendBroadcast(i, "com.samsung.permission.LAUNCH_SOFTWARE_UPDATE");
                                }
                                break;
                        }
                        break;
                    case "activity":
                        switch (path) {
                            case "chat":
                                // Signed in: a chatURL in the bundle takes priority over the
                                // global chat URL. Signed out: without a network the network error
                                // dialog shows; otherwise the add-account dialog opens.
                                if (SamsungAccountUtil.isSignIn(context.getApplicationContext())) {
                                    if (bundle != null && bundle.containsKey("chatURL")) {
                                        // The chat URL is dispatched again without the bundle, so
                                        // it goes through the same table and switch as any other
                                        // link.
                                        performActionLinkContext(context, bundle.getString("chatURL"));
                                        return;
                                    }
                                    performActionLinkContext(context, GlobalData.getInstance().getChatUrl());
                                } else {
                                    // The network test comes before the account dialog, so an
                                    // offline user sees only the network error.
                                    if (!Utility.isNetworkAvailable()) {
                                        DialogsCommon.showNetworkErrorDialog(context);
                                        return;
                                    }

                                    // Unwraps the context to find an Activity for the dialog;
                                    // without one only an error is logged.
                                    Activity activity = scanForActivity(context);
                                    if (activity != null) {
                                        SamsungAccountHelper2.startAddSamsungAccountDialog(activity);
                                    } else {
                                        Log.e(_TAG, "No Activity!");
                                    }
                                }
                                break;
                            case "setting":
                                // From LauncherActivity the whole link is handed to
                                // SettingsGuideActivity instead of being handled here.
                                if (context instanceof LauncherActivity) {
                                    Intent i = new Intent(VocApplication.getVocApplication(), SettingsGuideActivity.class);
                                    i.putExtra("actionLink", actionLink);
                                    context.startActivity(i);
                                } else {
                                    // Elsewhere a type query is required; without it nothing
                                    // happens.
                                    String type = uri.getQueryParameter("type");
                                    if (type != null) {
                                        Activity activity = Activity.class.cast(context);
                                        if (activity == null) {
                                            throw new RuntimeException("Should call with Activity");
                                        }
                                        try {
                                            // valueOf throws IllegalArgumentException for an
                                            // unknown type name, which the catch logs along with
                                            // any failure to open the setting.
                                            SettingUtility.SettingType settingType = SettingUtility.SettingType.valueOf(type);
                                            if (SettingUtility.openSetting(activity, settingType)) {
                                                SettingsGuide settingsGuide = new SettingsGuide(activity);
                                                // The guide text overlay opens only when openSetting
                                                // reports success.
                                                settingsGuide.openSettingGuide(uri.getQueryParameter("guideText"));
                                            }
                                        } catch (Exception e) {
                                            Log.e(_TAG, e.getMessage(), e);
                                            Log.e(_TAG, "Unknown Setting Error");
                                        }
                                    }
                                }
                                break;
                            case "sharing":
                                // The share text comes from a tablet or phone string resource,
                                // with the link formatted into it.
                                String getApkURL = "http://short.example/app";
                                String sharedLink = String.format(VocApplication.getVocApplication().getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.request_share_link_tablet : R.string.request_share_link), getApkURL);

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, sharedLink);
                                // Add shared Title
                                String sharedTitle = VocApplication.getVocApplication().getResources().getString(R.string.request_share_title);
                                // The chooser title is a Spannable so its size can be set.
                                Spannable sSubject = new SpannableString(sharedTitle);
                                // Size 18 in dip, applied to the whole title.
                                sSubject.setSpan(new AbsoluteSizeSpan(18, true), 0, sharedTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                shareIntent = Intent.createChooser(shareIntent, sSubject);

                                // Failures to start the chooser are logged and the dispatch ends.
                                try {
                                    context.startActivity(shareIntent);
                                } catch (Exception e) {
                                    Log.e(_TAG, e.getMessage(), e);
                                }
                                break;
                            // Both paths are accepted and ignored.
                            case "loyalty/benefitstab":
                            case "communitytab":
                                break;
                            case "call":
                                // The call flow needs a real Activity, so the context is unwrapped
                                // first; without one an error is logged.
                                Activity callActivity = scanForActivity(context);
                                if (callActivity == null) {
                                    Log.e(_TAG, "No Activity!");
                                    break;
                                }
                                // The listener is called directly with a null view, so it works
                                // only from the Activity and the customer-center list given to its
                                // constructor.
                                View.OnClickListener onClickListener = new CustomerCenterListener(callActivity, GlobalData.getInstance().getCustomerCenters());
                                onClickListener.onClick(null);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "samsungrewards": {
                // The raw link becomes the data of an ACTION_MAIN intent and is forwarded to the
                // rewards SDK.
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.setData(Uri.parse(actionLink));

                try {
                    // The SDK instance is chosen by the configured country code; any exception is
                    // logged and the link ends.
                    SamsungRewards.getInstance(configurationDataManager.getCountryCode()).forwardDeepLink(context.getApplicationContext(), intent2);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            break;
            // Both schemes go to startDialActivity, which tells them apart by prefix.
            case "tel":
            case "call":
                startDialActivity(context, actionLink);
                break;
            case "smsto":
                 {
                    // SENDTO with the smsto URI as data; failures, such as no handler, are logged.
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                    smsIntent.setData(Uri.parse(actionLink));
                    try {
                        context.startActivity(smsIntent);
                    } catch (Exception e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                }
                break;
            case "http":
            case "https":
                // Links starting with either of the two listed prefixes become native community
                // links instead of opening a web page.
                if (actionLink.startsWith("https://forum-one.example") || actionLink.startsWith("https://forum-two.example")) {
                    // act link community performe 형태로 변경한다.
                    Pattern ptrn = Pattern.compile("\\/m-p\\/(?!.*\\/m-p\\/)(\\d+)");
                    Matcher matcher = ptrn.matcher(actionLink);

                    if (matcher.find()) {
                        Log.d(_TAG, "native community actionlink from url topic id : " + matcher.group(1));
                        String id = matcher.group(1);
                        performActionLinkContext(context, "voc://activity/community?topicId=" + id);
                    } else {
                        performActionLinkContext(context, "voc://view/main");
                    }

                } else {
                    // With the EXTERNAL flag the link is viewed by the system's default handler in
                    // a new task; otherwise the in-app web screen opens it.
                    if (bundle != null && bundle.getBoolean(WebFragParam.EXTERNAL.toString(), false) == true) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(uri);

                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        // NEW_TASK unconditionally, so this works from any context.
                        Intent ii = new Intent(context, WebActivity.class);
                        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (null != bundle) {
                            ii.putExtras(bundle);
                        }
                        // Written after the bundle, so the link itself always wins over a URL in
                        // the bundle; the title is marked changeable.
                        ii.putExtra(WebFragParam.URL.toString(), actionLink);
                        ii.putExtra(WebFragParam.CHANGABLE_TITLE.toString(), "true");
                        context.startActivity(ii);
                    }
                }
                break;
            default:
                // Any other scheme, including an empty one, is offered to the system as
                // ACTION_VIEW.
                startViewActivity(context, actionLink);
                break;
        }
    }

    /**
     * call: links place the call directly with ACTION_CALL; any other link, such as tel:, opens
     * the dialer with ACTION_DIAL.
     */
    private static void startDialActivity(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        String action = Intent.ACTION_DIAL;
        // Example: call:123 becomes tel:123 with ACTION_CALL. replace changes every call:
        // occurrence, not only the prefix.
        if (uriString.startsWith("call:")) {
            action = Intent.ACTION_CALL;
            // The rewrite happens before the URI is set, so the intent always carries a tel: URI
            // for call links.
            uriString = uriString.replace("call:", "tel:");
        }

        Intent callIntent = new Intent(action);
        callIntent.setData(Uri.parse(uriString));

        try {
            context.startActivity(callIntent);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Views any URI through the system; failures, such as no handler, are logged.
     */
    private static void startViewActivity(Context context, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriString));

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Unwraps wrapper contexts through getBaseContext until an Activity appears. The Activity test
     * comes first because an Activity is itself a ContextWrapper. Returns null for null or for a
     * context that is neither.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * Generic performer used by the static table for in-app screens: copies query parameters into
     * the bundle and starts the target activity.
     */
    static class BundleActivityPerformer implements Performer {

        /**
         * The screen to start; fixed at construction.
         */
        private final Class<? extends Activity> targetActivity;
        /**
         * When true, the account precheck runs before starting, but only for Activity contexts.
         */
        private final boolean accountNeeded;

        /**
         * Two-argument form used where the target screen needs a signed-in account.
         */
        BundleActivityPerformer(@NonNull Class<? extends Activity> targetActivity, boolean accountNeeded) {
            this.targetActivity = targetActivity;
            this.accountNeeded = accountNeeded;
        }

        /**
         * Default form without the account check.
         */
        BundleActivityPerformer(@NonNull Class<? extends Activity> targetActivity) {
            this(targetActivity, false);
        }

        @Override
        public void doAction(Context context, String actionLink, Bundle bundle) {
            // A failed precheck from an Activity ends the action; non-Activity contexts skip the
            // check.
            if (accountNeeded && context instanceof Activity && !SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                return;
            }

            // Reparses the untrimmed link as passed by the dispatcher.
            Uri uri = Uri.parse(actionLink);
            if (uri == null) {
                return;
            }
            // getQueryParameterNames throws UnsupportedOperationException for an opaque URI, so
            // the link must be hierarchical.
            Set<String> keys = uri.getQueryParameterNames();
            if (keys == null) {
                return;
            }
            // A link without query parameters leaves the bundle as passed, possibly null.
            for (String key : keys) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each parameter is stored as a string, replacing a same-named key in the caller's
                // bundle. Example: ?a=1&b=2 stores a="1" and b="2". A repeated key gives its first
                // value.
                bundle.putString(key, uri.getQueryParameter(key));
            }

            // The intent carries the bundle only; the link itself is not passed to the screen.
            Intent intent = new Intent(context, targetActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }

    }

    /**
     * Launches the launcher entry of a fixed package; the link and bundle are ignored.
     */
    static class ExternalActivityPerformer implements Performer {

        /**
         * Package whose launcher activity is resolved on each action.
         */
        private final String targetPackage;

        ExternalActivityPerformer(@NonNull String targetPackage) {
            this.targetPackage = targetPackage;
        }

        @Override
        public void doAction(Context context, String actionLink, Bundle bundle) {
            // MAIN with CATEGORY_LAUNCHER and a fixed package asks for that package's launcher
            // entry.
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(targetPackage);
            // resolveActivity returns the best match; null means no launchable activity is found
            // for the package.
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) {
                // An explicit component targets the resolved activity directly.
                intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                context.startActivity(intent);
            } else {
                // Nothing starts; the package name is logged.
                Log.d(_TAG, "empty resolveinfo : " + targetPackage);
            }
        }
    }
}
