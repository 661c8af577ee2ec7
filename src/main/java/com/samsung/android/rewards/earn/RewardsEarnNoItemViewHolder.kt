/*
 * Holds the placeholder row the earn list shows when empty.
 */
package com.samsung.android.rewards.earn

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RewardsEarnNoItemViewHolder(view: View) : RecyclerView.ViewHolder(view){

}
