/*
 * Implements the module lifecycle hook with an empty application-created callback, so application
 * startup triggers no work here.
 */
package com.samsung.android.voc.app.lifecycle

import android.app.Application

import com.samsung.android.voc.common.lifecycle.ModuleLifecycleAware

class AppLifecycleAware : ModuleLifecycleAware {
    override fun onApplicationCreated(application: Application) {
    }
}
