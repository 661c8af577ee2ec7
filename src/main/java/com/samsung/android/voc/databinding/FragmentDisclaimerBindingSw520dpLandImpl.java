/*
 * Binds the disclaimer fragment layout for the sw520dp landscape resource variant. The public
 * constructor resolves 30 views into an array, hands them to the FragmentDisclaimerBinding base,
 * and keeps the root FrameLayout and the included permission binding. isPermission is the single
 * variable: its setter marks bit 0x1 and requests a rebind. executeBindings then takes and clears
 * the bits under the instance lock and shows either viewDisclaimer or viewPermission.
 * Invalidation, pending checks, the lifecycle owner and each rebind are passed on to the included
 * binding as well.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentDisclaimerBindingSw520dpLandImpl extends FragmentDisclaimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The include lives in the view at slot 2, and the binding created for
        // fragment_kor_permission is kept at slot 3.
        sIncludes.setIncludes(2,
            new String[] {"fragment_kor_permission"},
            new int[] {3},
            new int[] {com.samsung.android.voc.R.layout.fragment_kor_permission});
        // Gives slots 4 to 29 by view id. Slots 0 to 3 are located through tags instead, and the
        // constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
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
    /**
     * Child binding for the included permission layout, attached with setContainedBinding.
     */
    @NonNull
    private final com.samsung.android.voc.databinding.FragmentKorPermissionBinding mboundView2;

    public FragmentDisclaimerBindingSw520dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots, indexed 0 to 29, matching the largest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDisclaimerBindingSw520dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence the 0. The cast at each slot must fit the real
        // view type in this layout variant, or construction throws ClassCastException.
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
        // All bits are set here, then invalidateAll narrows them to 0x2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root; the same is done for both panels.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.samsung.android.voc.databinding.FragmentKorPermissionBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.viewDisclaimer.setTag(null);
        this.viewPermission.setTag(null);
        // Links the root view to this binding so the binding can be fetched from the view.
        setRootTag(root);
        // Applies the initial visibilities even when no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but executeBindings reacts to either bit and
                // rereads mIsPermission, so the pending change is still applied.
                mDirtyFlags = 0x2L;
        }
        // The child's flags are separate and are reset here as well.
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
        // Reports pending when only the child has work, since executeBindings runs that work.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 83 is the only recognised variable and is the id setIsPermission notifies. Any other
        // id yields false, and a value of the wrong type throws on the cast.
        if (83 == variableId) {
            setIsPermission((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records the value, raises bit 0x1, notifies listeners for id 83 and schedules
     * executeBindings; no view is touched directly.
     */
    public void setIsPermission(@Nullable java.lang.Boolean IsPermission) {
        this.mIsPermission = IsPermission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so an update made during binding leaves a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPermission = mIsPermission;
        int viewDisclaimerVisibility = 0;
        int viewPermissionVisibility = 0;

        // Runs if bit 0x1 (variable set) or bit 0x2 (full invalidate) is present.
        if ((dirtyFlags & 0x3L) != 0) {
            // a null value counts as false
            boolean permission = ViewDataBinding.safeUnbox(isPermission);
            // 8 is View.GONE and 0 is View.VISIBLE. For example, true gives disclaimer 8 and
            // permission 0, while false or null gives disclaimer 0 and permission 8.
            if (permission) {
                viewDisclaimerVisibility = 8;
            }
            else {
                viewDisclaimerVisibility = 0;
            }
            // The following call casts viewDisclaimer to ConstraintLayout, so slot 1 must be a
            // ConstraintLayout in this layout.
            if (!(permission)) {
                viewPermissionVisibility = 8;
            }
            else {
                viewPermissionVisibility = 0;
            }

            ((ConstraintLayout) this.viewDisclaimer).setVisibility(viewDisclaimerVisibility);
            this.viewPermission.setVisibility(viewPermissionVisibility);
        }
        // Always passes control to the child's pending bindings, even when no bits of this binding
        // were set.
        executeBindingsOn(mboundView2);
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
