/*
 * Starts the application process and holds its process-wide services. onCreate first resolves the
 * data store and preference store from the lazily built component. Only in the main process does
 * it then configure AppConfig, bind a creator to a long list of ActionUri constants, register
 * lifecycle and memory callbacks, log device details, install crash handling and refresh launcher
 * shortcuts. State shared through static fields (VocApplication.instance, AppConfig.getInstance(),
 * MemoryMonitor.app) is assigned during this sequence, so its order matters. createImageLoader
 * separately builds an image loader whose disk cache is sized from the total capacity of the cache
 * volume.
 */
package com.samsung.android.voc;

import android.app.Application;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.util.StringBuilderPrinter;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.EmojiCompat;

import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.data.config.AppConfig;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionUriStore;
import unnamed.ActivityLifecycleObserver;
import unnamed.ApplicationComponent;
import unnamed.AppProcessUtils;
import unnamed.BackgroundDispatcher;
import unnamed.BaseGlideModule;
import unnamed.CacheFileSystem;
import unnamed.CachePath;
import unnamed.CacheWrapper;
import unnamed.ChildAccountChecker;
import unnamed.CollectionUtils;
import unnamed.ComponentAccessor;
import unnamed.ComponentFactory;
import unnamed.ComponentHolder;
import unnamed.ComponentRegistry;
import unnamed.CrashHandler;
import unnamed.CscInfo;
import unnamed.DataStore;
import unnamed.DefaultImageDecoder;
import unnamed.DeviceInfo;
import unnamed.DispatcherProvider;
import unnamed.FileDumperFactory;
import unnamed.FileSystemProvider;
import unnamed.GeneratedComponent;
import unnamed.HtmlBuilder;
import unnamed.ImageDiskCache;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.LaunchIntentSender;
import unnamed.LegacyManager;
import unnamed.LegacyManagerCallable;
import unnamed.LifecycleHolder;
import unnamed.ListUtils;
import unnamed.LoggingErrorHandler;
import unnamed.MathUtils;
import unnamed.MemoryMonitor;
import unnamed.OpsInitializer;
import unnamed.OsInfo;
import unnamed.PathConverter;
import unnamed.PerformanceTracker;
import unnamed.PerformerCreatorA;
import unnamed.PerformerCreatorB;
import unnamed.PerformerCreatorC;
import unnamed.PerformerCreatorD;
import unnamed.PreferenceStore;
import unnamed.RxErrorHandler;
import unnamed.ShortcutFactory;
import unnamed.ShortcutProviderA;
import unnamed.ShortcutProviderB;
import unnamed.ShortcutSpec;
import unnamed.StartupInitializer;
import unnamed.StartupTask;
import unnamed.SystemPropertyReader;
import unnamed.UriChangeListener;
import unnamed.VersionInfo;
import unnamed.ViewModelFactory;
import unnamed.ViewModelFactoryCallback;
import unnamed.WeakRefClearedPredicate;

/**
 * Serves as the Application subclass and as the access point other code uses to reach the
 * dependency component through getAppComponent.
 */
public class VocApplication extends Application implements ComponentAccessor, GeneratedComponent {
    /**
     * Assigned only at the end of the main-process branch of onCreate, so it stays null in
     * secondary processes and while the earlier setup steps run.
     */
    public static VocApplication instance;
    /**
     * Registered in onCreate and unregistered in onTerminate; the same instance must be used for
     * both calls so the unregister matches.
     */
    public final ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver(this);
    /**
     * Builds the component on demand; both initDependencies and getAppComponent read it through
     * getComponent.
     */
    public final ComponentHolder componentHolder = new ComponentHolder(new ComponentFactory(this, 13));
    /**
     * Guards initDependencies so the two providers are queried at most once, even if it is called
     * again.
     */
    public boolean dependenciesInitialized = false;
    public DataStore dataStore;
    /**
     * Bound to the main looper, so posted runnables such as the delayed crash-log task run on the
     * UI thread; onTerminate clears everything queued here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate from the default locale's language and country, and left null in secondary
     * processes.
     */
    public String localeTag = null;
    public PreferenceStore serviceHolder;

    /**
     * Builds an image loader with a component registry in which only the interceptor list is
     * non-empty: it holds one DefaultImageDecoder. The disk cache lives under
     * getCacheDir()/coil_images.
     */
    public final ImageLoader createImageLoader() {
        File coilImageDir = new File(getCacheDir(), "coil_images");
        ImageLoaderBuilder builder = new ImageLoaderBuilder(this);
        ArrayList keyers = new ArrayList();
        ArrayList mappers = new ArrayList();
        ArrayList fetchers = new ArrayList();
        ArrayList decoders = new ArrayList();
        ArrayList interceptors = new ArrayList();
        interceptors.add(new DefaultImageDecoder());
        // Each of the five builder lists is passed through LaunchIntentSender.toList before the
        // registry is constructed, so the registry is given the converted lists rather than the
        // ArrayLists themselves.
        builder.registry = new ComponentRegistry(LaunchIntentSender.toList(keyers), LaunchIntentSender.toList(mappers), LaunchIntentSender.toList(fetchers), LaunchIntentSender.toList(decoders), LaunchIntentSender.toList(interceptors));
        CacheFileSystem fileSystem = FileSystemProvider.DEFAULT;
        BackgroundDispatcher cleanupDispatcher = DispatcherProvider.BACKGROUND;
        String separator = CachePath.SEPARATOR;
        CachePath cachePath = PathConverter.fromFile(coilImageDir);
        long maxSize;
        // Disk cache takes 2% of the cache volume, kept between 10 MB and 250 MB
        if (0.02 > 0.0) {
            maxSize = 10485760L;
            try {
                // The directory is created before StatFs is queried, because StatFs needs a path
                // that exists; mkdir's result is ignored, so an existing directory is fine.
                File directory = cachePath.toFile();
                directory.mkdir();
                String absolutePath = directory.getAbsolutePath();
                StatFs stats = new StatFs(absolutePath);
                // Total bytes are block count times block size, and 2% of that is then clamped.
                // For example, a 64 GiB volume gives about 1.37 billion bytes and is capped at
                // 262144000, while a 256 MiB volume gives about 5.4 million bytes and is raised to
                // 10485760.
                maxSize = MathUtils.coerceIn((long) (0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()), 10485760L, 262144000L);
            } catch (Exception ignored) {
            }
        } else {
            maxSize = 0L;
        }
        ImageDiskCache diskCache = new ImageDiskCache(maxSize, cleanupDispatcher, fileSystem, cachePath);
        // The disk cache is wrapped before being stored on the builder, so build() sees a
        // CacheWrapper rather than the raw ImageDiskCache.
        builder.cache = new CacheWrapper(diskCache);
        return builder.build();
    }

    /**
     * Pulls the data store and preference store from the application component on the first call
     * only. It then always forwards to Application.onCreate, so the framework's onCreate runs from
     * here rather than from the overriding method.
     */
    public final void initDependencies() {
        if (!dependenciesInitialized) {
            dependenciesInitialized = true;
            // The cast assumes the holder's component is an ApplicationComponent; a different type
            // would throw ClassCastException before either field is set.
            ApplicationComponent app = (ApplicationComponent) componentHolder.getComponent();
            this.dataStore = app.dataStoreProvider.get();
            this.serviceHolder = app.serviceHolderProvider.get();
        }
        super.onCreate();
    }

    @Override
    // android.app.Application
    public final void onCreate() {
        // Runs before the process check, so dataStore, serviceHolder and the superclass onCreate
        // are set up in secondary processes too.
        initDependencies();
        Log.d("VocApplication", "onCreate");
        // Everything in this branch is skipped in secondary processes: no ActionUri binding, no
        // lifecycle or memory callbacks, no crash handler and no shortcuts there.
        if (!AppProcessUtils.isSecondaryProcess(this)) {
            AppConfig appConfig = AppConfig.getInstance();
            // AppConfig is given both the Application and the application context before
            // initialize(); the sign-in check further down reads AppConfig.getInstance().context,
            // so this assignment must come first.
            appConfig.application = this;
            Context appContext = getApplicationContext();
            Log.d("CommonData", "context:" + appContext);
            appConfig.context = appContext;
            appConfig.initialize();
            StartupInitializer.initialize(getApplicationContext());

            // Binds a creator object to each ActionUri constant. The integer passed to each
            // creator is forwarded unchanged, and what it selects is decided inside the creator
            // classes.
            ActionUri.MAIN_ACTIVITY.setPerformerCreator(new FileDumperFactory(26));
            ActionUri.NORMAL_MAIN_ACTIVITY.setPerformerCreator(new PerformerCreatorA(12));
            ActionUri.COMMUNITY.setPerformerCreator(new PerformerCreatorA(24));
            ActionUri.COMMUNITY_COMPOSER.setPerformerCreator(new PerformerCreatorB(6));
            ActionUri.COMMUNITY_FREEBOARD.setPerformerCreator(new PerformerCreatorB(18));
            ActionUri.COMMUNITY_DETAIL.setPerformerCreator(new PerformerCreatorC(0));
            ActionUri.COMMUNITY_SEARCH.setPerformerCreator(new PerformerCreatorC(12));
            ActionUri.COMMUNITY_MYPAGE.setPerformerCreator(new PerformerCreatorC(24));
            ActionUri.COMMUNITY_PROFILE_EDIT.setPerformerCreator(new PerformerCreatorD(6));
            ActionUri.COMMUNITY_LITHIUM.setPerformerCreator(new PerformerCreatorD(19));
            ActionUri.COMMUNITY_BOARD.setPerformerCreator(new PerformerCreatorD(18));
            ActionUri.COMMUNITY_EDITOR_PICKS_LIST.setPerformerCreator(new PerformerCreatorA(1));
            ActionUri.COMMUNITY_BEST_USER_POSTS.setPerformerCreator(new PerformerCreatorA(3));
            ActionUri.COMMUNITY_MODERATOR_TOPICS.setPerformerCreator(new PerformerCreatorA(4));
            ActionUri.COMMUNITY_EVENTS.setPerformerCreator(new PerformerCreatorA(5));
            ActionUri.COMMUNITY_POST_OF_FAVORITES.setPerformerCreator(new PerformerCreatorA(6));
            ActionUri.COMMUNITY_CONTEST_LIST.setPerformerCreator(new PerformerCreatorA(7));
            ActionUri.COMMUNITY_CONTEST_DETAIL.setPerformerCreator(new PerformerCreatorA(8));
            ActionUri.COMMUNITY_CONTEST_POST_DETAIL.setPerformerCreator(new PerformerCreatorA(10));
            ActionUri.COMMUNITY_CONTEST_POSTING.setPerformerCreator(new PerformerCreatorA(11));
            ActionUri.COMMUNITY_FEED.setPerformerCreator(new PerformerCreatorA(13));
            ActionUri.COMMUNITY_LIKE_LIST.setPerformerCreator(new PerformerCreatorA(14));
            ActionUri.COMMUNITY_WEB.setPerformerCreator(new PerformerCreatorA(15));
            ActionUri.COMMUNITY_POPUP.setPerformerCreator(new PerformerCreatorA(16));
            ActionUri.COMMUNITY_MAIN.setPerformerCreator(new PerformerCreatorA(17));
            ActionUri.MY_PAGE.setPerformerCreator(new PerformerCreatorA(18));
            ActionUri.MY_PAGE_EDIT.setPerformerCreator(new PerformerCreatorA(19));
            ActionUri.MY_PAGE_BADGE_LIST.setPerformerCreator(new PerformerCreatorA(21));
            ActionUri.COMMUNITY_MY_PAGE.setPerformerCreator(new PerformerCreatorA(22));
            ActionUri.COMMUNITY_BADGE_LIST.setPerformerCreator(new PerformerCreatorA(23));
            ActionUri.COMMUNITY_FOLLOWER_LIST.setPerformerCreator(new PerformerCreatorA(25));
            ActionUri.COMMUNITY_FOLLOWING_LIST.setPerformerCreator(new PerformerCreatorA(26));
            ActionUri.COMMUNITY_MY_LEVEL.setPerformerCreator(new PerformerCreatorA(27));
            ActionUri.COMMUNITY_MESSAGE_COMPOSER.setPerformerCreator(new PerformerCreatorA(28));
            ActionUri.COMMUNITY_MESSAGE_THREADS.setPerformerCreator(new PerformerCreatorA(29));
            ActionUri.COMMUNITY_MESSAGE_DETAIL.setPerformerCreator(new PerformerCreatorB(0));
            ActionUri.COMMUNITY_MESSAGE_IGNORED_USERS.setPerformerCreator(new PerformerCreatorB(2));
            ActionUri.BENEFITS.setPerformerCreator(new PerformerCreatorB(3));
            ActionUri.CAMPAIGN.setPerformerCreator(new PerformerCreatorB(4));
            ActionUri.COUPON.setPerformerCreator(new PerformerCreatorB(5));
            ActionUri.COUPON_LIST.setPerformerCreator(new PerformerCreatorB(7));
            ActionUri.GALAXY_GIFT.setPerformerCreator(new PerformerCreatorB(8));
            ActionUri.GALAXY_GIFT_VN.setPerformerCreator(new PerformerCreatorB(9));
            ActionUri.NEWS_AND_TIPS_ACTIVITY.setPerformerCreator(new PerformerCreatorB(10));
            ActionUri.NEWS_AND_TIPS_DETAIL.setPerformerCreator(new PerformerCreatorB(11));
            ActionUri.DIAGNOSIS_ACTIVITY.setPerformerCreator(new PerformerCreatorB(13));
            ActionUri.DIAGNOSIS_ENTRY_PAGE_ACTIVITY.setPerformerCreator(new PerformerCreatorB(14));
            ActionUri.DIAGNOSIS_GATE_ACTIVITY.setPerformerCreator(new PerformerCreatorB(15));
            ActionUri.DIAGNOSIS_SETTINGS_STATUS_ACTIVITY.setPerformerCreator(new PerformerCreatorB(16));
            ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY.setPerformerCreator(new PerformerCreatorB(17));
            ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY.setPerformerCreator(new PerformerCreatorB(19));
            ActionUri.OPTIMIZATION.setPerformerCreator(new PerformerCreatorB(20));
            ActionUri.PRODUCT_DETAIL_ACTIVITY.setPerformerCreator(new PerformerCreatorB(21));
            ActionUri.CALL_CENTER.setPerformerCreator(new PerformerCreatorB(22));
            ActionUri.GATE.setPerformerCreator(new PerformerCreatorB(24));
            ActionUri.GATE_ASK.setPerformerCreator(new PerformerCreatorB(25));
            ActionUri.GATE_ERROR.setPerformerCreator(new PerformerCreatorB(26));
            ActionUri.ASK_AND_REPORT.setPerformerCreator(new PerformerCreatorB(27));
            ActionUri.ASK.setPerformerCreator(new PerformerCreatorB(28));
            ActionUri.REPORT.setPerformerCreator(new PerformerCreatorB(29));
            ActionUri.HISTORY.setPerformerCreator(new PerformerCreatorC(1));
            ActionUri.HISTORY_DETAIL.setPerformerCreator(new PerformerCreatorC(2));
            ActionUri.SYMPTOM_LIST.setPerformerCreator(new PerformerCreatorC(3));
            ActionUri.FAQ_LIST.setPerformerCreator(new PerformerCreatorC(5));
            ActionUri.FAQ_DETAIL.setPerformerCreator(new PerformerCreatorC(6));
            ActionUri.SOLUTION_DETAIL.setPerformerCreator(new PerformerCreatorC(7));
            ActionUri.SOLUTION_TRENDING.setPerformerCreator(new PerformerCreatorC(8));
            ActionUri.INBOX_NOTICE.setPerformerCreator(new PerformerCreatorC(9));
            ActionUri.INBOX_NOTICE_DETAIL.setPerformerCreator(new PerformerCreatorC(10));
            ActionUri.INBOX_ACTIVITY.setPerformerCreator(new PerformerCreatorC(11));
            ActionUri.SEARCH.setPerformerCreator(new PerformerCreatorC(13));
            ActionUri.SURVEY.setPerformerCreator(new PerformerCreatorC(14));
            ActionUri.SURVEY_WEAR_OS_BETA.setPerformerCreator(new PerformerCreatorC(16));
            ActionUri.CONFIG_ACTIVITY.setPerformerCreator(new PerformerCreatorC(17));
            ActionUri.BETA_ACTIVITY.setPerformerCreator(new PerformerCreatorC(18));
            ActionUri.SEND_LOG_ACTIVITY.setPerformerCreator(new PerformerCreatorC(19));
            ActionUri.VERSION_ACTIVITY.setPerformerCreator(new PerformerCreatorC(20));
            ActionUri.LICENSE_ACTIVITY.setPerformerCreator(new PerformerCreatorC(21));
            ActionUri.PERMISSION_ACTIVITY.setPerformerCreator(new PerformerCreatorC(22));
            ActionUri.CONFIG_MODE_ACTIVITY.setPerformerCreator(new PerformerCreatorC(23));
            ActionUri.DEVELOPER_MODE_ACTIVITY.setPerformerCreator(new PerformerCreatorC(25));
            ActionUri.NEWS_AND_SPECIAL_OFFERS_ACTIVITY.setPerformerCreator(new FileDumperFactory(27));
            ActionUri.NOTIFICATION_SETTING_ACTIVITY.setPerformerCreator(new FileDumperFactory(28));
            ActionUri.DIAGNOSTICS_REMINDER_AGREEMENT.setPerformerCreator(new FileDumperFactory(29));
            ActionUri.NOTIFICATION_AGREEMENT.setPerformerCreator(new PerformerCreatorD(0));
            ActionUri.CONTACT_US_ACTIVITY.setPerformerCreator(new PerformerCreatorD(1));
            ActionUri.CONTACT_US_FAQ.setPerformerCreator(new PerformerCreatorD(2));
            ActionUri.CONTACT_US_SENDFEEDBACK.setPerformerCreator(new PerformerCreatorD(3));
            ActionUri.CONTACT_US_NOTICE_LIST.setPerformerCreator(new PerformerCreatorD(4));
            ActionUri.APP_FEEDBACK.setPerformerCreator(new PerformerCreatorD(5));
            ActionUri.BETA_MAIN.setPerformerCreator(new PerformerCreatorD(8));
            ActionUri.BETA_DETAIL.setPerformerCreator(new PerformerCreatorD(9));
            ActionUri.BETA_NOTICE.setPerformerCreator(new PerformerCreatorD(10));
            ActionUri.BETA_NOTICE_DETAIL.setPerformerCreator(new PerformerCreatorD(11));
            ActionUri.BETA_WATCH_DOWNLOAD_LINKS.setPerformerCreator(new PerformerCreatorD(12));
            ActionUri.BETA_COMMUNITY.setPerformerCreator(new PerformerCreatorD(13));
            ActionUri.BETA_GOOD_TIPS.setPerformerCreator(new PerformerCreatorD(14));
            ActionUri.BETA_GOOD_TIP_DETAIL.setPerformerCreator(new PerformerCreatorD(15));
            ActionUri.BETA_SEND_DIAGNOSTIC_DATA.setPerformerCreator(new PerformerCreatorD(16));
            ActionUri.WEB.setPerformerCreator(new PerformerCreatorD(17));
            ActionUri.PRE_BOOKING_WEB.setPerformerCreator(new PerformerCreatorD(28));
            ActionUri.SERVICE_CENTER_LOCATION.setPerformerCreator(new PerformerCreatorA(9));
            ActionUri.REPAIR.setPerformerCreator(new PerformerCreatorA(20));
            ActionUri.APP_SHORTCUT_FEEDBACK_ERROR.setPerformerCreator(new PerformerCreatorB(1));
            ActionUri.APP_SHORTCUT_DIAGNOSIS_GATE.setPerformerCreator(new PerformerCreatorB(12));
            ActionUri.APP_SHORTCUT_DIAGNOSIS_QUICK_CHECKS.setPerformerCreator(new PerformerCreatorB(23));
            ActionUri.APP_SHORTCUT_NEWS_AND_TIPS.setPerformerCreator(new PerformerCreatorC(4));
            ActionUri.USER_BLOCK.setPerformerCreator(new PerformerCreatorC(15));
            ActionUri.SMART_TUTOR.setPerformerCreator(new PerformerCreatorC(26));
            ActionUri.INVITE_SAMSUNG_MEMBERS.setPerformerCreator(new PerformerCreatorD(7));
            ActionUri.CALL_CUSTOMER_CENTER.setPerformerCreator(new PerformerCreatorD(20));
            ActionUri.ENABLE_WEBVIEW.setPerformerCreator(new PerformerCreatorD(21));
            ActionUri.WARRANTY_CARE.setPerformerCreator(new PerformerCreatorD(22));
            ActionUri.WARRANTY_CARE_FAQ_LIST.setPerformerCreator(new PerformerCreatorD(23));
            ActionUri.WARRANTY_CARE_FAQ_DETAIL.setPerformerCreator(new PerformerCreatorD(24));
            ActionUri.GENERAL.setPerformerCreator(new PerformerCreatorD(25));
            ActionUri.GENERAL_ALLOW_WITHOUT_SA.setPerformerCreator(new PerformerCreatorD(26));
            ActionUri.TWA_CLOSE.setPerformerCreator(new PerformerCreatorD(27));
            ActionUri.CONFIG_CHANGE.setPerformerCreator(new PerformerCreatorD(29));
            ActionUri.NEWS_AND_TIPS_LIST.setPerformerCreator(new PerformerCreatorA(0));
            ActionUri.MY_FILES.setPerformerCreator(new PerformerCreatorA(2));

            // Register the last-URI listener unless a live one is already registered
            ActivityLifecycleObserver lifecycleObserver = LifecycleHolder.OBSERVER;
            ActionUriStore actionUriStore = ActionUri.Store;
            UriChangeListener uriChangeListener = LifecycleHolder.URI_LISTENER;
            ArrayList listeners = actionUriStore.listeners;
            // Filters the store's listener list in place with WeakRefClearedPredicate before
            // checking whether a listener is already present.
            CollectionUtils.removeIf(new WeakRefClearedPredicate(0), listeners);
            // An empty list always gets the new listener. Otherwise the scan below stops at the
            // first weak reference whose referent is still reachable and adds nothing; only a list
            // in which every referent is gone gets the new reference.
            boolean shouldAddNewListener = listeners.isEmpty();
            if (!listeners.isEmpty()) {
                Iterator it = listeners.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        shouldAddNewListener = true;
                        break;
                    } else if (((WeakReference) it.next()).get() != null) {
                        break;
                    }
                }
            }
            if (shouldAddNewListener) {
                // Held through a WeakReference, so the store does not keep the listener alive on
                // its own.
                listeners.add(new WeakReference(uriChangeListener));
            }

            Context applicationContext = getApplicationContext();
            // getApplicationContext normally returns this Application, but the instanceof check
            // means a non-Application context skips registration instead of throwing.
            Application app = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (app != null) {
                // Unregistering before registering keeps the shared observer from being registered
                // twice if this code runs again in the same process; unregistering an observer
                // that was never added has no effect.
                app.unregisterActivityLifecycleCallbacks(lifecycleObserver);
            }
            if (app != null) {
                app.registerActivityLifecycleCallbacks(lifecycleObserver);
            }

            try {
                // Builds a multi-line device summary, one line per println, and logs it once under
                // the "Utility" tag; any exception while gathering values is printed and startup
                // continues.
                StringBuilder builder = new StringBuilder();
                StringBuilderPrinter printer = new StringBuilderPrinter(builder);
                printer.println("[MembersInfo]");
                new AtomicBoolean(false);
                printer.println("androidVersion:" + OsInfo.getAndroidVersion() + " / appVersion:" + DeviceInfo.getAppVersion(this));
                String modelName = DeviceInfo.getModelName();
                String country = DeviceInfo.getCountry();
                String csc = DeviceInfo.getCsc();
                String mcc = DeviceInfo.getMcc(this);
                String mnc = DeviceInfo.getMnc(this);
                boolean unifiedCscModel = CscInfo.isUnifiedCscModel();
                printer.println("modelName:" + modelName + " / country:" + country + " / csc:" + csc + " / mcc:" + mcc + " / mnc:" + mnc
                        + " / unifiedCscModel:" + unifiedCscModel + " / countryISO:" + SystemPropertyReader.get("ro.csc.countryiso_code", null));
                StringBuilder flags = new StringBuilder("isBetaBinary:").append(DeviceInfo.isBetaBinary()).append(" / isRooted:")
                        .append(new AtomicBoolean(false)).append(" / isSignIn:").append(ChildAccountChecker.isSignedIn(this))
                        .append(" / isCustomized:").append(DeviceInfo.isCustomizedModel() || DeviceInfo.isCustomizedCsc()).append(" / hasExternalStoragePerm:")
                        .append(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)
                        .append(" / isTSSDevice:");
                // Both system properties default to "false" when unset, so the log always shows a
                // value for each flag.
                printer.println(flags.append(SystemPropertyReader.get("mdc.singlesku", "false")).append(" / isActivatedTSS:")
                        .append(SystemPropertyReader.get("mdc.singlesku.activated", "false")).append(" / isNotificationEnabled:")
                        .append(NotificationManagerCompat.from(this).areNotificationsEnabled()).toString());
                Log.i("Utility", builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = this;
            VersionInfo.appVersion = "5.8.11.2";
            new AtomicBoolean(false);
            // Language and country from the default locale are joined with an underscore, for
            // example en and US, to form localeTag; the tag is not refreshed if the locale changes
            // later.
            String locLang = Locale.getDefault().getLanguage();
            String locCountry = Locale.getDefault().getCountry();
            this.localeTag = HtmlBuilder.join(locLang, "_", locCountry);

            Log.i("SmpManager", "smpInitVocApplication start");
            Log.i("SmpManager", "smpSetNotifSmallIcon");
            // setNotifSmallIcon can throw SmpException.IllegalStateException; it is logged so that
            // the rest of startup still runs.
            try {
                SmpConfiguration.setNotifSmallIcon(R.drawable.stat_notify_samsung_members);
            } catch (SmpException.IllegalStateException e) {
                Log.e("SmpManager", e.getMessage(), e);
            }
            // The sign-in check uses the context stored in AppConfig earlier in this method, not
            // this Application directly.
            if (!ChildAccountChecker.isSignedIn(AppConfig.getInstance().context)) {
                Log.i("SmpManager", "Samsung Account is not SignIn");
            } else {
                ViewModelFactory factory = BaseGlideModule.getViewModelFactory();
                LegacyManager legacyManager = factory.legacyManager;
                // For signed-in users the legacy manager's callable runs and is observed on the io
                // scheduler, so none of this work touches the main thread. Its result goes to the
                // ViewModelFactoryCallback and errors go to the LoggingErrorHandler.
                Single fromCallable = Single.fromCallable(new LegacyManagerCallable(legacyManager, 7));
                fromCallable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ViewModelFactoryCallback(factory, 25), new LoggingErrorHandler(19));
            }

            EmojiCompat.init(this);

            // The instance observer is registered in addition to the shared LifecycleHolder
            // observer registered above; only this one is removed in onTerminate.
            registerActivityLifecycleCallbacks(this.activityLifecycleObserver);
            MemoryMonitor memoryMonitor = MemoryMonitor.INSTANCE;
            // MemoryMonitor receives the app through a static field before its callbacks are
            // registered, so its handlers can reach the Application as soon as they fire.
            MemoryMonitor.app = this;
            registerActivityLifecycleCallbacks(memoryMonitor);
            // Registered as both activity lifecycle and component callbacks, so it gets activity
            // events as well as configuration and low-memory notifications.
            registerComponentCallbacks(memoryMonitor);
            Log.i("Members-Memory", "MemoryEnsure init!");

            // Each mark labels the time since the previous one: "init" covers StartupTask,
            // "handler" covers crash-handler setup and "ops" covers OpsInitializer; finish()
            // closes the measurement.
            PerformanceTracker tracker = new PerformanceTracker("onCreate");
            new StartupTask(this, 1).invoke();
            tracker.mark("init");

            // Wraps whatever default handler was installed before it, so the crash handler can
            // pass uncaught exceptions on to the previous one.
            CrashHandler crashHandler = new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler());
            // The Rx error handler is set before the thread default handler is replaced, so Rx
            // errors are routed to RxErrorHandler.
            RxJavaPlugins.setErrorHandler(new RxErrorHandler());
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            if (ChildAccountChecker.isSignedIn(this)) {
                File logFile = new File(getCacheDir(), "voc.log");
                // The crash handler is also posted as a task, only when the user is signed in and
                // voc.log in the cache directory exists and is non-empty. TimeUnit converts 10
                // seconds to 10000 ms on the main handler.
                if ((logFile.exists() && logFile.length() > 0)) {
                    this.mainHandler.postDelayed(crashHandler, TimeUnit.SECONDS.toMillis(10));
                }
            }

            tracker.mark("handler");
            try {
                // OpsInitializer failures are logged and swallowed, so the shortcut refresh below
                // still runs.
                OpsInitializer.init(this);
            } catch (Exception e) {
                Log.e("VocApplication", e.toString());
            }
            tracker.mark("ops");
            tracker.finish();
            try {
                // The ShortcutManager comes from the context kept in the app context holder, not
                // from this instance.
                ShortcutManager shortcutManager = BaseGlideModule.getAppContextHolder().context.getSystemService(ShortcutManager.class);
                ShortcutSpec shortcutSpec = ShortcutFactory.create(ShortcutProviderA.DEFAULT);
                // The two shortcut specs are combined into one list; updateShortcuts is skipped
                // when that list is empty, and any exception is logged without stopping startup.
                ArrayList mutableList = ListUtils.combine(ShortcutFactory.create(ShortcutProviderB.DEFAULT), shortcutSpec);
                if (!mutableList.isEmpty()) {
                    // updateShortcuts only changes shortcuts already published with matching IDs;
                    // it does not add new ones.
                    shortcutManager.updateShortcuts(mutableList);
                }
            } catch (Exception e) {
                Log.e("VocApplication", e.toString());
            }
        }
    }

    @Override
    // android.app.Application
    public final void onTerminate() {
        Log.d("VocApplication", "onTerminate");
        // A null token removes every pending callback and message, including the delayed
        // crash-handler post scheduled in onCreate.
        this.mainHandler.removeCallbacksAndMessages(null);
        // Only the instance observer is removed here; the shared LifecycleHolder observer and
        // MemoryMonitor stay registered.
        unregisterActivityLifecycleCallbacks(this.activityLifecycleObserver);
        super.onTerminate();
    }

    @Override
    public final Object getAppComponent() {
        return componentHolder.getComponent();
    }
}
