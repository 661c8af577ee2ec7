/*
 * Maps the profile-edit layout's 32 views into the typed fields of MyCommunityProfileEditBinding
 * and exposes no bindable variables or observables. The constructor runs mapBindings once to find
 * each view, passes the views to the base class in the order it expects, and queues a first pass.
 * Because the layout has no expressions, executeBindings only clears the dirty flag. Callers use
 * the object as a holder of view references and work with the fields directly.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.community.myprofile.CustomImageCropView;

public class MyCommunityProfileEditBindingSw523dpImpl extends MyCommunityProfileEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its slot in the bindings array, covering slots 1 to 31; slot
     * 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362142, 1);
        sViewsWithIds.put(2131363936, 2);
        sViewsWithIds.put(2131364109, 3);
        sViewsWithIds.put(2131363558, 4);
        sViewsWithIds.put(2131364110, 5);
        sViewsWithIds.put(2131364111, 6);
        sViewsWithIds.put(2131362193, 7);
        sViewsWithIds.put(2131364112, 8);
        sViewsWithIds.put(2131362206, 9);
        sViewsWithIds.put(2131363923, 10);
        sViewsWithIds.put(2131363922, 11);
        sViewsWithIds.put(2131362023, 12);
        sViewsWithIds.put(2131362522, 13);
        sViewsWithIds.put(2131362523, 14);
        sViewsWithIds.put(2131362989, 15);
        sViewsWithIds.put(2131362028, 16);
        sViewsWithIds.put(2131362204, 17);
        sViewsWithIds.put(2131362207, 18);
        sViewsWithIds.put(2131362988, 19);
        sViewsWithIds.put(2131362027, 20);
        sViewsWithIds.put(2131362200, 21);
        sViewsWithIds.put(2131362879, 22);
        sViewsWithIds.put(2131363309, 23);
        sViewsWithIds.put(2131363303, 24);
        sViewsWithIds.put(2131363308, 25);
        sViewsWithIds.put(2131363307, 26);
        sViewsWithIds.put(2131362026, 27);
        sViewsWithIds.put(2131362025, 28);
        sViewsWithIds.put(2131362030, 29);
        sViewsWithIds.put(2131362029, 30);
        // Slot 31 is the progress bar container, which is handed to the base class as a
        // ConstraintLayout.
        sViewsWithIds.put(R.id.progress_bar, 31);
    }
    private final ConstraintLayout mboundView0;

    public MyCommunityProfileEditBindingSw523dpImpl(DataBindingComponent bindingComponent, View root) {
        // 32 is the array size: the root plus the 31 views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private MyCommunityProfileEditBindingSw523dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are ever registered; the casts must match
        // the view types in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (RecyclerView) bindings[28]
            , (ImageView) bindings[27]
            , (RecyclerView) bindings[20]
            , (RoundImageView) bindings[16]
            , (Group) bindings[30]
            , (Group) bindings[29]
            , (BottomNavigationView) bindings[1]
            , (Space) bindings[7]
            , (Button) bindings[21]
            , (ImageView) bindings[17]
            , (SurfaceView) bindings[9]
            , (ImageView) bindings[18]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (Button) bindings[22]
            , (ImageView) bindings[19]
            , (CustomImageCropView) bindings[15]
            , (EditText) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (Space) bindings[4]
            , (ConstraintLayout) bindings[31]
            , (RoundImageView) bindings[11]
            , (FrameLayout) bindings[10]
            , (RoundedScrollView) bindings[2]
            , (Space) bindings[3]
            , (Space) bindings[5]
            , (Space) bindings[6]
            , (Space) bindings[8]
            );
        // The root is kept separately because it is not one of the base class's fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses and stands for everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no view values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
