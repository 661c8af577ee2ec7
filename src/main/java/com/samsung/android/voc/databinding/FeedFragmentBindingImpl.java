/*
 * Turns the refreshing flag and the post list into view state for the feed screen. Each setter
 * stores its value, ORs one dirty bit in under the object's lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, derives the recycler and empty-text
 * visibilities and the spinner's enabled state and alpha, and writes only to views whose inputs
 * changed. Bits 0x1 and 0x2 track the two inputs and 0x4 marks a full invalidation. Higher bits
 * are scratch values inside executeBindings that record which branch was taken.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

public class FeedFragmentBindingImpl extends FeedFragmentBinding {

    /**
     * No included layouts, so mapBindings resolves only views of this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the swipe refresh layout and the progress bar are found by id, at slots 5 and 6.
        // Slots 0 to 4 hold the views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, one slot for each tracked view from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, matching onFieldChange
        // returning false. Each argument picks its view by slot, for example the spinner from slot
        // 1.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundedRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[6]
            , (android.widget.Spinner) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // Clearing the tags leaves these views with no binding tag once mapBindings has located
        // them.
        this.feedRecyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noContents.setTag(null);
        this.noContentsDescription.setTag(null);
        this.sortSpinner.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect the inputs as they stand, both null at
        // first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of ORing drops any pending input bits. This loses nothing,
                // because every view-writing mask below (0x7, 0x6, 0x5) includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 87 and 53 select the two inputs. Any other id returns false, telling the caller the
        // variable is not part of this layout. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (87 == variableId) {
            setIsRefreshing((Boolean) variable);
        }
        else if (53 == variableId) {
            setFeeds((List<Post>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRefreshing(@Nullable Boolean IsRefreshing) {
        this.mIsRefreshing = IsRefreshing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 87 before the rebind is scheduled.
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setFeeds(@Nullable List<Post> Feeds) {
        this.mFeeds = Feeds;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRefreshing = mIsRefreshing;
        float sortSpinnerAlpha = 0f;
        java.util.List<Post> feeds = mFeeds;
        int noContentsVisibility = View.VISIBLE;
        boolean notRefreshing;
        boolean sortSpinnerEnabled;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns null into false, so a null flag behaves like not refreshing.
            boolean refreshing = safeUnbox(isRefreshing);
            if ((dirtyFlags & 0x5L) != 0) {
                // These high bits only steer later branches in this call. They are never written
                // back to mDirtyFlags.
                dirtyFlags |= refreshing ? 0x100L : 0x80L;
            }
            notRefreshing = !refreshing;
            if ((dirtyFlags & 0x7L) != 0) {
                if (notRefreshing) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Example: refreshing true gives enabled false and alpha 0.4, while false gives
                // enabled true and alpha 1.0.
                sortSpinnerEnabled = notRefreshing;
                // the sort spinner is dimmed while refreshing
                sortSpinnerAlpha = refreshing ? 0.4f : 1.0f;
            }
            else {
                sortSpinnerEnabled = false;
            }
        }
        else {
            sortSpinnerEnabled = false;
            notRefreshing = false;
        }

        // Starts as true so that a null list counts as having no content.
        boolean feedsNullOrEmpty = true;
        boolean feedsNull;
        if ((dirtyFlags & 0x6L) != 0) {
            feedsNull = feeds == null;
            if ((dirtyFlags & 0x406L) != 0) {
                dirtyFlags |= feedsNull ? 0x1000L : 0x800L;
            }
        }
        else {
            feedsNull = false;
        }
        // Bit 0x400 is set when not refreshing, so list nullness is worked out here even when only
        // the refreshing flag changed.
        if ((dirtyFlags & 0x400L) != 0) {
            feedsNull = feeds == null;
            if ((dirtyFlags & 0x406L) != 0) {
                dirtyFlags |= feedsNull ? 0x1000L : 0x800L;
            }
        }
        // isEmpty runs only when bit 0x800 (list not null) is set and feeds is non-null, so a null
        // list never reaches it.
        boolean feedsEmpty = (dirtyFlags & 0x800L) != 0 && feeds != null ? feeds.isEmpty() : false;
        int feedRecyclerViewVisibility;
        if ((dirtyFlags & 0x406L) != 0) {
            if (!feedsNull) {
                feedsNullOrEmpty = feedsEmpty;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= feedsNullOrEmpty ? 0x40L : 0x20L;
            }
            // Example: an empty or null list makes the recycler GONE, and a list with one post
            // makes it VISIBLE.
            feedRecyclerViewVisibility = (dirtyFlags & 0x6L) != 0 && feedsNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            feedRecyclerViewVisibility = View.VISIBLE;
            feedsNullOrEmpty = false;
        }

        // Example: not refreshing with null feeds leaves both texts VISIBLE, refreshing with null
        // feeds makes them GONE, and not refreshing with two posts also makes them GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the empty-state texts show only when not refreshing and there are no feeds
            if (!notRefreshing) {
                feedsNullOrEmpty = false;
            }
            dirtyFlags |= feedsNullOrEmpty ? 0x10L : 0x8L;
            if (!feedsNullOrEmpty) {
                noContentsVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The recycler's visibility and items change only when the list or a full invalidation
            // is dirty. bindItems receives feeds even when it is null.
            this.feedRecyclerView.setVisibility(feedRecyclerViewVisibility);
            BaseRecyclerViewAdapter.bindItems(this.feedRecyclerView, feeds);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.noContents.setVisibility(noContentsVisibility);
            this.noContentsDescription.setVisibility(noContentsVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setAlpha exists from API level 11, hence the version check.
            if (getBuildSdkInt() >= 11) {
                this.sortSpinner.setAlpha(sortSpinnerAlpha);
            }
            // This DataBindingUtil is the app's common.util class, not the androidx class used by
            // the base binding.
            DataBindingUtil.setViewEnabled(this.sortSpinner, sortSpinnerEnabled);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRefreshing
        flag 1 (0x2L): feeds
        flag 2 (0x4L): null
    flag mapping end*/
}
