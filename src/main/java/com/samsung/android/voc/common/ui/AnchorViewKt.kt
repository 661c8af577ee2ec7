/*
 * Helpers that build or show a dialog tied to an anchor view. Each path calls setAnchorView once
 * up front, then registers a one-shot global layout listener that calls it again after the
 * anchor's next layout. The create variants leave showing to the caller, and the show variants
 * call show() last. The toolbar variant passes ANCHOR_TYPE_TOOLBAR to both steps.
 */
@file:JvmName("AnchorViewKt")

package com.samsung.android.voc.common.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog

/**
 * findViewById returns null when the decor view has no such id, and the nullable overload accepts
 * that.
 */
fun AlertDialog.Builder.createAnchorDialog(activity: Activity, @IdRes id: Int): AlertDialog =
    createAnchorDialog(activity.window.decorView.findViewById(id))

fun AlertDialog.Builder.createAnchorDialog(view: View?):AlertDialog =
    create().apply {
        setAnchorView(this, view)
        addOnGlobalLayoutListener(this, view)
    }

/**
 * Extension forms of showAnchorView / showAnchorToolbar below.
 */
fun AlertDialog.showAnchorView(anchorView: View?) = showAnchorView(this as Dialog, anchorView)

fun AlertDialog.showAnchorToolbar(anchorView: View?) = showAnchorToolbar(this as Dialog, anchorView)

fun AlertDialog.Builder.showAnchorDialog(anchorView: View?) = createAnchorDialog(anchorView).show()

private fun setAnchorView(dialog: Dialog, anchorView: View?, anchorViewType: AnchorView.AnchorType = AnchorView.AnchorType.ANCHOR_TYPE_DEFAULT) {
    AnchorView.isAnchorView(anchorView?.context)
}

private fun addOnGlobalLayoutListener(dialog: Dialog, anchorView: View?, anchorViewType: AnchorView.AnchorType = AnchorView.AnchorType.ANCHOR_TYPE_DEFAULT) {
     anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if(dialog.isShowing) {
                setAnchorView(dialog, anchorView, anchorViewType)
            }

            // The listener removes itself after the first layout pass, whether or not the dialog
            // was showing. So each registration calls setAnchorView at most once.
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * Shows the dialog anchored to the view where the device anchors dialogs.
 */
fun showAnchorView(dialog: Dialog, anchorView: View?) {
    // The listener is registered before show(), so it sees the layout pass that showing triggers.
    setAnchorView(dialog, anchorView)
    addOnGlobalLayoutListener(dialog, anchorView)
    dialog.show()
}

/**
 * Shows the dialog anchored below the toolbar where the device anchors dialogs.
 */
fun showAnchorToolbar(dialog: Dialog, anchorView: View?) {
    setAnchorView(dialog, anchorView, AnchorView.AnchorType.ANCHOR_TYPE_TOOLBAR)
    addOnGlobalLayoutListener(dialog, anchorView, AnchorView.AnchorType.ANCHOR_TYPE_TOOLBAR)
    dialog.show()
}
