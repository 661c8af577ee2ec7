/*
 * Zero-argument function that never returns, because invoking it throws NullPointerException.
 */
package com.samsung.android.voc.common.extension

class ViewModelProducer3 : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
