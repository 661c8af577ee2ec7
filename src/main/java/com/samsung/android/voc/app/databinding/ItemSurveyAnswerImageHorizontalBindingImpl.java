/*
 * Binds one survey answer row, made of a radio button, a checkbox and an image, to four inputs: an
 * answer helper, a query type, an answer model and a view holder. Each setter stores its value,
 * sets one dirty bit and asks for a rebind. executeBindings later takes and clears all bits at
 * once and refreshes only the views whose inputs changed. The answer helper is the only observed
 * input, so its own change notices also mark the row dirty. A click on any of the three views ends
 * in the view holder's selectItem.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

/**
 * Acting as the click Listener lets the three listeners created in the constructor call back into
 * this binding with their source id.
 */
public class ItemSurveyAnswerImageHorizontalBindingImpl extends ItemSurveyAnswerImageHorizontalBinding implements com.samsung.android.voc.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no child bindings to build.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // chooser has no binding expression, so it is located by its view id and stored in slot 4
        // of the bindings array, while the other four views are located by tag.
        sViewsWithIds.put(R.id.chooser, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * The listeners are final and created once, then attached on the first full rebind (dirty bit
     * 0x10).
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public ItemSurveyAnswerImageHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 root layout, 1 radio, 2 checkbox, 3 image and 4 chooser,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImageHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable input, the answer helper, which
        // setAnswerHelper registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            );
        // Mapped views have their tags reset to null; chooser, found by id, is left untouched.
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 1);
        // The source ids are 1 for the radio listener, 2 for the checkbox and 3 for the image, and
        // they are the cases handled in _internalCallbackOnClick.
        mCallback10 = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 2);
        // The dirty field still holds its all-ones initial value here; invalidateAll narrows it to
        // the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty bits are 0x1 answer helper, 0x2 query type, 0x4 answer, 0x8 view
                // holder and 0x10 everything. Plain assignment is enough because 0x10 is part of
                // every mask that executeBindings tests (0x15, 0x14, 0x12, 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter, and each id is the same one that setter passes
     * to notifyPropertyChanged. A value of the wrong type for its id makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAnswerHelper((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (63 == variableId) {
            setQueryType((com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE) variable);
        }
        else if (3 == variableId) {
            setAnswer((com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (80 == variableId) {
            setViewHolder((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder) variable);
        }
        else {
            // An unknown id changes nothing and is reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Registering the helper at local index 0 makes its change notices arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            // Bit 0x1 is in the 0x15 mask, so the checked states and the checkbox enabled state
            // are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        this.mQueryType = QueryType;
        synchronized(this) {
            // Bit 0x2 is only in the 0x12 mask, so only the radio and checkbox visibility is
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x14, so a new answer refreshes the checked states and
            // reloads the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x8 is in none of the masks tested in executeBindings, so a new view holder
            // changes no view; clicks read mViewHolder at the moment they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Only a notice with field id 0 marks the helper dirty; any other field id returns false
        // and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so setters that run during the pass mark
     * work for the next pass. It then applies four groups of view updates, each gated by a mask of
     * the bits that feed it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        java.lang.String answerImageUrl = null;
        boolean answerHelperIsClickable = false;
        int answerId = 0;
        boolean answerHelperIsSelected = false;
        com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel answer = mAnswer;
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder viewHolder = mViewHolder;

        int queryTypeOBJECTIVEMULTICheckboxViewVISIBLEViewGONE = 0;
        int queryTypeOBJECTIVESINGLERadioViewVISIBLEViewGONE = 0;
        boolean queryTypeOBJECTIVEMULTI = false;
        boolean queryTypeOBJECTIVESINGLE = false;

        // Mask 0x15 covers a helper change, an answer change or a full rebind.
        if ((dirtyFlags & 0x15L) != 0) {

                // The image URL is read only on an answer change or a full rebind (0x14); the
                // image update further down uses the same mask.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (answer != null) {
                        // read answer.imageUrl
                        answerImageUrl = answer.imageUrl;
                    }
                }
                // A null answer leaves answerId at 0, so the helper is then asked about id 0.
                if (answer != null) {
                    // read answer.id
                    answerId = answer.id;
                }

                // With no helper, both flags stay false: both buttons are unchecked and the
                // checkbox is disabled. For example, with answer id 7 and isSelected(7) true, the
                // checkbox and the radio are both checked, whichever one is visible.
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer?.id ?: 0)
                    answerHelperIsClickable = answerHelper.isClickable(answerId);
                    // read answerHelper.isSelected(answer?.id ?: 0)
                    answerHelperIsSelected = answerHelper.isSelected(answerId);
                }
        }
        // OBJECTIVE_SINGLE shows the radio and OBJECTIVE_MULTI shows the checkbox. A null or any
        // other query type hides both with GONE, and the reference comparison is null-safe.
        if ((dirtyFlags & 0x12L) != 0) {

                // read queryType == QUERY_TYPE.OBJECTIVE_SINGLE
                queryTypeOBJECTIVESINGLE = (queryType) == (com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE);
                // read queryType == QUERY_TYPE.OBJECTIVE_MULTI
                queryTypeOBJECTIVEMULTI = (queryType) == (com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI);
            if ((dirtyFlags & 0x12L) != 0) {
                if (queryTypeOBJECTIVESINGLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (queryTypeOBJECTIVEMULTI) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read queryType == QUERY_TYPE.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                queryTypeOBJECTIVESINGLERadioViewVISIBLEViewGONE = ((queryTypeOBJECTIVESINGLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read queryType == QUERY_TYPE.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
            queryTypeOBJECTIVEMULTICheckboxViewVISIBLEViewGONE = ((queryTypeOBJECTIVEMULTI) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((0x15L & dirtyFlags) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, answerHelperIsSelected);
            // Only the checkbox follows isClickable; the radio's enabled state is not set here.
            this.checkbox.setEnabled(answerHelperIsClickable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, answerHelperIsSelected);
        }
        // Listeners are attached only when the full-rebind bit is set, which happens on the first
        // bind and after any later invalidateAll.
        if ((0x10L & dirtyFlags) != 0) {

            this.checkbox.setOnClickListener(mCallback9);
            this.image.setOnClickListener(mCallback10);
            this.radio.setOnClickListener(mCallback8);
        }
        // The 0x12 mask has the same bits as the block above that computed these two values.
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(queryTypeOBJECTIVEMULTICheckboxViewVISIBLEViewGONE);
            this.radio.setVisibility(queryTypeOBJECTIVESINGLERadioViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Loads the answer's image URL into the image view; a null answer passes a null URL,
            // and the trailing arguments are the same on every call.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.image, answerImageUrl, 0, 0, null, false, false, 0.0f);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // Each case is one source id from the constructor: 1 radio, 2 checkbox, 3 image. All three
        // call selectItem on the view holder read at entry, and a null view holder turns the click
        // into a no-op.
        switch(sourceId) {
            case 1: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {



                    // The click itself sets no dirty bit, so the checked views change only through
                    // a later helper, answer or full rebind.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
