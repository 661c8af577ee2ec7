/*
 * Binds one survey answer in the two-column image item. The image and caption come from the
 * answer, the query type decides whether the radio button or the checkbox is shown, and both show
 * whether the answer helper reports the answer's id as selected. Each setter sets its own dirty
 * bit (helper 0x1, query type 0x2, answer 0x4, view holder 0x8) and requests a rebind, while
 * invalidateAll sets 0x10 for a full pass. executeBindings copies and clears the bits and
 * recomputes only the values whose masks match. Clicks on the image, radio and checkbox all arrive
 * in _internalCallbackOnClick, which reads the current view holder.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.home.HomeBindingAdapterKt;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder;

public class ItemSurveyAnswerImage2ColumnBindingImpl extends ItemSurveyAnswerImage2ColumnBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The caption TextView in bindings slot 4, which has no public field in the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public ItemSurveyAnswerImage2ColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, image at 1, radio at 2, checkbox at 3 and caption at 4, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImage2ColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the answer helper, which setAnswerHelper registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        // Source ids tie each listener to its view as attached in executeBindings: 1 for the
        // image, 2 for the radio and 3 for the checkbox. All three share this object as their
        // target.
        mCallback47 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // and only this bit attaches the click listeners.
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
        if (8 == variableId) {
            setAnswerHelper((SurveyAnswerHelper) variable);
        }
        else if (129 == variableId) {
            setQueryType((SurveyQueryItemModel.QueryType) variable);
        }
        else if (7 == variableId) {
            setAnswer((SurveyAnswerItemModel) variable);
        }
        else if (170 == variableId) {
            setViewHolder((SurveyAnswerImage2ColumnViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswerHelper(@Nullable SurveyAnswerHelper AnswerHelper) {
        // Only the helper is observed. A whole-object change on it re-reads selection and
        // clickability, because flag 0x1 is in mask 0x15.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setQueryType(@Nullable SurveyQueryItemModel.QueryType QueryType) {
        // Query type, answer and view holder are plain values: changes inside them are not
        // observed, so only a new setter call refreshes the views.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setAnswer(@Nullable SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable SurveyAnswerImage2ColumnViewHolder ViewHolder) {
        // Flag 0x8 is in none of the masks in executeBindings, so this rebind changes no view. The
        // holder is read instead when a click arrives.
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
                return onChangeAnswerHelper((SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(SurveyAnswerHelper AnswerHelper, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications mark the helper dirty. Property-specific ones return
            // false and are ignored.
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
            // Copying and clearing under the lock means bits set by a setter during this pass stay
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType queryType = mQueryType;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        java.lang.String answerImageUrl = null;
        java.lang.String answerText = null;
        boolean textUtilsIsEmptyAnswerText = false;
        int textUtilsIsEmptyAnswerTextViewGONEViewVISIBLE = 0;
        int answerId = 0;
        boolean answerHelperIsClickableAnswerId = false;
        boolean answerHelperIsSelectedAnswerId = false;
        boolean queryTypeObjectiveSingle = false;
        boolean queryTypeObjectiveMulti = false;
        int queryTypeObjectiveSingleViewVISIBLEViewGONE = 0;
        int queryTypeObjectiveMultiViewVISIBLEViewGONE = 0;

        // 0x15 covers the helper, the answer and a full rebind. The nested 0x14 block re-reads the
        // image and caption only when the answer or a full rebind is pending.
        if ((dirtyFlags & 0x15L) != 0) {

                if ((dirtyFlags & 0x14L) != 0) {

                        // A null answer leaves both strings null, and TextUtils.isEmpty then
                        // counts the caption as empty, so it is hidden. Example: text "" or null
                        // gives GONE, while text "Blue" gives VISIBLE.
                        if (answer != null) {
                            // read answer.imageUrl
                            answerImageUrl = answer.getImageUrl();
                            // read answer.text
                            answerText = answer.getText();
                        }

                        // read TextUtils.isEmpty(answer.text)
                        textUtilsIsEmptyAnswerText = TextUtils.isEmpty(answerText);
                        if((dirtyFlags & 0x14L) != 0) {
                            if(textUtilsIsEmptyAnswerText) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }

                        // read TextUtils.isEmpty(answer.text) ? View.GONE : View.VISIBLE
                        textUtilsIsEmptyAnswerTextViewGONEViewVISIBLE = ((textUtilsIsEmptyAnswerText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // With no answer the id stays 0, and a non-null helper is still asked about id 0.
                if (answer != null) {
                    // read answer.id
                    answerId = answer.getId();
                }

                // With no helper both values stay false, which leaves the radio and checkbox
                // unchecked and the checkbox disabled.
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer.id)
                    answerHelperIsClickableAnswerId = answerHelper.isClickable(answerId);
                    // read answerHelper.isSelected(answer.id)
                    answerHelperIsSelectedAnswerId = answerHelper.isSelected(answerId);
                }
        }
        // 0x12 covers the query type and a full rebind. Example: OBJECTIVE_SINGLE shows the radio
        // and hides the checkbox, OBJECTIVE_MULTI does the reverse, and any other type or null
        // hides both.
        if ((dirtyFlags & 0x12L) != 0) {

                // read queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_SINGLE
                queryTypeObjectiveSingle = queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_SINGLE;
                // read queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_MULTI
                queryTypeObjectiveMulti = queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_MULTI;
                if((dirtyFlags & 0x12L) != 0) {
                    if(queryTypeObjectiveSingle) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(queryTypeObjectiveMulti) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                queryTypeObjectiveSingleViewVISIBLEViewGONE = ((queryTypeObjectiveSingle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read queryType == SurveyQueryItemModel.QueryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
                queryTypeObjectiveMultiViewVISIBLEViewGONE = ((queryTypeObjectiveMulti) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Radio and checkbox share one selected value, and for a single or multi query only
            // one of them is visible. Only the checkbox takes the clickable state.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelectedAnswerId);
            this.checkbox.setEnabled(answerHelperIsClickableAnswerId);
            CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelectedAnswerId);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are set only on a full rebind, which the constructor always triggers. They
            // look up mViewHolder at click time, so a later setViewHolder needs no re-attach.
            this.checkbox.setOnClickListener(mCallback49);
            this.image.setOnClickListener(mCallback47);
            this.radio.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.checkbox.setVisibility(queryTypeObjectiveMultiViewVISIBLEViewGONE);
            this.radio.setVisibility(queryTypeObjectiveSingleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The image gets the answer's URL, which is null when no answer is set.
            HomeBindingAdapterKt.setImageUrl(this.image, answerImageUrl);
            TextViewBindingAdapter.setText(this.mboundView4, answerText);
            this.mboundView4.setVisibility(textUtilsIsEmptyAnswerTextViewGONEViewVISIBLE);
        }
    }
    /**
     * Entry point for all three listeners: sourceId 1 (image), 2 (radio) and 3 (checkbox) each
     * call selectItem on the current view holder. Nothing happens while the holder is null or for
     * any other id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolder = mViewHolder;


        switch(sourceId) {
            case 3: {
                // viewHolder
                viewHolder = mViewHolder;
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
            case 1: {
                // viewHolder
                viewHolder = mViewHolder;
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
            case 2: {
                // viewHolder
                viewHolder = mViewHolder;
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    viewHolder.selectItem();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x10 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
