/*
 * Shows a dropdown popup listing strings as radio buttons under an anchor view and reports the
 * chosen index through OnItemSelect. displayMenu picks a row height, has initRadioGroup build one
 * RadioButton per entry via getRadioBtn, then creates the PopupWindow and positions it. Each
 * button gets a generated view id recorded in mapIdAndIndex, and the checked-change listener
 * converts that id back to a list position. Any button click dismisses the popup and clears
 * mFrequencyPopupWindow, so each displayMenu call builds a fresh window.
 */
package com.samsung.android.voc.report.feedback.gate.interline.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.report.R

class PopupListPickHelper(private val activity: FragmentActivity?, private val data: List<String>, private val anchor: View, private val itemSelect: OnItemSelect) {

    /**
     * Generated view id to position in data; rebuilt on each initRadioGroup call.
     */
    private val mapIdAndIndex: MutableMap<Int, Int> = mutableMapOf()
    private var mFrequencyPopupWindow: PopupWindow? = null

    fun displayMenu() {
        activity ?: return
        val contentView: View = LayoutInflater.from(activity).inflate(R.layout.report_popup_list_common, null, false)
        val radioGroup = contentView.findViewById<RadioGroup>(R.id.frequencyRadioGroup)
        val minHeight: Int
        // More than 8 entries use 40dp rows instead of 48dp; the same value feeds the overflow
        // check below.
        if (data.size > 8) {
            minHeight = DeviceUtil.dp2px(activity, 40)
        } else {
            minHeight = DeviceUtil.dp2px(activity, 48)
        }
        initRadioGroup(activity, radioGroup, minHeight)
        mFrequencyPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mFrequencyPopupWindow?.run {
            isOutsideTouchable = true

            isFocusable = true
            isTouchable = true
            // An empty ColorDrawable background gives the popup a transparent background.
            setBackgroundDrawable(ColorDrawable())
        } ?: return
        // Stays false if the window is null or an exception is thrown, so the fallback placement
        // below still shows the popup.
        var shown = false
        try {
            activity.window?.apply {
                decorView?.run {
                    // 获取锚点位于窗口的坐标
                    val poses: IntArray = IntArray(2)
                    anchor.getLocationInWindow(poses)
                    val metrics = activity.resources.displayMetrics
                    // Space below the anchor's window y is compared with the whole list height;
                    // e.g. heightPixels 2000, y 1800, 5 rows of 144px: 200 < 720, so fixHeight is
                    // 520 and the y offset is -550.
                    if (metrics.heightPixels - poses[1] < data.size * minHeight) {
                        SCareLog.d("底部会被截断，需要上移")
                        val fixHeight: Int = (minHeight * data.size) - (metrics.heightPixels - poses[1])
                        mFrequencyPopupWindow?.showAsDropDown(anchor, anchor.x.toInt(), -(fixHeight + 30))
                        shown = true
                    }
                    Unit
                }
            }
        } catch (ex: Exception) {
            SCareLog.e("获取锚点数据报错")
        }
        if (!shown) {
            // An offset of -anchor.height moves the popup up by the anchor's height, over the
            // anchor.
            mFrequencyPopupWindow?.showAsDropDown(anchor, anchor.x.toInt(), -anchor.height)
        }
    }

    private fun initRadioGroup(context: Context, radioGroup: RadioGroup, minHeight: Int) {
        val defaultIconTop: Drawable? = ContextCompat.getDrawable(context, R.drawable.report_feedback_frequency_popup_background_top)
        val defaultIconMiddle: Drawable? = ContextCompat.getDrawable(context, R.drawable.report_feedback_frequency_popup_background_middle)
        val defaultIconBottom: Drawable? = ContextCompat.getDrawable(context, R.drawable.report_feedback_frequency_popup_background_bottom)
        // Clicks only dismiss; the chosen index is reported by the checked-change listener.
        val listener = View.OnClickListener {
            mFrequencyPopupWindow?.run { dismiss() }
            mFrequencyPopupWindow = null
        }
        mapIdAndIndex.clear()
        val textColor: Int = ContextCompat.getColor(context, R.color.radio_button_text_color_seletor)
        val iconRight: Drawable? = ContextCompat.getDrawable(context, R.drawable.report_feedback_frequency_radio_icon)
        val leftPadding = DeviceUtil.dp2px(context, 20)
        val textSize = DeviceUtil.dp2px(context, 17)
        for ((index, text) in data.withIndex()) {
            val viewId = View.generateViewId()
            mapIdAndIndex[viewId] = index
            val button: RadioButton = getRadioBtn(context, viewId, leftPadding, textSize, minHeight, iconRight, textColor).apply {
                setText(text)
                // A one-item list matches index 0 first, so it gets the top background.
                if (index == 0) {
                    background = defaultIconTop
                } else if (index == data.size - 1) {
                    background = defaultIconBottom
                } else {
                    background = defaultIconMiddle
                }
                setOnClickListener(listener)
            }
            radioGroup.addView(button)
        }
        // Clearing before attaching the listener means no selection callback fires during setup.
        radioGroup.clearCheck()
        radioGroup.setOnCheckedChangeListener(getChangeListener())
    }

    private fun getRadioBtn(
        context: Context,
        viewId: Int,
        leftPadding: Int,
        textSize: Int,
        minHeight: Int,
        iconRight: Drawable?,
        textColor: Int,
    ): RadioButton {
        val button = RadioButton(context)
        button.apply {
            id = viewId
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(leftPadding, 0, leftPadding, 0)
            setCompoundDrawablesWithIntrinsicBounds(null, null, iconRight, null)
            // Removing the button drawable hides the radio circle; the right-hand compound icon is
            // the only indicator.
            setButtonDrawable(null)
            setTextColor(textColor)
            // Pixel units, because dp2px already converted the size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setMinHeight(minHeight)
        }
        return button
    }

    private fun getChangeListener(): RadioGroup.OnCheckedChangeListener {
        // Ids missing from mapIdAndIndex, such as -1 from a cleared group, produce no callback.
        return RadioGroup.OnCheckedChangeListener { group, checkedId ->
            mapIdAndIndex[checkedId]?.run { itemSelect.onSelected(this) }
        }
    }

    /**
     * position is the index of the chosen string in data.
     */
    interface OnItemSelect {
        fun onSelected(position: Int)
    }
}
