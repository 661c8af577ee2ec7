/*
 * Implements the two-column image answer binding by recording changed variables in a bit mask and
 * applying only the affected view updates on the next rebind. Each setter stores its variable,
 * sets its bit and requests a rebind. executeBindings then snapshots and clears the mask and loads
 * the image URL, the checked and enabled states from the answer helper, and the radio or checkbox
 * visibility from the query type. The answer helper is also observed, and clicks on the image,
 * radio and checkbox all end in the view holder's selectItem.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;

public class ItemSurveyAnswerImage2ColumnBindingImpl extends ItemSurveyAnswerImage2ColumnBinding implements com.samsung.android.voc.survey.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and collects the 4 views of the layout into an array indexed by
     * binding slot: 0 root, 1 image, 2 radio, 3 checkbox.
     */
    public ItemSurveyAnswerImage2ColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerImage2ColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; only the answer helper is watched, as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // Clears the tags the layout left on each view for lookup; setRootTag then marks the root
        // with this binding so a later bind on the same view finds it.
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.samsung.android.voc.survey.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind; this replaces the all-ones initial mask with just bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x10 is enough, because every mask tested in executeBindings includes 0x10,
        // so every view update runs on the next pass. Assigning instead of OR-ing drops pending
        // bits, but 0x10 already covers them.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter on another thread, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell that the
        // variable was not applied.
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
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Links the helper to observed field 0 so its change notifications reach onFieldChange;
        // passing null drops the observation.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            // Bit 0x1 matches only the 0x15 mask, so a new helper refreshes the checked and
            // enabled states but not the image or the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    /**
     * The query type is not observed; only another call to this setter updates the views.
     */
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE QueryType) {
        this.mQueryType = QueryType;
        synchronized(this) {
            // Bit 0x2 matches only the 0x12 mask, so a query type change touches visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.queryType);
        super.requestRebind();
    }
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            // Bit 0x4 matches both 0x14 and 0x15: the image reloads, and the checked and enabled
            // states are recomputed for the new answer id.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x8 falls in none of the masks tested in executeBindings; the view holder is
            // read only when a click arrives, so setting it redraws nothing.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the answer helper, is observed; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Only a notification for all properties dirties the helper; a change to one named
        // property returns false and leaves the views as they are.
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
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String answerImageUrl = null;
        int QueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE = 0;
        boolean QueryTypeOBJECTIVESINGLE = false;
        boolean QueryTypeOBJECTIVEMULTI = false;
        int AnswerId = 0;
        boolean AnswerHelperClickableInt0 = false;
        boolean AnswerIsCheck = false;
        int QueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE = 0;
        // Variables are read into locals once, so every branch below works on the same values even
        // if a setter runs meanwhile.
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE queryType = mQueryType;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;

        // 0x15 combines the answerHelper, answer and full-rebind bits, which covers every input to
        // the helper queries for the current answer id.
        if ((dirtyFlags & 0x15L) != 0) {


                if ((dirtyFlags & 0x14L) != 0) {

                    if (answer != null) {
                        // read answer.imageUrl
                        answerImageUrl = answer.imageUrl;
                    }
                }

                // With a null answer the id stays 0, so a present helper is still asked
                // isClickable and isSelected for id 0; with a null helper both results stay false,
                // leaving the buttons unchecked and the checkbox disabled.
                if (answer != null) {
                    // read answer.id
                    AnswerId = answer.id;
                }
                if (answerHelper != null) {
                    // read answerHelper.isClickable(answer.id)
                    AnswerHelperClickableInt0 = answerHelper.isClickable(AnswerId);
                    // read answerHelper.isSelected(answer.id)
                    AnswerIsCheck = answerHelper.isSelected(AnswerId);
                }
        }

        // Example: OBJECTIVE_MULTI gives a VISIBLE checkbox and a GONE radio, OBJECTIVE_SINGLE
        // gives the reverse, and any other type or null hides both.
        if ((dirtyFlags & 0x12L) != 0) {


                // read queryType == QUERY_TYPE.OBJECTIVE_SINGLE
                QueryTypeOBJECTIVESINGLE = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_SINGLE;
                // read queryType == QUERY_TYPE.OBJECTIVE_MULTI
                QueryTypeOBJECTIVEMULTI = queryType == com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE.OBJECTIVE_MULTI;


                if((dirtyFlags & 0x12L) != 0) {
                    if(QueryTypeOBJECTIVESINGLE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(QueryTypeOBJECTIVEMULTI) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read QueryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
                QueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE = ((QueryTypeOBJECTIVESINGLE) ? (View.VISIBLE) : (View.GONE));
                // read QueryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
                QueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE = ((QueryTypeOBJECTIVEMULTI) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null answer passes a null URL to setImageSourceUrl.
            com.samsung.android.voc.common.binding.DataBindingUtils.setImageSourceUrl(this.image, answerImageUrl);
        }
        // Listeners are attached only on a full rebind, because the three callbacks never change
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkbox.setOnClickListener(this.mCallback9);
            this.image.setOnClickListener(this.mCallback7);
            this.radio.setOnClickListener(this.mCallback8);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Both buttons show the same isSelected result, and isClickable disables only the
            // checkbox; the query type's visibility decides which of the two the user sees.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, AnswerIsCheck);
            this.checkbox.setEnabled(AnswerHelperClickableInt0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, AnswerIsCheck);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.checkbox.setVisibility(QueryTypeOBJECTIVEMULTIViewVISIBLEViewGONE);
            this.radio.setVisibility(QueryTypeOBJECTIVESINGLEViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Created once in the constructor and reattached on each full rebind.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // All three sources call the same selectItem, so tapping the image, the radio or the
        // checkbox has one effect; a null view holder turns the click into a no-op.
        switch(sourceId) {
            case 2: {

                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolderSelectItem = mViewHolder;
                boolean viewHolderJavaLangObjectNull = false;


                viewHolderJavaLangObjectNull = (viewHolderSelectItem) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolderSelectItem.selectItem();
                }
                break;
            }
            case 3: {

                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolderSelectItem = mViewHolder;
                boolean viewHolderJavaLangObjectNull = false;


                viewHolderJavaLangObjectNull = (viewHolderSelectItem) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolderSelectItem.selectItem();
                }
                break;
            }
            case 1: {

                com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder viewHolderSelectItem = mViewHolder;
                boolean viewHolderJavaLangObjectNull = false;


                viewHolderJavaLangObjectNull = (viewHolderSelectItem) != (null);
                if (viewHolderJavaLangObjectNull) {


                    viewHolderSelectItem.selectItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): queryType
        flag 2 (0x4L): answer
        flag 3 (0x8L): viewHolder
        flag 4 (0x10L): null
        flag 5 (0x20L): QueryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 6 (0x40L): QueryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
        flag 7 (0x80L): QueryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
        flag 8 (0x100L): QueryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
    flag mapping end*/
}
