/*
 * Binds the watch Wi-Fi diagnosis layout to a status value and a nullable connection flag, turning
 * them into the visibility of four views, and passes binding work on to one included
 * common-function layout. Each setter stores its value, sets a bit in a shared dirty mask under a
 * lock and requests a rebind. executeBindings takes and clears the mask and recomputes only the
 * outputs whose inputs are dirty. Bit 0x1 tracks the included layout, 0x2 the status, 0x4 the
 * connection flag and 0x8 a full refresh. The status drives the fail notice, the success notice
 * and mboundView2, and the connection flag alone drives the strength info row.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchWifiBindingImpl extends DiagnosisViewDiagnosisDetailWatchWifiBinding {

    /**
     * The array has 17 slots, and the include sits at slot 6 inside the LinearLayout at slot 1.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7 to 16 are found by id; slots 0 to 5 have no entry here and are mapped by other
     * means.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until invalidateAll in the constructor narrows the mask to the full-refresh
     * bit.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown for both success statuses and hidden for any other status, including null.
     */
    private final android.widget.RelativeLayout mboundView2;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"diagnosis_view_diagnosis_common_function"}, new int[]{6}, new int[]{R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.checkingAnimLayout, 9);
        sViewsWithIds.put(R.id.checkingAnimation, 10);
        sViewsWithIds.put(R.id.checkedAnimation, 11);
        sViewsWithIds.put(R.id.checking, 12);
        sViewsWithIds.put(R.id.element_status_text, 13);
        sViewsWithIds.put(R.id.connectableAPCount, 14);
        sViewsWithIds.put(R.id.connectedAPStrengthTextView, 15);
        sViewsWithIds.put(R.id.retry_btn, 16);
    }

    public DiagnosisViewDiagnosisDetailWatchWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailWatchWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the strength info row, 4 the fail notice, 5 the success notice and 6 the
        // include. The 1 is the observed local field count, and field 0 is that include.
        super(bindingComponent, root, 1, (com.airbnb.lottie.LottieAnimationView) bindings[11], (android.widget.TextView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.appcompat.widget.SeslProgressBar) bindings[10], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.RelativeLayout) bindings[3], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[4], (com.airbnb.lottie.LottieAnimationView) bindings[7], (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[6], (android.widget.Button) bindings[16], (android.widget.TextView) bindings[5], (TextView) bindings[8]);
        // Views reached without an id entry get their tag reset to null once they are mapped.
        this.connectedStrengthInfoLinearLayout.setTag(null);
        this.failNotice.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.RelativeLayout) bindings[2];
        mboundView2.setTag(null);
        // Registers the include as a child, so its changes arrive through onFieldChange.
        setContainedBinding(resultFunctionLayout);
        this.successNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 belongs to both masks tested in executeBindings, so every output is
            // recomputed even though the other bits are dropped.
            mDirtyFlags = 8;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for this binding too.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids. Both variables are references, so null is accepted, but a
        // value of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.statusType == variableId) {
            setStatusType((com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus) variable);
        } else if (BR.isConnected == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatusType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus StatusType) {
        this.mStatusType = StatusType;
        synchronized (this) {
            // Dirties only the three status-driven views; the strength row is left alone unless
            // bit 0x4 or 0x8 is also set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusType);
        super.requestRebind();
    }

    @Override
    public void setIsConnected(@Nullable java.lang.Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized (this) {
            // Dirties only the strength info row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isConnected);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the include observes its data under the same lifecycle as
        // this binding.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-binding change of the include sets bit 0x1; any other field id returns
        // false.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus statusType = mStatusType;
        java.lang.Boolean isConnected = mIsConnected;
        boolean statusTypeSUCCESS = false;
        boolean statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP = false;
        int connectedStrengthInfoLinearLayoutVISIBLEIsConnectedConnectedViewGONEViewVISIBLE = 0;
        int successNoticeStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = 0;
        int mboundView2StatusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = 0;
        boolean statusTypeSUCCESSWITHNOAP = false;
        int failNoticeVISIBLEStatusTypeFAILViewGONEViewVISIBLE = 0;
        boolean safeUnboxIsConnected = false;
        boolean statusTypeFAIL = false;

        // 0xa is bit 0x2 or 0x8. A null status makes all three comparisons false, so every
        // status-driven view ends up GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            statusTypeSUCCESSWITHNOAP = statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP;
            statusTypeFAIL = statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus.FAIL;
            statusTypeSUCCESS = statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus.SUCCESS;
            if ((dirtyFlags & 0xaL) != 0) {
                if (statusTypeSUCCESSWITHNOAP) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (statusTypeFAIL) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (statusTypeSUCCESS) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: SUCCESS_WITH_NO_AP shows the success notice, and FAIL shows the fail
            // notice; each notice matches exactly one status.
            if (statusTypeSUCCESSWITHNOAP) {
                successNoticeStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                successNoticeStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = View.GONE;
            }
            if (statusTypeFAIL) {
                failNoticeVISIBLEStatusTypeFAILViewGONEViewVISIBLE = View.VISIBLE;
            } else {
                failNoticeVISIBLEStatusTypeFAILViewGONEViewVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns null into false, so an unset flag hides the strength info row just
            // like false does.
            safeUnboxIsConnected = androidx.databinding.ViewDataBinding.safeUnbox(isConnected);
            if ((dirtyFlags & 0xcL) != 0) {
                if (safeUnboxIsConnected) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (safeUnboxIsConnected) {
                connectedStrengthInfoLinearLayoutVISIBLEIsConnectedConnectedViewGONEViewVISIBLE = View.VISIBLE;
            } else {
                connectedStrengthInfoLinearLayoutVISIBLEIsConnectedConnectedViewGONEViewVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: SUCCESS shows mboundView2 alone; SUCCESS_WITH_NO_AP shows mboundView2 and
            // the success notice; FAIL shows only the fail notice.
            statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP = statusTypeSUCCESS ? true : statusTypeSUCCESSWITHNOAP;
            if ((dirtyFlags & 0xaL) != 0) {
                if (statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP) {
                mboundView2StatusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                mboundView2StatusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = View.GONE;
            }
        }

        // Each group of views is updated only when its own bits are dirty; otherwise the views
        // keep what the last pass set.
        if ((dirtyFlags & 0xcL) != 0) {
            this.connectedStrengthInfoLinearLayout.setVisibility(connectedStrengthInfoLinearLayoutVISIBLEIsConnectedConnectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.failNotice.setVisibility(failNoticeVISIBLEStatusTypeFAILViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(mboundView2StatusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE);
            this.successNotice.setVisibility(successNoticeStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE);
        }
        // The include's pending bindings run after this layout's own, on every pass.
        executeBindingsOn(resultFunctionLayout);
    }
}
