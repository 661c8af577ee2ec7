/*
 * Reads moreThanOneChecked as its only input and writes the submit button's label as its only
 * output. setMoreThanOneChecked stores the value, ORs dirty bit 0x1 under the object's lock and
 * asks ViewDataBinding to rebind, while invalidateAll sets 0x2 instead. executeBindings takes and
 * clears the bits and, when either is set, writes report_submit for true or report_skip for false
 * to the submit button. Every other view is only located and handed to the parent constructor.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.report.BR;
import com.samsung.android.voc.report.R;

public class ReportFragmentOsBetaWithdrawalBindingImpl extends ReportFragmentOsBetaWithdrawalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 2 to 21 of the bindings array by layout id. Slot 0 is the root, and slot 1, the
     * submit button, is found through its binding tag, being the one view whose text is bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReportFragmentOsBetaWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots, indexes 0 to 21, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReportFragmentOsBetaWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags on the root and submit button once mapBindings has used them.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the submit button shows report_skip even if the setter is never
        // called, since the field starts false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask, which recomputes the label.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.moreThanOneChecked == variableId) {
            // Unboxes to boolean, so a non-Boolean value throws ClassCastException and null throws
            // NullPointerException. Ids other than moreThanOneChecked return false.
            setMoreThanOneChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreThanOneChecked(boolean MoreThanOneChecked) {
        this.mMoreThanOneChecked = MoreThanOneChecked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Runs after the field is updated and the bit is ORed in, so listeners and the next pass
        // both see the new value.
        notifyPropertyChanged(BR.moreThanOneChecked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a change that arrives during this pass marks
        // new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean moreThanOneChecked = mMoreThanOneChecked;
        String submitButtonResourcesGetStringInstValueStateMoreThanOneCheckedIDReportSubmitIDReportSkipString = null;

        // Either dirty bit recomputes the label. For example, true gives report_submit and false
        // gives report_skip.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(moreThanOneChecked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read (moreThanOneChecked) ? R.string.report_submit : R.string.report_skip
                    submitButtonResourcesGetStringInstValueStateMoreThanOneCheckedIDReportSubmitIDReportSkipString = ((moreThanOneChecked) ? (submitButton.getResources().getString(R.string.report_submit)) : (submitButton.getResources().getString(R.string.report_skip)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Written only when a bit in 0x3 was set, so a pass with nothing dirty leaves the
            // label as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonResourcesGetStringInstValueStateMoreThanOneCheckedIDReportSubmitIDReportSkipString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
