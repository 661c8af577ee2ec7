/*
 * Drives a floating button from two inputs, a list of sub-button models and an open flag. Each
 * setter stores its input, sets its own dirty bit and schedules a rebind. executeBindings then
 * takes and clears the mask, derives the visibility and item of each of six stubs from the list
 * size, and derives the background colour, the main button's description and tint, and the
 * sub-layout visibility from the open flag. Inflated stubs receive values through their child
 * bindings, uninflated stubs only get a visibility, and every inflated child is executed at the
 * end. Bits 0x1, 0x2 and 0x4 mean list changed, open state changed and full invalidation.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.home.model.SubFabModel;

import java.util.ArrayList;

public class HomeFloatingActionButtonLayoutBindingImpl extends HomeFloatingActionButtonLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root, main button and sub-button layout are not listed here; mapBindings finds them
        // through their binding tags, which the constructor later clears. Only the six stubs and
        // the inner fab layout need id entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_fab_1, 3);
        sViewsWithIds.put(R.id.sub_fab_2, 4);
        sViewsWithIds.put(R.id.sub_fab_3, 5);
        sViewsWithIds.put(R.id.sub_fab_4, 6);
        sViewsWithIds.put(R.id.sub_fab_5, 7);
        sViewsWithIds.put(R.id.sub_fab_6, 8);
        sViewsWithIds.put(R.id.fab_layout, 9);
    }

    public HomeFloatingActionButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root at 0, main button at 1, sub-button layout at 2, stubs at 3 to 8 and the
        // fab layout at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeFloatingActionButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (FloatingActionButton) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[8])
            , (ConstraintLayout) bindings[2]
            , null
            );
        this.fabBg.setTag(null);
        this.mainFab.setTag(null);
        // Each proxy needs this binding so that, when its stub inflates, it can create the child
        // binding that later receives values through getBinding().
        this.subFab1.setContainingBinding(this);
        this.subFab2.setContainingBinding(this);
        this.subFab3.setContainingBinding(this);
        this.subFab4.setContainingBinding(this);
        this.subFab5.setContainingBinding(this);
        this.subFab6.setContainingBinding(this);
        this.subFabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Every block in executeBindings tests a mask
                // that includes it (0x5 or 0x6), so this single bit recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 44 goes to setFabList and id 72 goes to setIsOpen; any other id returns false. A
        // value that is not an ArrayList or Boolean throws ClassCastException at these casts.
        if (44 == variableId) {
            setFabList((ArrayList<SubFabModel>) variable);
        }
        else if (72 == variableId) {
            setIsOpen((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFabList(@Nullable ArrayList<SubFabModel> FabList) {
        // The list is stored before bit 0x1 is set under the lock, so a pass that sees the bit
        // also reads this list. The reference is kept as is.
        this.mFabList = FabList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // requestRebind only schedules a pass, so setting both inputs in a row still leads to one
        // executeBindings run with bits 0x1 and 0x2 both set.
        super.requestRebind();
    }
    @Override
    public void setIsOpen(@Nullable Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            // Same order as setFabList: store the value, set bit 0x2, notify property 72, schedule
            // the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits ORed into this local copy below only record which ternary branch was taken;
        // they are never written back into mDirtyFlags.
        long dirtyFlags = 0;
        int fabListSize = 0;
        boolean fabListSizeInt = false;
        boolean fabListSizeInt1 = false;
        boolean fabListSizeInt2 = false;
        boolean fabListSizeInt3 = false;
        boolean fabListSizeInt4 = false;
        boolean fabListSizeInt5 = false;
        int subFab1Visibility = 0;
        int subFab2Visibility = 0;
        int subFab3Visibility = 0;
        int subFab4Visibility = 0;
        int subFab5Visibility = 0;
        int subFab6Visibility = 0;
        boolean isOpenUnboxed = false;
        int fabBgColor = 0;
        java.lang.String mainFabDescription = null;
        int subFabLayoutVisibility = 0;
        int mainFabTintColor = 0;
        SubFabModel fabListGet0 = null;
        SubFabModel fabListGet1 = null;
        SubFabModel fabListGet2 = null;
        SubFabModel fabListGet3 = null;
        SubFabModel fabListGet4 = null;
        SubFabModel fabListGet5 = null;
        SubFabModel subFab1Item = null;
        SubFabModel subFab2Item = null;
        SubFabModel subFab3Item = null;
        SubFabModel subFab4Item = null;
        SubFabModel subFab5Item = null;
        SubFabModel subFab6Item = null;

        // The mask is copied and zeroed in one locked step, so a setter that runs during the pass
        // sets a fresh bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once, after the snapshot, so the whole pass uses one consistent pair
        // of values.
        ArrayList<SubFabModel> fabList = mFabList;
        Boolean isOpen = mIsOpen;

        // The list block runs when the list changed or on full invalidation (0x5 = 0x1 | 0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // A null list keeps fabListSize at 0, so it behaves like an empty list: all six
                // stubs are INVISIBLE and all six items are null.
                if (fabList != null) {
                    // read fabList.size()
                    fabListSize = fabList.size();
                }

                // read fabList.size() > 1
                fabListSizeInt1 = (fabListSize) > (1);
                // read fabList.size() > 2
                fabListSizeInt2 = (fabListSize) > (2);
                // read fabList.size() > 5
                fabListSizeInt5 = (fabListSize) > (5);
                // read fabList.size() > 3
                fabListSizeInt3 = (fabListSize) > (3);
                // read fabList.size() > 0
                fabListSizeInt = (fabListSize) > (0);
                // read fabList.size() > 4
                fabListSizeInt4 = (fabListSize) > (4);
            // Each size test records its outcome as two local bits. On the true side here, 0x10 is
            // the bit that later allows fabList.get(1); the other bits are not tested again.
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Sizes of 3 and up set 0x10000000, which gates fabList.get(2).
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeInt2) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            // Only a list of six or more sets 0x4000, the gate for fabList.get(5); entries past
            // index 5 have no stub and are never read.
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeInt5) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            // 0x400000 gates fabList.get(3) and is set for sizes of four or more.
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeInt3) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x100000 gates fabList.get(0), so an empty or null list reads nothing. Example:
                // a list of 3 makes the > 0, > 1 and > 2 tests true and the > 3, > 4 and > 5 tests
                // false, so stubs 1 to 3 become VISIBLE and stubs 4 to 6 INVISIBLE.
                if(fabListSizeInt) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x40000 gates fabList.get(4) and is set for sizes of five or more. Short lists
                // give INVISIBLE rather than GONE, so missing sub-buttons keep their space in the
                // layout.
                if(fabListSizeInt4) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }
                // read fabList.size() > 1 ? View.VISIBLE : View.INVISIBLE
                subFab2Visibility = ((fabListSizeInt1) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fabList.size() > 2 ? View.VISIBLE : View.INVISIBLE
                subFab3Visibility = ((fabListSizeInt2) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fabList.size() > 5 ? View.VISIBLE : View.INVISIBLE
                subFab6Visibility = ((fabListSizeInt5) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fabList.size() > 3 ? View.VISIBLE : View.INVISIBLE
                subFab4Visibility = ((fabListSizeInt3) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fabList.size() > 0 ? View.VISIBLE : View.INVISIBLE
                subFab1Visibility = ((fabListSizeInt) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fabList.size() > 4 ? View.VISIBLE : View.INVISIBLE
                subFab5Visibility = ((fabListSizeInt4) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // The open-state block runs when isOpen changed or on full invalidation (0x6 = 0x2 | 0x4).
        // safeUnbox turns a null isOpen into false, so null is shown as closed.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(isOpen)
                isOpenUnboxed = ViewDataBinding.safeUnbox(isOpen);
            if((dirtyFlags & 0x6L) != 0) {
                // These branch bits record which colour and string resources were chosen; no later
                // test in this method reads them.
                if(isOpenUnboxed) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
                // read isOpen ? open background color : closed background color
                fabBgColor = (isOpenUnboxed) ? (getColorFromResource(fabBg, 2131100032)) : (getColorFromResource(fabBg, 2131100031));
                // read isOpen ? @string/home_close_quick_menu : @string/home_open_quick_menu
                mainFabDescription = (isOpenUnboxed) ? (mainFab.getResources().getString(R.string.home_close_quick_menu)) : (mainFab.getResources().getString(R.string.home_open_quick_menu));
                // read isOpen ? View.VISIBLE : View.INVISIBLE
                subFabLayoutVisibility = ((isOpenUnboxed) ? (View.VISIBLE) : (View.INVISIBLE));
                // read isOpen ? open icon tint : closed icon tint
                mainFabTintColor = (isOpenUnboxed) ? (getColorFromResource(mainFab, 2131100030)) : (getColorFromResource(mainFab, 2131100033));
        }
        // Each read runs only if its gate bit was set by the size tests above, so an index is
        // fetched only when the list is longer than that index. With 3 entries, get(3), get(4) and
        // get(5) are skipped and cannot throw. On a pass where only isOpen changed, no gate bit is
        // set and no entry is read.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(2)
                    fabListGet2 = fabList.get(2);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (fabList != null) {
                    // read fabList.get(1)
                    fabListGet1 = fabList.get(1);
                }
        }
        if ((dirtyFlags & 0x40000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(4)
                    fabListGet4 = fabList.get(4);
                }
        }
        if ((dirtyFlags & 0x400000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(3)
                    fabListGet3 = fabList.get(3);
                }
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(5)
                    fabListGet5 = fabList.get(5);
                }
        }
        if ((dirtyFlags & 0x100000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(0)
                    fabListGet0 = fabList.get(0);
                }
        }
        // Each stub gets its entry or null. When the list shrinks from 4 entries to 2, stubs 3 and
        // 4 receive null instead of their old entries.
        if ((dirtyFlags & 0x5L) != 0) {

                // read fabList.size() > 2 ? fabList.get(2) : null
                subFab3Item = (fabListSizeInt2) ? (fabListGet2) : (null);
                // read fabList.size() > 1 ? fabList.get(1) : null
                subFab2Item = (fabListSizeInt1) ? (fabListGet1) : (null);
                // read fabList.size() > 5 ? fabList.get(5) : null
                subFab6Item = (fabListSizeInt5) ? (fabListGet5) : (null);
                // read fabList.size() > 3 ? fabList.get(3) : null
                subFab4Item = (fabListSizeInt3) ? (fabListGet3) : (null);
                // read fabList.size() > 4 ? fabList.get(4) : null
                subFab5Item = (fabListSizeInt4) ? (fabListGet4) : (null);
                // read fabList.size() > 0 ? fabList.get(0) : null
                subFab1Item = (fabListSizeInt) ? (fabListGet0) : (null);
        }

        // Open-state values are written only here, so a pass caused only by a list change skips
        // the colour and string lookups.
        if ((dirtyFlags & 0x6L) != 0) {

            // The colour is converted to a drawable for the background, and the background accepts
            // clicks and focus only in the open state.
            ViewBindingAdapter.setBackground(this.fabBg, Converters.convertColorToDrawable(fabBgColor));
            this.fabBg.setClickable(isOpenUnboxed);
            this.fabBg.setFocusable(isOpenUnboxed);
            SubFabModel.setDescription(this.mainFab, mainFabDescription);
            // Inflated children receive the raw Boolean under id 72, null included; a stub that
            // has not inflated has no binding and is skipped.
            if (this.subFab1.isInflated()) {  this.subFab1.getBinding().setVariable(72, isOpen); }
            if (this.subFab2.isInflated()) {  this.subFab2.getBinding().setVariable(72, isOpen); }
            if (this.subFab3.isInflated()) {  this.subFab3.getBinding().setVariable(72, isOpen); }
            if (this.subFab4.isInflated()) {  this.subFab4.getBinding().setVariable(72, isOpen); }
            if (this.subFab5.isInflated()) {  this.subFab5.getBinding().setVariable(72, isOpen); }
            if (this.subFab6.isInflated()) {  this.subFab6.getBinding().setVariable(72, isOpen); }
            // The sub-button container is shown only while open, separately from each stub's own
            // visibility.
            this.subFabLayout.setVisibility(subFabLayoutVisibility);
            // setImageTintList exists only from API 21, so on older builds the main button keeps
            // its existing tint.
            if (getBuildSdkInt() >= 21) {
                this.mainFab.setImageTintList(Converters.convertColorToColorStateList(mainFabTintColor));
            }
        }
        // For each stub, exactly one of its two lines acts. An inflated stub gets its entry under
        // id 86 through its child binding, and an uninflated one only has the stub's visibility
        // set.
        if ((dirtyFlags & 0x5L) != 0) {

            if (this.subFab1.isInflated()) {  this.subFab1.getBinding().setVariable(86, subFab1Item); }
            if (!this.subFab1.isInflated()) { this.subFab1.getViewStub().setVisibility(subFab1Visibility); }

            if (this.subFab2.isInflated()) {  this.subFab2.getBinding().setVariable(86, subFab2Item); }
            if (!this.subFab2.isInflated()) { this.subFab2.getViewStub().setVisibility(subFab2Visibility); }

            if (this.subFab3.isInflated()) {  this.subFab3.getBinding().setVariable(86, subFab3Item); }
            if (!this.subFab3.isInflated()) { this.subFab3.getViewStub().setVisibility(subFab3Visibility); }

            if (this.subFab4.isInflated()) {  this.subFab4.getBinding().setVariable(86, subFab4Item); }
            if (!this.subFab4.isInflated()) { this.subFab4.getViewStub().setVisibility(subFab4Visibility); }

            if (this.subFab5.isInflated()) {  this.subFab5.getBinding().setVariable(86, subFab5Item); }
            if (!this.subFab5.isInflated()) { this.subFab5.getViewStub().setVisibility(subFab5Visibility); }

            if (this.subFab6.isInflated()) {  this.subFab6.getBinding().setVariable(86, subFab6Item); }
            if (!this.subFab6.isInflated()) { this.subFab6.getViewStub().setVisibility(subFab6Visibility); }
        }
        // Only inflated stubs have a child binding. Each one found is executed now, after this
        // binding has pushed isOpen and the item to it, so the child shows those values in the
        // same pass.
        ViewDataBinding subFab1BindingBinding = null;
        ViewDataBinding subFab2BindingBinding = null;
        ViewDataBinding subFab3BindingBinding = null;
        ViewDataBinding subFab4BindingBinding = null;
        ViewDataBinding subFab5BindingBinding = null;
        ViewDataBinding subFab6BindingBinding = null;
        if (subFab1.getBinding() != null) {
            subFab1BindingBinding = subFab1.getBinding();
        }
        if (subFab2.getBinding() != null) {
            subFab2BindingBinding = subFab2.getBinding();
        }
        if (subFab3.getBinding() != null) {
            subFab3BindingBinding = subFab3.getBinding();
        }
        if (subFab4.getBinding() != null) {
            subFab4BindingBinding = subFab4.getBinding();
        }
        if (subFab5.getBinding() != null) {
            subFab5BindingBinding = subFab5.getBinding();
        }
        if (subFab6.getBinding() != null) {
            subFab6BindingBinding = subFab6.getBinding();
        }

        // dispatch bindings into included views
        if (subFab1BindingBinding != null) {
            // executeBindingsOn runs the child's pending bindings inside this pass instead of on a
            // later frame of its own.
            executeBindingsOn(subFab1BindingBinding);
        }
        if (subFab2BindingBinding != null) {
            executeBindingsOn(subFab2BindingBinding);
        }
        if (subFab3BindingBinding != null) {
            executeBindingsOn(subFab3BindingBinding);
        }
        if (subFab4BindingBinding != null) {
            executeBindingsOn(subFab4BindingBinding);
        }
        if (subFab5BindingBinding != null) {
            executeBindingsOn(subFab5BindingBinding);
        }
        if (subFab6BindingBinding != null) {
            executeBindingsOn(subFab6BindingBinding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fabList
        flag 1 (0x2L): isOpen
        flag 2 (0x4L): null
    flag mapping end*/
}
