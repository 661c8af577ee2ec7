/*
 * Shows FaqSymptom rows, and binds each row together with the last product passed in. submitList
 * stores the product and diffs the held list against the new one on the calling thread. It then
 * swaps the contents and dispatches fine-grained change notifications. One SymptomDiffCallback
 * instance is reused for every diff.
 */
package com.samsung.android.voc.faq.symptom

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.myproduct.ProductData

class FaqSymptomAdapter : RecyclerView.Adapter<FaqSymptomViewHolder>() {

    private val symptoms: ArrayList<FaqSymptom> = ArrayList()
    /**
     * Set only by a submitList call with a non-null product; binding any row before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedProduct: ProductData
    private val symptomDiffCallback = SymptomDiffCallback()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqSymptomViewHolder {
        return FaqSymptomViewHolder(parent)
    }

    override fun getItemCount(): Int = symptoms.size

    override fun onBindViewHolder(holder: FaqSymptomViewHolder, position: Int) {
        val symptom = symptoms[position]
        holder.bindTo(symptom, selectedProduct)
    }

    fun submitList(new: List<FaqSymptom>, productData: ProductData?) {
        // A null product drops the whole update, so both the list and the product stay as they
        // were.
        if (productData == null) return
        selectedProduct = productData
        // The callback holds a reference to symptoms itself, so the diff must run before the clear
        // below. If the order were reversed, the old list would read as empty and every row would
        // count as inserted.
        val diff = DiffUtil.calculateDiff(symptomDiffCallback.set(symptoms, new))
        symptoms.clear()
        symptoms.addAll(new)
        diff.dispatchUpdatesTo(this)
    }

    private class SymptomDiffCallback : DiffUtil.Callback() {
        private lateinit var oldOne: List<FaqSymptom>
        private lateinit var newOne: List<FaqSymptom>

        fun set(
            oldOne: List<FaqSymptom>,
            newOne: List<FaqSymptom>
        ): SymptomDiffCallback {
            this.oldOne = oldOne
            this.newOne = newOne
            return this
        }

        override fun getOldListSize(): Int = oldOne.size

        override fun getNewListSize(): Int = newOne.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldOne[oldItemPosition].id == newOne[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Data class equality compares every field, so a change to any field triggers a
            // rebind.
            return oldOne[oldItemPosition] == newOne[newItemPosition]
        }

    }
}
