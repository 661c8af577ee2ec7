/*
 * Declares the base view holder for gate list rows, each of which binds one GateListItem.
 */
package com.samsung.android.voc.diagnosis.gate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindItem(item: GateListItem)
}
