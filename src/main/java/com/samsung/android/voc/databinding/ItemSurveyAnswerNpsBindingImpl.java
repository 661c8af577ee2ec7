/*
 * Binds the NPS answer layout to its three variables through a bit mask of pending changes. Each
 * setter records its bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the mask and updates just the views that depend on the dirty variables: the side texts
 * from the answer, the checked radio button from the helper score and the view holder, the label
 * colors from the helper's NPS point, and the group listener from the view holder. The helper is
 * also observed, so its change notifications mark it dirty again. Bit 0x8 comes from invalidateAll
 * and makes every branch run, including the fixed number labels.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder;

public class ItemSurveyAnswerNpsBindingImpl extends ItemSurveyAnswerNpsBinding {
  /**
   * There are no included layouts, so mapBindings has no include slots to fill.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for views that are found by id rather than by
   * binding tag; slots 15 to 26 are operator_text and the eleven radio buttons.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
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
  private final ConstraintLayout mboundView0;

  /**
   * A single listener instance is reused across rebinds, and only its target view holder changes.
   */
  private OnCheckedChangeListenerImpl mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener;

  /**
   * mapBindings walks the view tree into an array of 27 slots, indexes 0 to 26, which the private
   * constructor casts into the view fields.
   */
  public ItemSurveyAnswerNpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  /**
   * The slot order here must match the super parameters: slot 0 is the root, 1 leftText, 2
   * rightText, 3 pointLayout, 4 to 13 pointText0 to pointText9, 14 pointText10, 15 operatorText,
   * 16 to 25 point0 to point9 and 26 point10. The 1 is the single observable slot, used by the
   * answer helper.
   */
  private ItemSurveyAnswerNpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Clears the layout tags that these views were found by, so the tags no longer carry binding
    // markers.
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
    // setRootTag lets the binding be found again from the root view, and invalidateAll schedules
    // the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the mask with 0x8 rather than ORing it in; that bit makes executeBindings set every
   * view. The lock guards mDirtyFlags against setters on other threads.
   */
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setAnswer((com.samsung.android.voc.survey.model.SurveyAnswerItemModel) variable);
    }
    else if (8 == variableId) {
      setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
    }
    else if (170 == variableId) {
      setViewHolder((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the dirty bit is set and the rebind requested, so the pending bind
   * sees the new value; 0x2 refreshes the side texts and the checked button.
   */
  @Override
  public void setAnswer(@Nullable SurveyAnswerItemModel Answer) {
    this.mAnswer = Answer;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setAnswerHelper(@Nullable SurveyAnswerHelper AnswerHelper) {
    // updateRegistration moves observation slot 0 to the new helper and drops the listener on the
    // old one, so later change notifications from the new helper reach onFieldChange; a null
    // helper just ends observation.
    updateRegistration(0, AnswerHelper);
    this.mAnswerHelper = AnswerHelper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setViewHolder(@Nullable SurveyAnswerNPSViewHolder ViewHolder) {
    // The view holder is not observed; 0x4 refreshes the checked button and rebuilds the group
    // listener.
    this.mViewHolder = ViewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(170);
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
  /**
   * Only a notification with field id 0 marks the helper dirty and returns true, which makes the
   * base class schedule a rebind; notifications for other field ids leave the views as they are.
   */
  private boolean onChangeAnswerHelper(SurveyAnswerHelper AnswerHelper, int fieldId) {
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
    // Copies and clears the mask in one locked step, so a setter that runs during the bind sets
    // its bit afresh and gets another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The locals start at defaults. A null answer yields null texts and id 0, a null helper yields
    // score 0 and NPS point 0, and a null view holder yields checked id 0 and no listener.
    String answerRightText = null;
    SurveyAnswerItemModel answer = mAnswer;
    String answerLeftText = null;
    int answerId = 0;
    int answerHelperGetScoreAnswerId = 0;
    int viewHolderGetId = 0;
    int answerHelperGetNpsPoint = 0;
    SurveyAnswerHelper answerHelper = mAnswerHelper;
    SurveyAnswerNPSViewHolder viewHolder = mViewHolder;
    OnCheckedChangeListenerImpl viewHolderGetUpdateScore = null;
    boolean booleanAnswerHelperGetNpsPoint0 = false;
    boolean booleanAnswerHelperGetNpsPoint1 = false;
    boolean booleanAnswerHelperGetNpsPoint2 = false;
    boolean booleanAnswerHelperGetNpsPoint3 = false;
    boolean booleanAnswerHelperGetNpsPoint4 = false;
    boolean booleanAnswerHelperGetNpsPoint5 = false;
    boolean booleanAnswerHelperGetNpsPoint6 = false;
    boolean booleanAnswerHelperGetNpsPoint7 = false;
    boolean booleanAnswerHelperGetNpsPoint8 = false;
    boolean booleanAnswerHelperGetNpsPoint9 = false;
    boolean booleanAnswerHelperGetNpsPoint10 = false;
    int pointText0Point0Android = 0;
    int pointText1Point1Android = 0;
    int pointText2Point2Android = 0;
    int pointText3Point3Android = 0;
    int pointText4Point4Android = 0;
    int pointText5Point5Android = 0;
    int pointText6Point6Android = 0;
    int pointText7Point7Android = 0;
    int pointText8Point8Android = 0;
    int pointText9Point9Android = 0;
    int pointText10Point10Android = 0;

    // 0xf covers every variable bit plus invalidation. For example, setAnswer alone leaves 0x2,
    // which passes this test and 0xa but fails 0x9 and 0xc, so only the side texts and the checked
    // button are recomputed.
    if ((dirtyFlags & 0xfL) != 0) {

        if ((dirtyFlags & 0xaL) != 0) {
            if (answer != null) {
                // read answer.rightText
                answerRightText = answer.getRightText();
                // read answer.leftText
                answerLeftText = answer.getLeftText();
            }
        }

        // The checked-button chain runs under any dirty bit because it reads all three variables:
        // the answer id, then the helper score for that id, then the view holder's button id for
        // that score.
        if (answer != null) {
            // read answer.id
            answerId = answer.getId();
        }
        if (answerHelper != null) {
            // read answerHelper.getScore(answer.id)
            answerHelperGetScoreAnswerId = answerHelper.getScore(answerId);
        }
        if (viewHolder != null) {
            // read viewHolder.getId(answerHelper.getScore(answer.id))
            viewHolderGetId = viewHolder.getId(answerHelperGetScoreAnswerId);
        }

        // 0x9 means the helper changed or a full invalidation happened. The NPS point picks the
        // label that gets the selected color: NPS point 7 gives pointText7 the selected color and
        // the other ten labels the unselected one, while a point outside 0 to 10 leaves every
        // label unselected.
        if ((dirtyFlags & 0x9L) != 0) {

                if (answerHelper != null) {
                    // read answerHelper.getNpsPoint()
                    answerHelperGetNpsPoint = answerHelper.getNpsPoint();
                }


                // read answerHelper.getNpsPoint() == 5
                booleanAnswerHelperGetNpsPoint5 = answerHelperGetNpsPoint == 5;
                // read answerHelper.getNpsPoint() == 2
                booleanAnswerHelperGetNpsPoint2 = answerHelperGetNpsPoint == 2;
                // read answerHelper.getNpsPoint() == 3
                booleanAnswerHelperGetNpsPoint3 = answerHelperGetNpsPoint == 3;
                // read answerHelper.getNpsPoint() == 0
                booleanAnswerHelperGetNpsPoint0 = answerHelperGetNpsPoint == 0;
                // read answerHelper.getNpsPoint() == 8
                booleanAnswerHelperGetNpsPoint8 = answerHelperGetNpsPoint == 8;
                // read answerHelper.getNpsPoint() == 1
                booleanAnswerHelperGetNpsPoint1 = answerHelperGetNpsPoint == 1;
                // read answerHelper.getNpsPoint() == 9
                booleanAnswerHelperGetNpsPoint9 = answerHelperGetNpsPoint == 9;
                // read answerHelper.getNpsPoint() == 6
                booleanAnswerHelperGetNpsPoint6 = answerHelperGetNpsPoint == 6;
                // read answerHelper.getNpsPoint() == 7
                booleanAnswerHelperGetNpsPoint7 = answerHelperGetNpsPoint == 7;
                // read answerHelper.getNpsPoint() == 10
                booleanAnswerHelperGetNpsPoint10 = answerHelperGetNpsPoint == 10;
                // read answerHelper.getNpsPoint() == 4
                booleanAnswerHelperGetNpsPoint4 = answerHelperGetNpsPoint == 4;
            // These checks set extra bits, from 0x10 up to 0x2000000, in the local copy only,
            // recording which branch each comparison took; mDirtyFlags is not touched.
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint2) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint8) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint9) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint6) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint7) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint10) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanAnswerHelperGetNpsPoint4) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read answerHelper.getNpsPoint() == 5 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText5Point5Android = booleanAnswerHelperGetNpsPoint5 ? getColorFromResource(this.pointText5, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText5, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 2 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText2Point2Android = booleanAnswerHelperGetNpsPoint2 ? getColorFromResource(this.pointText2, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText2, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 3 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText3Point3Android = booleanAnswerHelperGetNpsPoint3 ? getColorFromResource(this.pointText3, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText3, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 0 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText0Point0Android = booleanAnswerHelperGetNpsPoint0 ? getColorFromResource(this.pointText0, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText0, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 8 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText8Point8Android = booleanAnswerHelperGetNpsPoint8 ? getColorFromResource(this.pointText8, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText8, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 1 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText1Point1Android = booleanAnswerHelperGetNpsPoint1 ? getColorFromResource(this.pointText1, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText1, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 9 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText9Point9Android = booleanAnswerHelperGetNpsPoint9 ? getColorFromResource(this.pointText9, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText9, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 6 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText6Point6Android = booleanAnswerHelperGetNpsPoint6 ? getColorFromResource(this.pointText6, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText6, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 7 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText7Point7Android = booleanAnswerHelperGetNpsPoint7 ? getColorFromResource(this.pointText7, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText7, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 10 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText10Point10Android = booleanAnswerHelperGetNpsPoint10 ? getColorFromResource(this.pointText10, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText10, R.color.survey_nps_unselcted_text);
                // read answerHelper.getNpsPoint() == 4 ? @color/survey_nps_selcted_text : @color/survey_nps_unselcted_text
                pointText4Point4Android = booleanAnswerHelperGetNpsPoint4 ? getColorFromResource(this.pointText4, R.color.survey_nps_selcted_text) : getColorFromResource(this.pointText4, R.color.survey_nps_unselcted_text);
        }
        // 0xc means the view holder changed or a full invalidation happened, and only then is the
        // listener rebuilt.
        if ((dirtyFlags & 0xcL) != 0) {

                // When the view holder is null this block is skipped, viewHolderGetUpdateScore
                // stays null, and the group's listener is cleared below.
                if (viewHolder != null) {
                    // read viewHolder::updateScore
                    if (mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener == null) {
                        // Created lazily once; later passes retarget the same object.
                        mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                    }
                    viewHolderGetUpdateScore = mViewHolderUpdateScoreAndroidWidgetRadioGroupOnCheckedChangeListener.setValue(viewHolder);
                }
        }
    }
    // 0xa means the answer changed or a full invalidation happened.
    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.leftText, answerLeftText);
        TextViewBindingAdapter.setText(this.rightText, answerRightText);
    }
    // Uses the same mask as the computation above; setCheckedButton receives the button id from
    // the view holder, or 0 when the view holder is null.
    if ((dirtyFlags & 0xfL) != 0) {

        RadioGroupBindingAdapter.setCheckedButton(this.pointLayout, viewHolderGetId);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The null InverseBindingListener means checked-state changes are not written back into a
        // bound variable; the view holder hears them through updateScore.
        RadioGroupBindingAdapter.setListeners(this.pointLayout, viewHolderGetUpdateScore, (InverseBindingListener)(null));
    }
    // The number labels are constants, so they are set only on full invalidation; R.string.number
    // is formatted with each label's point value.
    if ((dirtyFlags & 0x8L) != 0) {

        TextViewBindingAdapter.setText(this.pointText0, this.pointText0.getResources().getString(R.string.number, 0));
        TextViewBindingAdapter.setText(this.pointText1, this.pointText1.getResources().getString(R.string.number, 1));
        TextViewBindingAdapter.setText(this.pointText10, this.pointText10.getResources().getString(R.string.number, 10));
        TextViewBindingAdapter.setText(this.pointText2, this.pointText2.getResources().getString(R.string.number, 2));
        TextViewBindingAdapter.setText(this.pointText3, this.pointText3.getResources().getString(R.string.number, 3));
        TextViewBindingAdapter.setText(this.pointText4, this.pointText4.getResources().getString(R.string.number, 4));
        TextViewBindingAdapter.setText(this.pointText5, this.pointText5.getResources().getString(R.string.number, 5));
        TextViewBindingAdapter.setText(this.pointText6, this.pointText6.getResources().getString(R.string.number, 6));
        TextViewBindingAdapter.setText(this.pointText7, this.pointText7.getResources().getString(R.string.number, 7));
        TextViewBindingAdapter.setText(this.pointText8, this.pointText8.getResources().getString(R.string.number, 8));
        TextViewBindingAdapter.setText(this.pointText9, this.pointText9.getResources().getString(R.string.number, 9));
    }
    // Applies colors computed under the same 0x9 test, so the values here are never the unset zero
    // defaults.
    if ((dirtyFlags & 0x9L) != 0) {

        this.pointText0.setTextColor(pointText0Point0Android);
        this.pointText1.setTextColor(pointText1Point1Android);
        this.pointText10.setTextColor(pointText10Point10Android);
        this.pointText2.setTextColor(pointText2Point2Android);
        this.pointText3.setTextColor(pointText3Point3Android);
        this.pointText4.setTextColor(pointText4Point4Android);
        this.pointText5.setTextColor(pointText5Point5Android);
        this.pointText6.setTextColor(pointText6Point6Android);
        this.pointText7.setTextColor(pointText7Point7Android);
        this.pointText8.setTextColor(pointText8Point8Android);
        this.pointText9.setTextColor(pointText9Point9Android);
    }
  }
  // Listener Stub Implementations
  public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
    /**
     * Target view holder that receives the checked-change events.
     */
    private com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder value;
    /**
     * Returns this for a non-null target, so callers can use the result directly as the listener,
     * and returns null for a null one.
     */
    public OnCheckedChangeListenerImpl setValue(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
        // Forwards the group and the new checked id unchanged to the view holder's updateScore.
        value.updateScore(arg0, arg1);
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): answerHelper
        flag 1 (0x2L): answer
        flag 2 (0x4L): viewHolder
        flag 3 (0x8L): null
    flag mapping end*/
}
