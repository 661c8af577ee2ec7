/*
 * Sets up the app process at startup and tracks the Android lifecycle for the rest of the app.
 * onCreate does the synchronous setup on the main thread, hands initInBackground to TaskRunner,
 * then installs the crash and RxJava error handlers. initInBackground subscribes
 * requestInitializeAsync on a new thread, and that path calls initialize only when the
 * phone-permission check passes. AppLifecycleObserver reports process foreground and background to
 * ForegroundTracker and SessionManager. activityCallbacks keeps activityCount, runs cleanup when
 * the last activity is destroyed, and opens the restart screen when the stored language no longer
 * matches savedLanguage.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.samsung.android.sdk.smp.SmpActivityLifecycleCallbacks;
import com.samsung.android.voc.common.account.AccountCheckActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.userblock.UserBlockActivity;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import unnamed.AccountHelper;
import unnamed.AppConfigurator;
import unnamed.AppInfo;
import unnamed.ActivityStackCleaner;
import unnamed.ActivityViewStore;
import unnamed.AnalyticsInitializer;
import unnamed.AppPrefs;
import unnamed.ComponentRegistry;
import unnamed.ContextInitializer;
import unnamed.CrashReporter;
import unnamed.CleanupExempt;
import unnamed.DeviceInfo;
import unnamed.DiskCache;
import unnamed.ForegroundTracker;
import unnamed.ImageFetcherFactory;
import unnamed.ImageLoader;
import unnamed.ImageLoaderProvider;
import unnamed.ModuleInitializer;
import unnamed.ObserverRegistry;
import unnamed.OpsInitializer;
import unnamed.ProcessStartup;
import unnamed.ResourceInitializer;
import unnamed.RootChecker;
import unnamed.RootHandler;
import unnamed.RxErrorHandler;
import unnamed.ServiceInitializer;
import unnamed.SessionManager;
import unnamed.SmpChecker;
import unnamed.SmpInitializer;
import unnamed.StartupGuard;
import unnamed.StartupTask;
import unnamed.StartupTimer;
import unnamed.TaskRunner;
import unnamed.Unit;

/**
 * Abstract, so a concrete subclass is the running Application; it also acts as the
 * ImageLoaderProvider through newImageLoader.
 */
public abstract class BaseVocApplication extends Application implements ImageLoaderProvider {
    protected static final String TAG = "BaseVocApplication";
    /**
     * Assigned in onCreate only after the shared setup, so it stays null before onCreate and
     * whenever StartupGuard.shouldSkip makes onCreate return early.
     */
    public static BaseVocApplication instance;
    /**
     * Bound to the main looper; it is used to post the lifecycle observer registration, it is
     * handed to CrashReporter, and it is emptied in onTerminate.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Captured in onCreate and compared on every activity resume; a mismatch triggers
     * startUserBlockActivity.
     */
    public String savedLanguage = null;
    /**
     * Live activity count: raised in onActivityCreated and lowered at the end of
     * onActivityDestroyed.
     */
    public volatile int activityCount;

    /**
     * Added to ProcessLifecycleOwner from initInBackground, so these process-wide callbacks start
     * only after background init has posted the registration.
     */
    public static final class AppLifecycleObserver implements DefaultLifecycleObserver {
        private AppLifecycleObserver() {
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            Log.d(TAG, "onForeground");
            ForegroundTracker.INSTANCE.setBackground(false);
            SessionManager.onForeground();
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            Log.d(TAG, "onBackground");
            UsabilityLogManager.getInstance().onBackground();
            ForegroundTracker.INSTANCE.setBackground(true);
            SessionManager.onBackground();
        }
    }

    /**
     * Registered in onCreate and unregistered in onTerminate; every activity in the process passes
     * through these hooks.
     */
    public final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            BaseVocApplication.this.activityCount++;
            Log.d(BaseVocApplication.this.TAG, activity.getClass().getSimpleName() + " onCreated");
            // Only an activity at the root of its task re-registers CommonData, removing any
            // earlier registration before adding it again.
            if (activity.isTaskRoot() != false) {
                ObserverRegistry.getInstance().deleteObserver(CommonData.getInstance());
                ObserverRegistry.getInstance().addObserver(CommonData.getInstance());
            }
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
            // The account check runs on every resume of an AccountCheckActivity, not only the
            // first.
            if (activity instanceof AccountCheckActivity) {
                AccountHelper.check(activity);
            }
            ForegroundTracker.INSTANCE.track(activity);
            // Restart when the app language has changed
            if (!TextUtils.equals(savedLanguage, AppPrefs.getLanguage())) {
                BaseVocApplication.this.savedLanguage = AppPrefs.getLanguage();
                BaseVocApplication.startUserBlockActivity();
            }
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
            Log.d(BaseVocApplication.this.TAG, activity.getClass().getSimpleName() + " onDestroyed");
            // The count is lowered only after this check, so a value of 1 means the activity being
            // destroyed is the last one alive; an exempt activity skips all four cleanup steps.
            if (BaseVocApplication.this.activityCount <= 1) {
                boolean donNotCleanup = false;
                if (activity instanceof CleanupExempt && ((CleanupExempt) activity).isCleanupExempt()) donNotCleanup = true;
                if (!donNotCleanup) {
                    ObserverRegistry.getInstance().remove(activity);
                    SessionManager.reset();
                    ActivityViewStore.get(activity).clear();
                    ActivityStackCleaner.cleanup();
                }
            }
            BaseVocApplication.this.activityCount--;
        }
    };

    public static void logInitializeError(Throwable th) {
        Log.d(TAG, "initialize exception\n" + th.getMessage());
    }

    /**
     * Runs through TaskRunner from onCreate and returns Unit for the runner's callback type. The
     * observer is added through mainHandler because Lifecycle.addObserver must be called on the
     * main thread.
     */
    private Unit initInBackground() {
        ContextInitializer.init(getApplicationContext());
        DeviceInfo.setContext(getApplicationContext());
        UsabilityLogManager.getInstance().initialize(UsabilityLogManager.AnalyticsModuleType.SAMSUNG_ANALYTICS, this, null);
        this.mainHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver()));
        // Initialization runs on its own thread: a success or fail result is logged by
        // logInitializeResult, and a thrown error is logged by logInitializeError.
        requestInitializeAsync().subscribeOn(Schedulers.newThread()).subscribe(
                result -> logInitializeResult(result),
                throwable -> logInitializeError(throwable));
        return Unit.INSTANCE;
    }

    public static void logInitializeResult(Boolean bool) {
        Log.d(TAG, bool ? "initialize success" : "initialize fail");
    }

    /**
     * Without the phone permission, initialize is skipped and FALSE is returned; the only trace is
     * the log line.
     */
    private Boolean requestInitialize() {
        String str = this.TAG;
        Log.d(str, "[requestInitialize] Thread = " + Thread.currentThread());
        if (AppPrefs.hasPhonePermission(this)) {
            String str2 = this.TAG;
            Log.d(str2, "[requestInitialize] READ_PHONE_STATE is granted.");
            initialize();
            return Boolean.TRUE;
        }
        String str3 = this.TAG;
        Log.d(str3, "[requestInitialize] READ_PHONE_STATE is not granted.");
        return Boolean.FALSE;
    }

    /**
     * Static, so it can be called from the lifecycle callbacks. It clears all WebView cookies and
     * then starts UserBlockActivity from CommonData's app context, so CommonData must already be
     * initialized.
     */
    public static void startUserBlockActivity() {
        Log.d(TAG, "startUserBlockActivity : restart application");
        CookieManager.getInstance().removeAllCookies(null);
        Bundle bundle = new Bundle();
        bundle.putInt("blockType", 11);
        Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(268435456);
        CommonData.getInstance().getAppContext().startActivity(intent);
    }

    @Override
    @NonNull
    public ImageLoader newImageLoader() {
        // Images are cached on disk in a coil_images folder under the app cache dir, and fetching
        // goes through the one ImageFetcherFactory registered here.
        File cacheDir = new File(getCacheDir(), "coil_images");
        return new ImageLoader.Builder(this).componentRegistry(new ComponentRegistry.Builder().add(new ImageFetcherFactory.Builder()).build()).diskCache(new DiskCache.Builder().directory(cacheDir).build()).build();
    }

    /**
     * Reached only from requestInitialize on the background thread. StartupTimer marks each phase,
     * and RootHandler runs only when RootChecker reports a rooted device.
     * SmpActivityLifecycleCallbacks are registered here in addition to activityCallbacks.
     */
    void initialize() {
        Log.d(this.TAG, "initialize");
        StartupTimer timer = new StartupTimer(StartupTimer.TAG, "initialize", false);
        ObserverRegistry.getInstance().addObserver(CommonData.getInstance());
        timer.mark("account");
        timer.mark("engine");
        AnalyticsInitializer.init(this, AppPrefs.getAppId());
        timer.mark("rootchecker");
        if (RootChecker.isRooted()) {
            RootHandler.checkRoot();
        }
        registerActivityLifecycleCallbacks(new SmpActivityLifecycleCallbacks());
        timer.finish();
    }

    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Returning here skips all later setup, including the activity callbacks and the crash
        // handler.
        if (StartupGuard.shouldSkip(this)) {
            return;
        }
        CommonData.getInstance().initialize(this);
        ModuleInitializer.INSTANCE.init(this);
        ResourceInitializer.INSTANCE.init(getApplicationContext());
        ServiceInitializer.INSTANCE.init(getApplicationContext());
        ProcessStartup.start();
        AppConfigurator.configure(this);
        instance = this;
        AppInfo.VERSION = "4.9.00.8";
        this.savedLanguage = AppPrefs.getLanguage();
        if (SmpChecker.isEnabled()) {
            Log.d(TAG, "Call smpInitVocApplication()");
            SmpInitializer.init();
        }
        registerActivityLifecycleCallbacks(this.activityCallbacks);
        StartupTimer timer = new StartupTimer(StartupTimer.TAG, "onCreate", false);
        // Background init is queued here, but the code that follows does not wait for it to
        // finish.
        TaskRunner.run(4, () -> getInitializeTag(), () -> initInBackground());
        timer.mark("init");
        // CrashReporter receives the current default handler before it replaces that handler, so
        // it is built first and installed afterwards.
        CrashReporter crashReporter = new CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler());
        RxJavaPlugins.setErrorHandler(new RxErrorHandler());
        Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        crashReporter.setHandler(this.mainHandler);
        timer.mark("handler");
        // Failures in StartupTask and OpsInitializer are logged and swallowed so that onCreate
        // still finishes the timer.
        try {
            StartupTask.run(this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        try {
            OpsInitializer.init(this);
        } catch (Exception e2) {
            Log.e(TAG, e2.toString());
        }
        timer.mark("ops");
        timer.finish();
    }

    /**
     * Label passed to TaskRunner for the background initialization task.
     */
    public static String getInitializeTag() {
        return "onCreate - libdata Initialize";
    }

    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory cache when the system reports low memory.
        Glide.get(this).clearMemory();
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
        // Drops pending main-thread posts, including the lifecycle observer registration if it has
        // not run yet.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        unregisterActivityLifecycleCallbacks(this.activityCallbacks);
        super.onTerminate();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on to Glide so it can shrink its memory caches to match.
        Glide.get(this).trimMemory(level);
    }

    /**
     * Lazy: requestInitialize runs only on subscription, on whatever scheduler the subscriber
     * picks.
     */
    public Single<Boolean> requestInitializeAsync() {
        return Single.fromCallable(() -> requestInitialize());
    }

    public static BaseVocApplication getInstance() {
        return instance;
    }
}
