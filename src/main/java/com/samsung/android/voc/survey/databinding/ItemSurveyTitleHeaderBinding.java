/*
 * Declares the binding for the survey title header, built from item_survey_title_header. It
 * exposes a survey period TextView and a title TextView, and holds one bindable title string whose
 * setter a subclass provides. The static inflate and bind overloads create the binding or attach
 * it to an existing view; the shorter ones use the default binding component. The inflate overload
 * without a parent neither uses a parent nor attaches the view.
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

import com.samsung.android.voc.survey.R;

public abstract class ItemSurveyTitleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView surveyPeriod;

  @NonNull
  public final TextView title;

  /**
   * Returned by getTitleTxt and set only through the subclass's setTitleTxt, which decides how the
   * string reaches the views.
   */
  @Bindable
  protected String mTitleTxt;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ItemSurveyTitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView surveyPeriod, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyPeriod = surveyPeriod;
    this.title = title;
  }

  public abstract void setTitleTxt(@Nullable String titleTxt);

  @Nullable
  public String getTitleTxt() {
    return mTitleTxt;
  }

  @NonNull
  public static ItemSurveyTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root straight away or root only
    // supplies its layout parameters.
    return ViewDataBinding.<ItemSurveyTitleHeaderBinding>inflateInternal(inflater, R.layout.item_survey_title_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyTitleHeaderBinding>inflateInternal(inflater, R.layout.item_survey_title_header, null, false, component);
  }

  @NonNull
  public static ItemSurveyTitleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyTitleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_survey_title_header and returns its binding cast to this
    // type.
    return (ItemSurveyTitleHeaderBinding)bind(component, view, R.layout.item_survey_title_header);
  }
}
