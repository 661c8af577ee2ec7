/*
 * Binds the sw520dp profile-edit layout, which adds button_guide and four Space views (space1 to
 * space4) to the views of the default layout. All 30 ids map to slots 1 to 30, and their views are
 * cast and passed into the same MyCommunityProfileEditBinding constructor. Unlike the default
 * layout's binding, none of the view arguments is null here. With no variables or observable
 * fields, rebinding only sets and then clears bit 0x1.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class MyCommunityProfileEditBindingSw520dpImpl extends MyCommunityProfileEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of these calls. The Space views at 3, 5, 6 and 8 are
        // interleaved with the shared views, so R.id.camera_preview lands in slot 9 here but in
        // slot 4 in the default layout's map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.space1, 3);
        sViewsWithIds.put(R.id.preview_guide, 4);
        sViewsWithIds.put(R.id.space2, 5);
        sViewsWithIds.put(R.id.space3, 6);
        sViewsWithIds.put(R.id.button_guide, 7);
        sViewsWithIds.put(R.id.space4, 8);
        sViewsWithIds.put(R.id.camera_preview, 9);
        sViewsWithIds.put(R.id.saved_image_layout, 10);
        sViewsWithIds.put(R.id.saved_image, 11);
        sViewsWithIds.put(R.id.avatar_default_text_layout, 12);
        sViewsWithIds.put(R.id.default_image, 13);
        sViewsWithIds.put(R.id.default_text, 14);
        sViewsWithIds.put(R.id.image_edit, 15);
        sViewsWithIds.put(R.id.avatar_preset_view, 16);
        sViewsWithIds.put(R.id.image_cancel, 17);
        sViewsWithIds.put(R.id.avatar_list_simple, 18);
        sViewsWithIds.put(R.id.camera, 19);
        sViewsWithIds.put(R.id.gallery, 20);
        sViewsWithIds.put(R.id.ar_emoji, 21);
        sViewsWithIds.put(R.id.nickname_maximum, 22);
        sViewsWithIds.put(R.id.nickname, 23);
        sViewsWithIds.put(R.id.nickname_error_text, 24);
        sViewsWithIds.put(R.id.nickname_description, 25);
        sViewsWithIds.put(R.id.avatar_list_full_cancel, 26);
        sViewsWithIds.put(R.id.avatar_list_full, 27);
        sViewsWithIds.put(R.id.avatar_selection_simple, 28);
        sViewsWithIds.put(R.id.avatar_selection_full, 29);
        sViewsWithIds.put(R.id.progress_bar, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyCommunityProfileEditBindingSw520dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 31 slots: the root at 0 plus ids 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MyCommunityProfileEditBindingSw520dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // button_guide (slot 7) fills the tenth view argument, and space1, space2, space3 and
        // space4 (slots 3, 5, 6 and 8) fill the last four, the positions where the default layout
        // passes null. Each cast throws ClassCastException if a view in this layout has a
        // different type. The local field count of 0 matches the absence of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.Space) bindings[7]
            , (android.widget.Button) bindings[19]
            , (android.view.SurfaceView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (com.samsung.android.voc.community.myprofile.CustomImageCropView) bindings[15]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Space) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[2]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[8]
            );
        // The root goes into mboundView0 because no base-class field holds it. Its tag is cleared
        // before setRootTag registers this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass; without it, hasPendingBindings would keep
        // reporting the initial flags.
        invalidateAll();
    }

    /**
     * Replaces any pending flags with bit 0x1, the single dirty bit used here, and then requests a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, checked under the lock shared with the code that
     * writes the flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so nothing is observed and there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The rebind consists only of zeroing the flags under the lock, after which hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
