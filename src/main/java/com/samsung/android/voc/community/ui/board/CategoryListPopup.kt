/*
 * Shows a dropdown list of categories beneath an anchor view. show() inflates the layout and wires
 * in a CategoryListAdapter whose item callback dismisses the popup. Its layout manager resizes the
 * popup to the list's measured height after each layout pass. The popup is stored only after
 * showAsDropDown, and the dismiss listener clears it, so the field is non-null exactly while a
 * popup is open. dismiss() lets callers close it and learn whether anything was open.
 */
package com.samsung.android.voc.community.ui.board

import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLog
import unnamed.CategoryListPopupBinding
import unnamed.CategoryListSource
import unnamed.DisplayUtil

class CategoryListPopup {
    private var popupWindow: PopupWindow? = null
    var adapter: CategoryListAdapter? = null
        private set

    fun show(anchorView: LinearLayout, items: CategoryListSource?, onDismiss: () -> Unit) {
        val context = anchorView.context
        val binding = CategoryListPopupBinding.inflate(LayoutInflater.from(anchorView.context), null, false)
        adapter =
            CategoryListAdapter(items) {
                popupWindow?.dismiss()
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            // Resize the popup to the list's height once layout is done
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                val popupWindow = popupWindow
                if (popupWindow != null) {
                    AppLog.d("height: ${binding.recyclerView.height}")
                    popupWindow.height = binding.recyclerView.height
                    popupWindow.update()
                }
            }
        }
        // Width is fixed at 281dp, and height -2 is WRAP_CONTENT until the layout manager sets the
        // list's real height.
        val popupWindow = PopupWindow(binding.root, DisplayUtil.dpToPx(context, 281), -2)
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 12.0f
        popupWindow.setOnDismissListener { onDismiss()
            this@CategoryListPopup.popupWindow = null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setTouchModal(true)
        }
        popupWindow.isFocusable = true

        val gapOfArrowAnchor = DisplayUtil.dpToPx(context, 14)
        // Shifts the popup 14dp left of and 14dp below the anchor, for example 28px each at
        // density 2.
        popupWindow.showAsDropDown(anchorView, -gapOfArrowAnchor, gapOfArrowAnchor)
        this.popupWindow = popupWindow
    }

    fun dismiss() : Boolean {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return true
        }
        return false
    }
}
