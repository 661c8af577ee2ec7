/*
 * Sends requests to the support server and routes the results back through one listener, keyed by
 * an integer transaction id. A caller passes a RequestType and a parameter map to request(). The
 * engine looks up that type's config through RequestConfigurator, builds the string parameters
 * with EnvUrlManager, and hands the URL, method and a RequestInfo to Network. Network's callbacks
 * come back through an inner adapter. It keeps the raw body per id, may write it to Cache on
 * SMExecutor, and passes the body to the caller's listener as a list of maps parsed by
 * ResponseInfo. Raw bodies stay in memory until removeNetworkResponse is called for that id.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.AppConfigurationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.AppFeedbackConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleFavoriteDeleteConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleFavoriteListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleFavoriteSetConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleLikeDeleteConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleLikeSetConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ArticleListForCocktailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.BetaAppApkConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.BixbyHomeConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.CancelPrebookingConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.CardConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.CardListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ChangePrebookingInfoConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.DeleteProductConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.DeleteUserConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.DiagnosticsReminderAttendanceConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.DiagnosticsReminderNotificationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ErrorListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ErrorPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.EulaAgreementConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbackEvaluationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbackPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbacksDetailsConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbacksDetailsFileConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbacksListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbacksRemoveConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FileUploadConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GeneralCscConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetAccessTokenConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetBannerListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetFaqCategoryListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetFaqSymptomsConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetProductDetailInfoConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetProductEulaConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetProductListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetSupportFaqDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.GetSupportFaqListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ImageDownloadConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.InboxLatestActivityTimeConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.InboxListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.InternalVocListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.InternalVocPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.MoreServicesConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewAndTipsConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewAndTipsDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewConfigurationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewHomeConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewPrebookingHistoryConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NewSupportHistoryConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NoticeConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NoticeListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.NotificationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaAppFeedbackConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaCheckConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaFeedbackConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaFeedbackDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaFeedbackDetailFileConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaFeedbackListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaFeedbackRemoveConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaNoticeConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaNoticeListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaRegistrationConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.OsBetaWithdrawConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PostSurveyAnswerConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingBookConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingEditConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingGetCenterConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingGetCenterListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingGetCityListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.PrebookingGetDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.QnaListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.QnaPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RefreshAccessTokenConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RegisterProductConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RegisterSppIdBetaConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RepairRequestConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RetailVocListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.RetailVocPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SearchFaqConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SearchKeyWordConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SearchResultAllConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SearchResultConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SearchSuggestConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ServiceHistoryDetailConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.ServiceTrackingConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SuggestionListConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SuggestionPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SurveyAgreementConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SurveyConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.SurveyQuestionConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.UnknownConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.UpdateProductConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.UsabilityLogConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.UsabilityLogNoEulaConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.UserProfileConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance owns one Network and one id counter. Ids from getNextTransactionId are unique only
 * within that instance.
 */
public class VocEngine {

    /**
     * Receives every server response, exception and upload progress callback, tagged with the id
     * that request() returned.
     */
    private final IListener _listener;
    private final Network _network;
    private final EnvUrlManager mEnvUrlManager;
    /**
     * Read and incremented only inside the synchronized getNextTransactionId. Because it starts at
     * 0, the first automatic id is 1.
     */
    private volatile int _baseTransactionId = 0;
    /**
     * Maps a transaction id to the raw response text. It is a plain HashMap, filled from Network's
     * response callback and read by getNetworkResponse. A second response under the same id
     * overwrites the first.
     */
    private final Map<Integer, String> _transactionIdResponseMap = new HashMap<>();


    public VocEngine(Context context, IListener listener) {
        _listener = listener;
        // Adapter between Network's callbacks and this engine's IListener. It records and caches
        // responses before passing them on.
        _network = new Network(context, new Network.IListener() {
            @Override
            public void onServerResponse(int transactionId, RequestType requestType, int statusCode, ResponseInfo responseInfo, String data, boolean isCacheInsert) {
                SCareLog.d("VocEngine", "onServerResponse, statusCode=" + statusCode);

                // Stored before the listener is notified, so the listener can call
                // getNetworkResponse for this id inside its own callback.
                _transactionIdResponseMap.put(transactionId, data);

                // When Network supplies no ResponseInfo, the listener gets a null list rather than
                // an empty one.
                List<Map<String, Object>> parameterMapList = responseInfo!=null?responseInfo.getParameterMapList(): null;

                // status code 14 is not cached
                if(isCacheInsert && statusCode != 14) {
                    // The cache write runs on the executor, off the callback thread. The listener
                    // call below does not wait for it, so the listener can run before the data
                    // reaches the cache.
                    SMExecutor.execute(() -> {
                        // A new Cache is built for each write, keyed by request type, so a later
                        // response of the same type goes to the same Cache call.
                        Cache cache = new Cache(context);
                        try {
                            cache.write(requestType, data);
                        } catch (IOException e) {
                            // A failed cache write is only printed. The response is still
                            // delivered to the listener below.
                            e.printStackTrace();
                        }
                    });
                }

                // The listener gets the parsed map list; the raw string is available only through
                // getNetworkResponse.
                _listener.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
            }

            @Override
            public void onException(int transactionId, RequestType requestType, int statusCode, int exceptionType, String message) {
                SCareLog.e("VocEngine", "onException, statusCode=" + statusCode + ", errorCode=" + exceptionType + ", errorMessage=" + message);

                // Both branches make the same call, so every request type, BIXBY_HOME included,
                // reaches the listener with its arguments unchanged.
                if(requestType == RequestType.BIXBY_HOME) {
                    _listener.onException(transactionId, requestType, statusCode, exceptionType, message);
                } else {
                    _listener.onException(transactionId, requestType, statusCode, exceptionType, message);
                }
            }

            @Override
            public void onUploadProgress(int transactionId, long progress, long total) {
                // The id is forwarded as is, so the listener matches progress to the value
                // request() returned.
                _listener.onUploadProgress(transactionId, progress, total);
            }
        });
        // Taken as a singleton, so URL state set here or by setHostBase is shared with
        // isPrdHostEnv and with any other VocEngine instance.
        mEnvUrlManager = EnvUrlManager.getInstance();

        setupVocEngine(context);
    }

    /**
     * Runs at the end of the constructor, after the Network is built. The URLs are initialised
     * before any request can be made through this instance.
     */
    private void setupVocEngine(Context context) {
        mEnvUrlManager.initUrl(context);
    }

    /**
     * Static, so it reads the shared EnvUrlManager without needing a VocEngine instance.
     */
    public static boolean isPrdHostEnv() {
        return EnvUrlManager.getInstance().isPrdHostEnv();
    }

    /**
     * Both conditions must hold. If the "myproduct_switch" preference was never stored it counts
     * as true, so the result then depends only on GlobalData.isMyProductSupported(). If the
     * preference is set false, the result is false even when the feature is supported.
     */
    public static boolean isOpenMyProduct(Context context) {
        return SharedPreferencesUtils.getBoolean(context, "myproduct_switch", true) && GlobalData.isMyProductSupported();
    }

    /**
     * Returns null for an id with no recorded response yet, or one already removed.
     */
    public String getNetworkResponse(int transactionId) {
        return _transactionIdResponseMap.get(transactionId);
    }

    /**
     * Callers should call this once they have read a body. Nothing else here removes entries.
     */
    public void removeNetworkResponse(int transactionId) {
        _transactionIdResponseMap.remove(transactionId);
    }

    /**
     * The tag is the value request() or requestDownload() returned. The result is whatever Network
     * reports for that tag.
     */
    public boolean cancel(int tag) {
        return _network.cancel(tag);
    }

    /**
     * Uses a fresh automatic id and never asks for image-download mode.
     */
    public int request(RequestType requestType, Map<String, Object> parameterMap) {
        return request(getNextTransactionId(), requestType, parameterMap, false);
    }

    /**
     * The caller picks the tag. A caller tag can match an automatic id, since those count up from
     * 1. Both requests would then share one response slot and one cancel tag.
     */
    public int request(int tag, RequestType requestType, Map<String, Object> parameterMap) {
        return request(tag, requestType, parameterMap, false);
    }

    /**
     * Builds the per-request RequestInfo and fills it from the caller's map through EngineUtils.
     * It then asks the registered config for this type for its parameters, URL and method. If
     * RequestConfigurator has no config for the type, nothing is sent and no Network callback can
     * follow. The tag is still returned, so a caller waiting on it gets no response.
     */
    public int request(int tag, RequestType requestType, Map<String, Object> parameterMap, boolean isImageDownload) {
        RequestInfo requestInfo = new RequestInfo();
        // The type is set before EngineUtils runs, so it is already on the RequestInfo that
        // Network receives.
        requestInfo.mRequestType = requestType;

        EngineUtils.extractAndAddParameters(parameterMap, requestInfo);

        RequestConfigurator requestConfigurator = RequestConfigurator.getInstance();
        AbsRequestConfig requestConfig = requestConfigurator.find(requestType);

        if (requestConfig != null) {
            // A null caller map becomes an immutable empty map for assemble. The config's output
            // is a String-to-String map, separate from the Object map in RequestInfo.
            Map<String, String> paramMap = (parameterMap == null)? requestConfig.assemble(mEnvUrlManager, Collections.emptyMap()) : requestConfig.assemble(mEnvUrlManager, parameterMap);
            // The URL and method are read from the config after assemble has been called on it.
            _network.request(tag, requestConfig.getUrl(), requestConfig.getMethod(), requestInfo, paramMap, isImageDownload);
        }

        return tag;
    }

    /**
     * Bypasses RequestConfigurator and EnvUrlManager. The caller supplies the full URL, the target
     * directory and the storage choice, and the tag is returned unchanged.
     */
    public int requestDownload(int tag, RequestType requestType, String urlString, String dir, boolean isExternalStorage) {
        _network.download(tag, requestType, urlString,dir, isExternalStorage);

        return tag;
    }

    // VocEngine 전체에서 사용할 매핑 태그
    public synchronized int getNextTransactionId() {
        // Pre-increment, so each call returns the new value. After Integer.MAX_VALUE the int wraps
        // to negative ids.
        return ++_baseTransactionId;
    }

    /**
     * Uses the application context from ContextProvider, not the one given to the constructor. The
     * change lands on the shared EnvUrlManager and so affects every instance.
     */
    public void setHostBase(String hostBase) {
        mEnvUrlManager.setHostBase(ContextProvider.getApplicationContext(), hostBase);
    }

    /**
     * Only onServerResponse must be implemented. The other callbacks default to doing nothing. The
     * index argument is the transaction id or tag of the request.
     */
    public interface IListener {
        void onServerResponse(int index, RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList);

        default void onException(int index, RequestType requestType, int statusCode, int exceptionType, String message) {
        }

        default void onUploadProgress(int index, long progress, long total) {
        }

        default void onDownloadProgress(int index, long progress, long total) {
        }

    }

    /**
     * Each constant carries the AbsRequestConfig subclass that describes its request;
     * getConfigClass exposes it. Adding a request means adding a constant here with its config
     * class.
     */
    public enum RequestType {
        NEWHOME(NewHomeConfig.class),
        APP_CONFIGURATION(AppConfigurationConfig.class),
        BIXBY_HOME(BixbyHomeConfig.class),
        SURVEY(SurveyConfig.class),
        SURVEY_QUESTION(SurveyQuestionConfig.class),
        SURVEY_AGREEMENT(SurveyAgreementConfig.class),
        POST_SURVEY_ANSWER(PostSurveyAnswerConfig.class),

        NEW_CONFIGURATION(NewConfigurationConfig.class),

        GENERAL_CSC(GeneralCscConfig.class),
        FILEUPLOAD(FileUploadConfig.class),
        FEEDBACK_POST(FeedbackPostConfig.class),
        QNA_LIST(QnaListConfig.class),
        QNA_POST(QnaPostConfig.class),

        ERROR_LIST(ErrorListConfig.class),
        ERROR_POST(ErrorPostConfig.class),

        INTERNAL_VOC_LIST(InternalVocListConfig.class),
        INTERNAL_VOC_POST(InternalVocPostConfig.class),

        SUGGESTION_LIST(SuggestionListConfig.class),
        SUGGESTION_POST(SuggestionPostConfig.class),

        RETAIL_VOC_LIST(RetailVocListConfig.class),
        RETAIL_VOC_POST(RetailVocPostConfig.class),

        FEEDBACKS_LIST(FeedbacksListConfig.class),
        FEEDBACKS_DETAIL(FeedbacksDetailsConfig.class),
        FEEDBACKS_DETAIL_FILE(FeedbacksDetailsFileConfig.class),
        FEEDBACKS_REMOVE(FeedbacksRemoveConfig.class),

        FEEDBACK_EVALUATION(FeedbackEvaluationConfig.class),

        NOTICE(NoticeConfig.class),
        NOTICE_LIST(NoticeListConfig.class),
        CARD(CardConfig.class),
        CARD_LIST(CardListConfig.class),

        SEARCH_RESULT(SearchResultConfig.class),
        SEARCH_SUGGEST(SearchSuggestConfig.class),
        SEARCH_KEYWORD(SearchKeyWordConfig.class),
        SEARCH_RESULT_ALL(SearchResultAllConfig.class),
        SEARCH_FAQ(SearchFaqConfig.class),

        BETA_APP_APK(BetaAppApkConfig.class),

        IMAGE_DOWNLOAD(ImageDownloadConfig.class),
        UNKNOWN(UnknownConfig.class),
        INBOX_LIST(InboxListConfig.class),
        INBOX_LATEST_ACTIVITY_TIME(InboxLatestActivityTimeConfig.class),
        NEWS_AND_TIPS(NewAndTipsConfig.class),
        NEWS_AND_TIPS_DETAIL(NewAndTipsDetailConfig.class),
        EULA_AGREEMENT(EulaAgreementConfig.class),
        APP_FEEDBACK(AppFeedbackConfig.class),
        USABILITY_LOG(UsabilityLogConfig.class),
        USABILITY_LOG_NO_EULA(UsabilityLogNoEulaConfig.class),

        OS_BETA_REGISTRATION(OsBetaRegistrationConfig.class),
        OS_BETA_CHECK(OsBetaCheckConfig.class),
        OS_BETA_APP_FEEDBACK(OsBetaAppFeedbackConfig.class),
        OS_BETA_WITHDRAW(OsBetaWithdrawConfig.class),
        OS_BETA_NOTICE_LIST(OsBetaNoticeListConfig.class),
        OS_BETA_NOTICE(OsBetaNoticeConfig.class),

        OS_BETA_FEEDBACK(OsBetaFeedbackConfig.class),

        OS_BETA_FEEDBACK_LIST(OsBetaFeedbackListConfig.class),
        OS_BETA_FEEDBACK_REMOVE(OsBetaFeedbackRemoveConfig.class),
        OS_BETA_FEEDBACK_DETAIL(OsBetaFeedbackDetailConfig.class),
        OS_BETA_FEEDBACK_DETAIL_FILE(OsBetaFeedbackDetailFileConfig.class),
        REGISTER_SPP_ID_BETA(RegisterSppIdBetaConfig.class),

        NOTIFICATION(NotificationConfig.class),

        USER_PROFILE(UserProfileConfig.class),
        DELETE_USER(DeleteUserConfig.class),
        GET_ACCESS_TOKEN(GetAccessTokenConfig.class),
        REFRESH_ACCESS_TOKEN(RefreshAccessTokenConfig.class),

        ARTICLE_LIST(ArticleListConfig.class),
        ARTICLE_LIST_FOR_COCKTAIL(ArticleListForCocktailConfig.class),
        ARTICLE_DETAIL(ArticleDetailConfig.class),
        ARTICLE_FAVORITE_LIST(ArticleFavoriteListConfig.class),
        ARTICLE_FAVORITE_SET(ArticleFavoriteSetConfig.class),
        ARTICLE_FAVORITE_DELETE(ArticleFavoriteDeleteConfig.class),
        ARTICLE_LIKE_SET(ArticleLikeSetConfig.class),
        ARTICLE_LIKE_DELETE(ArticleLikeDeleteConfig.class),

        GET_PRODUCT_LIST(GetProductListConfig.class),
        GET_PRODUCT_EULA(GetProductEulaConfig.class),
        GET_PRODUCT_DETAIL_INFO(GetProductDetailInfoConfig.class),
        REGISTER_PRODUCT(RegisterProductConfig.class),
        DELETE_PRODUCT(DeleteProductConfig.class),
        UPDATE_PRODUCT(UpdateProductConfig.class),

        PRE_BOOKING_GET_CITY_LIST(PrebookingGetCityListConfig.class),
        PRE_BOOKING_GET_CENTER_LIST(PrebookingGetCenterListConfig.class),
        PRE_BOOKING_GET_CENTER(PrebookingGetCenterConfig.class),
        PRE_BOOKING_BOOK(PrebookingBookConfig.class),
        PRE_BOOKING_GET_DETAIL(PrebookingGetDetailConfig.class),
        PRE_BOOKING_EDIT(PrebookingEditConfig.class),
        CANCEL_PRE_BOOKING(CancelPrebookingConfig.class),
        CHANGE_PRE_BOOKING_INFO(ChangePrebookingInfoConfig.class),

        REPAIR_REQUEST(RepairRequestConfig.class),

        NEW_SUPPORT_HISTORY(NewSupportHistoryConfig.class),
        NEW_PREBOOKING_HISTORY(NewPrebookingHistoryConfig.class),
        SERVICE_HISTORY_DETAIL(ServiceHistoryDetailConfig.class),
        SERVICE_TRACKING(ServiceTrackingConfig.class),

        MORE_SERVICES(MoreServicesConfig.class),

        GET_FAQ_CATEGORY_LIST(GetFaqCategoryListConfig.class),
        GET_BANNER_LIST(GetBannerListConfig.class),
        GET_FAQ_SYMPTOMS(GetFaqSymptomsConfig.class),
        GET_SUPPORT_FAQ_LIST(GetSupportFaqListConfig.class),
        GET_SUPPORT_FAQ_DETAIL(GetSupportFaqDetailConfig.class),

        DIAGNOSTICS_REMINDER_ATTENDANCE(DiagnosticsReminderAttendanceConfig.class),
        REMINDER_NOTIFICATION(DiagnosticsReminderNotificationConfig.class),
        ;

        /**
         * Set once in the constructor and only read after that.
         */
        private Class<? extends AbsRequestConfig> mConfigClz;

        RequestType(Class<? extends AbsRequestConfig> configClz) {
            mConfigClz = configClz;
        }

        public final Class<? extends AbsRequestConfig> getConfigClass() { return mConfigClz; }
    }

    /**
     * Carries one request's parameters and attached files to Network. File keys are numbered per
     * kind in the order files are added.
     */
    static class RequestInfo {
        /**
         * Not final, because setParameterMap replaces the whole map reference rather than copying
         * entries into it.
         */
        protected Map<String, Object> mParameterMap = new HashMap<>();


        /**
         * Keys are "images", "records" or "others" plus a running index, or the fixed "logs".
         */
        protected final Map<String, File> mFileMap = new HashMap<>();
        protected RequestType mRequestType = null;
        /**
         * Each counter is the index the next file of its kind will get, which is also the number
         * of files of that kind added so far.
         */
        protected int mImageNumber = 0;
        protected int mRecordNumber = 0;
        protected int mOthersNumber = 0;


        void setParameterMap(Map<String, Object> parameterMap) {
            mParameterMap = parameterMap;
        }

        /**
         * Example: adding two records gives keys "records0" and "records1", and mRecordNumber ends
         * at 2.
         */
        void addRecord(File file) {
            String key = "records" + mRecordNumber++;

            mFileMap.put(key, file);
        }

        void addImage(File file) {
            String key = "images" + mImageNumber++;

            mFileMap.put(key, file);
        }

        void addOthers(File file) {
            String key = "others" + mOthersNumber++;

            mFileMap.put(key, file);
        }

        /**
         * The key is not numbered, so a second log file replaces the first in the map.
         */
        void addLog(File file) {
            String key = "logs";

            mFileMap.put(key, file);
        }

        /**
         * True once any file of any kind has been added.
         */
        boolean isFile() {
            return mFileMap.size() > 0;
        }

        Map<String, Object> getParameterMap() {
            return mParameterMap;
        }

        Map<String, File> getFileMap() {
            return mFileMap;
        }

        @Override
        public String toString() {
            return "RequestInfo{" +
                    "mParameterMap=" + mParameterMap +
                    ", mFileMap=" + mFileMap +
                    ", mRequestType=" + mRequestType +
                    ", mImageNumber=" + mImageNumber +
                    ", mRecordNumber=" + mRecordNumber +
                    ", mOthersNumber=" + mOthersNumber +
                    '}';
        }
    }

    /**
     * Turns a raw response body into a list of maps. A JSON array gives one map per element, and a
     * JSON object gives a single-element list.
     */
    static class ResponseInfo {
        final List<Map<String, Object>> mParameterMapList = new ArrayList<>();

        /**
         * A null or empty body returns early with an empty list and no parsing. Malformed JSON
         * makes Jackson's readValue throw an IOException, which reaches this constructor's caller.
         */
        ResponseInfo(String resultData) throws IOException {
            if(resultData == null || resultData.equals("")) {
                return;
            }

            // wrap the response so that both JSON arrays and objects parse under the "map" key
            resultData = "{\"map\":" + resultData + "}";
            // Example: "[{\"a\":1}]" becomes {"map":[{"a":1}]} and yields a list of one map;
            // "{\"a\":1}" yields the same list through the Map branch.
            Map<String, Object> parameterMap = new ObjectMapper().readValue(resultData, new TypeReference<Map<String, Object>>() {});

            // A body of literal JSON null parses to a null "map" value, so the error is logged and
            // the list stays empty.
            if(parameterMap == null || parameterMap.get("map") == null) {
                SCareLog.e("VocEngine","parameterMap is null!!");
            } else {
                // Jackson decodes a JSON array into an ArrayList when the target type is Object,
                // which is why this branch checks for ArrayList.
                if (parameterMap.get("map") instanceof ArrayList<?>) {
                    mParameterMapList.addAll((List<Map<String, Object>>) parameterMap.get("map"));
                } else if (parameterMap.get("map") instanceof Map<?, ?>) {
                    mParameterMapList.add((Map<String, Object>) parameterMap.get("map"));
                } else {
                    // Reached for a bare string, number or boolean body. The list stays empty, as
                    // it does for a null body.
                    SCareLog.e("VocEngine","parameterMap is null!!");
                }
            }
        }

        /**
         * Returns the internal list itself, not a copy, so changes by the caller are visible to
         * this ResponseInfo.
         */
        List<Map<String, Object>> getParameterMapList() {
            return mParameterMapList;
        }

        @Override
        public String toString() {
            return "ResponseInfo{" +
                    "mParameterMapList=" + getParameterMapList() +
                    '}';
        }
    }

}
