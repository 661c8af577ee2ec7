/*
 * Binds isJPCountry and isPOver to a permission screen layout that shows its welcome string as the
 * title of both a collapsing toolbar and a toolbar, not in a text view. The guide text view gets a
 * string chosen by isPOver and then by isJPCountry. Setters record a dirty bit under a lock and
 * request a rebind. executeBindings swaps the bits out and refreshes only the views whose inputs
 * changed. The constructor maps fourteen view slots, clears tags on the bound views and calls
 * invalidateAll, so the first pass sets every title and text.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentKorPermissionBindingSw520dpImpl extends FragmentKorPermissionBinding {

    /**
     * No other layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 4 to 13 of the bindings array. Slot 0 is the root, and
        // slots 1 to 3 are the CollapsingToolbarLayout, Toolbar and TextView casts in the private
        // constructor, so none of them is listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_settings, 4);
        sViewsWithIds.put(R.id.setting_scrollview, 5);
        sViewsWithIds.put(R.id.layout_constraint_root, 6);
        sViewsWithIds.put(R.id.layout_root, 7);
        sViewsWithIds.put(R.id.view_margin_middle, 8);
        sViewsWithIds.put(R.id.list_runtime_permission, 9);
        sViewsWithIds.put(R.id.layout_button, 10);
        sViewsWithIds.put(R.id.layout_button_next, 11);
        sViewsWithIds.put(R.id.button_next, 12);
        sViewsWithIds.put(R.id.permission_progress, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentKorPermissionBindingSw520dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-element array, indices 0 to 13, and the private constructor
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentKorPermissionBindingSw520dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the base class in its fixed parameter order, with zero
        // observed local fields. The menu_settings view, slot 4, is cast to AppBarLayout. Views
        // this layout does not contain are passed as null. A wrong view type at any id throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[8]
            , null
            );
        // Tags are cleared on the four views this binding writes to: the collapsing toolbar, the
        // root, the guide text and the toolbar.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textNeedPermission.setTag(null);
        this.toolbar.setTag(null);
        // invalidateAll runs after every field is assigned, so the first rebind can touch all
        // bound views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4. That value passes both the 0x5 and the 0x7 tests,
                // so both titles and the guide text are recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including branch bits added during a pass, is set.
            // executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 70 and 82 are accepted, and every other id returns false. Null is allowed. A
        // non-Boolean value for those ids fails at the cast with ClassCastException.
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
        // Saves the value, sets bit 0x1 under the shared lock, notifies property 70 and asks for a
        // rebind. The titles are not updated until executeBindings runs.
        this.mIsJPCountry = IsJPCountry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setIsPOver(@Nullable Boolean IsPOver) {
        // Same order with bit 0x2 and property 82. Bit 0x2 fails the 0x5 test, so the titles are
        // left unchanged when only this input moves.
        this.mIsPOver = IsPOver;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the base class, no observed field exists, so this
        // returns false on every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a setter call that arrives
        // mid-pass leaves its bit for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once, so the whole pass works from one consistent pair of values.
        java.lang.Boolean isJPCountry = mIsJPCountry;
        java.lang.Boolean isPOver = mIsPOver;
        java.lang.String collapsingToolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = null;
        java.lang.String textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver = null;
        java.lang.String textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry = null;
        java.lang.String toolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = null;
        boolean isPOverValue = false;

        // Runs for bit 0x1 or 0x4 and computes one welcome string per view, each through that
        // view's Resources. Example: isJPCountry true gives welcome_to_galaxy_members for both
        // titles. False or null gives welcome_to_samsung_members.
        if ((dirtyFlags & 0x5L) != 0) {
            // a null value counts as false
            boolean isJPCountryValue = ViewDataBinding.safeUnbox(isJPCountry);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            collapsingToolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = ((isJPCountryValue) ? (collapsingToolbar.getResources().getString(R.string.welcome_to_galaxy_members)) : (collapsingToolbar.getResources().getString(R.string.welcome_to_samsung_members)));
            toolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry = ((isJPCountryValue) ? (toolbar.getResources().getString(R.string.welcome_to_galaxy_members)) : (toolbar.getResources().getString(R.string.welcome_to_samsung_members)));
        }

        // Any input change reaches here. A true isPOver sets local bit 0x40, which gates the next
        // block, and false sets 0x20.
        if ((dirtyFlags & 0x7L) != 0) {
            isPOverValue = ViewDataBinding.safeUnbox(isPOver);
            if(isPOverValue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // Reached only when isPOver is true. It chooses permission_guide_p_over_jp if isJPCountry
        // is true and permission_guide_p_over if it is false or null.
        if ((dirtyFlags & 0x40L) != 0) {
            boolean isJPCountryValue = ViewDataBinding.safeUnbox(isJPCountry);
            if ((dirtyFlags & 0x5L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (isJPCountryValue) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry = ((isJPCountryValue) ? (textNeedPermission.getResources().getString(R.string.permission_guide_p_over_jp)) : (textNeedPermission.getResources().getString(R.string.permission_guide_p_over)));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // With isPOver false or null, the guide is permission_guide_under_P whatever
            // isJPCountry holds. Example: isPOver true and isJPCountry false give dirty bit 0x40
            // and the text permission_guide_p_over.
            textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver = ((isPOverValue) ? (textNeedPermissionAndroidStringPermissionGuidePOverJpAndroidStringPermissionGuidePOverIsJPCountry) : (textNeedPermission.getResources().getString(R.string.permission_guide_under_P)));
        }
        // Both titles are set together and only when isJPCountry changed or all was invalidated.
        // Dirty 0x2 alone gives 0x2 & 0x5 = 0 and skips this.
        if ((dirtyFlags & 0x5L) != 0) {
            this.collapsingToolbar.setTitle(collapsingToolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry);
            this.toolbar.setTitle(toolbarAndroidStringWelcomeToGalaxyMembersAndroidStringWelcomeToSamsungMembersIsJPCountry);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The guide text is written on any input change, since both inputs feed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNeedPermission, textNeedPermissionJavaLangObjectNullStringPermissionGuideUnderPTextNeedPermissionGetResourcesGetStringIsPOverJavaLangObjectNullPermissionGuidePTextNeedPermissionGetResourcesGetStringIsJPCountryJavaLangObjectNullPermissionGuidePOverPTextNeedPermissionGetResourcesGetStringPermissionGuidePOver);
        }
    }
    // dirty flags: 0x1 isJPCountry, 0x2 isPOver, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
