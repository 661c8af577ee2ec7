package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for android.arch.paging's PagedList: the items its data source has loaded so far; reading near the end
 * loads the next page, which is added on the main thread and announced to the list's callbacks.
 */
public class PagedList<T> extends AbstractList<T> {
    final Config config;
    private final DataSource<?, T> dataSource;
    private final List<T> items = new ArrayList<>();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading = true;
    private boolean ended;

    PagedList(DataSource<?, T> dataSource, Config config) {
        this.dataSource = dataSource;
        this.config = config;
    }

    public DataSource<?, T> getDataSource() {
        return dataSource;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Loads the next page when the index is within the prefetch distance of the end. */
    public void loadAround(int index) {
        if (!loading && !ended && !dataSource.isInvalid() && index >= items.size() - config.prefetchDistance) {
            loading = true;
            dataSource.dispatchAfter(this);
        }
    }

    void append(List<T> page, boolean hasMore) {
        mainHandler.post(() -> {
            if (dataSource.isInvalid()) {
                return;
            }
            int start = items.size();
            items.addAll(page);
            loading = false;
            ended = !hasMore;
            if (!page.isEmpty()) {
                for (Callback callback : callbacks) {
                    callback.onInserted(start, page.size());
                }
            }
        });
    }

    void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    interface Callback {
        void onInserted(int position, int count);
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance, enablePlaceholders,
                        initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }
}
