/*
 * Lists every in-app navigation target and ties each one to an ActionUri of the same name and,
 * optionally, to a factory that builds the Performer for it. Constants are grouped by feature area
 * and point at the matching feature's performer factory, or at a lambda that builds an
 * ActivityPerformer or an ExternalActivityPerformer directly. Factories are stored as
 * PerformerCreator references and are only invoked when createPerformer is called, so building the
 * enum does not touch any feature module. Constants declared without a creator return null from
 * createPerformer, and callers in this package must handle that case.
 */
package com.samsung.android.voc.actionlink;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.ui.contest.contestList.ContestListActivity;
import com.samsung.android.loyalty.LoyaltyPerformerFactory;
import com.samsung.android.voc.appshortcut.AppShortcutPerformerFactory;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.community.mypage.MyPagePerformerFactory;
import com.samsung.android.voc.contactus.ui.ContactUsPerformerFactory;
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory;
import com.samsung.android.voc.faq.FaqPerformerFactory;
import com.samsung.android.voc.feedback.askandreport.FeedbackAskAndReportPerformerFactory;
import com.samsung.android.voc.feedback.gate.FeedbackGatePerformerFactory;
import com.samsung.android.voc.feedback.history.FeedbackHistoryPerformerFactory;
import com.samsung.android.voc.home.HomePerformerFactory;
import com.samsung.android.voc.inbox.InboxPerformerFactory;
import com.samsung.android.voc.moreservices.MoreServicesActivity;
import com.samsung.android.voc.myproduct.MyProductPerformerFactory;
import com.samsung.android.voc.myproduct.repairservice.booking.PreBookingPerformerFactory;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingPerformerFactory;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.SupportRequestPerformerFactory;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsPerformerFactory;
import com.samsung.android.voc.osbeta.OsBetaPerformerFactory;
import com.samsung.android.voc.performer.ExternalActivityPerformer;
import com.samsung.android.voc.search.SearchActivity;
import com.samsung.android.voc.setting.SettingPerformerFactory;
import com.samsung.android.voc.support.smarttutor.SmartTutorActivity;
import com.samsung.android.voc.survey.SurveyActivity;
import com.samsung.android.voc.web.WebLinkPerformerFactory;
import com.samsung.android.voc.web.community.WebCommunityActivity;

enum ActionLink {
    MAIN_ACTIVITY(HomePerformerFactory::getMainPerformer),
    NORMAL_MAIN_ACTIVITY(HomePerformerFactory::getNormalMainPerformer),
    /**
     * No creator, so createPerformer returns null for this link.
     */
    COMMUNITY_CATEGORY(),
    COMMUNITY(CommunityPerformerFactory::getCommunityPerformer),
    COMMUNITY_COMPOSER(CommunityPerformerFactory::getComposerPerformer),
    COMMUNITY_FREEBOARD(CommunityPerformerFactory::getFreeboardPerfomer),
    COMMUNITY_DETAIL(CommunityPerformerFactory::getDetailPerformer),
    COMMUNITY_SEARCH(CommunityPerformerFactory::getSearchPerformer),
    COMMUNITY_MYPAGE(CommunityPerformerFactory::getMyPagePerformer),
    COMMUNITY_PROFILE_EDIT(CommunityPerformerFactory::getProfileEditPerformer),
    COMMUNITY_LITHIUM(CommunityPerformerFactory::getLithiumPerformer),
    COMMUNITY_BOARD(CommunityPerformerFactory::getBoardPerformer),
    COMMUNITY_RECOMMENDED_LIST(CommunityPerformerFactory::getRecommendedListPerformer),
    /**
     * Built from a lambda rather than a factory method, so every createPerformer call makes a
     * fresh ActivityPerformer for ContestListActivity.
     */
    COMMUNITY_CONTEST_LIST(() -> ActivityPerformer.create(ContestListActivity.class)),
    COMMUNITY_CONTEST_DETAIL(CommunityPerformerFactory::getContestDetailPerformer),
    COMMUNITY_CONTEST_POST_DETAIL(CommunityPerformerFactory::getContestPostDetailPerformer),
    COMMUNITY_CONTEST_POSTING(CommunityPerformerFactory::getContestPostingPerformer),
    COMMUNITY_FEED(CommunityPerformerFactory::getFeedPerformer),
    COMMUNITY_LIKE_LIST(CommunityPerformerFactory::getLikeListPerformer),
    /**
     * Opens WebCommunityActivity directly, bypassing CommunityPerformerFactory.
     */
    COMMUNITY_WEB(() -> ActivityPerformer.create(WebCommunityActivity.class)),
    /**
     * The my-page constants share MyPagePerformerFactory even when their names start with
     * COMMUNITY.
     */
    SA_MY_PAGE(MyPagePerformerFactory::getSamsungAccountMyPagePerformer),
    MY_PAGE(MyPagePerformerFactory::getMyPagePerformer),
    MY_PAGE_EDIT(MyPagePerformerFactory::getMyPageEditPerformer),
    MY_PAGE_BADGE_LIST(MyPagePerformerFactory::getMyPageBadgeListPerformer),
    COMMUNITY_MY_PAGE(MyPagePerformerFactory::getCommunityMyPagePerformer),
    COMMUNITY_BADGE_LIST(MyPagePerformerFactory::getCommunityBadgeListPerformer),
    /**
     * Follower and following lists come from the community factory, not the my-page one.
     */
    COMMUNITY_FOLLOWER_LIST(CommunityPerformerFactory::getFollowerListPerformer),
    COMMUNITY_FOLLOWING_LIST(CommunityPerformerFactory::getFollowingListPerformer),
    /**
     * Loyalty links are grouped here and again at PRODUCTS_CATALOGUE; all of them use
     * LoyaltyPerformerFactory.
     */
    BENEFITS(LoyaltyPerformerFactory::getBenefitsPerformer),
    CAMPAIGN(LoyaltyPerformerFactory::getCampaignPerformer),
    COUPON(LoyaltyPerformerFactory::getCouponPerformer),
    COUPON_HISTORY(LoyaltyPerformerFactory::getCouponHistoryPerformer),
    MEMBERSHIP(LoyaltyPerformerFactory::getMembershipPerformer),
    MYSAMSUNG(LoyaltyPerformerFactory::getMySamsungWebViewPerformer),
    /**
     * These two loyalty links have no creator and yield null from createPerformer.
     */
    BENEFIT_WEB(),
    GALAXY_ENTERTAINER(),
    NEWS_AND_TIPS_ACTIVITY(NewsAndTipsPerformerFactory::getNewsAndTipsPerformer),
    NEWS_AND_TIPS_DETAIL(NewsAndTipsPerformerFactory::getNewsAndTipsDetailPerformer),
    NEWS_AND_TIPS_FAVORITE_LIST(NewsAndTipsPerformerFactory::getNewsAndTipsFavoriteListPerformer),
    /**
     * Diagnosis and optimization links all use DiagnosticsPerformerFactory.
     */
    DIAGNOSIS_ACTIVITY(DiagnosticsPerformerFactory::getDiagnosisPerformer),
    DIAGNOSIS_GATE_ACTIVITY(DiagnosticsPerformerFactory::getDiagnosisGatePerformer),
    DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY(DiagnosticsPerformerFactory::getDiagnosisInteractiveChecksPerformer),
    DIAGNOSIS_QUICK_CHECKS_ACTIVITY(DiagnosticsPerformerFactory::getDiagnosisQuickChecksPerformer),
    UNUSED_APPS_ACTIVITY(DiagnosticsPerformerFactory::getUnusedAppsPerformer),
    RECOMMENDED_SETTINGS_ACTIVITY(DiagnosticsPerformerFactory::getRecommendedSettingsPerformer),
    RAMDISK_OPTIMIZATION_ACTIVITY(DiagnosticsPerformerFactory::getRamdiskOptimizationPerformer),
    OPTIMIZATION(DiagnosticsPerformerFactory::getOptimizationPerformer),

    /**
     * Product registration links all use MyProductPerformerFactory.
     */
    MY_PRODUCT_REGISTER(MyProductPerformerFactory::getMyProductRegisterPerformer),
    MY_PRODUCT_TYPE_SELECT(MyProductPerformerFactory::getMyProductTypeSelectPerformer),
    MY_PRODUCT_REGISTER_MANUAL(MyProductPerformerFactory::getMyProductRegisterManualPerformer),
    MY_PRODUCT_REGISTER_WIFI(MyProductPerformerFactory::getMyProductRegisterWifiPerformer),
    MY_PRODUCT_REGISTER_WARRANTY(MyProductPerformerFactory::getMyProductRegisterWarrantyPerformer),
    MY_PRODUCT_POP_PREVIEW(MyProductPerformerFactory::getMyProductPopPreviewPerformer),
    PRODUCT_DETAIL_ACTIVITY(MyProductPerformerFactory::getProductDetailActivityPerformer),

    /**
     * Repair-service links are split across three factories: pre-booking, support request and
     * service tracking.
     */
    PRE_BOOKING_BOOK(PreBookingPerformerFactory::getPreBookingBookPerformer),
    PRE_BOOKING_BOOK_DETAIL(PreBookingPerformerFactory::getPreBookingBookDetailPerformer),
    PRE_BOOKING_EDIT(PreBookingPerformerFactory::getPreBookingEditPerformer),

    REPAIR_REQUEST(SupportRequestPerformerFactory::getRepairRequestPerformer),
    SERVICE_HISTORY_DETAIL(SupportRequestPerformerFactory::getServiceHistoryDetailPerformer),

    SERVICE_TRACKING(ServiceTrackingPerformerFactory::getServiceTrackingPerformer),

    PRODUCTS_CATALOGUE(LoyaltyPerformerFactory::getProductsCataloguePerformer),
    PRODUCTS_CATALOGUE_DETAIL(LoyaltyPerformerFactory::getProductsCatalogueDetailPerformer),

    /**
     * Feedback entry links go through the gate factory.
     */
    GATE(FeedbackGatePerformerFactory::getGatePerformer),
    GATE_ASK(FeedbackGatePerformerFactory::getGateAskPerformer),
    GATE_ERROR(FeedbackGatePerformerFactory::getGateErrorPerformer),
    GATE_OPINION(FeedbackGatePerformerFactory::getGateOpinionPerformer),

    /**
     * The ask-and-report factory also supplies CONTACT_US_SENDFEEDBACK, OS_BETA_FEEDBACK and
     * APP_FEEDBACK further down.
     */
    ASK_AND_REPORT(FeedbackAskAndReportPerformerFactory::getAskAndReportPerformer),
    ASK(FeedbackAskAndReportPerformerFactory::getAskPerformer),
    REPORT(FeedbackAskAndReportPerformerFactory::getReportPerformer),
    OPINION(FeedbackAskAndReportPerformerFactory::getOpinionPerformer),
    INTERNAL_VOC(FeedbackAskAndReportPerformerFactory::getInternalVocPerformer),
    RETAIL_VOC(FeedbackAskAndReportPerformerFactory::getRetailVocPerformer),

    /**
     * Feedback history and its detail page.
     */
    HISTORY(FeedbackHistoryPerformerFactory::getHistoryPerformer),
    HISTORY_DETAIL(FeedbackHistoryPerformerFactory::getHistoryDetailPerformer),

    /**
     * FAQ browsing, from category list down to a single FAQ.
     */
    CATEGORIES(FaqPerformerFactory::getCategoriesPerformer),
    CATEGORY(FaqPerformerFactory::getCategoryPerformer),
    PROBLEM(FaqPerformerFactory::getProblemPerformer),
    FAQ(FaqPerformerFactory::getFaqPerformer),

    /**
     * Inbox screens; the same factory also supplies OS_BETA_NOTICE_ACTIVITY.
     */
    INBOX_LIST(InboxPerformerFactory::getListPerformer),
    INBOX_DETAIL(InboxPerformerFactory::getDetailPerformer),
    INBOX_NOTICE(InboxPerformerFactory::getNoticePerformer),
    INBOX_NOTICE_DETAIL(InboxPerformerFactory::getNoticeDetailPerformer),
    INBOX_ACTIVITY(InboxPerformerFactory::getActivityPerformer),

    SEARCH(() -> ActivityPerformer.create(SearchActivity.class)),
    /**
     * Unlike SEARCH, this uses createWithAccountCheck, so the survey performer is built with an
     * account check.
     */
    SURVEY(() -> ActivityPerformer.createWithAccountCheck(SurveyActivity.class)),

    /**
     * Settings screens, all from SettingPerformerFactory.
     */
    CONFIG_ACTIVITY(SettingPerformerFactory::getConfigPerformer),
    NOTIFICATION_ACTIVITY(SettingPerformerFactory::getNotificationPerformer),
    SEND_LOG_ACTIVITY(SettingPerformerFactory::getSendLogPerformer),
    CALLDROP_ACTIVITY(SettingPerformerFactory::getCallDropPerformer),
    VERSION_ACTIVITY(SettingPerformerFactory::getVersionPerformer),
    LICENSE_ACTIVITY(SettingPerformerFactory::getLicensePerformer),
    PERMISSION_ACTIVITY(SettingPerformerFactory::getPermissionPerformer),

    /**
     * The send-feedback entry under contact us uses the feedback factory, not the contact-us one.
     */
    CONTACT_US_ACTIVITY(ContactUsPerformerFactory::getContactUsPerformer),
    CONTACT_US_FAQ(ContactUsPerformerFactory::getContactUsFaqPerformer),
    CONTACT_US_SENDFEEDBACK(FeedbackAskAndReportPerformerFactory::getContactUsSendFeedbackPerformer),

    /**
     * Beta program links; notice and feedback come from the inbox and feedback factories.
     */
    OS_BETA_MAIN_ACTIVITY(OsBetaPerformerFactory::getOsBetaMainPerformer),
    OS_BETA_SIGN_UP_INTRO_ACTIVITY(OsBetaPerformerFactory::getOsBetaSignUpIntroPerformer),
    OS_BETA_SIGN_UP_ACTIVITY(OsBetaPerformerFactory::getOsBetaSignUpPerformer),
    OS_BETA_WITHDRAWAL(OsBetaPerformerFactory::getOsBetaWithdrawalPerformer),
    OS_BETA_COMMUNITY(OsBetaPerformerFactory::getOsBetaCommunityPerformer),
    OS_BETA_NOTICE_ACTIVITY(InboxPerformerFactory::getBetaNoticePerformer),
    OS_BETA_FEEDBACK(FeedbackAskAndReportPerformerFactory::getOsBetaFeedbackPerformer),

    APP_FEEDBACK(FeedbackAskAndReportPerformerFactory::getAppFeedbackPerformer),

    /**
     * Web links, all from WebLinkPerformerFactory.
     */
    WEB(WebLinkPerformerFactory::getWebPerformer),
    PRE_BOOKING_WEB(WebLinkPerformerFactory::getPrebookingWebPerformer),
    SERVICE_CENTER_LOCATION(WebLinkPerformerFactory::getServiceCenterLocationPerformer),

    /**
     * Variants used for app shortcuts, each with its own factory method instead of reusing the
     * gate or diagnosis performers.
     */
    APP_SHORTCUT_FEEDBACK_GATE(AppShortcutPerformerFactory::getFeedbackGatePerformer),
    APP_SHORTCUT_FEEDBACK_ERROR(AppShortcutPerformerFactory::getFeedbackErrorPerformer),
    APP_SHORTCUT_DIAGNOSIS_GATE(AppShortcutPerformerFactory::getDiagnosisGatePerformer),
    APP_SHORTCUT_DIAGNOSIS_QUICK_CHECKS(AppShortcutPerformerFactory::getDiagnosisQuickChecksPerformer),

    MORE_SERVICES_ACTIVITY(() -> ActivityPerformer.create(MoreServicesActivity.class)),
    SMART_TUTOR(() -> ActivityPerformer.create(SmartTutorActivity.class)),
    /**
     * From here to STOP_RECORDING no constant has a creator, so createPerformer returns null for
     * each of them.
     */
    GALAXY_LABS(),
    SOFTWARE_UPDATE(),
    CHAT(),
    SETTING_APP(),
    INVITE_SAMSUNG_MEMBERS(),
    CALL_CUSTOMER_CENTER(),
    STOP_RECORDING(),

    /**
     * Uses the same factory method as COMMUNITY_BOARD but keeps its own ActionUri.
     */
    COMMUNITY_POPUP(CommunityPerformerFactory::getBoardPerformer),
    NEWS_AND_TIPS_LIST(NewsAndTipsPerformerFactory::getNewsAndTipsListPerformer),
    /**
     * Launches another app by its package name through ExternalActivityPerformer.
     */
    MY_FILES(() -> new ExternalActivityPerformer("com.sec.android.app.myfiles"))
    ;

    /**
     * Looked up from the constant's name, so each constant needs an ActionUri of exactly the same
     * name.
     */
    private final ActionUri actionUri;
    /**
     * Null when the constant was declared without arguments.
     */
    private final PerformerCreator performerCreator;

    /**
     * Delegates with a null creator, which makes createPerformer return null for the constants
     * declared with empty parentheses.
     */
    ActionLink() {
        this(null);
    }

    ActionLink(PerformerCreator performerCreator) {
        // Runs once per constant while the enum initializes.
        actionUri = ActionUri.valueOf(name());
        this.performerCreator = performerCreator;
    }

    @Override
    public String toString() {
        return actionUri.toString();
    }

    public ActionUri getActionUri() {
        return actionUri;
    }

    /**
     * Package-private, so only code in this package builds performers; each call runs the creator
     * again rather than reusing a result.
     */
    Performer createPerformer() {
        if (performerCreator == null) {
            return null;
        }
        return performerCreator.create();
    }
}
