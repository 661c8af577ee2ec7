/*
 * Inflates one symptom row without attaching it, since RecyclerView attaches rows itself, and
 * binds a symptom with its product through data binding.
 */
package com.samsung.android.voc.faq.symptom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomItemBinding
import com.samsung.android.voc.myproduct.ProductData

class FaqSymptomViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_gethelp_faq_symptom_item, parent, false)) {
    private val binding = CardGethelpFaqSymptomItemBinding.bind(itemView)
    /**
     * executePendingBindings applies the values at once, so a recycled row never shows the
     * previous item's data.
     */
    fun bindTo(symptom: FaqSymptom, productData: ProductData) {
        binding.setSymptom(symptom)
        binding.setProduct(productData)
        binding.executePendingBindings()
    }
}
