/*
 * Binds one image answer row of a survey question to four variables: answer helper, query type,
 * answer and view holder. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes those bits and clears them, and updates only the view groups
 * whose masks they hit. The query type decides whether the radio button or the checkbox shows. The
 * helper, given the answer's id, sets checked and enabled state, and the answer supplies the image
 * URL. Clicks on any of the three controls reach the view holder's selectItem through
 * _internalCallbackOnClick.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

public class ItemSurveyAnswerImageHorizontalBindingImpl extends ItemSurveyAnswerImageHorizontalBinding implements com.samsung.android.voc.survey.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings finds the extra views only through the id map below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; here only chooser, which lands at slot 4 of
     * the bindings array that the private constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chooser, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * executeBindings attaches mCallback1 (id 1) to the radio button, mCallback2 (id 2) to the
     * checkbox and mCallback3 (id 3) to the image; that id picks the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The count 5 sizes the bindings array for slots 0 to 4: root layout, radio, checkbox, image
     * and chooser.
     */
    public ItemSurveyAnswerImageHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImageHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which the answer helper uses at index 0;
        // the casts take the checkbox from slot 2, chooser from 4, image from 3 and radio from 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            );
        // The binding tags on these views served only to locate them in mapBindings, so they are
        // reset to null.
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 1);
        // Runs after the callback fields are assigned, because the first pass (bit 0x10) attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone redoes every view, because each mask tested in executeBindings
                // (0x10, 0x12, 0x14, 0x15) contains it; for example 0x10 & 0x15 = 0x10, which is
                // nonzero. The assignment also replaces the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a binding pass is pending; executeBindings resets the field
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Observes the helper in slot 0, so its change notifications reach onFieldChange with
        // localFieldId 0; a new helper takes that slot over from the previous one.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x15, which recomputes checked and enabled state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        // The query type is not observed; bit 0x2 falls only in mask 0x12, which redoes radio and
        // checkbox visibility.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryType);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        // Bit 0x4 hits both 0x14 (image URL) and 0x15, because the helper's checks take answer.id.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder ViewHolder) {
        // Bit 0x8 is in none of the masks executeBindings tests, so a new view holder changes no
        // view; the click handlers read mViewHolder when the click happens.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewHolder);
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
        // Only a whole-object notification (BR._all) marks the helper dirty and returns true to
        // request a rebind; a notification for one property id returns false and leaves the views
        // unchanged.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        int mQueryTypeObjectiveSingleViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        boolean queryTypeObjectiveMulti = false;
        boolean answerHelperIsClickable = false;
        java.lang.String answerImageUrl = null;
        boolean queryTypeObjectiveSingle = false;
        boolean answerHelperIsSelected = false;
        int mQueryTypeObjectiveMultiViewVISIBLEViewGONE = 0;

        // Mask 0x14 means the answer changed or a full refresh; with a null answer the URL stays
        // null and is still passed to the image.
        if ((dirtyFlags & 0x14L) != 0) {

                if (answer != null) {
                    // read answer.imageUrl
                    answerImageUrl = answer.imageUrl;
                }
        }
        // Mask 0x12 means the query type changed or a full refresh. For example, OBJECTIVE_SINGLE
        // gives radio VISIBLE and checkbox GONE, OBJECTIVE_MULTI does the reverse, and any other
        // value, null included, hides both.
        if ((dirtyFlags & 0x12L) != 0) {

                // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE
                queryTypeObjectiveSingle = (queryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE);
                // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI
                queryTypeObjectiveMulti = (queryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI);
            if((dirtyFlags & 0x12L) != 0) {
                if(queryTypeObjectiveSingle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(queryTypeObjectiveMulti) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                mQueryTypeObjectiveSingleViewVISIBLEViewGONE = ((queryTypeObjectiveSingle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
                mQueryTypeObjectiveMultiViewVISIBLEViewGONE = ((queryTypeObjectiveMulti) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x15 covers helper, answer or full refresh. With no helper both results stay false,
        // so the controls show unchecked and the checkbox is disabled; with no answer the helper
        // is asked about id 0.
        if ((dirtyFlags & 0x15L) != 0) {

                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer.id)
                    answerHelperIsClickable = answerHelper.isClickable((answer != null) ? answer.id : 0);
                    // read answerHelper.isSelected(answer.id)
                    answerHelperIsSelected = answerHelper.isSelected((answer != null) ? answer.id : 0);
                }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            // Both controls receive the same selected state, and the visibility set from the query
            // type decides which one is seen; only the checkbox has its enabled state bound.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelected);
            this.checkbox.setEnabled(answerHelperIsClickable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelected);
        }
        // The callback fields are final, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkbox.setOnClickListener(mCallback2);
            this.image.setOnClickListener(mCallback3);
            this.radio.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(mQueryTypeObjectiveMultiViewVISIBLEViewGONE);
            this.radio.setVisibility(mQueryTypeObjectiveSingleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Hands the answer's URL, possibly null, to DataBindingUtils.setImageSourceUrl for the
            // image view.
            com.samsung.android.voc.common.binding.DataBindingUtils.setImageSourceUrl(this.image, answerImageUrl);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener received in the constructor: 1 for radio, 2 for
        // checkbox, 3 for image. Every case calls selectItem on the view holder read at click time
        // and does nothing when none is set; an unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;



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
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.selectItem();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.selectItem();
                }
                break;
            }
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
        flag 5 (0x20L): queryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 6 (0x40L): queryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 7 (0x80L): queryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
        flag 8 (0x100L): queryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
    flag mapping end*/
}
