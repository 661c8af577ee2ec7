// Stand-in for androidx.paging.PagingData of Paging 3 (not served) with its transforms map and
// insertSeparators and the flow operator cachedIn: one generation's loaded items, presented
// through the transforms applied to them.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class PagingData<T : Any> internal constructor(
    internal val generation: Generation<*, *>,
    internal val present: suspend (List<Any>, CombinedLoadStates) -> List<T>
)

fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(generation) { items, states -> present(items, states).map { transform(it) } }

/** Puts what [generator] gives between each two items, and at an end once that end is reached. */
fun <T : R, R : Any> PagingData<T>.insertSeparators(generator: suspend (T?, T?) -> R?): PagingData<R> =
    PagingData(generation) { items, states ->
        val list = present(items, states)
        val out = ArrayList<R>()
        if (list.isNotEmpty()) {
            if (states.prepend.endOfPaginationReached) generator(null, list.first())?.let { out.add(it) }
            list.forEachIndexed { i, item ->
                out.add(item)
                if (i < list.size - 1) generator(item, list[i + 1])?.let { out.add(it) }
            }
            if (states.append.endOfPaginationReached) generator(list.last(), null)?.let { out.add(it) }
        }
        out
    }

/** Keeps the latest PagingData (with its loaded pages) in [scope] for every later collector. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
