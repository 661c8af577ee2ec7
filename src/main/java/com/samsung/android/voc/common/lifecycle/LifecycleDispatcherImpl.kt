/*
 * Fans lifecycle callbacks out from one process-wide instance to registered observers, in
 * registration order. It implements ModuleLifecycleAware itself, so whatever drives it makes one
 * call and every registered observer gets the same call. Activity-level and task-level callbacks
 * go only to observers added through addObserver. Application create and destroy, and foreground
 * and background, go to those first and then to observers added through addApplicationObserver.
 * Each callback first overwrites lifecycleEvent with its own code.
 */
package com.samsung.android.voc.common.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.samsung.android.voc.common.log.SCareLog

/**
 * The private constructor leaves LazyHolder as the only creator, so getInstance and instance
 * always return one object.
 */
class LifecycleDispatcherImpl private constructor(
) :
    ModuleLifecycleAware, ILifecycleDispatcher {
    /**
     * Holds the code of the latest dispatched callback, replaced before any observer runs; it is 0
     * until the first callback and again after clear.
     */
    private var lifecycleEvent: LifecycleEvent = LifecycleEvent(0)
    /**
     * Observers kept in registration order with no equal duplicates; these observers receive every
     * callback.
     */
    private val activityLifecycleObservers: MutableList<ModuleLifecycleAware> = ArrayList()
    private val applicationLifecycleObservers: MutableList<ApplicationLicfecycle> = ArrayList()

    /**
     * The property's getter is renamed instance for Java because its default JVM name,
     * getInstance, would clash with the getInstance function.
     */
    companion object {

        fun getInstance(): LifecycleDispatcherImpl {
            return LazyHolder.instance
        }

        /**
         * The same instance as getInstance(), read as a property (BaseApplication reads it so).
         */
        @get:JvmName("instance")
        val instance: LifecycleDispatcherImpl
            get() = LazyHolder.instance
    }

    // Holds the singleton, created on first access
    private object LazyHolder {
        /**
         * Built once, when LazyHolder is first touched by getInstance or instance; JVM class
         * initialization keeps concurrent first calls from building two.
         */
        val instance = LifecycleDispatcherImpl()
    }

    override fun onActivityCreated(activity: Activity, saveInstanceState: Bundle?) {
        lifecycleEvent = LifecycleEvent(11)
        // The loop iterates the live list, so an observer must not add a new observer or call
        // clear during dispatch, or the ArrayList iterator throws ConcurrentModificationException.
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityCreated(activity, saveInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        lifecycleEvent = LifecycleEvent(22)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        lifecycleEvent = LifecycleEvent(33)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        lifecycleEvent = LifecycleEvent(44)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        lifecycleEvent = LifecycleEvent(55)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, saveInstanceState: Bundle) {
        lifecycleEvent = LifecycleEvent(66)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivitySaveInstanceState(activity, saveInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleEvent = LifecycleEvent(88)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onActivityDestroyed(activity)
        }
    }

    /**
     * Goes only to activity observers; application observers never see this or the other
     * activity-level callbacks.
     */
    override fun onAllActivityDestroyWithoutStateSaved(activity: Activity) {
        lifecycleEvent = LifecycleEvent(100)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onAllActivityDestroyWithoutStateSaved(activity)
        }
    }

    override fun onTaskRootActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleEvent = LifecycleEvent(77)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onTaskRootActivityCreated(
                activity,
                savedInstanceState
            )
        }
    }

    override fun onAllActivityDestroyed(activity: Activity) {
        lifecycleEvent = LifecycleEvent(99)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onAllActivityDestroyed(activity)
        }
    }

    /**
     * With A added by addObserver and B by addApplicationObserver, A.onApplicationCreated runs
     * before B.onApplicationCreated.
     */
    override fun onApplicationCreated(application: Application) {
        lifecycleEvent = LifecycleEvent(1)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onApplicationCreated(application)
        }
        for (lifecycleAware in applicationLifecycleObservers) {
            lifecycleAware.onApplicationCreated(application)
        }
    }

    override fun onApplicationDestryed(application: Application) {
        lifecycleEvent = LifecycleEvent(2)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onApplicationDestryed(application)
        }
        for (lifecycleAware in applicationLifecycleObservers) {
            lifecycleAware.onApplicationDestryed(application)
        }
    }

    override fun onLifecycleForeground() {
        lifecycleEvent = LifecycleEvent(111)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onLifecycleForeground()
        }
        for (lifecycleAware in applicationLifecycleObservers) {
            lifecycleAware.onLifecycleForeground()
        }
    }

    override fun onLifecycleBackground() {
        lifecycleEvent = LifecycleEvent(122)
        for (lifecycleAware in activityLifecycleObservers) {
            lifecycleAware.onLifecycleBackground()
        }
        for (lifecycleAware in applicationLifecycleObservers) {
            lifecycleAware.onLifecycleBackground()
        }
    }

    fun addApplicationObserver(lifecycleAware: ApplicationLicfecycle) {
        // contains compares with equals, so registering an equal observer twice is a no-op, and
        // that observer is still notified once per callback.
        if (applicationLifecycleObservers.contains(lifecycleAware)) {
            return
        }
        applicationLifecycleObservers.add(lifecycleAware)
    }


    override fun addObserver(lifecycleAware: ModuleLifecycleAware) {
        // Same duplicate rule as addApplicationObserver: a second add of an equal observer returns
        // without changing its position.
        if (activityLifecycleObservers.contains(lifecycleAware)) {
            return
        }
        activityLifecycleObservers.add(lifecycleAware)
    }

    fun clear() {
        // Logs both sizes before emptying the lists; for example, 3 activity observers and 1
        // application observer log as clear == 3 - 1.
        SCareLog.i(
            "LifecycleDispatcherImpl",
            "clear == " + activityLifecycleObservers.size.toString() + " - " + applicationLifecycleObservers.size
        )
        activityLifecycleObservers.clear()
        applicationLifecycleObservers.clear()
        // Back to the initial code of 0; later callbacks reach no one until observers register
        // again.
        lifecycleEvent = LifecycleEvent(0)
    }
}
