package develop

import android.content.Context
import com.samsung.android.voc.app.initialize.InitializeUtils
import com.samsung.android.voc.app.util.FlavorUtils
import com.samsung.android.voc.club.lifecycle.ClubLifecycleAware
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.lifecycle.ILifecycleDispatcher
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.common.GetHelpLifecycleAware
import com.samsung.android.voc.report.lifecycle.ReportLifecycleAware
import com.sec.android.voc.router.ScRouter

class ReportApplication : BaseApplication() {
    /** The product flavor is saved first, as the program's own start does, so the modules below see Get Help. */
    override fun attachBaseContext(base: Context) {
        FlavorUtils.saveProductFlavor()
        super.attachBaseContext(base)
    }

    /** The modules the feedback history runs on, joined as the program's own start joins them. */
    override fun addModuleAwareObserver(lifecycleDispatcher: ILifecycleDispatcher) {
        super.addModuleAwareObserver(lifecycleDispatcher)
        if (ConfigUtils.isSupportGetHelp()) {
            lifecycleDispatcher.addObserver(GetHelpLifecycleAware())
            lifecycleDispatcher.addObserver(ReportLifecycleAware())
        }
        lifecycleDispatcher.addObserver(ClubLifecycleAware())
    }

    override fun onCreate() {
        super.onCreate()
        ScRouter.init(this)
        // This program has no first-run pages: before the intro is agreed, the modules start here,
        // as the program's first-run pages start them.
        InitializeUtils.initIfIntroUnchecked(this)
        // Error level keeps this start-up line visible even when lower log levels are filtered.
        SCareLog.e("ReportApplication", "onCreate")
    }
}
