/*
 * Fetches the service list through the shared API manager and publishes it as LiveData for the
 * list fragment. A response always yields a map, which may be empty, keyed by package name or else
 * by service id. An error publishes null, which the fragment treats as a network failure. The
 * Factory builds the view model with the application instance.
 */
package com.samsung.android.voc.app.moreservices

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine

import java.util.LinkedHashMap

class MoreServicesViewModel(application: Application) : AndroidViewModel(application) {
    val serviceAppList = MutableLiveData<Map<String, MoreServicesItem>?>()

    fun requestServiceList() {
        ApiManagerImpl.getInstance().request(object : VocEngine.IListener {
            override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, result: List<Map<String, Any>>?) {
                // A LinkedHashMap keeps the server's order for display. An entry whose key is
                // already present replaces the earlier value but keeps its position: two entries
                // with package name p leave a single item, the second one, in the first one's
                // place.
                val moreServicesAppMap = LinkedHashMap<String, MoreServicesItem>()
                result?.let {
                    for (parameterMap in it) {
                        // Required fields are cast with as String, so a missing or non-string
                        // value throws here rather than producing an item.
                        val serviceId = parameterMap[KEY_SERVICEID] as String
                        val serviceName = parameterMap[KEY_SERVICENAME] as String
                        val packageName = parameterMap[KEY_PACKAGENAME] as String?
                        val iconURL = parameterMap[KEY_ICONURL] as String
                        val contentURL = parameterMap[KEY_CONTENTURL] as String
                        val service = MoreServicesItem(serviceId, serviceName, packageName, iconURL, contentURL)
                        val itemKey = service.packageName ?: service.serviceId
                        moreServicesAppMap[itemKey] = service
                    }
                }
                // Assigning value rather than calling postValue requires this callback to run on
                // the main thread.
                serviceAppList.value = moreServicesAppMap
            }

            override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                Log.error("getServiceAppList error : $errorCode $errorMessage")
                serviceAppList.value = null
            }

            override fun onUploadProgress(transactionId: Int, writtenBytes: Long, totalBytes: Long) {
            }
        }, VocEngine.RequestType.MORE_SERVICES, null)
    }

    companion object {
        const val KEY_SERVICEID = "serviceId"
        const val KEY_SERVICENAME = "serviceName"
        const val KEY_PACKAGENAME = "packageName"
        const val KEY_ICONURL = "iconURL"
        const val KEY_CONTENTURL = "contentURL"
    }

    /**
     * Returns a new instance when asked for MoreServicesViewModel or any of its supertypes, and
     * throws for any other class.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MoreServicesViewModel::class.java)) {
                return MoreServicesViewModel(BaseApplication.instance) as T
            }
            throw IllegalArgumentException("mismatch modelClass $modelClass")
        }
    }
}
