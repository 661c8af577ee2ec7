/*
 * Declares the views and the survey term variable of the agreement row, and leaves setTerm to the
 * subclass that binds them, while getTerm returns whatever was last stored in mTerm.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.model.SurveyTermItemModel;

public abstract class ItemSurveyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView policyText;

  /**
   * Stored by the subclass's setTerm and null until then. getTerm hands it back unchanged.
   */
  @Bindable
  protected SurveyTermItemModel mTerm;

  protected ItemSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView label, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.label = label;
    this.policyText = policyText;
  }

  public abstract void setTerm(@Nullable SurveyTermItemModel Term);

  @Nullable
  public SurveyTermItemModel getTerm() {
    return mTerm;
  }
}
