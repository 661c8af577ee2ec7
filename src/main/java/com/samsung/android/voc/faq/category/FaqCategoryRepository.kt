/*
 * Caches FAQ symptom category lists in memory, keyed by product category and then parent id, and
 * fetches missing lists from the server. loadFaqCategoryList returns a Single that emits a
 * non-empty cached list directly; otherwise it sends a GET_FAQ_SYMPTOMS request and stores the
 * parsed result before emitting it. Every read and write of the shared map happens inside a block
 * synchronized on that map, and one process-wide instance comes from getInstance.
 */
package com.samsung.android.voc.faq.category

import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.faq.category.model.FaqCategory
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import io.reactivex.Single

class FaqCategoryRepository {

    /**
     * The outer key is the product category and the inner key is the parent id; each value is the
     * last list parsed from the server for that pair.
     */
    private val symptomList = HashMap<String, HashMap<Long, List<FaqCategory>>>()

    companion object {
        @Volatile private var instance: FaqCategoryRepository? = null

        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // published instance, and the second check inside the lock stops two threads from each
        // creating one.
        fun getInstance(): FaqCategoryRepository {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = FaqCategoryRepository()
                    }
                }
            }
            return instance!!
        }
    }

    fun loadFaqCategoryList(productCategory: String, parentId: Long): Single<List<FaqCategory>> {
        return Single.create { e ->
            var cache: List<FaqCategory>? = synchronized(symptomList) {
                if (symptomList.containsKey(productCategory) && symptomList[productCategory]!!.containsKey(parentId)) {
                    getSymptomListCache(productCategory, parentId)
                } else {
                    null
                }
            }
            // An empty cached list counts as a miss, so a pair whose last response had no items is
            // requested again.
            if (cache == null || cache.isEmpty()) {
                synchronized(symptomList) {
                    val hashMap = symptomList[productCategory]
                    // The inner map is created before the request so that the callback can write
                    // into it with a non-null assertion.
                    if (hashMap == null || hashMap.isEmpty()) {
                        symptomList[productCategory] = HashMap()
                    }
                }
                val parameterMap = HashMap<String, Any>()
                parameterMap["productCategory"] = productCategory
                parameterMap["level"] = 1
                parameterMap["parentId"] = parentId
                ApiManager.getInstance().request(object : VocEngine.IListener {
                    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, parameterMapList: List<Map<String, *>>) {
                        val list = ArrayList<FaqCategory>()
                        for (parameter in parameterMapList) {
                            list.add(FaqCategory(parameter))
                        }
                        synchronized(symptomList) {
                            symptomList[productCategory]!![parentId] = list
                        }
                        e.onSuccess(list)
                    }

                    override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                        SCareLog.e("FaqCategoryRepository", "getCategoryList failed errorCode=$errorCode, errorMessage=$errorMessage")
                        // The error code is carried as the Throwable message, and the view model
                        // parses it back to an Int.
                        e.onError(Throwable(errorCode.toString()))
                    }
                }, VocEngine.RequestType.GET_FAQ_SYMPTOMS, parameterMap)
            } else {
                e.onSuccess(cache)
            }
        }
    }

    fun getSymptomListCache(productCategory: String, parentId: Long): List<FaqCategory>? {
        return synchronized(symptomList) { symptomList[productCategory]?.get(parentId) }
    }
}
