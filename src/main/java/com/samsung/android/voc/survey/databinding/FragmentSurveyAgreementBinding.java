/*
 * Holds direct references to the views of the survey agreement screen and the three model
 * variables that feed it. It also offers static factories that either inflate that layout or
 * attach to a view already inflated from it. The abstract setters are implemented by
 * FragmentSurveyAgreementBindingImpl, which stores each model in the matching protected field and
 * schedules a rebind; the getters here only read those fields back. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.fragment_survey_agreement, so that layout and
 * this class must stay in step.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyAgreementListModel;
import com.samsung.android.voc.survey.model.SurveyCheckAllModel;
import com.samsung.android.voc.survey.model.SurveyDescriptionModel;

public abstract class FragmentSurveyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeToAllCheckbox;
  @NonNull
  public final LinearLayout agreeToAllLayout;
  @NonNull
  public final TextView agreeToAllText;
  @NonNull
  public final ImageView descriptionImage;
  @NonNull
  public final FrameLayout descriptionLayout;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final Space marginSpacer;
  @NonNull
  public final Button nextButton;
  @NonNull
  public final CardView termsCard;
  @NonNull
  public final TextView termsDescription;
  @NonNull
  public final View termsDivider;
  @NonNull
  public final LinearLayout termsLayout;
  /**
   * Set only through the abstract setters, so it is null until a setter runs; getModel returns
   * whatever was last passed, including null.
   */
  protected SurveyAgreementListModel mModel;
  protected SurveyDescriptionModel mDescriptionModel;
  protected SurveyCheckAllModel mCheckAllModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount
   * tells ViewDataBinding how many observable objects may be registered for change callbacks.
   */
  protected FragmentSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeToAllCheckbox, LinearLayout agreeToAllLayout, TextView agreeToAllText,
      ImageView descriptionImage, FrameLayout descriptionLayout, TextView descriptionText,
      Space marginSpacer, Button nextButton, CardView termsCard, TextView termsDescription,
      View termsDivider, LinearLayout termsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeToAllCheckbox = agreeToAllCheckbox;
    this.agreeToAllLayout = agreeToAllLayout;
    this.agreeToAllText = agreeToAllText;
    this.descriptionImage = descriptionImage;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.marginSpacer = marginSpacer;
    this.nextButton = nextButton;
    this.termsCard = termsCard;
    this.termsDescription = termsDescription;
    this.termsDivider = termsDivider;
    this.termsLayout = termsLayout;
  }

  /**
   * Implementations store the value in mModel, mark it dirty and request a rebind, so the views
   * change on the next binding pass, not during this call.
   */
  public abstract void setModel(@Nullable SurveyAgreementListModel Model);

  @Nullable
  public SurveyAgreementListModel getModel() {
    return mModel;
  }

  public abstract void setDescriptionModel(
      @Nullable SurveyDescriptionModel DescriptionModel);

  @Nullable
  public SurveyDescriptionModel getDescriptionModel() {
    return mDescriptionModel;
  }

  public abstract void setCheckAllModel(@Nullable SurveyCheckAllModel CheckAllModel);

  @Nullable
  public SurveyCheckAllModel getCheckAllModel() {
    return mCheckAllModel;
  }

  @NonNull
  public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent set through DataBindingUtil, which is null when
    // none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with a null root the
    // parent cannot apply the layout params declared in the XML.
    return ViewDataBinding.<FragmentSurveyAgreementBinding>inflateInternal(inflater, R.layout.fragment_survey_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentSurveyAgreementBinding>inflateInternal(inflater, R.layout.fragment_survey_agreement, null, false, component);
  }

  public static FragmentSurveyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_survey_agreement hierarchy for the lookup and the
    // cast to this type to succeed.
    return (FragmentSurveyAgreementBinding)bind(component, view, R.layout.fragment_survey_agreement);
  }
}
