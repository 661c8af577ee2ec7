/*
 * Binds an NPS-style survey answer row with points 0 to 10. It copies the left and right captions
 * from the answer model and colors the point label that matches the helper's npsPoint. It also
 * checks the radio button that the view holder maps the stored score to, and sends radio-group
 * changes back to the view holder. Each setter stores its variable, sets one bit in mDirtyFlags
 * (helper 0x1, answer 0x2, view holder 0x4; 0x8 means everything) and requests a rebind.
 * executeBindings later takes and clears those bits and redoes only the view updates whose inputs
 * are marked. Helper property changes arrive through onFieldChange because setAnswerHelper
 * registers the helper as observed field 0.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;

public class ItemSurveyAnswerNpsBindingImpl extends ItemSurveyAnswerNpsBinding  {

    /**
     * Null because the layout has no included bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression, so
     * mapBindings finds them by id instead of by tag; here they fill slots 15 to 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363804, 15);
        sViewsWithIds.put(R.id.point_select_0, 16);
        sViewsWithIds.put(R.id.point_select_1, 17);
        sViewsWithIds.put(R.id.point_select_2, 18);
        sViewsWithIds.put(R.id.point_select_3, 19);
        sViewsWithIds.put(R.id.point_select_4, 20);
        sViewsWithIds.put(R.id.point_select_5, 21);
        sViewsWithIds.put(R.id.point_select_6, 22);
        sViewsWithIds.put(R.id.point_select_7, 23);
        sViewsWithIds.put(R.id.point_select_8, 24);
        sViewsWithIds.put(R.id.point_select_9, 25);
        sViewsWithIds.put(R.id.point_select_10, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener;

    /**
     * mapBindings walks the view tree under root and fills a 27-slot array (slots 0 to 26), which
     * the private constructor then unpacks.
     */
    public ItemSurveyAnswerNpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The count 1 passed to super reserves a single observed-field slot, slot 0, which
     * setAnswerHelper uses. Each index handed to super must be the slot mapBindings filled for
     * that view, so point radio 10 (slot 26) and point text 10 (slot 14) appear third in their
     * runs.
     */
    private ItemSurveyAnswerNpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clearing the tags removes the markers mapBindings used to locate the bound views, so the
        // views keep no binding tag after setup.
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
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones initial value with just 0x8.
                // Every mask in executeBindings (0x8, 0x9, 0xa, 0xc, 0xf) includes that bit, so
                // the first pass runs every branch.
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

    /**
     * The ids 3, 4 and 80 match those the setters pass to notifyPropertyChanged. Any other id
     * returns false so the caller knows the layout has no such variable, and a value of the wrong
     * type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAnswer((com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel) variable);
        }
        else if (4 == variableId) {
            setAnswerHelper((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (80 == variableId) {
            setViewHolder((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 drives the captions (mask 0xa) and the checked button (mask 0xf), but not the point
     * colors.
     */
    public void setAnswer(@Nullable com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setAnswerHelper(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // updateRegistration moves observation in slot 0 from any previous helper to this one, so
        // later change notices from the helper reach onFieldChange.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the checked button and the listener installed on the radio group (mask 0xc).
     */
    public void setViewHolder(@Nullable com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id is ignored and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties notice (fieldId 0) marks the helper dirty. A notice for any single
     * property returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeAnswerHelper(com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // 0 is the id for "all properties changed"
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
        // The bits are read and cleared under the lock, so a setter running during this pass sets
        // bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String answerRightText = null;
        // The fields are read once into locals, so the whole pass works from one consistent set of
        // values.
        com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel answer = mAnswer;
        java.lang.String answerLeftText = null;
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        int viewHolderId = 0;
        int answerHelperNpsPoint = 0;
        int AnswerAnswerId = 0;
        com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder viewHolder = mViewHolder;
        int answerHelperScoreAnswerId = 0;
        com.samsung.android.voc.app.databinding.ItemSurveyAnswerNpsBindingImpl.OnCheckedChangeListenerImpl viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = null;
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

        // Any dirty bit at all means at least one derived value below must be recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                if (answer != null) {
                    // read answer.rightText
                    answerRightText = answer.rightText;
                    // read answer.leftText
                    answerLeftText = answer.leftText;
                }
            }
            // answer.id is read outside the 0xa block because the checked button depends on the
            // answer as well; a null answer leaves id 0.
            if (answer != null) {
                // read answer.id
                AnswerAnswerId = answer.id;
            }


            // This builds a chain from answer id to stored score to radio button id. For example,
            // if getScore returns 7, viewHolder.getId(7) supplies the id to check. A null helper
            // or view holder leaves the value 0.
            if (answerHelper != null) {
                // read answerHelper.getScore(AnswerAnswerId)
                answerHelperScoreAnswerId = answerHelper.getScore(AnswerAnswerId);
            }
            if (viewHolder != null) {
                // read viewHolder.getId(answerHelperScoreAnswerId)
                viewHolderId = viewHolder.getId(answerHelperScoreAnswerId);
            }


            // The point colors depend only on the helper, so they are recomputed only when the
            // helper or everything is dirty.
            if ((dirtyFlags & 0x9L) != 0) {

                        // A null helper leaves npsPoint at 0, so point 0 is then colored as
                        // selected.
                        if (answerHelper != null) {
                            // read answerHelper.npsPoint
                            answerHelperNpsPoint = answerHelper.getNpsPoint();
                        }
                    // Each flag compares against a different number, so at most one is true; a
                    // point outside 0 to 10, such as -1, leaves all eleven labels unselected.
                    boolean pointNsp5 = false;
                    boolean pointNsp2 = false;
                    boolean pointNsp3 = false;
                    boolean pointNsp0 = false;
                    boolean pointNsp8 = false;
                    boolean pointNsp1 = false;
                    boolean pointNsp9 = false;
                    boolean pointNsp6 = false;
                    boolean pointNsp7 = false;
                    boolean pointNsp10 = false;
                    boolean pointNsp4 = false;
                    // pointNsp == 5
                    pointNsp5 = (answerHelperNpsPoint) == (5);
                    // pointNsp == 2
                    pointNsp2 = (answerHelperNpsPoint) == (2);
                    // pointNsp == 3
                    pointNsp3 = (answerHelperNpsPoint) == (3);
                    // pointNsp == 0
                    pointNsp0 = (answerHelperNpsPoint) == (0);
                    // pointNsp == 8
                    pointNsp8 = (answerHelperNpsPoint) == (8);
                    // pointNsp == 1
                    pointNsp1 = (answerHelperNpsPoint) == (1);
                    // pointNsp == 9
                    pointNsp9 = (answerHelperNpsPoint) == (9);
                    // pointNsp == 6
                    pointNsp6 = (answerHelperNpsPoint) == (6);
                    // pointNsp == 7
                    pointNsp7 = (answerHelperNpsPoint) == (7);
                    // pointNsp == 10
                    pointNsp10 = (answerHelperNpsPoint) == (10);
                    // pointNsp == 4
                    pointNsp4 = (answerHelperNpsPoint) == (4);
                // Each test records which color branch was taken by setting one of two bits in the
                // local copy only. mDirtyFlags was already cleared, so these bits do not carry
                // into the next pass.
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp5) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp2) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp8) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp9) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp6) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp7) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp10) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(pointNsp4) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // the selected point gets the highlighted text color
                    pointText5Color = ((pointNsp5) ? (getColorFromResource(this.pointText5, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText5, R.color.survey_nps_unselcted_text)));
                    pointText2Color = ((pointNsp2) ? (getColorFromResource(this.pointText2, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText2, R.color.survey_nps_unselcted_text)));
                    pointText3Color = ((pointNsp3) ? (getColorFromResource(this.pointText3, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText3, R.color.survey_nps_unselcted_text)));
                    pointText0Color = ((pointNsp0) ? (getColorFromResource(this.pointText0, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText0, R.color.survey_nps_unselcted_text)));
                    pointText8Color = ((pointNsp8) ? (getColorFromResource(this.pointText8, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText8, R.color.survey_nps_unselcted_text)));
                    pointText1Color = ((pointNsp1) ? (getColorFromResource(this.pointText1, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText1, R.color.survey_nps_unselcted_text)));
                    pointText9Color = ((pointNsp9) ? (getColorFromResource(this.pointText9, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText9, R.color.survey_nps_unselcted_text)));
                    pointText6Color = ((pointNsp6) ? (getColorFromResource(this.pointText6, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText6, R.color.survey_nps_unselcted_text)));
                    // Worked case: with npsPoint 7, pointNsp7 is true, so pointText7 gets the
                    // selected color and the other ten labels resolve to the unselected one.
                    pointText7Color = ((pointNsp7) ? (getColorFromResource(this.pointText7, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText7, R.color.survey_nps_unselcted_text)));
                    pointText10Color = ((pointNsp10) ? (getColorFromResource(this.pointText10, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText10, R.color.survey_nps_unselcted_text)));
                    pointText4Color = ((pointNsp4) ? (getColorFromResource(this.pointText4, R.color.survey_nps_selcted_text)) : (getColorFromResource(this.pointText4, R.color.survey_nps_unselcted_text)));
            }
            // The listener depends only on the view holder, so it is rebuilt only when the view
            // holder or everything is dirty.
            if ((dirtyFlags & 0xcL) != 0) {

                    // One OnCheckedChangeListenerImpl is created lazily and reused, pointed at the
                    // current view holder each time. With a null holder the local stays null, so
                    // setListeners installs no checked-change listener.
                    if (viewHolder != null) {
                        // read viewHolder::updateScore
                        viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewHolder));
                    }
            }
        }
        // A null answer leaves both captions null, which clears their text.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.leftText, answerLeftText);
            TextViewBindingAdapter.setText(this.rightText, answerRightText);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit because the checked id depends on the answer, the helper and
            // the view holder.
            RadioGroupBindingAdapter.setCheckedButton(this.pointLayout, viewHolderId);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The null InverseBindingListener means there is no two-way binding, so a user's pick
            // reaches the model only through the view holder's updateScore.
            RadioGroupBindingAdapter.setListeners(this.pointLayout, viewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener, (InverseBindingListener)null);
        }
        // The labels depend on no variable, so they are set only on a full invalidation. Each
        // label formats the same string resource with its own point number.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setText(this.pointText0, this.pointText0.getResources().getString(2131888359, 0));
            TextViewBindingAdapter.setText(this.pointText1, this.pointText1.getResources().getString(2131888359, 1));
            TextViewBindingAdapter.setText(this.pointText10, this.pointText10.getResources().getString(2131888359, 10));
            TextViewBindingAdapter.setText(this.pointText2, this.pointText2.getResources().getString(2131888359, 2));
            TextViewBindingAdapter.setText(this.pointText3, this.pointText3.getResources().getString(2131888359, 3));
            TextViewBindingAdapter.setText(this.pointText4, this.pointText4.getResources().getString(2131888359, 4));
            TextViewBindingAdapter.setText(this.pointText5, this.pointText5.getResources().getString(2131888359, 5));
            TextViewBindingAdapter.setText(this.pointText6, this.pointText6.getResources().getString(2131888359, 6));
            TextViewBindingAdapter.setText(this.pointText7, this.pointText7.getResources().getString(2131888359, 7));
            TextViewBindingAdapter.setText(this.pointText8, this.pointText8.getResources().getString(2131888359, 8));
            TextViewBindingAdapter.setText(this.pointText9, this.pointText9.getResources().getString(2131888359, 9));
        }
        // This applies the colors computed above whenever the helper or everything was dirty.
        if ((dirtyFlags & 0x9L) != 0) {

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

    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        /**
         * The view holder that checked-change events are forwarded to; it is replaced on each
         * rebind through setValue.
         */
        private com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder value;
        /**
         * Returns null for a null holder, so the caller installs no listener instead of one that
         * would dereference null.
         */
        public OnCheckedChangeListenerImpl setValue(com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1)  {
            // Passes the group and the newly checked button id straight to updateScore.
            this.value.updateScore(arg0, arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
