/*
 * Declares the views and three bindable models for a survey agreement layout: an agree-to-all row
 * with a checkbox and text, a description area with an image and text, a terms card with a
 * description, divider and list layout, a spacer and a next button. The models (check-all,
 * description and agreement list) are each set through an abstract setter that a concrete subclass
 * implements. inflate builds the binding from R.layout.fragment_survey_agreement, using the
 * default binding component unless one is passed.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
    @Nullable
    @Bindable
    protected SurveyCheckAllModel mCheckAllModel;
    @Nullable
    @Bindable
    protected SurveyDescriptionModel mDescriptionModel;
    @Nullable
    @Bindable
    protected SurveyAgreementListModel mModel;

    /**
     * Receives the twelve views already resolved by the subclass, in the order listed, and only
     * stores them; _localFieldCount is passed on for whatever observable fields the subclass
     * watches.
     */
    protected FragmentSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreeToAllCheckbox, LinearLayout agreeToAllLayout, TextView agreeToAllText
        , ImageView descriptionImage, FrameLayout descriptionLayout, TextView descriptionText
        , Space marginSpacer, Button nextButton, CardView termsCard
        , TextView termsDescription, View termsDivider, LinearLayout termsLayout) {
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
     * Each setter accepts null.
     */
    public abstract void setCheckAllModel(@Nullable SurveyCheckAllModel checkAllModel);

    public abstract void setDescriptionModel(@Nullable SurveyDescriptionModel descriptionModel);

    public abstract void setModel(@Nullable SurveyAgreementListModel model);

    /**
     * Convenience form that uses DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of inflateInternal to this type, so the layout must map to a binding of
     * this class or the cast fails.
     */
    @NonNull
    @Deprecated
    public static FragmentSurveyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSurveyAgreementBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.voc.R.layout.fragment_survey_agreement, root, attachToRoot, bindingComponent);
    }
}
