/*
 * Binds one survey answer row that can be a single-choice radio, a multi-choice checkbox, or a
 * free-text opinion with a length counter. Four inputs drive it. The query type picks which
 * selector is visible. The answer model supplies the id, type, text and maximum length. The helper
 * reports the text, selection and clickability for that id. The view holder receives clicks and
 * edits. Each setter marks a dirty bit and requests a rebind, and executeBindings clears the bits
 * under the lock and writes only the views that depend on them. Clicks on the radio, checkbox or
 * text area all pass through _internalCallbackOnClick to the view holder's selectItem.
 */
package com.samsung.android.voc.app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.generated.callback.OnClickListener;
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerTextViewHolder;

public class ItemSurveyAnswerTextBindingImpl extends ItemSurveyAnswerTextBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7, 8 and 9 are found by view id instead of by binding tag. The constructor casts them
     * to textLayout, chooser and divider.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364680, 7);
        sViewsWithIds.put(2131362258, 8);
        sViewsWithIds.put(R.id_2.divider, 9);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * This is the label at slot 4. It shows the answer text, or a fixed resource string for
     * opinion answers.
     */
    private final TextView mboundView4;
    // cached text watcher
    private AfterTextChangedImpl mViewHolderUpdateOpinionAfterTextChanged;
    // listeners
    private final View.OnClickListener mCallback17;
    /**
     * These listeners are created once in the constructor with source ids 1 to 3. Every click on
     * them comes back into _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    /**
     * The bits are 0x1 for the helper, 0x2 for the query type, 0x4 for the answer, 0x8 for the
     * view holder and 0x10 for a full rebind. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemSurveyAnswerTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ten slots are: 0 the root, 1 the radio, 2 the checkbox, 3 the text area, 4 the
        // label, 5 the opinion editor, 6 the counter, and 7 to 9 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * @param bindings Array of views/values (index position is stored in a View's tag in binding xml) in the layout group
     *                 which are referenced by a view that needs to be updated with data binding logic, or needs to be referenced
     *                 from another view.
     */
    private ItemSurveyAnswerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (AppCompatCheckBox) bindings[2]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (EditText) bindings[5]
            , (RadioButton) bindings[1]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            );
        // Binding tags are cleared only on the tagged views. The views mapped by id are not
        // touched here.
        this.answerByte.setTag(null);
        this.checkbox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.opinion.setTag(null);
        this.radio.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 3);
        // Each listener carries its own source id, so one dispatch method can tell which view was
        // clicked.
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the full-rebind bit, which every mask in executeBindings
                // includes, so the next pass rewrites every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (4 == variableId) {
            setAnswerHelper((SurveyAnswerHelper) variable);
        }
        else if (63 == variableId) {
            setQueryType((SurveyQueryItemModel.QUERY_TYPE) variable);
        }
        else if (3 == variableId) {
            setAnswer((SurveyAnswerItemModel) variable);
        }
        else if (80 == variableId) {
            setViewHolder((SurveyAnswerTextViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswerHelper(SurveyAnswerHelper AnswerHelper) {
        // This registers the helper as observed field 0 so onFieldChange hears its changes. The
        // previous helper is unregistered.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setQueryType(SurveyQueryItemModel.QUERY_TYPE QueryType) {
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setAnswer(SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(SurveyAnswerTextViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(SurveyAnswerHelper AnswerHelper, int fieldId) {
        // 0 means any property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification for a specific property returns false. Only id 0 marks the
        // helper-dependent views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyAnswerHelper answerHelper = mAnswerHelper;
        SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        SurveyAnswerItemModel answer = mAnswer;
        SurveyAnswerTextViewHolder viewHolder1 = mViewHolder;
        int answerByteMaxLength;
        String answerByteAndroidStringX;
        boolean answerAnswerTypeObjEqualBooleanTrue;
        int opinionVisibility;
        boolean answerHelperIsClickableAnswerId;
        boolean answerHelperIsSelectedAnswerId;

        // The 0x15 mask covers the helper, the answer and a full rebind. A null answer gives id 0
        // and maximum length 0. A null helper gives no text, not selected and not clickable. For
        // example, helper text "hello" with maxLength 50 formats the counter with 5 and 50.
        if ((dirtyFlags & 0x15L) != 0) {
                int answerId;
                if (answer != null) {
                    answerByteMaxLength = answer.maxLength;
                    answerId = answer.id;
                } else {
                    answerByteMaxLength = 0;
                    answerId = 0;
                }

                String answerGetText;
                if (answerHelper != null) {
                    answerHelperIsClickableAnswerId = answerHelper.isClickable(answerId);
                    answerHelperIsSelectedAnswerId = answerHelper.isSelected(answerId);
                    answerGetText = answerHelper.getText(answerId);
                } else {
                    answerGetText = null;
                    answerHelperIsClickableAnswerId = false;
                    answerHelperIsSelectedAnswerId = false;
                }

                int answerByteLengthOfText = answerGetText != null ? answerGetText.length() : 0;

                // current and maximum text length
                answerByteAndroidStringX = answerByte.getResources().getString(2131889296, Integer.valueOf(answerByteLengthOfText), Integer.valueOf(answerByteMaxLength));

            // The answer-type results depend only on the answer, so a change to the helper alone
            // skips this block. The defaults it leaves are never written, because the view updates
            // under 0x14 don't run either.
            if ((dirtyFlags & 0x14L) != 0) {
                answerAnswerTypeObjEqualBooleanTrue = (answer != null ? answer.answerType : null) == SurveyAnswerItemModel.ANSWER_TYPE.OPINION;
                if (answerAnswerTypeObjEqualBooleanTrue) {
                        // One of 0x40 or 0x200 is always set here, so the 0x240 test below is true
                        // whenever this block runs.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                // Opinion answers show the editor and the counter. Any other type, or a null
                // answer, hides both.
                opinionVisibility = answerAnswerTypeObjEqualBooleanTrue ? View.VISIBLE : View.GONE;
            } else {
                opinionVisibility = 0;
                answerAnswerTypeObjEqualBooleanTrue = false;
            }
        } else {
            answerByteAndroidStringX = null;
            opinionVisibility = 0;
            answerAnswerTypeObjEqualBooleanTrue = false;
            answerByteMaxLength = 0;
            answerHelperIsClickableAnswerId = false;
            answerHelperIsSelectedAnswerId = false;
        }
        int radioVisibility;
        int checkboxVisibility;
        // The 0x12 mask covers the query type and a full rebind. OBJECTIVE_SINGLE shows the radio
        // and hides the checkbox, and OBJECTIVE_MULTI does the reverse. Any other type, or null,
        // hides both.
        if ((dirtyFlags & 0x12L) != 0) {
                boolean queryTypeOBJECTIVESINGLEObjEqualBooleanTrue = queryType == SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE;
                boolean queryTypeOBJECTIVEMULTIObjEqualBooleanTrue = queryType == SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI;
                dirtyFlags |= queryTypeOBJECTIVESINGLEObjEqualBooleanTrue ? 0x100L : 0x80L;
                dirtyFlags |= queryTypeOBJECTIVEMULTIObjEqualBooleanTrue ? 0x1000L : 0x800L;
                radioVisibility = queryTypeOBJECTIVESINGLEObjEqualBooleanTrue ? View.VISIBLE : View.GONE;
                checkboxVisibility = queryTypeOBJECTIVEMULTIObjEqualBooleanTrue ? View.VISIBLE : View.GONE;
        } else {
            radioVisibility = 0;
            checkboxVisibility = 0;
        }
        AfterTextChangedImpl viewHolderUpdateOpinion = null;
        // One watcher object is reused across rebinds. With no view holder, the value stays null
        // and the opinion watcher is removed below.
        if ((dirtyFlags & 0x18L) != 0 && viewHolder1 != null) {
            if (mViewHolderUpdateOpinionAfterTextChanged == null) {
                mViewHolderUpdateOpinionAfterTextChanged = new AfterTextChangedImpl();
            }
            viewHolderUpdateOpinion = mViewHolderUpdateOpinionAfterTextChanged.setValue(viewHolder1);
        }
        String answerText = null;
        // This runs whenever the 0x14 block ran. A null answer leaves the text null, which then
        // becomes the hint or the label.
        if ((dirtyFlags & 0x240L) != 0 && answer != null) {
            answerText = answer.text;
        }
        String opinionHint;
        String mboundView4GetMboundView4ResourcesString;
        if ((dirtyFlags & 0x14L) != 0) {
            // an opinion answer shows its own text as hint, any other answer shows its text in the label
            opinionHint = answerAnswerTypeObjEqualBooleanTrue ? answerText : opinion.getResources().getString(com.samsung.android.voc.report.R.string.empty);
            mboundView4GetMboundView4ResourcesString = answerAnswerTypeObjEqualBooleanTrue ? mboundView4.getResources().getString(2131888403) : answerText;
        } else {
            opinionHint = null;
            mboundView4GetMboundView4ResourcesString = null;
        }
        // The radio and the checkbox both take the same selection state. Only the checkbox is
        // enabled or disabled by clickability.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.answerByte, answerByteAndroidStringX);
            CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelectedAnswerId);
            this.checkbox.setEnabled(answerHelperIsClickableAnswerId);
            CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelectedAnswerId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The counter uses the same visibility as the opinion editor, so it appears only for
            // opinion answers.
            this.answerByte.setVisibility(opinionVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4GetMboundView4ResourcesString);
            this.opinion.setHint(opinionHint);
            TextViewBindingAdapter.setMaxLength(this.opinion, answerByteMaxLength);
            this.opinion.setVisibility(opinionVisibility);
        }
        // The listeners never change, so they are attached only on a full rebind: the first pass
        // and each pass after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.checkbox.setOnClickListener(mCallback16);
            this.radio.setOnClickListener(mCallback15);
            this.text.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
            this.radio.setVisibility(radioVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only the after-change callback is installed. A null watcher removes the earlier one,
            // so edits stop reaching a holder that is no longer bound.
            TextViewBindingAdapter.setTextWatcher(this.opinion, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewHolderUpdateOpinion, (InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewHolderJavaLangObjectNull = false;
        SurveyAnswerTextViewHolder viewHolder = mViewHolder;

        // All three source ids (1 the radio, 2 the checkbox, 3 the text area) call selectItem. A
        // click before a holder is bound is ignored.
        switch(sourceId) {
            case 3: {
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.selectItem();
                }
                break;
            }
            case 1: {
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.selectItem();
                }
                break;
            }
            case 2: {
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.selectItem();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
        public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
            private SurveyAnswerTextViewHolder value;
            public AfterTextChangedImpl setValue(SurveyAnswerTextViewHolder value) {
                this.value = value;
                // Returning null for a null holder means the caller installs no watcher.
                return value == null ? null : this;
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit of the opinion text goes to the holder. value is always set when this
                // runs, because the watcher is installed only after setValue returned it with a
                // non-null holder.
                this.value.updateOpinion(arg0);
            }
        }
}
