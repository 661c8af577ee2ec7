/*
 * Data-binding adapters that let layouts set solution content through custom attributes: an HTML
 * body loaded into the solution web view, like and rating counts, the like button's state, and
 * HTML text in a text view. The adapters for the web view, the like counts and the HTML text leave
 * the view unchanged when given null, empty or invalid input.
 */
package com.samsung.android.voc.solution

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.samsung.android.voc.R
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike
import com.samsung.android.voc.solution.viewmodels.isValid
import com.samsung.android.voc.ui.HtmlCompat

@BindingAdapter(value = ["solutionWebViewUrl"])
fun bindSolutionWebViewUrl(webView: SolutionWebView, body: String?) {
    // A null or empty body does nothing, so whatever the web view already shows stays.
    if (!body.isNullOrEmpty()) {
        webView.loadContentData(body)
    }
}

@BindingAdapter(value = ["solutionContentLike"])
fun bindSolutionContentLike(view: View, contentLike: ContentLike?) {
    // When the value is not valid, nothing is touched and the icon keeps the visibility set in the
    // layout.
    if (contentLike.isValid) {
        val likeCount = view.findViewById<TextView>(R.id.content_like_up)
        likeCount.text = contentLike?.likeCount.toString()

        val totalCount = view.findViewById<TextView>(R.id.content_like_total)
        // totalCount is asserted non-null and used both to choose the plural form and as the
        // format argument, so a count of 1 can pick the singular wording.
        totalCount.text = view.resources.getQuantityString(
            R.plurals.solutions_ratings,
            contentLike?.totalCount!!,
            contentLike.totalCount
        )

        val icon = view.findViewById<View>(R.id.content_like_ic)
        icon.visibility = View.VISIBLE
    }
}

@BindingAdapter(value = ["solutionUserLikeEnable"])
fun bindSolutionUserLikeEnable(view: ImageView, active: Boolean) {
    // An active like is shown as selected and disabled, so it cannot be pressed again; inactive
    // means enabled and unselected.
    view.isEnabled = !active
    view.isSelected = active
}

@BindingAdapter(value = ["solutionHtmlText"])
fun bindSolutionHtmlText(view: TextView, body: String?) {
    // A null body keeps the current text rather than clearing it.
    if (body != null) {
        view.text = HtmlCompat.fromHtml(body)
    }
}
