/*
 * Holds the views of a net promoter score answer row: eleven radio buttons point0 to point10, a
 * RadioGroup named pointLayout, a text label for each point, left and right end texts, and a
 * ConstraintLayout named operatorText. Three bindable inputs, an answer helper, an answer and a
 * view holder, are set through abstract setters for a concrete binding to implement; unlike the
 * image answer rows, there is no query type input. Static inflate methods build the binding from
 * the NPS layout.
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
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder;

/**
 * Every view field is public, final and non-null, assigned once in the constructor.
 */
public abstract class ItemSurveyAnswerNpsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView leftText;
    /**
     * operatorText is typed as a ConstraintLayout, not as a TextView.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout operatorText;
    @NonNull
    public final android.widget.RadioButton point0;
    @NonNull
    public final android.widget.RadioButton point1;
    @NonNull
    public final android.widget.RadioButton point10;
    @NonNull
    public final android.widget.RadioButton point2;
    @NonNull
    public final android.widget.RadioButton point3;
    @NonNull
    public final android.widget.RadioButton point4;
    @NonNull
    public final android.widget.RadioButton point5;
    @NonNull
    public final android.widget.RadioButton point6;
    @NonNull
    public final android.widget.RadioButton point7;
    @NonNull
    public final android.widget.RadioButton point8;
    @NonNull
    public final android.widget.RadioButton point9;
    /**
     * pointLayout is a RadioGroup, while each point button is also kept as its own field.
     */
    @NonNull
    public final android.widget.RadioGroup pointLayout;
    /**
     * There are eleven point labels, pointText0 to pointText10, one for each point button.
     */
    @NonNull
    public final android.widget.TextView pointText0;
    @NonNull
    public final android.widget.TextView pointText1;
    @NonNull
    public final android.widget.TextView pointText10;
    @NonNull
    public final android.widget.TextView pointText2;
    @NonNull
    public final android.widget.TextView pointText3;
    @NonNull
    public final android.widget.TextView pointText4;
    @NonNull
    public final android.widget.TextView pointText5;
    @NonNull
    public final android.widget.TextView pointText6;
    @NonNull
    public final android.widget.TextView pointText7;
    @NonNull
    public final android.widget.TextView pointText8;
    @NonNull
    public final android.widget.TextView pointText9;
    @NonNull
    public final android.widget.TextView rightText;


    /**
     * Protected bindable inputs, written by the concrete binding's setters and read when it
     * rebinds.
     */
    @Bindable
    protected SurveyAnswerHelper mAnswerHelper;
    @Bindable
    protected SurveyAnswerItemModel mAnswer;
    @Bindable
    protected SurveyAnswerNPSViewHolder mViewHolder;

    /**
     * Parameters follow field-name order, so point10 comes right after point1 and before point2,
     * and pointText10 likewise. Because all eleven buttons share one type, passing them in numeric
     * order would still compile but attach the wrong views.
     */
    protected ItemSurveyAnswerNpsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView leftText
        , androidx.constraintlayout.widget.ConstraintLayout operatorText
        , android.widget.RadioButton point0
        , android.widget.RadioButton point1
        , android.widget.RadioButton point10
        , android.widget.RadioButton point2
        , android.widget.RadioButton point3
        , android.widget.RadioButton point4
        , android.widget.RadioButton point5
        , android.widget.RadioButton point6
        , android.widget.RadioButton point7
        , android.widget.RadioButton point8
        , android.widget.RadioButton point9
        , android.widget.RadioGroup pointLayout
        , android.widget.TextView pointText0
        , android.widget.TextView pointText1
        , android.widget.TextView pointText10
        , android.widget.TextView pointText2
        , android.widget.TextView pointText3
        , android.widget.TextView pointText4
        , android.widget.TextView pointText5
        , android.widget.TextView pointText6
        , android.widget.TextView pointText7
        , android.widget.TextView pointText8
        , android.widget.TextView pointText9
        , android.widget.TextView rightText
    ) {
        // The local field count comes from the concrete binding and sets how many observable
        // inputs the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.operatorText = operatorText;
        // Each view is stored in the field of the same name, with no reordering.
        this.point0 = point0;
        this.point1 = point1;
        this.point10 = point10;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.point5 = point5;
        this.point6 = point6;
        this.point7 = point7;
        this.point8 = point8;
        this.point9 = point9;
        this.pointLayout = pointLayout;
        this.pointText0 = pointText0;
        this.pointText1 = pointText1;
        this.pointText10 = pointText10;
        this.pointText2 = pointText2;
        this.pointText3 = pointText3;
        this.pointText4 = pointText4;
        this.pointText5 = pointText5;
        this.pointText6 = pointText6;
        this.pointText7 = pointText7;
        this.pointText8 = pointText8;
        this.pointText9 = pointText9;
        this.rightText = rightText;
    }

    /**
     * All three setters accept null.
     */
    public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

    public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

    public abstract void setViewHolder(@Nullable SurveyAnswerNPSViewHolder viewHolder);

    /**
     * Delegates with the default binding component from DataBindingUtil; attachToRoot true adds
     * the row to root.
     */
    @NonNull
    public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_survey_answer_nps and returns its binding typed as this class; the
     * component is passed as a plain Object.
     */
    @NonNull
    @Deprecated
    public static ItemSurveyAnswerNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSurveyAnswerNpsBinding>inflateInternal(inflater, R.layout.item_survey_answer_nps, root, attachToRoot, bindingComponent);
    }

}
