/*
 * Binds a quick-menu layout to a list of item models and an open flag; the layout has one main
 * floating action button and six view stubs for sub-buttons. Each setter and each observable
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings then copies and clears
 * those bits, reads only list entries whose index is below the list size, and pushes the results
 * to the views. Each item's visible ObservableInt is registered, so its later changes come back
 * through onFieldChange as bits 0x1 to 0x20. Before a stub is inflated only its visibility is set;
 * once it is inflated, its child binding receives the item and open flag and is executed in the
 * same pass.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.data.fab.FabItemModel;

import java.util.ArrayList;

public class HomeFloatingActionButtonLayoutBindingImpl extends HomeFloatingActionButtonLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the stub ids and the fab_bg id to their slots in the array that mapBindings fills:
        // slots 2 to 7 become the six sub-button stubs and slot 8 the background container. The
        // root (slot 0) and the main button (slot 1) are not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_fab_1, 2);
        sViewsWithIds.put(R.id.sub_fab_2, 3);
        sViewsWithIds.put(R.id.sub_fab_3, 4);
        sViewsWithIds.put(R.id.sub_fab_4, 5);
        sViewsWithIds.put(R.id.sub_fab_5, 6);
        sViewsWithIds.put(R.id.sub_fab_6, 7);
        sViewsWithIds.put(R.id.fab_bg, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and collects 9 views into an array, which the private constructor
     * unpacks by slot index.
     */
    public HomeFloatingActionButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFloatingActionButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding can register, matching the localFieldId
        // values 0 to 5 handled in onFieldChange. Slots 1 to 8 are cast to fixed view types, so a
        // layout that puts another view type at one of these positions fails with
        // ClassCastException.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            );
        // Tags on the two expression-bound views are cleared once mapping is done, so setRootTag
        // below is what leaves a tag on the root.
        this.mainFab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking each stub proxy to this binding lets the proxy create a child binding when its
        // stub is inflated; executeBindings depends on isInflated and getBinding from these
        // proxies.
        this.subFab1.setContainingBinding(this);
        this.subFab2.setContainingBinding(this);
        this.subFab3.setContainingBinding(this);
        this.subFab4.setContainingBinding(this);
        this.subFab5.setContainingBinding(this);
        this.subFab6.setContainingBinding(this);
        setRootTag(root);
        // Requests a full first pass, so the views reflect the initial null list and null open
        // flag before any setter runs.
        invalidateAll();
    }

    /**
     * Assigns 0x100, the full-refresh bit, instead of OR-ing it in; each input check in
     * executeBindings includes 0x100, so the next pass recomputes every view, and the main button
     * tint is applied only when this bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own bits; any nonzero bit, even a single item's visibility
     * change, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong class for fabList or isOpen fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fabList == variableId) {
            setFabList((java.util.ArrayList<com.samsung.android.voc.common.data.fab.FabItemModel>) variable);
        }
        else if (BR.isOpen == variableId) {
            setIsOpen((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which makes the next pass recompute sizes, items and visibilities for all six
     * slots. notifyPropertyChanged informs property listeners first, then requestRebind schedules
     * that pass.
     */
    public void setFabList(@Nullable java.util.ArrayList<com.samsung.android.voc.common.data.fab.FabItemModel> FabList) {
        this.mFabList = FabList;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fabList);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80, which drives only the main button description and the isOpen value forwarded
     * to inflated children; a null value is later read as false.
     */
    public void setIsOpen(@Nullable Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isOpen);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: slot 0 is item 4, 1 is item 1, 2 is
     * item 0, 3 is item 3, 4 is item 2 and 5 is item 5. An unknown slot returns false and changes
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFabListGetInt4Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFabListGetInt1Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFabListGetInt0Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeFabListGetInt3Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeFabListGetInt2Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeFabListGetInt5Visible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for item 4's visibility. Only BR._all, the id an ObservableInt reports when
     * its value changes, sets the bit; any other id returns false.
     */
    private boolean onChangeFabListGetInt4Visible(androidx.databinding.ObservableInt FabListGetInt4Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for item 1, marking bit 0x2.
     */
    private boolean onChangeFabListGetInt1Visible(androidx.databinding.ObservableInt FabListGetInt1Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for item 0, marking bit 0x4.
     */
    private boolean onChangeFabListGetInt0Visible(androidx.databinding.ObservableInt FabListGetInt0Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for item 3, marking bit 0x8.
     */
    private boolean onChangeFabListGetInt3Visible(androidx.databinding.ObservableInt FabListGetInt3Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for item 2, marking bit 0x10.
     */
    private boolean onChangeFabListGetInt2Visible(androidx.databinding.ObservableInt FabListGetInt2Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for item 5, marking bit 0x20.
     */
    private boolean onChangeFabListGetInt5Visible(androidx.databinding.ObservableInt FabListGetInt5Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next pass. The local copy then gains extra bits above 0x100 that record
     * which branch each size test took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one list and one flag even
        // if a setter runs meanwhile.
        java.util.ArrayList<com.samsung.android.voc.common.data.fab.FabItemModel> fabList = mFabList;
        java.lang.Boolean isOpen = mIsOpen;
        int size = 0;
        boolean fabListSizeGt0 = false;
        boolean fabListSizeGt1 = false;
        boolean fabListSizeGt2 = false;
        boolean fabListSizeGt3 = false;
        boolean fabListSizeGt4 = false;
        boolean fabListSizeGt5 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOpen = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsOpenHomeCloseQuickMenuHomeOpenQuickMenu = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt0 = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt1 = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt2 = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt3 = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt4 = null;
        com.samsung.android.voc.common.data.fab.FabItemModel fabListGetInt5 = null;
        androidx.databinding.ObservableInt fabListGetInt0Visible = null;
        androidx.databinding.ObservableInt fabListGetInt1Visible = null;
        androidx.databinding.ObservableInt fabListGetInt2Visible = null;
        androidx.databinding.ObservableInt fabListGetInt3Visible = null;
        androidx.databinding.ObservableInt fabListGetInt4Visible = null;
        androidx.databinding.ObservableInt fabListGetInt5Visible = null;
        int fabListGetInt0VisibleGet = 0;
        int fabListGetInt1VisibleGet = 0;
        int fabListGetInt2VisibleGet = 0;
        int fabListGetInt3VisibleGet = 0;
        int fabListGetInt4VisibleGet = 0;
        int fabListGetInt5VisibleGet = 0;
        int subFab1Visibility = 0;
        int subFab2Visibility = 0;
        int subFab3Visibility = 0;
        int subFab4Visibility = 0;
        int subFab5Visibility = 0;
        int subFab6Visibility = 0;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab1Item = null;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab2Item = null;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab3Item = null;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab4Item = null;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab5Item = null;
        com.samsung.android.voc.common.data.fab.FabItemModel subFab6Item = null;

        // 0x17f covers every input except the open flag: the list (0x40), full refresh (0x100) and
        // the six visibility bits. A null list leaves size at 0, so every size test below is false
        // and every slot gets a null item and visibility 8.
        if ((dirtyFlags & 0x17fL) != 0) {
                if (fabList != null) {
                    // read fabList.size()
                    size = fabList.size();
                }
            // read fabList.size() > 1
            if ((dirtyFlags & 0x142L) != 0) {
                // Each size test runs only when a slot needs it: 0x140 for the item handed to the
                // child, and 0x142 also includes item 1's visibility bit. The result is stored as
                // a branch bit, 0x4000 or 0x2000 for the item path and 0x4000000 or 0x2000000 for
                // the visibility path, and those bits later gate fabList.get(1).
                fabListSizeGt1 = size > 1;
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if(fabListSizeGt1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // read fabList.size() > 2
            if ((dirtyFlags & 0x150L) != 0) {
                // Slot 3 uses the same scheme: bits 0x400 or 0x200 for the visibility path and
                // 0x400000000 or 0x200000000 for the item path.
                fabListSizeGt2 = size > 2;
                if ((dirtyFlags & 0x150L) != 0) {
                    if(fabListSizeGt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt2) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // read fabList.size() > 5
            if ((dirtyFlags & 0x160L) != 0) {
                // Slot 6 records 0x1000 or 0x800 for the visibility path and 0x40000 or 0x20000
                // for the item path.
                fabListSizeGt5 = size > 5;
                if ((dirtyFlags & 0x160L) != 0) {
                    if(fabListSizeGt5) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt5) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // read fabList.size() > 3
            if ((dirtyFlags & 0x148L) != 0) {
                // Slot 4 records 0x10000000 or 0x8000000 for the item path and 0x100000000 or
                // 0x80000000 for the visibility path.
                fabListSizeGt3 = size > 3;
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt3) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    if(fabListSizeGt3) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            // read fabList.size() > 0
            if ((dirtyFlags & 0x144L) != 0) {
                // Slot 1 records 0x10000 or 0x8000 for the visibility path and 0x1000000 or
                // 0x800000 for the item path.
                fabListSizeGt0 = size > 0;
                if ((dirtyFlags & 0x144L) != 0) {
                    if(fabListSizeGt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt0) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // read fabList.size() > 4
            if ((dirtyFlags & 0x141L) != 0) {
                // Slot 5 records 0x100000 or 0x80000 for the item path and 0x400000 or 0x200000
                // for the visibility path.
                fabListSizeGt4 = size > 4;
                if ((dirtyFlags & 0x140L) != 0) {
                    if(fabListSizeGt4) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if(fabListSizeGt4) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
        }
        // safeUnbox reads a null isOpen as false, so the description then uses the open-quick-menu
        // string.
        if ((dirtyFlags & 0x180L) != 0) {
            // read isOpen
            androidxDatabindingViewDataBindingSafeUnboxIsOpen = ViewDataBinding.safeUnbox(isOpen);
                if ((dirtyFlags & 0x180L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsOpen) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            // read isOpen ? @string/home_close_quick_menu : @string/home_open_quick_menu
            androidxDatabindingViewDataBindingSafeUnboxIsOpenHomeCloseQuickMenuHomeOpenQuickMenu = this.mainFab.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (R.string.home_close_quick_menu) : (R.string.home_open_quick_menu));
        }
        // get(2) runs only if a size test found size > 2, so it stays in range. For example, a
        // list of 3 passed to setFabList sets 0x400 and 0x400000000 here. The size > 3 test sets
        // only 0x80000000 and 0x8000000, so get(3) is skipped and slot 4 gets a null item and
        // visibility 8.
        if ((dirtyFlags & 0x400000400L) != 0) {
                if (fabList != null) {
                    // read fabList.get(2)
                    fabListGetInt2 = fabList.get(2);
                }
            // The visible field is read and observed only on the visibility path, because the item
            // path hands just the model itself to the child binding.
            if ((dirtyFlags & 0x400L) != 0) {
                if (fabListGetInt2 != null) {
                    // read fabList.get(2).visible
                    fabListGetInt2Visible = fabListGetInt2.visible;
                }
                // Ties item 2's visible ObservableInt to observable slot 4, so a later change
                // reaches onFieldChange and sets bit 0x10.
                updateRegistration(4, fabListGetInt2Visible);
                if (fabListGetInt2Visible != null) {
                    // read fabList.get(2).visible.get()
                    fabListGetInt2VisibleGet = fabListGetInt2Visible.get();
                }
            }
        }
        // Same guarded read for index 1: either 0x4000 (item path) or 0x4000000 (visibility path)
        // allows get(1), and the visible value is observed in slot 1.
        if ((dirtyFlags & 0x4004000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(1)
                    fabListGetInt1 = fabList.get(1);
                }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (fabListGetInt1 != null) {
                    // read fabList.get(1).visible
                    fabListGetInt1Visible = fabListGetInt1.visible;
                }
                updateRegistration(1, fabListGetInt1Visible);
                if (fabListGetInt1Visible != null) {
                    // read fabList.get(1).visible.get()
                    fabListGetInt1VisibleGet = fabListGetInt1Visible.get();
                }
            }
        }
        // Index 4 is read when 0x100000 or 0x400000 shows size > 4, and its visible value is
        // observed in slot 0.
        if ((dirtyFlags & 0x500000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(4)
                    fabListGetInt4 = fabList.get(4);
                }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (fabListGetInt4 != null) {
                    // read fabList.get(4).visible
                    fabListGetInt4Visible = fabListGetInt4.visible;
                }
                updateRegistration(0, fabListGetInt4Visible);
                if (fabListGetInt4Visible != null) {
                    // read fabList.get(4).visible.get()
                    fabListGetInt4VisibleGet = fabListGetInt4Visible.get();
                }
            }
        }
        // Index 3 is read when 0x10000000 or 0x100000000 shows size > 3, and its visible value is
        // observed in slot 3.
        if ((dirtyFlags & 0x110000000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(3)
                    fabListGetInt3 = fabList.get(3);
                }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (fabListGetInt3 != null) {
                    // read fabList.get(3).visible
                    fabListGetInt3Visible = fabListGetInt3.visible;
                }
                updateRegistration(3, fabListGetInt3Visible);
                if (fabListGetInt3Visible != null) {
                    // read fabList.get(3).visible.get()
                    fabListGetInt3VisibleGet = fabListGetInt3Visible.get();
                }
            }
        }
        // Index 5 is read when 0x40000 or 0x1000 shows size > 5, and its visible value is observed
        // in slot 5.
        if ((dirtyFlags & 0x41000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(5)
                    fabListGetInt5 = fabList.get(5);
                }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (fabListGetInt5 != null) {
                    // read fabList.get(5).visible
                    fabListGetInt5Visible = fabListGetInt5.visible;
                }
                updateRegistration(5, fabListGetInt5Visible);
                if (fabListGetInt5Visible != null) {
                    // read fabList.get(5).visible.get()
                    fabListGetInt5VisibleGet = fabListGetInt5Visible.get();
                }
            }
        }
        // Index 0 is read when 0x1000000 or 0x10000 shows the list is non-empty, and its visible
        // value is observed in slot 2.
        if ((dirtyFlags & 0x1010000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(0)
                    fabListGetInt0 = fabList.get(0);
                }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (fabListGetInt0 != null) {
                    // read fabList.get(0).visible
                    fabListGetInt0Visible = fabListGetInt0.visible;
                }
                updateRegistration(2, fabListGetInt0Visible);
                if (fabListGetInt0Visible != null) {
                    // read fabList.get(0).visible.get()
                    fabListGetInt0VisibleGet = fabListGetInt0Visible.get();
                }
            }
        }

        // With 2 or fewer entries, slot 3's stub gets the fixed value 8; otherwise it takes
        // whatever int item 2's visible holds.
        if ((dirtyFlags & 0x150L) != 0) {
            // read fabList.size() > 2 ? fabList.get(2).visible.get() : 8
            subFab3Visibility = ((fabListSizeGt2) ? (fabListGetInt2VisibleGet) : (8));
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // read fabList.size() > 5 ? fabList.get(5).visible.get() : 8
            subFab6Visibility = ((fabListSizeGt5) ? (fabListGetInt5VisibleGet) : (8));
        }
        // Slots past the end of the list receive a null item, so a list of 2 gives slots 3 to 6 a
        // null item.
        if ((dirtyFlags & 0x140L) != 0) {
            // read fabList.size() > n ? fabList.get(n) : null
            subFab1Item = ((fabListSizeGt0) ? (fabListGetInt0) : (null));
            subFab2Item = ((fabListSizeGt1) ? (fabListGetInt1) : (null));
            subFab3Item = ((fabListSizeGt2) ? (fabListGetInt2) : (null));
            subFab4Item = ((fabListSizeGt3) ? (fabListGetInt3) : (null));
            subFab5Item = ((fabListSizeGt4) ? (fabListGetInt4) : (null));
            subFab6Item = ((fabListSizeGt5) ? (fabListGetInt5) : (null));
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // read fabList.size() > 0 ? fabList.get(0).visible.get() : 8
            subFab1Visibility = ((fabListSizeGt0) ? (fabListGetInt0VisibleGet) : (8));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // read fabList.size() > 4 ? fabList.get(4).visible.get() : 8
            subFab5Visibility = ((fabListSizeGt4) ? (fabListGetInt4VisibleGet) : (8));
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // read fabList.size() > 1 ? fabList.get(1).visible.get() : 8
            subFab2Visibility = ((fabListSizeGt1) ? (fabListGetInt1VisibleGet) : (8));
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // read fabList.size() > 3 ? fabList.get(3).visible.get() : 8
            subFab4Visibility = ((fabListSizeGt3) ? (fabListGetInt3VisibleGet) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {
                // The tint is set only on a full refresh (0x100) and only on API 21 or newer,
                // where setImageTintList exists.
                ImageButton mainFab = this.mainFab;
                mainFab.setImageTintList(Converters.convertColorToColorStateList(getColorFromResource(mainFab, R.color.fab_bg)));
            }
        }
        // The description and the forwarded open flag change together on 0x180. Only stubs that
        // are already inflated receive isOpen, because an uninflated stub has no child binding
        // yet.
        if ((dirtyFlags & 0x180L) != 0) {
            HomeFloatingActionButton.setDescription(this.mainFab, androidxDatabindingViewDataBindingSafeUnboxIsOpenHomeCloseQuickMenuHomeOpenQuickMenu);
            if (subFab1.isInflated()) {
                subFab1.getBinding().setVariable(BR.isOpen, isOpen);
            }
            if (subFab2.isInflated()) {
                subFab2.getBinding().setVariable(BR.isOpen, isOpen);
            }
            if (subFab3.isInflated()) {
                subFab3.getBinding().setVariable(BR.isOpen, isOpen);
            }
            if (subFab4.isInflated()) {
                subFab4.getBinding().setVariable(BR.isOpen, isOpen);
            }
            if (subFab5.isInflated()) {
                subFab5.getBinding().setVariable(BR.isOpen, isOpen);
            }
            if (subFab6.isInflated()) {
                subFab6.getBinding().setVariable(BR.isOpen, isOpen);
            }
        }
        // Items go only to inflated children; when the list shrinks, a slot past the new end sends
        // null to its child.
        if ((dirtyFlags & 0x140L) != 0) {
            if (subFab1.isInflated()) {
                subFab1.getBinding().setVariable(BR.item, subFab1Item);
            }
            if (subFab2.isInflated()) {
                subFab2.getBinding().setVariable(BR.item, subFab2Item);
            }
            if (subFab3.isInflated()) {
                subFab3.getBinding().setVariable(BR.item, subFab3Item);
            }
            if (subFab4.isInflated()) {
                subFab4.getBinding().setVariable(BR.item, subFab4Item);
            }
            if (subFab5.isInflated()) {
                subFab5.getBinding().setVariable(BR.item, subFab5Item);
            }
            if (subFab6.isInflated()) {
                subFab6.getBinding().setVariable(BR.item, subFab6Item);
            }
        }
        // Visibility is set on the stub only before inflation; after inflation the slot's child
        // receives its item instead, and this value is no longer applied.
        if ((dirtyFlags & 0x144L) != 0) {
            if (!subFab1.isInflated()) {
                subFab1.getViewStub().setVisibility(subFab1Visibility);
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {
            if (!subFab2.isInflated()) {
                subFab2.getViewStub().setVisibility(subFab2Visibility);
            }
        }
        if ((dirtyFlags & 0x150L) != 0) {
            if (!subFab3.isInflated()) {
                subFab3.getViewStub().setVisibility(subFab3Visibility);
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {
            if (!subFab4.isInflated()) {
                subFab4.getViewStub().setVisibility(subFab4Visibility);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (!subFab5.isInflated()) {
                subFab5.getViewStub().setVisibility(subFab5Visibility);
            }
        }
        if ((dirtyFlags & 0x160L) != 0) {
            if (!subFab6.isInflated()) {
                subFab6.getViewStub().setVisibility(subFab6Visibility);
            }
        }
        // Children are flushed at the end of every pass, whatever bits were dirty, so the values
        // set on them above take effect in this same pass. getBinding is null until the stub is
        // inflated.
        if (subFab1.getBinding() != null) {
            executeBindingsOn(subFab1.getBinding());
        }
        if (subFab2.getBinding() != null) {
            executeBindingsOn(subFab2.getBinding());
        }
        if (subFab3.getBinding() != null) {
            executeBindingsOn(subFab3.getBinding());
        }
        if (subFab4.getBinding() != null) {
            executeBindingsOn(subFab4.getBinding());
        }
        if (subFab5.getBinding() != null) {
            executeBindingsOn(subFab5.getBinding());
        }
        if (subFab6.getBinding() != null) {
            executeBindingsOn(subFab6.getBinding());
        }
    }
}
