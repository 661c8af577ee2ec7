/*
 * Inflates an empty-state layout into a parent group and shows a server error message in it,
 * implementing ServerErrorViewHolder. makeView must run first, because it stores the inflated root
 * and its text view, which setErrorDetail and setVisibility use afterwards; called earlier, both
 * do nothing.
 */
package com.samsung.android.voc.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.MembersConfig
import com.samsung.android.voc.ui.ServerErrorViewHolder

private val DEBUG = MembersConfig.isDebuggable()

class DefaultServerErrorViewHolder constructor(private val parentView: ViewGroup) : ServerErrorViewHolder {

    private var errorView: View? = null
    private var errorDetail: TextView? = null

    override fun makeView(): View  = LayoutInflater.from(parentView.context)
        .inflate(R.layout.empty_view_holder, parentView, false)
        .apply {
            errorDetail = findViewById(R.id.no_contents)
            errorView = this
        }


    override fun setErrorDetail(code: String?, msg: String?) {
        // Example: msg "Timeout" and code "503" give "Timeout (503)" in a debuggable build and
        // "Timeout" otherwise; with both empty the text is cleared to an empty string.
        val errorMsg = StringBuilder("")
        if (!msg.isNullOrEmpty()) {
            errorMsg.append(msg)
        }
        // The error code is only shown in debuggable builds
        if (DEBUG && !code.isNullOrEmpty()) {
            errorMsg.append(" (").append(code).append(")")
        }
        errorDetail?.text = errorMsg.toString()
    }

    override fun setVisibility(visibility: Int) {
        errorView?.visibility = visibility
    }
}
