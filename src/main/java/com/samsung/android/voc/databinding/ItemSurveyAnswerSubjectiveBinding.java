/*
 * Holds the two views of the subjective answer layout, an EditText and a companion TextView, plus
 * the answer, helper and view holder variables that a subclass binds into them. The inflate
 * overloads load R.layout.item_survey_answer_subjective through ViewDataBinding.inflateInternal,
 * which supplies the concrete binding, and the abstract setters are how callers hand it data.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder;

public abstract class ItemSurveyAnswerSubjectiveBinding extends ViewDataBinding {
  public final TextView answerByte;

  public final EditText subjectiveAnswer;

  protected SurveyAnswerItemModel mAnswer;

  protected SurveyAnswerHelper mAnswerHelper;

  protected SurveyAnswerSubjectiveViewHolder mViewHolder;

  /**
   * Stores the views resolved by the subclass; _localFieldCount sizes the base class's set of
   * observable slots.
   */
  protected ItemSurveyAnswerSubjectiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerByte, EditText subjectiveAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerByte = answerByte;
    this.subjectiveAnswer = subjectiveAnswer;
  }

  public abstract void setAnswer(SurveyAnswerItemModel answer);

  public abstract void setAnswerHelper(SurveyAnswerHelper answerHelper);

  public abstract void setViewHolder(SurveyAnswerSubjectiveViewHolder viewHolder);

  /**
   * Delegates with the default component, matching the four-argument form.
   */
  public static ItemSurveyAnswerSubjectiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; attachToRoot follows LayoutInflater and adds the new view
   * to root only when true.
   */
  @Deprecated
  public static ItemSurveyAnswerSubjectiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemSurveyAnswerSubjectiveBinding>inflateInternal(inflater, R.layout.item_survey_answer_subjective, root, attachToRoot, component);
  }
}
