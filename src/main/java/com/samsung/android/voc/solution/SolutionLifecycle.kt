package com.samsung.android.voc.solution

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.databinding.FragmentGetHelpBinding
import com.samsung.android.voc.solution.viewmodels.SolutionListViewModel

/**
 * Solutions card of the get-help screen: inflates the screen's solutions stub once its view is
 * created and binds the card to the activity's solution list.
 */
class SolutionLifecycle : LifecycleCallback {
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.getBinding<FragmentGetHelpBinding>(fragment.requireView()) ?: return
        if (binding.solutionsStub.isInflated) return
        binding.solutionsStub.viewStub?.inflate()
        val solutionBinding = binding.solutionsStub.binding ?: return
        solutionBinding.lifecycleOwner = fragment.viewLifecycleOwner
        val viewModel = ViewModelProvider(fragment.requireActivity())[SolutionListViewModel::class.java]
        SolutionGetHelpCard(viewModel).init(solutionBinding)
    }
}
