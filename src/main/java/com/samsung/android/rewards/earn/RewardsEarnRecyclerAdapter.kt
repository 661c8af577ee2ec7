/*
 * Fills a RecyclerView with earn entries, or with a single placeholder row when the list is empty.
 * setData replaces the list and redraws every row. getItemCount and getItemViewType read that list
 * to decide whether each position is an entry (type 0) or the placeholder (type 1).
 * onCreateViewHolder and onBindViewHolder then build and fill the matching holder, and entry rows
 * share the adapter's view model through their binding.
 */
package com.samsung.android.rewards.earn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsEarnItemBinding

// View types: 0 = earn item, 1 = "no items" placeholder
class RewardsEarnRecyclerAdapter(val viewModel: RewardsEarnViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setData is called, and while null the adapter shows no rows.
     */
    private var earnList: List<RewardsInformationResp.EarnInformation>? = null

    fun setData(response: List<RewardsInformationResp.EarnInformation>?) {
        earnList = response
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = RewardsEarnItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            binding.vm = viewModel
            return RewardsEarnViewHolder(binding)
        } else {
            val viewNoItem: View = View.inflate(viewGroup.context, R.layout.rewards_recyclerview_no_item, null)
            val noItemView: TextView? = viewNoItem.findViewById(R.id.srs_list_no_item)
            noItemView?.setText(R.string.srs_no_items)

            // Full width and height, so the placeholder fills the list when it is the only row.
            val params: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            viewNoItem.layoutParams = params

            return RewardsEarnNoItemViewHolder(viewNoItem)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders show fixed text and need no binding.
        if(viewHolder.itemViewType == 0) {
            (viewHolder as? RewardsEarnViewHolder)?.onBindViewHolder((earnList?:return)[position])
        }
    }

    override fun getItemCount(): Int {
        // Null gives 0 rows, an empty list gives 1 placeholder row, and otherwise there is one row
        // per entry; for example, 3 entries give 3 rows.
        return (earnList?.let { if (it.isEmpty()) 1 else it.size } ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        earnList?: return 1
        // With an empty list, position 0 is not below the size of 0, so it becomes the
        // placeholder.
        return if(earnList?.size!! > position) 0 else 1
    }
}
