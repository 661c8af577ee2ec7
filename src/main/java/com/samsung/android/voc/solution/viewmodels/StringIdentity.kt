/*
 * Identity mapping for a nullable string, used to expose the device value.
 */
package com.samsung.android.voc.solution.viewmodels

object StringIdentity : Function1<String?, String?> {
    override fun invoke(it: String?): String? = it
}
