/*
 * Binds a floating-action-button layout to two inputs: a list of SubFabModel entries and an open
 * flag. setFabList, setIsOpen and invalidateAll record dirty bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, derives every view value, and writes only the
 * groups whose inputs changed. Each of six view-stub slots is visible, and gets list item n-1,
 * only when the list holds more than n-1 entries. The open flag drives the background's colour and
 * clickability, the main button's description and tint, and the sub-button layout's visibility. It
 * is also forwarded to any sub-button stub that is already inflated, and each inflated child
 * binding is then run in the same pass.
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

public class HomeFloatingActionButtonLayoutBindingSw600dpLandImpl extends HomeFloatingActionButtonLayoutBinding  {

    /**
     * No included layouts are used. The id map sends the six sub-button stubs and the container to
     * slots 3 to 9 of the bindings array, so mapBindings finds those views by id rather than by
     * tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_fab_1, 3);
        sViewsWithIds.put(R.id.sub_fab_2, 4);
        sViewsWithIds.put(R.id.sub_fab_3, 5);
        sViewsWithIds.put(R.id.sub_fab_4, 6);
        sViewsWithIds.put(R.id.sub_fab_5, 7);
        sViewsWithIds.put(R.id.sub_fab_6, 8);
        sViewsWithIds.put(R.id.container, 9);
    }

    /**
     * mapBindings walks the root and fills a 10-slot array, slots 0 to 9, which the private
     * constructor then casts into typed views and stub proxies.
     */
    public HomeFloatingActionButtonLayoutBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order here must match sViewsWithIds: slots 3 to 8 are wrapped as ViewStubProxy, so
     * the sub-buttons can be inflated later, and slot 9 is the container.
     */
    private HomeFloatingActionButtonLayoutBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The three views without ids were located through their tags. Clearing those tags stops
        // them from being mistaken for binding markers later.
        this.fabBg.setTag(null);
        this.mainFab.setTag(null);
        // Registering this binding as the parent lets each stub proxy create a child binding when
        // the stub inflates. Without it, getBinding() in executeBindings would never return one.
        this.subFab1.setContainingBinding(this);
        this.subFab2.setContainingBinding(this);
        this.subFab3.setContainingBinding(this);
        this.subFab4.setContainingBinding(this);
        this.subFab5.setContainingBinding(this);
        this.subFab6.setContainingBinding(this);
        this.subFabLayout.setTag(null);
        // The root is tagged with this binding, and invalidateAll then queues the first full bind
        // with bit 0x4.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The value is assigned rather than OR-ed, so pending 0x1 and 0x2 bits are dropped. Bit 0x4
     * alone is enough, because both masks used in executeBindings (0x5 for the list, 0x6 for the
     * open flag) include it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit has not yet been taken by executeBindings. Reading under
     * the lock keeps this consistent with setters on other threads.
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
     * Variable id 44 routes to setFabList and id 72 to setIsOpen. Any other id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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

    /**
     * The list reference is stored, not copied. Changing the list's contents later does not set
     * bit 0x1, so the views refresh only when this setter or invalidateAll is called again.
     */
    @Override
    public void setFabList(ArrayList<SubFabModel> FabList) {
        this.mFabList = FabList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, so the next pass recomputes only the open-state values. The list-derived
     * values are left alone unless bit 0x1 or 0x4 is also set.
     */
    @Override
    public void setIsOpen(Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the field count passed to super is 0), so field-change
     * callbacks never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in three stages: compute values from the dirty bits, read list items only where their
     * size checks passed, then write to views and drive the child bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during this pass
        // therefore marks a fresh bit for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<SubFabModel> fabList = mFabList;
        Boolean isOpen = mIsOpen;
        int fabListSize = 0;
        boolean fabListSizeGt0 = false;
        boolean fabListSizeGt1 = false;
        boolean fabListSizeGt2 = false;
        boolean fabListSizeGt3 = false;
        boolean fabListSizeGt4 = false;
        boolean fabListSizeGt5 = false;
        int fabListSubFab1VISIBLEInvisible = 0;
        int fabListSubFab2VISIBLEInvisible = 0;
        int fabListSubFab3VISIBLEInvisible = 0;
        int fabListSubFab4VISIBLEInvisible = 0;
        int fabListSubFab5VISIBLEInvisible = 0;
        int fabListSubFab6VISIBLEInvisible = 0;
        SubFabModel fabListGet0 = null;
        SubFabModel fabListGet1 = null;
        SubFabModel fabListGet2 = null;
        SubFabModel fabListGet3 = null;
        SubFabModel fabListGet4 = null;
        SubFabModel fabListGet5 = null;
        SubFabModel fabListSubFab1 = null;
        SubFabModel fabListSubFab2 = null;
        SubFabModel fabListSubFab3 = null;
        SubFabModel fabListSubFab4 = null;
        SubFabModel fabListSubFab5 = null;
        SubFabModel fabListSubFab6 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOpen = false;
        String mainFabContextButtonResourcesGetString = null;
        int fabBgIsOpenColor = 0;
        int mainFabIsOpenColor = 0;
        int subFabLayoutIsOpenVISIBLEInvisible = 0;

        // Mask 0x5 means the list changed (0x1) or everything was invalidated (0x4). A change to
        // only the open flag skips all the size and item work.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null list leaves the size at 0, so every size test fails. All six stubs become
                // INVISIBLE and receive null items.
                if (fabList != null) {
                    // read fabList.size()
                    fabListSize = fabList.size();
                }


                // read fabList.size() > 1
                fabListSizeGt1 = (fabListSize) > (1);
            if((dirtyFlags & 0x5L) != 0) {
                // These higher bits are set only on the local copy, to record which branch was
                // taken. For example, 0x10 here later allows fabList.get(1), and it is set only
                // when the size is above 1.
                if(fabListSizeGt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read fabList.size() > 1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab2VISIBLEInvisible = ((fabListSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read fabList.size() > 2
                fabListSizeGt2 = (fabListSize) > (2);
            // With a list of 3, size > 2 is true and sets 0x10000000, so get(2) is read. The tests
            // for sizes above 3, 4 and 5 fail, so indexes 3 to 5 are never read.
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


                // read fabList.size() > 2 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab3VISIBLEInvisible = ((fabListSizeGt2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read fabList.size() > 5
                fabListSizeGt5 = (fabListSize) > (5);
            // The size tests run out of index order (2, then 5, then 3, then 0, then 4). This is
            // harmless, because each test depends only on fabListSize and sets its own bits.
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


                // read fabList.size() > 3
                fabListSizeGt3 = (fabListSize) > (3);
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


                // read fabList.size() > 5 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab6VISIBLEInvisible = ((fabListSizeGt5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read fabList.size() > 0
                fabListSizeGt0 = (fabListSize) > (0);
            // Bit 0x100000 is the one that later permits get(0). An empty list sets 0x20 and
            // 0x80000 instead, and those bits are never checked.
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


                // read fabList.size() > 0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab1VISIBLEInvisible = ((fabListSizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read fabList.size() > 3 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab4VISIBLEInvisible = ((fabListSizeGt3) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read fabList.size() > 4
                fabListSizeGt4 = (fabListSize) > (4);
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


                // read fabList.size() > 4 ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fabListSubFab5VISIBLEInvisible = ((fabListSizeGt4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x6 means the open flag changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen)
                androidxDatabindingViewDataBindingSafeUnboxIsOpen = ViewDataBinding.safeUnbox(isOpen);
            // ViewDataBinding.safeUnbox turns a null Boolean into false, so an unset flag renders
            // the closed state.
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


                // One of two colour resources is picked by the open flag. getColorFromResource
                // resolves it against the background view's context.
                fabBgIsOpenColor = getColorFromResource(fabBg, (androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (2131100032) : (2131100031));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen) ? com.samsung.android.loyalty.R.string.home_close_quick_menu : com.samsung.android.loyalty.R.string.home_open_quick_menu
                mainFabContextButtonResourcesGetString = mainFab.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (R.string.home_close_quick_menu) : (R.string.home_open_quick_menu));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                subFabLayoutIsOpenVISIBLEInvisible = ((androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // The main button's tint colour is resolved the same way, from a separate pair of
                // resources.
                mainFabIsOpenColor = getColorFromResource(mainFab, (androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (2131100030) : (2131100033));
        }
        // each item is only read when the list is known to be long enough
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (fabList != null) {
                    // read fabList.get(2)
                    fabListGet2 = fabList.get(2);
                }
        }
        // Each guarded read repeats the null check on fabList. The guard bits were set from the
        // same local reference, so the size seen here matches the size that was tested.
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
        // An item that was not read stays null, so each slot receives either its list entry or
        // null. For example, with 2 entries, slots 1 and 2 get items 0 and 1, and slots 3 to 6 get
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read fabList.size() > 1 ? fabList.get(1) : null
                fabListSubFab2 = ((fabListSizeGt1) ? (fabListGet1) : (null));
                // read fabList.size() > 5 ? fabList.get(5) : null
                fabListSubFab6 = ((fabListSizeGt5) ? (fabListGet5) : (null));
                // read fabList.size() > 4 ? fabList.get(4) : null
                fabListSubFab5 = ((fabListSizeGt4) ? (fabListGet4) : (null));
                // read fabList.size() > 0 ? fabList.get(0) : null
                fabListSubFab1 = ((fabListSizeGt0) ? (fabListGet0) : (null));
                // read fabList.size() > 3 ? fabList.get(3) : null
                fabListSubFab4 = ((fabListSizeGt3) ? (fabListGet3) : (null));
                // read fabList.size() > 2 ? fabList.get(2) : null
                fabListSubFab3 = ((fabListSizeGt2) ? (fabListGet2) : (null));
        }

        // Open-state writes run only under mask 0x6, so a change to only the list leaves the
        // colours, description and main tint as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            // The background takes clicks and focus only while the flag is true.
            this.fabBg.setClickable(androidxDatabindingViewDataBindingSafeUnboxIsOpen);
            this.fabBg.setFocusable(androidxDatabindingViewDataBindingSafeUnboxIsOpen);
            // The resolved colour is wrapped as a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.fabBg, Converters.convertColorToDrawable(fabBgIsOpenColor));
            // The chosen string (close quick menu when open, open quick menu when closed) goes to
            // the main button through SubFabModel.setDescription.
            SubFabModel.setDescription(this.mainFab, mainFabContextButtonResourcesGetString);
            // Only an inflated stub has a child binding. Variable 72 is the id that
            // HomeSubFloatingActionButtonBindingImpl maps to setIsOpen, and a stub that is not yet
            // inflated skips this.
            if(this.subFab1.isInflated()) {                 this.subFab1.getBinding().setVariable(72, isOpen);
            }
            if(this.subFab2.isInflated()) {                 this.subFab2.getBinding().setVariable(72, isOpen);
            }
            if(this.subFab3.isInflated()) {                 this.subFab3.getBinding().setVariable(72, isOpen);
            }
            if(this.subFab4.isInflated()) {                 this.subFab4.getBinding().setVariable(72, isOpen);
            }
            if(this.subFab5.isInflated()) {                 this.subFab5.getBinding().setVariable(72, isOpen);
            }
            if(this.subFab6.isInflated()) {                 this.subFab6.getBinding().setVariable(72, isOpen);
            }
            // The whole sub-button layout becomes INVISIBLE rather than GONE when closed, so it
            // keeps its space in the ConstraintLayout.
            this.subFabLayout.setVisibility(subFabLayoutIsOpenVISIBLEInvisible);
            // setImageTintList needs API 21. On older builds the main button's tint is left
            // untouched.
            if (getBuildSdkInt() >= 21) {

                this.mainFab.setImageTintList(Converters.convertColorToColorStateList(mainFabIsOpenColor));
            }
        }
        // An inflated stub gets its item through variable 86, which
        // HomeSubFloatingActionButtonBindingImpl maps to setItem. A stub not yet inflated instead
        // has the computed VISIBLE or INVISIBLE set on the ViewStub itself.
        if ((dirtyFlags & 0x5L) != 0) {

            if(this.subFab1.isInflated()) {                 this.subFab1.getBinding().setVariable(86, fabListSubFab1);
            }
            // Setting VISIBLE on a ViewStub inflates it. From then on, isInflated() is true and
            // later passes take the item branch above instead.
            if(!this.subFab1.isInflated()) {
                this.subFab1.getViewStub().setVisibility(fabListSubFab1VISIBLEInvisible);
            }
            if(this.subFab2.isInflated()) {                 this.subFab2.getBinding().setVariable(86, fabListSubFab2);
            }
            if(!this.subFab2.isInflated()) {
                this.subFab2.getViewStub().setVisibility(fabListSubFab2VISIBLEInvisible);
            }
            if(this.subFab3.isInflated()) {                 this.subFab3.getBinding().setVariable(86, fabListSubFab3);
            }
            if(!this.subFab3.isInflated()) {
                this.subFab3.getViewStub().setVisibility(fabListSubFab3VISIBLEInvisible);
            }
            if(this.subFab4.isInflated()) {                 this.subFab4.getBinding().setVariable(86, fabListSubFab4);
            }
            if(!this.subFab4.isInflated()) {
                this.subFab4.getViewStub().setVisibility(fabListSubFab4VISIBLEInvisible);
            }
            if(this.subFab5.isInflated()) {                 this.subFab5.getBinding().setVariable(86, fabListSubFab5);
            }
            if(!this.subFab5.isInflated()) {
                this.subFab5.getViewStub().setVisibility(fabListSubFab5VISIBLEInvisible);
            }
            if(this.subFab6.isInflated()) {                 this.subFab6.getBinding().setVariable(86, fabListSubFab6);
            }
            if(!this.subFab6.isInflated()) {
                this.subFab6.getViewStub().setVisibility(fabListSubFab6VISIBLEInvisible);
            }
        }
        // Child bindings are run right away, in this same pass, so sub-buttons show their new item
        // and open state without waiting for their own scheduled rebind.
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
     * The field starts with all bits set, until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
