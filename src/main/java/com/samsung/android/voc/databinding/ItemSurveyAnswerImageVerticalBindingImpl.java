/*
 * Binds one vertical survey answer row to an answer model, a query type, an answer helper and a
 * view holder. The row has a radio button, a checkbox, a rounded image and a text label. Every
 * setter records a dirty bit and requests a rebind, and executeBindings drains those bits under
 * the object lock and updates only the affected views. The query type chooses the visible button,
 * the helper decides checked and enabled state for the answer's id, and the answer provides image
 * URL and text. Clicks on the radio button, checkbox or image all end in the view holder's
 * selectItem.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.generated.callback.OnClickListener;

public class ItemSurveyAnswerImageVerticalBindingImpl extends ItemSurveyAnswerImageVerticalBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The chooser is mapped by id to slot 5; slots 0 to 4 are filled without an id entry, and
        // the constructor's casts depend on this slot order.
        sViewsWithIds.put(R.id.chooser, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Text label from slot 4; it is not passed to the base constructor, so it lives here and is
     * hidden when the answer has no text.
     */
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Click listener with source id 3; it is attached to the image.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    /**
     * Click listener with source id 2; it is attached to the checkbox, while the id 1 listener
     * goes to the radio button.
     */
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings gathers the six views of the root into an array, which the private constructor
     * unpacks by slot.
     */
    public ItemSurveyAnswerImageVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    private ItemSurveyAnswerImageVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observable, the answer helper at index 0. Slots 2, 5, 3 and 1 become
        // the checkbox, chooser, image and radio fields.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
                , (android.widget.RadioButton) bindings[1]
        );
        // Tags of the mapped views are reset to null; the chooser keeps its tag.
        this.checkbox.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 2);
        // Queues the first full bind, which applies every view value and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 helper, 0x2 query type, 0x4 answer, 0x8 view holder, 0x10 all. Setting only
     * 0x10 suffices, as every update block tests it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings has cleared every pending bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 8, 129, 7 and 170 select the helper, query type, answer and view holder setters. Any
     * other id returns false without change, and a mistyped value fails at its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        } else if (129 == variableId) {
            setQueryType((com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType) variable);
        } else if (7 == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        } else if (170 == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Registers the helper as observed local field 0, so its change notifications reach
        // onFieldChange; the other three setters do no such registration.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType QueryType) {
        // Not observed: mutating the query type, answer or view holder after setting it causes no
        // rebind unless the setter is called again.
        this.mQueryType = QueryType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears in no update mask, so setting the view holder changes no view; it is read
     * only on a click.
     */
    @Override
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    // dirty flag
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the helper, is observed; a true result makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Field id 0 marks the helper dirty; a change to any other field id returns false and
        // leaves the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags inside the lock, then works on local copies of the four
     * variables. Example: setQueryType alone leaves dirtyFlags at 0x2. Then 0x2 & 0x15 and 0x2 &
     * 0x14 are zero, and only the 0x12 block runs, changing radio and checkbox visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper = mAnswerHelper;
        com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType QueryType = mQueryType;
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer = mAnswer;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder ViewHolder = mViewHolder;

        java.lang.String viewHolderGetImageUrlViewHolderAnswerGetImageUrl = null;
        boolean viewHolderGetIsClickableViewHolderAnswerId = false;
        boolean queryTypeObjectiveSingleQueryTypeRadio = false;
        boolean viewHolderGetIsSelectedViewHolderAnswerId = false;
        boolean queryTypeObjectiveMultiQueryTypeCheckbox = false;
        java.lang.String viewHolderGetTextViewHolderAnswerGetText = null;
        boolean isViewHolderTextBooleanFalse = false;
        int viewHolderAnswerId = 0;
        int queryTypeObjectiveSingleQueryTypeRadioViewVISIBLEViewGONE = 0;
        int isViewHolderTextViewGONEViewVISIBLE = 0;
        int queryTypeObjectiveMultiQueryTypeCheckboxViewVISIBLEViewGONE = 0;

        // Runs when helper, answer or everything is dirty. A null answer yields id 0 and null text
        // and URL, which hides the label; a null helper leaves both buttons unchecked and the
        // checkbox disabled.
        if ((dirtyFlags & 0x15L) != 0) {
            // read answer.imageUrl
            viewHolderGetImageUrlViewHolderAnswerGetImageUrl = (Answer != null) ? Answer.getImageUrl() : null;
            // read answer.text
            viewHolderGetTextViewHolderAnswerGetText = (Answer != null) ? Answer.getText() : null;
            // read answer.id
            viewHolderAnswerId = (Answer != null) ? Answer.getId() : 0;
            // read TextUtils.isEmpty(answer.text)
            isViewHolderTextBooleanFalse = TextUtils.isEmpty(viewHolderGetTextViewHolderAnswerGetText);

            if ((dirtyFlags & 0x14L) != 0) {
                if (isViewHolderTextBooleanFalse) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read TextUtils.isEmpty(answer.text) ? View.GONE : View.VISIBLE
            isViewHolderTextViewGONEViewVISIBLE = isViewHolderTextBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;

            // read answerHelper.isClickable(answer.id)
            viewHolderGetIsClickableViewHolderAnswerId = (AnswerHelper != null) ? AnswerHelper.isClickable(viewHolderAnswerId) : false;
            // read answerHelper.isSelected(answer.id)
            viewHolderGetIsSelectedViewHolderAnswerId = (AnswerHelper != null) ? AnswerHelper.isSelected(viewHolderAnswerId) : false;
        }
        // Runs when the query type or everything is dirty. OBJECTIVE_SINGLE makes only the radio
        // button visible, OBJECTIVE_MULTI only the checkbox, and null or another type hides both.
        if ((dirtyFlags & 0x12L) != 0) {
            // read queryType == QueryType.OBJECTIVE_SINGLE
            queryTypeObjectiveSingleQueryTypeRadio = (QueryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType.OBJECTIVE_SINGLE);
            // read queryType == QueryType.OBJECTIVE_MULTI
            queryTypeObjectiveMultiQueryTypeCheckbox = (QueryType) == (com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType.OBJECTIVE_MULTI);

            if ((dirtyFlags & 0x12L) != 0) {
                if (queryTypeObjectiveSingleQueryTypeRadio) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (queryTypeObjectiveMultiQueryTypeCheckbox) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read queryType == QueryType.OBJECTIVE_SINGLE ? View.VISIBLE : View.GONE
            queryTypeObjectiveSingleQueryTypeRadioViewVISIBLEViewGONE = queryTypeObjectiveSingleQueryTypeRadio ? android.view.View.VISIBLE : android.view.View.GONE;
            // read queryType == QueryType.OBJECTIVE_MULTI ? View.VISIBLE : View.GONE
            queryTypeObjectiveMultiQueryTypeCheckboxViewVISIBLEViewGONE = queryTypeObjectiveMultiQueryTypeCheckbox ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.checkbox, viewHolderGetIsSelectedViewHolderAnswerId);
            // The checkbox alone takes isClickable as its enabled state; the radio button's
            // enabled state is never touched, and both use the same isSelected result.
            this.checkbox.setEnabled(viewHolderGetIsClickableViewHolderAnswerId);
            CompoundButtonBindingAdapter.setChecked(this.radio, viewHolderGetIsSelectedViewHolderAnswerId);
        }
        // Listeners are set only during a full rebind, which the constructor requests once through
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.checkbox.setOnClickListener(mCallback18);
            this.image.setOnClickListener(mCallback19);
            this.radio.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.checkbox.setVisibility(queryTypeObjectiveMultiQueryTypeCheckboxViewVISIBLEViewGONE);
            this.radio.setVisibility(queryTypeObjectiveSingleQueryTypeRadioViewVISIBLEViewGONE);
        }
        // The helper bit is not in mask 0x14, so after a helper change alone the image and text
        // values are computed above but not applied.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            com.samsung.android.voc.home.HomeBindingAdapterKt.setImageUrl(this.image, viewHolderGetImageUrlViewHolderAnswerGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewHolderGetTextViewHolderAnswerGetText);
            this.mboundView4.setVisibility(isViewHolderTextViewGONEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder ViewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;


        // Ids 1, 2 and 3 (radio, checkbox, image) each call selectItem on the locally read view
        // holder; nothing happens if none is set, and unknown ids are ignored.
        switch (sourceId) {
            case 2: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (ViewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    ViewHolder.selectItem();
                }
                break;
            }
            case 3: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (ViewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    ViewHolder.selectItem();
                }
                break;
            }
            case 1: {
                // viewHolder != null
                viewHolderJavaLangObjectNull = (ViewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    ViewHolder.selectItem();
                }
                break;
            }
        }
    }
}
