/*
 * Keeps the vertical image answer row in step with its four variables. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later swaps those bits
 * for zero and reapplies only the view groups whose masks they hit. The answer helper is the one
 * observed variable, so its whole-object change notices also mark it dirty. The query type picks
 * radio or checkbox visibility, the helper and answer id give checked and enabled state, and the
 * answer's imageUrl feeds the image; clicks on any control reach the view holder's selectItem.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

public class ItemSurveyAnswerImageVerticalBindingImpl extends ItemSurveyAnswerImageVerticalBinding implements com.samsung.android.voc.survey.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only chooser is found by id, at slot 4 of the bindings array; slots 0 to 3 are the
        // tagged views cast in the private constructor.
        sViewsWithIds.put(R.id.chooser, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The field numbers do not match the ids: mCallback4 carries id 1 (radio), mCallback5 id 2
     * (checkbox) and mCallback6 id 3 (image), and the id selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemSurveyAnswerImageVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root: 0 root layout, 1 radio, 2 checkbox, 3
        // image, 4 chooser.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImageVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, used by the answer helper at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            );
        // The binding tags served only to find these views during mapBindings and are cleared
        // here.
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 2);
        // Comes after the three callbacks exist, since the first pass (bit 0x10) attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits in every mask executeBindings tests (0x10, 0x12, 0x14, 0x15), so
                // this one bit makes the next pass refresh all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean setters or notices have run since the last pass.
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
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Moves observation of slot 0 to the new helper, so its notices arrive at onFieldChange as
        // localFieldId 0.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        // Bit 0x2 is caught by mask 0x12, the visibility block.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryType);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        // Bit 0x4 is caught by 0x14 for the image and by 0x15, since the helper is asked about
        // answer.id.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder ViewHolder) {
        // No mask in executeBindings includes 0x8, so this only updates the field the click
        // handlers read.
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
        // A notice for a single property id does not count; only BR._all marks the helper dirty.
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
        // Taking the flags and zeroing them under the lock keeps a concurrent setter's bit for the
        // following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // answerHelper.isClickable(answer.id)
        boolean answerHelperIsClickable = false;
        // queryType
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        // answer
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        // answerHelper
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        // queryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
        int mQueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE = 0;
        // queryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        int mQueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE = 0;
        // answer == null ? 0 : answer.id
        int answerNullAnswerId = 0;
        // answerHelper.isSelected(answer.id)
        boolean answerHelperIsSelected = false;
        // queryType.OBJECTIVE_MULTI
        boolean queryTypeOBJECTIVEMULTI = false;
        // queryType.OBJECTIVE_SINGLE
        boolean queryTypeOBJECTIVESINGLE = false;
        // answer != null
        boolean answerJavaLangObjectNull = false;
        // answer.imageUrl
        java.lang.String answerImageUrl = null;



        // Mask 0x15 covers helper, answer or full refresh. The id defaults to 0 when there is no
        // answer, and that id is what the helper is asked about. With no helper both results stay
        // false, leaving the controls unchecked and the checkbox disabled.
        if ((dirtyFlags & 0x15L) != 0) {
                if (answer != null) {
                    // read answer.id
                    answerNullAnswerId = answer.id;
                }
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer.id)
                    answerHelperIsClickable = answerHelper.isClickable(answerNullAnswerId);
                }
                if (answerHelper != null) {
                    // read answerHelper.isSelected(answer.id)
                    answerHelperIsSelected = answerHelper.isSelected(answerNullAnswerId);
                }
        }
        // Mask 0x12 covers query type or full refresh. For example, OBJECTIVE_MULTI makes the
        // checkbox VISIBLE and the radio GONE, OBJECTIVE_SINGLE the reverse, and null or any other
        // type hides both.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI
                    queryTypeOBJECTIVEMULTI = (queryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI);
            if((dirtyFlags & 0x12L) != 0) {
                if(queryTypeOBJECTIVEMULTI) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read queryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
                mQueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE = ((queryTypeOBJECTIVEMULTI) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE
                    queryTypeOBJECTIVESINGLE = (queryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE);
            if((dirtyFlags & 0x12L) != 0) {
                if(queryTypeOBJECTIVESINGLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read queryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                mQueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE = ((queryTypeOBJECTIVESINGLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x14 covers answer or full refresh; without an answer the URL stays null and is
        // still applied.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read answer != null
                    answerJavaLangObjectNull = (answer) != (null);
                if(answerJavaLangObjectNull) {


                        // read answer.imageUrl
                        answerImageUrl = answer.imageUrl;
                }
        }

        // The radio and checkbox receive the same selected state, and visibility decides which is
        // seen; only the checkbox's enabled state follows the helper.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelected);
            this.checkbox.setEnabled(answerHelperIsClickable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelected);
        }
        // Listeners are final fields, so attaching them on a full refresh is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkbox.setOnClickListener(mCallback5);
            this.image.setOnClickListener(mCallback6);
            this.radio.setOnClickListener(mCallback4);
        }
        // Applies the visibility pair computed in the 0x12 block above.
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(mQueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE);
            this.radio.setVisibility(mQueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE);
        }
        // Hands the answer's URL, possibly null, to DataBindingUtils.setImageSourceUrl for the
        // image view.
        if ((dirtyFlags & 0x14L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setImageSourceUrl(this.image, answerImageUrl);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1, 2 and 3 are the radio, checkbox and image listeners. Each calls selectItem on
        // the view holder current at click time and skips the call when none is set; any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.selectItem();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.selectItem();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewHolder
                com.samsung.android.voc.survey.viewholder.answer.CommonAnswerViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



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
