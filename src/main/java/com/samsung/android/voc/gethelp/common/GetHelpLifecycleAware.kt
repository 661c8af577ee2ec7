/*
 * Connects the get-help module to application and activity lifecycle events. Module initialization
 * runs at app creation, but only after the intro has been checked. Each new task root re-registers
 * CommonData as an observer of GlobalData. When all activities are gone, request, init and logging
 * state are torn down. Losing activities without saved state also wipes GlobalData.
 */
package com.samsung.android.voc.gethelp.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.lifecycle.ModuleLifecycleAware
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.gethelp.common.network.InitManager

class GetHelpLifecycleAware : ModuleLifecycleAware {
    override fun onApplicationCreated(application: Application) {
        // If the intro is not yet checked, nothing here initializes the module later.
        if (ConfigUtils.isIntroChecked(application)) {
            GethelpModuleController.init(application)
        }
    }

    override fun onTaskRootActivityCreated(activity: Activity, saveInstanceState: Bundle?) {
        // Removing CommonData before adding it means repeated task roots re-register it rather
        // than stacking extra registrations.
        GlobalData.getInstance().deleteObserver(CommonData.getInstance())
        GlobalData.getInstance().addObserver(CommonData.getInstance())
    }

    override fun onAllActivityDestroyed(activity: Activity) {
        // Teardown is skipped entirely when get help is unsupported.
        if (ConfigUtils.isSupportGetHelp()) {
            DataInitializer.clear()
            InitManager.instance.cleared()
            ApiManagerImpl.getInstance().clear()
            UsabilityLogger.stopUsabilityLogging()
        }
    }

    override fun onAllActivityDestroyWithoutStateSaved(activity: Activity) {
        GlobalData.getInstance().clearData()
    }
}
