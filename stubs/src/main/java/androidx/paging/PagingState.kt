// Stand-in for androidx.paging.PagingState of Paging 3 (not served): the loaded pages and the
// last accessed position, handed to getRefreshKey and RemoteMediator.load.
package androidx.paging

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig
)
