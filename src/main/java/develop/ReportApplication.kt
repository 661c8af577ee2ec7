package develop

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.sec.android.voc.router.ScRouter

class ReportApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        ScRouter.init(this)
        // Error level keeps this start-up line visible even when lower log levels are filtered.
        SCareLog.e("ReportApplication", "onCreate")
    }
}
