/*
 * Holds the current OS beta configuration for the beta screens and keeps it in step with the
 * configuration data manager. init seeds it from the manager's betaData and then observes the
 * manager's liveData forever. Each configuration update therefore flows through setOsBetaData into
 * the private field and osBetaLiveData, and onCleared removes the observer. The getters read the
 * private field, defaulting project id and tester status to 0 when it is null.
 */
package com.samsung.android.voc.report.osbeta.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

class OsBetaMainViewModel : ViewModel() {
    private val lastInboxModifiedTimeLiveData = MutableLiveData<Pair<Long, Long>>()
    val osBetaLiveData = MutableLiveData<OsBetaData?>()

    private fun getConfigDataManager(): ConfigurationDataManager {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
    }

    private val osBetaDataObserver = Observer<ConfigurationData?> { data ->
        setOsBetaData(data?.betaTest)
    }

    private var osBetaData: OsBetaData? = null
    fun setOsBetaData(osBetaData: OsBetaData?) {
        // The field keeps a new OsBetaData built from the argument, while observers receive the
        // argument itself. postValue lets this run off the main thread.
        this.osBetaData = OsBetaData(osBetaData)
        osBetaLiveData.postValue(osBetaData)
    }

    fun getProjectId(): Int {
        return osBetaData?.projectId ?: 0
    }

    val osBetaTesterType: Int
        get() = osBetaData?.testerStatus ?: 0

    val isValidOsBeta: Boolean
        get() = osBetaData?.projectId != 0

    override fun onCleared() {
        super.onCleared()
        getConfigDataManager().liveData.removeObserver(osBetaDataObserver)
    }

    init {
        val configData = getConfigDataManager().betaData
        setOsBetaData(configData)
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        getConfigDataManager().liveData.observeForever(osBetaDataObserver)
    }

    class OsBetaMainViewModelFactory : ViewModelProvider.Factory {

        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            if (modelClass != OsBetaMainViewModel::class.java) {
                throw IllegalArgumentException("mismatch modelClass $modelClass")
            }
            return OsBetaMainViewModel() as T
        }
    }
}
