/*
 * Builds a ServiceHistoryItem from one untyped response map by casting each field and passing the
 * nested selectedSymptom map to SymptomCompat.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest

import com.samsung.android.voc.data.product.SymptomCompat

object ServiceHistoryCompat {

    @JvmStatic
    public fun createServiceHistory(historyItem: Map<String, Any?>): ServiceHistoryItem {

        // Each cast throws if its key is missing, null or of another type. For example,
        // unixRegTime must be a Long, so an Int value fails.
        val tId = historyItem.get("tId") as String
        val modelName = historyItem.get("modelName") as String
        val status = historyItem.get("status") as String
        val userSymptom = historyItem.get("userSymptom") as String
        val unixRegTime = historyItem.get("unixRegTime") as Long
        val selectedSymptom = historyItem.get("selectedSymptom") as Map<String?, Any?>
        val symptom = SymptomCompat.createSymptom(selectedSymptom)

        return  ServiceHistoryItem(tId, modelName,  status,  symptom, unixRegTime, userSymptom)
    }
}
