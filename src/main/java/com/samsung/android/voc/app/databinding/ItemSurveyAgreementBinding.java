/*
 * Exposes a checkbox and two text views for one agreement row, plus the term model shown in it.
 * Subclasses store the term through setTerm and refresh the views from it.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.survey.model.SurveyTermItemModel;

public abstract class ItemSurveyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView policyText;

  protected ItemSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView label, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.label = label;
    this.policyText = policyText;
  }

  public abstract void setTerm(@Nullable SurveyTermItemModel term);

  @Nullable
  public SurveyTermItemModel getTerm() {
    return mTerm;
  }

  /**
   * Written by the subclass setter; getTerm returns it as is, so it reads null until a term is
   * set.
   */
  @Nullable
  protected SurveyTermItemModel mTerm;
}
