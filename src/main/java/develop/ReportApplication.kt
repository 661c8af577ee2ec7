package develop

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog

class ReportApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Error level keeps this start-up line visible even when lower log levels are filtered.
        SCareLog.e("ReportApplication", "onCreate")
    }
}
