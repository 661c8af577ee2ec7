/*
 * Implements the contest header binding. mDirtyFlags is a bit mask guarded by the object's lock:
 * bit 1 records a new contest and bit 2 a full invalidation. setContest and invalidateAll set bits
 * and request a rebind. executeBindings takes and clears the mask, then writes the contest's
 * description into the description view as both text and content description.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

public class LayoutContestDetailHeaderBindingImpl extends LayoutContestDetailHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the header root and the
        // description, are not listed, and mapBindings fills them without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.post_order, 3);
    }

    public LayoutContestDetailHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LayoutContestDetailHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0], (Spinner) bindings[3]);
        this.mDirtyFlags = -1;
        this.description.setTag((Object) null);
        this.header.setTag((Object) null);
        setRootTag(view);
        // Leaves the flags at 2, so the first pass binds the description even if setContest is
        // never called. With no contest, that pass shows no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.contest != variableId) {
            return false;
        }
        setContest((Contest) value);
        return true;
    }

    @Override
    public void setContest(@Nullable Contest contest) {
        this.mContest = contest;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.contest);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock. A setContest that runs during binding
            // then sets a bit for the next pass instead of being wiped.
            this.mDirtyFlags = 0;
        }
        Contest contest = this.mContest;
        // Mask 3 covers both bits, so either a new contest or invalidateAll refreshes the
        // description. For example, flags 2 with no contest give null text, and flags 1 after
        // setContest use the contest's description.
        long contestDirty = dirtyFlags & 3;
        String descriptionText = null;
        if (contestDirty != 0 && contest != null) {
            descriptionText = contest.description;
        }
        if (contestDirty != 0) {
            // View.setContentDescription exists from API level 4, so older builds receive only the
            // text.
            if (getBuildSdkInt() >= 4) {
                this.description.setContentDescription(descriptionText);
            }
            TextViewBindingAdapter.setText(this.description, descriptionText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
