/*
 * Declares the binding for a free-text survey answer row. It holds the answerByte text view, the
 * subjectiveAnswer edit box and three bindable variables, whose abstract setters a subclass
 * implements to store each value and schedule a rebind. The static inflate methods create it from
 * its layout, and the three-argument form supplies the default binding component.
 */
package com.samsung.android.voc.app.databinding;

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

import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder;

public abstract class ItemSurveyAnswerSubjectiveBinding extends ViewDataBinding {
  public final TextView answerByte;

  public final EditText subjectiveAnswer;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  @Bindable
  protected SurveyAnswerSubjectiveViewHolder mViewHolder;

  /**
   * Stores the two view references the subclass extracts from its mapped bindings and forwards the
   * observed-field count to ViewDataBinding.
   */
  protected ItemSurveyAnswerSubjectiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerByte, EditText subjectiveAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerByte = answerByte;
    this.subjectiveAnswer = subjectiveAnswer;
  }

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  public abstract void setViewHolder(@Nullable SurveyAnswerSubjectiveViewHolder viewHolder);

  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSurveyAnswerSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching it only if attachToParent is
    // true, and the cast relies on that layout producing this binding type.
    return (ItemSurveyAnswerSubjectiveBinding) ViewDataBinding.inflateInternal(inflater, 2131559029, parent, attachToParent, component);
  }
}
