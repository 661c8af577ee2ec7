/*
 * Shows the wearable diagnostics gate page for the current wearable device. The title, result
 * list, last test time and diagnosis total all come from that device's id. When there is no
 * current device, the list, date and total are left untouched.
 */
package com.samsung.android.voc.diagnosis.gate

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.map
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice

class WearableDiagnosticsGateFragment : GateFragment() {
    override fun initTitle() {
        setTitle(getCurrentWearableDevice()?.deviceName)
    }

    /**
     * Edits a ConstraintSet taken from diagnosisGateRoot, writing View.GONE for one view id and 0
     * for another, then applies it back to the same root.
     */
    override fun initDiagnostics() {
        val set = ConstraintSet()
        set.g(binding.diagnosisGateRoot)
        set.l(2131365043).c.b = View.GONE
        set.l(2131364009).e.J = 0
        set.c(binding.diagnosisGateRoot)
    }

    override fun startDiagnostics() {
        // Both observers are registered only when a current device exists; each result map
        // replaces the whole adapter list.
        getCurrentWearableDevice()?.let { device: WearableDevice ->
            viewModel.wearableRepository.getTestResults(device.deviceId)
                .observe(viewLifecycleOwner) { resultMap ->
                    itemListAdapter.submitList(convertToGateItemList(resultMap))
                }
            viewModel.wearableRepository.getLastTestTime(device.deviceId)
                .map { lastTestTime -> lastTestTime.toString() }
                .observe(viewLifecycleOwner) { lastCheckDate ->
                    binding.lastCheckDateTextView.text = lastCheckDate
                }
        }
    }

    override fun setTotalNumberOfDiagnoses() {
        // The total comes from the device's test capability count rather than from stored results.
        getCurrentWearableDevice()?.let { device: WearableDevice ->
            viewModel.totalNumberOfDiagnoses = viewModel.getTestCapabilitySize(device.deviceId)
        }
    }

    /**
     * Progress callbacks are ignored on this page.
     */
    override fun onDownloadProgress(diagnosisTestActionID: Int, downloadedBytes: Long, totalBytes: Long) {}
    override fun onUploadProgress(diagnosisTestActionID: Int, uploadedBytes: Long, totalBytes: Long) {}
}
