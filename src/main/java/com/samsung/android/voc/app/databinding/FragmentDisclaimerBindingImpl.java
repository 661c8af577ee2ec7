/*
 * Implements the disclaimer binding as a view lookup only. mapBindings fills a 22-slot array from
 * the ids in sViewsWithIds, and the private constructor hands those views to
 * FragmentDisclaimerBinding. No variables are bound, so setVariable stores nothing and
 * executeBindings only clears the dirty flags. Any change to the screen has to go through the
 * inherited public view fields.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

public class FragmentDisclaimerBindingImpl extends FragmentDisclaimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.samsung.android.voc.report.R.id.description, 2);
        sViewsWithIds.put(com.samsung.android.voc.report.R.id.progress_bar, 3);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.btn_agree, 4);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.btn_cancel, 5);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_all_above, 6);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_all, 7);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_marketing, 8);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_marketing_txt, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.text_disclaimer, 10);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.text_age, 11);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_text_age, 12);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.text_spd, 13);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_text_spd, 14);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.text_pd, 15);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.chk_text_pd, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.text_pp, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.chk_text_pp, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.text_eula, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.chk_text_eula, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.group_disclaimer, 21);
    }
    
    public FragmentDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 22 slots: the root in slot 0 plus the 21 views listed in the static block.
        this(bindingComponent, root, (Object[])mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    
    private FragmentDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameter list, for example chkAll
        // takes slot 7 and chkAllAbove slot 6. Editing either list means checking the other.
        super(bindingComponent, root, 0, (Button)bindings[4], (Button)bindings[5], (CheckBox)bindings[7], (CheckBox)bindings[6], (CheckBox)bindings[8], (TextView)bindings[9], (CheckBox)bindings[12], (CheckBox)bindings[20], (CheckBox)bindings[16], (CheckBox)bindings[18], (CheckBox)bindings[14], (TextView)bindings[2], (Group)bindings[21], (SeslProgressBar)bindings[3], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[19], (TextView)bindings[15], (TextView)bindings[17], (TextView)bindings[13], (TextView)bindings[1]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag after mapBindings has used it; the child views' tags are not
        // touched here.
        this.mboundView0.setTag(null);
        { this.setRootTag(root); }

        // Schedules one executeBindings pass, which only resets the flag.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Turns false after that first pass and stays false until invalidateAll is called again.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every id, and no value is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass; no view is written.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
