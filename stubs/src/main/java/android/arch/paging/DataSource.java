package android.arch.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for android.arch.paging's DataSource (paging 1, which no registry serves): a source of pages that a
 * PagedList loads from; once invalidated it loads no more and its LivePagedListBuilder makes a new one.
 */
public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean();
    private final List<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (Runnable callback : invalidatedCallbacks) {
                callback.run();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    void addInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    /** Loads the first page into the list. */
    abstract void dispatchInitial(Key initialKey, PagedList<Value> into);

    /** Loads the page after the list's last item. */
    abstract void dispatchAfter(PagedList<Value> into);
}
