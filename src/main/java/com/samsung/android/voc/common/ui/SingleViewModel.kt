package com.samsung.android.voc.common.ui

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.samsung.android.voc.common.base.SingleDataResponse
import com.samsung.android.voc.common.base.SingleDataStatus
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.utils.NetworkConnection
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Load state is held as one SingleDataResponse in _data; data, loading and error are all derived
 * from it.
 */
abstract class SingleViewModel<T : Any?>(app: Application, logTag: String) : AndroidViewModel(app) {
    protected val log = Logger().apply { tag = logTag }
    private val disposable = CompositeDisposable()
    protected val _data = MutableLiveData<SingleDataResponse<T>>()

    /**
     * The value to load
     */
    val data: LiveData<T> = _data.filter { it.data != null }.map { it.data!! }

    /**
     * A value denoting whether the data is currently being loaded
     */
    val loading: LiveData<Boolean> = _data.map { SingleDataStatus.LOADING == it.status }

    /**
     * Errors of failed loads
     */
    val error: LiveData<Throwable>
        get() = _data.filter { it.status == SingleDataStatus.ERROR }.map { it.error!! }

    /**
     * Unsynchronized lazy, so first access must stay on one thread; onCleared creates the instance
     * if keepRefresh never ran.
     */
    private val connection: NetworkConnection by lazy(LazyThreadSafetyMode.NONE) {
        NetworkConnection.instance ?: synchronized(NetworkConnection) {
            NetworkConnection.instance ?: NetworkConnection(app.applicationContext).also { NetworkConnection.instance = it }
        }
    }

    /**
     * Creates the request that loads the data.
     */
    abstract fun load(context: Context): Single<T>

    // A connection state of -1 does not trigger a load
    private val refreshObserver = Observer<Int?> {
        if (it == null || it != -1) loadIfNecessary()
    }

    /**
     * Loads the data, if not loaded yet, whenever the network connection state changes
     * while [lifecycleOwner] is active.
     */
    fun keepRefresh(lifecycleOwner: LifecycleOwner) {
        connection.connectionState.observe(lifecycleOwner, refreshObserver)
    }

    /**
     * When no request is running and no value is loaded yet then it triggers the refresh
     */
    fun loadIfNecessary() {
        Log.i(log.tagInfo, "${log.preLog}loadIfNecessary")
        when {
            // An error response is still a non-null value, so after a failure only refresh() loads
            // again.
            disposable.size() <= 0 && _data.value == null -> refresh()
            else -> Log.i(log.tagInfo, "${log.preLog}loadIfNecessary. value already loaded. disposable:${disposable.size()}, status:${_data.value?.status}")
        }
    }

    /**
     * Triggers the refresh of the data item regardless of the current value.
     */
    fun refresh() {
        if (Logger.ENABLED)
            Log.d(log.tagInfo, "${log.preLog}refresh()")
        // Results are posted to _data rather than returned; callers observe data, loading or
        // error.
        var loadDisposable: Disposable? = null
        val subscription = load(getApplication<Application>()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _data.postValue(SingleDataResponse.loading()) }
            .doOnSuccess {
                Log.i(log.tagInfo, "${log.preLog}Success $it")
                _data.postValue(SingleDataResponse.success(it))
            }.doOnError {
                Log.e(log.tagInfo, "${log.preLog}Error $it")
                _data.postValue(SingleDataResponse.error(it))
            }
            .doFinally {
                // Removing this load drops the size to zero once no load runs, which lets
                // loadIfNecessary start a new load.
                loadDisposable?.let { disposable.delete(it) }
            }
            .subscribe({ }, { })
        loadDisposable = subscription
        // Tracked so loadIfNecessary sees a request in flight until doFinally clears it.
        disposable.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
        // Stops connection changes from calling loadIfNecessary after the ViewModel is cleared.
        connection.connectionState.removeObserver(refreshObserver)
    }
}
