/*
 * Binds one agreement row: a checkbox, a label and a policy text, all driven by a single
 * SurveyTermItemModel variable named term. setTerm is abstract and implemented by
 * ItemSurveyAgreementBindingImpl, which stores the model in mTerm and rebinds the row; getTerm
 * reads that field back. The static factories inflate or attach to R.layout.item_survey_agreement.
 * Calling setTerm again points the same binding at another item.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyTermItemModel;

public abstract class ItemSurveyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView policyText;
  /**
   * Holds whatever setTerm last received; null until the first call and after setTerm(null).
   */
  protected SurveyTermItemModel mTerm;

  protected ItemSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView label, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.label = label;
    this.policyText = policyText;
  }

  /**
   * Implementations also register the term for change callbacks, so a later notification from the
   * term can refresh the row without another setTerm call.
   */
  public abstract void setTerm(@Nullable SurveyTermItemModel Term);

  @Nullable
  public SurveyTermItemModel getTerm() {
    return mTerm;
  }

  @NonNull
  public static ItemSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAgreementBinding>inflateInternal(inflater, R.layout.item_survey_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so attaching the root is up to the caller.
    return ViewDataBinding.<ItemSurveyAgreementBinding>inflateInternal(inflater, R.layout.item_survey_agreement, null, false, component);
  }

  public static ItemSurveyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSurveyAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_survey_agreement hierarchy for the lookup and cast to
    // succeed.
    return (ItemSurveyAgreementBinding)bind(component, view, R.layout.item_survey_agreement);
  }
}
