/*
 * Binds a landscape layout of floating action buttons to two variables: a list of SubFabModel
 * entries and an open flag. The layout has a main button, a background overlay, two sub-button
 * containers and six ViewStub sub-buttons. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under a lock and pushes
 * derived values to the views. The open flag drives the overlay, the main button and the
 * containers, and is passed to inflated sub-buttons; the list size decides which stubs show and
 * which entry each one gets.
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

/**
 * Holds no views of its own beyond the superclass fields; it only tracks dirty state and maps the
 * two variables onto those views.
 */
public class HomeFloatingActionButtonLayoutBindingLandImpl extends HomeFloatingActionButtonLayoutBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0, 1, 2 and 6 are not listed here; mapBindings fills them from views tagged in the
        // layout, and the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_fab_1, 3);
        sViewsWithIds.put(R.id.sub_fab_2, 4);
        sViewsWithIds.put(R.id.sub_fab_3, 5);
        sViewsWithIds.put(R.id.sub_fab_4, 7);
        sViewsWithIds.put(R.id.sub_fab_5, 8);
        sViewsWithIds.put(R.id.sub_fab_6, 9);
        sViewsWithIds.put(R.id.floating_action_button_list, 10);
    }

    public HomeFloatingActionButtonLayoutBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeFloatingActionButtonLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. The stubs are wrapped in ViewStubProxy so their layouts can be inflated later and
        // still get a binding.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[10]
            , (FloatingActionButton) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[9])
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.fabBg.setTag(null);
        this.mainFab.setTag(null);
        // Registers this binding as the parent of each stub, so a stub that inflates later creates
        // its child binding under this one.
        this.subFab1.setContainingBinding(this);
        this.subFab2.setContainingBinding(this);
        this.subFab3.setContainingBinding(this);
        this.subFab4.setContainingBinding(this);
        this.subFab5.setContainingBinding(this);
        this.subFab6.setContainingBinding(this);
        this.subFabLayout.setTag(null);
        this.subFabLayout2.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view gets a value even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bind-everything bit: executeBindings tests the masks 0x5 (list or
                // all) and 0x6 (open or all), so both groups are recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the list bit 0x1 or the open bit 0x2, means a pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 and 72 are the variable ids also used by notifyPropertyChanged below. An unknown id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException
        // from the cast.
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
        // The field is written before the bit is set. A set that happens during a pass marks the
        // bit again after executeBindings has cleared it, so it triggers another pass.
        this.mFabList = FabList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setIsOpen(@Nullable Boolean IsOpen) {
        // Null is allowed here; executeBindings unboxes it to false.
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass records
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass works from one consistent value.
        java.util.ArrayList<SubFabModel> fabList = mFabList;
        java.lang.Boolean isOpen = mIsOpen;

        int fabListSize = 0;
        boolean fabListSizeGt0 = false;
        boolean fabListSizeGt1 = false;
        boolean fabListSizeGt2 = false;
        boolean fabListSizeGt3 = false;
        boolean fabListSizeGt4 = false;
        boolean fabListSizeGt5 = false;
        int fabListSizeGt0Fab1 = 0;
        int fabListSizeGt1Fab2 = 0;
        int fabListSizeGt2Fab3 = 0;
        int fabListSizeGt3Fab4 = 0;
        int fabListSizeGt4Fab5 = 0;
        int fabListSizeGt5Fab6 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOpen = false;
        int isOpenFabBgColor = 0;
        java.lang.String isOpenMainFabDescription = null;
        int isOpenSubFabLayoutVisibility = 0;
        int isOpenMainFabTint = 0;
        SubFabModel fabListJavaUtilArrayListGetInt0 = null;
        SubFabModel fabListJavaUtilArrayListGetInt1 = null;
        SubFabModel fabListJavaUtilArrayListGetInt2 = null;
        SubFabModel fabListJavaUtilArrayListGetInt3 = null;
        SubFabModel fabListJavaUtilArrayListGetInt4 = null;
        SubFabModel fabListJavaUtilArrayListGetInt5 = null;
        SubFabModel fabListSizeGt0FabListJavaUtilArrayListGetInt0 = null;
        SubFabModel fabListSizeGt1FabListJavaUtilArrayListGetInt1 = null;
        SubFabModel fabListSizeGt2FabListJavaUtilArrayListGetInt2 = null;
        SubFabModel fabListSizeGt3FabListJavaUtilArrayListGetInt3 = null;
        SubFabModel fabListSizeGt4FabListJavaUtilArrayListGetInt4 = null;
        SubFabModel fabListSizeGt5FabListJavaUtilArrayListGetInt5 = null;

        // Runs when the list changed or everything is invalid. A null list leaves the size at 0,
        // so every size test is false: all six stubs become INVISIBLE and each inflated sub-button
        // gets null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (fabList != null) {
                    // read fabList.size()
                    fabListSize = fabList.size();
                }

                // read fabList.size() > 1
                fabListSizeGt1 = (fabListSize) > (1);
                // read fabList.size() > 2
                fabListSizeGt2 = (fabListSize) > (2);
                // read fabList.size() > 5
                fabListSizeGt5 = (fabListSize) > (5);
                // read fabList.size() > 3
                fabListSizeGt3 = (fabListSize) > (3);
                // read fabList.size() > 0
                fabListSizeGt0 = (fabListSize) > (0);
                // read fabList.size() > 4
                fabListSizeGt4 = (fabListSize) > (4);
            // These bits go only into the local copy and decide which fabList.get calls run below.
            // For a size of 3, the tests for more than 0, 1 and 2 take their true branch and set
            // 0x100000, 0x10 and 0x10000000. The other three take their false branch, so only
            // get(0), get(1) and get(2) run.
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt2) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt5) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt3) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fabListSizeGt4) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }
                // INVISIBLE rather than GONE, so a hidden stub keeps its space in the
                // ConstraintLayout.
                fabListSizeGt1Fab2 = fabListSizeGt1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                fabListSizeGt2Fab3 = fabListSizeGt2 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                fabListSizeGt5Fab6 = fabListSizeGt5 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                fabListSizeGt3Fab4 = fabListSizeGt3 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                fabListSizeGt0Fab1 = fabListSizeGt0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                fabListSizeGt4Fab5 = fabListSizeGt4 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Runs when the open flag changed or everything is invalid; safeUnbox turns a null Boolean
        // into false.
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen)
                androidxDatabindingViewDataBindingSafeUnboxIsOpen = ViewDataBinding.safeUnbox(isOpen);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsOpen) {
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
                // The two color resource ids, chosen by the open flag, are resolved through the
                // fabBg view.
                isOpenFabBgColor = getColorFromResource(fabBg, androidxDatabindingViewDataBindingSafeUnboxIsOpen ? 2131100032 : 2131100031);
                // When open, the main button describes closing the quick menu, and when closed,
                // opening it.
                isOpenMainFabDescription = mainFab.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxIsOpen ? R.string.home_close_quick_menu : R.string.home_open_quick_menu);
                // Both sub-button containers share this value, so they show only while the menu is
                // open.
                isOpenSubFabLayoutVisibility = androidxDatabindingViewDataBindingSafeUnboxIsOpen ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                isOpenMainFabTint = getColorFromResource(mainFab, androidxDatabindingViewDataBindingSafeUnboxIsOpen ? 2131100030 : 2131100033);
        }
        // get(2) runs only when this pass found the size greater than 2, so the index is always in
        // range. With a size of 2 the bit is clear and the entry stays null.
        if ((dirtyFlags & 0x10000000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(2)
                    fabListJavaUtilArrayListGetInt2 = fabList.get(2);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (fabList != null) {
                    // read fabList.get(1)
                    fabListJavaUtilArrayListGetInt1 = fabList.get(1);
                }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(4)
                    fabListJavaUtilArrayListGetInt4 = fabList.get(4);
                }
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(3)
                    fabListJavaUtilArrayListGetInt3 = fabList.get(3);
                }
        }
        // get(5) runs only when this pass found the size greater than 5. Entries past index 5 are
        // never read, so at most six models are shown.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(5)
                    fabListJavaUtilArrayListGetInt5 = fabList.get(5);
                }
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                if (fabList != null) {
                    // read fabList.get(0)
                    fabListJavaUtilArrayListGetInt0 = fabList.get(0);
                }
        }
        // Each slot gets its entry when the list is long enough, otherwise null. With a size of 4,
        // slots 1 to 4 get entries 0 to 3 and slots 5 and 6 get null, which clears any sub-button
        // inflated earlier.
        if ((dirtyFlags & 0x5L) != 0) {
                fabListSizeGt1FabListJavaUtilArrayListGetInt1 = fabListSizeGt1 ? fabListJavaUtilArrayListGetInt1 : null;
                fabListSizeGt5FabListJavaUtilArrayListGetInt5 = fabListSizeGt5 ? fabListJavaUtilArrayListGetInt5 : null;
                fabListSizeGt4FabListJavaUtilArrayListGetInt4 = fabListSizeGt4 ? fabListJavaUtilArrayListGetInt4 : null;
                fabListSizeGt0FabListJavaUtilArrayListGetInt0 = fabListSizeGt0 ? fabListJavaUtilArrayListGetInt0 : null;
                fabListSizeGt3FabListJavaUtilArrayListGetInt3 = fabListSizeGt3 ? fabListJavaUtilArrayListGetInt3 : null;
                fabListSizeGt2FabListJavaUtilArrayListGetInt2 = fabListSizeGt2 ? fabListJavaUtilArrayListGetInt2 : null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The overlay gets a plain color drawable. It is clickable and focusable only while
            // the menu is open, so only then does it take touches meant for the views behind it.
            ViewBindingAdapter.setBackground(this.fabBg, Converters.convertColorToDrawable(isOpenFabBgColor));
            this.fabBg.setClickable(androidxDatabindingViewDataBindingSafeUnboxIsOpen);
            this.fabBg.setFocusable(androidxDatabindingViewDataBindingSafeUnboxIsOpen);
            // The description string is applied through SubFabModel.setDescription rather than set
            // on the view directly.
            SubFabModel.setDescription(this.mainFab, isOpenMainFabDescription);
            // Variable 72 passes the raw open flag to each sub-button that is already inflated. A
            // stub that is not inflated has no binding yet and gets the flag only in a later pass.
            if (this.subFab1.isInflated()) {
                this.subFab1.getBinding().setVariable(72, isOpen);
            }
            if (this.subFab2.isInflated()) {
                this.subFab2.getBinding().setVariable(72, isOpen);
            }
            if (this.subFab3.isInflated()) {
                this.subFab3.getBinding().setVariable(72, isOpen);
            }
            if (this.subFab4.isInflated()) {
                this.subFab4.getBinding().setVariable(72, isOpen);
            }
            if (this.subFab5.isInflated()) {
                this.subFab5.getBinding().setVariable(72, isOpen);
            }
            if (this.subFab6.isInflated()) {
                this.subFab6.getBinding().setVariable(72, isOpen);
            }
            this.subFabLayout.setVisibility(isOpenSubFabLayoutVisibility);
            this.subFabLayout2.setVisibility(isOpenSubFabLayoutVisibility);
                // setImageTintList exists only from API 21; on older builds the main button keeps
                // its tint from the layout.
                if(getBuildSdkInt() >= 21) {

                    this.mainFab.setImageTintList(Converters.convertColorToColorStateList(isOpenMainFabTint));
                }
        }
        // Variable 86 carries each sub-button's model: stub n receives list entry n-1, or null
        // when the list is shorter.
        if ((dirtyFlags & 0x5L) != 0) {
                // a stub that is not inflated yet only gets its visibility
                if (!this.subFab1.isInflated()) {
                    this.subFab1.getViewStub().setVisibility(fabListSizeGt0Fab1);
                }
                if (this.subFab1.isInflated()) {
                    this.subFab1.getBinding().setVariable(86, fabListSizeGt0FabListJavaUtilArrayListGetInt0);
                }
                if (!this.subFab2.isInflated()) {
                    this.subFab2.getViewStub().setVisibility(fabListSizeGt1Fab2);
                }
                if (this.subFab2.isInflated()) {
                    this.subFab2.getBinding().setVariable(86, fabListSizeGt1FabListJavaUtilArrayListGetInt1);
                }
                if (!this.subFab3.isInflated()) {
                    this.subFab3.getViewStub().setVisibility(fabListSizeGt2Fab3);
                }
                if (this.subFab3.isInflated()) {
                    this.subFab3.getBinding().setVariable(86, fabListSizeGt2FabListJavaUtilArrayListGetInt2);
                }
                if (!this.subFab4.isInflated()) {
                    this.subFab4.getViewStub().setVisibility(fabListSizeGt3Fab4);
                }
                if (this.subFab4.isInflated()) {
                    this.subFab4.getBinding().setVariable(86, fabListSizeGt3FabListJavaUtilArrayListGetInt3);
                }
                if (!this.subFab5.isInflated()) {
                    this.subFab5.getViewStub().setVisibility(fabListSizeGt4Fab5);
                }
                if (this.subFab5.isInflated()) {
                    this.subFab5.getBinding().setVariable(86, fabListSizeGt4FabListJavaUtilArrayListGetInt4);
                }
                if (!this.subFab6.isInflated()) {
                    this.subFab6.getViewStub().setVisibility(fabListSizeGt5Fab6);
                }
                if (this.subFab6.isInflated()) {
                    this.subFab6.getBinding().setVariable(86, fabListSizeGt5FabListJavaUtilArrayListGetInt5);
                }
        }
        // getBinding stays null until a stub inflates. Running each child's bindings here applies
        // the values set above in the same pass, rather than waiting for the child's own scheduled
        // rebind.
        if (this.subFab1.getBinding() != null) {
            executeBindingsOn(this.subFab1.getBinding());
        }
        if (this.subFab2.getBinding() != null) {
            executeBindingsOn(this.subFab2.getBinding());
        }
        if (this.subFab3.getBinding() != null) {
            executeBindingsOn(this.subFab3.getBinding());
        }
        if (this.subFab4.getBinding() != null) {
            executeBindingsOn(this.subFab4.getBinding());
        }
        if (this.subFab5.getBinding() != null) {
            executeBindingsOn(this.subFab5.getBinding());
        }
        if (this.subFab6.getBinding() != null) {
            executeBindingsOn(this.subFab6.getBinding());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * pass. Only 0x1 (list), 0x2 (open flag) and 0x4 (all) live between passes; higher bits are
     * set only in executeBindings' local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
