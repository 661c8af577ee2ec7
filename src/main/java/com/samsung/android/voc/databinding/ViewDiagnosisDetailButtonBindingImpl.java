/*
 * Connects the button diagnosis detail layout to its views and to the included common-function
 * binding. The constructor maps the view tree into an 18-slot array, stores each view, registers
 * failLayout as the one observed child and calls invalidateAll. No view here takes a value from
 * mPresenter, so executeBindings only clears mDirtyFlags and runs failLayout's pending bindings.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis;

public class ViewDiagnosisDetailButtonBindingImpl extends ViewDiagnosisDetailButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 means the include reported a change, and 0x4 means a full invalidate. The
     * field starts at -1 so a pass is pending before the constructor's invalidateAll sets it to
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public ViewDiagnosisDetailButtonBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root layout, slot 1 is the include, and slots 2 to 17 are the views listed in
     * sViewsWithIds. Each cast must match the field type for its slot.
     */
    private ViewDiagnosisDetailButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[17]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[9]
                , (ViewDiagnosisCommonFunctionBinding) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[11]
                , (LottieAnimationView) bindings[2]
                , (Button) bindings[16]
                , (Button) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        // Registers failLayout as local field 0, the id that onFieldChange switches on.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so a full invalidate has to reach it separately.
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, since executeBindings runs it.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the presenter id is accepted, and any other id returns false. A non-presenter value
        // for this id throws ClassCastException at the cast.
        if (126 == variableId) {
            setPresenter((ButtonDiagnosis.DiagnosisPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ButtonDiagnosis.DiagnosisPresenter Presenter) {
        // Stores the presenter without marking a dirty bit or requesting a rebind, and
        // executeBindings does not read it.
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFailLayout((ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // fieldId 0 from the include sets 0x1, which keeps hasPendingBindings true until the next
        // executeBindings clears it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock pairs with the setters' locked updates, so a
            // change that arrives after this point leaves a bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits directly in the root at slot 0, and its binding lands in slot 1. The 18
        // here must match the count given to mapBindings.
        sIncludes.setIncludes(0, new String[]{"view_diagnosis_common_function"}, new int[]{1}, new int[]{R.layout.view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.checkingTextLayout, 4);
        sViewsWithIds.put(R.id.element_status_text, 5);
        sViewsWithIds.put(R.id.checkingLayout, 6);
        sViewsWithIds.put(R.id.tv_press_key, 7);
        sViewsWithIds.put(R.id.timer_count_down, 8);
        sViewsWithIds.put(R.id.extend_btn, 9);
        sViewsWithIds.put(R.id.skip_btn, 10);
        sViewsWithIds.put(R.id.layout_results, 11);
        sViewsWithIds.put(R.id.action_status, 12);
        sViewsWithIds.put(R.id.fail_notice, 13);
        sViewsWithIds.put(R.id.fail_notice_added, 14);
        sViewsWithIds.put(R.id.success_notice, 15);
        sViewsWithIds.put(R.id.retry_btn, 16);
        sViewsWithIds.put(R.id.action_faq, 17);
    }

}
