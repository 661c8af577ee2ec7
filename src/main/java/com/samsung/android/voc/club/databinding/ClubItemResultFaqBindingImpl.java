/*
 * Binds one FAQ search result row. The whole row gets the click listener and the title view gets
 * the item's title. mDirtyFlags uses bit 1 for a new listener, bit 2 for a new item and bit 4 for
 * invalidate all. The two setters each set their own bit and request a rebind. executeBindings
 * clears all bits under the lock and then writes only the views whose inputs changed.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqVO;

public class ClubItemResultFaqBindingImpl extends ClubItemResultFaqBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll sets the value to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ClubItemResultFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the two views of the layout: slot 0 is the row and slot 1 is the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClubItemResultFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.tvClubResultTitle.setTag((Object)null);
        this.setRootTag(root);
        // Forces the first pass so the listener and title are written even if neither setter is
        // called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is contained in both masks 5 and 6 used by executeBindings, so a full
            // invalidate rewrites the listener and the title.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Recognises BR.itemClickedListener and BR.faqVo and returns false for any other id; a value
     * of the wrong type throws at its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.itemClickedListener == variableId) {
            this.setItemClickedListener((OnClickListener)variable);
        } else if (BR.faqVo == variableId) {
            this.setFaqVo((SearchFaqVO)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItemClickedListener(@Nullable OnClickListener ItemClickedListener) {
        this.mItemClickedListener = ItemClickedListener;
        synchronized(this) {
            // OR keeps the item bit and the invalidate bit that may already be pending.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.itemClickedListener);
        super.requestRebind();
    }

    public void setFaqVo(@Nullable SearchFaqVO FaqVo) {
        this.mFaqVo = FaqVo;
        synchronized(this) {
            // Sets only bit 2, so the next pass updates the title without resetting the listener.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.faqVo);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together means a setter that runs during this pass sets fresh bits
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener itemClickedListener = this.mItemClickedListener;
        SearchFaqVO faqVo = this.mFaqVo;
        String faqVoTitle = null;
        // 5 is listener bit 1 plus invalidate bit 4, and 6 is item bit 2 plus invalidate bit 4.
        // After only setFaqVo the flags are 2. Then 2 & 5 = 0, so the listener is left alone, and
        // 2 & 6 = 2, so the title is rewritten.
        long listenerDirtyFlags = dirtyFlags & 5L;
        long dirtyFlagsTemp = dirtyFlags & 6L;
        // A null item leaves faqVoTitle null, which clears the title text.
        if (dirtyFlagsTemp != 0L && faqVo != null) {
            faqVoTitle = faqVo.getTitle();
        }

        if (listenerDirtyFlags != 0L) {
            // A null listener is passed through as well and replaces any listener set earlier.
            this.mboundView0.setOnClickListener(itemClickedListener);
        }

        if (dirtyFlagsTemp != 0L) {
            TextViewBindingAdapter.setText(this.tvClubResultTitle, faqVoTitle);
        }

    }
}
