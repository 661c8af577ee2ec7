package android.arch.paging;

import java.util.List;

/**
 * Stand-in for android.arch.paging's PageKeyedDataSource: pages fetched by key, each page naming the next page's key
 * (none: the last page).
 */
public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {
    private Key nextKey;

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, int position, int totalCount, Key previousPageKey, Key nextPageKey);

        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    @Override
    void dispatchInitial(Key initialKey, PagedList<Value> into) {
        loadInitial(new LoadInitialParams<>(into.config.initialLoadSizeHint, into.config.enablePlaceholders),
                new LoadInitialCallback<Key, Value>() {
                    @Override
                    public void onResult(List<Value> data, int position, int totalCount, Key previousPageKey, Key nextPageKey) {
                        onResult(data, previousPageKey, nextPageKey);
                    }

                    @Override
                    public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                        nextKey = nextPageKey;
                        into.append(data, nextPageKey != null);
                    }
                });
    }

    @Override
    void dispatchAfter(PagedList<Value> into) {
        loadAfter(new LoadParams<>(nextKey, into.config.pageSize), new LoadCallback<Key, Value>() {
            @Override
            public void onResult(List<Value> data, Key adjacentPageKey) {
                nextKey = adjacentPageKey;
                into.append(data, adjacentPageKey != null);
            }
        });
    }
}
