/*
 * Extends the library's pull-to-refresh frame in two ways. The club's PtrHandler and PtrUIHandler
 * are wrapped in library adapters that pass this frame in place of the library's. It also adds
 * load more: setLoadMoreEnable(true) sets up, once, a footer for ListView content and a scroll
 * listener for RecyclerView or AbsListView content. Reaching the end calls loadMore, which sets
 * loadingMore and calls the listener; loadMoreComplete clears the flag and shows either the normal
 * footer or the no-more footer. A load never starts while a refresh runs, and the content view
 * must already be in place when load more is first enabled.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.weidget.pulltorefresh.indicator.PtrIndicator;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.DefaultLoadMoreViewFooter;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.ILoadMoreViewFactory;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;

/**
 * The library's pull-to-refresh frame with the club's handlers, and load more: when the content
 * (a list or a RecyclerView) is scrolled to its end, the load-more listener is called once until
 * loadMoreComplete.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * Whether reaching the end may start a load; loadMoreComplete overwrites it with hasMore.
     */
    private boolean loadMoreEnable;
    /**
     * True from loadMore until loadMoreComplete, so a list that stays at its end does not load
     * again.
     */
    private boolean loadingMore;
    /**
     * Set once the listeners are attached; after that, setLoadMoreEnable only re-adds the footer.
     */
    private boolean hasInitLoadMoreView;
    private OnLoadMoreListener onLoadMoreListener;
    private ILoadMoreViewFactory.ILoadMoreView loadMoreView;
    /**
     * The inflated footer while it is attached to a ListView; null otherwise.
     */
    private View footerView;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The club's indicator subclass, so onUIPositionChange can cast the library's indicator to
        // it.
        setPtrIndicator(new PtrIndicator());
    }

    public void setPtrHandler(final PtrHandler handler) {
        // The library handler only forwards, passing this frame typed as the club's class.
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        super.addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                    byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
                // The cast relies on the frame's indicator still being the club PtrIndicator set
                // in the constructor.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, (PtrIndicator) ptrIndicator);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Changes the flag only; unlike setLoadMoreEnable, it adds or removes no footer.
     */
    public void setIsLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setHasInitLoadMoreView(boolean hasInit) {
        hasInitLoadMoreView = hasInit;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Disabling removes the footer but leaves the scroll listeners and loadMoreView in place;
        // loadMore then returns early because of the flag.
        if (!enable) {
            removeFooter();
            return;
        }
        // The first enable attaches the listeners and the footer; later enables only re-add a
        // footer that was removed.
        if (!hasInitLoadMoreView) {
            initLoadMoreView();
        } else if (footerView == null) {
            addFooter();
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        // With hasMore false, reaching the end starts no load until load more is enabled again.
        loadMoreEnable = hasMore;
        if (loadMoreView != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    public void setFooterVisibility(boolean visible) {
        if (loadMoreView != null) {
            loadMoreView.setFooterVisibility(visible);
        }
    }

    public void removeFooter() {
        View content = getContentView();
        // Only ListView content carries a footer; for other content footerView is already null.
        if (footerView != null && content instanceof ListView) {
            ((ListView) content).removeFooterView(footerView);
        }
        footerView = null;
    }

    private void addFooter() {
        final View content = getContentView();
        // RecyclerView content gets no footer and no loadMoreView, so reaching its end only calls
        // the listener.
        if (!(content instanceof ListView)) {
            return;
        }
        // A new footer object each time; the adder callback inflates the layout and attaches it to
        // the list.
        loadMoreView = new DefaultLoadMoreViewFooter().madeLoadMoreView();
        // A click on the footer also calls loadMore, under the same checks as scrolling.
        loadMoreView.init(layoutId -> {
            footerView = inflate(getContext(), layoutId, null);
            ((ListView) content).addFooterView(footerView);
            return footerView;
        }, v -> loadMore());
    }

    private void initLoadMoreView() {
        // Set first, so the listeners are attached at most once, even when the content is neither
        // list type.
        hasInitLoadMoreView = true;
        View content = getContentView();
        addFooter();
        // A RecyclerView keeps its other scroll listeners, but an AbsListView's single scroll
        // listener is replaced by this one.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // When canScrollVertically(1) is false, nothing is left below. Every scroll
                    // event at the end calls loadMore, and the flags reduce these to one load.
                    if (!recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // For example, first 10, visible 8 and total 18 means the last item is on
                    // screen; the total > 0 check keeps an empty list from loading.
                    if (total > 0 && first + visible >= total) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        // Returns early when load more is disabled, a load is already running, or a
        // pull-to-refresh is in progress.
        if (!loadMoreEnable || loadingMore || isRefreshing()) {
            return;
        }
        // Set before the listener runs, so a loadMoreComplete called from inside the listener
        // clears it.
        loadingMore = true;
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.loadMore();
        }
    }

    /** Whether no refresh is running (the last one, if any, has completed). */
    public boolean isRefreshComplete() {
        return !isRefreshing();
    }
}
