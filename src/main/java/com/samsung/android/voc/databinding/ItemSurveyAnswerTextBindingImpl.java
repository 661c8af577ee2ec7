/*
 * Binds one survey answer row that can show a radio button, a checkbox, a label and an opinion
 * EditText with a length counter. Four variables, the answer helper, query type, answer model and
 * view holder, are set through setters that OR a bit into mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits and recomputes only the values whose inputs changed.
 * The query type chooses between radio and checkbox, and the answer type decides whether the
 * opinion field and counter appear. The helper supplies selection, clickability and the opinion
 * text. Clicks route through _internalCallbackOnClick to the view holder's selectItem, and opinion
 * edits go to its updateOpinion.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.generated.callback.OnClickListener;

public class ItemSurveyAnswerTextBindingImpl extends ItemSurveyAnswerTextBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get slots 7 to 9 so they can still be exposed
     * as fields, which is why mapBindings is sized for ten slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_layout, 7);
        sViewsWithIds.put(R.id.chooser, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The TextView in slot 4 shows the answer label; it has no public field, so it is reached only
     * through this reference.
     */
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private AfterTextChangedImpl mViewHolderAfterTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;

    public ItemSurveyAnswerTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 1 radio, 2 checkbox, 3 text, 5 opinion, 6 answerByte. Slots 7 to 9 hold the
        // id-only views, which get no tag clearing below.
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
        mCallback57 = new OnClickListener(this, 2);
        // Each listener wraps this binding with a source id (radio 1, checkbox 2, text 3), and
        // _internalCallbackOnClick switches on that id.
        mCallback58 = new OnClickListener(this, 3);
        mCallback56 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask executeBindings tests, so a full invalidation rebinds
                // all views. It is also the only bit that attaches the click listeners.
                mDirtyFlags = 0x10L;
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
        // Ids 8, 129, 7 and 170 map to the helper, query type, answer and view holder; any other
        // id returns false.
        if (8 == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (129 == variableId) {
            setQueryType((com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType) variable);
        }
        else if (7 == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (170 == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Only the helper is registered, as observable field 0; the query type, answer and view
        // holder are plain values that change only through their setters.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType QueryType) {
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the helper dirty; other property ids return false and trigger
            // no rebind.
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
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter called during this
            // pass queues a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType queryType = mQueryType;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;
        java.lang.String androidTextAnswerByteResourceLiteralStringLengthText = null;
        java.lang.String mboundView4AndroidStringOthersAnswerText = null;
        java.lang.String answerHelperGetOpinionTextAnswerText = null;
        java.lang.String opinionHint = null;
        boolean answerAnswerTypeOpinion = false;
        int opinionAnswerAnswerType = 0;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel.AnswerType answerAnswerType = null;
        int answerId = 0;
        int answerMaxLength = 0;
        boolean queryTypeObjectiveSingle = false;
        boolean queryTypeObjectiveMulti = false;
        int checkboxVisibility = 0;
        int radioVisibility = 0;
        int opinionGetOpinionTextLength = 0;
        boolean answerHelperIsClickableAnswerId = false;
        boolean answerHelperIsSelectedAnswerId = false;
        java.lang.String answerText = null;
        AfterTextChangedImpl viewHolderAfterTextChanged = null;
        // Mask 0x15 covers the helper, the answer or a full invalidation, which drive the counter
        // text and the checked and enabled states.
        if ((dirtyFlags & 0x15L) != 0) {

                // getOpinionText takes no answer id, so the counter measures the helper's single
                // opinion text. Example: "abc" with maxLength 200 formats the counter from 3 and
                // 200; a null text counts as 0.
                if (answerHelper != null) {
                    // read answerHelper.getOpinionText()
                    answerHelperGetOpinionTextAnswerText = answerHelper.getOpinionText();
                }
                // Without an answer, the id and max length stay 0 and the helper is asked about id
                // 0.
                if (answer != null) {
                    // read answer.maxLength
                    answerMaxLength = answer.getMaxLength();
                    // read answer.id
                    answerId = answer.getId();
                }


                // read answerHelper.getOpinionText().length()
                opinionGetOpinionTextLength = ((answerHelperGetOpinionTextAnswerText != null) ? (answerHelperGetOpinionTextAnswerText.length()) : (0));
                // A null helper leaves isClickable and isSelected false, so the checkbox is
                // disabled and both buttons are unchecked.
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer.id)
                    answerHelperIsClickableAnswerId = answerHelper.isClickable(answerId);
                    // read answerHelper.isSelected(answer.id)
                    answerHelperIsSelectedAnswerId = answerHelper.isSelected(answerId);
                }


                // read answerByte.getResources().getString(R.string.survey_subjective_text_length_max, opinion.length(), answer.maxLength)
                androidTextAnswerByteResourceLiteralStringLengthText = answerByte.getResources().getString(R.string.survey_subjective_text_length_max, opinionGetOpinionTextLength, answerMaxLength);
                // The nested mask 0x14 (answer or full invalidation) lies inside 0x15, so the
                // answer type is re-read only when the answer itself was set or everything was
                // invalidated.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (answer != null) {
                        // read answer.answerType
                        answerAnswerType = answer.getAnswerType();
                    }
                    // read answer.answerType == AnswerType.OPINION
                    answerAnswerTypeOpinion = answerAnswerType == com.samsung.android.voc.survey.model.SurveyAnswerItemModel.AnswerType.OPINION;
                    // Derived bits are ORed into the local flags. 0x1000 for an opinion answer and
                    // 0x200 otherwise both fall in the 0x1200 test below, so answer.text is read
                    // in either case, for the hint or for the label.
                    if (answerAnswerTypeOpinion) {
                        dirtyFlags |= 0x40L | 0x400L | 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x20L | 0x200L | 0x800L;
                    }
                    // A null answer has a null type, which is not OPINION, so the opinion field
                    // and the counter are GONE.
                    opinionAnswerAnswerType = answerAnswerTypeOpinion ? View.VISIBLE : View.GONE;
                }
        }
        // Mask 0x12 covers the query type or a full invalidation. OBJECTIVE_SINGLE makes the radio
        // VISIBLE and the checkbox GONE, OBJECTIVE_MULTI does the reverse, and any other type or
        // null hides both.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read queryType == QueryType.OBJECTIVE_SINGLE
                    queryTypeObjectiveSingle = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType.OBJECTIVE_SINGLE;
                    // read queryType == QueryType.OBJECTIVE_MULTI
                    queryTypeObjectiveMulti = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType.OBJECTIVE_MULTI;
                    if (queryTypeObjectiveSingle) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                    if (queryTypeObjectiveMulti) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                    radioVisibility = queryTypeObjectiveSingle ? View.VISIBLE : View.GONE;
                    checkboxVisibility = queryTypeObjectiveMulti ? View.VISIBLE : View.GONE;
        }
        // Mask 0x18 covers the view holder or a full invalidation. The watcher object is created
        // once and re-pointed on later passes, and it stays null for a null holder.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewHolder != null) {
                    if (mViewHolderAfterTextChanged == null) {
                        mViewHolderAfterTextChanged = new AfterTextChangedImpl();
                    }
                    viewHolderAfterTextChanged = mViewHolderAfterTextChanged.setValue(viewHolder);
                }
        }
        // This runs only through the derived bits set above; with a null answer the text stays
        // null.
        if ((dirtyFlags & 0x1200L) != 0) {

                if (answer != null) {
                    // read answer.text
                    answerText = answer.getText();
                }
        }
        // For any answer type other than OPINION, the label is answer.text and the hint is the
        // R.string.empty resource.
        if ((dirtyFlags & 0x14L) != 0) {
                // an opinion answer shows "others" as its label and its own text as the input hint
                mboundView4AndroidStringOthersAnswerText = answerAnswerTypeOpinion ? mboundView4.getResources().getString(R.string.others) : answerText;
                opinionHint = answerAnswerTypeOpinion ? answerText : opinion.getResources().getString(R.string.empty);
        }
        // Both buttons take the same isSelected value, and the query type decides which one is
        // visible. Only the checkbox is disabled through isClickable; the radio's enabled state is
        // never set here.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerByte, androidTextAnswerByteResourceLiteralStringLengthText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelectedAnswerId);
            this.checkbox.setEnabled(answerHelperIsClickableAnswerId);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelectedAnswerId);
        }
        // Listeners are set only on full invalidation and reuse the same instances. They read
        // mViewHolder at click time, so a later view holder change needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkbox.setOnClickListener(mCallback57);
            this.radio.setOnClickListener(mCallback56);
            this.text.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(checkboxVisibility);
            this.radio.setVisibility(radioVisibility);
        }
        // The visibility of the counter and opinion field, the label, the hint and the length cap
        // all follow only the answer. A helper change updates the counter text but not whether the
        // counter is shown.
        if ((dirtyFlags & 0x14L) != 0) {

            this.answerByte.setVisibility(opinionAnswerAnswerType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringOthersAnswerText);
            this.opinion.setHint(opinionHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.opinion, answerMaxLength);
            this.opinion.setVisibility(opinionAnswerAnswerType);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the after-text-changed callback is passed; with a null listener the opinion
            // field gets no view-holder watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.opinion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)viewHolderAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // mViewHolder is read once into a local before the switch. Each known source id calls
        // selectItem on it, a null holder drops the click, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
            case 2: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
            case 3: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
        }
    }
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder value;
        /**
         * Returns null for a null holder, so executeBindings never attaches a watcher that would
         * forward to null.
         */
        public AfterTextChangedImpl setValue(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Hands each edited opinion text to the view holder's updateOpinion.
            this.value.updateOpinion(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): queryType
        flag 2 (0x4L): answer
        flag 3 (0x8L): viewHolder
        flag 4 (0x10L): null
        flag 5 (0x20L): answer.answerType != AnswerType.OPINION
        flag 6 (0x40L): answer.answerType == AnswerType.OPINION
        flag 7 (0x80L): queryType != QueryType.OBJECTIVE_MULTI
        flag 8 (0x100L): queryType == QueryType.OBJECTIVE_MULTI
        flag 9 (0x200L): answer.answerType != AnswerType.OPINION, answer.text needed
        flag 10 (0x400L): answer.answerType == AnswerType.OPINION
        flag 11 (0x800L): answer.answerType != AnswerType.OPINION
        flag 12 (0x1000L): answer.answerType == AnswerType.OPINION, answer.text needed
        flag 13 (0x2000L): queryType != QueryType.OBJECTIVE_SINGLE
        flag 14 (0x4000L): queryType == QueryType.OBJECTIVE_SINGLE
    flag mapping end*/
}
