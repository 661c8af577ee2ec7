/*
 * Binds a layout whose root is a ScrollView and that has no variables or observed fields. A static
 * table maps eight view ids to slots 1 to 8 of the bindings array, and the private constructor
 * casts those slots into the superclass fields. A rebind pass evaluates nothing and only clears
 * the dirty flag.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentOsBetaMainBindingSw600dpLandImpl extends FragmentOsBetaMainBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings fills; slot 0 is kept
     * for the root, so it has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363071, 1);
        sViewsWithIds.put(2131363392, 2);
        sViewsWithIds.put(2131363072, 3);
        sViewsWithIds.put(2131363393, 4);
        sViewsWithIds.put(2131363073, 5);
        sViewsWithIds.put(2131362899, 6);
        sViewsWithIds.put(2131362898, 7);
        sViewsWithIds.put(2131362101, 8);
    }
    // views
    private final ScrollView mboundView0;

    public FragmentOsBetaMainBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOsBetaMainBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (Button) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root
        // view so the view can be mapped back to the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with flag 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested but executeBindings has not run since.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the mask to 0, under the
            // same lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
