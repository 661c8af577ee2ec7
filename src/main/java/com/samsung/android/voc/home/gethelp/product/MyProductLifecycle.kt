package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.databinding.FragmentGetHelpBinding

/**
 * My-product card of the get-help screen: binds the screen's card once its view is created.
 */
class MyProductLifecycle : LifecycleCallback {
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.getBinding<FragmentGetHelpBinding>(fragment.requireView()) ?: return
        binding.myProductCard.lifecycleOwner = fragment.viewLifecycleOwner
        MyProductGetHelpCard().init(binding.myProductCard)
    }
}
