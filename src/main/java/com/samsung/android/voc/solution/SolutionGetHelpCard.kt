/*
 * Wires a solution card binding to its view model: it attaches the model and lifecycle owner, sets
 * a view-more click that opens the solution screen for the supported device, and binds the item
 * view to the model's content.
 */
package com.samsung.android.voc.solution

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.databinding.SolutionCardBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.solution.viewmodels.SolutionListViewModel

class SolutionGetHelpCard(private val solutionViewModel: SolutionListViewModel?) {
    fun init(binding: ViewDataBinding) {
        // Leaves the card unwired when the binding has no lifecycle owner or the view model is
        // null.
        val lifecycleOwner = binding.lifecycleOwner ?: return
        if (solutionViewModel == null) {
            return
        }
        val context = binding.root.context ?: return
        // Both casts throw ClassCastException unless the context is a FragmentActivity and the
        // binding is a SolutionCardBinding.
        val activity = context as FragmentActivity
        val solutionCardBinding = binding as SolutionCardBinding
        solutionCardBinding.setViewModel(solutionViewModel)
        solutionCardBinding.setLifecycleOwner(lifecycleOwner)
        solutionCardBinding.setViewMoreAction(View.OnClickListener {
            UsabilityLogger.eventLog("SGH1", "EGH701")
            // The device is read when the click happens; if it is null, the click only logs the
            // event.
            val supportDevice = solutionViewModel.supportDevice.value as String?
            if (supportDevice != null) {
                SolutionActivity.startActivity(activity, supportDevice)
            }
        })
        // A tapped item logs an event, then launches with refer set to "SGH1".
        SolutionItemView(solutionCardBinding.getRoot()).bind(lifecycleOwner, solutionViewModel.content) { solutionItemViewContent: SolutionItemViewContent ->
            UsabilityLogger.eventLog("SGH1", "EGH702")
            // The second launch parameter keeps its default value
            solutionItemViewContent.launch(activity, refer = "SGH1")
        }
    }
}
