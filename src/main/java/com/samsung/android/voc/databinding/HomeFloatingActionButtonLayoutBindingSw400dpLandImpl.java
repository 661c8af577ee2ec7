/*
 * Binds a floating menu with one main button and six sub-buttons to two variables: a list of
 * sub-button models and an open flag. Each setter stores its value, sets a dirty bit and asks for
 * a rebind. executeBindings then reads and clears those bits and updates only the views that
 * depend on what changed. The open flag sets the backdrop colour, its clickability, the main
 * button's tint and label, and whether the sub-button rows are shown. The list size decides which
 * of the six stub-backed sub-buttons are visible. Each sub-button that has already been inflated
 * gets its own list item and the open flag, and is then bound in the same pass.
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

public class HomeFloatingActionButtonLayoutBindingSw400dpLandImpl extends HomeFloatingActionButtonLayoutBinding  {

    /**
     * Always null, because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each key to its slot in the bindings array, so mapBindings can place the six view stubs
     * in slots 3–6, 8 and 9 and a layout in slot 10. Slots 0, 1, 2 and 7 are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364264, 3);
        sViewsWithIds.put(2131364265, 4);
        sViewsWithIds.put(2131364266, 5);
        sViewsWithIds.put(2131364267, 6);
        sViewsWithIds.put(2131364268, 8);
        sViewsWithIds.put(2131364269, 9);
        sViewsWithIds.put(2131362761, 10);
    }

    /**
     * Walks the view tree once into an 11-slot array, then passes that array to the private
     * constructor.
     */
    public HomeFloatingActionButtonLayoutBindingSw400dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type and wraps each stub in a ViewStubProxy so it can be
     * inflated later. It then clears the view tags that mapBindings relied on and marks every
     * binding dirty.
     */
    private HomeFloatingActionButtonLayoutBindingSw400dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[10]
            , (FloatingActionButton) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[9])
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            );
        this.fabBg.setTag(null);
        this.mainFab.setTag(null);
        // Registers this binding as the parent of each stub, so a stub's binding can attach to
        // this one when the stub is inflated.
        subFab1.setContainingBinding(this);
        subFab2.setContainingBinding(this);
        subFab3.setContainingBinding(this);
        subFab4.setContainingBinding(this);
        subFab5.setContainingBinding(this);
        subFab6.setContainingBinding(this);
        this.subFabLayout.setTag(null);
        this.subFabLayout2.setTag(null);
        setRootTag(root);
        // Without this call no first pass would run, and views would keep their layout defaults
        // until a setter is called.
        invalidateAll();
    }

    /**
     * Bit 0x4 means "everything": executeBindings tests for it together with 0x1 (list) in the
     * mask 0x5 and with 0x2 (open flag) in the mask 0x6. Assigning rather than OR-ing replaces the
     * initial all-ones value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, meaning a scheduled pass has not yet consumed the
     * pending changes.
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
     * Variable 44 goes to the list setter and 72 to the open flag. Any other id returns false so
     * the caller knows it was not handled. A value of the wrong type throws ClassCastException
     * from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setFabList((java.util.ArrayList<com.samsung.android.voc.home.model.SubFabModel>) variable);
        }
        else if (72 == variableId) {
            setIsOpen((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the pass triggered by the bit always
     * reads the new list.
     */
    @Override
    public void setFabList(@Nullable java.util.ArrayList<com.samsung.android.voc.home.model.SubFabModel> FabList) {
        this.mFabList = FabList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, so only the open-flag views and each inflated sub-button's open variable are
     * refreshed.
     */
    @Override
    public void setIsOpen(@Nullable java.lang.Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the dirty bits under the lock, so a setter that runs during this pass
     * marks the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<SubFabModel> fabList = mFabList;
        java.lang.Boolean isOpen = mIsOpen;
        int fabListSize = 0;
        boolean isFabListSizeGt0 = false;
        boolean isFabListSizeGt1 = false;
        boolean isFabListSizeGt2 = false;
        boolean isFabListSizeGt3 = false;
        boolean isFabListSizeGt4 = false;
        boolean isFabListSizeGt5 = false;
        int subFab1Visibility = 0;
        int subFab2Visibility = 0;
        int subFab3Visibility = 0;
        int subFab4Visibility = 0;
        int subFab5Visibility = 0;
        int subFab6Visibility = 0;
        SubFabModel fabList0 = null;
        SubFabModel fabList1 = null;
        SubFabModel fabList2 = null;
        SubFabModel fabList3 = null;
        SubFabModel fabList4 = null;
        SubFabModel fabList5 = null;
        int fabBgColor = 0;
        java.lang.String mainFabDescription = null;
        int subFabLayoutVisibility = 0;
        int mainFabTint = 0;
        boolean isOpenBoolean = false;
        // Runs when the list changed or on a full rebind. A null list counts as size 0, so all six
        // sub-buttons are hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fabList != null) {
                    // read fabList.size()
                    fabListSize = fabList.size();
                }

                isFabListSizeGt0 = fabListSize > 0;
                isFabListSizeGt1 = fabListSize > 1;
                isFabListSizeGt2 = fabListSize > 2;
                isFabListSizeGt3 = fabListSize > 3;
                isFabListSizeGt4 = fabListSize > 4;
                isFabListSizeGt5 = fabListSize > 5;

                // Each size test sets one bit for the true branch and one for the false branch.
                // The true-branch bits 0x40, 0x10, 0x10000000, 0x400000, 0x40000 and 0x4000 later
                // allow fabList.get(0) through get(5). This keeps every get index below the size.
                if(isFabListSizeGt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                if(isFabListSizeGt2) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000000L;
                }
                if(isFabListSizeGt5) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
                if(isFabListSizeGt3) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                }
                if(isFabListSizeGt0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                if(isFabListSizeGt4) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }

                // read fabList.size() > n ? View.VISIBLE : View.INVISIBLE
                subFab2Visibility = isFabListSizeGt1 ? View.VISIBLE : View.INVISIBLE;
                subFab3Visibility = isFabListSizeGt2 ? View.VISIBLE : View.INVISIBLE;
                subFab6Visibility = isFabListSizeGt5 ? View.VISIBLE : View.INVISIBLE;
                subFab4Visibility = isFabListSizeGt3 ? View.VISIBLE : View.INVISIBLE;
                subFab1Visibility = isFabListSizeGt0 ? View.VISIBLE : View.INVISIBLE;
                subFab5Visibility = isFabListSizeGt4 ? View.VISIBLE : View.INVISIBLE;
        }
        // Runs when the open flag changed or on a full rebind. safeUnbox turns a null Boolean into
        // false, so a null flag shows the closed state.
        if ((dirtyFlags & 0x6L) != 0) {

                // read isOpen
                isOpenBoolean = ViewDataBinding.safeUnbox(isOpen);
                if(isOpenBoolean) {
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

                // Picks one of two colour resources from the open state. The main button's tint
                // and its spoken label below switch the same way.
                fabBgColor = getColorFromResource(fabBg, isOpenBoolean ? 2131100032 : 2131100031);
                // read isOpen ? R.string.home_close_quick_menu : R.string.home_open_quick_menu
                mainFabDescription = mainFab.getResources().getString(isOpenBoolean ? R.string.home_close_quick_menu : R.string.home_open_quick_menu);
                // read isOpen ? View.VISIBLE : View.INVISIBLE
                subFabLayoutVisibility = isOpenBoolean ? View.VISIBLE : View.INVISIBLE;
                mainFabTint = getColorFromResource(mainFab, isOpenBoolean ? 2131100030 : 2131100033);
        }

        // Each get runs only if its branch bit was set by the size checks above. With 3 items,
        // get(0), get(1) and get(2) run, and fabList3, fabList4 and fabList5 stay null.
        if ((dirtyFlags & 0x10000000L) != 0 && fabList != null) {
            fabList2 = fabList.get(2);
        }
        if ((dirtyFlags & 0x10L) != 0 && fabList != null) {
            fabList1 = fabList.get(1);
        }
        if ((dirtyFlags & 0x40000L) != 0 && fabList != null) {
            fabList4 = fabList.get(4);
        }
        if ((dirtyFlags & 0x400000L) != 0 && fabList != null) {
            fabList3 = fabList.get(3);
        }
        if ((dirtyFlags & 0x4000L) != 0 && fabList != null) {
            fabList5 = fabList.get(5);
        }
        if ((dirtyFlags & 0x100000L) != 0 && fabList != null) {
            fabList0 = fabList.get(0);
        }

        // Items beyond the size are forced back to null, so a sub-button whose slot is now empty
        // has its old model cleared. When the list was not rebound, all six locals are null, but
        // they are not used in that case.
        if ((dirtyFlags & 0x5L) != 0) {

                // read fabList.size() > n ? fabList.get(n) : null
                if (!isFabListSizeGt1) {
                    fabList1 = null;
                }
                if (!isFabListSizeGt5) {
                    fabList5 = null;
                }
                if (!isFabListSizeGt4) {
                    fabList4 = null;
                }
                if (!isFabListSizeGt0) {
                    fabList0 = null;
                }
                if (!isFabListSizeGt3) {
                    fabList3 = null;
                }
                if (!isFabListSizeGt2) {
                    fabList2 = null;
                }
        }
        else {
                fabList0 = null;
                fabList1 = null;
                fabList2 = null;
                fabList3 = null;
                fabList4 = null;
                fabList5 = null;
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

                // The backdrop takes clicks and focus only while open. This lets it catch taps
                // when shown without blocking the screen when closed.
                ViewBindingAdapter.setBackground(this.fabBg, Converters.convertColorToDrawable(fabBgColor));
                this.fabBg.setClickable(isOpenBoolean);
                this.fabBg.setFocusable(isOpenBoolean);
                SubFabModel.setDescription(this.mainFab, mainFabDescription);
                // Only an inflated stub has a binding to receive variable 72. A stub that is not
                // yet inflated has no binding to update.
                if (subFab1.isInflated()) {
                    subFab1.getBinding().setVariable(72, isOpen);
                }
                if (subFab2.isInflated()) {
                    subFab2.getBinding().setVariable(72, isOpen);
                }
                if (subFab3.isInflated()) {
                    subFab3.getBinding().setVariable(72, isOpen);
                }
                if (subFab4.isInflated()) {
                    subFab4.getBinding().setVariable(72, isOpen);
                }
                if (subFab5.isInflated()) {
                    subFab5.getBinding().setVariable(72, isOpen);
                }
                if (subFab6.isInflated()) {
                    subFab6.getBinding().setVariable(72, isOpen);
                }
                this.subFabLayout.setVisibility(subFabLayoutVisibility);
                this.subFabLayout2.setVisibility(subFabLayoutVisibility);
            // setImageTintList needs API 21, so on older builds the main button keeps its default
            // tint.
            if (getBuildSdkInt() >= 21) {

                    this.mainFab.setImageTintList(Converters.convertColorToColorStateList(mainFabTint));
            }
        }
        // An inflated sub-button receives its list item as variable 86. A stub that is not
        // inflated only has its visibility set, which inflates it the first time it becomes
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (subFab1.isInflated()) {
                    subFab1.getBinding().setVariable(86, fabList0);
                }
                if (!subFab1.isInflated()) {
                    subFab1.getViewStub().setVisibility(subFab1Visibility);
                }
                if (subFab2.isInflated()) {
                    subFab2.getBinding().setVariable(86, fabList1);
                }
                if (!subFab2.isInflated()) {
                    subFab2.getViewStub().setVisibility(subFab2Visibility);
                }
                if (subFab3.isInflated()) {
                    subFab3.getBinding().setVariable(86, fabList2);
                }
                if (!subFab3.isInflated()) {
                    subFab3.getViewStub().setVisibility(subFab3Visibility);
                }
                if (subFab4.isInflated()) {
                    subFab4.getBinding().setVariable(86, fabList3);
                }
                if (!subFab4.isInflated()) {
                    subFab4.getViewStub().setVisibility(subFab4Visibility);
                }
                if (subFab5.isInflated()) {
                    subFab5.getBinding().setVariable(86, fabList4);
                }
                if (!subFab5.isInflated()) {
                    subFab5.getViewStub().setVisibility(subFab5Visibility);
                }
                if (subFab6.isInflated()) {
                    subFab6.getBinding().setVariable(86, fabList5);
                }
                if (!subFab6.isInflated()) {
                    subFab6.getViewStub().setVisibility(subFab6Visibility);
                }
        }
        // Runs each sub-binding's pending pass right away, so the sub-buttons update in the same
        // frame as this layout.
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
    /**
     * Always returns false, because no observable fields are watched and field changes never
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
