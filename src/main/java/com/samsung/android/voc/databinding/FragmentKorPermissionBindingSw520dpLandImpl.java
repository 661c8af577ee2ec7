/*
 * Binds isJPCountry and isPOver to a permission screen layout with a welcome text view and a
 * permission guide text view. isJPCountry chooses between two welcome strings, and isPOver, then
 * isJPCountry, chooses the guide string. Setters OR a bit into mDirtyFlags under a lock and
 * request a rebind. executeBindings snapshots and clears those bits and refreshes only the text
 * whose inputs changed. The constructor maps thirteen view slots, clears tags on the root and both
 * text views and calls invalidateAll, so the first pass fills both texts.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentKorPermissionBindingSw520dpLandImpl extends FragmentKorPermissionBinding {

    /**
     * This layout has no included layouts, hence null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives layout ids their slots 3 to 12 in the bindings array. Slot 0 is the root
        // RelativeLayout and slots 1 and 2 are the two TextView casts below, so none of them is
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_scrollview, 3);
        sViewsWithIds.put(R.id.layout_constraint_root, 4);
        sViewsWithIds.put(R.id.layout_root, 5);
        sViewsWithIds.put(R.id.view_margin_top, 6);
        sViewsWithIds.put(R.id.view_margin_middle, 7);
        sViewsWithIds.put(R.id.list_runtime_permission, 8);
        sViewsWithIds.put(R.id.layout_button, 9);
        sViewsWithIds.put(R.id.layout_button_next, 10);
        sViewsWithIds.put(R.id.button_next, 11);
        sViewsWithIds.put(R.id.permission_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentKorPermissionBindingSw520dpLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, indices 0 to 12, from root before the private constructor
        // unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentKorPermissionBindingSw520dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Forwards the mapped views to the base class in its parameter order, with 0 observed
        // local fields. Nulls go where this layout has no such view. A view of another type at a
        // mapped id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , null
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , null
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and the two bound text views are cleared after mapping.
        this.mboundView0.setTag(null);
        this.textNeedPermission.setTag(null);
        this.textWelcome.setTag(null);
        // setRootTag ties the binding to root. invalidateAll must come after all fields are set so
        // the first rebind finds them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x4, dropping any earlier bits. 0x4 matches both the
                // 0x5 and 0x7 masks, so both texts are rebuilt.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether an input bit or a branch bit, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than 70 and 82. For those two ids a null value is stored,
        // and a non-Boolean value throws ClassCastException at the cast.
        if (70 == variableId) {
            setIsJPCountry((Boolean) variable);
        }
        else if (82 == variableId) {
            setIsPOver((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsJPCountry(@Nullable Boolean IsJPCountry) {
        // The field is written before the dirty bit 0x1 is set under the lock. The property 70
        // notice and the rebind request follow, and the views update only in executeBindings.
        this.mIsJPCountry = IsJPCountry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setIsPOver(@Nullable Boolean IsPOver) {
        // Same sequence with bit 0x2 and property 82. That bit is outside the 0x5 mask, so the
        // welcome text is not rewritten.
        this.mIsPOver = IsPOver;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given no local fields to observe, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing in one locked step keeps a concurrent setter's bit for the
        // next rebind instead of erasing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied once, so this pass uses one consistent pair of values.
        java.lang.Boolean isJPCountry = mIsJPCountry;
        java.lang.String textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver = null;
        java.lang.String textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry = null;
        java.lang.Boolean isPOver = mIsPOver;
        java.lang.String textWelcomeAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = null;
        boolean isPOverValue = false;

        // Bits 0x1 or 0x4 select the welcome string. Example: isJPCountry null unboxes to false,
        // so textWelcome gets welcome_to_samsung_members, and true gives
        // welcome_to_galaxy_members.
        if ((dirtyFlags & 0x5L) != 0) {
            // a null value counts as false
            boolean isJPCountryValue = ViewDataBinding.safeUnbox(isJPCountry);
            if ((dirtyFlags & 0x10L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            textWelcomeAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = ((isJPCountryValue) ? (textWelcome.getResources().getString(R.string.welcome_to_galaxy_members)) : (textWelcome.getResources().getString(R.string.welcome_to_samsung_members)));
        }

        // Every input change reaches here, because the guide text depends on both inputs. A true
        // isPOver sets local bit 0x10, which opens the block below.
        if ((dirtyFlags & 0x7L) != 0) {
            isPOverValue = ViewDataBinding.safeUnbox(isPOver);
            if(isPOverValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // Entered only for a true isPOver. It selects permission_guide_p_over_jp when isJPCountry
        // is true and permission_guide_p_over otherwise.
        if ((dirtyFlags & 0x10L) != 0) {
            boolean isJPCountryValue = ViewDataBinding.safeUnbox(isJPCountry);
            if ((dirtyFlags & 0x10L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry = ((isJPCountryValue) ? (textNeedPermission.getResources().getString(R.string.permission_guide_p_over_jp)) : (textNeedPermission.getResources().getString(R.string.permission_guide_p_over)));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A false or null isPOver yields permission_guide_under_P. Example: invalidateAll with
            // isPOver true and isJPCountry true gives 0x4, then 0x10, then
            // permission_guide_p_over_jp.
            textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver = ((isPOverValue) ? (textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry) : (textNeedPermission.getResources().getString(R.string.permission_guide_under_P)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNeedPermission, textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver);
        }
        // The welcome text is written only when isJPCountry changed or all was invalidated. A
        // change to isPOver alone skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWelcome, textWelcomeAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry);
        }
    }
    // dirty flags: 0x1 isJPCountry, 0x2 isPOver, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
