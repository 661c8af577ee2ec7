/*
 * Binds one term model to an agreement row: the term's agreement flag checks the checkbox, its
 * title fills the label and its detail fills the policy text. setTerm, or setVariable with id 77,
 * stores the term, registers it for change notices and marks flag 0x1 dirty; a change notice from
 * the term marks the same flag. executeBindings then copies and clears the flags under the lock
 * and writes all three views whenever the term flag or the invalidate-all flag is set.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSurveyAgreementBindingImpl extends ItemSurveyAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSurveyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is kept for observing the term through updateRegistration.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. It alone still matches the 0x3 mask in
                // executeBindings, so every view is rewritten even when no term has been set.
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
        if (77 == variableId) {
            setTerm((com.samsung.android.voc.app.survey.model.SurveyTermItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTerm(@Nullable com.samsung.android.voc.app.survey.model.SurveyTermItemModel Term) {
        // The term is registered in slot 0 first, so later property changes on it reach
        // onFieldChange; passing a different term replaces the earlier registration.
        updateRegistration(0, Term);
        this.mTerm = Term;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerm((com.samsung.android.voc.app.survey.model.SurveyTermItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerm(com.samsung.android.voc.app.survey.model.SurveyTermItemModel Term, int fieldId) {
        // field id 0 means any property of the term changed
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String termTitle = null;
        // The term is read once into a local, so the whole pass uses one reference even if setTerm
        // runs at the same time.
        com.samsung.android.voc.app.survey.model.SurveyTermItemModel term = mTerm;
        boolean termAgreement = false;
        java.lang.String termDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null term the defaults stay: the box is unchecked and both text views get
                // null text.
                if (term != null) {
                    // read term.title
                    termTitle = term.title;
                    // read term.agreement
                    termAgreement = term.agreement;
                    // read term.detail
                    termDetail = term.detail;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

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
