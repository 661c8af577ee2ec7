/*
 * Binds the disclaimer fragment layout to a single Boolean, isPermission, which toggles two views:
 * when it is true viewPermission is visible and viewDisclaimer is gone, and when it is false or
 * null the reverse holds. The layout includes a fragment_kor_permission binding in slot 3.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on that
 * included binding, so the two stay in step. The binding observes no LiveData, so it rebinds only
 * through setIsPermission or invalidateAll.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentDisclaimerBindingImpl extends FragmentDisclaimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 30 matches the size of the bindings array. The entry for slot 2, the FrameLayout
        // passed as viewPermission, places the included fragment_kor_permission layout's binding
        // in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(2, 
            new String[] {"fragment_kor_permission"},
            new int[] {3},
            new int[] {R.layout.fragment_kor_permission});
        // Views reachable only by id fill slots 4 to 29. Slots 0 to 3 are the root, the two
        // toggled views and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_agree, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.text_disclaimer, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.text_disclaimer_for_rewards_GDPR, 9);
        sViewsWithIds.put(R.id.terms_layout, 10);
        sViewsWithIds.put(R.id.terms_chk, 11);
        sViewsWithIds.put(R.id.terms_text, 12);
        sViewsWithIds.put(R.id.terms_detail, 13);
        sViewsWithIds.put(R.id.privacy_layout, 14);
        sViewsWithIds.put(R.id.privacy_chk, 15);
        sViewsWithIds.put(R.id.privacy_text, 16);
        sViewsWithIds.put(R.id.privacy_detail, 17);
        sViewsWithIds.put(R.id.data_share_layout, 18);
        sViewsWithIds.put(R.id.data_share_chk, 19);
        sViewsWithIds.put(R.id.data_share_text, 20);
        sViewsWithIds.put(R.id.data_share_detail, 21);
        sViewsWithIds.put(R.id.data_transfer_layout, 22);
        sViewsWithIds.put(R.id.data_transfer_chk, 23);
        sViewsWithIds.put(R.id.data_transfer_text, 24);
        sViewsWithIds.put(R.id.data_transfer_detail, 25);
        sViewsWithIds.put(R.id.chk_marketing, 26);
        sViewsWithIds.put(R.id.agree_to_all_layout, 27);
        sViewsWithIds.put(R.id.all_chk, 28);
        sViewsWithIds.put(R.id.progress_bar, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.samsung.android.voc.databinding.FragmentKorPermissionBinding mboundView2;

    public FragmentDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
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
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[29]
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
        // Slot 3 holds the included layout's binding object, not a view. setContainedBinding makes
        // it a child of this binding.
        this.mboundView2 = (com.samsung.android.voc.databinding.FragmentKorPermissionBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.viewDisclaimer.setTag(null);
        this.viewPermission.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to 0x2 alone, which falls inside the 0x3 mask in executeBindings,
                // then invalidates the child so both rebind.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this mask or the child has unapplied changes.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 83 is accepted, and the value is cast to Boolean; an object of another type
        // throws ClassCastException.
        if (83 == variableId) {
            setIsPermission((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPermission(@Nullable java.lang.Boolean IsPermission) {
        this.mIsPermission = IsPermission;
        synchronized(this) {
            // Bit 0x1 marks the flag as changed; the rebind then recomputes both visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner, so any LiveData it observes follows this fragment's
        // lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock used by the setters, so a change that
            // arrives during binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPermission = mIsPermission;
        int viewDisclaimerVISIBLEViewDisclaimerGONE = 0;
        int viewPermissionGONEViewPermissionVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPermission = false;

        // safeUnbox turns a null flag into false. Null therefore shows viewDisclaimer (VISIBLE)
        // and hides viewPermission (GONE), while true gives GONE and VISIBLE. The two views are
        // never shown at once.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isPermission)
                androidxDatabindingViewDataBindingSafeUnboxIsPermission = androidx.databinding.ViewDataBinding.safeUnbox(isPermission);
            if((dirtyFlags & 0x3L) != 0) {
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
            viewDisclaimerVISIBLEViewDisclaimerGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsPermission) ? (View.GONE) : (View.VISIBLE));

            // read androidx.databinding.ViewDataBinding.safeUnbox(isPermission) ? View.VISIBLE : View.GONE
            viewPermissionGONEViewPermissionVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsPermission) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both visibilities are written together, so the two views always switch as a pair.
            this.viewDisclaimer.setVisibility(viewDisclaimerVISIBLEViewDisclaimerGONE);
            this.viewPermission.setVisibility(viewPermissionGONEViewPermissionVISIBLE);
        }
        // The child's bindings run on every pass, whatever the bits of this binding, and they run
        // after the visibilities have been set.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPermission
        flag 1 (0x2L): null
    flag mapping end*/
}
