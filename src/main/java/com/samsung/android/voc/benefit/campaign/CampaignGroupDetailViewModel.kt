/*
 * Loads a campaign group's details through the repository and exposes the result to the screen as
 * LiveData. loadDetail runs in viewModelScope and posts the loading flag before and after the
 * call. On success it stores the detail image URL and replaces the campaign list; on failure it
 * posts the exception to errors.
 */
package com.samsung.android.voc.benefit.campaign

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.benefit.model.CampaignGroup
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import unnamed.Logger

class CampaignGroupDetailViewModel(application: Application, private val repository: CampaignGroupDetailRepository) : AndroidViewModel(application) {
    val campaigns: LiveData<List<CampaignGroup>> get() = campaignsData
    val errors: LiveData<Throwable> get() = errorData
    val loadingState: MutableLiveData<Boolean> get() = loadingData
    var detailImageUrl: String? = null
        private set

    private val campaignsData = MutableLiveData<List<CampaignGroup>>()
    private val errorData = MutableLiveData<Throwable>()
    private val loadingData = MutableLiveData<Boolean>()

    /**
     * campaignsData always receives this same list instance, so a later load clears and refills
     * the list an observer already holds.
     */
    private val campaignList = CopyOnWriteArrayList<CampaignGroup>()
    // refresh campaign group detail
    fun loadDetail(campaignHashId: String) {
        viewModelScope.launch {
            loadingState.postValue(true)
            // cancellation is rethrown, any other failure becomes a failed result
            val result = try {
                Result.success(repository.refreshDetail(campaignHashId))
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            loadingState.postValue(false)
            result.run {
                // If the detail has no campaigns, the previous list and its last emission stay as
                // they are, but detailImageUrl is still overwritten.
                getOrNull()?.let { campaignGroupDetail ->
                    // refresh detail image url when call CampaignGroupDetail Api
                    detailImageUrl = campaignGroupDetail.detailImageUrl
                    // update campaigns detail data
                    campaignGroupDetail.campaigns?.let { campaigns ->
                        campaignList.clear()
                        campaignList.addAll(campaigns)
                        campaignsData.postValue(campaignList)
                    }
                }
                exceptionOrNull()?.let { throwable ->
                    Logger.error("Error ${throwable.message} : ${throwable.cause?.message}")
                    errorData.postValue(throwable)
                }
            }
        }
    }
}
