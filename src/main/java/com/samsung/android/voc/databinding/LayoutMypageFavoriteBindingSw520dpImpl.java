/*
 * Binds a card layout that holds four included item bindings and shows or hides them according to
 * how many ArticlePost entries the list holds. setList or setVariable stores the list, sets a
 * dirty bit and requests a rebind. executeBindings turns the list size into visibilities for a
 * content area, an alternate layout shown when the list is empty, and each of the four items, then
 * runs the four child bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the four includes, so the card and its items stay in step.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.List;

public class LayoutMypageFavoriteBindingSw520dpImpl extends LayoutMypageFavoriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 hosts four includes of the same item layout, placed in binding slots 3 to 6 and
        // typed as favorite1 to favorite4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"layout_mypage_favorite_item", "layout_mypage_favorite_item", "layout_mypage_favorite_item", "layout_mypage_favorite_item"},
                new int[]{3, 4, 5, 6},
                new int[]{2131558741, 2131558741, 2131558741, 2131558741});
        // Id-mapped views take slots 7 to 9; slots 0 to 2 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362960, 7);
        sViewsWithIds.put(2131364563, 8);
        sViewsWithIds.put(2131362816, 9);
    }

    private final LinearLayout mboundView2;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 track changes in favorite4, favorite2, favorite1 and favorite3;
     * 0x10 marks the list and 0x20 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutMypageFavoriteBindingSw520dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutMypageFavoriteBindingSw520dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, the four item bindings, matching local
        // field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[1]
                , (LayoutMypageFavoriteItemBinding) bindings[3]
                , (LayoutMypageFavoriteItemBinding) bindings[4]
                , (LayoutMypageFavoriteItemBinding) bindings[5]
                , (LayoutMypageFavoriteItemBinding) bindings[6]
                , (CardView) bindings[0]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (Button) bindings[8]
        );
        this.contents.setTag(null);
        this.favoriteLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation also invalidates each include, so a complete rebind reaches the
            // items as well as this card.
            mDirtyFlags = 0x20L;
        }
        favorite1.invalidateAll();
        favorite2.invalidateAll();
        favorite3.invalidateAll();
        favorite4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, so the card reports pending until all four items
        // have bound.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 99 is the only variable id accepted; any other id returns false.
        if (99 == variableId) {
            setList((List<ArticlePost>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setList(List<ArticlePost> List) {
        this.mList = List;
        synchronized (this) {
            // Bit 0x10 falls within the 0x30 mask that executeBindings tests.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so any LiveData they observe follows this card's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        favorite1.setLifecycleOwner(lifecycleOwner);
        favorite2.setLifecycleOwner(lifecycleOwner);
        favorite3.setLifecycleOwner(lifecycleOwner);
        favorite4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in item order: 0 is favorite4, 1 is favorite2, 2 is favorite1
        // and 3 is favorite3.
        switch (localFieldId) {
            case 0:
                return onChangeFavorite4((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 1:
                return onChangeFavorite2((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 2:
                return onChangeFavorite1((LayoutMypageFavoriteItemBinding) object, fieldId);
            case 3:
                return onChangeFavorite3((LayoutMypageFavoriteItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFavorite1(LayoutMypageFavoriteItemBinding Favorite1, int fieldId) {
        // 0 is the id for a change of the whole binding
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true tells the base binding to schedule a rebind; any other field id
                // is ignored.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavorite2(LayoutMypageFavoriteItemBinding Favorite2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavorite3(LayoutMypageFavoriteItemBinding Favorite3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavorite4(LayoutMypageFavoriteItemBinding Favorite4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass schedules
            // a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ArticlePost> list = mList;

        int contentsVisibility = 0;
        int mboundView2Visibility = 0;
        int favorite1Visibility = 0;
        int favorite2Visibility = 0;
        int favorite3Visibility = 0;
        int favorite4Visibility = 0;
        int listSizeCompare = 0;
        int listSize = 0;
        boolean listSizeEqual0 = false;
        boolean listSizeGreater1 = false;
        boolean listSizeGreater2 = false;
        boolean listSizeGreater0 = false;
        boolean listSizeGreater3 = false;

        // Runs when the list changed or on a full invalidation; a null list counts as size 0, so
        // the alternate layout shows and all four items turn INVISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {


            if (list != null) {
                listSize = list.size();
                listSizeCompare = list.size();
            }


            listSizeEqual0 = (listSize) == (0);
            listSizeGreater3 = (listSizeCompare) > (3);
            listSizeGreater1 = (listSizeCompare) > (1);
            listSizeGreater0 = (listSizeCompare) > (0);
            listSizeGreater2 = (listSizeCompare) > (2);
            if ((dirtyFlags & 0x30L) != 0) {
                if (listSizeEqual0) {
                    // These bits record the branch taken; the visibilities below are computed
                    // directly from the booleans.
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (listSizeGreater3) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (listSizeGreater1) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (listSizeGreater0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (listSizeGreater2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // the favorites are shown only when the list is not empty
            contentsVisibility = ((listSizeEqual0) ? (View.GONE) : (View.VISIBLE));
            // mboundView2 always takes the opposite of contents, so exactly one of the two is
            // VISIBLE and the other GONE.
            mboundView2Visibility = ((listSizeEqual0) ? (View.VISIBLE) : (View.GONE));
            // With 2 entries, items 1 and 2 are VISIBLE while items 3 and 4 are INVISIBLE and keep
            // their slots.
            favorite4Visibility = ((listSizeGreater3) ? (View.VISIBLE) : (View.INVISIBLE));
            favorite2Visibility = ((listSizeGreater1) ? (View.VISIBLE) : (View.INVISIBLE));
            favorite1Visibility = ((listSizeGreater0) ? (View.VISIBLE) : (View.INVISIBLE));
            favorite3Visibility = ((listSizeGreater2) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.contents.setVisibility(contentsVisibility);
            this.favorite1.getRoot().setVisibility(favorite1Visibility);
            this.favorite2.getRoot().setVisibility(favorite2Visibility);
            this.favorite3.getRoot().setVisibility(favorite3Visibility);
            this.favorite4.getRoot().setVisibility(favorite4Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        // Each include runs its own pending bindings after the card has set the item visibilities.
        executeBindingsOn(favorite1);
        executeBindingsOn(favorite2);
        executeBindingsOn(favorite3);
        executeBindingsOn(favorite4);
    }
}
