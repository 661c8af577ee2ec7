/*
 * Binds the large-screen disclaimer layout to the view fields declared by
 * FragmentDisclaimerNewBinding, without binding any data. The static table maps each view id to a
 * slot in the 27-entry array that mapBindings fills from the inflated root, and the private
 * constructor casts those slots into the parent's fields. Slot 0 is the root RelativeLayout, which
 * is kept locally because the parent has no field for it. The dirty flag only tracks whether a
 * rebind was requested: invalidateAll sets it, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

public class FragmentDisclaimerNewBindingSw600dpImpl extends FragmentDisclaimerNewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array. Slots 1 to 26 are listed here,
     * and slot 0, the root, has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id_2.title, 1);
        sViewsWithIds.put(com.samsung.android.voc.report.R.id_2.description, 2);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_text_age, 3);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_age, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id_2.chk_text_eula, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id_2.chk_text_pp, 6);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_eula_and_pp, 7);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_text_pdc, 8);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_pdc, 9);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_pdc_detail, 10);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_text_spd, 11);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_spd, 12);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_spd_detail, 13);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_text_pd, 14);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_pd, 15);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.text_pd_detail, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id_2.text_disclaimer, 17);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_marketing, 18);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_marketing_txt, 19);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_all, 20);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.chk_all_above, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id_2.group_disclaimer, 22);
        sViewsWithIds.put(com.samsung.android.voc.R.id_2.bottomLayout, 23);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.btn_cancel, 24);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id_2.btn_agree, 25);
        sViewsWithIds.put(com.samsung.android.voc.report.R.id_2.progress_bar, 26);
    }

    public FragmentDisclaimerNewBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // The count 27 must cover the highest slot used below (26) plus the root slot 0, or the
        // array would be too short for the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentDisclaimerNewBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order decides which slot feeds which parent field. For example, slot 25 (id
        // btn_agree) is the first Button passed and slot 24 (id btn_cancel) the second. The 0 is
        // the number of observed local fields, because nothing here is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[23], (Button) bindings[25], (Button) bindings[24], (CheckBox) bindings[20], (CheckBox) bindings[21], (CheckBox) bindings[18], (TextView) bindings[19], (CheckBox) bindings[3], (CheckBox) bindings[5], (CheckBox) bindings[14], (CheckBox) bindings[8], (CheckBox) bindings[6], (CheckBox) bindings[11], (TextView) bindings[2], (Group) bindings[22], (SeslProgressBar) bindings[26], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[1]);
        // Starts with every bit set, so the binding counts as dirty until invalidateAll narrows
        // the flags to a single bit.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag left from mapping. setRootTag then links the root view back to this
        // binding instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because setVariable stores nothing. requestRebind below
            // schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Stays true from the last invalidateAll until executeBindings runs. Reading under the
        // same lock as the writers keeps the answer consistent across threads.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id but stores nothing and sets no dirty bit, so the call leaves every
     * view as it is.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no change can dirty this binding.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is updated because there is no data to push.
            this.mDirtyFlags = 0;
        }
    }
}
