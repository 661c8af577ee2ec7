/*
 * Turns the launch Bundle into fields and decides which Contact Us buttons to show. Bundle values
 * and device beta status are read once at construction. Visibility flags are getters, so they are
 * recomputed on every read from the bundle values, ConfigurationDataManager features and mutable
 * state. Callers should set contactUsType, isContentsFeature and the other vars before calling
 * getSupportingButtonList, which reads the flags in a fixed order.
 */
package com.samsung.android.voc.app.contactus.data

import android.os.Bundle
import android.util.Pair
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.AppFeatures
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.util.ChatType
import com.samsung.android.voc.gethelp.common.util.ChatUtils
import com.samsung.android.voc.report.feedback.vo.AccessoryVo
import java.util.ArrayList

class ContactUsData(private val bundle: Bundle, private val configDataManager: ConfigurationDataManager) {
    // Bundle information //////////////////////////////////////////////////////////////////////////
    // App
    val packageName: String = bundle.getString("packageName", "")
    /**
     * Both packageName and appId must be non-empty; a missing key gives the empty default, which
     * fails the check.
     */
    val appId: String = bundle.getString("appId", "")
    val isValidAppInfo: Boolean
        get() = packageName.isNotEmpty() && appId.isNotEmpty()
    private val appNameFromBundle: String = bundle.getString("appName", "")
    /**
     * Uses the name Utility.getApplicationName resolves for packageName, and falls back to the
     * bundle's appName when that is null or empty.
     */
    val appName: String =
        Utility.getApplicationName(CommonData.getInstance().appContext, packageName)
            ?.takeIf { it.isNotEmpty() } ?: appNameFromBundle
    /**
     * A missing key gives -1, which is passed to ActionType.toType; the result is nullable.
     */
    val actionType: ActionType? = ActionType.toType(bundle.getInt("actionType", -1))

    // Contact us variable
    private var contactUsType: ContactUsType = ContactUsType.NORMAL
    fun setContactUsType(contactUsType: ContactUsType) {
        this.contactUsType = contactUsType
    }

    // App beta
    val isTypeAppBeta: Boolean
        get() = contactUsType == ContactUsType.APPBETA
    /**
     * Mutable state set by callers after construction.
     */
    var isAppBetaFinished = false

    // Musecall
    private val isTypeMuse: Boolean
        get() = contactUsType == ContactUsType.MUSE

    // OS beta
    private val isBetaBinary = DeviceInfo.isBetaBinary()
    // -1 when no beta project is configured
    val osBetaProjectId: Int = configDataManager.betaData?.projectId ?: -1
    /**
     * On a non-beta device both this and isInvalidOsBeta are false. On a beta binary exactly one
     * is true, depending on whether a project id is configured.
     */
    val isValidOsBeta: Boolean = isBetaBinary && osBetaProjectId != -1
    val isInvalidOsBeta: Boolean = isBetaBinary && osBetaProjectId == -1

    // Feedback
    val feedbackType: String = bundle.getString("feedbackType", "")
    val feedbackUrl: String = bundle.getString("feedbackUrl", "")
    private val feedbackVisibility: Boolean = bundle.getBoolean("feedbackVisibility", true)
    /**
     * The link needs a URL, while isSupportFeedbackButton needs the URL to be empty. For example,
     * feedbackUrl "x" shows only the link, and an empty URL lets ERROR_REPORT or SUGGESTION appear
     * if their features are present.
     */
    val isSupportFeedbackLink: Boolean
        get() = feedbackVisibility && feedbackUrl.isNotEmpty()
    val isSupportErrorReport: Boolean
        get() = isSupportFeedbackButton && configDataManager.hasFeature(Feature.ERROR)
    private val isSupportAskQuestions: Boolean
        get() = isSupportFeedbackButton && !isTypeAppBeta && !isBetaBinary && configDataManager.hasFeature(Feature.QNA) && isTypeMuse
    private val isSupportSuggestions: Boolean
        get() = isSupportFeedbackButton && !isTypeAppBeta && !isBetaBinary && configDataManager.hasFeature(Feature.SUGGESTION)
    private val isSupportFeedbackButton = (feedbackVisibility && feedbackUrl.isEmpty())

    // FAQ
    val faqUrl: String = bundle.getString("faqUrl", "")
    var isContentsFeature = false

    // Purchase and refund
    val purchaseRefundFaqUrl: String = bundle.getString("musePurchaseRefundFaqUrl", "")
    /**
     * Needs both the flag and a non-empty refund FAQ URL; either one alone gives false.
     */
    val isBillingSupported: Boolean =
        (bundle.getBoolean("isBillingSupported", false) && purchaseRefundFaqUrl.isNotEmpty())

    // Live Chat
    private val isSupportLiveChat: Boolean
        get() = !isTypeMuse && configDataManager.hasFeature(Feature.chatURL)

    private val faqVisibility: Boolean = bundle.getBoolean("faqVisibility", true)
    /**
     * With US_REGION_ENABLED, the FAQ shows only for the MUSE type, even when isContentsFeature is
     * true or a FAQ URL is present.
     */
    val isSupportFaq: Boolean
        get() = (isContentsFeature || (faqVisibility && faqUrl.isNotEmpty())) && (!AppFeatures.US_REGION_ENABLED || isTypeMuse)

    val isSupportHelpWeb: Boolean
        get() = isTypeMuse && faqUrl.isNotEmpty()

    // Call
    val callUrl: String = bundle.getString("callUrl", "")
    val callNumber: String = bundle.getString("callNumber", "")
    private val callVisibility: Boolean = bundle.getBoolean("callVisibility", true)
    /**
     * A visible call entry with either a URL or a number is enough, but app beta always hides it.
     */
    val isSupportCall: Boolean
        get() = (callVisibility && (callUrl.isNotEmpty() || callNumber.isNotEmpty()) && !isTypeAppBeta)

    // Musecall call
    var isSupportMuseCall = false
        private set

    /**
     * The default is true when the key is absent.
     */
    private val isSupportCommunity: Boolean = bundle.getBoolean("communityVisibility", true)

    // Preload
    val preloadBodyType: String = bundle.getString("preloadBodyType", "")
    val preloadBody: String = bundle.getString("preloadBody", "")
    /**
     * These are nullable vars, so they start from the bundle or the empty default and may be
     * replaced later.
     */
    var askPreloadBody: String? = bundle.getString("askPreloadBody", "")
    var errorPreloadBody: String? = bundle.getString("errorPreloadBody", "")
    var opinionPreloadBody: String? = bundle.getString("opinionPreloadBody", "")
    val preloadCustomInputPageUri: String = bundle.getString("preloadCustomInputPageUri", "")

    // Accessory
    val accessory: AccessoryVo?

    // Variables set after construction //////////////////////////////////////////////////////////////////////////
    var contentsTag: String? = null
    /**
     * These stay null until a caller assigns them after construction.
     */
    var logList: ArrayList<String>? = null
    var faqList: List<Pair<Int, String>>? = null
    var wifiLogList: ArrayList<String>? = null

    /**
     * Buttons are appended in display order. CALL and MUSE_CALL are exclusive, and CALL wins when
     * both apply. A chat button is added only when live chat is supported; any ChatType not
     * matched below adds nothing.
     */
    fun getSupportingButtonList(): List<ContactUsButton> {
        val buttonList: MutableList<ContactUsButton> = ArrayList()
        if (isSupportFaq) {
            buttonList.add(ContactUsButton.FAQ)
        }
        if (isSupportFeedbackLink) {
            buttonList.add(ContactUsButton.SEND_FEEDBACK_LINK)
        }
        if (isSupportAskQuestions) {
            buttonList.add(ContactUsButton.ASK)
        }
        if (isSupportErrorReport) {
            buttonList.add(ContactUsButton.ERROR_REPORT)
        }
        if (isSupportSuggestions) {
            buttonList.add(ContactUsButton.SUGGESTION)
        }

        if (isSupportCall) {
            buttonList.add(ContactUsButton.CALL)
        } else if (isSupportMuseCall) {
            buttonList.add(ContactUsButton.MUSE_CALL)
        }

        if (isSupportLiveChat) {
            // The chat type comes from the ConfigurationDataManager singleton, not from the
            // configDataManager passed in.
            when (ChatUtils.getChatType(ConfigurationDataManager.getInstance())) {
                ChatType.TEXT_CHAT -> {
                    buttonList.add(ContactUsButton.TEXT_CHAT)
                }

                ChatType.CHAT_BOT -> {
                    buttonList.add(ContactUsButton.CHAT_BOT)
                }

                ChatType.CHAT_BOT_KO -> {
                    buttonList.add(ContactUsButton.CHAT_BOT_KO)
                }
            }
        }
        return buttonList
    }

    /**
     * Runs after the property initializers above, so accessory is assigned here.
     */
    init {
        // Accessory
        val accessoryModelName = bundle.getString("accessoryModelName", null)
        val accessoryOsVersion = bundle.getString("accessoryOsVersion", null)
        val accessoryBuildNumber = bundle.getString("accessoryBuildNumber", null)
        val accessoryNetwork = bundle.getString("accessoryNetwork", null)
        // An AccessoryVo is built if at least one of the four keys is present, with absent ones
        // passed as null. With none present, accessory is null.
        accessory =
            if ((accessoryModelName != null || accessoryOsVersion != null || accessoryBuildNumber != null || accessoryNetwork != null)) AccessoryVo(
                accessoryModelName,
                accessoryOsVersion,
                accessoryBuildNumber,
                accessoryNetwork
            ) else null
    }
}
