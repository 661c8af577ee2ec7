/*
 * Runs a subclass-supplied Single load off the main thread and posts each stage as a
 * SingleDataResponse into one private LiveData. The public data and loading streams are derived
 * from it. A refresh is triggered by the network connection state, and onCleared disposes running
 * loads and detaches that observer.
 */
package com.samsung.android.voc.ui

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.extension.filter
import com.samsung.android.voc.extension.map
import com.samsung.android.voc.libnetwork.v2.network.utils.NetworkConnection

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.LazyThreadSafetyMode

abstract class SingleViewModel<T>(app: Application, logTag: String) : AndroidViewModel(app) {
    protected val log = Logger().apply { tag = logTag }
    private val disposable = CompositeDisposable()
    private val _data = MutableLiveData<SingleDataResponse<T>>()
    /**
     * Unsynchronized lazy; in this class it is read only from init and onCleared.
     */
    private val connection by lazy(LazyThreadSafetyMode.NONE) { NetworkConnection.getInstance(app.applicationContext) }

    /**
     * Only responses with a non-null payload pass, so loading and error responses emit nothing
     * here.
     */
    val data : LiveData<T> = _data
        .filter { it.data != null }
        .map { it.data!! }

    /**
     * True only while the status is LOADING; success, error and init all map to false.
     */
    val loading: LiveData<Boolean> = _data
        .map { it.status == SingleDataStatus.LOADING }

    // Refreshes on every state change except -1
    private val refreshObserver = Observer<Int?> {
        if (it == null || it != -1) {
            refresh()
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        connection.state.observeForever(refreshObserver)
    }

    abstract fun load(context: Context): Single<T>

    fun refresh() {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "refresh()")
        }
        // Assigned after subscribe returns so that doFinally can find this subscription in the
        // composite.
        var loadDisposable: Disposable? = null
        val disposable = load(getApplication<Application>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _data.postValue(SingleDataResponse.loading()) }
            .doOnSuccess {
                Log.i(log.tagInfo, log.preLog + "Success $it")
                _data.postValue(SingleDataResponse.success(it))
            }
            .doOnError {
                Log.e(log.tagInfo, log.preLog + "Error $it")
                _data.postValue(SingleDataResponse.error(it))
            }
            .doFinally { loadDisposable?.let { this@SingleViewModel.disposable.delete(it) } }
            .subscribe({ }, { })
        loadDisposable = disposable
        this.disposable.add(disposable)
    }
    
    override fun onCleared() {
        super.onCleared()
        // Disposes loads still running so they cannot post into the LiveData afterwards.
        disposable.clear()
        connection.state.removeObserver(refreshObserver)
    }
}
