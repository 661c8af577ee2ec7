/*
 * Holds the views of the NPS survey answer layout and the three values bound to it, and leaves the
 * binding logic to a subclass. The inflate overloads load R.layout.item_survey_answer_nps through
 * ViewDataBinding.inflateInternal, which creates the concrete binding. Callers then pass the
 * answer, the helper and the view holder through the abstract setters, so the subclass can push
 * their data into the views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder;

public abstract class ItemSurveyAnswerNpsBinding extends ViewDataBinding {
  /**
   * Label placed to the left of the scale; its text comes from the answer model.
   */
  public final TextView leftText;

  public final ConstraintLayout operatorText;

  public final RadioButton point0;

  public final RadioButton point1;

  public final RadioButton point10;

  public final RadioButton point2;

  public final RadioButton point3;

  public final RadioButton point4;

  public final RadioButton point5;

  public final RadioButton point6;

  public final RadioButton point7;

  public final RadioButton point8;

  public final RadioButton point9;

  /**
   * Radio group that contains point0 through point10; the checked button and the checked-change
   * listener are set on this group, not on the individual buttons.
   */
  public final RadioGroup pointLayout;

  /**
   * The labels pointText0 to pointText10 pair with the buttons of the same number, and their text
   * color marks which point is selected.
   */
  public final TextView pointText0;

  public final TextView pointText1;

  public final TextView pointText10;

  public final TextView pointText2;

  public final TextView pointText3;

  public final TextView pointText4;

  public final TextView pointText5;

  public final TextView pointText6;

  public final TextView pointText7;

  public final TextView pointText8;

  public final TextView pointText9;

  public final TextView rightText;

  /**
   * Bound variables. The subclass setters store them here before a rebind reads them, so they stay
   * null until set.
   */
  protected SurveyAnswerItemModel mAnswer;

  protected SurveyAnswerHelper mAnswerHelper;

  protected SurveyAnswerNPSViewHolder mViewHolder;

  /**
   * Receives the views already resolved by the subclass, in the order of the parameter list, and
   * keeps them in final fields; _localFieldCount is the number of observable slots the base class
   * tracks for change notifications.
   */
  protected ItemSurveyAnswerNpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, ConstraintLayout operatorText, RadioButton point0, RadioButton point1,
      RadioButton point10, RadioButton point2, RadioButton point3, RadioButton point4,
      RadioButton point5, RadioButton point6, RadioButton point7, RadioButton point8,
      RadioButton point9, RadioGroup pointLayout, TextView pointText0, TextView pointText1,
      TextView pointText10, TextView pointText2, TextView pointText3, TextView pointText4,
      TextView pointText5, TextView pointText6, TextView pointText7, TextView pointText8,
      TextView pointText9, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.operatorText = operatorText;
    this.point0 = point0;
    this.point1 = point1;
    this.point10 = point10;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.point6 = point6;
    this.point7 = point7;
    this.point8 = point8;
    this.point9 = point9;
    this.pointLayout = pointLayout;
    this.pointText0 = pointText0;
    this.pointText1 = pointText1;
    this.pointText10 = pointText10;
    this.pointText2 = pointText2;
    this.pointText3 = pointText3;
    this.pointText4 = pointText4;
    this.pointText5 = pointText5;
    this.pointText6 = pointText6;
    this.pointText7 = pointText7;
    this.pointText8 = pointText8;
    this.pointText9 = pointText9;
    this.rightText = rightText;
  }

  public abstract void setAnswer(SurveyAnswerItemModel answer);

  public abstract void setAnswerHelper(SurveyAnswerHelper answerHelper);

  public abstract void setViewHolder(SurveyAnswerNPSViewHolder viewHolder);

  /**
   * Uses the default binding component, so the result matches the four-argument form called with
   * DataBindingUtil.getDefaultComponent().
   */
  public static ItemSurveyAnswerNpsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with an explicit component; attachToRoot follows LayoutInflater and adds
   * the new view to root only when true.
   */
  @Deprecated
  public static ItemSurveyAnswerNpsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemSurveyAnswerNpsBinding>inflateInternal(inflater, R.layout.item_survey_answer_nps, root, attachToRoot, component);
  }
}
