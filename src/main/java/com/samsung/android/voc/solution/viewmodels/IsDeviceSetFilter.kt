/*
 * Predicate that is true whenever the given device string is non-null.
 */
package com.samsung.android.voc.solution.viewmodels

object IsDeviceSetFilter : Function1<String?, Boolean> {
    override fun invoke(it: String?): Boolean = it != null
}
