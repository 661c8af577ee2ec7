/*
 * Turns payloads from the RewardsDataPublisher greeting subject into a rewards point balance
 * exposed as LiveData. Every outcome goes into one private LiveData of RewardsPointResponse, from
 * which data, loading and error are derived. getRewardsPoint posts loading on subscribe, then
 * parses each emission with Gson into a success or an error. onCleared disposes the subscriptions.
 */
package com.samsung.android.rewards.common.publisher

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.extension.filter
import com.samsung.android.rewards.common.extension.map
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.voc.data.util.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RewardsPointViewModel(application: Application) : AndroidViewModel(application) {
    private val log = Logger()
    private val disposable = CompositeDisposable()

    init {
        log.tag = "[REWARDS]-RewardsPointViewModel"
    }

    /**
     * Single source for all states; postValue is used throughout so updates from any thread reach
     * observers on the main thread.
     */
    private val _data: MutableLiveData<RewardsPointResponse<Number>> = MutableLiveData<RewardsPointResponse<Number>>()
    /**
     * Passes only responses carrying data, converted to Int, so loading and error states never
     * reach it.
     */
    val data: LiveData<Int> = _data.filter { it.data != null }.map { it.data!!.toInt() }
    val loading: LiveData<Boolean> = _data.map { it.status == RewardsPointStatus.LOADING }
    val error: LiveData<Throwable>
        get() = _data.filter { it.status == RewardsPointStatus.ERROR }.map { it.error!! }

    fun getRewardsPoint() {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "getRewardsPoint()")
        }
        // Each call adds another subscription, and all of them stay active until onCleared.
        disposable.add(
            RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (Logger.ENABLED) {
                        Log.d(log.tagInfo, log.preLog + "doOnSubscribe")
                    }
                    _data.postValue(RewardsPointResponse.loading())
                }
                .subscribe({
                    try {
                        val result = Gson().fromJson(it, HomeInfoResp::class.java)
                        if (result != null && result.point != null && result.point!!.balance != null) {
                            // Checks that the balance's text form parses as an Int, so a value
                            // such as 1500.0 fails and is posted as NumberFormatException.
                            if (result.point!!.balance.toString().toIntOrNull() != null) {
                                _data.postValue(RewardsPointResponse.success(result.point!!.balance!!))
                            } else {
                                _data.postValue(RewardsPointResponse.error(NumberFormatException()))
                            }
                        } else _data.postValue(RewardsPointResponse.error(JsonSyntaxException("JsonSyntaxException")))
                    } catch (e: Exception) {
                        // Exceptions from parsing, such as malformed JSON from Gson, are posted as
                        // error states.
                        _data.postValue(RewardsPointResponse.error(e))
                    }
                }, {
                    // Errors from the subject itself are logged regardless of Logger.ENABLED and
                    // posted as error states.
                    Log.w(log.tagInfo, log.preLog + "Rewards cards point error $it")
                    _data.postValue(RewardsPointResponse.error(it))
                }))
    }

    override fun onCleared() {
        disposable.clear()
    }

    companion object
}
