/*
 * Implements the profile-edit binding for the layout that also holds the button guide and four
 * spacer views, so every base field gets a view, the nullable ones included. It finds 31 views by
 * id plus the root and passes them to the base constructor. With no variables or expressions, it
 * keeps one pending flag, which invalidateAll sets and executeBindings clears without writing to
 * any view.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyCommunityProfileEditBindingSw523dpImpl extends MyCommunityProfileEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every view comes from this hierarchy.
        sIncludes = null;
        // Slots run from 1 to 31, plus the root at 0, giving the 32 passed to mapBindings. The
        // spacer and guide ids take slots 3, 5, 6, 7 and 8, which moves every later view up
        // compared with MyCommunityProfileEditBindingImpl (camera_preview is 9 here and 4 there).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.community.R.id.bottomBar, 1);
        sViewsWithIds.put(com.samsung.android.community.R.id.scroll_view, 2);
        sViewsWithIds.put(com.samsung.android.community.R.id.space1, 3);
        sViewsWithIds.put(com.samsung.android.community.R.id.preview_guide, 4);
        sViewsWithIds.put(com.samsung.android.community.R.id.space2, 5);
        sViewsWithIds.put(com.samsung.android.community.R.id.space3, 6);
        sViewsWithIds.put(com.samsung.android.community.R.id.button_guide, 7);
        sViewsWithIds.put(com.samsung.android.community.R.id.space4, 8);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_preview, 9);
        sViewsWithIds.put(com.samsung.android.community.R.id.saved_image_layout, 10);
        sViewsWithIds.put(com.samsung.android.community.R.id.saved_image, 11);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_default_text_layout, 12);
        sViewsWithIds.put(com.samsung.android.community.R.id.default_image, 13);
        sViewsWithIds.put(com.samsung.android.community.R.id.default_text, 14);
        sViewsWithIds.put(com.samsung.android.community.R.id.image_edit, 15);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_preset_view, 16);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_change_btn, 17);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera_shutter_btn, 18);
        sViewsWithIds.put(com.samsung.android.community.R.id.image_cancel, 19);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_simple, 20);
        sViewsWithIds.put(com.samsung.android.community.R.id.camera, 21);
        sViewsWithIds.put(com.samsung.android.community.R.id.gallery, 22);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_maximum, 23);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname, 24);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_error_text, 25);
        sViewsWithIds.put(com.samsung.android.community.R.id.nickname_description, 26);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_full_cancel, 27);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_list_full, 28);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_selection_simple, 29);
        sViewsWithIds.put(com.samsung.android.community.R.id.avatar_selection_full, 30);
        sViewsWithIds.put(com.samsung.android.community.R.id.progress_bar, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyCommunityProfileEditBindingSw523dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 32-slot array from sViewsWithIds; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private MyCommunityProfileEditBindingSw523dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: bindings[7] (button_guide) goes to
        // buttonGuide, and bindings[3], [5], [6] and [8] go to space1 to space4. A slot change in
        // the map above must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.Space) bindings[7]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.view.SurfaceView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (com.samsung.android.community.myprofile.CustomImageCropView) bindings[15]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Space) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[2]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[8]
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
                // 0x1 is the only bit used; it marks the first pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings clears the flag.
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
        // Nothing is observed (local field count 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; the views are never written from here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
