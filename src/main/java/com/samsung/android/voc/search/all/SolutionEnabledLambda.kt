/*
 * Reports the static AppFeatures.SOLUTION_ENABLED flag and reads no other state.
 */
package com.samsung.android.voc.search.all

import com.samsung.android.voc.common.AppFeatures

internal object SolutionEnabledLambda : () -> Boolean {

    override fun invoke(): Boolean {
        return AppFeatures.SOLUTION_ENABLED
    }
}
