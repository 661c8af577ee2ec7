/*
 * Runs the emergency report screen. On view creation it loads the feedback view model from its
 * arguments, starts log pre-collection and opens the sending dialog after a short delay. A button
 * reopens that dialog. The FeedbackViewModel is scoped to the host activity, so it outlives this
 * fragment's view. A result for request code 2000 reopens the dialog on success.
 */
package com.samsung.android.voc.report.emergency

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.databinding.FragmentUrgentBinding
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.samsung.android.voc.report.feedback.askandreport.Frequency
import com.samsung.android.voc.report.log.DumpUploader
import com.samsung.android.voc.report.log.LogType

class UrgentFragment : BaseGethelpFragment() {
    companion object {
        const val TAG = "UrgentFragment"
        @JvmStatic
        fun newInstance(): UrgentFragment {
            return UrgentFragment()
        }
    }

    private lateinit var binding: FragmentUrgentBinding
    private var feedbackViewModel: FeedbackViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity keeps the view model for the host activity's lifetime, and
        // retainInstance keeps this fragment object across configuration changes.
        feedbackViewModel = ViewModelProvider(requireActivity(), FeedbackViewModel.FeedbackViewModelFactory(BaseApplication.instance)).get(FeedbackViewModel::class.java)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUrgentBinding.inflate(inflater, container, false)
        setDataByArguments(feedbackViewModel)
        // Log collection starts each time the view is created, before either path to the dialog
        // can run.
        startLogDump()
        binding.tvEmergencySend.setOnClickListener { showUrgentDialog() }
        // The dialog opens on its own 500 ms after view creation, in addition to the manual
        // button.
        handler.postDelayed({ showUrgentDialog() }, 500)
        return binding.getRoot()
    }

    private fun setDataByArguments(viewModel: FeedbackViewModel?) {
        if (viewModel == null) {
            return
        }
        // Without arguments, the view model skips setDataByArguments and initDataProvider receives
        // an empty Bundle.
        var arguments = this.arguments
        if (arguments != null) {
            viewModel.setDataByArguments(arguments)
        } else {
            SCareLog.e(TAG, "arguments is null")
            arguments = Bundle()
        }

        viewModel.initDataProvider(arguments)
        // Frequency is set after initDataProvider, so ONCE is the last value applied here.
        viewModel.setFrequency(Frequency.ONCE)
    }

    private fun showUrgentDialog() {

        // Nothing happens when the view model is absent; checkNotNull throws IllegalStateException
        // if the fragment has no activity when this runs, including the delayed call.
        feedbackViewModel?.let { viewModel ->
            UrgentLogDialogHelper.sendFeedbackIfSignIn(
                checkNotNull(activity),
                this,
                viewModel,
                null
            )
        }
    }

    private fun startLogDump() {
        val context = activity ?: return
        SMToast.makeText(context, getString(loggingToastTxt()), Toast.LENGTH_LONG).show()
        // The integer log types from the bundle are converted to a LogType, and preCollect runs
        // before the service is held.
        val logType = LogType.intToType(UrgentLogUtils.getLogTypes(arguments))
        DumpUploader.preCollect(context, logType)
        DumpUploader.serviceHold(context, true)
    }

    private fun loggingToastTxt(): Int {
        // Tablets get their own toast wording.
        return if (SecUtilityWrapper.isTabletDevice()) {
            R.string.report_predump_start_toast_message_for_tablet
        } else R.string.report_predump_start_toast_message
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showUrgentDialog()
                } else {
                    // On a non-OK result only a toast is shown, through safeContext, and the
                    // dialog is not reopened.
                    SMToast.makeText(safeContext, R.string.report_emergency_login_notify, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
