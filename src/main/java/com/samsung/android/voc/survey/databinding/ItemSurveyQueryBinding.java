/*
 * Declares the binding for a survey query row, built from the item_survey_query layout. It exposes
 * a title TextView and an answers RecyclerView, and holds a query model and an answer helper as
 * bindable variables whose setters a subclass provides. The static inflate and bind methods create
 * the binding or attach it to an existing view, and the shorter overloads fill in the default
 * binding component.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;

public abstract class ItemSurveyQueryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answers;

  @NonNull
  public final TextView title;

  @Bindable
  protected SurveyQueryItemModel mQuery;

  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ItemSurveyQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answers, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answers = answers;
    this.title = title;
  }

  public abstract void setQuery(@Nullable SurveyQueryItemModel query);

  @Nullable
  public SurveyQueryItemModel getQuery() {
    return mQuery;
  }

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  @Nullable
  public SurveyAnswerHelper getAnswerHelper() {
    return mAnswerHelper;
  }

  @NonNull
  public static ItemSurveyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root straight away or root only
    // supplies its layout parameters.
    return ViewDataBinding.<ItemSurveyQueryBinding>inflateInternal(inflater, R.layout.item_survey_query, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the view is inflated on its own.
    return ViewDataBinding.<ItemSurveyQueryBinding>inflateInternal(inflater, R.layout.item_survey_query, null, false, component);
  }

  @NonNull
  public static ItemSurveyQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_survey_query and returns the binding for it, cast to this
    // type.
    return (ItemSurveyQueryBinding)bind(component, view, R.layout.item_survey_query);
  }
}
