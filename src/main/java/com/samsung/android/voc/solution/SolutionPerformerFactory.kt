/*
 * Maps the SOLUTION_DETAIL and SOLUTION_TRENDING action URIs to their singleton performers through
 * annotated static getters. It also supplies the model name a trending link falls back to when it
 * names none.
 */
package com.samsung.android.voc.solution

import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.actionlink.ActionUriConnector
import com.samsung.android.voc.common.actionperformer.Performer
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.myproduct.common.ProductDataManager

class SolutionPerformerFactory {

    companion object {
        @JvmStatic
        @ActionUriConnector(ActionUri.SOLUTION_DETAIL)
        fun getSolutionDetailPerformer(): Performer {
            return SolutionDetailPerformer
        }

        @JvmStatic
        @ActionUriConnector(ActionUri.SOLUTION_TRENDING)
        fun getSolutionTrendingPerformer(): Performer {
            return SolutionTrendingPerformer
        }

        internal fun getDefaultModelName(): String {
            // Prefers the model name of the default registered product; the device's own model is
            // used when there is no default product or its modelName is null.
            return ProductDataManager.getInstance().defaultProduct?.modelName
                ?: DeviceInfo.modelName
        }
    }
}
