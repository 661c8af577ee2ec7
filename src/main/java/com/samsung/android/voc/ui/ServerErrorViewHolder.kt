/*
 * Contract for a view that shows a server error code and message.
 */
package com.samsung.android.voc.ui

import android.view.View

interface ServerErrorViewHolder {
    fun makeView(): View
    fun setErrorDetail(code: String?, msg: String?)
    fun setVisibility(visibility: Int)
}
