/*
 * Shows FAQ symptoms in a RecyclerView, binding each one together with the product last passed to
 * submitList. submitList diffs the current list against the new one by id and by equality. It then
 * replaces the stored contents and dispatches only the resulting item changes.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.data.product.ProductData

class FaqSymptomAdapter: RecyclerView.Adapter<FaqSymptomViewHolder>() {

    private val symptoms = mutableListOf<FaqSymptom>()
    private val symptomDiffCallback = SymptomDiffCallback()

    private lateinit var selectedProduct: ProductData
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqSymptomViewHolder {
        return FaqSymptomViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return symptoms.size
    }

    /**
     * selectedProduct is always set here, because items exist only after a submitList call with a
     * non-null product.
     */
    override fun onBindViewHolder(holder: FaqSymptomViewHolder, position: Int) {
        val symptom = symptoms[position]
        holder.bindTo(symptom, selectedProduct)

    }

    fun submitList(new: List<FaqSymptom>, selectedProduct: ProductData?) {
        // A null product leaves both the list and the product unchanged.
        selectedProduct ?: return
        this.selectedProduct = selectedProduct
        // The callback holds the live symptoms list as its old side. The diff must therefore be
        // computed before clear and addAll, and dispatched after them.
        val diffResult = DiffUtil.calculateDiff(symptomDiffCallback.set(symptoms, new))
        symptoms.clear()
        symptoms.addAll(new)
        diffResult.dispatchUpdatesTo(this)
    }

    private class SymptomDiffCallback: DiffUtil.Callback() {
        private lateinit var oldOne: List<FaqSymptom>
        private lateinit var newOne: List<FaqSymptom>
        fun set(oldOne: List<FaqSymptom>, newOne: List<FaqSymptom>): SymptomDiffCallback {
            this.oldOne = oldOne
            this.newOne = newOne
            return this
        }
        override fun getOldListSize(): Int {
            return oldOne.size
        }

        override fun getNewListSize(): Int {
            return newOne.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldOne[oldItemPosition].id == newOne[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on FaqSymptom's equals to decide whether a row is rebound.
            return oldOne[oldItemPosition] == newOne[newItemPosition]
        }

    }
}
