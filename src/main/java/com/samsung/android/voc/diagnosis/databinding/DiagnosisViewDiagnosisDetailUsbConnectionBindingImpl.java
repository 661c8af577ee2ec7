/*
 * Binds a detail layout whose root LinearLayout holds a second LinearLayout, fourteen id-tagged
 * views and one included common-function layout, using 17 view slots. The constructors map the
 * views, hand them to the base binding, and adopt the included binding as a child. This binding
 * has no expressions of its own, so executeBindings only clears its dirty bits and rebinds the
 * child. Changes on the child set a dirty bit through onFieldChange. The only accepted variable is
 * detailMessage.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;

import res.IdRes;
import res.LayoutRes;

public class DiagnosisViewDiagnosisDetailUsbConnectionBindingImpl extends DiagnosisDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        // Slot 0 is the root, slot 1 the inner LinearLayout, slot 2 the included binding, and
        // slots 3 to 16 the views listed in sViewsWithIds.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        // The common-function layout is included inside the view at slot 1, and its binding object
        // is stored at slot 2.
        includedLayouts.setIncludes(1, new String[]{"diagnosis_view_diagnosis_common_function"}, new int[]{2}, new int[]{LayoutRes.diagnosis_view_diagnosis_common_function});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdRes.testLayout, 3);
        sparseIntArray.put(IdRes.iconImage, 4);
        sparseIntArray.put(IdRes.titleText, 5);
        sparseIntArray.put(IdRes.descriptionText, 6);
        sparseIntArray.put(IdRes.statusText, 7);
        sparseIntArray.put(IdRes.messageText, 8);
        sparseIntArray.put(IdRes.usbTypeText, 9);
        sparseIntArray.put(IdRes.cautionText, 10);
        sparseIntArray.put(IdRes.guideText, 11);
        sparseIntArray.put(IdRes.actionLayout, 12);
        sparseIntArray.put(IdRes.retryButton, 13);
        sparseIntArray.put(IdRes.settingButton, 14);
        sparseIntArray.put(IdRes.nextButton, 15);
        sparseIntArray.put(IdRes.learnMoreButton, 16);
    }

    public DiagnosisViewDiagnosisDetailUsbConnectionBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailUsbConnectionBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // The 1 is the count of observed local fields; the included binding is that field, with id
        // 0. The casts follow the slot numbers set up in the static block, so any change to those
        // numbers must be matched here.
        super(component, view, 1, (LinearLayout) views[12], (TextView) views[10], (TextView) views[6], (TextView) views[11], (ImageView) views[4], (Button) views[16], (TextView) views[8], (Button) views[15], (DiagnosisCommonFunctionBinding) views[2], (Button) views[13], (Button) views[14], (TextView) views[7], (LinearLayout) views[3], (TextView) views[5], (TextView) views[9]);
        // All bits start set; invalidateAll, called at the end of this constructor, replaces them
        // with 4.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        LinearLayout linearLayout2 = (LinearLayout) views[1];
        this.mboundView1 = linearLayout2;
        linearLayout2.setTag((Object) null);
        // Makes the included binding a child of this one so that it is rebound along with this
        // one.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks bit 1 dirty and reports the change as handled;
     * any other field id is ignored with false.
     */
    private boolean onChangeResultFunctionLayout(DiagnosisCommonFunctionBinding diagnosisCommonFunctionBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // No expressions belong to this layout, so a rebind only clears the flags and runs the
        // included binding's pending work.
        ViewDataBinding.executeBindingsOn(this.resultFunctionLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (this.resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is kept apart from bit 1, which is reserved for changes to the included
            // binding.
            this.mDirtyFlags = 4;
        }
        this.resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed field, the included binding registered in the constructor.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeResultFunctionLayout((DiagnosisCommonFunctionBinding) object, fieldId);
    }

    @Override
    public void setDetailMessage(boolean detailMessage) {
        this.mDetailMessage = detailMessage;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.resultFunctionLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // The value must be a Boolean; a null value would throw on unboxing, and any other type
        // would fail the cast.
        if (BR.detailMessage != i) {
            return false;
        }
        setDetailMessage(((Boolean) obj).booleanValue());
        return true;
    }
}
