/*
 * Binds one user row by passing the user, a delete-button flag and a click callback to the layout
 * binding, and shows the nickname with the search keyword highlighted.
 */
package com.samsung.android.voc.search.user

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.SearchResultUserBinding
import com.samsung.android.voc.ui.HtmlCompat

class SearchUserVH(
    private val binding: SearchResultUserBinding,
    private val showDelete: Boolean = false,
    private val clickListener: (UserInfo, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The Boolean passed to clickListener is false for a row click and true for the delete button.
     */
    fun bind(userInfo: UserInfo, highlightKeyword: String?) {
        binding.userInfo = userInfo
        binding.showDelete = showDelete
        binding.userClickListener = object : OnUserClickListener {
            override fun onClick(user: UserInfo) = clickListener(user, false)
        }
        binding.delete.setOnClickListener { clickListener(userInfo, true) }
        bindName(userInfo, highlightKeyword)
    }

    private fun bindName(userInfo: UserInfo, highlightKeyword: String?) {
        // A null or empty nickname leaves binding.name unchanged here. Otherwise the highlighted
        // markup is parsed as HTML.
        userInfo.nickname?.takeIf { it.isNotEmpty() }?.let {
            binding.name.text = HtmlCompat.fromHtml(
                ColorUtil.highlightKeyword(it, highlightKeyword, binding.name.context)
            )
        }
    }
}
