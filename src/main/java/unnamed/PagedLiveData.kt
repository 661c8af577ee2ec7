package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.samsung.android.voc.ui.paging.livePagedList

/** The paged list of the data sources the factory makes, pageSize items a page. */
@Suppress("UNCHECKED_CAST")
fun pagedLiveData(pageSize: Int, dataSourceFactory: () -> DataSource<*, *>): LiveData<PagedList<Any?>> =
    livePagedList(pageSize) { dataSourceFactory() as DataSource<Int, Any?> }
