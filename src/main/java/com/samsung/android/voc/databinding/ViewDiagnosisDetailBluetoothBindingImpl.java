/*
 * Binds a BluetoothDiagnosis.BluetoothStatus to the Bluetooth detail layout by showing or hiding
 * the success, failure and status views. Setters record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * derives the visibilities from mStatusType and applies them, then runs the included failLayout
 * binding. The constructor maps the view tree into a 16-slot array, stores the views and calls
 * invalidateAll so that the first pass applies every visibility.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.BluetoothDiagnosis;

public class ViewDiagnosisDetailBluetoothBindingImpl extends ViewDiagnosisDetailBluetoothBinding {
    /**
     * Describes the single include: view_diagnosis_common_function sits inside the view at slot 1,
     * and its binding goes into slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Dirty bits: 0x1 means the included failLayout reported a change, 0x2 means setStatusType was
     * called, and 0x8 means a full invalidate. The field starts at -1 with all bits set, until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public ViewDiagnosisDetailBluetoothBindingImpl(DataBindingComponent bindingComponent,
                                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 to 7 hold the layout's directly bound views, slot 8 holds the include and slots 9 to
     * 15 hold the views from sViewsWithIds. Each cast must match the type of the field it fills.
     */
    private ViewDiagnosisDetailBluetoothBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (LottieAnimationView) bindings[12]
                , (TextView) bindings[13]
                , (MembersProgressBar) bindings[11]
                , (TextView) bindings[2]
                , (ViewDiagnosisCommonFunctionBinding) bindings[8]
                , (TextView) bindings[4]
                , (LottieAnimationView) bindings[9]
                , (Button) bindings[15]
                , (Button) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
        );
        this.actionFaq.setTag(null);
        this.actionShowBluetoothList.setTag(null);
        this.actionStatus.setTag(null);
        this.elementStatusText.setTag(null);
        // Registers failLayout as local field 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.successNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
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
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are matched as plain ints, and an unknown id returns false. A value of the wrong
        // type for a matched id throws ClassCastException at the cast.
        if (150 == variableId) {
            setStatusType((BluetoothDiagnosis.BluetoothStatus) variable);
        } else if (64 == variableId) {
            setIsConnected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatusType(BluetoothDiagnosis.BluetoothStatus StatusType) {
        this.mStatusType = StatusType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers with the same id that setVariable matches, then queues the
        // rebind. Bit 0x2 makes the next executeBindings recompute the visibilities.
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    public void setIsConnected(Boolean IsConnected) {
        this.mIsConnected = IsConnected;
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

    /**
     * Only fieldId 0 from the include marks bit 0x1. That bit lies outside the 0xa mask, so it
     * keeps a pass pending without recomputing this layout's visibilities.
     */
    private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BluetoothDiagnosis.BluetoothStatus statusType = mStatusType;
        boolean isSuccess = false;
        boolean isFail = false;
        boolean isSuccessWithNoItem = false;
        boolean showSuccess = false;
        boolean showStatus = false;
        int showBluetoothListVisibility = 0;
        int failVisibility = 0;
        int successVisibility = 0;
        int statusVisibility = 0;

        // 0xa is 0x2 | 0x8, so only a status change or a full invalidate recomputes the
        // visibilities.
        if ((dirtyFlags & 0xaL) != 0) {
            isSuccess = statusType == BluetoothDiagnosis.BluetoothStatus.SUCCESS;
            isFail = statusType == BluetoothDiagnosis.BluetoothStatus.FAIL;

            // The higher bits set below live only in the local dirtyFlags and record which branch
            // each condition took. Of these, only 0x4000 (status not SUCCESS) is read again.
            if ((dirtyFlags & 0xaL) != 0) {
                if (isSuccess) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (isFail) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            showBluetoothListVisibility = isSuccess ? View.VISIBLE : View.GONE;
            failVisibility = isFail ? View.VISIBLE : View.GONE;
        }
        // SUCCESS_WITH_NO_ITEM is only checked when the status is not SUCCESS
        if ((dirtyFlags & 0x4000L) != 0) {
            isSuccessWithNoItem = statusType == BluetoothDiagnosis.BluetoothStatus.SUCCESS_WITH_NO_ITEM;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: SUCCESS_WITH_NO_ITEM gives isSuccess false, which sets 0x4000 and makes
            // isSuccessWithNoItem true. showSuccess is then true, so the FAQ action and the
            // success notice show, while the Bluetooth list action and the failure views stay
            // GONE.
            showSuccess = isSuccess || isSuccessWithNoItem;
            if ((dirtyFlags & 0xaL) != 0) {
                if (showSuccess) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }
            successVisibility = showSuccess ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: FAIL gives showSuccess false and isFail true, so showStatus is true and the
            // status views show alongside the fail notice and fail layout. A null status makes
            // every flag false and hides all of them.
            showStatus = showSuccess || isFail;
            if ((dirtyFlags & 0xaL) != 0) {
                if (showStatus) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            statusVisibility = showStatus ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.actionFaq.setVisibility(successVisibility);
            this.actionShowBluetoothList.setVisibility(showBluetoothListVisibility);
            this.actionStatus.setVisibility(statusVisibility);
            this.elementStatusText.setVisibility(statusVisibility);
            this.failLayout.getRoot().setVisibility(failVisibility);
            this.failNotice.setVisibility(failVisibility);
            this.successNotice.setVisibility(successVisibility);
        }
        executeBindingsOn(failLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"view_diagnosis_common_function"}, new int[]{8}, new int[]{R.layout.view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 9);
        sViewsWithIds.put(R.id.titleTextView, 10);
        sViewsWithIds.put(R.id.checkingAnimation, 11);
        sViewsWithIds.put(R.id.checkedAnimation, 12);
        sViewsWithIds.put(R.id.checking, 13);
        sViewsWithIds.put(R.id.skip_btn, 14);
        sViewsWithIds.put(R.id.retry_btn, 15);
    }

}
