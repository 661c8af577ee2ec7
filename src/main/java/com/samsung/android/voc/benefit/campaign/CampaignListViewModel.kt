/*
 * Exposes the repository's campaign and error LiveData to the UI, forwards refresh and paging
 * requests to it, and starts a refresh as soon as the view model is created.
 */
package com.samsung.android.voc.benefit.campaign

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.benefit.model.CampaignGroup

class CampaignListViewModel(application: Application, private val repository: CampaignListRepository) : AndroidViewModel(application) {
    val campaigns: LiveData<List<CampaignGroup>?>
        get() = repository.campaignLiveData
    val errorLiveData: LiveData<Throwable>
        get() = repository.errorLiveData
    /**
     * Set to true each time a refresh or an allowed loadMore is sent.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    init {
        refresh()
    }
    
    fun loadMore() {
        // Once the repository reports every group loaded, calls send nothing and leave the loading
        // flag unchanged.
        if (!repository.allLoaded) {
            repository.loadMore()
            loadingLiveData.postValue(true)
        }
    }

    fun refresh() {
        repository.refresh()
        loadingLiveData.postValue(true)
    }
}
