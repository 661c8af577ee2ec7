/*
 * Declares the survey agreement screen binding: its public views, three model variables and the
 * abstract setters that the generated implementation overrides. The inflate helpers inflate the
 * agreement layout through ViewDataBinding.inflateInternal, which returns the implementation
 * chosen by the data binding mapper, and cast the result to this type. The constructor copies the
 * mapped views into final fields. The views therefore stay fixed for the life of the binding,
 * while the models can be replaced through the setters.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.samsung.android.voc.app.survey.model.SurveyAgreementListModel;
import com.samsung.android.voc.app.survey.model.SurveyCheckAllModel;
import com.samsung.android.voc.app.survey.model.SurveyDescriptionModel;

public abstract class FragmentSurveyAgreementBinding extends ViewDataBinding {
    public final CheckBox agreeToAllCheckbox;
    public final LinearLayout agreeToAllLayout;
    public final TextView agreeToAllText;
    public final ImageView descriptionImage;
    public final FrameLayout descriptionLayout;
    public final TextView descriptionText;
    public final Space marginSpacer;
    public final Button nextButton;
    public final CardView termsCard;
    public final TextView termsDescription;
    public final View termsDivider;
    public final LinearLayout termsLayout;
    /**
     * The models are protected so that only the implementation reads them during its binding pass;
     * callers set them through the setters below.
     */
    protected SurveyCheckAllModel mCheckAllModel;
    protected SurveyDescriptionModel mDescriptionModel;
    protected SurveyAgreementListModel mModel;

    /**
     * In the implementation, each setter stores the model, sets its own dirty bit and requests a
     * rebind.
     */
    public abstract void setCheckAllModel(SurveyCheckAllModel surveyCheckAllModel);

    public abstract void setDescriptionModel(SurveyDescriptionModel surveyDescriptionModel);

    public abstract void setModel(SurveyAgreementListModel surveyAgreementListModel);

    protected FragmentSurveyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreeToAllCheckbox, LinearLayout agreeToAllLayout, TextView agreeToAllText, ImageView descriptionImage, FrameLayout descriptionLayout, TextView descriptionText, Space marginSpacer, Button nextButton, CardView termsCard, TextView termsDescription, View termsDivider, LinearLayout termsLayout) {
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

    public static FragmentSurveyAgreementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSurveyAgreementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentSurveyAgreementBinding) ViewDataBinding.inflateInternal(inflater, 2131559008, root, attachToRoot, bindingComponent);
    }
}
