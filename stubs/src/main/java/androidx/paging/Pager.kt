// Stand-in for androidx.paging.Pager of Paging 3 (not served): a flow of PagingData, one per
// generation of the PagingSource. Each generation loads its first page at once and further pages
// when the presenter reads near the end; an invalidated source (or a refresh) starts a new
// generation. A RemoteMediator, if given, is asked to refresh at start and to append when the
// source has no more pages; each of its successful loads starts a new generation.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val remoteMediator: RemoteMediator<Key, Value>? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<PagingData<Value>> = channelFlow {
        val run = PagerRun(this, config, initialKey, remoteMediator)
        var refreshMediator = remoteMediator != null &&
            remoteMediator.initialize() == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH
        while (isActive) {
            val generation = Generation(run, pagingSourceFactory())
            run.current = generation
            send(PagingData(generation) { items, _ -> items as List<Value> })
            generation.start()
            if (refreshMediator) run.loadMediator(LoadType.REFRESH)
            refreshMediator = false
            run.invalidations.receive()
            generation.close()
        }
    }
}

/** What the generations of one collection of a Pager's flow share: the mediator's state. */
internal class PagerRun<Key : Any, Value : Any>(
    val scope: CoroutineScope,
    val config: PagingConfig,
    val initialKey: Key?,
    val mediator: RemoteMediator<Key, Value>?
) {
    val invalidations = Channel<Unit>(Channel.CONFLATED)
    var current: Generation<Key, Value>? = null
    var loadSize = config.initialLoadSize
    var mediatorRefresh: LoadState = LoadState.NotLoading(false)
    var mediatorAppend: LoadState = LoadState.NotLoading(false)
    private var failedMediatorLoad: LoadType? = null

    fun loadMediator(loadType: LoadType) {
        val mediator = mediator ?: return
        setMediator(loadType, LoadState.Loading)
        scope.launch {
            val state = current?.state() ?: PagingState(emptyList(), null, config)
            when (val result = mediator.load(loadType, state)) {
                is RemoteMediator.MediatorResult.Success -> {
                    if (loadType == LoadType.REFRESH) {
                        loadSize = config.initialLoadSize
                        mediatorRefresh = LoadState.NotLoading(false)
                        mediatorAppend = LoadState.NotLoading(result.endOfPaginationReached)
                    } else {
                        // Reload what is shown plus the new page.
                        loadSize = maxOf(config.initialLoadSize, (current?.itemCount ?: 0) + config.pageSize)
                        mediatorAppend = LoadState.NotLoading(result.endOfPaginationReached)
                    }
                    invalidations.trySend(Unit)
                }
                is RemoteMediator.MediatorResult.Error -> {
                    failedMediatorLoad = loadType
                    setMediator(loadType, LoadState.Error(result.throwable))
                }
            }
        }
    }

    private fun setMediator(loadType: LoadType, state: LoadState) {
        if (loadType == LoadType.REFRESH) mediatorRefresh = state else mediatorAppend = state
        current?.publish()
    }

    fun retryMediator() {
        failedMediatorLoad?.let {
            failedMediatorLoad = null
            loadMediator(it)
        }
    }

    fun refresh() {
        loadSize = config.initialLoadSize
        // With a mediator, the library's Pager also starts a new generation at once. Here the
        // source is reloaded only after the mediator's refresh succeeds, and not at all if that
        // refresh fails.
        if (mediator != null) loadMediator(LoadType.REFRESH) else current?.source?.invalidate()
    }
}

/** The items of a generation with its load states, as the presenter sees them. */
internal class Snapshot(val items: List<Any>, val states: CombinedLoadStates)

/** One PagingSource and the pages loaded from it. */
internal class Generation<Key : Any, Value : Any>(
    private val run: PagerRun<Key, Value>,
    val source: PagingSource<Key, Value>
) {
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private val job = SupervisorJob(run.scope.coroutineContext[Job])
    private val loadScope = CoroutineScope(run.scope.coroutineContext + job)
    private var closed = false
    private var nextKey: Key? = null
    private var lastAccess: Int? = null
    private var refresh: LoadState = LoadState.Loading
    private var prepend: LoadState = LoadState.NotLoading(false)
    private var append: LoadState = LoadState.NotLoading(false)
    private var failedLoad: (() -> Unit)? = null
    val snapshots = MutableStateFlow(Snapshot(emptyList(), combined()))

    val itemCount: Int
        get() = pages.sumOf { it.data.size }

    fun start() {
        source.registerInvalidatedCallback { if (!closed) run.invalidations.trySend(Unit) }
        // Every generation starts from initialKey here. The library's Pager uses initialKey only
        // for the first generation and asks the previous source's getRefreshKey for the key of
        // each later one.
        load(LoadType.REFRESH, run.initialKey, run.loadSize)
    }

    fun close() {
        closed = true
        job.cancel()
    }

    fun state() = PagingState(pages.toList(), lastAccess, run.config)

    /** The presenter read [index] of [presented] items: load the next page when it is near the end. */
    fun accessed(index: Int, presented: Int) {
        lastAccess = index
        // Only the end of the list is watched. This stub never loads a PREPEND page, while the
        // library also loads backward from a page's prevKey when reads come near the start.
        if (closed || index < presented - 1 - run.config.prefetchDistance) return
        if (refresh !is LoadState.NotLoading || append !is LoadState.NotLoading) return
        val key = nextKey
        if (key != null) {
            load(LoadType.APPEND, key, run.config.pageSize)
        } else if (run.mediator != null && run.mediatorAppend is LoadState.NotLoading &&
            !run.mediatorAppend.endOfPaginationReached && run.mediatorRefresh is LoadState.NotLoading) {
            run.loadMediator(LoadType.APPEND)
        }
    }

    fun refresh() = run.refresh()

    fun retry() {
        failedLoad?.let {
            failedLoad = null
            it()
        }
        run.retryMediator()
    }

    private fun load(loadType: LoadType, key: Key?, loadSize: Int) {
        if (loadType == LoadType.REFRESH) refresh = LoadState.Loading else append = LoadState.Loading
        publish()
        loadScope.launch {
            when (val result = source.load(PagingSource.LoadParams(key, loadSize, run.config.enablePlaceholders))) {
                is PagingSource.LoadResult.Page -> {
                    pages.add(result)
                    nextKey = result.nextKey
                    if (loadType == LoadType.REFRESH) {
                        refresh = LoadState.NotLoading(false)
                        prepend = LoadState.NotLoading(result.prevKey == null)
                    }
                    append = LoadState.NotLoading(result.nextKey == null)
                }
                is PagingSource.LoadResult.Error -> {
                    failedLoad = { load(loadType, key, loadSize) }
                    val error = LoadState.Error(result.throwable)
                    if (loadType == LoadType.REFRESH) refresh = error else append = error
                }
            }
            publish()
        }
    }

    fun publish() {
        if (!closed) snapshots.value = Snapshot(pages.flatMap { it.data }, combined())
    }

    private fun combined(): CombinedLoadStates {
        val source = LoadStates(refresh, prepend, append)
        if (run.mediator == null) return CombinedLoadStates(refresh, prepend, append, source, null)
        val mediator = LoadStates(run.mediatorRefresh, LoadState.NotLoading(true), run.mediatorAppend)
        return CombinedLoadStates(
            pick(run.mediatorRefresh, refresh, false),
            prepend,
            pick(run.mediatorAppend, append, run.mediatorAppend.endOfPaginationReached),
            source,
            mediator
        )
    }

    private fun pick(mediator: LoadState, source: LoadState, end: Boolean): LoadState = when {
        mediator is LoadState.Error -> mediator
        source is LoadState.Error -> source
        mediator is LoadState.Loading || source is LoadState.Loading -> LoadState.Loading
        else -> LoadState.NotLoading(end)
    }
}
