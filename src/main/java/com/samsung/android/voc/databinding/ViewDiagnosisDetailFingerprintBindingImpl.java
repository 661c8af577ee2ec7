/*
 * Binds the fingerprint diagnosis detail layout, which has a root LinearLayout, eleven views
 * listed in the id map and one nested common-function layout whose binding is held in failLayout.
 * The public constructor walks the inflated view tree once to fill a 13-slot array. The private
 * constructor then hands those slots to the base class in its field order. No values of its own
 * are bound, so a rebind only clears this binding's dirty bits; invalidation, pending-change
 * checks, the lifecycle owner and execution are all forwarded to the nested failLayout binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailFingerprintBindingImpl extends ViewDiagnosisDetailFingerprintBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the nested common-function layout goes into slot 1, and the
        // constructor casts that slot to the nested binding type rather than to a view.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.view_diagnosis_common_function});
        // Maps each view id to its slot in the bindings array; slots 2 to 12 must match the casts
        // in the private constructor, so adding a view means changing both places and the size of
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.element_status_text, 4);
        sViewsWithIds.put(R.id.guide_text_view, 5);
        sViewsWithIds.put(R.id.timer_count_down, 6);
        sViewsWithIds.put(R.id.skip_btn, 7);
        sViewsWithIds.put(R.id.action_status, 8);
        sViewsWithIds.put(R.id.fail_description, 9);
        sViewsWithIds.put(R.id.fail_notice, 10);
        sViewsWithIds.put(R.id.retry_btn, 11);
        sViewsWithIds.put(R.id.action_faq, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailFingerprintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailFingerprintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: failLayout is local field 0, which is why
        // onFieldChange only handles case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is reset to null once the view has been placed in the bindings
        // array.
        this.mboundView0.setTag(null);
        // Registers failLayout so that changes it reports come back through onFieldChange with
        // local field id 0.
        setContainedBinding(this.failLayout);
        setRootTag(root);
        // When this runs, the field initializer has already set every dirty bit; invalidateAll
        // replaces that with 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier failLayout bit 0x1 is dropped here;
                // failLayout is invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; the nested binding is
            // asked only when this one is clean.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true is returned for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the nested binding marks this binding dirty with bit 0x1; any other
     * field id returns false.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the nested binding runs, so a change reported during that
            // call sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    /**
     * Starts as all ones (-1) and is overwritten with 0x2 by the constructor's invalidateAll call;
     * every access to it in this class is guarded by synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
