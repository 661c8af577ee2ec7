/*
 * Binds the default profile-edit layout. It maps 25 view ids to fixed slots, casts the views it
 * finds and hands them to the MyCommunityProfileEditBinding constructor, then tags the root view.
 * The layout has no variables and no observable fields. So the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit, and it pushes no values
 * into views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class MyCommunityProfileEditBindingImpl extends MyCommunityProfileEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Slot 0 is reserved for the root
        // ConstraintLayout, so the ids take slots 1 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.preview_guide, 3);
        sViewsWithIds.put(R.id.camera_preview, 4);
        sViewsWithIds.put(R.id.saved_image_layout, 5);
        sViewsWithIds.put(R.id.saved_image, 6);
        sViewsWithIds.put(R.id.avatar_default_text_layout, 7);
        sViewsWithIds.put(R.id.default_image, 8);
        sViewsWithIds.put(R.id.default_text, 9);
        sViewsWithIds.put(R.id.image_edit, 10);
        sViewsWithIds.put(R.id.avatar_preset_view, 11);
        sViewsWithIds.put(R.id.image_cancel, 12);
        sViewsWithIds.put(R.id.avatar_list_simple, 13);
        sViewsWithIds.put(R.id.camera, 14);
        sViewsWithIds.put(R.id.gallery, 15);
        sViewsWithIds.put(R.id.ar_emoji, 16);
        sViewsWithIds.put(R.id.nickname_maximum, 17);
        sViewsWithIds.put(R.id.nickname, 18);
        sViewsWithIds.put(R.id.nickname_error_text, 19);
        sViewsWithIds.put(R.id.nickname_description, 20);
        sViewsWithIds.put(R.id.avatar_list_full_cancel, 21);
        sViewsWithIds.put(R.id.avatar_list_full, 22);
        sViewsWithIds.put(R.id.avatar_selection_simple, 23);
        sViewsWithIds.put(R.id.avatar_selection_full, 24);
        sViewsWithIds.put(R.id.progress_bar, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyCommunityProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 26 as the slot count, which is the root at 0 plus the 25 mapped ids, so every
        // index the private constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MyCommunityProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parameter order of MyCommunityProfileEditBinding, and a cast
        // throws ClassCastException if the view in a slot has a different type. The null in the
        // tenth view position and the four trailing nulls sit where the sw520dp layout passes
        // button_guide and space1 to space4, so those views stay null under this layout and
        // callers must check them. The local field count is 0 because no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            // view not present in this layout
            , null
            , (android.widget.Button) bindings[14]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.samsung.android.voc.community.myprofile.CustomImageCropView) bindings[10]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Space) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[2]
            // views not present in this layout
            , null
            , null
            , null
            , null
            );
        // The root is kept in its own field because no base-class view parameter receives it.
        // Clearing its tag and calling setRootTag registers this binding on the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so the all-ones initial value of mDirtyFlags is replaced by 0x1,
     * the only bit this binding uses.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it
     * reports false once a rebind has cleared them.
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
     * No observable field is registered, because the local field count is 0, so a field change
     * never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so clearing the flags completes the rebind.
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
