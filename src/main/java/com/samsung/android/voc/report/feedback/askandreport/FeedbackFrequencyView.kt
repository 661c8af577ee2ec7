/*
 * Runs the form section that asks how often the reported problem happens, but only when
 * viewModel.isSpecialFreqSupport is set. On a throttled tap it shows a three-item popup after the
 * keyboard is dismissed. Each pick is written to both viewModel.specialFrequency and
 * viewModel.dataProvider.frequency. An observer on specialFrequency updates the label and
 * dataProvider in the same way, so a value restored by loadDraft reaches the screen like a tap
 * does. The other overrides answer the host's draft and validation checks, and each returns a
 * fixed answer when support is off. Only the three-argument constructor sets the lateinit fields.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBinding
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.feedback.gate.interline.utils.PopupListPickHelper

class FeedbackFrequencyView() : IFeedbackView {


    /**
     * 故障频率
     */
    private var mFrequencyWindowHelper: PopupListPickHelper? = null

    /**
     * Bound to the main looper so the delayed popup display runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var viewModel: FeedbackViewModel
    private lateinit var fragment: BaseFragment
    private lateinit var frequencyBinding: ReportFeedbackPartFrequencyBinding

    constructor(
        fragment: BaseFragment,
        viewModel: FeedbackViewModel,
        binding: ReportFeedbackPartFrequencyBinding
    ) : this() {
        this.viewModel = viewModel
        this.fragment = fragment
        frequencyBinding = binding
    }


    fun initFrequencyView() {
        // When unsupported, no popup helper, click handler or observer is set up, so the section
        // stays inert.
        if (!viewModel.isSpecialFreqSupport.get()) {
            return
        }

        initPopupHelper()
        fragment.throttleClick(frequencyBinding.rlErrorInterval) {
            // 如果键盘显示，先隐藏输入法键盘，再显示菜单
            handler.postDelayed({
                mFrequencyWindowHelper?.displayMenu()
            }, getDelayTime())
        }

        // Tied to the view lifecycle, so it stops with the fragment's view. It also fires for
        // values set by loadDraft, not only for taps.
        viewModel.specialFrequency.observe(this.fragment.viewLifecycleOwner, Observer {
            viewModel.specialFrequency.value?.let { frequency ->
                val frequencyDesc = getFrequencyDesc()
                // An empty description (no matching frequency) leaves the label and hint as they
                // are, though dataProvider is still updated.
                if (frequencyDesc.isNotEmpty()) {
                    frequencyBinding.tvErrorInterval.text = frequencyDesc
                    frequencyBinding.tvTipErrorInterval.setGone()
                }
                viewModel.dataProvider.frequency = frequency
            }

        })
    }

    /**
     * 如果键盘显示，隐藏输入法键盘的延迟时间
     */
    private fun getDelayTime(customDelayTime: Long = 100L): Long {
        val inputMethodManager: InputMethodManager? =
            fragment.activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
        // hideSoftInputFromWindow returns true only when it really closed a keyboard. A missing
        // activity gives null, which yields no delay.
        val isKeyBoardHidden = inputMethodManager?.hideSoftInputFromWindow(
            frequencyBinding.root.windowToken,
            0
        )
        return if (isKeyBoardHidden == true) {
            customDelayTime
        } else {
            0
        }

    }

    private fun initPopupHelper() {
        // Stays null if the fragment has no activity; the click then does nothing because
        // displayMenu is called through a safe call.
        mFrequencyWindowHelper = fragment.activity?.let { ac ->
            val frequencyList = listOf(
                ac.getString(R.string.report_once),
                ac.getString(R.string.report_sometimes),
                ac.getString(R.string.report_always)
            )
            // The list order defines the positions handled in onSelected: 0 is once, 1 is
            // sometimes, 2 is always.
            PopupListPickHelper(
                ac,
                frequencyList,
                frequencyBinding.tvErrorInterval,
                getFrequencyChangeListener()
            )
        }
    }

    private fun getFrequencyChangeListener() = object :
        PopupListPickHelper.OnItemSelect {
        override fun onSelected(position: Int) {
            // A position outside 0..2 changes no value, but the hint below is still hidden.
            when (position) {
                0 -> {
                    viewModel.specialFrequency.value = Frequency.ONCE
                    viewModel.dataProvider.frequency = Frequency.ONCE
                    frequencyBinding.tvErrorInterval.text =
                        fragment.getString(R.string.report_once)
                }
                1 -> {
                    viewModel.specialFrequency.value = Frequency.SOMETIMES
                    viewModel.dataProvider.frequency = Frequency.SOMETIMES
                    frequencyBinding.tvErrorInterval.text =
                        fragment.getString(R.string.report_sometimes)
                }
                2 -> {
                    viewModel.specialFrequency.value = Frequency.ALWAYS
                    viewModel.dataProvider.frequency = Frequency.ALWAYS
                    frequencyBinding.tvErrorInterval.text =
                        fragment.getString(R.string.report_always)
                }

            }
            frequencyBinding.tvTipErrorInterval.setGone()

        }
    }


    /**
     * 获取 故障频率 描述
     */
    private fun getFrequencyDesc() = when (viewModel.specialFrequency.value) {
        Frequency.ONCE -> {
            CommonData.getGlobalContext().getString(R.string.report_once)  // 仅一次
        }
        Frequency.SOMETIMES -> {
            CommonData.getGlobalContext().getString(R.string.report_sometimes)  // 有时
        }
        Frequency.ALWAYS -> {
            CommonData.getGlobalContext().getString(R.string.report_always) // 总是
        }
        else -> ""
    }


    /**
     * This section adds no text to the feedback contents.
     */
    override fun getContents(): String {
        return ""
    }

    /**
     * 是否不需要 草稿弹窗
     */
    override fun noNeedDraftDialog(draftData: FeedbackDraftData?):Boolean {
        if (!viewModel.isSpecialFreqSupport.get()){
            return true
        }
        // A null draft, or one without a slowTypeData frequency, needs no draft dialog from this
        // section.
        if((draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.frequency != null){
            return false
        }
        return true
    }

    override fun loadDraft() {
        // Setting the LiveData triggers the observer, which fills the label and copies the value
        // into dataProvider.
        viewModel.specialFrequency.value = Frequency.intToFrequency(viewModel.draftFrequency)
    }

    override fun isDataChange(draftData: FeedbackDraftData?): Boolean {
        if (!viewModel.isSpecialFreqSupport.get()) {
            return false
        }

        if (!viewModel.dataProvider.isFrequencySelectionSupported) {
            return false
        }
        // For example, a draft saved with SOMETIMES, followed by a pick of ALWAYS, makes this
        // return true.
        val originFrequency = Frequency.intToFrequency(viewModel.draftFrequency)
        if (originFrequency != viewModel.dataProvider.frequency) {
            return true
        }
        return false
    }

    /**
     * 是否选择完整了
     */
    override fun isSelected():Boolean {
        if (!viewModel.isSpecialFreqSupport.get()) {
            return true
        }

        // A null value means nothing has been picked; the user gets a short toast and the form is
        // treated as incomplete.
        return if (viewModel.specialFrequency.value == null) {
            fragment.activity?.let { ac ->
                SMToast.makeText(ac, "请选择故障出现频率", Toast.LENGTH_SHORT).show()
            }
            false
        } else {
            true
        }
    }

    /**
     * 频率 没选，不需要提示 保存草稿
     */
    override fun noNeedSaveAlert(): Boolean {
        if (!viewModel.isSpecialFreqSupport.get()) {
            return true
        }

        // With no frequency chosen there is nothing from this section worth prompting to save.
        if (viewModel.specialFrequency.value == null) {
            return true
        } else {
            return false
        }
    }


}
