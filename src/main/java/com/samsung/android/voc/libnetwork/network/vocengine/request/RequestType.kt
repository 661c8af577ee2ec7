/*
 * Names each call the network layer can make and routes it to the code that builds its request
 * object. Each RequestType constant carries one Group, and each Group holds one factory function,
 * so a request is built along the chain type, then group, then factory, then a concrete
 * BaseRequest subclass. For example, ARTICLE_DETAIL has Group.ARTICLE, whose ArticleRequestFactory
 * returns ArticleRequest(baseUrl, ARTICLE_DETAIL, params). Group.createRequest takes the
 * RequestType again as an argument, because many types share a group and the factory needs the
 * exact one. Group OTHERS has no factory, so its types yield null instead of a request.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import unnamed.BaseRequest

@Keep
enum class RequestType(val group: Group) {
    GENERAL_CSC(Group.INIT),
    GET_ACCESS_TOKEN(Group.INIT),
    REFRESH_ACCESS_TOKEN(Group.INIT),
    NEWHOME(Group.INIT),
    APP_CONFIGURATION(Group.INIT),
    NEW_CONFIGURATION(Group.INIT),

    FEEDBACKS_LIST(Group.FEEDBACK),
    FEEDBACKS_DETAIL(Group.FEEDBACK),
    FEEDBACKS_DETAIL_FILE(Group.FEEDBACK),
    FEEDBACK_POST(Group.FEEDBACK),
    FEEDBACKS_REMOVE(Group.FEEDBACK),

    FEEDBACK_EVALUATION(Group.FEEDBACK),
    FILEUPLOAD(Group.FEEDBACK),

    RETAIL_VOC_LIST(Group.FEEDBACK),
    QNA_LIST(Group.FEEDBACK),
    ERROR_LIST(Group.FEEDBACK),
    SUGGESTION_LIST(Group.FEEDBACK),

    // OSBeta
    OS_BETA_FEEDBACK_LIST(Group.FEEDBACK),
    OS_BETA_FEEDBACK_REMOVE(Group.FEEDBACK),
    OS_BETA_FEEDBACK_DETAIL(Group.FEEDBACK),
    OS_BETA_FEEDBACK_DETAIL_FILE(Group.FEEDBACK),


    GET_FAQ_SYMPTOMS(Group.FAQ),
    GET_SUPPORT_FAQ_LIST(Group.FAQ),
    GET_SUPPORT_FAQ_DETAIL(Group.FAQ),
    CARD(Group.FAQ),
    CARD_LIST(Group.FAQ),
    IMAGE_DOWNLOAD(Group.FAQ),

    SEARCH_RESULT(Group.SEARCH),
    SEARCH_SUGGEST(Group.SEARCH),
    SEARCH_KEYWORD(Group.SEARCH),
    SEARCH_RESULT_ALL(Group.SEARCH),
    SEARCH_FAQ(Group.SEARCH),

    //Os beta
    OS_BETA_REGISTRATION(Group.OS_BETA),
    OS_BETA_CHECK(Group.OS_BETA),
    OS_BETA_WITHDRAW(Group.OS_BETA),
    OS_BETA_NOTICE_LIST(Group.OS_BETA),
    OS_BETA_NOTICE(Group.OS_BETA),
    REGISTER_SPP_ID_BETA(Group.OS_BETA),

    NEWS_AND_TIPS(Group.ARTICLE),
    NEWS_AND_TIPS_DETAIL(Group.ARTICLE),
    ARTICLE_LIST(Group.ARTICLE),
    ARTICLE_LIST_FOR_COCKTAIL(Group.ARTICLE),
    ARTICLE_DETAIL(Group.ARTICLE),
    ARTICLE_FAVORITE_LIST(Group.ARTICLE),
    ARTICLE_FAVORITE_SET(Group.ARTICLE),
    ARTICLE_FAVORITE_DELETE(Group.ARTICLE),
    ARTICLE_LIKE_SET(Group.ARTICLE),
    ARTICLE_LIKE_DELETE(Group.ARTICLE),

    GET_PRODUCT_LIST(Group.PRODUCT),
    GET_PRODUCT_EULA(Group.PRODUCT),
    GET_PRODUCT_DETAIL_INFO(Group.PRODUCT),
    REGISTER_PRODUCT(Group.PRODUCT),
    DELETE_PRODUCT(Group.PRODUCT),
    UPDATE_PRODUCT(Group.PRODUCT),

    PRE_BOOKING_GET_CITY_LIST(Group.MY_PRODUCT),
    PRE_BOOKING_GET_CENTER_LIST(Group.MY_PRODUCT),
    PRE_BOOKING_GET_CENTER(Group.MY_PRODUCT),
    PRE_BOOKING_BOOK(Group.MY_PRODUCT),
    PRE_BOOKING_GET_DETAIL(Group.MY_PRODUCT),
    PRE_BOOKING_EDIT(Group.MY_PRODUCT),
    CANCEL_PRE_BOOKING(Group.MY_PRODUCT),
    REPAIR_REQUEST(Group.MY_PRODUCT),
    NEW_SUPPORT_HISTORY(Group.MY_PRODUCT),
    NEW_PREBOOKING_HISTORY(Group.MY_PRODUCT),
    SERVICE_HISTORY_DETAIL(Group.MY_PRODUCT),
    SERVICE_TRACKING(Group.MY_PRODUCT),



    BENEFIT_DELETE_COUPON_LIST(Group.BENEFIT),
    BENEFIT_GET_CAMPAIGN_DETAIL(Group.BENEFIT),
    BENEFIT_GET_CAMPAIGN_GROUP_DETAIL(Group.BENEFIT),
    BENEFIT_GET_CAMPAIGN_GROUP_LIST(Group.BENEFIT),
    BENEFIT_GET_PREDEFINED_MALL_URL(Group.BENEFIT),
    BENEFIT_GET_COUPON_DETAIL(Group.BENEFIT),
    BENEFIT_GET_COUPON_LIST(Group.BENEFIT),
    BENEFIT_ISSUE_COUPON(Group.BENEFIT),
    BENEFIT_SET_TERMS_AGREEMENTS(Group.BENEFIT),
    BENEFIT_USE_COUPON(Group.BENEFIT),
    BENEFIT_PARTICIPATE_EVENT(Group.BENEFIT),
    BENEFIT_REGISTER_SMC_RECOMMENDER(Group.BENEFIT),

    NOTICE(Group.NOTICE),
    NOTICE_LIST(Group.NOTICE),

    INBOX_LIST(Group.INBOX),
    INBOX_LATEST_ACTIVITY_TIME(Group.INBOX),


    SURVEY(Group.SURVEY),
    SURVEY_QUESTION(Group.SURVEY),
    SURVEY_AGREEMENT(Group.SURVEY),
    POST_SURVEY_ANSWER(Group.SURVEY),


    //User Related
    USER_PROFILE(Group.USER),
    DELETE_USER(Group.USER),
    NOTIFICATION(Group.USER),
    DIAGNOSTICS_REMINDER_ATTENDANCE(Group.USER),
    REMINDER_NOTIFICATION(Group.USER),

    //Usability log
    USABILITY_LOG(Group.USABILITY_LOG),
    USABILITY_LOG_NO_EULA(Group.USABILITY_LOG),

    //Banner
    GET_BANNER_LIST(Group.BANNER),

    //Rewards
    GET_SERVICE_COUNTRY(Group.REWARDS_GENERAL),
    GET_SUPPORTED_COUNTRIES(Group.REWARDS_GENERAL),
    GET_CHECK_MEMBER(Group.REWARDS_USER),
    REGISTER_MEMBER(Group.REWARDS_USER),
    GET_USER_POINT(Group.REWARDS_USER),
    GET_USER_TRANSACTION_HISTORY(Group.REWARDS_USER),
    GET_USER_EXPIRATION_DETAIL(Group.REWARDS_USER),
    WITHDRAWAL_USER(Group.REWARDS_USER),
    UPDATE_USER_CI(Group.REWARDS_USER),
    GET_COUPON_LIST(Group.REWARDS_COUPON),
    GET_COUPON_DETAIL(Group.REWARDS_COUPON),
    PURCHASE_COUPON(Group.REWARDS_COUPON),
    GET_USER_COUPON_DETAIL(Group.REWARDS_COUPON),
    UPDATE_USER_COUPON(Group.REWARDS_COUPON),
    GET_TIER_USER(Group.REWARDS_TIER),
    GET_TIER_INFORMATION(Group.REWARDS_TIER),
    GET_TIER_USER_HISTORY(Group.REWARDS_TIER),

    /**
     * APP_FEEDBACK and UNKNOWN sit in OTHERS, which has no factory, so createRequest returns null
     * for them rather than throwing.
     */
    APP_FEEDBACK(Group.OTHERS),

    UNKNOWN(Group.OTHERS);

    @SuppressLint("StaticFieldLeak")
    enum class Group(requestFactory: ((String, RequestType, Map<String, Any>?, Context) -> BaseRequest)?) {
        INIT(InitRequestFactory),
        FEEDBACK(FeedbackRequestFactory),
        FAQ(FaqRequestFactory),
        SEARCH(SearchRequestFactory),
        OS_BETA(OsBetaRequestFactory),
        ARTICLE(ArticleRequestFactory),
        PRODUCT(ProductRequestFactory),
        MY_PRODUCT(MyProductRequestFactory),
        BENEFIT(BenefitRequestFactory),
        NOTICE(NoticeRequestFactory),
        INBOX(InboxRequestFactory),
        SURVEY(SurveyRequestFactory),
        USER(UserRequestFactory),
        USABILITY_LOG(UsabilityLogRequestFactory),
        BANNER(BannerRequestFactory),
        /**
         * The four rewards groups' factories discard the base URL they are given and use
         * RewardsServer.getBaseUrl() instead, so GET_USER_POINT goes to that server whatever base
         * URL the caller passes.
         */
        REWARDS_GENERAL(RewardsGeneralRequestFactory),
        REWARDS_USER(RewardsUserRequestFactory),
        REWARDS_COUPON(RewardsCouponRequestFactory),
        REWARDS_TIER(RewardsTierRequestFactory),
        OTHERS(null);

        /**
         * Copies the constructor argument into a property, since a plain constructor parameter is
         * not visible inside createRequest; the value is null only for OTHERS.
         */
        private val requestFactory: ((String, RequestType, Map<String, Any>?, Context) -> BaseRequest)? = requestFactory

        /**
         * Hands all four arguments to this group's factory and returns the request it builds.
         * baseUrl arrives in the factories as sc, and only the INIT and USABILITY_LOG factories
         * forward the Context.
         */
        fun createRequest(baseUrl: String, requestType: RequestType, parameterMap: Map<String, Any>?, context: Context): BaseRequest? {
            // The ?. call yields null when there is no factory, as for UNKNOWN, so callers receive
            // null and must check for it.
            return requestFactory?.invoke(baseUrl, requestType, parameterMap, context)
        }
    }
}
