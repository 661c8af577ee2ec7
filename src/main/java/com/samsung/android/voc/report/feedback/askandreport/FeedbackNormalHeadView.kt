/*
 * Drives the header of the feedback composer: an optional title, a category dropdown and a
 * frequency picker, each shown only when the view model's data provider supports it. The
 * constructor wires the binding, a main-thread handler, the frequency row's click listener and the
 * category provider, and initNormalHeadView must then be called to fill the views. Frequency moves
 * one way through the normalFrequency LiveData: the popup's radio buttons and loadDraft write it,
 * and the observer set up in setupFrequencyMenu updates the label and copies the value into the
 * data provider. The draft and validation overrides then read the category and frequency choices
 * from the data provider.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBinding
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.util.ui.DropdownListItem

class FeedbackNormalHeadView(val fragment: BaseFragment, val viewModel: FeedbackViewModel, val viewDelegate: IAskViewDelegate) : IFeedbackView {
    private lateinit var headBinding: ReportFeedbackNormalHeadBinding
    /**
     * Holds the popup last opened; a new one is built on each open and the field is cleared when
     * an option is clicked.
     */
    private var mFrequencyPopupWindow: PopupWindow? = null
    /**
     * Main-looper handler used to delay showing the popup until the soft keyboard has hidden.
     */
    private val handler: Handler
    private val mFrequencyOnClickListener: View.OnClickListener
    private val provider: DropdownListItem.DropdownDataProvider

    fun initNormalHeadView() {
        initCategoryTitle()
        setCategoryList()
        setupFrequencyMenu()
    }

    fun initCategoryTitle() {
        // A diagnosis error report shows a fixed app-name string instead of the subtitle; an empty
        // subtitle leaves the title as laid out.
        if (viewModel.subTitle.isNotEmpty()) {
            if (viewModel.isDiagnosisErrorReport) {
                headBinding.titleTextView.setText(R.string.app_name_chn)
            } else {
                headBinding.titleTextView.text = viewModel.subTitle
            }
            headBinding.titleTextView.visibility = View.VISIBLE
        }
        // Category selection takes the title's place, so this hides the title even after the
        // branch above made it visible.
        if (viewModel.dataProvider.isCategorySelectionSupported) {
            headBinding.titleTextView.visibility = View.GONE
        }
    }

    private fun setupFrequencyMenu() {
        if (!viewModel.dataProvider.isFrequencySelectionSupported) {
            return
        }
        val frequency = viewModel.dataProvider.frequency
        // Maps the stored frequency to its label; NONE or any other value shows the prompt to
        // choose one.
        val frequencyResId = when (frequency) {
            Frequency.ONCE -> R.string.report_once
            Frequency.ALWAYS -> R.string.report_always
            Frequency.SOMETIMES -> R.string.report_sometimes
            else -> R.string.report_frequency_need_to_choose
        }

        headBinding.frequencyContainer.visibility = View.VISIBLE

        val labelView = headBinding.frequency.findViewById<TextView>(R.id.text1)
        labelView.text = fragment.getString(R.string.report_frequency)

        val valueView = headBinding.frequency.findViewById<TextView>(R.id.text2)
        valueView.text = fragment.getString(frequencyResId)
        headBinding.frequency.setOnClickListener(mFrequencyOnClickListener)

        // Tied to the view lifecycle, so updates stop with the fragment's view. The observer also
        // writes the value back into the data provider, which isSelected and isDataChange later
        // read. A null value is ignored.
        viewModel.normalFrequency.observe(fragment.viewLifecycleOwner, androidx.lifecycle.Observer {
            val value = viewModel.normalFrequency.value
            if (value != null) {
                when (value) {
                    Frequency.ONCE -> valueView.text = fragment.getString(R.string.report_once)
                    Frequency.ALWAYS -> valueView.text = fragment.getString(R.string.report_always)
                    Frequency.SOMETIMES -> valueView.text = fragment.getString(R.string.report_sometimes)
                    else -> valueView.text = fragment.getString(R.string.report_frequency_need_to_choose)
                }
                viewModel.dataProvider.frequency = value
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun displayFrequencyMenu() {
        val activity = fragment.activity
        // With no activity nothing is inflated and the previously stored popup, if any, is the one
        // shown.
        var view: View? = null
        if (activity != null) {
            view = LayoutInflater.from(activity).inflate(R.layout.report_feedback_frequency_popup_list, null as ViewGroup?)
            mFrequencyPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val popupWindow = mFrequencyPopupWindow
        if (popupWindow != null) {
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.isTouchable = true
            // A background drawable is set along with outside-touchable so that touches outside
            // the popup can dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable())

            val frequency = headBinding.frequency
            // The negative y offset equal to the row's height lifts the popup over the frequency
            // row instead of below it; x is shifted by the row's own x.
            mFrequencyPopupWindow!!.showAsDropDown(frequency, frequency.x.toInt(), -headBinding.frequency.height)
        }

        // Clicking any option closes the popup and drops the reference, so the next open inflates
        // a fresh one.
        val onClickListener = View.OnClickListener { _: View ->
            if (mFrequencyPopupWindow != null) {
                mFrequencyPopupWindow!!.dismiss()
                mFrequencyPopupWindow = null
            }
        }

        // Each checked id is mapped to a frequency and written into the LiveData; any other id is
        // ignored.
        val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _: RadioGroup?, i: Int ->
            when (i) {
                R.id.once -> viewModel.normalFrequency.value = Frequency.ONCE
                R.id.sometimes -> viewModel.normalFrequency.value = Frequency.SOMETIMES
                R.id.always -> viewModel.normalFrequency.value = Frequency.ALWAYS
            }
        }
        if (view != null) {
            val rg = view.findViewById<RadioGroup>(R.id.frequencyRadioGroup)
            // The current frequency is pre-checked before the change listener is attached, so
            // restoring the selection does not write the LiveData again.
            rg.clearCheck()
            val frequency = viewModel.dataProvider.frequency
            when (frequency) {
                Frequency.ONCE -> rg.check(R.id.once)
                Frequency.ALWAYS -> rg.check(R.id.always)
                Frequency.SOMETIMES -> rg.check(R.id.sometimes)
                else -> rg.clearCheck()
            }
            rg.setOnCheckedChangeListener(checkedChangeListener)
            view.findViewById<View>(R.id.once).setOnClickListener(onClickListener)
            view.findViewById<View>(R.id.sometimes).setOnClickListener(onClickListener)
            view.findViewById<View>(R.id.always).setOnClickListener(onClickListener)
        }
    }

    private fun setCategoryList() {
        if (!viewModel.dataProvider.isCategorySelectionSupported) {
            return
        }
        headBinding.categoryDropdownContainer.visibility = View.VISIBLE
        // Defaults to the first category (id 1), which the provider reports as dropdown index 0.
        viewModel.dataProvider.categoryId = 1
        DropdownListItem.createDropdownListItem(
                headBinding.category,
                R.string.select_category,
                R.string.report_retail_voc_menu_feedback,
                R.menu.report_menu_feedback_staff_category,
                provider)
    }

    /**
     * The head never asks for a save alert on its own.
     */
    override fun noNeedSaveAlert(): Boolean {
        return true
    }

    override fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean {
        // A draft dialog is needed only when the head is supported and the draft stored a positive
        // frequency; for example, a draftFrequency of 0 means no dialog.
        return if (!viewModel.isNormalHeadSupport.get()) {
            true
        } else viewModel.draftFrequency <= 0
    }

    override fun loadDraft() {
        // Setting the LiveData lets the observer update both the label and the data provider.
        viewModel.normalFrequency.value = Frequency.intToFrequency(viewModel.draftFrequency)
    }

    override fun isDataChange(draftData: FeedbackDraftData?): Boolean {
        if (!viewModel.dataProvider.isFrequencySelectionSupported) {
            return false
        }
        // Reports a change when the draft's frequency differs from the current one.
        return Frequency.intToFrequency(viewModel.draftFrequency) != viewModel.dataProvider.frequency
    }

    override fun isSelected(): Boolean {
        if (!viewModel.isNormalHeadSupport.get()) {
            return true
        }
        // Category is checked before frequency, so at most one toast is shown per call; a missing
        // activity skips the toast but the check still fails.
        if (viewModel.dataProvider.isCategorySelectionSupported && viewModel.dataProvider.categoryId <= 0) {
            val activity = fragment.activity
            if (activity != null) {
                SMToast.makeText(activity, activity.getString(R.string.report_retail_voc_empty_category_toast_body), Toast.LENGTH_SHORT).show()
            }
            return false
        }
        if (viewModel.dataProvider.isFrequencySelectionSupported && viewModel.dataProvider.frequency === Frequency.NONE) {
            val activity = fragment.activity
            if (activity != null) {
                val text = activity.getString(R.string.report_composer_frequency_not_selected)
                SMToast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        return true
    }

    /**
     * The head adds no text to the composed contents.
     */
    override fun getContents(): String {
        return ""
    }

    init {
        headBinding = viewDelegate.normalHeadBinding
        handler = Handler(Looper.getMainLooper())
        // On API levels above Q, the 100 ms delay is used only when hideSoftInputFromWindow
        // reports that it actually hid the keyboard; otherwise the popup is posted with no delay.
        mFrequencyOnClickListener = View.OnClickListener {
            // Give the soft keyboard time to hide before the popup is shown
            val delayMillis = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) if (fragment.activity != null && (fragment.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(headBinding.root.windowToken, 0)) 100 else 0 else 0
            handler.postDelayed({ displayFrequencyMenu() }, delayMillis.toLong())
        }
        provider = object : DropdownListItem.DropdownDataProvider {
            // Converts the one-based categoryId to a zero-based dropdown index; for example,
            // categoryId 3 gives 2, and 0 or less gives 0.
            override fun getSelected(): Int {
                val id = viewModel.dataProvider.categoryId
                return if (id > 0) id - 1 else 0
            }

            override fun setSelected(itemId: Int) {
                // Menu item ids map to one-based category types 1 to 5; any other id gives 0.
                val type: Int = when (itemId) {
                    R.id.feedback -> 1
                    R.id.product_experience -> 2
                    R.id.client_service -> 3
                    R.id.promotion -> 4
                    R.id.others-> 5
                    else -> 0
                }
                // When opened by the gate, the category id is left as it was.
                if (!viewModel.dataProvider.isOpenedByGate) {
                    viewModel.dataProvider.categoryId = type
                }
                if (viewModel.dataProvider.openType === FeedbackComposerOpenType.RETAIL_VOC) {
                    // For retail VOC, an empty body is prefilled and the cursor moved to its end;
                    // text already typed is kept.
                    if (viewDelegate.editTextBody.text.isEmpty()) {
                        viewDelegate.editTextBody.setText(fragment.getString(R.string.report_retail_nation_city))
                        viewDelegate.editTextBody.setSelection(viewDelegate.editTextBody.text.length)
                    }
                }
                val context = fragment.context
                val list = context?.let { viewModel.typeUtil.getHintList(it) }
                // The hint list is indexed by type minus one; for example, type 2 uses the second
                // hint when the list has at least two entries.
                if (list != null && list.isNotEmpty() && list.size > type - 1) {
                    viewDelegate.editTextBody.hint = list[type - 1]
                }
            }
        }
        headBinding = viewDelegate.normalHeadBinding
    }
}
