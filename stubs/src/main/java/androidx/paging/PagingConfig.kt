// Stand-in for androidx.paging.PagingConfig of Paging 3 (not served): page sizes of a Pager.
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val enablePlaceholders: Boolean = true,
    @JvmField val initialLoadSize: Int = pageSize * 3
)
