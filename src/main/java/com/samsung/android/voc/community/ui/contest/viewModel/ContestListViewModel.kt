/*
 * Loads the contest list through the Lithium API as an RxJava Single run on the io scheduler and
 * delivered on the main thread, and publishes the result and its loading, empty and error status
 * as LiveData. The list LiveData is created lazily, so the first read of contests starts the first
 * load; later loads come from calling loadContests again. An optional Espresso idling resource is
 * marked busy for each request and idle when it ends.
 */
package com.samsung.android.voc.community.ui.contest.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.libnetwork.network.lithium.common.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestListResp

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.LithiumApi
import unnamed.LithiumException

class ContestListViewModel(
    private val api: LithiumApi,
    private val idlingResource: UriIdlingResource?,
) : ViewModel() {

    val errorCode = MutableLiveData<ErrorCode>();
    val loading = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    private var contestsLiveData: MutableLiveData<List<*>>? = null

    // Created on first access, which also starts the first load
    val contests: MutableLiveData<List<*>>?
        get() {
            if (contestsLiveData == null) {
                contestsLiveData = MutableLiveData()
                loadContests()
            }
            return contestsLiveData
        }

    fun loadContests() {
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        api.getContests(communityId, topLevelCategoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContestListResp> {
                // onSubscribe runs on the thread that called subscribe, and setValue here needs
                // the main thread, so loadContests must be called from it.
                override fun onSubscribe(d: Disposable) {
                    idlingResource?.beginLoad("")
                    loading.value = true
                }

                override fun onSuccess(contestListResp: ContestListResp) {
                    contests?.postValue(contestListResp.contests)
                    idlingResource?.endLoad("")
                    loading.value = false
                    emptyState.value = contestListResp.contests.isNullOrEmpty()
                }

                // Only a LithiumException carries its own code; every other failure is reported as
                // UNKNOWN_ERROR, and emptyState keeps its previous value.
                override fun onError(e: Throwable) {
                    var error = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumException)
                        error = e.errorCode
                    errorCode.postValue(error)
                    idlingResource?.endLoad("")
                    loading.value = false
                }
            })
    }
}
