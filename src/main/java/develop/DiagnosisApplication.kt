/*
 * Starts the base application, then writes one error-level log entry marking its creation.
 */
package develop

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog

class DiagnosisApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        SCareLog.e("DiagnosticApplication", "onCreate")
    }
}
