package com.samsung.android.voc.diagnosis.devicecare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.diagnosis.databinding.DiagnosisEmptyFragmentBinding

/**
 * Device care diagnosis entry page empty view: the title and the "nothing found" message of the
 * diagnosis type named by the "deviceCareDiagnosisType" argument.
 */
class DeviceCareDiagnosisEmptyFragment : Fragment() {

    private val type: DeviceCareDiagnosisType by lazy {
        DeviceCareDiagnosisType.valueOf(
            arguments?.getString("deviceCareDiagnosisType") ?: DeviceCareDiagnosisType.APP_BATTERY_USAGE.name
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DiagnosisEmptyFragmentBinding.inflate(inflater, container, false)
        activity?.title = getString(type.title)
        binding.emptyMessage.setText(type.message)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog(type.screenId)
    }

    fun logNavigateUpEvent() {
        // The entry page's back event id, logged under this page's screen id.
        UsabilityLogger.eventLog(type.screenId, "EDN2")
    }
}
