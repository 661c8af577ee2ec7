/*
 * Binds one NPS survey answer row. It fills the left and right labels from the answer model,
 * labels eleven point texts 0 to 10, and colours the one matching the helper's NPS point as
 * selected. It also checks the radio button that the view holder maps from the stored score, and
 * sends radio-group changes back to the view holder's updateScore. Each setter stores its
 * variable, ORs one bit into mDirtyFlags and requests a rebind; executeBindings later snapshots
 * and clears those bits and refreshes only the views that depend on them. The helper is also
 * observed, so a whole-object change on it marks it dirty without its setter being called.
 */
package com.samsung.android.voc.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder;

/**
 * Concrete binding for the NPS row; the inherited mAnswer, mAnswerHelper and mViewHolder fields
 * are written by the setters here and read in executeBindings, and the inherited view fields are
 * filled by the private constructor.
 */
public class ItemSurveyAnswerNpsBindingImpl extends ItemSurveyAnswerNpsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 15 to 26 of the bindings array, the views found by id rather than
        // by binding tag: slot 15 is the operator text and 16 to 26 are the radio buttons point0
        // to point10 in order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operator_text, 15);
        sViewsWithIds.put(R.id.point0, 16);
        sViewsWithIds.put(R.id.point1, 17);
        sViewsWithIds.put(R.id.point2, 18);
        sViewsWithIds.put(R.id.point3, 19);
        sViewsWithIds.put(R.id.point4, 20);
        sViewsWithIds.put(R.id.point5, 21);
        sViewsWithIds.put(R.id.point6, 22);
        sViewsWithIds.put(R.id.point7, 23);
        sViewsWithIds.put(R.id.point8, 24);
        sViewsWithIds.put(R.id.point9, 25);
        sViewsWithIds.put(R.id.point10, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans the root into a 27-slot array: slots 0 to 14 hold the views carrying
     * binding tags, 15 to 26 come from sViewsWithIds, and there are no included layouts.
     */
    public ItemSurveyAnswerNpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemSurveyAnswerNpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observed variable (the helper, registered as field
        // 0); the casts must line up with the superclass constructor's parameter order, where
        // point10 comes right after point1, so slot 26 is passed third among the radio buttons.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding-marker tags that mapBindings used to locate slots 0 to 14, leaving
        // those view tags null.
        this.leftText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointLayout.setTag(null);
        this.pointText0.setTag(null);
        this.pointText1.setTag(null);
        this.pointText10.setTag(null);
        this.pointText2.setTag(null);
        this.pointText3.setTag(null);
        this.pointText4.setTag(null);
        this.pointText5.setTag(null);
        this.pointText6.setTag(null);
        this.pointText7.setTag(null);
        this.pointText8.setTag(null);
        this.pointText9.setTag(null);
        this.rightText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules executeBindings,
        // which reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-refresh bit; bit 3 belongs to no variable, yet
                // every mask tested in executeBindings (0xf, 0xa, 0x9, 0xc, 0x8) includes it, so
                // the next pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1L, all bits set, so bindings count as pending even before the
        // first pass.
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
        // Generic entry by BR id: returns false for ids this layout does not declare, and an
        // object of the wrong type for a known id throws ClassCastException at the cast.
        if (BR.answer == variableId) {
            setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (BR.answerHelper == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer) {
        // Bit 0x2 drives the side labels (mask 0xa) and the checked button (mask 0xf), but not the
        // colours or the listener.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }
    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Moves observation to the new helper under local field id 0, the id onFieldChange
        // switches on, so the new helper's change events reach onChangeAnswerHelper.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder ViewHolder) {
        // Bit 0x4 affects the checked button id and the radio-group listener (mask 0xc).
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the helper, is observed; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Only a whole-object notification (BR._all) marks the helper dirty; an event naming a
        // single property returns false, so such a change does not refresh the row.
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
            // Snapshot and clear happen under the lock, so a setter running during this pass sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.model.SurveyAnswerItemModel answer = mAnswer;
        java.lang.String answerLeftText = null;
        int checkedButtonId = 0;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        int answerScore = 0;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder viewHolder = mViewHolder;
        java.lang.String answerRightText = null;
        int answerId = 0;
        boolean npsPointIs0 = false;
        boolean npsPointIs1 = false;
        boolean npsPointIs2 = false;
        boolean npsPointIs3 = false;
        boolean npsPointIs4 = false;
        boolean npsPointIs5 = false;
        boolean npsPointIs6 = false;
        boolean npsPointIs7 = false;
        boolean npsPointIs8 = false;
        boolean npsPointIs9 = false;
        boolean npsPointIs10 = false;
        int pointText0Color = 0;
        int pointText1Color = 0;
        int pointText2Color = 0;
        int pointText3Color = 0;
        int pointText4Color = 0;
        int pointText5Color = 0;
        int pointText6Color = 0;
        int pointText7Color = 0;
        int pointText8Color = 0;
        int pointText9Color = 0;
        int pointText10Color = 0;
        int answerHelperGetNpsPoint = 0;
        android.widget.RadioGroup.OnCheckedChangeListener viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = null;

        // Example: after setAnswer alone the snapshot is 0x2, so the labels (0xa) and the checked
        // button are recomputed, while the colours (0x9) and the listener (0xc) are skipped.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xaL) != 0)) {
                    if (answer != null) {
                        // read answer.rightText
                        answerRightText = answer.rightText;
                        // read answer.leftText
                        answerLeftText = answer.leftText;
                    }
            }
                // These reads run for any dirty bit and chain together: a null answer gives id 0,
                // a null helper gives score 0, and a null view holder leaves checkedButtonId at 0,
                // which is still applied to the group below.
                if (answer != null) {
                    // read answer.id
                    answerId = answer.id;
                }
                if (answerHelper != null) {
                    // read answerHelper.getScore(answer.id)
                    answerScore = answerHelper.getScore(answerId);
                }
                if (viewHolder != null) {
                    // read viewHolder.getId(answerHelper.getScore(answer.id))
                    checkedButtonId = viewHolder.getId(answerScore);
                }
            // The colours depend on the helper bit or full refresh. Example: getNpsPoint()
            // returning 7 makes only npsPointIs7 true, so pointText7 gets the selected colour and
            // the other ten get the unselected one. A value outside 0 to 10 leaves all eleven
            // unselected, and a null helper yields 0, selecting pointText0.
            if ((dirtyFlags & 0x9L) != 0) {
                if (answerHelper != null) {
                    // read answerHelper.getNpsPoint()
                    answerHelperGetNpsPoint = answerHelper.getNpsPoint();
                }


                // read (answerHelper.getNpsPoint()) == (5)
                npsPointIs5 = (answerHelperGetNpsPoint) == (5);
                // read (answerHelper.getNpsPoint()) == (2)
                npsPointIs2 = (answerHelperGetNpsPoint) == (2);
                // read (answerHelper.getNpsPoint()) == (3)
                npsPointIs3 = (answerHelperGetNpsPoint) == (3);
                // read (answerHelper.getNpsPoint()) == (0)
                npsPointIs0 = (answerHelperGetNpsPoint) == (0);
                // read (answerHelper.getNpsPoint()) == (8)
                npsPointIs8 = (answerHelperGetNpsPoint) == (8);
                // read (answerHelper.getNpsPoint()) == (1)
                npsPointIs1 = (answerHelperGetNpsPoint) == (1);
                // read (answerHelper.getNpsPoint()) == (9)
                npsPointIs9 = (answerHelperGetNpsPoint) == (9);
                // read (answerHelper.getNpsPoint()) == (6)
                npsPointIs6 = (answerHelperGetNpsPoint) == (6);
                // read (answerHelper.getNpsPoint()) == (7)
                npsPointIs7 = (answerHelperGetNpsPoint) == (7);
                // read (answerHelper.getNpsPoint()) == (10)
                npsPointIs10 = (answerHelperGetNpsPoint) == (10);
                // read (answerHelper.getNpsPoint()) == (4)
                npsPointIs4 = (answerHelperGetNpsPoint) == (4);
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs5) ? (0x800L) : (0x400L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs2) ? (0x2000000L) : (0x1000000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs3) ? (0x200L) : (0x100L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs0) ? (0x800000L) : (0x400000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs8) ? (0x20000L) : (0x10000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs1) ? (0x2000L) : (0x1000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs9) ? (0x20L) : (0x10L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs6) ? (0x80000L) : (0x40000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs7) ? (0x80L) : (0x40L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs10) ? (0x8000L) : (0x4000L));
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= ((npsPointIs4) ? (0x200000L) : (0x100000L));
            }


                // read (answerHelper.getNpsPoint()) == (5) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText5Color = ((npsPointIs5) ? (getColorFromResource(pointText5, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText5, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (2) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText2Color = ((npsPointIs2) ? (getColorFromResource(pointText2, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText2, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (3) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText3Color = ((npsPointIs3) ? (getColorFromResource(pointText3, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText3, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (0) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText0Color = ((npsPointIs0) ? (getColorFromResource(pointText0, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText0, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (8) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText8Color = ((npsPointIs8) ? (getColorFromResource(pointText8, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText8, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (1) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText1Color = ((npsPointIs1) ? (getColorFromResource(pointText1, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText1, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (9) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText9Color = ((npsPointIs9) ? (getColorFromResource(pointText9, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText9, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (6) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText6Color = ((npsPointIs6) ? (getColorFromResource(pointText6, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText6, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (7) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText7Color = ((npsPointIs7) ? (getColorFromResource(pointText7, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText7, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (10) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText10Color = ((npsPointIs10) ? (getColorFromResource(pointText10, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText10, R.color.survey_nps_unselcted_text)));
                // read (answerHelper.getNpsPoint()) == (4) ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText4Color = ((npsPointIs4) ? (getColorFromResource(pointText4, R.color.survey_nps_selcted_text)) : (getColorFromResource(pointText4, R.color.survey_nps_unselcted_text)));

            }
            // One listener object is created lazily and retargeted through setValue on later
            // passes; with a null view holder the local stays null and null is handed to the
            // group.
            if (((dirtyFlags & 0xcL) != 0)) {
                if (viewHolder != null) {
                    // read (viewHolder::updateScore)
                    viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewHolder));
                }
            }
        }
        // The side labels change only with the answer or a full refresh; a null answer sets both
        // to null.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, answerLeftText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, answerRightText);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx. databinding. adapters. RadioGroupBindingAdapter. setCheckedButton(pointLayout, checkedButtonId);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing no InverseBindingListener means there is no two-way binding: a new check
            // reaches the app only through the view holder's updateScore.
            androidx. databinding. adapters. RadioGroupBindingAdapter. setListeners(this.pointLayout, viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The point labels depend on no variable, so they are set only on full refresh; each
            // formats R.string.number with its own integer, 0 to 10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText0, pointText0.getResources().getString(R.string.number, 0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText1, pointText1.getResources().getString(R.string.number, 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText10, pointText10.getResources().getString(R.string.number, 10));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText2, pointText2.getResources().getString(R.string.number, 2));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText3, pointText3.getResources().getString(R.string.number, 3));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText4, pointText4.getResources().getString(R.string.number, 4));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText5, pointText5.getResources().getString(R.string.number, 5));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText6, pointText6.getResources().getString(R.string.number, 6));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText7, pointText7.getResources().getString(R.string.number, 7));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText8, pointText8.getResources().getString(R.string.number, 8));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText9, pointText9.getResources().getString(R.string.number, 9));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Applies the eleven colours chosen above; they are computed under the same 0x9 mask,
            // so the values are never the zero defaults here.
            this.pointText0.setTextColor(pointText0Color);
            this.pointText1.setTextColor(pointText1Color);
            this.pointText10.setTextColor(pointText10Color);
            this.pointText2.setTextColor(pointText2Color);
            this.pointText3.setTextColor(pointText3Color);
            this.pointText4.setTextColor(pointText4Color);
            this.pointText5.setTextColor(pointText5Color);
            this.pointText6.setTextColor(pointText6Color);
            this.pointText7.setTextColor(pointText7Color);
            this.pointText8.setTextColor(pointText8Color);
            this.pointText9.setTextColor(pointText9Color);
        }
    }
    // callback impls
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener  {
        private SurveyAnswerNPSViewHolder value;
        public OnCheckedChangeListenerImpl setValue(SurveyAnswerNPSViewHolder value) {
            this.value = value;
            // Returns null for a null view holder, so executeBindings ends up with no listener
            // rather than one whose onCheckedChanged would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // arg0 is the group and arg1 the id of the newly checked button, both passed unchanged
            // to updateScore.
            this.value.updateScore(arg0, arg1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): answer
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
