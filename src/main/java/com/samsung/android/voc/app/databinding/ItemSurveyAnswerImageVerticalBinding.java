/*
 * Declares the views and bindable inputs of the vertical image survey answer row and leaves the
 * four setters abstract for a concrete binding. Static inflate methods build the binding from the
 * row's layout.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder;

/**
 * Public final view fields are assigned once in the constructor, so they stay set for the
 * binding's lifetime.
 */
public abstract class ItemSurveyAnswerImageVerticalBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkbox;
    @NonNull
    public final android.widget.FrameLayout chooser;
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView image;
    @NonNull
    public final android.widget.RadioButton radio;


    /**
     * These protected fields hold the current inputs; a concrete binding writes them in its
     * setters and reads them when it rebinds.
     */
    @Bindable
    protected SurveyAnswerHelper mAnswerHelper;
    @Bindable
    protected SurveyQueryItemModel.QUERY_TYPE mQueryType;
    @Bindable
    protected SurveyAnswerItemModel mAnswer;
    @Bindable
    protected SurveyAnswerImageVerticalViewHolder mViewHolder;

    /**
     * Views arrive already located, in the order checkbox, chooser, image, radio. The local field
     * count tells the base class how many observable inputs to track.
     */
    protected ItemSurveyAnswerImageVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkbox
        , android.widget.FrameLayout chooser
        , com.samsung.android.voc.common.widget.RoundImageView image
        , android.widget.RadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.chooser = chooser;
        this.image = image;
        this.radio = radio;
    }

    /**
     * Setters take null, so every input can be cleared.
     */
    public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

    public abstract void setQueryType(@Nullable SurveyQueryItemModel.QUERY_TYPE queryType);

    public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

    public abstract void setViewHolder(@Nullable SurveyAnswerImageVerticalViewHolder viewHolder);

    /**
     * Uses the default binding component from DataBindingUtil; when attachToRoot is true, the
     * inflated row is added to root.
     */
    @NonNull
    public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_survey_answer_image_vertical and returns its binding typed as this
     * class; the component is passed as a plain Object.
     */
    @NonNull
    @Deprecated
    public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSurveyAnswerImageVerticalBinding>inflateInternal(inflater, R.layout.item_survey_answer_image_vertical, root, attachToRoot, bindingComponent);
    }

}
