/*
 * Binds a list of ArticlePost items to a favorites card that shows up to two included item
 * layouts, choosing which views are visible from the list's size. setList or invalidateAll records
 * a dirty bit and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock, derives every visibility from the size, and runs each included item binding's own
 * pending work. A null or empty list shows the view at index 2 and hides the contents view; one
 * item shows only the first slot, and two or more show both. Change notices from the included
 * bindings set separate low bits that never enter the visibility pass.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Holds only the binding plumbing for the favorites card; the list field and view fields live in
 * the LayoutMypageFavoriteBinding superclass.
 */
public class LayoutMypageFavoriteBindingImpl extends LayoutMypageFavoriteBinding {

    /**
     * Tells mapBindings that the view at index 1 hosts two includes of the item layout, to be
     * stored at indexes 3 and 4 of the eight-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_mypage_favorite_item", "layout_mypage_favorite_item"},
            new int[] {3, 4},
            new int[] {R.layout.layout_mypage_favorite_item, R.layout.layout_mypage_favorite_item});
        // Views that have ids but no expressions, keyed by resource id to array indexes 5, 6 and 7
        // so they still reach the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362932, 5);
        sViewsWithIds.put(2131364549, 6);
        sViewsWithIds.put(2131362787, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMypageFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of eight slots, indexes 0 to 7, which
        // the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMypageFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field slots, matching the four cases in onFieldChange; the
        // two null arguments fill item parameters that have no view in this layout.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) bindings[3]
            , (com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) bindings[4]
            , null
            , null
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.contents.setTag(null);
        this.favoriteLayout.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting dirty value with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending item bits; 0x20 alone is enough
                // to enter the visibility pass, whose mask is 0x30.
                mDirtyFlags = 0x20L;
        }
        // The included item bindings keep their own dirty state, so each one must be invalidated
        // separately.
        favorite1.invalidateAll();
        favorite2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits first, then each included binding, returning true at the
        // first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (favorite1.hasPendingBindings()) {
            return true;
        }
        if (favorite2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 94 is the only variable this binding accepts; any other id returns false so the
        // caller knows it was not applied.
        if (94 == variableId) {
            setList((java.util.List<com.samsung.android.voc.newsandtips.vo.ArticlePost>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setList(@Nullable java.util.List<com.samsung.android.voc.newsandtips.vo.ArticlePost> List) {
        // Bit 0x10 marks the list as changed; it is one of the two bits executeBindings tests with
        // mask 0x30.
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners under the same id 94 that setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included bindings observe with the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        favorite1.setLifecycleOwner(lifecycleOwner);
        favorite2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local field slot to a handler that records its own bit: slot 0 sets 0x1, 1
        // sets 0x2, 2 sets 0x4, 3 sets 0x8; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFavorite4((com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) object, fieldId);
            case 1 :
                return onChangeFavorite2((com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) object, fieldId);
            case 2 :
                return onChangeFavorite1((com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) object, fieldId);
            case 3 :
                return onChangeFavorite3((com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavorite4(com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding Favorite4, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) records the bit and reports true; any other
            // field id is ignored.
            case com.samsung.android.voc.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFavorite2(com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding Favorite2, int fieldId) {
        switch (fieldId) {
            case com.samsung.android.voc.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFavorite1(com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding Favorite1, int fieldId) {
        switch (fieldId) {
            case com.samsung.android.voc.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFavorite3(com.samsung.android.voc.databinding.LayoutMypageFavoriteItemBinding Favorite3, int fieldId) {
        switch (fieldId) {
            case com.samsung.android.voc.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.voc.newsandtips.vo.ArticlePost> list = mList;
        int listSize = 0;
        boolean listSizeEqualsZero = false;
        boolean listSizeGtOne = false;
        boolean listSizeGtZero = false;
        int contentsVisibility = 0;
        int emptyVisibility = 0;
        int favorite1Visibility = 0;
        int favorite2Visibility = 0;

        // Size-based work runs only when the list was set (0x10) or everything was invalidated
        // (0x20); item bits 0x1 to 0x8 alone skip it.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null list keeps listSize at 0, so it gets the empty-state visibilities.
            if (list != null) {
                // read list.size()
                listSize = list.size();
            }

            // read list.size() == 0
            listSizeEqualsZero = (listSize) == (0);
            // read list.size() > 1
            listSizeGtOne = (listSize) > (1);
            // read list.size() > 0
            listSizeGtZero = (listSize) > (0);
            // record which branch of each conditional was taken
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeEqualsZero) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGtOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGtZero) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read list.size() == 0 ? View.GONE : View.VISIBLE
            contentsVisibility = ((listSizeEqualsZero) ? (View.GONE) : (View.VISIBLE));
            // read list.size() == 0 ? View.VISIBLE : View.GONE
            emptyVisibility = ((listSizeEqualsZero) ? (View.VISIBLE) : (View.GONE));
            // read list.size() > 0 ? View.VISIBLE : View.INVISIBLE
            favorite1Visibility = ((listSizeGtZero) ? (View.VISIBLE) : (View.INVISIBLE));
            // read list.size() > 1 ? View.VISIBLE : View.INVISIBLE
            favorite2Visibility = ((listSizeGtOne) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example: one item gives contents VISIBLE, the index 2 view GONE, the first slot VISIBLE
        // and the second INVISIBLE, so the second slot keeps its space; an empty list flips
        // contents to GONE and the index 2 view to VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {

            this.contents.setVisibility(contentsVisibility);
            this.favorite1.getRoot().setVisibility(favorite1Visibility);
            this.favorite2.getRoot().setVisibility(favorite2Visibility);
            this.mboundView2.setVisibility(emptyVisibility);
        }
        // Each included binding runs its own pending bindings on every pass, whether or not the
        // visibility block ran.
        executeBindingsOn(favorite1);
        executeBindingsOn(favorite2);
    }
}
