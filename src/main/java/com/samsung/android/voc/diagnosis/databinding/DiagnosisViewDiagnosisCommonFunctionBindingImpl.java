/*
 * Connects the inflated common-function layout to the parent binding's view fields and binds no
 * data. The static table gives each view with an id a slot number. The constructor fills a 22-slot
 * array from the view tree and casts each slot into the parent constructor. The dirty mask only
 * records whether the single pass after construction has run, and that pass does nothing except
 * clear it.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisCommonFunctionBindingImpl extends DiagnosisViewDiagnosisCommonFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and slot 0 is left for the root.
        // Each slot number must agree with the cast in the private constructor: failGuideLayout
        // goes into slot 1, which is cast to LinearLayout and passed as the seventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.failGuideLayout, 1);
        sViewsWithIds.put(R.id.layoutOfFunction, 2);
        sViewsWithIds.put(R.id.checkBatteryUsageButton, 3);
        sViewsWithIds.put(R.id.simCardStatusButton, 4);
        sViewsWithIds.put(R.id.openNotificationMainPageButton, 5);
        sViewsWithIds.put(R.id.settingAutoReStartButton, 6);
        sViewsWithIds.put(R.id.settings_button, 7);
        sViewsWithIds.put(R.id.mobileConnectionSettings, 8);
        sViewsWithIds.put(R.id.restartHistory, 9);
        sViewsWithIds.put(R.id.wifiAvailableNetworks, 10);
        sViewsWithIds.put(R.id.wifiControlHistory, 11);
        sViewsWithIds.put(R.id.faqButton, 12);
        sViewsWithIds.put(R.id.chatBotButton, 13);
        sViewsWithIds.put(R.id.errorReportButton, 14);
        sViewsWithIds.put(R.id.remoteServiceButton, 15);
        sViewsWithIds.put(R.id.RequestServiceButton, 16);
        sViewsWithIds.put(R.id.findServiceCenter, 17);
        sViewsWithIds.put(R.id.callButton, 18);
        sViewsWithIds.put(R.id.deviceAvailableButton, 19);
        sViewsWithIds.put(R.id.vibrationHistory, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisCommonFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the array length: root slot 0 plus the 21 id slots 1 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisCommonFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched. Arguments follow the parent
        // constructor's parameter order, not slot order, so RequestServiceButton is first yet
        // comes from slot 16.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first, empty, pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change callback never marks anything dirty or asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, so hasPendingBindings turns false after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
