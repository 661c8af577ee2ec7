/*
 * Starts the app process: onCreate injects the dependency-graph objects once and then, unless this
 * is the first run after an upgrade, sets up the shared AppConfig, registers the Sbixby action
 * handlers and a performer creator for each ActionUri, hooks deep-link, memory and lifecycle
 * callbacks, logs a device summary, and starts push, exception-handling and shortcut setup. The
 * component built by componentHolder is shared by injectDependencies and getLazyComponent, and
 * instance is published for static access partway through onCreate. createImageLoader builds an
 * image loader whose disk cache size comes from the total size of the cache volume. Order matters:
 * AppConfig gets its context before SMP setup reads it, and the previous default exception handler
 * is read before the wrapper replaces it.
 */
package com.samsung.android.voc

import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.util.StringBuilderPrinter
import com.samsung.android.sdk.bixby2.Sbixby
import com.samsung.android.sdk.smp.SmpConfiguration
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.config.AppConfig
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AccountUtils
import unnamed.ActivityComponentImpl
import unnamed.BixbyActionHandler
import unnamed.BixbyActivityCallbacks
import unnamed.BuildInfo
import unnamed.CollectionUtils
import unnamed.ComponentHolder
import unnamed.ComponentOwner
import unnamed.ComponentRegistry
import unnamed.ComponentSupplier
import unnamed.CscInfo
import unnamed.DaggerActivityComponentImpl
import unnamed.DeepLinkHistory
import unnamed.DefaultConfigFactory
import unnamed.DeviceInfo
import unnamed.DiskCacheImpl
import unnamed.ErrorConsumer
import unnamed.FilePath
import unnamed.FilePaths
import unnamed.FileSystems
import unnamed.ImageDecoderFactory
import unnamed.ImageLoader
import unnamed.ImageLoaderBuilder
import unnamed.ImageLoaderFactory
import unnamed.InitAction
import unnamed.InitializedLazy
import unnamed.Injectable
import unnamed.IoDispatcher
import unnamed.MemoryEnsure
import unnamed.NotificationHelper
import unnamed.NotificationPermissionChecker
import unnamed.OptimizationScreenLauncher
import unnamed.PermissionCompat
import unnamed.RxUnexpectedExceptionHandler
import unnamed.SaRepository
import unnamed.ServiceLocator
import unnamed.ShortcutAskAndReport
import unnamed.ShortcutQuickChecks
import unnamed.SmpCallable
import unnamed.SmpResultConsumer
import unnamed.SystemPropertyReader
import unnamed.TaskDispatchers
import unnamed.TextCompat
import unnamed.Tracker
import unnamed.UnexpectedExceptionWrapper
import unnamed.Utility
import unnamed.ViewModelFactory
import unnamed.VocApplicationInjector
import unnamed.VocLifecycleCallbacks

/**
 * Holds the application component, injects the application's dependencies
 * and registers application-wide callbacks and handlers.
 *
 * @property appComponent Provided by the application component.
 * @property viewModelFactory The factory for creating ViewModels.
 * @property dependenciesInjected A flag to ensure dependencies are injected only once.
 * @property localeCode The current locale code for the app.
 * @property mainHandler A handler for executing tasks on the main thread.
 * @property lifecycleCallbacks Activity lifecycle callbacks of the application.
 * @property componentHolder A helper class to lazily initialize the application component.
 */
class VocApplication : Application(), ImageLoaderFactory, Injectable, ComponentOwner {
    /** Provided by the application component. */
    lateinit var appComponent: ActivityComponentImpl

    /** The factory for creating ViewModels. */
    lateinit var viewModelFactory: ViewModelFactory

    /** A flag to ensure dependencies are injected only once. */
    var dependenciesInjected = false

    /**
     * A helper class to lazily initialize the application component.
     * The component is created only when [getComponent] is called for the first time.
     */
    val componentHolder = ComponentHolder(ComponentSupplier(this, 22))

    /** A handler for executing tasks on the main thread. Used for delayed operations. */
    val mainHandler = Handler(Looper.getMainLooper())

    /** The current locale code for the app (e.g., "en_US"). */
    var localeCode: String? = null

    /** Activity lifecycle callbacks, registered in [onCreate] and removed in [onTerminate]. */
    val lifecycleCallbacks = VocLifecycleCallbacks(this)

    /**
     * Creates a new [ImageLoader] instance for the application,
     * with a disk cache in "coil_images" under the cache directory.
     *
     * @return A configured [ImageLoader] instance.
     */
    override fun createImageLoader(): ImageLoader {
        // The directory is only named here; it is created later, during the size calculation.
        val directory = File(cacheDir, "coil_images")
        val builder = ImageLoaderBuilder(this)
        // Every component list stays empty except decoders, so the registry carries only the one
        // ImageDecoderFactory; the five lists go to ComponentRegistry in interceptor, mapper,
        // keyer, fetcher, decoder order.
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        decoders.add(ImageDecoderFactory())
        builder.components = ComponentRegistry(
            CollectionUtils.toImmutableList(interceptors),
            CollectionUtils.toImmutableList(mappers),
            CollectionUtils.toImmutableList(keyers),
            CollectionUtils.toImmutableList(fetchers),
            CollectionUtils.toImmutableList(decoders)
        )
        val fileSystem = FileSystems.system
        val dispatcher = TaskDispatchers.standard
        val cleanupDispatcher = IoDispatcher.instance
        val separator = FilePath.separator
        // The same path is used both to measure the volume and as the DiskCacheImpl root, so the
        // cache is sized from the volume it lives on.
        val cacheDirectoryPath = FilePaths.fromFile(directory)
        // 2% of the total space, between 10MB and 250MB
        val units = 262144000L
        // 262144000 is 250 × 1048576 and 10485760 is 10 × 1048576, the byte bounds that coerceIn
        // applies below.
        val strictLimitUnits = 10485760L
        // maxSize starts at the lower bound, so any failure in the try block leaves the cache at
        // 10485760 bytes rather than unset.
        var maxSize: Long
        if (0.02 > 0.0) {
            maxSize = strictLimitUnits
            try {
                val directoryFile = cacheDirectoryPath.toFile()
                // The directory has to exist before StatFs can query its path; a false result from
                // mkdir because the directory already exists is ignored.
                directoryFile.mkdir()
                val absolutePath = directoryFile.absolutePath
                val stats = StatFs(absolutePath)
                // The size is 2% of the whole volume (block count times block size), not of its
                // free space. Example: a 64,000,000,000-byte volume gives 1,280,000,000, clamped
                // down to 262,144,000; a 400,000,000-byte volume gives 8,000,000, raised to
                // 10,485,760.
                maxSize = (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong()
                    .coerceIn(strictLimitUnits, units)
            } catch (e: Exception) {
                // Keep the minimum size when the space can't be read.
            }
        } else {
            maxSize = 0L
        }
        val diskCache = DiskCacheImpl(maxSize, cleanupDispatcher, fileSystem, cacheDirectoryPath)
        // The disk cache is built eagerly and handed over already initialized, so the mkdir and
        // StatFs work above runs on every createImageLoader call, on the caller's thread.
        builder.diskCache = InitializedLazy(diskCache)
        return builder.build()
    }

    /**
     * Injects application dependencies the first time it is called,
     * then runs [Application.onCreate].
     */
    fun injectDependencies() {
        // The flag limits the component lookup to the first call on this instance, but
        // super.onCreate below runs on every call.
        if (!dependenciesInjected) {
            dependenciesInjected = true
            // The component comes from the same componentHolder that getLazyComponent returns, so
            // both see one instance; either cast throws ClassCastException if the supplier builds
            // a different type.
            val component = componentHolder.getComponent() as VocApplicationInjector as DaggerActivityComponentImpl
            // Both lateinit fields are set only here; reading them before onCreate has run throws
            // UninitializedPropertyAccessException.
            appComponent = component.activityComponentProvider.get() as ActivityComponentImpl
            viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelFactory
        }
        // The framework's onCreate is reached through this method, which is why onCreate does not
        // call super.onCreate itself.
        super.onCreate()
    }

    /**
     * Returns the lazily initialized application component.
     *
     * @return The component instance.
     */
    override fun getLazyComponent(): Any = componentHolder.getComponent()

    /**
     * Application.onCreate runs before any activity, service or receiver of the process is
     * created, so the handlers, creators and callbacks registered here are in place before those
     * components start.
     */
    override fun onCreate() {
        injectDependencies()
        Log.d("VocApplication", "onCreate")

        // On the first run after an upgrade, everything after this line is skipped for this
        // process, including AppConfig setup, the ActionUri performers, all callback registrations
        // and the assignment of instance.
        if (Utility.isFirstRunAfterUpgrade(this)) return

        // AppConfig must receive the application and context before init and before
        // initializeSmpConfig, which reads that context to check sign-in.
        val appConfig = AppConfig.getInstance()
        appConfig.application = this
        val appContext = applicationContext
        Log.d("CommonData", "context:$appContext")
        appConfig.context = appContext
        appConfig.init()

        NotificationPermissionChecker.addActivityLifecycleCallback(applicationContext)

        // Bixby
        val bixbyHandler = BixbyActionHandler.handler
        (applicationContext as Application).registerActivityLifecycleCallbacks(BixbyActivityCallbacks())
        // Sbixby.initialize has to come before getInstance; one BixbyActionHandler object serves
        // both action names.
        Sbixby.initialize(this)
        val actionHandler = BixbyActionHandler()
        Sbixby.getInstance().addActionHandler("GetDiagnosisAvailability", actionHandler)
        Sbixby.getInstance().addActionHandler("RunDiagnosis", actionHandler)

        // Performers for the action links.
        ActionUri.MAIN_ACTIVITY.setPerformerCreator { LaunchVocMainPerformer() }
        // Each creator lambda constructs a new performer object whenever it is invoked, so no
        // performer state carries over from one action link to the next.
        ActionUri.NORMAL_MAIN_ACTIVITY.setPerformerCreator { BixbyNormalPerformer() }

        ActionUri.WITH_MAIN_ACTIVITY.setPerformerCreator { Launch0w0Performer() }

        // Community
        ActionUri.COMMUNITY.setPerformerCreator { BixbyCommunityMainPerformer() }
        ActionUri.COMMUNITY_COMPOSER.setPerformerCreator { BixbyCommunityComposerPerformer() }
        ActionUri.COMMUNITY_FREEBOARD.setPerformerCreator { BixbyCommunityFreeboardPerformer() }
        ActionUri.COMMUNITY_DETAIL.setPerformerCreator { BixbyCommunityPostPerformer() }
        ActionUri.COMMUNITY_SEARCH.setPerformerCreator { BixbyCommunitySearchPerformer() }
        ActionUri.COMMUNITY_MYPAGE.setPerformerCreator { BixbyCommunityMyPagePerformer() }
        ActionUri.COMMUNITY_PROFILE_EDIT.setPerformerCreator { BixbyCommunityProfileEditPerformer() }
        ActionUri.COMMUNITY_LITHIUM.setPerformerCreator { LaunchCommunityPerformer() }

        ActionUri.COMMUNITY_BOARD.setPerformerCreator { BixbyCommunityBoardPerformer() }
        ActionUri.COMMUNITY_EDITOR_PICKS_LIST.setPerformerCreator { BixbyCommunityEditorPicksListPerformer() }
        ActionUri.COMMUNITY_BEST_USER_POSTS.setPerformerCreator { BixbyCommunityBestUserPostsPerformer() }
        ActionUri.COMMUNITY_MODERATOR_TOPICS.setPerformerCreator { BixbyCommunityModeratorsTopicsPerformer() }
        ActionUri.COMMUNITY_EVENTS.setPerformerCreator { BixbyCommunityEventsPerformer() }
        ActionUri.COMMUNITY_POST_OF_FAVORITES.setPerformerCreator { BixbyCommunityPostOfFavoritePerformer() }
        ActionUri.COMMUNITY_CONTEST_LIST.setPerformerCreator { BixbyCommunityContestListPerformer() }
        ActionUri.COMMUNITY_CONTEST_DETAIL.setPerformerCreator { BixbyCommunityContestDetailPerformer() }
        ActionUri.COMMUNITY_CONTEST_POST_DETAIL.setPerformerCreator { BixbyCommunityContestPostDetailPerformer() }
        ActionUri.COMMUNITY_CONTEST_POSTING.setPerformerCreator { BixbyCommunityContestPostingPerformer() }
        ActionUri.COMMUNITY_FEED.setPerformerCreator { BixbyCommunityFeedPerformer() }
        ActionUri.COMMUNITY_LIKE_LIST.setPerformerCreator { BixbyCommunityLikeListPerformer() }
        ActionUri.COMMUNITY_WEB.setPerformerCreator { BixbyCommunityWebPerformer() }
        ActionUri.COMMUNITY_POPUP.setPerformerCreator { BixbyCommunityPopupPerformer() }
        ActionUri.COMMUNITY_MAIN.setPerformerCreator { BixbyCommunityMainActivityPerformer() }

        // Community (My Page)
        ActionUri.MY_PAGE.setPerformerCreator { BixbyMyPagePerformer() }
        ActionUri.MY_PAGE_EDIT.setPerformerCreator { BixbyMyPageEditPerformer() }
        ActionUri.MY_PAGE_BADGE_LIST.setPerformerCreator { BixbyMyPageBadgeListPerformer() }
        ActionUri.COMMUNITY_MY_PAGE.setPerformerCreator { BixbyCommunityMyPagePerformer() }
        ActionUri.COMMUNITY_BADGE_LIST.setPerformerCreator { BixbyCommunityBadgeListPerformer() }
        ActionUri.COMMUNITY_FOLLOWER_LIST.setPerformerCreator { BixbyCommunityFollowerListPerformer() }
        ActionUri.COMMUNITY_FOLLOWING_LIST.setPerformerCreator { BixbyCommunityFollowingListPerformer() }
        ActionUri.COMMUNITY_MY_LEVEL.setPerformerCreator { BixbyCommunityMyLevelPerformer() }
        ActionUri.COMMUNITY_MESSAGE_COMPOSER.setPerformerCreator { BixbyCommunityMessageComposerPerformer() }
        ActionUri.COMMUNITY_MESSAGE_THREADS.setPerformerCreator { BixbyCommunityMessageThreadsPerformer() }
        ActionUri.COMMUNITY_MESSAGE_DETAIL.setPerformerCreator { BixbyCommunityMessageDetailPerformer() }
        ActionUri.COMMUNITY_MESSAGE_IGNORED_USERS.setPerformerCreator { BixbyCommunityMessageIgnoredUsersPerformer() }

        // Benefits
        ActionUri.BENEFITS.setPerformerCreator { BixbyBenefitListPerformer() }
        ActionUri.CAMPAIGN.setPerformerCreator { BixbyCampaignPerformer() }
        ActionUri.COUPON.setPerformerCreator { BixbyCouponPerformer() }
        ActionUri.COUPON_VERIFY.setPerformerCreator { BixbyCouponVerifyPerformer() }
        ActionUri.COUPON_LIST.setPerformerCreator { BixbyCouponListPerformer() }
        ActionUri.GALAXY_GIFT.setPerformerCreator { BixbyGalaxyGiftPerformer() }
        ActionUri.GALAXY_GIFT_VN.setPerformerCreator { BixbyGalaxyGiftVnPerformer() }

        // Diagnosis
        ActionUri.NEWS_AND_TIPS_ACTIVITY.setPerformerCreator { BixbyNewsAndTipsPerformer() }
        ActionUri.NEWS_AND_TIPS_DETAIL.setPerformerCreator { BixbyNewsAndTipsDetailParser() }
        ActionUri.DIAGNOSIS_ACTIVITY.setPerformerCreator { BixbyDiagnosisPerformer() }
        ActionUri.DIAGNOSIS_ENTRY_PAGE_ACTIVITY.setPerformerCreator { BixbyDiagnosisEntryPagePerformer() }
        ActionUri.DIAGNOSIS_GATE_ACTIVITY.setPerformerCreator { BixbyDiagnosisGatePerformer() }
        ActionUri.DIAGNOSIS_SETTINGS_STATUS_ACTIVITY.setPerformerCreator { BixbyDiagnosisSettingStatusPerformer() }
        ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY.setPerformerCreator { BixbyDiagnosisInteractiveChecksPerformer() }
        ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY.setPerformerCreator { BixbyDiagnosisQuickChecksPerformer() }
        ActionUri.OPTIMIZATION.setPerformerCreator { BixbyDiagnosisOptimizeScreenPerformer() }
        ActionUri.PRODUCT_DETAIL_ACTIVITY.setPerformerCreator { BixbyDiagnosisProductDetailPerformer() }

        // Help Center
        ActionUri.CALL_CENTER.setPerformerCreator { BixbyCallCenterPerformer() }
        ActionUri.GATE.setPerformerCreator { BixbyGatePerformer() }
        ActionUri.GATE_ASK.setPerformerCreator { BixbyGateAskPerformer() }
        ActionUri.GATE_ERROR.setPerformerCreator { BixbyGateErrorPerformer() }
        ActionUri.ASK_AND_REPORT.setPerformerCreator { BixbyAskReportPerformer() }
        ActionUri.ASK.setPerformerCreator { BixbyAskPerformer() }
        ActionUri.REPORT.setPerformerCreator { BixbyReportPerformer() }
        ActionUri.HISTORY.setPerformerCreator { BixbyHelpCenterHistoryPerformer() }
        ActionUri.HISTORY_DETAIL.setPerformerCreator { BixbyHelpCenterHistoryDetailPerformer() }
        ActionUri.SYMPTOM_LIST.setPerformerCreator { BixbySymptomListPerformer() }
        ActionUri.FAQ_LIST.setPerformerCreator { BixbyFaqLitsPerformer() }
        ActionUri.FAQ_DETAIL.setPerformerCreator { BixbyFaqDetailPerformer() }
        ActionUri.SOLUTION_DETAIL.setPerformerCreator { BixbySolutionDetail() }
        ActionUri.SOLUTION_TRENDING.setPerformerCreator { BixbySolutionTrending() }
        ActionUri.INBOX_NOTICE.setPerformerCreator { BixbyInboxNoticePerformer() }
        ActionUri.INBOX_NOTICE_DETAIL.setPerformerCreator { BixbyInboxNoticeDetailPerformer() }
        ActionUri.INBOX_ACTIVITY.setPerformerCreator { BixbyInboxPerformer() }

        // Website
        ActionUri.SEARCH.setPerformerCreator { BixbySearchPerformer() }
        ActionUri.SURVEY.setPerformerCreator { BixbySurveyPerformer() }
        ActionUri.SURVEY_WEAR_OS_BETA.setPerformerCreator { BixbySurveyWaerOsPerformer() }

        // Settings
        ActionUri.CONFIG_ACTIVITY.setPerformerCreator { BixbyConfigPerformer() }
        ActionUri.BETA_ACTIVITY.setPerformerCreator { BixbyBetaPerformer() }
        ActionUri.SEND_LOG_ACTIVITY.setPerformerCreator { BixbySendLogPerformer() }
        ActionUri.VERSION_ACTIVITY.setPerformerCreator { BixbyVersionPerformer() }

        ActionUri.LICENSE_ACTIVITY.setPerformerCreator { BixbyLicensePerformer() }
        ActionUri.PERMISSION_ACTIVITY.setPerformerCreator { BixbyAppInfoPerformer() }
        ActionUri.CONFIG_MODE_ACTIVITY.setPerformerCreator { BixbyConfigChangePerformer() }
        ActionUri.DEVELOPER_MODE_ACTIVITY.setPerformerCreator { BixbyDeveloperModePerformer() }
        ActionUri.NEWS_AND_SPECIAL_OFFERS_ACTIVITY.setPerformerCreator { BixbyNewsAndSpecialOffersPerformer() }
        ActionUri.NOTIFICATION_SETTING_ACTIVITY.setPerformerCreator { BixbyNotificationSettingsPerformer() }
        ActionUri.DIAGNOSTICS_REMINDER_AGREEMENT.setPerformerCreator { DiagnosticsReminderAgreementPerformer() }
        ActionUri.NOTIFICATION_AGREEMENT.setPerformerCreator { NotificationAgreementPerformer() }
        ActionUri.FEATURED_CONTENTS_REMINDER_AGREEMENT.setPerformerCreator { FeaturedContentsAgreementPerformer() }

        // Contact Us
        ActionUri.CONTACT_US_ACTIVITY.setPerformerCreator { BixbyContactUsPerformer() }
        // CONTACT_US_FAQ reuses the performer class registered for ASK, so both URIs are handled
        // by the same kind of performer.
        ActionUri.CONTACT_US_FAQ.setPerformerCreator { BixbyAskPerformer() }
        ActionUri.CONTACT_US_SENDFEEDBACK.setPerformerCreator { BixbyContactUsSendFeedbackPerformer() }
        ActionUri.CONTACT_US_NOTICE_LIST.setPerformerCreator { BixbyContactUsNoticeListPerformer() }
        ActionUri.APP_FEEDBACK.setPerformerCreator { BixbyAppFeedbackPerformer() }

        // Members
        ActionUri.BETA_MAIN.setPerformerCreator { BixbyBetaMainPerformer() }
        ActionUri.BETA_DETAIL.setPerformerCreator { BixbyBetaDetailPerformer() }
        ActionUri.BETA_NOTICE.setPerformerCreator { BixbyBetaNoticePerformer() }
        ActionUri.BETA_NOTICE_DETAIL.setPerformerCreator { BixbyBetaNoticeDetailPerformer() }
        ActionUri.BETA_WATCH_DOWNLOAD_LINKS.setPerformerCreator { BixbyBetaWatchDownloadLinksPerformer() }
        ActionUri.BETA_COMMUNITY.setPerformerCreator { BixbyBetaCommunityPerformer() }
        ActionUri.BETA_GOOD_TIPS.setPerformerCreator { BixbyBetaGoodTipsPerformer() }
        ActionUri.BETA_GOOD_TIP_DETAIL.setPerformerCreator { BixbyBetaGoodTipDetailPerformer() }
        ActionUri.BETA_SEND_DIAGNOSTIC_DATA.setPerformerCreator { BixbyBetaSendDiagnosticDataPerformer() }

        // etc
        ActionUri.WEB.setPerformerCreator { BixbyWebPerformer() }
        ActionUri.PRE_BOOKING_WEB.setPerformerCreator { BixbyPreBookingWebPerformer() }
        ActionUri.SERVICE_CENTER_LOCATION.setPerformerCreator { BixbyServiceCenterPerformer() }
        ActionUri.REPAIR.setPerformerCreator { BixbyRepairPerformer() }

        // App shortcuts
        ActionUri.APP_SHORTCUT_FEEDBACK_ERROR.setPerformerCreator { AppShortcutFeedbackErrorPerformer() }
        ActionUri.APP_SHORTCUT_DIAGNOSIS_GATE.setPerformerCreator { AppShortcutDiagnosisGatePerformer() }
        ActionUri.APP_SHORTCUT_DIAGNOSIS_QUICK_CHECKS.setPerformerCreator { AppShortcutDiagnosisQuickChecksPerformer() }
        ActionUri.APP_SHORTCUT_NEWS_AND_TIPS.setPerformerCreator { AppShortcutNewsAndTipsPerformer() }

        // Feature Deep Link
        ActionUri.USER_BLOCK.setPerformerCreator { UserBlockPerformer() }
        ActionUri.SMART_TUTOR.setPerformerCreator { SmartTutorPerformer() }
        ActionUri.INVITE_SAMSUNG_MEMBERS.setPerformerCreator { BixbyInviteMembersPerformer() }

        ActionUri.CALL_CUSTOMER_CENTER.setPerformerCreator { BixbyCallCustomerCenterPerformer() }
        ActionUri.ENABLE_WEBVIEW.setPerformerCreator { BixbyEnableWebViewPerformer() }
        ActionUri.WARRANTY_CARE.setPerformerCreator { BixbyWarrantyCarePerformer() }
        ActionUri.WARRANTY_CARE_FAQ_LIST.setPerformerCreator { BixbyWarrantyCareFaqListPerformer() }
        ActionUri.WARRANTY_CARE_FAQ_DETAIL.setPerformerCreator { BixbyWarrantyCareFaqDetailPerformer() }

        // General
        ActionUri.GENERAL.setPerformerCreator { GeneralPerformer() }
        ActionUri.GENERAL_ALLOW_WITHOUT_SA.setPerformerCreator { GeneralWithoutSaPerformer() }
        ActionUri.TWA_CLOSE.setPerformerCreator { TwaClosePerformer() }
        ActionUri.CONFIG_CHANGE.setPerformerCreator { ConfigChangePerformer() }
        ActionUri.NEWS_AND_TIPS_LIST.setPerformerCreator { BixbyNewsAndTipsListPerformer() }
        ActionUri.MY_FILES.setPerformerCreator { BixbyMyFilesPerformer() }

        val deepLinkCallbacks = DeepLinkHistory.activityCallbacks
        val store = ActionUri.Store
        val onLastUriChanged = DeepLinkHistory.onLastUriChanged
        val listeners = store.lastUriChangedListeners
        // Listeners are held through WeakReference, so entries whose target has already been
        // garbage collected are pruned first.
        listeners.removeAll { it.get() == null }
        // The listener is added only while no registered listener is still alive.
        if (listeners.none { it.get() != null }) {
            // Example: with one cleared and one live entry, the cleared one is removed and nothing
            // is added; with an empty list, onLastUriChanged is added. Because it is held weakly,
            // it stays registered only while something else keeps a strong reference to it.
            listeners.add(WeakReference(onLastUriChanged))
        }

        // Register the deep link history activity callbacks.
        val application = applicationContext as? Application
        // Unregistering first keeps the same callbacks object from being registered twice, which
        // would deliver every activity event to it twice; the safe cast skips both calls if the
        // context is not an Application.
        application?.unregisterActivityLifecycleCallbacks(deepLinkCallbacks)
        application?.registerActivityLifecycleCallbacks(deepLinkCallbacks)

        // The device summary is built line by line in builder and logged as one message; an
        // exception while gathering any value aborts the summary, is only logged, and startup
        // continues.
        try {
            val builder = StringBuilder()
            val printer = StringBuilderPrinter(builder)
            printer.println("[MembersInfo]")
            AtomicBoolean(false)
            printer.println("androidVersion:" + BuildInfo.getAndroidVersion() + " / appVersion:" + DeviceInfo.getAppVersion(this))
            val modelName = DeviceInfo.getModelName()
            val country = DeviceInfo.getCountry()
            AtomicBoolean(false)
            val csc = BuildInfo.getCsc()
            val mcc = DeviceInfo.getMcc(this)
            val mnc = DeviceInfo.getMnc(this)
            val unifiedCscModel = CscInfo.isUnifiedCscModel()
            // countryISO is printed as "null" when the system property is absent, since null is
            // the fallback passed to the reader.
            printer.println(
                "modelName:$modelName / country:$country / csc:$csc / mcc:$mcc / mnc:$mnc" +
                    " / unifiedCscModel:$unifiedCscModel / countryISO:" + SystemPropertyReader.get("ro.csc.countryiso_code", null)
            )
            // The permission result is compared with 0, the value of
            // PackageManager.PERMISSION_GRANTED, so the flag is true only when the read permission
            // is granted.
            val info = StringBuilder("isBetaBinary:").append(DeviceInfo.isBetaBinary()).append(" / isRooted:")
                .append(AtomicBoolean(false)).append(" / isSignIn:").append(AccountUtils.isSignIn(this))
                .append(" / isCustomized:").append(DeviceInfo.isCustomizedBuild() || DeviceInfo.isCustomizedBinary())
                .append(" / hasExternalStoragePerm:")
                .append(PermissionCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)
                .append(" / isTSSDevice:")
            // The two TSS flags print "false" when their system properties are unset; the
            // notification value comes from NotificationManager.areNotificationsEnabled.
            printer.println(
                info.append(SystemPropertyReader.get("mdc.singlesku", "false")).append(" / isActivatedTSS:")
                    .append(SystemPropertyReader.get("mdc.singlesku.activated", "false")).append(" / isNotificationEnabled:")
                    .append(NotificationHelper(this).notificationManager.areNotificationsEnabled()).toString()
            )
            Log.i("Utility", builder.toString())
        } catch (e: Exception) {
            Log.e("Utility", "printMembersInfo exception: $e")
        }
        // instance becomes readable only from here on; code run earlier in onCreate, or a process
        // that took the upgrade early return, finds it unset.
        instance = this

        // The version name is written into the static SaRepository field only here, so code that
        // reads it earlier in startup sees its previous value.
        SaRepository.VOC_VERSION_NAME = "5.8.30.2"
        AtomicBoolean(false)
        // localeCode joins language and country with an underscore, for example "en" and "US" give
        // "en_US"; a locale with no country gives "en_".
        localeCode = "${Locale.getDefault().language}_${Locale.getDefault().country}"
        // This runs after AppConfig.context was set above, because the sign-in check inside reads
        // it.
        initializeSmpConfig()

        // One-time default config lookup, guarded by the shared lock.
        if (!TextCompat.configLookupDone) {
            // The config is created before the lock is taken, so concurrent callers may each build
            // one, but only the first thread inside the lock passes it to TextCompat.init; the
            // flag is set even when create returns null, so a null result is never retried.
            val config = DefaultConfigFactory(13).create(this)
            synchronized(TextCompat.instanceLock) {
                // The second check inside the lock covers a thread that passed the outer check
                // while another thread was initializing.
                if (!TextCompat.configLookupDone) {
                    if (config != null) {
                        TextCompat.init(config)
                    }
                    TextCompat.configLookupDone = true
                }
            }
        }

        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // MemoryEnsure gets the application before it is registered, and it is registered both for
        // activity lifecycle events and as component callbacks, which carry configuration and
        // memory notifications.
        MemoryEnsure.application = this
        registerActivityLifecycleCallbacks(MemoryEnsure)
        registerComponentCallbacks(MemoryEnsure)
        Log.i("Members-Memory", "MemoryEnsure init!")

        // The tracker is checkpointed after each step with a label, "init", "handler" and "ops",
        // and stats is called once all three are recorded.
        val tracker = Tracker("onCreate")
        // InitAction runs synchronously on the main thread before
        // initializeGlobalExceptionHandler, so anything it throws is not yet routed through
        // UnexpectedExceptionWrapper.
        InitAction(this, 5).invoke()
        tracker.check("init")

        initializeGlobalExceptionHandler()
        tracker.check("handler")
        try {
            // A failure here is logged and does not stop the remaining setup.
            OptimizationScreenLauncher.ensureInit(this)
        } catch (ex: Exception) {
            Log.e("VocApplication", ex.toString())
        }

        tracker.check("ops")
        tracker.stats()

        try {
            val shortcutManager = ServiceLocator.getAppContextProvider().context.getSystemService(ShortcutManager::class.java)
            // The two shortcut lists are concatenated; ShortcutManager.updateShortcuts only
            // changes shortcuts already published with matching IDs, and the call is skipped when
            // both lists are empty. Any exception, including one from a missing system service, is
            // logged without ending onCreate.
            val shortcuts = ServiceLocator.createShortcuts(ShortcutAskAndReport) +
                ServiceLocator.createShortcuts(ShortcutQuickChecks)
            if (shortcuts.isNotEmpty()) {
                shortcutManager.updateShortcuts(shortcuts)
            }
        } catch (ex: Exception) {
            Log.e("VocApplication", ex.toString())
        }
    }

    override fun onTerminate() {
        Log.d("VocApplication", "onTerminate")
        // Passing null removes every pending callback and message on the main handler, including
        // the delayed wrapper run posted by initializeGlobalExceptionHandler. The framework calls
        // onTerminate only in emulated process environments, so this cleanup does not run on a
        // real device.
        mainHandler.removeCallbacksAndMessages(null)
        // Only lifecycleCallbacks is unregistered here; the other callbacks registered in onCreate
        // stay in place.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onTerminate()
    }

    /**
     * Installs the app's uncaught exception handler and the RxJava error handler.
     */
    private fun initializeGlobalExceptionHandler() {
        // The wrapper is given the handler installed before this call, so it has to be built
        // before setDefaultUncaughtExceptionHandler below; built afterwards, it would receive
        // itself as the previous handler.
        val unexpectedExceptionHandler =
            UnexpectedExceptionWrapper(this, Thread.getDefaultUncaughtExceptionHandler())

        // RxJavaPlugins.setErrorHandler receives errors RxJava cannot deliver to a subscriber,
        // such as those raised after disposal, which would otherwise go to the thread's uncaught
        // exception handler.
        RxJavaPlugins.setErrorHandler(RxUnexpectedExceptionHandler())

        Thread.setDefaultUncaughtExceptionHandler(unexpectedExceptionHandler)

        // If a non-empty log file is left behind, run the handler shortly after start-up.
        val f: File = File(this.cacheDir, "voc.log")
        // Example: a signed-in user with a 512-byte voc.log gets the wrapper run on the main
        // thread after 10,000 ms; a missing or empty file, or a signed-out user, schedules
        // nothing. The wrapper is posted as a Runnable, so it implements that interface as well.
        if (AccountUtils.isSignIn(this) && f.exists() && f.length() > 0) {
            mainHandler.postDelayed(unexpectedExceptionHandler, TimeUnit.SECONDS.toMillis(10))
        }
    }

    /**
     * Sets the SMP notification icon and then, if the user is signed in,
     * runs the SMP device task on the IO scheduler.
     */
    private fun initializeSmpConfig() {
        Log.i("SmpManager", "smpInitVocApplication start")
        Log.i("SmpManager", "smpSetNotifSmallIcon")
        try {
            // Only SmpException.IllegalStateException is caught; that failure is logged and setup
            // continues to the sign-in check.
            SmpConfiguration.setNotifSmallIcon(R.drawable.stat_notify_samsung_members)
        } catch (e: SmpException.IllegalStateException) {
            Log.e("SmpManager", e.message, e)
        }

        // Signed-out users get the icon setting but no SMP device task.
        if (!AccountUtils.isSignIn(AppConfig.getInstance().context)) {
            Log.i("SmpManager", "Samsung Account is not SignIn")
            return
        }

        val smpManager = ServiceLocator.getSmpManager()
        val smpInfo = smpManager.getSmpInfo()
        // The callable runs on an IO thread, and its result goes to SmpResultConsumer and failures
        // to ErrorConsumer, both on the IO scheduler; the Disposable from subscribe is not kept,
        // so the work cannot be cancelled from here and finishes independently of onCreate.
        Single.fromCallable(SmpCallable(smpInfo, 6))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                SmpResultConsumer(smpManager, 27),
                ErrorConsumer(25)
            )
    }

    /**
     * instance is a process-wide static assigned in onCreate and never cleared, not even in
     * onTerminate.
     */
    companion object {
        /** The singleton instance of the application. */
        lateinit var instance: VocApplication
    }
}
