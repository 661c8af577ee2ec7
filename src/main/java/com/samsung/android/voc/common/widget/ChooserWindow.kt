/*
 * Builds a full-width popup that animates in at the bottom of the activity and lists tappable
 * icon-and-title entries. Entries are inflated into the layout's item container, either one at a
 * time or from a list sorted by order. Each entry carries a code that is handed to the click
 * listener. Showing the popup dims the source activity's window, and the dismiss listener set at
 * construction restores full opacity.
 */
package com.samsung.android.voc.common.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.samsung.android.voc.R

class ChooserWindow(sourceActivity: Activity) : PopupWindow() {
    /**
     * The first argument is the code given when the entry was added (resultCode for list entries),
     * not the entry's index in the container.
     */
    interface OnItemClickListener {
        /**
         * Called when an item clicked.
         * @param position The result code of the clicked item.
         * @param view The view that clicked an item.
         */
        fun onItemClicked(position: Int, view: View)
    }

    private var mItemClickedListener: OnItemClickListener? = null
    /**
     * The source activity's window, whose alpha is lowered while the popup shows.
     */
    private val mWindow: Window
    private val mContainerView: ViewGroup
    private val mMainLinearLayout: LinearLayout

    init {
        mWindow = sourceActivity.window
        val inflater = LayoutInflater.from(sourceActivity)
        mContainerView = inflater.inflate(R.layout.layout_win_chooser, null) as ViewGroup

        contentView = mContainerView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        mMainLinearLayout =
            mContainerView.findViewById<View>(R.id.item_container_linear_layout) as LinearLayout
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.chooserPopupWinAnim

        // Fires on every dismissal, including item clicks and the toggle in show, so the activity
        // window returns to alpha 1.0.
        setOnDismissListener { setBackgroundAlpha(1.0f) }
    }

    /**
     * Appends after any existing entries without sorting, so call order decides placement.
     */
    fun addItem(position: Int, title: String, icon: Int): ChooserWindow {
        mMainLinearLayout.addView(createIconView(mMainLinearLayout, position, title, icon))
        return this
    }

    fun addItemList(itemList: List<ChooserItem>): ChooserWindow {
        // sortedBy is stable, so entries with equal order keep their list order. For example,
        // orders 2, 1, 2 for A, B, C place B, A, C.
        itemList.sortedBy { it.order }.forEach {
            mMainLinearLayout.addView(
                createIconView(
                    mMainLinearLayout,
                    it.resultCode,
                    it.title,
                    it.icon
                )
            )
        }
        return this
    }

    fun addItemListener(itemClicked: OnItemClickListener?): ChooserWindow {
        mItemClickedListener = itemClicked
        return this
    }

    fun show(parentView: View?) {
        if (parentView == null) return

        // Acts as a toggle: calling show while the popup is visible closes it instead of showing
        // it again.
        if (isShowing) {
            dismiss()
            return
        }

        setBackgroundAlpha(0.8f)
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }

    private fun setBackgroundAlpha(alpha: Float) {
        val layoutParams = mWindow.attributes
        layoutParams.alpha = alpha
        // Assigning the params back is what applies the change, because editing the attributes
        // object alone does not update the window.
        mWindow.attributes = layoutParams
    }

    private fun createIconView(parentView: ViewGroup, position: Int, title: String, icon: Int): View {
        val linearParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Giving every entry the same weight of 1 splits the container's spare space evenly among
        // them.
        linearParams.weight = 1f

        return (LayoutInflater.from(parentView.context).inflate(R.layout.layout_chooser_item, null) as LinearLayout)
            .apply {
                layoutParams = linearParams
                findViewById<ImageView>(R.id.icon).setImageResource(icon)
                findViewById<TextView>(R.id.title).text = title
                setOnClickListener {
                    // The listener is read at click time, so it may be set after entries are
                    // added. The popup closes after the listener returns.
                    mItemClickedListener?.onItemClicked(position, it)
                    dismiss()
                }
            }
    }
}
