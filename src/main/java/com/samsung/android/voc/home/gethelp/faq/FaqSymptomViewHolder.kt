/*
 * Inflates one FAQ symptom row and binds a symptom and its product data into the generated
 * data-binding layout.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.databinding.CardGethelpFaqSymptomItemBinding

internal class FaqSymptomViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.card_gethelp_faq_symptom_item, parent, false)
) {
    private val binding = CardGethelpFaqSymptomItemBinding.bind(itemView)

    fun bindTo(symptom: FaqSymptom, productData: ProductData) {
        binding.symptom = symptom
        binding.product = productData
        // Flushes the bindings now so the row shows the new symptom before it is measured, not on
        // the next frame.
        binding.executePendingBindings()
    }

}
