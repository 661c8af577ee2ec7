/*
 * Adapter for a paged list of ignored users that adds a load-more footer row after the loaded
 * items. Each loaded item is bound to an IgnoredUserViewHolder (view type 0). A FooterViewHolder
 * (type 1) sits at the position just past the last loaded item while totalCount is larger than the
 * loaded count. The caller keeps totalCount and showProgress current. Each user row opens the
 * unignore dialog or that user's page.
 */
package com.samsung.android.voc.community.privatemessage.ignore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell
import com.samsung.android.voc.databinding.PrivateMessageIgnoredUserItemBinding
import com.samsung.android.voc.ui.paging.PagedListAdapter
import android.os.Bundle

class PrivateMessageIgnoreAdapter(private val activity: AppCompatActivity) : PagedListAdapter<UserInfoShell, ViewHolder>(DIFF_CALLBACK) {
    /**
     * Expected total number of items. While it exceeds the loaded count, getItemCount adds the
     * footer row: with 25 expected and 20 loaded, the count is 21 and position 20 is the footer.
     */
    var totalCount = 0
    var showProgress = false
        set(value) {
            field = value;
            // getItemViewType returns 1 for position itemCount only when itemCount equals the
            // loaded count, so the removal is notified only in that case and only when the flag is
            // cleared.
            if(!value && getItemViewType(itemCount) == 1) {
                notifyItemRemoved(itemCount)
            }
        }

    override fun onCreateViewHolder(root: ViewGroup, viewType: Int): ViewHolder {
        return when(viewType) {
            0 -> {
                IgnoredUserViewHolder(PrivateMessageIgnoredUserItemBinding.inflate(LayoutInflater.from(root.context), root, false))
            }
            1 -> {
                FooterViewHolder(LayoutInflater.from(root.context).inflate(R.layout.board_item_load_more_new, root, false))
            }
            else -> {
                // getItemViewType only produces 0 or 1, so any other type is an error.
                throw IllegalStateException("Wrong view type.")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Footer holders need no binding, so they return here.
        val holder = viewHolder as? IgnoredUserViewHolder ?: return
        // A null item or missing userInfo leaves the holder unbound.
        getItem(position)?.userInfo?.let {
            holder.bind(activity, it)
        }
    }

    // One extra row for the load-more footer while not all items are loaded.
    override fun getItemCount(): Int {
        return if (totalCount > super.getItemCount()) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to the loaded count is the row just past the last loaded item, which
        // is where the footer sits.
        return if (position == super.getItemCount()) 1 else 0
    }

    class IgnoredUserViewHolder(private val binding: PrivateMessageIgnoredUserItemBinding) : ViewHolder(binding.root) {
        fun bind(activity: AppCompatActivity, user: UserInfo) {
            binding.user = user
            binding.unignore.setOnClickListener {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_IGNORED_LIST, UserEventLog.InteractionObjectID.MESSAGE_IGNORED_LIST_UNIGNORE)
                // The click is logged before the dialog opens, and it passes the bound user.
                PrivateMessageUnignoreUserDialogFragment.show(activity, user)
            }
            binding.avatar.setOnClickListener {
                // Without a network the page is not opened and a toast is shown instead.
                if (!Utility.isNetworkAvailable(activity)) {
                    ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_SHORT)
                } else {
                    ActionUri.COMMUNITY_MYPAGE.perform(activity, Bundle().apply {
                        putInt("userId", user.userId)
                    })
                }
            }
        }
    }

    private class FooterViewHolder(view: View) : ViewHolder(view) {
        private val progress = view.findViewById<View>(R.id.main_item_load_more_progress)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<UserInfoShell> = object : DiffUtil.ItemCallback<UserInfoShell>() {
            override fun areItemsTheSame(oldItem: UserInfoShell, newItem: UserInfoShell): Boolean {
                // Rows count as the same item when their userId matches. Content changes are
                // detected through the shell's equals.
                return oldItem.userInfo.userId == newItem.userInfo.userId
            }

            override fun areContentsTheSame(oldItem: UserInfoShell, newItem: UserInfoShell): Boolean {
                return oldItem == newItem
            }
        }
    }
}
