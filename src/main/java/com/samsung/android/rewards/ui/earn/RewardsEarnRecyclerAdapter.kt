/*
 * Lists earn items, or shows a single "no items" placeholder row when the list is empty. View type
 * 0 is a real item, bound through RewardsEarnViewHolder with the shared view model attached to its
 * binding. View type 1 is the placeholder, built by hand to fill the whole RecyclerView. setData
 * replaces the list and redraws all rows. A null list shows nothing, while an empty list shows the
 * placeholder.
 */
package com.samsung.android.rewards.ui.earn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsEarnItemBinding

class RewardsEarnRecyclerAdapter(private val viewModel: RewardsEarnViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null and empty differ here: null means no rows at all, and an empty list means one
     * placeholder row.
     */
    private var earnList: List<RewardsInformationResp.EarnInformation>? = null

    fun setData(response: List<RewardsInformationResp.EarnInformation>?) {
        earnList = response
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes from getItemViewType only for positions inside the list; any other position
        // gets the placeholder.
        if (viewType == 0) {
            val binding = RewardsEarnItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
            )
            binding.vm = viewModel
            return RewardsEarnViewHolder(binding)
        } else {
            // The view is inflated without a parent, so it has no RecyclerView layout params; they
            // are set below so the placeholder fills the list.
            val view = View.inflate(viewGroup.context, R.layout.rewards_recyclerview_no_item, null)

            val noListText = view.findViewById<TextView>(R.id.srs_list_no_item)
            noListText?.setText(R.string.srs_no_items)
            view.setBackgroundColor(
                    ContextCompat.getColor(viewGroup.context, R.color.srs_list_bg_color)
            )
            view.layoutParams =
                    RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.MATCH_PARENT
                    )
            return RewardsEarnNoItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows need no binding; their text and colour are set when they are created.
        if (viewHolder.itemViewType == 0) {
            (viewHolder as? RewardsEarnViewHolder)?.let { holder ->
                earnList?.let { holder.onBindViewHolder(it[position]) }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (earnList != null) {
            // An empty list still reports one item, so that getItemViewType sees position 0 >=
            // size 0 and returns the placeholder type.
            if (earnList!!.isEmpty()) 1 else earnList!!.size
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int) =
            if (earnList != null && earnList!!.size > position) 0 else 1
}
