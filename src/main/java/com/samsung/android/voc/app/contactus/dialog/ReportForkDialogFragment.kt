/*
 * Shows a dialog anchored to the bottom of the screen that lets the user choose between two
 * feedback paths, both fed by the fragment's arguments bundle. onCreateView styles the dialog
 * window, then inflates the binding and hands it to initView. initView fills in the prompt text
 * and wires the two buttons. One button forwards the arguments unchanged to ReportActivity for a
 * result. The other adds routing keys to the same bundle and opens ReportInterlineActivity. Each
 * button logs a usability event and dismisses the dialog after it launches.
 */
package com.samsung.android.voc.app.contactus.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.app.databinding.DialogReportForkBinding
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity
import com.samsung.android.voc.report.feedback.gate.interline.ReportInterlineActivity

class ReportForkDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no host activity it returns the default view and skips both window styling and
        // binding, because every later step calls requireActivity().
        activity ?: return super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setBackgroundColor(Color.TRANSPARENT)
            it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            // On big screens the window is a fixed 420dp wide. Otherwise it takes 95% of the
            // screen width, so a 1080px screen gives 1026px.
            if (ScreenUtil.isBigScreen(requireActivity())) {
                it.setLayout(ScreenUtil.dip2px(requireActivity(), 420f), WRAP_CONTENT)
            } else {
                it.setLayout((ScreenUtil.getScreenWidth(requireActivity()) * 0.95).toInt(), WRAP_CONTENT)
            }
        }
        dialog?.setCanceledOnTouchOutside(true)

        val binding = DialogReportForkBinding.inflate(LayoutInflater.from(requireActivity()))
        initView(binding)
        return binding.root
    }

    private fun initView(binding: DialogReportForkBinding) {
        arguments?.let {
            val appName = it.getString("appName", "")
            // A missing or empty appName falls back to wording about the current app. Otherwise
            // the name is quoted inside the prompt.
            val app = if (TextUtils.isEmpty(appName)) {
                "当前应用的"
            } else {
                " \"$appName\" 的"
            }
            binding.tvReportForkTip.text = "确定是否反馈${app}问题？"
        }
        binding.btnFeedbackClub.setOnClickListener {
            var activity = activity
            // Ignores the click while the host is finishing or destroyed, so nothing is started
            // from a dying activity.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return@setOnClickListener
            // Without arguments there is nothing to forward, so the click does nothing and the
            // dialog stays open.
            val bundle = arguments ?: return@setOnClickListener
            UsabilityLogger.eventLog("SBFC50", "SBFC51")
            val intent = Intent(activity, ReportActivity::class.java)
            intent.putExtras(bundle)
            // The host activity starts the report, so the result for request code 5 reaches that
            // activity rather than this fragment.
            activity.startActivityForResult(intent, 5)
            dialog?.dismiss()
        }
        binding.btnFeedbackThirdApp.setOnClickListener {
            var activity = activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) return@setOnClickListener
            val bundle = arguments ?: return@setOnClickListener
            UsabilityLogger.eventLog("SBFC50", "SBFC52")
            // These keys are written into the fragment's own arguments bundle, not into a separate
            // bundle.
            bundle.putBoolean("from_contact_us", true)
            // The open type is sent as the enum's ordinal under the enum constant's name. The
            // receiver must read it back with the same enum order.
            bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name, FeedbackComposerOpenType.GATE_REPORT.ordinal)
            ActivityUtils.callupActivity(activity, ReportInterlineActivity::class.java, bundle)
            dialog?.dismiss()
        }
    }
}
