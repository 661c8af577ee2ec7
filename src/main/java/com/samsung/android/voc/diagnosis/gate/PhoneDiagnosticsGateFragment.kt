package com.samsung.android.voc.diagnosis.gate

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.map
import com.jakewharton.rxbinding3.view.a
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhoneDiagnosticsGateFragment : GateFragment() {
    /**
     * Holds the most recently created choice dialog; it is read when saving state, by its cancel
     * button, and in onDestroyView.
     */
    private var startDialog: AlertDialog? = null
    override fun initTitle() {
        setTitle(getString(if (SecUtilityWrapper.isAlternativeTitleModel()) 2131953815 else 2131953515))
    }

    override fun initDiagnostics() {
        // A null status falls to the else branch. It gets the same label as ordinal 1 and may also
        // auto-start the full diagnosis.
        viewModel.diagnosticsStatus.observe(viewLifecycleOwner) { status: DiagnosticsStatus? ->
            // branches on the declaration order of DiagnosticsStatus
            when (status?.ordinal) {
                2 -> binding.startButton.setText(2131953804)
                1 -> binding.startButton.setText(2131953820)
                else -> {
                    binding.startButton.setText(2131953820)
                    checkAndOpenAllAutoDiagnostics()
                }
            }
            binding.startButton.requestLayout()
        }
    }

    override fun startDiagnostics() {
        // Shows the repository's last check time as its plain toString text.
        viewModel.diagnosisRepository.getLastCheckTime()
            .map { lastCheckTime -> lastCheckTime.toString() }
            .observe(viewLifecycleOwner) { lastCheckDate ->
                binding.lastCheckDateTextView.text = lastCheckDate
            }
        // Converts each result map to gate items and submits the list to itemListAdapter, tied to
        // the STARTED state through bindTo.
        bindTo(
            Lifecycle.State.STARTED,
            DiagnosisDataManager.getInstance().resultSubject.hide()
                .map { resultMap -> convertToGateItemList(resultMap) }
                .q(Schedulers.b)
                .i(AndroidSchedulers.mainThread())
                .m { list ->
                    itemListAdapter.submitList(list)
                }
        )
        // The start button stream logs EDG31 only while an activity exists. A null status then
        // does nothing more. Ordinals 0, 2 and 3 start the full run at once, and any other ordinal
        // asks first through the dialog.
        bindTo(
            Lifecycle.State.STARTED,
            binding.startButton.a().i(AndroidSchedulers.mainThread()).m {
                if (activity == null) {
                    return@m
                }
                UsabilityLogger.logEvent("SPC7", "EDG31", null)
                if (viewModel.diagnosticsStatus.value != null) {
                    // branches on the declaration order of DiagnosticsStatus
                    when (viewModel.diagnosticsStatus.value?.ordinal) {
                        2, 0, 3 -> openAllAutoDiagnostics()
                        else -> checkAllTestOrRemainedTestDialog()
                    }
                }
            })
    }

    override fun setTotalNumberOfDiagnoses() {
        // The count equals the number of entries in the manager's diagnosisMap at this moment.
        viewModel.totalNumberOfDiagnoses = LinkedHashMap(DiagnosisDataManager.getInstance().diagnosisMap).size
    }

    override fun onDownloadProgress(diagnosisTestActionID: Int, downloadedBytes: Long, totalBytes: Long) {}
    override fun onUploadProgress(diagnosisTestActionID: Int, uploadedBytes: Long, totalBytes: Long) {}
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only if a dialog was ever created, so a missing key reads back as
        // false.
        if (startDialog != null) {
            outState.putBoolean(START_DIALOG_FLAG, startDialog!!.isShowing)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilds the choice dialog after recreation if it was showing when state was saved.
        if (savedInstanceState != null && savedInstanceState.getBoolean(START_DIALOG_FLAG)) {
            checkAllTestOrRemainedTestDialog()
        }
    }

    override fun onDestroyView() {
        // Dismisses the dialog together with the view, and clearing the field keeps later saves
        // from writing the flag.
        startDialog?.dismiss()
        startDialog = null
        super.onDestroyView()
    }

    /**
     * Builds a cancelable, bottom-anchored dialog with three buttons. Neutral opens the remaining
     * tests, negative opens all tests, and positive logs EDG34 and cancels.
     */
    private fun checkAllTestOrRemainedTestDialog() {
        if (safeActivity == null) {
            return
        }
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(2131953222)
            .setNeutralButton(2131953221, DialogInterface.OnClickListener { dialog, what ->
                openRemainedAutoDiagnostics()
            })
            .setNegativeButton(2131953654, DialogInterface.OnClickListener { dialog, what ->
                openAllAutoDiagnostics()
            })
            .setPositiveButton(2131951824, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                if (startDialog != null) {
                    UsabilityLogger.logEvent("SPC7", "EDG34", null)
                    startDialog!!.cancel()
                }
            })
            .setCancelable(true)
        startDialog = builder.create()
        val window = startDialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        startDialog!!.show()
    }

    private fun openAllAutoDiagnostics() {
        UsabilityLogger.logEvent("SPC7", "EDG42", null)
        startAllOneStopDiagnosis()
    }

    /**
     * Same launch as openAllAutoDiagnostics, but it logs EDG100 so an automatic start is told
     * apart from a button press.
     */
    private fun openFirstAllAutoDiagnostics() {
        UsabilityLogger.logEvent("SPC7", "EDG100", null)
        startAllOneStopDiagnosis()
    }

    /**
     * Unlike startAllOneStopDiagnosis, this path does not call DiagnosisDataManager.prepare before
     * opening the link.
     */
    private fun openRemainedAutoDiagnostics() {
        DiagnosisOneStop.isStarted = true
        UsabilityLogger.logEvent("SPC7", "EDG41", null)
        val args = createOpenDiagnosisBundle("remainedAuto")
        LinkCenter.getInstance().performActionLink(activity, "voc://view/diagnosis", args)
    }

    private fun startAllOneStopDiagnosis() {
        DiagnosisOneStop.isStarted = true
        DiagnosisDataManager.getInstance().prepare(context)
        val args = createOpenDiagnosisBundle("allAuto")
        LinkCenter.getInstance().performActionLink(activity, "voc://view/diagnosis", args)
    }

    /**
     * The diagnosisRemainedTest value is "allAuto" or "remainedAuto", and the folded state is
     * added only on foldable devices.
     */
    private fun createOpenDiagnosisBundle(id: String): Bundle {
        val args = Bundle()
        args.putString("diagnosisRemainedTest", id)
        if (SecUtilityWrapper.isFoldable()) {
            args.putBoolean("diagnosisFoldedStatus", isFolded())
        }
        return args
    }

    /**
     * Starts the full run only when the page was opened with a non-empty referer and without the
     * reminder-notification argument. For example, referer set with no reminder key starts it,
     * while both set does nothing.
     */
    private fun checkAndOpenAllAutoDiagnostics() {
        val args = arguments ?: return
        val openFrom = args.getString("referer")
        val isOpenFromReminderNotification = args.getString("fromReminderNotificationDiagnostics")
        if (!TextUtils.isEmpty(openFrom) && TextUtils.isEmpty(isOpenFromReminderNotification)) {
            openFirstAllAutoDiagnostics()
        }
    }

    private companion object {
        const val START_DIALOG_FLAG = "start_dialog_flag"
    }
}
