/*
 * At application start, initializes the report controller's manager only if the intro has been
 * checked; otherwise nothing is initialized here.
 */
package com.samsung.android.voc.report.lifecycle

import android.app.Application
import com.samsung.android.voc.common.lifecycle.ModuleLifecycleAware
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.report.route.ReportController

class ReportLifecycleAware : ModuleLifecycleAware {
	override fun onApplicationCreated(application: Application) {
		if (ConfigUtils.isIntroChecked(application)) {
			ReportController.getInstance().initManager(application)
		}
	}
}
