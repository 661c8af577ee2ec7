/*
 * Declares the binding for the two-column image answer row of a survey. It exposes the row's check
 * box, rounded image and radio button as final fields. It also holds four bindable variables
 * (query type, answer, answer helper and view holder), which a concrete subclass turns into view
 * state. Callers get an instance through inflate or bind and then supply the variables through the
 * abstract setters; the getters only return the last stored value. Every factory uses the
 * item_survey_answer_image_2_column layout, so an instance only fits views built from that layout.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.survey.R;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder;

public abstract class ItemSurveyAnswerImage2ColumnBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final RadioButton radio;

  /**
   * Only the subclass setters write these fields, and they also set the dirty bits that drive a
   * rebind; assigning a field directly would change the value without redrawing any view.
   */
  @Bindable
  protected SurveyQueryItemModel.QUERY_TYPE mQueryType;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  @Bindable
  protected SurveyAnswerImage2ColumnViewHolder mViewHolder;

  /**
   * _localFieldCount tells the base class how many variables to observe for change notifications;
   * the three views arrive already resolved from the inflated layout.
   */
  protected ItemSurveyAnswerImage2ColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, RoundImageView image, RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.image = image;
    this.radio = radio;
  }

  public abstract void setQueryType(@Nullable SurveyQueryItemModel.QUERY_TYPE queryType);

  @Nullable
  public SurveyQueryItemModel.QUERY_TYPE getQueryType() {
    return mQueryType;
  }

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

  @Nullable
  public SurveyAnswerItemModel getAnswer() {
    return mAnswer;
  }

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  @Nullable
  public SurveyAnswerHelper getAnswerHelper() {
    return mAnswerHelper;
  }

  public abstract void setViewHolder(@Nullable SurveyAnswerImage2ColumnViewHolder viewHolder);

  @Nullable
  public SurveyAnswerImage2ColumnViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAnswerImage2ColumnBinding>inflateInternal(inflater, R.layout.item_survey_answer_image_2_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAnswerImage2ColumnBinding>inflateInternal(inflater, R.layout.item_survey_answer_image_2_column, null, false, component);
  }

  public static ItemSurveyAnswerImage2ColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSurveyAnswerImage2ColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an item_survey_answer_image_2_column layout;
    // the layout id tells the base class which binding class to build for it.
    return (ItemSurveyAnswerImage2ColumnBinding)bind(component, view, R.layout.item_survey_answer_image_2_column);
  }
}
