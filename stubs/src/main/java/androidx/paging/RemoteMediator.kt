// Stand-in for androidx.paging.RemoteMediator and ExperimentalPagingApi of Paging 3 (not served):
// loads pages from the network into a local store that the Pager's PagingSource reads.
package androidx.paging

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagingApi

abstract class RemoteMediator<Key : Any, Value : Any> {
    abstract suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult

    open suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    sealed class MediatorResult {
        class Error(val throwable: Throwable) : MediatorResult()
        class Success(val endOfPaginationReached: Boolean) : MediatorResult()
    }

    enum class InitializeAction { LAUNCH_INITIAL_REFRESH, SKIP_INITIAL_REFRESH }
}
