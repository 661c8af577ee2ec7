/*
 * Reads the contact-us screen's launch arguments from a SavedStateHandle once, at construction,
 * and answers which contact channels to show. The init block reads every key and keeps the raw
 * values in a ContactUsInitialData snapshot. It also fixes derived fields, such as isValidAppInfo,
 * isBillingSupported and the split between a feedback button and a feedback link. Callers later
 * set mutable state such as contactUsType, faqList, betaProgram, betaProjectList,
 * isContentsFeature and isActivityEmbedded. The isSupport checks and beta getters read that state
 * again on every call, so their answers depend on it being set first. Most checks also consult the
 * build flavor, the beta config value and features reported by configDataManager.
 */
package com.samsung.android.voc.contactus.data

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.voc.beta.model.BetaProjectInfo
import com.samsung.android.voc.common.constant.BetaProjectType
import com.samsung.android.voc.common.model.AccessoryVo
import com.samsung.android.voc.common.model.AppConfigBetaProgram
import com.samsung.android.voc.common.model.ApplicationVO
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.configmode.Config
import com.samsung.android.voc.newsandtips.vo.ArticlePost
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppContextHolder
import unnamed.BooleanParser
import unnamed.BuildFlavor
import unnamed.ConfigManager
import unnamed.ConfigUtils
import unnamed.ContactUsInitialData
import unnamed.Faq
import unnamed.PackageLabels
import unnamed.PostPresenter
import unnamed.SavedStateUtils
import unnamed.SystemPropertyReader

/**
 * configDataManager answers isCommunityAvailable and hasFeature for the support checks and is
 * queried on every call, so feature changes show up without rebuilding this object.
 */
@Keep
class ContactUsData(stateHandle: SavedStateHandle,
                    private val configDataManager: PostPresenter) {
    /**
     * Holds the values as read in init; getApplicationName falls back to its appName and
     * isSupportFaq reads its faqUrl instead of the public fields.
     */
    private val initialData: ContactUsInitialData

    // 앱 정보.
    val packageName: String
    val appId: String
    val appName: String
    val isValidAppInfo: Boolean

    var faqList: MutableList<Faq>? = null
    /**
     * Starts as NORMAL; isTypeAppBeta and isTypeMuse compare against it on each call, so
     * reassigning it changes every check that excludes app-beta or requires muse.
     */
    var contactUsType: ContactUsType

    // In-App Purchase 환불 정책 관련
    val purchaseRefundFaqUrl: String
    val isBillingSupported: Boolean

    // Feedback 관련.
    val actionType: ActionType?
    val faqUrl: String
    private val faqVisible: Boolean
    private val communityVisible: Boolean
    private val isSupportFeedbackButton: Boolean
    val isSupportFeedbackLink: Boolean
    val feedbackType: String
    val feedbackUrl: String

    // 그 외...(해당사항이 없는 항목도 있음)
    var articleList: List<ArticlePost>? = null
    val preloadBodyType: String
    val preloadBody: String
    var askPreloadBody: String
    var errorPreloadBody: String
    val preloadCustomInputPageUri: String
    var contentsTag: String? = null
    /**
     * Null when none of the four accessory keys (model name, OS version, build number, network)
     * was present.
     */
    val accessory: AccessoryVo?
    var logList: ArrayList<String>? = null
    var wifiLogList: ArrayList<String>? = null
    var applicationInfo: ApplicationVO? = null
    var betaProgram: AppConfigBetaProgram? = null
    var betaProjectList: ArrayList<BetaProjectInfo>? = null
    val appServiceLiveChatUrl: String
    val callUrl: String
    val callNumber: String
    private val callVisible: Boolean
    /**
     * Only when true does a non-empty faqList count toward isSupportFaq.
     */
    var isContentsFeature = false
    /**
     * When true, isSupportCommunity and isSupportNewsAndTips both return false.
     */
    var isActivityEmbedded = false
    var isAppBetaFinished = false

    init {
        // These four keys are requested with a null default, so an absent value can be told apart
        // from an empty one when deciding whether an accessory exists.
        val accessoryModelName = SavedStateUtils.getString(stateHandle, "accessoryModelName", null)
        val accessoryOsVersion = SavedStateUtils.getString(stateHandle, "accessoryOsVersion", null)
        val accessoryBuildNumber = SavedStateUtils.getString(stateHandle, "accessoryBuildNumber", null)
        val accessoryNetwork = SavedStateUtils.getString(stateHandle, "accessoryNetwork", null)

        // The default is an empty string and the result is asserted with !!, so these strings are
        // non-null afterwards or construction throws.
        val packageName_ = SavedStateUtils.getString(stateHandle, "packageName", "")!!
        val appId_ = SavedStateUtils.getString(stateHandle, "appId", "")!!
        val appName_ = SavedStateUtils.getString(stateHandle, "appName", "")!!

        val musePurchaseRefundFaqUrl = SavedStateUtils.getStringOrEmpty(stateHandle, "musePurchaseRefundFaqUrl")
        val isBillingSupported_ = SavedStateUtils.getBoolean(stateHandle, "isBillingSupported", false)

        val actionType_: ActionType?
        val typeValue: Int = try {
            stateHandle.get<Int>("actionType") ?: -1
        } catch (e: Exception) {
            -1
        }
        actionType_ = ActionType.Companion.of(typeValue)
        val faqUrl = SavedStateUtils.getStringOrEmpty(stateHandle, "faqUrl")
        // The visibility flags are requested with a default of true, so a channel is hidden only
        // when the caller passes false.
        val faqVisible = SavedStateUtils.getBoolean(stateHandle, "faqVisibility", true)
        val communityVisible = SavedStateUtils.getBoolean(stateHandle, "communityVisibility", true)

        val feedbackType = SavedStateUtils.getString(stateHandle, "feedbackType", "")!!
        val feedbackUrl = SavedStateUtils.getStringOrEmpty(stateHandle, "feedbackUrl")
        val isSupportFeedbackButton = SavedStateUtils.getBoolean(stateHandle, "feedbackVisibility", true)

        val preloadBodyType = SavedStateUtils.getString(stateHandle, "preloadBodyType", "")!!
        val preloadBody = SavedStateUtils.getString(stateHandle, "preloadBody", "")!!
        val askPreloadBody = SavedStateUtils.getString(stateHandle, "askPreloadBody", "")!!
        val errorPreloadBody = SavedStateUtils.getString(stateHandle, "errorPreloadBody", "")!!
        val preloadCustomInputPageUri = SavedStateUtils.getString(stateHandle, "preloadCustomInputPageUri", "")!!

        val accessoryCsc: String?
        val accessoryTwid: String?
        val accessoryConnected: Boolean
        val accessoryOneUiVersion: String?
        val accessorySdkVersion: Int
        // The five extra accessory keys are read only in the non-null branch, when at least one of
        // the four identifying keys was given.
        val accessory: AccessoryVo? = if (accessoryModelName == null && accessoryOsVersion == null && accessoryBuildNumber == null
                && accessoryNetwork == null) {
            null
        } else {
            accessoryCsc = SavedStateUtils.getString(stateHandle, "accessoryCsc", "")
            // Every colon is removed, e.g. "ab:cd:ef" becomes "abcdef"; a null result stays null.
            accessoryTwid = SavedStateUtils.getString(stateHandle, "accessoryTwid", "")?.let {
                it.replace(":", "")
            }
            accessoryConnected = SavedStateUtils.getBoolean(stateHandle, "accessoryConnected", false)
            accessoryOneUiVersion = SavedStateUtils.getString(stateHandle, "accessoryOneUiVersion", "")
            // The SDK version arrives as a string; "30" becomes 30, while a missing or non-numeric
            // value such as "abc" becomes 0.
            accessorySdkVersion = SavedStateUtils.getString(stateHandle, "accessorySdkVersion", "")?.toIntOrNull() ?: 0

            AccessoryVo(
                    accessoryModelName,
                    accessoryOsVersion,
                    accessoryBuildNumber,
                    accessoryNetwork,
                    accessoryCsc,
                    accessoryTwid,
                    accessoryConnected,
                    accessoryOneUiVersion,
                    accessorySdkVersion
            )
        }

        val appServiceLiveChatUrl = SavedStateUtils.getStringOrEmpty(stateHandle, "appServiceLiveChatUrl")
        val callUrl = SavedStateUtils.getStringOrEmpty(stateHandle, "callUrl")
        val callNumber = SavedStateUtils.getString(stateHandle, "callNumber", "")!!
        val callVisible = SavedStateUtils.getBoolean(stateHandle, "callVisibility", true)

        // The snapshot receives the raw feedbackVisibility and billing flags, before the
        // derivations below combine them with the URLs.
        initialData = ContactUsInitialData(packageName_, appId_, appName_, musePurchaseRefundFaqUrl, isBillingSupported_, actionType_, faqUrl, faqVisible, communityVisible,
                feedbackType, feedbackUrl, isSupportFeedbackButton, preloadBodyType, preloadBody, askPreloadBody, errorPreloadBody, preloadCustomInputPageUri, accessory,
                appServiceLiveChatUrl, callUrl, callNumber, callVisible)

        packageName = packageName_
        appId = appId_
        appName = appName_
        // Both identifiers must be non-empty; a package name without an appId counts as invalid.
        isValidAppInfo = packageName.isNotEmpty() && appId.isNotEmpty()
        contactUsType = ContactUsType.NORMAL
        purchaseRefundFaqUrl = musePurchaseRefundFaqUrl
        // Billing support needs both the passed flag and a refund FAQ URL; a true flag with an
        // empty URL gives false.
        isBillingSupported = isBillingSupported_ && purchaseRefundFaqUrl.isNotEmpty()
        this.actionType = actionType_
        // 항목별 Visible.
        this.faqUrl = faqUrl
        this.faqVisible = faqVisible
        this.communityVisible = communityVisible

        // The button and the link are exclusive: with feedbackVisibility true, an empty
        // feedbackUrl gives the button and a non-empty one gives the link; with it false, both are
        // false.
        this.isSupportFeedbackButton = isSupportFeedbackButton && feedbackUrl.isEmpty()
        this.isSupportFeedbackLink = isSupportFeedbackButton && feedbackUrl.isNotEmpty()
        this.feedbackType = feedbackType
        this.feedbackUrl = feedbackUrl

        this.preloadBodyType = preloadBodyType
        this.preloadBody = preloadBody
        this.askPreloadBody = askPreloadBody
        this.errorPreloadBody = errorPreloadBody
        this.preloadCustomInputPageUri = preloadCustomInputPageUri

        this.accessory = accessory
        this.appServiceLiveChatUrl = appServiceLiveChatUrl
        this.callUrl = callUrl
        this.callNumber = callNumber
        this.callVisible = callVisible
    }

    /**
     * @return true: contactUsType 이 APPBETA 인 경우.
     */
    val isTypeAppBeta: Boolean
        get() = contactUsType == ContactUsType.APPBETA

    /**
     * @return true: contactUsType 이 MUSE 인 경우.
     */
    val isTypeMuse: Boolean
        get() = contactUsType == ContactUsType.MUSE

    /**
     * @return true: App Beta 프로젝트에 가입되어 있거나, Device Beta 상태에서 One UI Beta 프로젝트에 가입되어 있는 경우.
     */
    val isValidBetaProject: Boolean
        get() {
            // Outside a beta-supported flavor this is always false. An app-beta type with a joined
            // app project returns true before the config is read.
            if (BuildFlavor.isBetaSupported()) {
                if (isTypeAppBeta && joinedAppBetaProjectId != null) return true

                val deviceBetaMode = AtomicBoolean(false)
                // 설정 값이 없으면 시스템 프로퍼티 ro.build.PDA 값으로 판단.
                val betaConfig = ConfigUtils.getValue(Config.Beta)
                // A null or empty config falls back to the ro.build.PDA property; any other value
                // decides alone and means device beta only when it equals "true".
                if (!betaConfig.isNullOrEmpty()) {
                    deviceBetaMode.set(betaConfig == "true")
                } else {
                    deviceBetaMode.set(BooleanParser.parse(SystemPropertyReader.get("ro.build.PDA", "")))
                }

                val isDeviceBetaFlag = deviceBetaMode.get()
                // Device beta mode alone is not enough; an active OS-type project from
                // betaProjectList is also required.
                if (isDeviceBetaFlag && joinedOneUiBetaProjectId != null) return true
            }
            return false
        }

    // App Beta 가입 여부 확인.
    val joinedAppBetaProjectId: Int?
        get() {
            // Returns the program's id only when it converts to a positive Int; 0, a negative
            // value, a null id or a missing betaProgram all give null. It does not check
            // contactUsType.
            if (BuildFlavor.isBetaSupported() && betaProgram != null) {
                val betaProject = betaProgram!!.betaProjectId
                if (betaProject != null && betaProject.toInt() > 0) {
                    return betaProgram!!.betaProjectId?.toInt()
                }
            }
            return null
        }

    // One UI Beta 가입 여부 확인.
    private val joinedOneUiBetaProjectId: Int?
        get() {
            if (BuildFlavor.isBetaSupported() && betaProjectList != null) {
                // Takes the first list entry that is OS-type (enum identity compare) and has
                // isActiveTester set; gives null when no entry matches or the list was never set.
                val info = betaProjectList!!.firstOrNull { betaProjectInfo: BetaProjectInfo -> betaProjectInfo.type === BetaProjectType.OS && betaProjectInfo.isActiveTester }

                return info?.betaProjectId
            }
            return null
        }

    /**
     * Prefers the app-beta id, then the OS-beta id, else 0; e.g. app id 12 with OS id 5 gives 12,
     * only OS id 5 gives 5, and neither gives 0.
     */
    val targetBetaProjectId: Int
        get() {
            var projectId = joinedAppBetaProjectId
            if(projectId != null) {
                return projectId
            }

            projectId = joinedOneUiBetaProjectId
            if(projectId != null) {
                return projectId
            }
            return 0
        }

    /**
     * Searches betaProjectList for the target id, even when that id came from betaProgram; a
     * target of 0 matches only an entry whose id is 0, and a null list gives null.
     */
    val targetBetaProjectInfo: BetaProjectInfo?
        get() {
            val targetProjectId = targetBetaProjectId

            return betaProjectList?.firstOrNull { betaProejctInfo ->
                targetProjectId == betaProejctInfo.betaProjectId
            }
        }

    fun getApplicationName(): String {
        // The label is looked up by package name; a null or empty label falls back to the appName
        // captured at construction.
        var title = PackageLabels.getLabel(AppContextHolder.getContext(), packageName)

        if (title == null || title.isEmpty()) {
            title = initialData.appName
        }

        return title ?: initialData.appName
    }

    // Feedback 관련 항목 Visible.
    fun isSupportFaq(): Boolean {
        // FAQ content exists when isContentsFeature is set and faqList is non-empty, or when FAQ
        // is visible and faqUrl is non-empty. In the US region it is then shown only for the muse
        // type; e.g. a US normal type with a faqUrl gives false.
        if ((isContentsFeature
                        && faqList != null
                        && !(faqList as MutableList<Faq>?)!!.isEmpty())
                || (faqVisible && initialData.faqUrl.isNotEmpty())) {
            return !BuildFlavor.isUsRegion() || isTypeMuse
        }

        return false
    }

    fun isSupportCommunity(): Boolean {
        // Needs the visibility flag, a non-app-beta type, and either community availability or the
        // COMMUNITYWEB feature, and is hidden when embedded.
        return communityVisible && !isTypeAppBeta && (configDataManager!!.isCommunityAvailable || configDataManager!!.hasFeature(Feature.COMMUNITYWEB)) && !isActivityEmbedded
    }

    fun isSupportCall(): Boolean {
        // A visible call channel needs either a call URL or a call number; either one alone is
        // enough.
        return (callVisible && (callUrl.isNotEmpty() || callNumber.isNotEmpty())
                && !isTypeAppBeta)
    }

    fun isSupportAskQuestions(): Boolean {
        // Requires the feedback button (a feedback link disables this) and a non-app-beta type.
        if (isSupportFeedbackButton && !isTypeAppBeta) {
            val deviceBetaMode = AtomicBoolean(false)
            // 설정 값이 없으면 시스템 프로퍼티 ro.build.PDA 값으로 판단.
            val betaConfig = ConfigUtils.getValue(Config.Beta)
            // Here any non-null config value decides device beta mode, so an empty value counts as
            // not beta; the system property is read only when the config is null.
            if (betaConfig != null && betaConfig.length >= 0) {
                deviceBetaMode.set(betaConfig == "true")
            } else {
                deviceBetaMode.set(BooleanParser.parse(SystemPropertyReader.get("ro.build.PDA", "")))
            }

            // Asking questions is hidden in device beta mode and also needs the QNA feature.
            return !deviceBetaMode.get() && configDataManager!!.hasFeature(Feature.QNA)
        }

        return false
    }

    fun isSupportErrorReport(): Boolean {
        // Uses the button flag, so supplying a feedbackUrl hides error reports; contactUsType is
        // not checked.
        return isSupportFeedbackButton && configDataManager!!.hasFeature(Feature.ERROR)
    }

    fun isSupportLiveChat(): Boolean {
        // Excluded for both muse and app-beta types, and needs the chatURL feature.
        return (!isTypeMuse
                && configDataManager!!.hasFeature(Feature.chatURL)
                && !isTypeAppBeta)
    }

    fun isSupportLiveChatForUS(): Boolean {
        // Unlike isSupportLiveChat, this ignores the muse type and requires the US region instead.
        return (BuildFlavor.isUsRegion()
                && configDataManager!!.hasFeature(Feature.chatURL)
                && !isTypeAppBeta)
    }

    fun isSupportSmartTutor(): Boolean {
        // Only the SMARTTUTORSUPPORT feature and a non-app-beta type matter.
        return (configDataManager!!.hasFeature(Feature.SMARTTUTORSUPPORT)
                && !isTypeAppBeta)
    }

    fun isSupportNewsAndTips(): Boolean {
        // Needs the ARTICLE feature; contactUsType has no effect, but being embedded hides it.
        return (configDataManager!!.hasFeature(Feature.ARTICLE)
                && !isActivityEmbedded)
    }

    fun isSupportAppServiceLiveChat(): Boolean {
        // A missing configuration, common section or country becomes an empty string, which fails
        // the "UK" match.
        val country = (ConfigManager.getInstance().configurationData?.common
                ?.country()
                ?: "")
        return ("UK" == country
                && isTypeMuse
                && configDataManager.hasFeature(Feature.chatURL)
                && appServiceLiveChatUrl.isNotEmpty()
                && !isTypeAppBeta)
    }

    /**
     * App Beta 타입일 때 유효한 App Beta 프로젝트 ID 가 있는지 확인.
     *
     * @return true: App Beta 프로젝트 ID 가 없거나 0 임.
     */
    fun isAppBetaButInvalid(): Boolean {
        // True only in a beta-supported flavor with the app-beta type when betaProgram is missing
        // or its id is null or 0.
        if (BuildFlavor.isBetaSupported() && isTypeAppBeta) {
            val betaProjectId = if (betaProgram != null) betaProgram!!.betaProjectId else null
            if (betaProjectId == null || betaProjectId == 0) {
                return true
            }
        }

        return false
    }

    /**
     * Device Beta 상태일 때 One UI Beta 프로젝트에 가입되어 있는지 확인.
     *
     * @return true: Device Beta 상태이지만 가입된 One UI Beta 프로젝트가 없음.
     */
    fun isOsBetaButInvalid(): Boolean {
        if (BuildFlavor.isBetaSupported()) {
            val deviceBetaMode = AtomicBoolean(false)
            // 설정 값이 없으면 시스템 프로퍼티 ro.build.PDA 값으로 판단.
            val betaConfig = ConfigUtils.getValue(Config.Beta)
            // Same rule as isSupportAskQuestions: any non-null config value decides, and the
            // system property is read only when the config is null.
            if (betaConfig != null && betaConfig.length >= 0) {
                deviceBetaMode.set(betaConfig == "true")
            } else {
                deviceBetaMode.set(BooleanParser.parse(SystemPropertyReader.get("ro.build.PDA", "")))
            }

            // True when the device is in beta mode but no active OS-type project is joined;
            // contactUsType plays no part.
            if (deviceBetaMode.get() && joinedOneUiBetaProjectId == null) {
                return true
            }
        }

        return false
    }
}
