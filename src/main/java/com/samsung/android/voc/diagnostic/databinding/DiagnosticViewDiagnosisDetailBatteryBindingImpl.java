/*
 * Binds a battery detail layout: the level, lifeCycle, capacity and chargingSource results of a
 * BatteryInfo go into four nested result bindings inside a results LinearLayout, next to a nested
 * function binding. setInfo stores the info and marks it dirty. Observable objects reached from
 * the info report changes through onFieldChange, which sets one bit in mDirtyFlags for each.
 * executeBindings takes and clears those bits, rereads only the paths whose masks match and
 * re-registers listeners on what it read. It then hands each result to its nested binding and runs
 * each nested binding's pending work. All flag reads and writes happen inside synchronized(this).
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnostic.BR;

public class DiagnosticViewDiagnosisDetailBatteryBindingImpl extends DiagnosticViewDiagnosisDetailBatteryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots hold the root (0), the results LinearLayout (1), four included result
        // layouts (2 to 5), the included function layout (6) and five views found by id (7 to 11);
        // mapBindings fills the array by these indices.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root, slot 0, includes the function layout, which lands in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"diagnostic_view_diagnosis_common_function"},
            new int[] {6},
            new int[] { com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_function});
        // Slot 1, the results LinearLayout, includes the same results layout four times, at slots
        // 2 to 5; which info value each one shows is fixed by the constructor and executeBindings,
        // not by this table.
        sIncludes.setIncludes(1, 
            new String[] {"diagnostic_view_diagnosis_common_results", "diagnostic_view_diagnosis_common_results", "diagnostic_view_diagnosis_common_results", "diagnostic_view_diagnosis_common_results"},
            new int[] {2, 3, 4, 5},
            new int[] {com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_results, com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_results,
                com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_results, com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_results});
        // Views that are only looked up by id and carry no expressions; slots 7 to 11 are handed
        // straight to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.line_icon, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.title, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.optimizeSettingButton, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.battery_bad_notice, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.battery_capacity_notice, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Nested results binding from slot 2; executeBindings feeds it info.level.get().
     */
    @NonNull
    private final com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding mboundView1;
    /**
     * Nested results binding from slot 3; executeBindings feeds it info.lifeCycle.get().
     */
    @NonNull
    private final com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding mboundView11;
    /**
     * Nested results binding from slot 4; executeBindings feeds it info.capacity.
     */
    @NonNull
    private final com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding mboundView12;
    /**
     * Nested results binding from slot 5; executeBindings feeds it info.chargingSource.get().
     */
    @NonNull
    private final com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding mboundView13;

    public DiagnosticViewDiagnosisDetailBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into a 12-entry array using the static tables, then hands
        // the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DiagnosticViewDiagnosisDetailBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 local fields are observable slots 0 to 8, the same ids that onFieldChange switches
        // on and that updateRegistration uses in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.batteryResults.setTag(null);
        // Links the nested function binding to this one as its container.
        setContainedBinding(this.failGuideLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone is enough for a full refresh, because each of the four info
                // masks in executeBindings (0x601, 0x60c, 0x650, 0x6a0) includes it.
                mDirtyFlags = 0x400L;
        }
        // Nested bindings are invalidated as well, so their own views are rebuilt on the next pass
        // even if the values handed to them do not change.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        failGuideLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each nested binding in turn, and returns true at the
            // first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (failGuideLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the ids info and isArabic are accepted; any other id returns false, so a caller
        // that sets variables generically learns that this layout has no such variable.
        boolean variableSet = true;
        if (BR.info == variableId) {
            // The casts throw ClassCastException when the value has the wrong type; null passes
            // through.
            setInfo((com.samsung.android.voc.diagnostic.hardware.view.BatteryDiagnosis.BatteryInfo) variable);
        }
        else if (BR.isArabic == variableId) {
            setIsArabic((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.samsung.android.voc.diagnostic.hardware.view.BatteryDiagnosis.BatteryInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x200 is in all four info masks, so a new info object, or null, makes
            // executeBindings recompute every result.
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged tells listeners on this binding that info changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setIsArabic(@Nullable androidx.databinding.ObservableBoolean IsArabic) {
        this.mIsArabic = IsArabic;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each nested binding, so what they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        failGuideLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case turns it into one
        // dirty bit as listed in the flag mapping; an unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCapacity((com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults) object, fieldId);
            case 1 :
                return onChangeFailGuideLayout((com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) object, fieldId);
            case 2 :
                return onChangeInfoChargingSourceGet((com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults) object, fieldId);
            case 3 :
                return onChangeInfoChargingSource((androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults>) object, fieldId);
            case 4 :
                return onChangeInfoLifeCycleGet((com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults) object, fieldId);
            case 5 :
                return onChangeInfoLevelGet((com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults) object, fieldId);
            case 6 :
                return onChangeInfoLifeCycle((androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults>) object, fieldId);
            case 7 :
                return onChangeInfoLevel((androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults>) object, fieldId);
            case 8 :
                return onChangeIsArabic((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoCapacity(com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults InfoCapacity, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; a notification for a single
        // property id returns false and leaves the flags untouched, and the handlers below follow
        // the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks in executeBindings, so a change in the function binding only
     * leads to a pass that reruns executeBindingsOn.
     */
    private boolean onChangeFailGuideLayout(com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding FailGuideLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoChargingSourceGet(com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults InfoChargingSourceGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoChargingSource(androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> InfoChargingSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoLifeCycleGet(com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults InfoLifeCycleGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoLevelGet(com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults InfoLevelGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoLifeCycle(androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> InfoLifeCycle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoLevel(androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> InfoLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsArabic(androidx.databinding.ObservableBoolean IsArabic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mInfo once, so all four paths use the same object even if setInfo runs while
        // binding is under way.
        com.samsung.android.voc.diagnostic.hardware.view.BatteryDiagnosis.BatteryInfo info = mInfo;
        com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults infoLevelGet = null;
        com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults infoChargingSourceGet = null;
        com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults infoLifeCycleGet = null;
        androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> infoChargingSource = null;
        com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults infoCapacity = null;
        androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> infoLifeCycle = null;
        androidx.databinding.ObservableField<com.samsung.android.voc.diagnostic.hardware.view.DiagnosisResults> infoLevel = null;

        // 0x6fd is the union of the four masks below; it leaves out bit 1 (failGuideLayout) and
        // bit 8 (isArabic), so when only those bits are set, no info path is reread.
        if ((dirtyFlags & 0x6fdL) != 0) {


            // 0x601 covers the capacity bit, the info bit and the full-refresh bit; for example,
            // setInfo sets 0x200, and 0x200 & 0x601 is not zero, so capacity is read again.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (info != null) {
                        // read info.capacity
                        infoCapacity = info.capacity;
                    }
                    // Re-registers slot 0 on whatever was just read; when info is null,
                    // infoCapacity stays null, no capacity object is watched and the results
                    // binding receives null.
                    updateRegistration(0, infoCapacity);
            }
            // The charging source has two levels, the ObservableField (slot 3, bit 0x8) and the
            // value it holds (slot 2, bit 0x4), and a change in either one reruns both reads; for
            // example, chargingSource.set(x) fires slot 3, which sets 0x8, and 0x8 & 0x60c is not
            // zero, so get() returns x and slot 2 now watches x.
            if ((dirtyFlags & 0x60cL) != 0) {

                    if (info != null) {
                        // read info.chargingSource
                        infoChargingSource = info.chargingSource;
                    }
                    updateRegistration(3, infoChargingSource);


                    if (infoChargingSource != null) {
                        // read info.chargingSource.get()
                        infoChargingSourceGet = infoChargingSource.get();
                    }
                    updateRegistration(2, infoChargingSourceGet);
            }
            // lifeCycle uses the same two levels: the field is slot 6 (bit 0x40) and its value is
            // slot 4 (bit 0x10).
            if ((dirtyFlags & 0x650L) != 0) {

                    if (info != null) {
                        // read info.lifeCycle
                        infoLifeCycle = info.lifeCycle;
                    }
                    updateRegistration(6, infoLifeCycle);


                    if (infoLifeCycle != null) {
                        // read info.lifeCycle.get()
                        infoLifeCycleGet = infoLifeCycle.get();
                    }
                    updateRegistration(4, infoLifeCycleGet);
            }
            // level uses the same two levels: the field is slot 7 (bit 0x80) and its value is slot
            // 5 (bit 0x20).
            if ((dirtyFlags & 0x6a0L) != 0) {

                    if (info != null) {
                        // read info.level
                        infoLevel = info.level;
                    }
                    updateRegistration(7, infoLevel);


                    if (infoLevel != null) {
                        // read info.level.get()
                        infoLevelGet = infoLevel.get();
                    }
                    updateRegistration(5, infoLevelGet);
            }
        }
        // These guards use the same masks as the reads, so a results binding is updated only when
        // its value was just recomputed; without them, the locals that were left null would blank
        // out the other results.
        if ((dirtyFlags & 0x6a0L) != 0) {

            this.mboundView1.setResults(infoLevelGet);
        }
        if ((dirtyFlags & 0x650L) != 0) {

            this.mboundView11.setResults(infoLifeCycleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView12.setResults(infoCapacity);
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            this.mboundView13.setResults(infoChargingSourceGet);
        }
        // Runs each nested binding's pending work right away, after the new results were handed
        // in, so the whole tree shows matching values at the end of one pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(failGuideLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.capacity
        flag 1 (0x2L): failGuideLayout
        flag 2 (0x4L): info.chargingSource.get()
        flag 3 (0x8L): info.chargingSource
        flag 4 (0x10L): info.lifeCycle.get()
        flag 5 (0x20L): info.level.get()
        flag 6 (0x40L): info.lifeCycle
        flag 7 (0x80L): info.level
        flag 8 (0x100L): isArabic
        flag 9 (0x200L): info
        flag 10 (0x400L): null
    flag mapping end*/
}
