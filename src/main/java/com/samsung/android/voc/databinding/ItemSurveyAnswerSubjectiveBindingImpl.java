/*
 * Binds one free-text survey answer row: an EditText holding the answer and a TextView showing a
 * length counter. Three variables, the answer helper, the answer model and the view holder, arrive
 * through typed setters or setVariable. Each setter ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits and pushes only the affected values
 * into the views. The helper is the only observed variable, so its own change notifications also
 * mark it dirty. Edits in the EditText flow back through AfterTextChangedImpl to the view holder's
 * updateTextLength.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ItemSurveyAnswerSubjectiveBindingImpl extends ItemSurveyAnswerSubjectiveBinding {

    /**
     * With no included layouts and no id-only views, mapBindings fills just the three slots of the
     * views bound by expressions.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private AfterTextChangedImpl mViewHolderAfterTextChanged;

    /**
     * mapBindings walks the root's hierarchy into a three-slot array, and the private constructor
     * then picks the views out by slot.
     */
    public ItemSurveyAnswerSubjectiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerSubjectiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable slot, which the helper uses as id 0; slot 2
        // is the answerByte TextView, slot 1 the subjectiveAnswer EditText and slot 0 the root.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.answerByte.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subjectiveAnswer.setTag(null);
        setRootTag(root);
        // Marks every binding as pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough here, because every mask executeBindings tests (0xb,
                // 0xa, 0xc) contains it, so all views get rebound.
                mDirtyFlags = 0x8L;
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
        // Ids 8, 7 and 170 select the helper, answer and view holder. Any other id returns false,
        // and a value of the wrong type fails on the cast.
        if (8 == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (7 == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (170 == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Registers the helper as observable field 0 so its change notifications reach
        // onFieldChange. The answer and view holder get no registration, so changes inside them
        // show only after their setter runs again.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            // The bit is ORed in under the lock, so pending bits from several setters add up
            // instead of replacing each other.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the helper registered in setAnswerHelper, is watched; returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the helper dirty; a notification for any other property id is
            // ignored and returns false.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // bits for a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder viewHolder = mViewHolder;

        int textText = 0;
        java.lang.String androidTextAnswerByteResourceLiteralStringLengthText = null;
        java.lang.String answerHelperGetTextAnswerId = null;
        int answerId = 0;
        int answerMaxLength = 0;
        AfterTextChangedImpl viewHolderAfterTextChanged = null;

        // Mask 0xb covers the helper, the answer or a full invalidation, since the text and the
        // counter depend on both the helper and the answer.
        if ((dirtyFlags & 0xbL) != 0) {

                // With no answer, the id and max length stay 0 and the helper is asked for the
                // text of id 0.
                if (answer != null) {
                    // read answer.id
                    answerId = answer.getId();
                    // read answer.maxLength
                    answerMaxLength = answer.getMaxLength();
                }
                // A null helper leaves the text null, which counts as length 0. Example: text
                // "hello" and maxLength 100 give a counter formatted from 5 and 100.
                if (answerHelper != null) {
                    // read answerHelper.getText(answer.id)
                    answerHelperGetTextAnswerId = answerHelper.getText(answerId);
                }


                // read answerHelper.getText(answer.id).length()
                textText = ((answerHelperGetTextAnswerId != null) ? (answerHelperGetTextAnswerId.length()) : (0));


                // read answerByte.getResources().getString(R.string.survey_subjective_text_length_max, text.length(), answer.maxLength)
                androidTextAnswerByteResourceLiteralStringLengthText = answerByte.getResources().getString(R.string.survey_subjective_text_length_max, textText, answerMaxLength);
        }
        // Mask 0xc covers the view holder or a full invalidation. A single AfterTextChangedImpl is
        // created lazily, then reused and only pointed at the current holder.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null holder the listener stays null, so a null watcher is passed below.
            if (viewHolder != null) {
                if (mViewHolderAfterTextChanged == null) {
                    mViewHolderAfterTextChanged = new AfterTextChangedImpl();
                }
                viewHolderAfterTextChanged = mViewHolderAfterTextChanged.setValue(viewHolder);
            }
        }
        // This uses the same mask as the computation above, so the counter and the EditText text
        // are pushed only when their inputs were recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerByte, androidTextAnswerByteResourceLiteralStringLengthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectiveAnswer, answerHelperGetTextAnswerId);
        }
        // Mask 0xa (answer or full invalidation) lies inside 0xb, so answerMaxLength has already
        // been read whenever this runs; without an answer it is 0.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.subjectiveAnswer, answerMaxLength);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the after-text-changed callback is supplied; the before-change and on-change
            // slots and the inverse-binding listener are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subjectiveAnswer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewHolderAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * Holds the view holder to forward to. This object is attached only when setValue returned
         * it, which happens only for a non-null holder.
         */
        private com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder value;
        public AfterTextChangedImpl setValue(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Hands the edited text to the view holder's updateTextLength on every change.
            this.value.updateTextLength(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): answer
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
