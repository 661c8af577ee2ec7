// Stand-in for androidx.paging.LoadType, LoadState, LoadStates and CombinedLoadStates of Paging 3
// (not served): the state of each end of a paged list, for its source and its RemoteMediator.
package androidx.paging

enum class LoadType { REFRESH, PREPEND, APPEND }

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && other.endOfPaginationReached == endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
    }

    object Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false)
}

data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null
)
