/*
 * Keeps a subjective survey answer row in sync with its data: an edit field shows the helper's
 * stored text for the answer's id and is capped at the answer's maximum length, while a counter
 * label shows that text's length against the maximum. Setting any of the three variables sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * updates only the views that depend on the marked variables. The helper is also observed, so a
 * whole-object change notification from it refreshes the text and counter. Typing in the field is
 * passed to the view holder through a cached after-text-changed listener.
 */
package com.samsung.android.voc.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

public class ItemSurveyAnswerSubjectiveBindingImpl extends ItemSurveyAnswerSubjectiveBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views, so
     * mapBindings returns only the three tagged views.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // AfterTextChanged callbacks
    @Nullable
    private AfterTextChangedImpl mViewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * Maps the three bound views out of root. The private constructor relies on the array order: 0
     * is the root layout, 1 the edit field and 2 the counter label.
     */
    public ItemSurveyAnswerSubjectiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerSubjectiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, slot 0, which setAnswerHelper
        // and onFieldChange use for the helper.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are held in fields.
        this.answerByte.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subjectiveAnswer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, because bit 0x8 alone selects every
                // update block in executeBindings, since each block's mask includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a variable changed or an invalidation happened since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare and leaves every variable untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.answerHelper == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (BR.answer == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Registers the helper in observable slot 0, so its later change notifications reach
        // onFieldChange.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        // The answer is not observed, so changes inside an answer that is already set appear only
        // after it is set again or the binding is invalidated.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder ViewHolder) {
        // Like the answer, the view holder is not observed, and only bit 0x4 marks it for the
        // listener update.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and notifications for any other slot are ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Only a whole-object notification marks the helper dirty. A change to a single property
        // returns false and triggers no rebind.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String answerHelperGetTextAnswerId = null;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        int answerId = 0;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder viewHolder = mViewHolder;
        int AnswerAnswerMaxLength = 0;
        java.lang.String answerByteAndroidStringSurveySubjectiveTextLengthMaxAnswerHelperGetTextAnswerIdAnswerMaxLength = null;
        int answerHelperGetTextAnswerIdLength = 0;
        AfterTextChangedImpl viewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0xb is helper, answer or invalidate-all, and both the edit text and the counter depend
        // on these. For example, with answer.maxLength 200 and stored text "hello", the counter
        // string is formatted with 5 and 200.
        if ((dirtyFlags & 0xbL) != 0) {



                // With no answer, id 0 and maximum 0 are used.
                if (answer != null) {
                    // read answer.id
                    answerId = answer.id;
                    // read answer.maxLength
                    AnswerAnswerMaxLength = answer.maxLength;
                }
                if (answerHelper != null) {
                    // read answerHelper.getText(answerId)
                    answerHelperGetTextAnswerId = answerHelper.getText(answerId);
                }
                // With no helper, or a null stored text, the length passed to the counter is 0.
                if (answerHelperGetTextAnswerId != null) {
                    // read answerHelper.getText(answerId).length()
                    answerHelperGetTextAnswerIdLength = answerHelperGetTextAnswerId.length();
                }


                // current text length against the maximum length
                answerByteAndroidStringSurveySubjectiveTextLengthMaxAnswerHelperGetTextAnswerIdAnswerMaxLength = this.answerByte.getResources().getString(R.string.survey_subjective_text_length_max, answerHelperGetTextAnswerIdLength, AnswerAnswerMaxLength);
        }
        // 0xc is view holder or invalidate-all, and only the text listener depends on the view
        // holder.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewHolder != null) {
                    // read (SurveyAnswerSubjectiveViewHolder::updateTextLength)::viewHolder::updateTextLength
                    AfterTextChangedImpl cachedAfterTextChanged = mViewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
                    // One listener instance is created and then reused with its target swapped, so
                    // a rebind does not build a new watcher.
                    if (cachedAfterTextChanged == null) {
                        cachedAfterTextChanged = new AfterTextChangedImpl();
                        this.mViewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = cachedAfterTextChanged;
                    }
                    viewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = cachedAfterTextChanged.setValue(viewHolder);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerByte, answerByteAndroidStringSurveySubjectiveTextLengthMaxAnswerHelperGetTextAnswerIdAnswerMaxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectiveAnswer, answerHelperGetTextAnswerId);
        }
        // 0xa is answer or invalidate-all. The maximum depends on the answer alone, so a helper
        // change leaves it untouched.
        if ((dirtyFlags & 0xaL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.subjectiveAnswer, AnswerAnswerMaxLength);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Only the after-text-changed callback is supplied. When the view holder is null,
                // that argument is null as well.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subjectiveAnswer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewHolderUpdateTextLengthAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Passes edits to a view holder's updateTextLength. setValue returns null for a null holder,
     * so executeBindings then installs no callback.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder value;
        public AfterTextChangedImpl setValue(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Needs a non-null holder, which holds here because executeBindings uses this instance
            // only after a setValue call with a non-null holder.
            this.value.updateTextLength(arg0);        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): answer
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
