/*
 * Binds the large-screen landscape disclaimer layout, where one Boolean, isPermission, decides
 * whether the disclaimer panel or the permission container is shown. A nested binding for the
 * included permission layout is kept in step with this one. Setting the Boolean or invalidating
 * records bits in mDirtyFlags (0x1 for the variable, 0x2 for a full refresh) and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, applies the two
 * visibilities and then runs the nested binding. Lifecycle owner, invalidation and pending-binding
 * checks are forwarded to the nested binding as well.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDisclaimerBindingSw600dpLandImpl extends FragmentDisclaimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout's views and included binding occupy 30 slots; slot 2, the permission
        // container, hosts the included fragment_kor_permission layout, whose binding goes in slot
        // 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(2, 
            new String[] {"fragment_kor_permission"},
            new int[] {3},
            new int[] {com.samsung.android.voc.R.layout.fragment_kor_permission});
        // Maps view ids to slots 4 through 29 so mapBindings can place those views in the array
        // the constructor reads from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362161, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.description, 6);
        sViewsWithIds.put(2131364368, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.divider, 8);
        sViewsWithIds.put(2131364369, 9);
        sViewsWithIds.put(2131364339, 10);
        sViewsWithIds.put(2131364335, 11);
        sViewsWithIds.put(2131364340, 12);
        sViewsWithIds.put(2131364337, 13);
        sViewsWithIds.put(2131363569, 14);
        sViewsWithIds.put(2131363567, 15);
        sViewsWithIds.put(2131363571, 16);
        sViewsWithIds.put(2131363568, 17);
        sViewsWithIds.put(2131362501, 18);
        sViewsWithIds.put(2131362499, 19);
        sViewsWithIds.put(2131362502, 20);
        sViewsWithIds.put(2131362500, 21);
        sViewsWithIds.put(2131362505, 22);
        sViewsWithIds.put(2131362503, 23);
        sViewsWithIds.put(2131362506, 24);
        sViewsWithIds.put(2131362504, 25);
        sViewsWithIds.put(2131362270, 26);
        sViewsWithIds.put(2131361929, 27);
        sViewsWithIds.put(2131361941, 28);
        sViewsWithIds.put(com.samsung.android.voc.R.id.progress_bar, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.samsung.android.voc.databinding.FragmentKorPermissionBinding mboundView2;

    // General var
    private long mDirtyFlags = -1L;
    /**
     * Collects the root's views into a 30-slot array using the two static tables, then hands that
     * array to the private constructor.
     */
    public FragmentDisclaimerBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDisclaimerBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observable local fields, which is why onFieldChange has nothing
        // to handle; slots 1 and 2 become viewDisclaimer and viewPermission.
        super(bindingComponent, root, 
            0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[29]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.samsung.android.voc.databinding.FragmentKorPermissionBinding) bindings[3];
        // Registers the included permission binding as a child of this one.
        setContainedBinding(this.mboundView2);
        this.viewDisclaimer.setTag(null);
        this.viewPermission.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply both visibilities even if setIsPermission is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x2 alone already falls inside the 0x3 mask
                // executeBindings checks, so a pending 0x1 is covered.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; the child's pending state is
        // checked outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 75 is recognised and routed to setIsPermission; the cast throws
        // ClassCastException if a non-Boolean is passed.
        if (75 == variableId) {
            setIsPermission((Boolean) variable);
        }
        else {
            // Returns false for any other id so the caller knows the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPermission(@Nullable Boolean IsPermission) {
        this.mIsPermission = IsPermission;
        synchronized(this) {
            // Bit 0x1 marks the variable as changed; the value is read later in executeBindings,
            // so several calls before one rebind apply only the last value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no observable local fields, no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null isPermission into false, so an unset variable shows the
        // disclaimer and hides the permission container.
        java.lang.Boolean isPermission = mIsPermission;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPermission = false;
        int isPermissionViewGONEViewVISIBLE = 0;
        int isPermissionViewVISIBLEViewGONE = 0;

        // Either bit 0x1 or 0x2 triggers the work. Example: setIsPermission(true) leaves flags at
        // 0x1, 0x1 & 0x3 is nonzero, the value unboxes to true, so viewDisclaimer gets GONE and
        // viewPermission gets VISIBLE; false gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPermission)
                androidxDatabindingViewDataBindingSafeUnboxIsPermission = androidx.databinding.ViewDataBinding.safeUnbox(isPermission);
            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPermission) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isPermission) ? View.GONE : View.VISIBLE
                isPermissionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsPermission) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isPermission) ? View.VISIBLE : View.GONE
                isPermissionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsPermission) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ((androidx.constraintlayout.widget.ConstraintLayout) this.viewDisclaimer).setVisibility(isPermissionViewGONEViewVISIBLE);
            // The two views always receive opposite visibilities, so exactly one of them is shown
            // after a pass that touches them.
            this.viewPermission.setVisibility(isPermissionViewVISIBLEViewGONE);
        }
        // child bindings
        executeBindingsOn(mboundView2);
    }
}
