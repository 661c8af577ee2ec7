/*
 * Base Application that forwards process and activity lifecycle events to the shared
 * LifecycleDispatcherImpl and keeps process-wide state in its companion object. Subclasses add
 * their observers in attachBaseContext, before onCreate publishes instance, sets up shared
 * singletons, and then registers the process observer and the activity callbacks. The activity
 * callbacks count live activities, and when that count reaches zero they send the all-destroyed
 * events and clear the dispatcher. The process observer sets the flag that isBackground returns,
 * and an intent deferred through deferUserblockActivity is started on the next activity resume.
 */
package com.samsung.android.voc.common.cross

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.adobe.mobile.Config
import com.bumptech.glide.Glide
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.account.auth.AuthManager
import com.samsung.android.voc.common.base.IActivityFinishChecker
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.deeplink.DeepLinkConnections
import com.samsung.android.voc.common.lifecycle.ILifecycleDispatcher
import com.samsung.android.voc.common.lifecycle.LifecycleDispatcherImpl
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.CommonUtils
import com.samsung.android.voc.common.util.device.DeviceInfoUtils
import kotlin.properties.Delegates

open class BaseApplication : Application() {

    @Volatile
    private var activityCount = 0
    private var currentLang: String? = null
    var appLaunchIntent: Intent? = null

    /**
     * Hook for subclasses to register their own observers on the lifecycle dispatcher.
     */
    protected open fun addModuleAwareObserver(lifecycleDispatcher: ILifecycleDispatcher) {}

    /**
     * Runs before onCreate, so observers added by subclasses are already on the dispatcher when
     * the first application or activity events are forwarded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        addModuleAwareObserver(LifecycleDispatcherImpl.instance)
    }

    override fun onCreate() {
        super.onCreate()
        ContextProvider.setApplication(this)
        // Must be set before the process observer is registered below, because its onCreate reads
        // instance, and reading this notNull delegate before it is set throws
        // IllegalStateException.
        instance = this

        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        CommonData.getInstance().init()
        AuthManager.create(applicationContext)
        currentLang = DeviceInfoUtils.getLang()

        // A Lifecycle sends a newly added observer the events it has already passed, so onCreate
        // here can run at once.
        registerApplicationLifecycleObserver(AppLifecycleObserver())
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Frees Glide's in-memory caches when the system reports low memory.
        Glide.get(this).clearMemory()
    }

    override fun onTerminate() {
        SCareLog.d("BaseApplication", "onTerminate")
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        super.onTerminate()
    }

    @Keep
    class AppLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onForeground() {
            SCareLog.d("BaseApplication", "onForeground")
            // Process ON_START comes when the app's first activity becomes visible, and ON_STOP
            // comes after the last one stops.
            runOnBackground = false
            LifecycleDispatcherImpl.instance.onLifecycleForeground()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            SCareLog.d("BaseApplication", "onCreate")
            runOnBackground = false
            LifecycleDispatcherImpl.instance.onApplicationCreated(instance)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onBackground() {
            SCareLog.d("BaseApplication", "onBackground")
            runOnBackground = true
            LifecycleDispatcherImpl.instance.onLifecycleBackground()
        }
    }

    private val activityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            SCareLog.i("BaseApplication", "onActivityCreated " + activity.javaClass.name)

            LifecycleDispatcherImpl.instance.onActivityCreated(activity, savedInstanceState)
            // Counts every created activity, which onActivityDestroyed uses to find when the last
            // one has gone.
            activityCount++
            CommonUtils.plusStackActivityCount()
            // Only an activity at the root of its task gets the extra task-root callback.
            if (activity.isTaskRoot) {
                LifecycleDispatcherImpl.instance.onTaskRootActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            LifecycleDispatcherImpl.instance.onActivityStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            SCareLog.i("BaseApplication", "onActivityResumed " + activity.javaClass.name)
            // Only activities implementing DeepLinkConnections are recorded as the current
            // activity.
            if (activity is DeepLinkConnections) {
                CommonUtils.setCurrentActivity(activity)
            }
            // The deferred intent is started once from the application context and then dropped,
            // so later resumes don't start it again.
            if (userblockIntent != null) {
                startActivity(userblockIntent)
                userblockIntent = null
            }
            if (!TextUtils.equals(currentLang, DeviceInfoUtils.getLang())) {
                currentLang = DeviceInfoUtils.getLang()
            }
            Config.collectLifecycleData(activity)
            LifecycleDispatcherImpl.instance.onActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Pairs with collectLifecycleData in onActivityResumed, so Adobe lifecycle collection
            // stops while no activity is resumed.
            Config.pauseCollectingLifecycleData()
            LifecycleDispatcherImpl.instance.onActivityPaused(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            SCareLog.i("BaseApplication", "onActivityStopped " + activity.javaClass.name)
            LifecycleDispatcherImpl.instance.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            LifecycleDispatcherImpl.instance.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            SCareLog.i("BaseApplication", "onActivityDestroyed " + activity.javaClass.name)
            LifecycleDispatcherImpl.instance.onActivityDestroyed(activity)
            activityCount--
            if (activityCount <= 0) {
                // The without-state-saved event and the account enable are skipped only when the
                // activity implements IActivityFinishChecker and reports saved state; everything
                // after them still runs.
                if (activity !is IActivityFinishChecker || !activity.isSavedState) {
                    LifecycleDispatcherImpl.instance.onAllActivityDestroyWithoutStateSaved(activity)
                    SamsungAccount.getInstance().enable()
                }
                CommonUtils.clear()
                LifecycleDispatcherImpl.instance.onAllActivityDestroyed(activity)
                LifecycleDispatcherImpl.instance.onApplicationDestryed(this@BaseApplication)
                // Cleared last, after the dispatcher has sent its final all-destroyed and
                // application-destroyed events.
                LifecycleDispatcherImpl.instance.clear()
            }
            // Runs for every destroyed activity, whether or not the cleanup above ran.
            CommonUtils.minusStackActivityCount()
        }
    }

    companion object {
        const val ACTION_RESUME_APPLICATION = "com.samsung.android.voc.action.RESUME_APPLICATION"

        /**
         * Set by deferUserblockActivity and consumed by the next activity resume.
         */
        var userblockIntent: Intent? = null
        /**
         * The shared pool for background IO work (the older diagnosis reads battery cycles on it).
         */
        val GLOBAL_IO_THREAD_POOL: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newCachedThreadPool()
        var instance: Application by Delegates.notNull()
            internal set
        private var localBroadcastManager: LocalBroadcastManager? = null
        /**
         * Starts false and is changed only by AppLifecycleObserver as the process moves between
         * foreground and background.
         */
        private var runOnBackground = false

        @JvmStatic
        val isBackground: Boolean
            get() = runOnBackground

        @JvmStatic
        fun deferUserblockActivity(intent: Intent) {
            userblockIntent = intent
        }

        /**
         * Returns null when no launch intent is set or instance is not a BaseApplication.
         */
        fun appLaunchIntent(): Intent? {
            return (instance as? BaseApplication)?.appLaunchIntent
        }

        @JvmStatic
        fun registerApplicationLifecycleObserver(observer: LifecycleObserver) {
            // Any exception is logged and swallowed, so the observer is simply left unregistered.
            try {
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            } catch (e: Exception) {
                SCareLog.e("BaseApplication", "addObserver failed: " + e.message)
            }
        }
    }
}
