/*
 * Holds typed references to the views of the private-message threads screen: an included
 * bottom-bar binding, a content frame, a progress bar, the thread list, a stub for an empty state,
 * a post button and a swipe-to-refresh container. It declares no bound variables; the constructor
 * only stores the views it is given.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class PrivateMessageThreadsBinding extends ViewDataBinding {
    @NonNull
    public final PrivateMessageThreadsBottomBarBinding bottomBar;
    @NonNull
    public final FrameLayout contentRoot;
    @NonNull
    public final MembersProgressBar loading;
    @NonNull
    public final RoundedRecyclerView messageThreadList;
    /**
     * A proxy rather than a view: its root stays null until the stub is inflated, so callers must
     * check before reaching the empty-state views.
     */
    @NonNull
    public final ViewStubProxy noItemsStub;
    @NonNull
    public final FloatingActionButton post;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected PrivateMessageThreadsBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull PrivateMessageThreadsBottomBarBinding bottomBar, @NonNull FrameLayout contentRoot, @NonNull MembersProgressBar loading, @NonNull RoundedRecyclerView messageThreadList, @NonNull ViewStubProxy noItemsStub, @NonNull FloatingActionButton post, @NonNull SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.contentRoot = contentRoot;
        this.loading = loading;
        this.messageThreadList = messageThreadList;
        this.noItemsStub = noItemsStub;
        this.post = post;
        this.refreshLayout = refreshLayout;
    }

}
