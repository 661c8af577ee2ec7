/*
 * Row holder for the horizontal FAQ symptom card. It inflates
 * card_gethelp_faq_symptom_item_horizontal without attaching it to the parent. It also exposes a
 * data binding bound to that inflated view.
 */
package com.samsung.android.voc.faq.symptom

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomItemHorizontalBinding

class FaqSymptomViewHolderHorizontal(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_gethelp_faq_symptom_item_horizontal, parent, false)) {
    val binding = CardGethelpFaqSymptomItemHorizontalBinding.bind(itemView)
}
