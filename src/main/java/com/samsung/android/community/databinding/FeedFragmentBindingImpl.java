/*
 * Drives the feed screen from two inputs, the refreshing state and the post list. The list shows
 * only when it has posts, the empty-state texts show only when not refreshing and there are no
 * posts, and the sort spinner fades and is disabled while refreshing. Setters set bit 0x1 for
 * isRefreshing or 0x2 for feeds and request a rebind, and 0x4 forces everything. executeBindings
 * takes and clears the bits, computes the affected values, and applies them, handing the list to
 * BaseRecyclerViewAdapter.bindItems.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

public class FeedFragmentBindingImpl extends FeedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // swipe_refresh has no expression and takes slot 5; slots 0 to 4 hold the tagged views.
        sViewsWithIds.put(R.id.swipe_refresh, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FeedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Spinner) bindings[1]
                , (SwipeRefreshLayout) bindings[5]
        );
        this.feedRecyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noContents.setTag(null);
        this.noContentsDescription.setTag(null);
        this.sortSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings (0x7, 0x5, 0x6, 0x406) includes 0x4, so this
            // recomputes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isRefreshing == variableId) {
            setIsRefreshing((java.lang.Boolean) variable);
        } else if (BR.feeds == variableId) {
            // The list cast is unchecked: its elements are not checked here, so items of the wrong
            // type fail only when used.
            setFeeds((java.util.List<com.samsung.android.voc.libnetwork.network.lithium.data.common.Post>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsRefreshing(@Nullable java.lang.Boolean IsRefreshing) {
        this.mIsRefreshing = IsRefreshing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isRefreshing);
        super.requestRebind();
    }
    public void setFeeds(@Nullable java.util.List<com.samsung.android.voc.libnetwork.network.lithium.data.common.Post> Feeds) {
        this.mFeeds = Feeds;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.feeds);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRefreshing = mIsRefreshing;
        boolean isRefreshingUnboxed = false;
        boolean notIsRefreshing = false;
        float booleanTrueFLOAT04FLOAT10 = 0;
        List<Post> feeds = mFeeds;
        boolean feedsJavaLangObjectNull = false;
        boolean isEmpty = false;
        boolean feedsJavaLangObjectNullFeedsIsEmpty = false;
        int booleanTrueIntegerEightIntegerZero = 0;
        int booleanTrueIntegerZeroIntegerEight = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // read safeUnbox(isRefreshing)
                isRefreshingUnboxed = ViewDataBinding.safeUnbox(isRefreshing);
                if((dirtyFlags & 0x5L) != 0) {
                        if(isRefreshingUnboxed) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                // read !safeUnbox(isRefreshing)
                notIsRefreshing = !isRefreshingUnboxed;
                // Setting 0x400 when not refreshing lets the 0x406 tests below run the feeds
                // checks even if only isRefreshing changed. When refreshing, the empty-state
                // result is false anyway, so they can be skipped.
                if(notIsRefreshing) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if((dirtyFlags & 0x5L) != 0) {
                        // read safeUnbox(isRefreshing) ? 0.4F : 1.0F
                        booleanTrueFLOAT04FLOAT10 = ((isRefreshingUnboxed) ? (0.4f) : (1.0f));
                }
        }
        if ((dirtyFlags & 0x406L) != 0) {
                // read feeds == null
                feedsJavaLangObjectNull = (feeds) == (null);
                if(feedsJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
        }
        // 0x800 is set only when feeds is non-null, so isEmpty is read only on a real list.
        if ((dirtyFlags & 0x800L) != 0 && feeds != null) {
                // read feeds.isEmpty()
                isEmpty = feeds.isEmpty();
        }
        if ((dirtyFlags & 0x406L) != 0) {
                // read feeds == null || feeds.isEmpty()
                feedsJavaLangObjectNullFeedsIsEmpty = feedsJavaLangObjectNull || isEmpty;
                // Recycler visibility is needed only when feeds changed or on a full pass; a null
                // or empty list gives GONE.
                if((dirtyFlags & 0x6L) != 0) {
                        if(feedsJavaLangObjectNullFeedsIsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                        // read feeds == null || feeds.isEmpty() ? View.GONE : View.VISIBLE
                        booleanTrueIntegerEightIntegerZero = ((feedsJavaLangObjectNullFeedsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // read !safeUnbox(isRefreshing) && (feeds == null || feeds.isEmpty())
                boolean showNoContents = notIsRefreshing && feedsJavaLangObjectNullFeedsIsEmpty;
                if(showNoContents) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                booleanTrueIntegerZeroIntegerEight = ((showNoContents) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.feedRecyclerView.setVisibility(booleanTrueIntegerEightIntegerZero);
            // The list is handed over on every feeds change, together with the visibility update.
            BaseRecyclerViewAdapter.bindItems(this.feedRecyclerView, feeds);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setAlpha needs API 11.
            if (getBuildSdkInt() >= 11) {
                this.sortSpinner.setAlpha(booleanTrueFLOAT04FLOAT10);
            }
            // The spinner is disabled while refreshing, matching the faded alpha.
            DataBindingUtil.setViewEnabled(this.sortSpinner, notIsRefreshing);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both empty-state texts share one visibility value.
            this.noContents.setVisibility(booleanTrueIntegerZeroIntegerEight);
            this.noContentsDescription.setVisibility(booleanTrueIntegerZeroIntegerEight);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
