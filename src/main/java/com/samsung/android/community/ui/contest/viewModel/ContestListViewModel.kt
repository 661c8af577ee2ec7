/*
 * Fetches the contest list for the current community and top-level category the first time
 * contests is read, and reports a failure through error as an ErrorCode.
 */
package com.samsung.android.community.ui.contest.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestListResp

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContestListViewModel : ViewModel() {
    // Created and loaded on first access
    var contests: MutableLiveData<List<Contest>>? = null
        get() {
            // The first read creates the LiveData and starts the request; later reads return the
            // same instance without reloading, while a direct call to loadContests fetches again.
            if (field == null) {
                field = MutableLiveData()
                loadContests()
            }
            return field
        }
        private set
    val error = MutableLiveData<ErrorCode>()
    fun loadContests() {
        val communityId = LithiumNetworkData.getCommunityId()
        val categoryId = LithiumNetworkData.getTopLevelCategoryId()
        LithiumAPIClient.getService().getContestList(communityId, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContestListResp> {
                override fun onSuccess(contestListResp: ContestListResp) {
                    // Reading contests goes through the getter, so if it was never read before,
                    // this creates the LiveData and starts one more request before posting.
                    contests?.postValue(contestListResp.contests)
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    // Only a LithiumApiException carries a specific code; any other throwable is
                    // reported as UNKNOWN_ERROR.
                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = e.errorCode
                    }
                    error.postValue(errorCode)
                }
            })
    }
}
