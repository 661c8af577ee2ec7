/*
 * Concrete binding for the notification layout that turns testResult into view state. The 9-slot
 * array from mapBindings holds the root at 0 and three views with no entry in the id table at 1 to
 * 3. Those are an unnamed TextView, resultNotice and resultNoticeFailAdded. The included
 * common-function binding sits at 4 and the id-located views at 5 to 8. setTestResult and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the bits, recomputes the three slot 1 to 3 views only when bit 0x2 or 0x4 was set, and
 * always flushes the include.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchNotificationBindingImpl extends DiagnosisViewDiagnosisDetailWatchNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.retry_btn, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DiagnosisViewDiagnosisDetailWatchNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no public field; only executeBindings touches it, showing it when
        // testResult is 0.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.resultNotice.setTag(null);
        this.resultNoticeFailAdded.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Because executeBindings tests the mask 0x6, a full
                // refresh recomputes the testResult-driven views just as a new testResult would.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are clear.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResult == variableId) {
            // The cast unboxes an Integer, so a null value throws NullPointerException and any
            // other type throws ClassCastException.
            setTestResult((int) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResult(int TestResult) {
        // The value is stored before bit 0x2 is raised, so the pass that consumes the bit reads
        // this value.
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners of testResult; the rebind request that follows
        // schedules the view update.
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes the same lifecycle as this one.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only BR._all from the include sets bit 0x1. That bit alone leads executeBindings to skip
        // this layout's views and only flush the include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultNoticeAndroidStringDiagnosisWatchNotificationSuccessMResultResultResultNoticeAndroidStringDiagnosisWatchTryAgainRestart = null;
        int androidVisibilityMTestResultEqualsResult2ViewVISIBLEViewGONE = 0;
        int androidVisibilityMTestResultEqualsResult0ViewVISIBLEViewGONE = 0;
        // Read once into a local, so all three comparisons use the same value. Before any
        // setTestResult call it is 0, so the first pass after construction shows mboundView1.
        int mTestResult = this.mTestResult;

        boolean androidVisibilityMTestResultEqualsResult0 = false;
        boolean androidVisibilityMTestResultEqualsResult1 = false;
        boolean androidVisibilityMTestResultEqualsResult2 = false;

        // Either the testResult bit 0x2 or the full-refresh bit 0x4 starts the recomputation; a
        // change reported only by the include (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read mTestResult == 0
                    androidVisibilityMTestResultEqualsResult0 = (mTestResult) == (0);
                // read mTestResult == 1
                androidVisibilityMTestResultEqualsResult1 = (mTestResult) == (1);
                // read mTestResult == 2
                androidVisibilityMTestResultEqualsResult2 = (mTestResult) == (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidVisibilityMTestResultEqualsResult0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidVisibilityMTestResultEqualsResult2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidVisibilityMTestResultEqualsResult1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read mTestResult == 0 ? View.VISIBLE : View.GONE
                androidVisibilityMTestResultEqualsResult0ViewVISIBLEViewGONE = (androidVisibilityMTestResultEqualsResult0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read mTestResult == 2 ? View.VISIBLE : View.GONE
                androidVisibilityMTestResultEqualsResult2ViewVISIBLEViewGONE = (androidVisibilityMTestResultEqualsResult2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

            // Text choice traced: testResult 1 gives the success string, while 0, 2 or any other
            // value gives the try-again string. Both strings are looked up from resultNotice's
            // resources.
            if (androidVisibilityMTestResultEqualsResult1) {
                resultNoticeAndroidStringDiagnosisWatchNotificationSuccessMResultResultResultNoticeAndroidStringDiagnosisWatchTryAgainRestart = resultNotice.getResources().getString(R.string.diagnosis_watch_notification_success);
            } else {
                resultNoticeAndroidStringDiagnosisWatchNotificationSuccessMResultResultResultNoticeAndroidStringDiagnosisWatchTryAgainRestart = resultNotice.getResources().getString(R.string.diagnosis_watch_try_again_restart);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Worked cases: testResult 0 shows mboundView1 and hides resultNoticeFailAdded. A
            // value of 2 hides mboundView1 and shows resultNoticeFailAdded, and 1 or another value
            // such as 5 hides both. resultNotice's own visibility is never changed here.
            this.mboundView1.setVisibility(androidVisibilityMTestResultEqualsResult0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultNotice, resultNoticeAndroidStringDiagnosisWatchNotificationSuccessMResultResultResultNoticeAndroidStringDiagnosisWatchTryAgainRestart);
            this.resultNoticeFailAdded.setVisibility(androidVisibilityMTestResultEqualsResult2ViewVISIBLEViewGONE);
        }
        // Runs on every pass whatever the flags are, so the include's own pending work runs even
        // when only bit 0x1 was set.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResult
        flag 2 (0x4L): null
        flag 3 (0x8L): mTestResult == 0 ? View.VISIBLE : View.GONE, false
        flag 4 (0x10L): mTestResult == 0 ? View.VISIBLE : View.GONE, true
        flag 5 (0x20L): mTestResult == 1 ? success text : try again text, false
        flag 6 (0x40L): mTestResult == 1 ? success text : try again text, true
        flag 7 (0x80L): mTestResult == 2 ? View.VISIBLE : View.GONE, false
        flag 8 (0x100L): mTestResult == 2 ? View.VISIBLE : View.GONE, true
    flag mapping end*/
}
