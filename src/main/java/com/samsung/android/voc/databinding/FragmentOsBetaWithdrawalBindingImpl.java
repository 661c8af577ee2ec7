/*
 * Binds the withdrawal layout by collecting 22 views from the inflated hierarchy and passing them
 * to the abstract superclass. The constructor then requests a first bind. mDirtyFlags tracks
 * pending work: setMoreThanOneChecked sets bit 1 and invalidateAll sets bit 2. executeBindings
 * reads and clears the flags under the instance lock. When either bit was set, it picks
 * R.string.submit or R.string.skip for the submit button from mMoreThanOneChecked. Only the submit
 * button's text is bound; every other view is a plain reference.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;

public class FragmentOsBetaWithdrawalBindingImpl extends FragmentOsBetaWithdrawalBinding {
    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their indices in the array from mapBindings. Index 0 (root frame) and index
     * 1 (submit button) have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.explain_layout, 2);
        sViewsWithIds.put(R.id.buttonLayout1, 3);
        sViewsWithIds.put(R.id.backButton1, 4);
        sViewsWithIds.put(R.id.nextButton, 5);
        sViewsWithIds.put(R.id.reason_layout, 6);
        sViewsWithIds.put(R.id.checkbox_ux, 7);
        sViewsWithIds.put(R.id.text_ux, 8);
        sViewsWithIds.put(R.id.checkbox_performance, 9);
        sViewsWithIds.put(R.id.text_performance, 10);
        sViewsWithIds.put(R.id.checkbox_stability, 11);
        sViewsWithIds.put(R.id.text_stability, 12);
        sViewsWithIds.put(R.id.checkbox_battery, 13);
        sViewsWithIds.put(R.id.text_battery, 14);
        sViewsWithIds.put(R.id.checkbox_compatibility, 15);
        sViewsWithIds.put(R.id.text_compatibility, 16);
        sViewsWithIds.put(R.id.checkbox_other, 17);
        sViewsWithIds.put(R.id.text_other, 18);
        sViewsWithIds.put(R.id.buttonLayout2, 19);
        sViewsWithIds.put(R.id.backButton2, 20);
        sViewsWithIds.put(R.id.progressLayout, 21);
    }

    public FragmentOsBetaWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the length of the views array, indices 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentOsBetaWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the superclass parameter order, not index order. For example,
        // checkboxBattery is views[13] and submitButton is views[1]. localFieldCount is 0 because
        // no observable fields are watched.
        super(bindingComponent, root, 0, (Button) views[4], (Button) views[20], (LinearLayout) views[3], (LinearLayout) views[19], (CheckBox) views[13], (CheckBox) views[15], (CheckBox) views[17], (CheckBox) views[9], (CheckBox) views[11], (CheckBox) views[7], (RelativeLayout) views[2], (Button) views[5], (FrameLayout) views[21], (RelativeLayout) views[6], (Button) views[1], (TextView) views[14], (TextView) views[16], (TextView) views[18], (TextView) views[10], (TextView) views[12], (TextView) views[8]);
        this.mboundView0 = (FrameLayout) views[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set the submit text even if setMoreThanOneChecked is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them. Bit 2 alone still passes the mask 3
            // in executeBindings, so the text is recomputed from the current field.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 109 is the binding id of moreThanOneChecked
        if (109 != variableId) {
            // Returning false tells the caller that this layout has no variable with that id.
            return false;
        }
        // The variable must be a non-null Boolean; otherwise the cast throws or the unboxing
        // throws NullPointerException.
        setMoreThanOneChecked(((Boolean) variable).booleanValue());
        return true;
    }

    @Override
    public void setMoreThanOneChecked(boolean MoreThanOneChecked) {
        // The field is written outside the lock; only the dirty bit is updated under
        // synchronization.
        this.mMoreThanOneChecked = MoreThanOneChecked;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change callbacks for id 109. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String submitButtonAndroidStringSubmitSubmitButtonAndroidStringSkipSkip;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a set made during binding raises
            // a fresh bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean moreThanOneChecked = this.mMoreThanOneChecked;
        // Mask 3 covers bits 1 and 2. After invalidateAll the flags are 2, and 3 & 2 = 2, so the
        // text is computed. With flags 0, nothing is done.
        if ((3 & dirtyFlags) != 0) {
            if ((3 & dirtyFlags) != 0) {
                if (moreThanOneChecked) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (moreThanOneChecked) {
                // For example, true gives the R.string.submit text and false gives R.string.skip.
                submitButtonAndroidStringSubmitSubmitButtonAndroidStringSkipSkip = this.submitButton.getResources().getString(R.string.submit);
            } else {
                submitButtonAndroidStringSubmitSubmitButtonAndroidStringSkipSkip = this.submitButton.getResources().getString(R.string.skip);
            }
        } else {
            // The null value is never applied, because the setText call below uses the same mask.
            submitButtonAndroidStringSubmitSubmitButtonAndroidStringSkipSkip = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // TextViewBindingAdapter.setText returns without changing the view when the new text
            // equals the current text.
            TextViewBindingAdapter.setText(this.submitButton, submitButtonAndroidStringSubmitSubmitButtonAndroidStringSkipSkip);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered (localFieldCount is 0).
        return false;
    }
}
