package com.samsung.android.voc.report.feedback.gate.interline.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.report.feedback.gate.interline.ThirdAppReportActivity

/**
 * The tip the approach dialog shows before the third-party app report: confirming opens the report
 * form with this dialog's arguments.
 */
class ReportThirdAppTipDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("请选择出现问题的第三方应用并描述问题。")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(requireActivity(), ThirdAppReportActivity::class.java)
                arguments?.let { intent.putExtras(it) }
                startActivity(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
