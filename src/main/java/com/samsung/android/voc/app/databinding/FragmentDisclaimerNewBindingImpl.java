/*
 * Maps the disclaimer layout's views into the parent class's fields and otherwise does no binding
 * work. The constructor walks the inflated tree once with mapBindings, using sViewsWithIds to
 * place each view in a slot of a 24-entry array. It then passes those slots to the parent
 * constructor. With no variables, setVariable, onFieldChange and executeBindings do nothing beyond
 * dirty-flag bookkeeping, so a rebind only clears mDirtyFlags.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.R;

public class FragmentDisclaimerNewBindingImpl extends FragmentDisclaimerNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view except the root is found by id here, in slots 1 to 23. Slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131362879, 2);
        sViewsWithIds.put(2131362304, 3);
        sViewsWithIds.put(2131362307, 4);
        sViewsWithIds.put(2131364326, 5);
        sViewsWithIds.put(2131364992, 6);
        sViewsWithIds.put(2131362303, 7);
        sViewsWithIds.put(2131364987, 8);
        sViewsWithIds.put(2131362306, 9);
        sViewsWithIds.put(2131365001, 10);
        sViewsWithIds.put(2131365002, 11);
        sViewsWithIds.put(2131364991, 12);
        sViewsWithIds.put(2131362302, 13);
        sViewsWithIds.put(2131365004, 14);
        sViewsWithIds.put(2131365005, 15);
        sViewsWithIds.put(2131362300, 16);
        sViewsWithIds.put(2131362301, 17);
        sViewsWithIds.put(2131362298, 18);
        sViewsWithIds.put(2131363222, 19);
        sViewsWithIds.put(2131362071, 20);
        sViewsWithIds.put(2131362125, 21);
        sViewsWithIds.put(2131362123, 22);
        sViewsWithIds.put(2131364357, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDisclaimerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots hold the root plus the 23 id-mapped views. The size must stay above the largest
        // index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDisclaimerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: bottomLayout comes from slot 20 and title from slot 1,
        // for example. Each cast must match the view type found at its slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared here. The other views were found by id and need no tag
        // reset.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use. With no variable bits, it stands for a full
                // refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Returns true for every id and stores nothing, so setting a variable has no effect on the
        // views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to the parent), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings return false. No view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
