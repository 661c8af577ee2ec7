/*
 * Attaches a wearable-device diagnostics card to a host fragment through lifecycle callbacks. When
 * the view is created, it fetches an activity-scoped view model, starts loading wearable data, and
 * renders the card into the ComposeView with the given id. The card is shown only while the device
 * list is non-empty. Each resume then calls the view model's onResume, which only has an effect
 * after view creation succeeded and stored the view model.
 */
package com.samsung.android.voc.diagnosis.entry

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.compose.theme.AppTheme
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout.WearableDevicesDiagnosticsCard
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl

class WearableDiagnosisLifecycle(private val id: Int) : LifecycleCallback {
    private var viewModel: WearableDevicesDiagnosticViewModel? = null
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        SCareLog.d("WearableDiagnosisLifecycle", "onViewCreated() - ${savedInstanceState?.hashCode()}")
        val view = fragment.view
        val activity = fragment.activity
        if (view != null && activity != null) {
            // Scoped to the activity, so fragments of the same activity share one instance; the
            // factory runs only when none exists yet.
            val vm = ViewModelProvider(activity, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Remaining constructor parameters keep their defaults
                    return WearableDevicesDiagnosticViewModel(
                        application = activity.application,
                        deviceRepository = WearableDeviceRepositoryImpl.getInstance(),
                        isDefaultDevice = MutableLiveData(true)
                    ) as T
                }
            }).get(WearableDevicesDiagnosticViewModel::class.java)
            vm.asyncInitializeWearableData()
            val composeView = view.findViewById<ComposeView>(id)
            vm.deviceList.observe(fragment.viewLifecycleOwner) {
                // Hidden for both null and empty lists, so the card appears only once at least one
                // device is known.
                composeView.isVisible = !it.isNullOrEmpty()
            }
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                AppTheme {
                    WearableDevicesDiagnosticsCard(vm = vm)
                }
            }
            viewModel = vm
        } else {
            SCareLog.e("SCare", "safeLet - first arg is $view")
            SCareLog.e("SCare", "safeLet - second arg is $activity")
        }
    }

    fun initDiagnostics() {
        viewModel?.onResume()
    }

    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        initDiagnostics()
    }

    companion object
}
