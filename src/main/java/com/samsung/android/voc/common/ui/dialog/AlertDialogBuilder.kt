/*
 * Builds and immediately shows an AlertDialogFragmentV2 from a small DSL. The alertDialog
 * extensions create a Builder and run the caller's block to fill its fields. build() then passes
 * the Builder to the secondary constructor, whose primary-constructor init block does the showing.
 * The block must call configure, because actionBuilder is lateinit and reading it in the secondary
 * constructor throws otherwise. The tag serves both as the fragment tag and as the duplicate
 * check.
 */
package com.samsung.android.voc.common.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class AlertDialogBuilder (
    private val alertContext: Context,
    private val builder: (AlertDialog.Builder) -> AlertDialog.Builder,
    private val action1: ((FragmentActivity, DialogInterface) -> Unit)?,
    private val action2: ((FragmentActivity, DialogInterface) -> Unit)?,
    private val anchor: View?,
    private val tag: String,
    private val cancelable: Boolean? = null
) {
    class Builder(
        var alertContext: Context,
        val tag: String
    ) {
        /**
         * Set through configure; the fragment later calls it with a fresh AlertDialog.Builder in
         * onCreateDialog, and the returned builder is the one the dialog is created from.
         */
        lateinit var actionBuilder: (AlertDialog.Builder) -> AlertDialog.Builder
        /**
         * Null leaves the fragment's default cancelable setting untouched; true or false is copied
         * to isCancelable.
         */
        var canCancel: Boolean? = null
        /**
         * Replaces the positive button's own click handling once the dialog is shown, so the
         * dialog stays open unless the handler dismisses it through the DialogInterface.
         */
        var actionPositive: ((FragmentActivity, DialogInterface) -> Unit)? = null
        var actionNegative: ((FragmentActivity, DialogInterface) -> Unit)? = null
        var anchor: View? = null

        fun build() = AlertDialogBuilder(this)

        fun configure(builder: (AlertDialog.Builder) -> AlertDialog.Builder) {
            actionBuilder = builder
        }
    }

    // Shows the dialog right away unless one with the same tag is already present.
    init {
        // The context must be a FragmentActivity; any other Activity, including one passed to
        // Activity.alertDialog, makes this cast throw ClassCastException.
        val supportFragmentManager = (alertContext as FragmentActivity).supportFragmentManager
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val newInstance = AlertDialogFragmentV2().apply {
                actionBuilder = builder
                positiveClick = action1
                negativeClick = action2
                anchorView = anchor
                cancelable?.let { isCancelable = it }
            }
            // After onSaveInstanceState, committing the show transaction would throw, so in that
            // state the dialog is dropped, not queued.
            if (!supportFragmentManager.isStateSaved) {
                newInstance.show(supportFragmentManager, tag)
            }
        }
    }

    constructor(builder: Builder) : this(
        alertContext = builder.alertContext,
        builder = builder.actionBuilder,
        action1 = builder.actionPositive,
        action2 = builder.actionNegative,
        anchor = builder.anchor,
        tag = builder.tag,
        cancelable = builder.canCancel
    )

    /**
     * Compares every constructor property except cancelable, matching the fields hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertDialogBuilder) return false

        if (alertContext != other.alertContext) return false
        if (builder != other.builder) return false
        if (action1 != other.action1) return false
        if (action2 != other.action2) return false
        if (anchor != other.anchor) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alertContext.hashCode()
        result = 31 * result + builder.hashCode()
        result = 31 * result + (action1?.hashCode() ?: 0)
        result = 31 * result + (action2?.hashCode() ?: 0)
        result = 31 * result + (anchor?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertDialogBuilder(alertContext=$alertContext, builder=$builder, action1=$action1, action2=$action2, anchor=$anchor, tag=$tag)"
    }

    companion object {
        /**
         * Nothing is built or shown while the activity is finishing or destroyed.
         */
        fun Activity.alertDialog(tag: String, block: Builder.() -> Unit) {
            if (!isFinishing && !isDestroyed) {
                Builder(this, tag).apply(block).build()
            }
        }
        fun Fragment.alertDialog(tag: String, block: Builder.() -> Unit) {
            // Returns without showing anything when the fragment is not attached to an activity.
            val activity = activity ?: return
            if (!activity.isFinishing && !activity.isDestroyed) {
                Builder(activity, tag).apply(block).build()
            }
        }
    }
}
