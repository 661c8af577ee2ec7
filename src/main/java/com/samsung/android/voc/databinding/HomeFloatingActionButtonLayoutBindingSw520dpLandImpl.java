/*
 * Drives a floating action button menu made of a main button, a background scrim and up to six
 * sub-buttons held in view stubs. Two inputs feed it: a list of SubFabModel entries and an open
 * flag, set through setFabList and setIsOpen or through setVariable by id. Each setter ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then snapshots the flags, derives
 * visibility, colors and per-button data, pushes them into the views or into the inflated
 * sub-button bindings, and last runs those child bindings. The list size decides how many
 * sub-buttons show, and the open flag decides colors, description and whether the sub-button
 * layout and scrim are active.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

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

public class HomeFloatingActionButtonLayoutBindingSw520dpLandImpl extends HomeFloatingActionButtonLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 3 to 9, which are the six stub slots and one more layout;
     * slots 0 to 2 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364274, 3);
        sViewsWithIds.put(2131364275, 4);
        sViewsWithIds.put(2131364276, 5);
        sViewsWithIds.put(2131364277, 6);
        sViewsWithIds.put(2131364278, 7);
        sViewsWithIds.put(2131364279, 8);
        sViewsWithIds.put(2131362785, 9);
    }

    /**
     * Bit 0x1 means the list changed, 0x2 means the open flag changed and 0x4 means a full
     * invalidation; starting at -1 leaves every bit set until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;



    public HomeFloatingActionButtonLayoutBindingSw520dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // Fills a 10-slot array from the view tree; the private constructor wraps the six ViewStub
        // slots in ViewStubProxy so their later inflation can be tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeFloatingActionButtonLayoutBindingSw520dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Links each stub proxy to this binding, so a sub-button binding created on inflation is
        // attached to it.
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
        synchronized (this) {
            // 0x4 is part of both the list mask 0x5 and the open mask 0x6, so a full invalidation
            // runs every section of executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 46 and 76 are the only variable ids accepted; any other id returns false so the caller
        // knows it was not taken.
        if (46 == variableId) {
            setFabList((ArrayList<SubFabModel>) variable);
        } else if (76 == variableId) {
            setIsOpen((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFabList(ArrayList<SubFabModel> FabList) {
        this.mFabList = FabList;
        synchronized (this) {
            // Only the list section of executeBindings (mask 0x5) reacts to this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setIsOpen(Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized (this) {
            // Only the open-state section of executeBindings (mask 0x6) reacts to this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<SubFabModel> FabList = mFabList;
        Boolean IsOpen = mIsOpen;

        boolean hasSubFab1 = false;
        boolean hasSubFab2 = false;
        boolean hasSubFab3 = false;
        boolean hasSubFab4 = false;
        boolean hasSubFab5 = false;
        boolean hasSubFab6 = false;
        int subFab1Visibility = 0;
        int subFab2Visibility = 0;
        int subFab3Visibility = 0;
        int subFab4Visibility = 0;
        int subFab5Visibility = 0;
        int subFab6Visibility = 0;
        boolean isOpen = false;
        int fabBgColor = 0;
        int mainFabColor = 0;
        int subFabLayoutVisibility = 0;
        String mainFabDescription = null;
        SubFabModel subFab1Data = null;
        SubFabModel subFab2Data = null;
        SubFabModel subFab3Data = null;
        SubFabModel subFab4Data = null;
        SubFabModel subFab5Data = null;
        SubFabModel subFab6Data = null;

        // Runs when the list changed or on a full invalidation; a null list counts as size 0, so
        // all six sub-buttons become INVISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            int fabListSize = 0;
            if (FabList != null) {
                fabListSize = FabList.size();
            }
            // sub fab N is shown only when the list holds at least N items
            hasSubFab1 = fabListSize > 0;
            hasSubFab2 = fabListSize > 1;
            hasSubFab3 = fabListSize > 2;
            hasSubFab4 = fabListSize > 3;
            hasSubFab5 = fabListSize > 4;
            hasSubFab6 = fabListSize > 5;
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab1) {
                    // The added bits record which branch was taken; 0x100000 here later allows
                    // list index 0 to be read.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab2) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab3) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab4) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab5) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSubFab6) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            // INVISIBLE rather than GONE keeps the space of a missing sub-button: with 3 entries,
            // buttons 1 to 3 are VISIBLE and 4 to 6 still hold their places.
            subFab1Visibility = hasSubFab1 ? View.VISIBLE : View.INVISIBLE;
            subFab2Visibility = hasSubFab2 ? View.VISIBLE : View.INVISIBLE;
            subFab3Visibility = hasSubFab3 ? View.VISIBLE : View.INVISIBLE;
            subFab4Visibility = hasSubFab4 ? View.VISIBLE : View.INVISIBLE;
            subFab5Visibility = hasSubFab5 ? View.VISIBLE : View.INVISIBLE;
            subFab6Visibility = hasSubFab6 ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag renders the menu closed.
            isOpen = ViewDataBinding.safeUnbox(IsOpen);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isOpen) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            // Picks one of two color resources by the open flag for the scrim; the main button
            // tint and the text passed to SubFabModel.setDescription switch the same way.
            fabBgColor = getColorFromResource(fabBg, isOpen ? 2131100049 : 2131100048);
            mainFabDescription = isOpen ? mainFab.getResources().getString(R.string.home_close_quick_menu)
                    : mainFab.getResources().getString(R.string.home_open_quick_menu);
            subFabLayoutVisibility = isOpen ? View.VISIBLE : View.INVISIBLE;
            mainFabColor = isOpen ? getColorFromResource(mainFab, 2131100047) : getColorFromResource(mainFab, 2131100050);
        }
        // Each index is read only when its gate bit was set by a true has-flag (0x100000, 0x10,
        // 0x10000000, 0x400000, 0x40000, 0x4000 for indexes 0 to 5), so a short list never
        // overruns: for size 2, indexes 0 and 1 are read and 2 to 5 are skipped.
        if (((dirtyFlags & 0x100000L) != 0) && (FabList != null)) {
            subFab1Data = FabList.get(0);
        }
        if (((dirtyFlags & 0x10L) != 0) && (FabList != null)) {
            subFab2Data = FabList.get(1);
        }
        if (((dirtyFlags & 0x10000000L) != 0) && (FabList != null)) {
            subFab3Data = FabList.get(2);
        }
        if (((dirtyFlags & 0x400000L) != 0) && (FabList != null)) {
            subFab4Data = FabList.get(3);
        }
        if (((dirtyFlags & 0x40000L) != 0) && (FabList != null)) {
            subFab5Data = FabList.get(4);
        }
        if (((dirtyFlags & 0x4000L) != 0) && (FabList != null)) {
            subFab6Data = FabList.get(5);
        }
        // Data is kept only for sub-buttons the list can fill; when the list did not change the
        // values are nulled, but they are pushed only inside the later 0x5 block, so they never
        // reach the views.
        if ((dirtyFlags & 0x5L) != 0) {
            subFab1Data = hasSubFab1 ? subFab1Data : null;
            subFab2Data = hasSubFab2 ? subFab2Data : null;
            subFab3Data = hasSubFab3 ? subFab3Data : null;
            subFab4Data = hasSubFab4 ? subFab4Data : null;
            subFab5Data = hasSubFab5 ? subFab5Data : null;
            subFab6Data = hasSubFab6 ? subFab6Data : null;
        } else {
            subFab1Data = null;
            subFab2Data = null;
            subFab3Data = null;
            subFab4Data = null;
            subFab5Data = null;
            subFab6Data = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.fabBg, Converters.convertColorToDrawable(fabBgColor));
            // The scrim takes clicks and focus only while the menu is open.
            this.fabBg.setClickable(isOpen);
            this.fabBg.setFocusable(isOpen);
            SubFabModel.setDescription(this.mainFab, mainFabDescription);
            // The open flag reaches only sub-buttons that are already inflated, through variable
            // 76 on their own bindings.
            if (this.subFab1.isInflated()) {
                this.subFab1.getBinding().setVariable(76, IsOpen);
            }
            if (this.subFab2.isInflated()) {
                this.subFab2.getBinding().setVariable(76, IsOpen);
            }
            if (this.subFab3.isInflated()) {
                this.subFab3.getBinding().setVariable(76, IsOpen);
            }
            if (this.subFab4.isInflated()) {
                this.subFab4.getBinding().setVariable(76, IsOpen);
            }
            if (this.subFab5.isInflated()) {
                this.subFab5.getBinding().setVariable(76, IsOpen);
            }
            if (this.subFab6.isInflated()) {
                this.subFab6.getBinding().setVariable(76, IsOpen);
            }
            this.subFabLayout.setVisibility(subFabLayoutVisibility);
            // setImageTintList exists from API 21, so older platforms keep the default tint.
            if (getBuildSdkInt() >= 21) {
                this.mainFab.setImageTintList(Converters.convertColorToColorStateList(mainFabColor));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (this.subFab1.isInflated()) {
                // An inflated sub-button receives its SubFabModel through variable 91; a stub not
                // yet inflated gets the computed visibility instead, and on a ViewStub both
                // VISIBLE and INVISIBLE trigger inflation.
                this.subFab1.getBinding().setVariable(91, subFab1Data);
            }
            if (!this.subFab1.isInflated()) {
                this.subFab1.getViewStub().setVisibility(subFab1Visibility);
            }
            if (this.subFab2.isInflated()) {
                this.subFab2.getBinding().setVariable(91, subFab2Data);
            }
            if (!this.subFab2.isInflated()) {
                this.subFab2.getViewStub().setVisibility(subFab2Visibility);
            }
            if (this.subFab3.isInflated()) {
                this.subFab3.getBinding().setVariable(91, subFab3Data);
            }
            if (!this.subFab3.isInflated()) {
                this.subFab3.getViewStub().setVisibility(subFab3Visibility);
            }
            if (this.subFab4.isInflated()) {
                this.subFab4.getBinding().setVariable(91, subFab4Data);
            }
            if (!this.subFab4.isInflated()) {
                this.subFab4.getViewStub().setVisibility(subFab4Visibility);
            }
            if (this.subFab5.isInflated()) {
                this.subFab5.getBinding().setVariable(91, subFab5Data);
            }
            if (!this.subFab5.isInflated()) {
                this.subFab5.getViewStub().setVisibility(subFab5Visibility);
            }
            if (this.subFab6.isInflated()) {
                this.subFab6.getBinding().setVariable(91, subFab6Data);
            }
            if (!this.subFab6.isInflated()) {
                this.subFab6.getViewStub().setVisibility(subFab6Visibility);
            }
        }
        // Child bindings run after the parent has pushed its values, so each sub-button renders
        // the data set in this pass; stubs that were never inflated have no binding and are
        // skipped.
        if(this.subFab1.getBinding() != null) {
            executeBindingsOn(this.subFab1.getBinding());
        }
        if(this.subFab2.getBinding() != null) {
            executeBindingsOn(this.subFab2.getBinding());
        }
        if(this.subFab3.getBinding() != null) {
            executeBindingsOn(this.subFab3.getBinding());
        }
        if(this.subFab4.getBinding() != null) {
            executeBindingsOn(this.subFab4.getBinding());
        }
        if(this.subFab5.getBinding() != null) {
            executeBindingsOn(this.subFab5.getBinding());
        }
        if(this.subFab6.getBinding() != null) {
            executeBindingsOn(this.subFab6.getBinding());
        }
    }
}
