/*
 * Turns a JSON payload from a shared publisher into a point-balance string that the UI can
 * observe. requestUpdate subscribes to the subject for a RequestId, runs the subscription on the
 * io scheduler and delivers results on the main thread. It parses each non-empty string with Gson
 * and posts the balance into point. Every subscription goes into one CompositeDisposable, which
 * onCleared disposes so no callback reaches a cleared ViewModel.
 */
package com.samsung.android.rewards.ui.redeem

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RedeemViewModel : ViewModel() {
    val point = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun requestUpdate(requestId: RequestId) {
        compositeDisposable.add(RewardsDataPublisher.getInstance().getSubject(requestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(s: String) {
                    // TextUtils.isEmpty is true for both null and empty strings, so those payloads
                    // leave point unchanged.
                    if (!TextUtils.isEmpty(s)) {
                        val homeInfoResp: HomeInfoResp = Gson().fromJson(s, HomeInfoResp::class.java)
                        // setValue works here only because observeOn delivers on the main thread;
                        // LiveData.setValue throws when called from another thread.
                        point.setValue(homeInfoResp.point.balance.toString())
                    }
                }
            }, Consumer<Throwable> {
                // Unreadable payloads leave point at its last value.
            })
        )
    }

    protected override fun onCleared() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose()
        }
    }
}
