package com.samsung.android.voc.moreservices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine

/**
 * Requests the more-services list through ApiManager and publishes it as a map in LiveData, or
 * publishes null on failure.
 */
class MoreServicesViewModel(private val apiManager: ApiManager) : ViewModel() {
    val serviceAppList = MutableLiveData<Map<String, MoreServicesItem>?>()

    fun requestServiceList() {
        val listener = object : VocEngine.IListener {
            override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {
                // LinkedHashMap keeps entries in server order, so the published map iterates as
                // the server listed them.
                val resultMap = LinkedHashMap<String, MoreServicesItem>()
                parameterMapList?.forEach {
                    // Each cast to a non-null String throws if its key is missing or holds another
                    // type, ending the whole parse.
                    val item = MoreServicesItem(
                            serviceId = it["serviceId"] as String,
                            serviceName = it["serviceName"] as String,
                            packageName = it["packageName"] as String?,
                            iconURL = it["iconURL"] as String,
                            contentURL = it["contentURL"] as String
                    )
                    // The key is the package name, or the service id when there is none; with two
                    // entries for package "a", the map keeps the first one's position but the
                    // second one's value.
                    resultMap[if (item.packageName == null) item.serviceId else item.packageName] = item
                }
                // LiveData.setValue must run on the main thread, so this relies on the listener
                // being called there.
                serviceAppList.value = resultMap
            }

            override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                MLog.error("getServiceAppList error : $errorCode $errorMessage")
                // Null marks a failed request, unlike an empty map, which means the server
                // returned no entries.
                serviceAppList.value = null
            }

            override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
            override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
        }

        // No parameters are sent with the request.
        apiManager.request(listener, VocEngine.RequestType.MORE_SERVICES, null)
    }

    companion object
}
