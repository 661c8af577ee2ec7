/*
 * Declares the binding for a survey answer row that can act as a radio choice, a checkbox choice
 * or a free-text opinion. It keeps the row's views as public final fields and the four bound
 * inputs as protected fields. The setters are left to a subclass, which writes the inputs into the
 * views. inflate builds the binding from a fixed layout resource and uses the default binding
 * component unless one is given.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerTextViewHolder;

public abstract class ItemSurveyAnswerTextBinding extends ViewDataBinding {

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers. The
     * view arguments are assigned to the public fields in the order given.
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

    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes whatever component DataBindingUtil currently holds as its default.
        return inflate(inflater, parent, attachToParent,
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSurveyAnswerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding attached to it.
        // attachToParent follows LayoutInflater rules: when it is false, the parent only supplies
        // layout params.
        return ViewDataBinding.<ItemSurveyAnswerTextBinding>inflateInternal(inflater, 2131559030, parent, attachToParent, bindingComponent);
    }

    /**
     * The query type decides which of the radio and the checkbox the subclass shows.
     */
    public abstract void setQueryType(SurveyQueryItemModel.QUERY_TYPE queryType);

    public abstract void setAnswer(SurveyAnswerItemModel answer);

    public abstract void setAnswerHelper(SurveyAnswerHelper answerHelper);

    public abstract void setViewHolder(SurveyAnswerTextViewHolder viewHolder);

    public final TextView answerByte;

    public final AppCompatCheckBox checkbox;

    public final FrameLayout chooser;

    public final FrameLayout divider;

    public final EditText opinion;

    public final RadioButton radio;

    public final FrameLayout text;

    public final ConstraintLayout textLayout;

    /**
     * The subclass setters write these inputs, and the subclass reads them each time it rebinds.
     */
    protected SurveyQueryItemModel.QUERY_TYPE mQueryType;

    protected SurveyAnswerItemModel mAnswer;

    protected SurveyAnswerHelper mAnswerHelper;

    protected SurveyAnswerTextViewHolder mViewHolder;
}
