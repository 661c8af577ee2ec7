/*
 * Binds one survey answer row to its views. An answer model, a query type, a shared answer helper
 * and a view holder are set as variables. Each setter ORs one bit into mDirtyFlags and requests a
 * rebind, and executeBindings later copies and clears those bits and updates only the views that
 * depend on them. The query type picks whether the radio button or the checkbox shows, and the
 * answer type decides whether the opinion input and its length counter show. The helper supplies
 * the selected state, the enabled state and the typed text for each answer id. Clicks on the
 * radio, checkbox or text, and edits in the opinion field, are forwarded to the view holder.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

/**
 * Implements the click Listener so the three listeners built in the constructor can route every
 * click to _internalCallbackOnClick with their source id.
 */
public class ItemSurveyAnswerTextBindingImpl extends ItemSurveyAnswerTextBinding implements com.samsung.android.voc.survey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7, 8 and 9 are found by resource id rather than by tag; they fill the last three
        // of the ten slots that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_layout, 7);
        sViewsWithIds.put(R.id.chooser, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Label at slot 4. Its text switches between the answer text and the R.string.others resource,
     * depending on the answer type.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private AfterTextChangedImpl mAfterTextChanged;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Click listeners with source ids 1, 2 and 3, for the radio, checkbox and text views. They are
     * attached only when the full-invalidate bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 answer helper, 0x2 query type, 0x4 answer, 0x8 view holder, 0x10 full invalidate.
     * Higher bits are set only on the local copy inside executeBindings. The field starts as all
     * ones until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ItemSurveyAnswerTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root layout, 1 to 6 are tagged views, and 7 to 9 are the
        // id-mapped views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setAnswerHelper uses as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that were used to locate each view during mapping.
        this.answerByte.setTag(null);
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.opinion.setTag(null);
        this.radio.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Each mask tested in executeBindings either includes
                // 0x10 or tests bits that are set while handling it, so 0x10 alone stands for
                // every input.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id falls through and returns false, telling the caller this layout
        // has no such variable.
        if (BR.answerHelper == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (BR.queryType == variableId) {
            setQueryType((com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE) variable);
        }
        else if (BR.answer == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Registers the helper as observed field 0 so its whole-object change notifications reach
        // onFieldChange, replacing the listener on any helper set before.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        // Query type, answer and view holder are plain fields, not observed, so the views follow
        // them only when their setter runs again.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryType);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        // The answer is not observed, so changes to its fields appear only after setAnswer or
        // invalidateAll runs again.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the answer helper, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Reacts only to BR._all, the id sent when the whole object is notified. A change to a
        // single property returns false and triggers no rebind.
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
        // Copying and clearing under the lock means a setter call made during binding sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String answerHelperGetTextAnswerText = null;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        java.lang.String textLengthAnswerByteContextGetStringSurveySubjectiveTextLengthMaxTextAnswerTe = null;
        boolean answerHelperIsSelected = false;
        boolean answerHelperIsClickable = false;
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        boolean queryTypeOBJECTIVE_SINGLE = false;
        boolean queryTypeOBJECTIVE_MULTI = false;
        int answerTypeOpinionVisibleGone = 0;
        int queryTypeOBJECTIVE_SINGLEVisibleGone = 0;
        int queryTypeOBJECTIVE_MULTIVisibleGone = 0;
        int textLengthInt = 0;
        java.lang.String answerText = null;
        java.lang.String opinionHint = null;
        java.lang.String mboundView4Text = null;
        int answerMaxLength = 0;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        int answerId = 0;
        AfterTextChangedImpl viewHolderUpdateOpinionAfterTextChanged = null;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel.ANSWER_TYPE answerType = null;
        boolean answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt = false;

        // 0x15 covers a change to the helper, the answer or everything, because the counter and
        // the checked and enabled states depend on both the answer id and the helper.
        if ((dirtyFlags & 0x15L) != 0) {
                if (answer != null) {
                    // read answer.maxLength
                    answerMaxLength = answer.maxLength;
                    // read answer.id
                    answerId = answer.id;
                }
                // With no answer, the id and max length stay 0 and the helper is queried for id 0.
                // With no helper, both buttons stay unchecked, the checkbox is disabled and the
                // counter counts 0.
                if (answerHelper != null) {
                    // read answerHelper.isClickable()
                    answerHelperIsClickable = answerHelper.isClickable(answerId);
                    // read answerHelper.isSelected()
                    answerHelperIsSelected = answerHelper.isSelected(answerId);
                    // read answerHelper.getText()
                    answerHelperGetTextAnswerText = answerHelper.getText(answerId);
                }

                // Example: helper text "abc" with maxLength 100 gives textLengthInt 3, and
                // survey_subjective_text_length_max is formatted with 3 and 100. Null text counts
                // as 0.
                textLengthInt = (answerHelperGetTextAnswerText) != (null) ? ((answerHelperGetTextAnswerText).length()) : (0);
                textLengthAnswerByteContextGetStringSurveySubjectiveTextLengthMaxTextAnswerTe = answerByte.getResources().getString(R.string.survey_subjective_text_length_max, textLengthInt, answerMaxLength);

            // Only answer or full-invalidate changes reach this part, because the answer-type
            // views do not depend on the helper.
            if ((dirtyFlags & 0x14L) != 0) {
                    if (answer != null) {
                        // read answer.answerType
                        answerType = answer.answerType;
                    }
                    answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt = answerType == com.samsung.android.voc.survey.model.SurveyAnswerItemModel.ANSWER_TYPE.OPINION;
                // Sets either 0x40 or 0x200 on the local copy, so one of them always passes the
                // 0x240 test that reads answer.text below.
                if(answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                    // OPINION shows the opinion input and the length counter; any other type, or a
                    // null answer, hides both with GONE.
                    answerTypeOpinionVisibleGone = ((answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
                queryTypeOBJECTIVE_SINGLE = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE;
                queryTypeOBJECTIVE_MULTI = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI;
            if(queryTypeOBJECTIVE_SINGLE) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if(queryTypeOBJECTIVE_MULTI) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
                // OBJECTIVE_SINGLE shows only the radio and OBJECTIVE_MULTI only the checkbox; any
                // other value, or null, hides both.
                queryTypeOBJECTIVE_SINGLEVisibleGone = ((queryTypeOBJECTIVE_SINGLE) ? (View.VISIBLE) : (View.GONE));
                queryTypeOBJECTIVE_MULTIVisibleGone = ((queryTypeOBJECTIVE_MULTI) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null view holder leaves the listener null, so the watcher handed to the
                // opinion field below is null.
                if (viewHolder != null) {
                    // read (viewHolder::updateOpinion)
                    viewHolderUpdateOpinionAfterTextChanged = (mAfterTextChanged == null ? (mAfterTextChanged = new AfterTextChangedImpl()) : mAfterTextChanged).setValue(viewHolder);
                }
        }

        // Reached whenever the answer-type branch ran, because that branch sets either 0x40 or
        // 0x200.
        if ((dirtyFlags & 0x240L) != 0) {
                if (answer != null) {
                    // read answer.text
                    answerText = answer.text;
                }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // For OPINION, the answer text becomes the input's hint and the label reads
            // R.string.others. Otherwise the label shows the answer text and the hint is the
            // R.string.empty resource.
            opinionHint = (answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt) ? (answerText) : (opinion.getResources().getString(R.string.empty));
            mboundView4Text = (answerTypeEqualsSurveyAnswerItemModelANSWER_TYPEOPINIONInt) ? (mboundView4.getResources().getString(R.string.others)) : (answerText);
        }

        if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerByte, textLengthAnswerByteContextGetStringSurveySubjectiveTextLengthMaxTextAnswerTe);
                // The checkbox and the radio share the helper's selected state; only the checkbox
                // follows the helper's clickable state.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelected);
                this.checkbox.setEnabled(answerHelperIsClickable);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelected);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.answerByte.setVisibility(answerTypeOpinionVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
            this.opinion.setHint(opinionHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.opinion, answerMaxLength);
            this.opinion.setVisibility(answerTypeOpinionVisibleGone);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate; all three views lead to the same selectItem
            // call.
            this.checkbox.setOnClickListener(mCallback2);
            this.radio.setOnClickListener(mCallback1);
            this.text.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.checkbox.setVisibility(queryTypeOBJECTIVE_MULTIVisibleGone);
            this.radio.setVisibility(queryTypeOBJECTIVE_SINGLEVisibleGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only the after-text callback is set, so each edit reaches the view holder's
            // updateOpinion.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.opinion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewHolderUpdateOpinionAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 (radio), 2 (checkbox) and 3 (text) all call selectItem on the current view holder.
        // Other ids are ignored, and a null view holder makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolder.selectItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolder.selectItem();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;


                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolder.selectItem();
                }
                break;
            }
        }
    }
    /**
     * Adapts the view holder's updateOpinion to the after-text-changed callback; one instance is
     * kept and pointed at the current holder on each rebind.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder value;
        public AfterTextChangedImpl setValue(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder value) {
            this.value = value;
            // Returns null for a null holder, so no watcher is installed when there is no view
            // holder.
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Hands over the field's Editable as it stands after the edit; setValue must have been
            // given a non-null holder first.
            value.updateOpinion(arg0);
        }
    }
}
