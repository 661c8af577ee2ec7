/*
 * Supplies CreationExtras for a ViewModel, preferring the caller's producer over the host
 * activity's defaults.
 */
package com.samsung.android.voc.feedback.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The fallback runs only when extrasProducer is null, because the producer's return type is
     * non-null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
