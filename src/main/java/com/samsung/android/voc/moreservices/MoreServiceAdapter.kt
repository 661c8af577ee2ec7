/*
 * Lists more-services items in a RecyclerView and turns a holder's click position back into its
 * item before calling the click callback.
 */
package com.samsung.android.voc.moreservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.FragmentMoreServicesAppItemBinding

class MoreServiceAdapter(private val doOnItemClick: (MoreServicesItem?) -> Unit) : RecyclerView.Adapter<MoreServiceItemHolder>() {
    private var appList: ArrayList<MoreServicesItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreServiceItemHolder {
        val binding = FragmentMoreServicesAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // getOrNull gives the callback null when the position is out of range, for example -1 for
        // a holder no longer in the adapter.
        return MoreServiceItemHolder(binding) {doOnItemClick(appList?.getOrNull(it))}
    }

    override fun getItemCount(): Int = appList?.size ?: 0

    override fun onBindViewHolder(holder: MoreServiceItemHolder, position: Int) {
        appList?.get(position)?.let { holder.bindViewHolder(it) }
    }

    /**
     * A null list is ignored and the current list stays shown; a non-null list is stored by
     * reference and redrawn in full.
     */
    fun setItem(list: ArrayList<MoreServicesItem>?) {
        if (list != null) {
            appList = list
            notifyDataSetChanged()
        }
    }
}
