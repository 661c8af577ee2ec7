/*
 * Renders one answer option in a two-column image list and routes taps back to its view holder.
 * Each setter stores its input and sets one dirty bit (helper 0x1, query type 0x2, answer 0x4,
 * view holder 0x8), and 0x10 marks a full refresh; only the helper is registered for change
 * notices. executeBindings recomputes just the groups whose bits are set: the checked and enabled
 * states from the helper and the answer id, the checkbox and radio visibility from the query type,
 * and the image from the answer's URL. All three views share one click path, which calls
 * selectItem on the current view holder.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;

public class ItemSurveyAnswerImage2ColumnBindingImpl extends ItemSurveyAnswerImage2ColumnBinding implements com.samsung.android.voc.app.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener checkboxClickListener;
    /**
     * Each listener carries a source id (image 1, radio 2, checkbox 3), and
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener imageClickListener;
    private final android.view.View.OnClickListener radioClickListener;

    public ItemSurveyAnswerImage2ColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImage2ColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field because only the answer helper, in slot 0, is observed. In the bindings
        // array, slot 1 is the image, slot 2 the radio and slot 3 the checkbox.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        // listeners
        this.checkboxClickListener = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 3);
        this.imageClickListener = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 1);
        this.radioClickListener = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set. It matches every mask in executeBindings (0x15, 0x12, 0x14 and
                // 0x10), so the first pass writes every view.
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
        // Variable ids 4, 63, 3 and 80 go to the four setters. Any other id returns false, telling
        // the caller this layout has no such variable.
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
            setViewHolder((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Only this setter registers its value, so property changes on the helper mark flag 0x1
        // through onChangeAnswerHelper; changes inside the answer or the view holder are not
        // observed.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setQueryType(@Nullable com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        // The query type is not observed, so a new type takes effect only through this setter or
        // invalidateAll.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder ViewHolder) {
        // Marks flag 0x8, which no mask in executeBindings tests, so a new view holder alone
        // rewrites no view. Click handling reads mViewHolder directly when the tap happens.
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
                return onChangeAnswerHelper((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // field id 0 means any property of the helper changed
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        boolean booleanChecked = false;
        com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        boolean booleanRadio = false;
        java.lang.String answerImageUrl = null;
        int viewVISIBLEViewGONE = 0;
        boolean booleanCheckbox = false;
        boolean booleanRadioViewVISIBLE = false;
        int viewVISIBLEViewGONERadioViewVISIBLE = 0;
        com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel answer = mAnswer;
        int answerId = 0;
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolder = mViewHolder;

        // 0x15 covers the helper, the answer and a full refresh, which are the inputs of the
        // checked and enabled states. The answer is read even when only the helper changed,
        // because both results depend on the answer id.
        if ((dirtyFlags & 0x15L) != 0) {


                if (answer != null) {
                    // read answer.imageUrl
                    answerImageUrl = answer.imageUrl;
                    // read answer.id
                    answerId = answer.id;
                }


                // With a null helper both values stay false; with a null answer the helper is
                // asked about id 0. For example, if the helper changed and isSelected(7) returns
                // true for answer id 7, booleanRadio becomes true and both buttons render checked.
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answerId)
                    booleanChecked = answerHelper.isClickable(answerId);
                    // read answerHelper.isSelected(answerId)
                    booleanRadio = answerHelper.isSelected(answerId);
                }
        }
        // 0x12 covers the query type and a full refresh. OBJECTIVE_SINGLE makes the radio VISIBLE
        // and the checkbox GONE, OBJECTIVE_MULTI does the reverse, and any other type or null
        // hides both.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read queryType == QUERY_TYPE.OBJECTIVE_SINGLE
                    booleanCheckbox = (queryType) == (SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE);
                    // read queryType == QUERY_TYPE.OBJECTIVE_MULTI
                    booleanRadioViewVISIBLE = (queryType) == (SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI);
            if((dirtyFlags & 0x12L) != 0) {
                if(booleanCheckbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(booleanRadioViewVISIBLE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                        // read queryType == QUERY_TYPE.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE = ((queryType) == (SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read queryType == QUERY_TYPE.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONERadioViewVISIBLE = ((queryType) == (SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }
        if ((dirtyFlags & 0x15L) != 0) {

            // The checkbox and the radio both take their checked state from isSelected, while only
            // the checkbox's enabled state follows isClickable; the radio's enabled state is not
            // touched here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, booleanRadio);
            this.checkbox.setEnabled(booleanChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, booleanRadio);
        }
        // Listeners are attached only on a full refresh, since they never change and they read the
        // view holder at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkbox.setOnClickListener(checkboxClickListener);
            this.image.setOnClickListener(imageClickListener);
            this.radio.setOnClickListener(radioClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(viewVISIBLEViewGONERadioViewVISIBLE);
            this.radio.setVisibility(viewVISIBLEViewGONE);
        }
        // 0x14 covers the answer and a full refresh, so the image is reloaded only when the answer
        // changes or everything is refreshed; a null answer passes a null URL.
        if ((dirtyFlags & 0x14L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.image, answerImageUrl, 0, 0, null, false, false, 0.0f);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 3 come from the image, radio and checkbox listeners, and all three do
        // the same thing, so a tap on any of them selects the item. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewHolder
                com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                // The view holder is read once into a local, and a null one makes the tap do
                // nothing, so taps before setViewHolder are ignored.
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolder.selectItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder
                com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolder = mViewHolder;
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
                com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolder = mViewHolder;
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
        flag 5 (0x20L): queryType == QUERY_TYPE.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 6 (0x40L): queryType == QUERY_TYPE.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 7 (0x80L): queryType == QUERY_TYPE.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
        flag 8 (0x100L): queryType == QUERY_TYPE.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
    flag mapping end*/
}
