package com.samsung.android.voc.common.lifecycle

import android.app.Activity
import android.os.Bundle

/**
 * A module's view of the app's lifecycle: the application events of ApplicationLicfecycle plus
 * the activity events that BaseApplication passes on through LifecycleDispatcherImpl. Every
 * callback has an empty default, so a module overrides only the events it needs.
 */
interface ModuleLifecycleAware : ApplicationLicfecycle {
    fun onActivityCreated(activity: Activity, saveInstanceState: Bundle?) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity, saveInstanceState: Bundle) {}

    fun onActivityDestroyed(activity: Activity) {}

    fun onAllActivityDestroyWithoutStateSaved(activity: Activity) {}

    fun onTaskRootActivityCreated(activity: Activity, saveInstanceState: Bundle?) {}

    fun onAllActivityDestroyed(activity: Activity) {}
}
