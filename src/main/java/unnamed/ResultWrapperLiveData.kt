package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.ui.paging.PagingState

/** The values that the predicate lets through. */
fun <T> LiveData<T>.filterGetNullable(predicate: (T) -> Boolean): LiveData<T> = filter(predicate)

/** The values of the successes whose value is a T. */
inline fun <reified T> LiveData<out ResultWrapper<*>>.getIfInstance(): LiveData<T> =
    filter { (it as? ResultWrapper.Success<*>)?.value is T }.map { (it as ResultWrapper.Success<*>).value as T }

/** The values of the successes. */
fun <T> LiveData<out ResultWrapper<T>>.successData(): LiveData<T> =
    filter { it is ResultWrapper.Success }.map { (it as ResultWrapper.Success<T>).value }

/** What each failure threw, or the server's error, as a throwable. */
fun <T> LiveData<out ResultWrapper<T>>.errorData(): LiveData<Throwable> =
    filter { it is ResultWrapper.Error || it is ResultWrapper.ServerError }.map {
        if (it is ResultWrapper.Error) it.throwable else IllegalStateException(it.toString())
    }

/** Whether the request is loading, has succeeded or has failed. */
fun LiveData<out ResultWrapper<*>>.getState(): LiveData<PagingState> = map {
    when (it) {
        is ResultWrapper.Loading -> PagingState.LOADING
        is ResultWrapper.Success -> PagingState.SUCCESS
        else -> PagingState.ERROR
    }
}

fun LiveData<out ResultWrapper<*>>.asState(): LiveData<PagingState> = getState()

/** This value holder, read only. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
