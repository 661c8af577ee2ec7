/*
 * Maps each tutorial type to a bundled icon and a category-name string, and looks up an optional
 * remote icon URL from the configured care categories.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import com.samsung.android.voc.common.data.config.CareCategory
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.report.R

enum class TutorialDialogType(val iconRes: Int, val categoryNameRes: Int) {
    SLOW(R.drawable.sendfeedback_ic_slowphone, R.string.report_gate_screen_category_slow_down),
    SILENT(
        R.drawable.sendfeedback_ic_message,
        R.string.report_gate_screen_category_call_message
    );

    companion object {
        /**
         * Returns an empty list when the configuration or its care category list is missing, so
         * callers can iterate without null checks.
         */
        private fun getNormalCategoryList(): List<CareCategory> {
            val config = ConfigurationDataManager.getInstance().data
            return if (config != null && config.getCareCategoryList() != null) {
                config.getCareCategoryList()
            } else {
                ArrayList()
            }
        }

        /**
         * SLOW always yields null. SILENT yields the icon of the first non-null category, in list
         * order, whose name contains the marker text, or null when none match or the list is
         * empty.
         */
        fun getIconUrl(type: TutorialDialogType): String? {
            val careCategoryList: List<CareCategory?> = getNormalCategoryList()
            when (type) {
                SLOW -> {}
                SILENT -> {
                    // Use the icon of the configured care category whose name mentions "phone call"
                    for (careCategory in careCategoryList) {
                        if (careCategory != null
                            && careCategory.name().contains("电话")
                        ) {
                            return careCategory.icon()
                        }
                    }
                    return null
                }
            }
            return null
        }
    }
}
