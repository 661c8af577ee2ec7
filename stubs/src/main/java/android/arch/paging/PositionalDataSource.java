package android.arch.paging;

import java.util.List;

/**
 * Stand-in for android.arch.paging's PositionalDataSource: items fetched by position, an initial range and then the
 * ranges after it, until the known total (or an empty range) is reached.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {
    private int totalCount = -1;

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize, boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);

        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    @Override
    void dispatchInitial(Integer initialKey, PagedList<T> into) {
        int start = initialKey == null ? 0 : initialKey;
        loadInitial(new LoadInitialParams(start, into.config.initialLoadSizeHint, into.config.pageSize,
                into.config.enablePlaceholders), new LoadInitialCallback<T>() {
            @Override
            public void onResult(List<T> data, int position, int count) {
                totalCount = count;
                into.append(data, position + data.size() < count);
            }

            @Override
            public void onResult(List<T> data, int position) {
                into.append(data, !data.isEmpty());
            }
        });
    }

    @Override
    void dispatchAfter(PagedList<T> into) {
        int start = into.size();
        loadRange(new LoadRangeParams(start, into.config.pageSize), new LoadRangeCallback<T>() {
            @Override
            public void onResult(List<T> data) {
                into.append(data, !data.isEmpty() && (totalCount < 0 || start + data.size() < totalCount));
            }
        });
    }
}
