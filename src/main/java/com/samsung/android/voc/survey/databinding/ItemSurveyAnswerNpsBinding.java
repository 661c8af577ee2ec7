/*
 * Ties the item_survey_answer_nps layout to typed references for its views and to three bindable
 * variables: an answer model, an answer helper and an NPS view holder. The static inflate and bind
 * methods build an instance either by inflating that layout or by attaching to a view that already
 * holds it. The constructor keeps the eleven point radio buttons, their eleven label texts, the
 * radio group, the left and right texts and the constraint layout. Setters are abstract and left
 * to a concrete subclass, while the getters just read the protected fields.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder;

public abstract class ItemSurveyAnswerNpsBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final ConstraintLayout operatorText;

  @NonNull
  public final RadioButton point0;

  @NonNull
  public final RadioButton point1;

  @NonNull
  public final RadioButton point10;

  @NonNull
  public final RadioButton point2;

  @NonNull
  public final RadioButton point3;

  @NonNull
  public final RadioButton point4;

  @NonNull
  public final RadioButton point5;

  @NonNull
  public final RadioButton point6;

  @NonNull
  public final RadioButton point7;

  @NonNull
  public final RadioButton point8;

  @NonNull
  public final RadioButton point9;

  @NonNull
  public final RadioGroup pointLayout;

  @NonNull
  public final TextView pointText0;

  @NonNull
  public final TextView pointText1;

  @NonNull
  public final TextView pointText10;

  @NonNull
  public final TextView pointText2;

  @NonNull
  public final TextView pointText3;

  @NonNull
  public final TextView pointText4;

  @NonNull
  public final TextView pointText5;

  @NonNull
  public final TextView pointText6;

  @NonNull
  public final TextView pointText7;

  @NonNull
  public final TextView pointText8;

  @NonNull
  public final TextView pointText9;

  @NonNull
  public final TextView rightText;

  /**
   * Read by getAnswer and written through the abstract setAnswer, so it stays null until a
   * subclass stores a value.
   */
  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  /**
   * Read by getAnswerHelper. Like mAnswer, it is null until the subclass setter fills it.
   */
  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  /**
   * Read by getViewHolder. Callers must allow for null, since the field is only filled through
   * setViewHolder.
   */
  @Bindable
  protected SurveyAnswerNPSViewHolder mViewHolder;

  protected ItemSurveyAnswerNpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, ConstraintLayout operatorText, RadioButton point0, RadioButton point1,
      RadioButton point10, RadioButton point2, RadioButton point3, RadioButton point4,
      RadioButton point5, RadioButton point6, RadioButton point7, RadioButton point8,
      RadioButton point9, RadioGroup pointLayout, TextView pointText0, TextView pointText1,
      TextView pointText10, TextView pointText2, TextView pointText3, TextView pointText4,
      TextView pointText5, TextView pointText6, TextView pointText7, TextView pointText8,
      TextView pointText9, TextView rightText) {
    // The component, root view and local field count go to ViewDataBinding first. The view
    // arguments are then only stored, not looked up here, so the caller must pass them in the
    // exact parameter order, which puts point10 right after point1 and pointText10 right after
    // pointText1.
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

  /**
   * Abstract, so how a new answer reaches mAnswer and the views depends on the subclass. getAnswer
   * below only returns the field.
   */
  public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

  @Nullable
  public SurveyAnswerItemModel getAnswer() {
    return mAnswer;
  }

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  @Nullable
  public SurveyAnswerHelper getAnswerHelper() {
    return mAnswerHelper;
  }

  public abstract void setViewHolder(@Nullable SurveyAnswerNPSViewHolder viewHolder);

  @Nullable
  public SurveyAnswerNPSViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. With attachToRoot true the inflated
    // view is added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_survey_answer_nps with the given component and casts the result to
    // this binding type.
    return ViewDataBinding.<ItemSurveyAnswerNpsBinding>inflateInternal(inflater, R.layout.item_survey_answer_nps, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates with no parent, so the layout's root element gets
    // no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, which means the new view is not added anywhere
    // and the caller must attach it.
    return ViewDataBinding.<ItemSurveyAnswerNpsBinding>inflateInternal(inflater, R.layout.item_survey_answer_nps, null, false, component);
  }

  public static ItemSurveyAnswerNpsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_survey_answer_nps layout, since binding is
    // checked against that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSurveyAnswerNpsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the returned binding to this
    // type.
    return (ItemSurveyAnswerNpsBinding)bind(component, view, R.layout.item_survey_answer_nps);
  }
}
