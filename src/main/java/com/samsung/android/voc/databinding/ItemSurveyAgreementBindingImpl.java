/*
 * Binds a survey term to the agreement row: the checkbox shows its agreement state, the label its
 * title and policyText its detail. setTerm registers the term for change notifications at index 0,
 * sets flag 0 and requests a rebind. A whole-object change notification from the term sets the
 * same flag through onFieldChange. executeBindings copies and clears the flags under the lock,
 * then reads all three properties in one pass. The constructor ends with invalidateAll, so the
 * first pass runs even if no term has been set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.survey.model.SurveyTermItemModel;

public class ItemSurveyAgreementBindingImpl extends ItemSurveyAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSurveyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts and no id table, so all 4 slots (root, checkbox, label and
        // policyText) are found from the layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the term, which setTerm registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.checkbox.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.policyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (157 == variableId) {
            setTerm((SurveyTermItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerm(@Nullable SurveyTermItemModel Term) {
        // Moves observation from the previous term to this one before the field is replaced, so a
        // stale term can no longer mark the row dirty.
        updateRegistration(0, Term);
        this.mTerm = Term;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerm((SurveyTermItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerm(SurveyTermItemModel Term, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the term dirty. A notification for a single
            // property returns false and triggers no rebind.
            case com.samsung.android.voc.BR._all: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String termTitle = null;
        java.lang.String termDetail = null;
        boolean termAgreement = false;
        com.samsung.android.voc.survey.model.SurveyTermItemModel term = mTerm;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null term all three values keep their defaults, so the checkbox is
                // unchecked and both texts are set to null.
                if (term != null) {
                    // read term.title
                    termTitle = term.getTitle();
                    // read term.agreement
                    termAgreement = term.getAgreement();
                    // read term.detail
                    termDetail = term.getDetail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are updated together under mask 0x3, whether a new term or the
            // invalidateAll bit set it.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, termAgreement);
            TextViewBindingAdapter.setText(this.label, termTitle);
            TextViewBindingAdapter.setText(this.policyText, termDetail);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): term
        flag 1 (0x2L): null
    flag mapping end*/
}
