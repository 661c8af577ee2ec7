/*
 * Declares the bindable state and the view references for a survey answer row with a radio button,
 * a checkbox, a tappable text area and an opinion EditText with a counter. The setters and the
 * binding logic are supplied by the subclass ItemSurveyAnswerTextBindingImpl. Instances come from
 * the inflate methods, which inflate R.layout.item_survey_answer_text and return the binding built
 * for it.
 */
package com.samsung.android.voc.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder;

public abstract class ItemSurveyAnswerTextBinding extends ViewDataBinding {
    @Bindable
    protected SurveyAnswerHelper mAnswerHelper;
    @Bindable
    protected SurveyAnswerItemModel mAnswer;
    /**
     * The view references are final and fixed at construction, filled from the slots the subclass
     * passes up.
     */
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
    @Bindable
    protected SurveyAnswerTextViewHolder mViewHolder;
    @Bindable
    protected SurveyQueryItemModel.QueryType mQueryType;

    /**
     * _localFieldCount goes to the base class as the number of observable variables it can track.
     */
    protected ItemSurveyAnswerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView answerByte, AppCompatCheckBox checkbox, FrameLayout chooser, FrameLayout divider,
        EditText opinion, RadioButton radio, FrameLayout text, ConstraintLayout textLayout) {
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
    public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);
    public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);
    public abstract void setViewHolder(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder ViewHolder);
    public abstract void setQueryType(@Nullable SurveyQueryItemModel.QueryType queryType);
    @NonNull
    public static ItemSurveyAnswerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSurveyAnswerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<ItemSurveyAnswerTextBinding>inflateInternal(inflater, R.layout.item_survey_answer_text, root, attachToRoot, component);
    }
}
