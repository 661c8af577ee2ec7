/*
 * Shows a list of error-description strings in a RecyclerView and reports which one the user taps.
 * The supplied DiffUtil callback decides how list updates are matched. Each row is inflated from
 * one item layout, and a throttled click stream on the row passes that row's string to the
 * OnItemClick listener.
 */
package com.samsung.android.voc.report.feedback.gate.interline.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.common.util.RxObservable
import com.samsung.android.voc.report.R

class ErrorTypeAdapter(
    private val itemClick: OnItemClick,
    itemCallback: DiffUtil.ItemCallback<String>
) : ListAdapter<String, ErrorTypeAdapter.ErrorDescHolder>(itemCallback) {
    class ErrorDescHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvErrorType: TextView = itemView.findViewById(R.id.tvErrorType)
    }

    /**
     * Receives the exact string shown in the tapped row.
     */
    interface OnItemClick {
        fun click(errorDesc: String)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ErrorDescHolder {
        val rootView =
            LayoutInflater.from(group.context).inflate(R.layout.report_error_type_pick_item, group, false)
        return ErrorDescHolder(rootView)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ErrorDescHolder, position: Int) {
        val errorDesc = getItem(position)
        if (errorDesc != null) {
            holder.tvErrorType.text = errorDesc
            // Clicks go through RxObservable.throttleEvents before they reach the listener, and
            // the returned subscription is not stored, which is why the CheckResult lint warning
            // is suppressed on this method.
            RxObservable.throttleEvents(holder.itemView.clicks()).subscribe {
                itemClick.click(errorDesc)
            }
        }
    }
}
