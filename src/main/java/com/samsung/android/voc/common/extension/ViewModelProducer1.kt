/*
 * Zero-argument function that returns null every time it is invoked.
 */
package com.samsung.android.voc.common.extension

class ViewModelProducer1 : Function0<Nothing?> {
    override fun invoke(): Nothing? {
        return null
    }
}
