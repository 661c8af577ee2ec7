package android.arch.paging;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

/**
 * Stand-in for android.arch.paging's LivePagedListBuilder: once observed, gives a PagedList over a new data source
 * from the factory, and a new one each time that source is invalidated.
 */
public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private Key initialLoadKey;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder<Key, Value> setInitialLoadKey(Key key) {
        initialLoadKey = key;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new MutableLiveData<PagedList<Value>>() {
            private boolean started;

            @Override
            protected void onActive() {
                if (!started) {
                    started = true;
                    load();
                }
            }

            private void load() {
                DataSource<Key, Value> dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this::load);
                PagedList<Value> list = new PagedList<>(dataSource, config);
                postValue(list);
                dataSource.dispatchInitial(initialLoadKey, list);
            }
        };
    }
}
