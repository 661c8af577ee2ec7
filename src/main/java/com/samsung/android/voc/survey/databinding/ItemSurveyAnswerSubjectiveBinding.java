/*
 * Declares the binding type for the subjective answer layout. It exposes the answerByte TextView
 * and the subjectiveAnswer EditText, holds the view holder, answer model and helper variables, and
 * leaves their setters abstract for the implementing class. The static inflate overloads create
 * item_survey_answer_subjective with or without a parent and a binding component, and bind
 * attaches to a view already inflated from that layout.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder;

public abstract class ItemSurveyAnswerSubjectiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerByte;

  @NonNull
  public final EditText subjectiveAnswer;

  @Bindable
  protected SurveyAnswerSubjectiveViewHolder mViewHolder;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  /**
   * Receives the two views already resolved by the subclass; _localFieldCount is the number of
   * observed variables passed on to ViewDataBinding.
   */
  protected ItemSurveyAnswerSubjectiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerByte, EditText subjectiveAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerByte = answerByte;
    this.subjectiveAnswer = subjectiveAnswer;
  }

  public abstract void setViewHolder(@Nullable SurveyAnswerSubjectiveViewHolder viewHolder);

  @Nullable
  public SurveyAnswerSubjectiveViewHolder getViewHolder() {
    return mViewHolder;
  }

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

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAnswerSubjectiveBinding>inflateInternal(inflater, R.layout.item_survey_answer_subjective, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view receives no layout params
   * from a parent.
   */
  @NonNull
  @Deprecated
  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAnswerSubjectiveBinding>inflateInternal(inflater, R.layout.item_survey_answer_subjective, null, false, component);
  }

  public static ItemSurveyAnswerSubjectiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for this layout id to this type.
   */
  @Deprecated
  public static ItemSurveyAnswerSubjectiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSurveyAnswerSubjectiveBinding)bind(component, view, R.layout.item_survey_answer_subjective);
  }
}
