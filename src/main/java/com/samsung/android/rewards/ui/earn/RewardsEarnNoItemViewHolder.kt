/*
 * Plain holder for the empty-list placeholder row; it binds no data.
 */
package com.samsung.android.rewards.ui.earn

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RewardsEarnNoItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
