/*
 * Implements the agreement row binding with a bit mask of pending work, and on each binding pass
 * applies the term's title, agreement flag and detail to the label, checkbox and policy text.
 * setTerm stores the model, registers it as local field 0 for change callbacks, raises bit 0x1 and
 * requests a rebind. A whole-object change notification from the term raises the same bit through
 * onFieldChange. invalidateAll raises bit 0x2, and since both bits fall inside the mask 0x3, any
 * pending work rewrites all three views together.
 */
package com.samsung.android.voc.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.BR;

public class ItemSurveyAgreementBindingImpl extends ItemSurveyAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: every view of this row is found through its binding tag, so no id-only
        // views or included layouts need mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSurveyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0 and the checkbox, label and policy text at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, reserving local field 0 for the registered term.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.checkbox.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.policyText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 0x2; the next pass tests 0x3, so it refreshes every
                // view.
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
        // Unknown ids return false; a value of another type fails at the cast.
        if (BR.term == variableId) {
            setTerm((com.samsung.android.voc.survey.model.SurveyTermItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerm(@Nullable com.samsung.android.voc.survey.model.SurveyTermItemModel Term) {
        // Moves the change listener at local field 0 from the previous term to this one; with null
        // the old listener is only removed.
        updateRegistration(0, Term);
        this.mTerm = Term;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.term);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerm((com.samsung.android.voc.survey.model.SurveyTermItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerm(com.samsung.android.voc.survey.model.SurveyTermItemModel Term, int fieldId) {
        // Only BR._all, sent when the whole term reports a change, marks the row dirty and returns
        // true; a change reported for a single property id returns false and does not refresh the
        // row through this path.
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
            // Taking and clearing the mask under the lock lets changes that arrive during the pass
            // queue another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String termTitle = null;
        com.samsung.android.voc.survey.model.SurveyTermItemModel term = mTerm;
        boolean termAgreement = false;
        java.lang.String termDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null term leaves title and detail null and agreement false, so the row shows
                // an unchecked box and empty texts.
                if (term != null) {
                    // read term.title
                    termTitle = term.title;
                    // read term.agreement
                    termAgreement = term.agreement;
                    // read term.detail
                    termDetail = term.detail;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the checkbox only when its state
            // differs, so an unchanged agreement fires no checked-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, termAgreement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, termTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.policyText, termDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): term
        flag 1 (0x2L): null
      flag mapping end*/
}
