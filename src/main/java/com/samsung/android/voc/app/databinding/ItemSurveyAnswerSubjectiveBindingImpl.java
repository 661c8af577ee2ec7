/*
 * Binds a survey answer row that holds an editable answer field and a counter showing the current
 * and maximum text length. It takes three inputs: a helper that supplies the stored text for an
 * answer id, the answer model that gives the id and maximum length, and a view holder that
 * receives each edit. Each setter records a dirty bit and requests a rebind. executeBindings then
 * reads and clears those bits under the lock and writes only the values that depend on them: the
 * text and counter, the maximum length, and a watcher that forwards edits to the view holder. The
 * helper is also observed, so a whole-object change on it marks the text dirty again.
 */
package com.samsung.android.voc.app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder;

public class ItemSurveyAnswerSubjectiveBindingImpl extends ItemSurveyAnswerSubjectiveBinding  {

    /**
     * There are no included layouts and no views looked up by id, so every bound view is found
     * through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // cached text watcher
    private AfterTextChangedImpl mViewHolderUpdateTextLengthAfterTextChanged;
    /**
     * The bits are 0x1 for the helper, 0x2 for the answer, 0x4 for the view holder and 0x8 for a
     * full rebind. The value starts at -1, with every bit set, until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemSurveyAnswerSubjectiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: slot 0 is the root layout, slot 1 is the answer EditText
        // and slot 2 is the counter TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * @param bindings Array of views/values (index position is stored in a View's tag in binding xml) in the layout group
     *                 which are referenced by a view that needs to be updated with data binding logic, or needs to be referenced
     *                 from another view.
     */
    private ItemSurveyAnswerSubjectiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is the helper, which
        // setAnswerHelper registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (EditText) bindings[1]
            );
        // mapBindings only needs the binding tags, so they are cleared on each bound view once the
        // views are mapped.
        this.answerByte.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subjectiveAnswer.setTag(null);
        setRootTag(root);
        // invalidateAll sets only the 0x8 bit, and every mask in executeBindings includes it, so
        // the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (4 == variableId) {
            setAnswerHelper((SurveyAnswerHelper) variable);
        }
        else if (3 == variableId) {
            setAnswer((SurveyAnswerItemModel) variable);
        }
        else if (80 == variableId) {
            setViewHolder((SurveyAnswerSubjectiveViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswerHelper(SurveyAnswerHelper AnswerHelper) {
        // This registers the helper as observed field 0 and drops the listener on the previous
        // helper, so the new helper's change events reach onFieldChange.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row end in a single pass.
        super.requestRebind();
    }
    @Override
    public void setAnswer(SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(SurveyAnswerSubjectiveViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // A notification for a specific property returns false and leaves the flags alone. Only a
        // whole-object change rebinds the text.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int answerId = 0;
        int answerByteMaxLength = 0;
        String answerGetText = null;
        String answerByteAndroidStringX = null;
        AfterTextChangedImpl viewHolderUpdateTextLength = null;
        SurveyAnswerHelper answerHelper = mAnswerHelper;
        SurveyAnswerItemModel answer = mAnswer;
        SurveyAnswerSubjectiveViewHolder viewHolder1 = mViewHolder;

        // The 0xb mask covers the helper, the answer and a full rebind. With no answer, the id and
        // maximum length stay 0. With no helper, the text stays null and counts as length 0. For
        // example, text "abc" with maxLength 200 formats the counter with 3 and 200.
        if ((dirtyFlags & 0xbL) != 0) {
                if (answer != null) {
                    answerId = answer.id;
                    answerByteMaxLength = answer.maxLength;
                }

                if (answerHelper != null) {
                        answerGetText = answerHelper.getText(answerId);
                }

                int answerByteLengthOfText = answerGetText != null ? answerGetText.length() : 0;

                // current and maximum text length
                answerByteAndroidStringX = answerByte.getResources().getString(2131889296, Integer.valueOf(answerByteLengthOfText), Integer.valueOf(answerByteMaxLength));
        }
        // The 0xc mask covers the view holder and a full rebind. A single watcher is created on
        // first use and then reused, and only its target changes.
        if ((dirtyFlags & 0xcL) != 0 && viewHolder1 != null) {
            if (mViewHolderUpdateTextLengthAfterTextChanged == null) {
                mViewHolderUpdateTextLengthAfterTextChanged = new AfterTextChangedImpl();
            }
            viewHolderUpdateTextLength = mViewHolderUpdateTextLengthAfterTextChanged.setValue(viewHolder1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.answerByte, answerByteAndroidStringX);
            TextViewBindingAdapter.setText(this.subjectiveAnswer, answerGetText);
        }
        // The maximum length depends only on the answer, so this mask (0xa) leaves out the helper
        // bit.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.subjectiveAnswer, answerByteMaxLength);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the after-change callback is installed. A null watcher, which happens when
            // there is no view holder, removes the watcher installed earlier.
            TextViewBindingAdapter.setTextWatcher(this.subjectiveAnswer, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewHolderUpdateTextLength, (InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
        public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
            private SurveyAnswerSubjectiveViewHolder value;
            public AfterTextChangedImpl setValue(SurveyAnswerSubjectiveViewHolder value) {
                this.value = value;
                // Returning null for a null holder lets the caller pass null to setTextWatcher, so
                // no watcher is installed.
                return value == null ? null : this;
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit goes to the holder. value is always set when this runs, because the
                // watcher is only installed after setValue returned it with a non-null holder.
                this.value.updateTextLength(arg0);
            }
        }
}
