/*
 * Holds the single row view used by the FAQ list adapter.
 */
package com.samsung.android.voc.feedback.gate

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FeedbackFaqVH(itemView: View) : RecyclerView.ViewHolder(itemView)
