/*
 * Binds a favorites card for wide landscape screens, where up to four included item layouts show
 * the first entries of a list of article posts and an empty-state container takes over when the
 * list has none. setList stores the list and sets a dirty bit, invalidateAll sets another, and
 * executeBindings uses either bit to recompute item visibility from the list size. Changes in the
 * four included bindings come through onFieldChange and set their own bits, and lifecycle owner,
 * invalidation, pending checks and execution are all passed down to the four children.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.List;

public class LayoutMypageFavoriteBindingSw600dpLandImpl extends LayoutMypageFavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: root 0, containers 1 to 3, the four included items 4 to 7, and the three
        // id views 8 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // All four includes sit inside slot 2, use the same item layout resource, and land in
        // slots 4 to 7.
        sIncludes.setIncludes(2, 
            new String[] {"layout_mypage_favorite_item", "layout_mypage_favorite_item", "layout_mypage_favorite_item", "layout_mypage_favorite_item"},
            new int[] {4, 5, 6, 7},
            new int[] {2131493298, 2131493298, 2131493298, 2131493298});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297664, 8);
        sViewsWithIds.put(2131299598, 9);
        sViewsWithIds.put(2131297663, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout containerOne;
    @NonNull
    private final LinearLayout containerTwo;
    @NonNull
    private final LinearLayout containerThree;

    public LayoutMypageFavoriteBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutMypageFavoriteBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per included item, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (LayoutMypageFavoriteItemBinding) bindings[4]
            , (LayoutMypageFavoriteItemBinding) bindings[5]
            , (LayoutMypageFavoriteItemBinding) bindings[6]
            , (LayoutMypageFavoriteItemBinding) bindings[7]
            , (CardView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerOne = (ConstraintLayout) bindings[1];
        this.containerOne.setTag(null);
        this.containerTwo = (LinearLayout) bindings[2];
        this.containerTwo.setTag(null);
        this.containerThree = (LinearLayout) bindings[3];
        this.containerThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means full invalidation; executeBindings tests 0x30, so either this bit
                // or the list bit 0x10 triggers a visibility pass.
                mDirtyFlags = 0x20L;
        }
        // Children hold their own dirty flags, so each is invalidated separately.
        favorite1.invalidateAll();
        favorite2.invalidateAll();
        favorite3.invalidateAll();
        favorite4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of the four children has unflushed changes.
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
        if (favorite3.hasPendingBindings()) {
            return true;
        }
        if (favorite4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is routed to setList; any other id returns false.
        if (49 == variableId) {
            setList((List<ArticlePost>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setList(@Nullable List<ArticlePost> list) {
        // The reference is kept as passed and its size is read at bind time, so changes made to
        // the list after this call show only when the next rebind runs.
        this.mList = list;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is handed to each included item binding as well, so they share the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        favorite1.setLifecycleOwner(lifecycleOwner);
        favorite2.setLifecycleOwner(lifecycleOwner);
        favorite3.setLifecycleOwner(lifecycleOwner);
        favorite4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids are not in item order: 0 is favorite4, 1 favorite2, 2 favorite1, 3 favorite3,
        // each with its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFavorite4((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 1 :
                return onChangeFavorite2((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 2 :
                return onChangeFavorite1((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 3 :
                return onChangeFavorite3((LayoutMypageFavoriteItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavorite4(LayoutMypageFavoriteItemBinding favorite4, int fieldId) {
        // Only fieldId 0 marks favorite4 dirty, with bit 0x1, and returns true; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite2(LayoutMypageFavoriteItemBinding favorite2, int fieldId) {
        // Same pattern with bit 0x2 for favorite2; favorite1 uses 0x4 and favorite3 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite1(LayoutMypageFavoriteItemBinding favorite1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite3(LayoutMypageFavoriteItemBinding favorite3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock so changes arriving during the bind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ArticlePost> list = mList;
        // Size stays 0 for a null list, so null and empty lists both show the empty state.
        int listSize = 0;
        int favorite1Visibility = 0;
        int favorite2Visibility = 0;
        int favorite3Visibility = 0;
        int favorite4Visibility = 0;
        int favoritesVisibility = 0;
        int emptyVisibility = 0;

        // Visibility is recomputed only for the list or full-invalidate bits; a child-only change
        // skips both this block and the setVisibility calls below.
        if ((dirtyFlags & 0x30L) != 0) {
                if (list != null) {
                    listSize = list.size();
                }

                boolean listIsEmpty = listSize == 0;
                boolean listSizeGreaterThan3 = listSize > 3;
                boolean listSizeGreaterThan1 = listSize > 1;
                boolean listSizeGreaterThan0 = listSize > 0;
                boolean listSizeGreaterThan2 = listSize > 2;
            // Each block records which side of one size test was taken by setting one of two bits
            // in the local flag copy.
            if((dirtyFlags & 0x30L) != 0) {
                if(listIsEmpty) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGreaterThan3) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGreaterThan1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGreaterThan0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(listSizeGreaterThan2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For a list of 2: favorites container visible, empty container gone, favorite1
                // and favorite2 visible, favorite3 and favorite4 invisible.
                favoritesVisibility = listIsEmpty ? View.GONE : View.VISIBLE;
                emptyVisibility = listIsEmpty ? View.VISIBLE : View.GONE;
                // Unused slots are INVISIBLE rather than GONE, so they keep their space and the
                // shown items stay in their positions.
                favorite4Visibility = listSizeGreaterThan3 ? View.VISIBLE : View.INVISIBLE;
                favorite2Visibility = listSizeGreaterThan1 ? View.VISIBLE : View.INVISIBLE;
                favorite1Visibility = listSizeGreaterThan0 ? View.VISIBLE : View.INVISIBLE;
                favorite3Visibility = listSizeGreaterThan2 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.favorite1.getRoot().setVisibility(favorite1Visibility);
            this.favorite2.getRoot().setVisibility(favorite2Visibility);
            this.favorite3.getRoot().setVisibility(favorite3Visibility);
            this.favorite4.getRoot().setVisibility(favorite4Visibility);
            // containerOne shows the favorites and containerThree the empty state; containerTwo is
            // left as it is.
            this.containerOne.setVisibility(favoritesVisibility);
            this.containerThree.setVisibility(emptyVisibility);
        }
        // Children are executed on every pass, whatever this binding's flags, so their own pending
        // changes are flushed too.
        executeBindingsOn(favorite1);
        executeBindingsOn(favorite2);
        executeBindingsOn(favorite3);
        executeBindingsOn(favorite4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
