/*
 * Declares the view fields and the four variables of the vertical image answer row, and inflates
 * it from R.layout.item_survey_answer_image_vertical. ItemSurveyAnswerImageVerticalBindingImpl
 * supplies the setters and the logic that moves variable values into the views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;

/**
 * Binding for a survey answer item showing an image, a radio button or a checkbox, and a text.
 */
public abstract class ItemSurveyAnswerImageVerticalBinding
    extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkbox;
    /**
     * No variable drives the chooser; it is only exposed as a view reference.
     */
    @NonNull
    public final FrameLayout     chooser;
    @NonNull
    public final RoundImageView  image;
    @NonNull
    public final RadioButton     radio;
    // variables
    @Nullable
    protected com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper mAnswerHelper;
    /**
     * Decides which of radio button and checkbox the subclass shows.
     */
    @Nullable
    protected com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType mQueryType;
    /**
     * Supplies the id, image URL and text that the subclass binds.
     */
    @Nullable
    protected com.samsung.android.voc.survey.model.SurveyAnswerItemModel          mAnswer;
    /**
     * Receives selectItem when the radio button, checkbox or image is clicked.
     */
    @Nullable
    protected com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder mViewHolder;

    /**
     * The view arguments are stored as given; _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected ItemSurveyAnswerImageVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox checkbox, android.widget.FrameLayout chooser, com.samsung.android.voc.common.widget.RoundImageView image, android.widget.RadioButton radio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.chooser = chooser;
        this.image = image;
        this.radio = radio;
    }

    /**
     * Uses the default binding component from DataBindingUtil; root and attachToRoot work as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout resource maps to this binding type.
        return (ItemSurveyAnswerImageVerticalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_survey_answer_image_vertical, root, attachToRoot, component);
    }

    public abstract void setAnswer(@Nullable com.samsung.android.voc.survey.model.SurveyAnswerItemModel Answer);

    public abstract void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper);

    public abstract void setQueryType(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel.QueryType QueryType);

    public abstract void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder ViewHolder);

}
