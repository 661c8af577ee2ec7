/*
 * Implements the profile-edit binding for the layout without the guide and spacer views. It finds
 * 26 views by id plus the root, passes them to the base constructor, and passes null for
 * buttonGuide and space1 to space4. The layout has no variables and no expressions, so the one
 * dirty flag only records whether the first pass has run, and executeBindings clears it without
 * writing to any view.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyCommunityProfileEditBindingImpl extends MyCommunityProfileEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every view is found directly in this hierarchy.
        sIncludes = null;
        // Maps each view id to its slot. Slots run from 1 to 26 and slot 0 is the root, which
        // gives the 27 passed to mapBindings; a new view needs an id here, a larger count and its
        // slot passed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.bottomBar, 1);
        sViewsWithIds.put(com.samsung.android.community.R.id.scroll_view, 2);
        sViewsWithIds.put(com.samsung.android.community.R.id.preview_guide, 3);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_preview, 4);
        sViewsWithIds.put(com.samsung.android.community.R.id.saved_image_layout, 5);
        sViewsWithIds.put(com.samsung.android.community.R.id.saved_image, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_default_text_layout, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.default_image, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.default_text, 9);
        sViewsWithIds.put(com.samsung.android.community.R.id.image_edit, 10);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_preset_view, 11);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_change_btn, 12);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_shutter_btn, 13);
        sViewsWithIds.put(com.samsung.android.community.R.id.image_cancel, 14);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_simple, 15);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera, 16);
        sViewsWithIds.put(com.samsung.android.community.R.id.gallery, 17);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_maximum, 18);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname, 19);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_error_text, 20);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_description, 21);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_full_cancel, 22);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_full, 23);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_selection_simple, 24);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_selection_full, 25);
        sViewsWithIds.put(com.samsung.android.community.R.id.progress_bar, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyCommunityProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MyCommunityProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: bindings[7] is
        // avatarDefaultTextLayout and bindings[1] is bottomBar. Each null fills a parameter whose
        // id has no entry in the map above (button_guide and the four space ids).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.Space) null
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (com.samsung.android.community.myprofile.CustomImageCropView) bindings[10]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Space) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[2]
            , (android.widget.Space) null
            , (android.widget.Space) null
            , (android.widget.Space) null
            , (android.widget.Space) null
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag records this
        // binding on root so it can be looked up from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it marks the first pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll sets the flag, so this stays true until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
