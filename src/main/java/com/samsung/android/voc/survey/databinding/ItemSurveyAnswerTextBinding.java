/*
 * Declares the views and variables of the text answer layout and the ways to create a binding for
 * it. The constructor receives eight views already looked up from the layout and keeps them in
 * final fields. The four variables (query type, answer, helper and view holder) live in protected
 * fields that subclasses fill in their abstract setters, and the getters return those fields. Each
 * inflate and bind overload without a component argument calls the matching overload with the
 * default binding component, which asks ViewDataBinding to create or attach the binding for
 * R.layout.item_survey_answer_text.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder;

public abstract class ItemSurveyAnswerTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView answerByte;
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final FrameLayout chooser;
    @NonNull
    public final FrameLayout divider;
    @NonNull
    public final EditText opinion;
    @NonNull
    public final RadioButton radio;
    @NonNull
    public final FrameLayout text;
    @NonNull
    public final ConstraintLayout textLayout;
    /**
     * These fields are written only by subclass setters, so each getter returns null until a value
     * has been stored.
     */
    protected SurveyQueryItemModel.QUERY_TYPE mQueryType;
    protected SurveyAnswerItemModel mAnswer;
    protected SurveyAnswerHelper mAnswerHelper;
    protected SurveyAnswerTextViewHolder mViewHolder;

    /**
     * _localFieldCount goes to the base class as the number of observable slots the subclass
     * tracks. Every view argument is expected to be non-null, matching the field annotations.
     */
    protected ItemSurveyAnswerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerByte, AppCompatCheckBox checkbox, FrameLayout chooser, FrameLayout divider, EditText opinion, RadioButton radio, FrameLayout text, ConstraintLayout textLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerByte = answerByte;
        this.checkbox = checkbox;
        this.chooser = chooser;
        this.divider = divider;
        this.opinion = opinion;
        this.radio = radio;
        this.text = text;
        this.textLayout = textLayout;
    }

    public abstract void setQueryType(@Nullable SurveyQueryItemModel.QUERY_TYPE item);

    public SurveyQueryItemModel.QUERY_TYPE getQueryType() {
        return mQueryType;
    }

    public abstract void setAnswer(@Nullable SurveyAnswerItemModel item);

    public SurveyAnswerItemModel getAnswer() {
        return mAnswer;
    }

    public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper item);

    public SurveyAnswerHelper getAnswerHelper() {
        return mAnswerHelper;
    }

    public abstract void setViewHolder(@Nullable SurveyAnswerTextViewHolder item);

    public SurveyAnswerTextViewHolder getViewHolder() {
        return mViewHolder;
    }

    @NonNull
    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater _inflater, ViewGroup _root,
            boolean _attachToRoot) {
        // Uses whatever default component was set through DataBindingUtil, and that component may
        // be null.
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater _inflater, ViewGroup _root,
            boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // When _attachToRoot is false, _root only supplies layout parameters and the new view is
        // returned without being attached.
        return (ItemSurveyAnswerTextBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_survey_answer_text, _root, _attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {
        // No parent is given, so the view gets no layout parameters from a parent and is never
        // attached.
        return (ItemSurveyAnswerTextBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_survey_answer_text, null, false, _bindingComponent);
    }

    public static ItemSurveyAnswerTextBinding bind(View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSurveyAnswerTextBinding bind(View _root,
            @Nullable Object _bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ItemSurveyAnswerTextBinding) ViewDataBinding.bind(_bindingComponent, _root, R.layout.item_survey_answer_text);
    }
}
