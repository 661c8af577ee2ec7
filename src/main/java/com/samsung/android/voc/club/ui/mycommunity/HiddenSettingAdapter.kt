/*
 * Binds a list of HiddenMenuData rows to setting items, each showing a title, a subtitle and
 * either a copy label or a summary with a switch. Host rows take their switch state from the host
 * field, and other rows read a boolean from shared preferences by the row's key. The adapter never
 * changes the data itself. Taps and long presses go to the OnInternalClickListener, and the owner
 * calls notifyChanged with a new host to redraw every row.
 */
package com.samsung.android.voc.club.ui.mycommunity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.route.ClubController
import com.samsung.android.voc.club.utils.SharedPreferencesUtils

class HiddenSettingAdapter(private val context: Context, private val dataList: ArrayList<HiddenMenuData>, currentHost: String) : RecyclerView.Adapter<HiddenSettingAdapter.FansViewHolder>() {
    private var onInternalClickListener: OnInternalClickListener? = null
    private var holder: FansViewHolder? = null
    /**
     * Host domain compared with each CLUB_HOST row's domainName; it is replaced only by
     * notifyChanged.
     */
    private var host: String = currentHost

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.club_item_hidden_setting, parent, false)
        holder = FansViewHolder(view)
        return holder as FansViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FansViewHolder, position: Int) {
        holder.title?.setText(dataList[position].title)
        holder.tvTitle?.text = dataList[position].subTitle
        holder.tvSummary?.text = dataList[position].description
        // Copy rows show only the copy label, and every other type shows the summary and the
        // switch. Both branches set all three views because recycled holders keep the visibility
        // they had for an earlier row.
        if (dataList[position].type == HiddenMenuData.TEXT_COPY) {
            holder.copyTextView?.visibility = View.VISIBLE
            holder.tvSummary?.visibility = View.GONE
            holder.switchEnable?.visibility = View.GONE
        } else {
            holder.copyTextView?.visibility = View.GONE
            holder.tvSummary?.visibility = View.VISIBLE
            holder.switchEnable?.visibility = View.VISIBLE
        }
        holder.switchEnable?.apply {
            // A host row is checked only when its domainName equals host. Other rows are unchecked
            // when their preference key has no stored value.
            if (dataList[position].type == HiddenMenuData.CLUB_HOST) {
                isChecked = dataList[position].domainUrlBean?.domainName == host
            } else {
                isChecked = SharedPreferencesUtils.getBoolean(ClubController.getContext(), dataList[position].sharedPreferencesKey, false)
            }
        }
        // The switch is not toggled here, and its current state goes to the listener unchanged.
        // For a host row the callback fires only while it is unchecked, so tapping the active host
        // does nothing.
        holder.itemContainer?.setOnClickListener {
            holder.switchEnable?.apply {
                if (dataList[position].type == HiddenMenuData.CLUB_HOST){
                    if (!isChecked) {
                        onInternalClickListener?.onCheckClick(position, isChecked)
                    }
                }else{
                    onInternalClickListener?.onCheckClick(position, isChecked)
                }
            }
        }

        // Always returns true, so the long press is consumed and no click follows it. The callback
        // fires only when canEdited allows it.
        holder.itemContainer?.setOnLongClickListener {
            if (canEdited(position)){
                onInternalClickListener?.onLongClick(position)
            }
            true
        }
    }

    /**
     * 设置点击事件监听器
     */
    fun setOnInternalClickListener(internalClickListener: OnInternalClickListener) {
        onInternalClickListener = internalClickListener
    }

    class FansViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById<TextView>(R.id.title)
        val tvTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
        val switchEnable: SwitchCompat? = itemView.findViewById<SwitchCompat>(R.id.switch_button)
        val tvSummary: TextView? = itemView.findViewById<TextView>(R.id.tv_summary)
        val itemContainer: ConstraintLayout? = itemView.findViewById<ConstraintLayout>(R.id.item_container)
        val copyTextView :TextView? = itemView.findViewById<TextView>(R.id.tv_copy_title)
    }

    /**
     * Stores the new host and rebinds every row so the host switches follow it.
     */
    fun notifyChanged(host: String) {
        this.host = host
        notifyDataSetChanged()
    }

    // Counts the host entries up to and including the given position
    fun canEdited(position: Int): Boolean {
        // Example: with host rows at indexes 0 to 6, position 5 counts 6 and returns true, while
        // position 4 counts 5 and returns false. A position past the end counts every host row.
        var count = 0
        for ((index, hiddenMenuData) in dataList.withIndex()) {
            if (hiddenMenuData.type == HiddenMenuData.CLUB_HOST) count++
            if (index == position) break
        }
        return count > 5
    }

    // 设置itemView中组件的点击事件监听器的接口
    interface OnInternalClickListener {
        fun onCheckClick(position: Int, isCheck: Boolean)
        fun onLongClick(position: Int)
    }

}
