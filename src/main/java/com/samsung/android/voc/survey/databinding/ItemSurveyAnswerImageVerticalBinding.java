/*
 * Declares the binding for the vertical image answer row. It holds the four views of the
 * item_survey_answer_image_vertical layout as final fields, plus the four bindable variables that
 * the subclass setters write and turn into view updates. The static inflate and bind methods build
 * a binding by inflating that layout or by attaching to an existing view of it. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder;

/**
 * Getters return whatever the subclass setter last stored; reading them triggers no rebind.
 */
public abstract class ItemSurveyAnswerImageVerticalBinding extends ViewDataBinding {
  @NonNull
  public  final AppCompatCheckBox checkbox;

  @NonNull
  public  final FrameLayout chooser;

  @NonNull
  public  final RoundImageView image;

  @NonNull
  public  final RadioButton radio;

  @Bindable
  protected SurveyQueryItemModel.QUERY_TYPE mQueryType;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  @Bindable
  protected SurveyAnswerImageVerticalViewHolder mViewHolder;

  /**
   * _localFieldCount is the number of observed-field slots the subclass registers; the views come
   * from the bindings array the subclass builds from the layout.
   */
  protected ItemSurveyAnswerImageVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, FrameLayout chooser, RoundImageView image,
      RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.chooser = chooser;
    this.image = image;
    this.radio = radio;
  }

  /**
   * Left abstract so the implementation can mark its dirty bit and schedule a rebind along with
   * storing the value.
   */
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

  public abstract void setViewHolder(
      @Nullable SurveyAnswerImageVerticalViewHolder viewHolder);

  @Nullable
  public SurveyAnswerImageVerticalViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * With a parent, root supplies layout parameters, and attachToRoot decides whether the inflated
   * view is also added to it.
   */
  @NonNull
  public static ItemSurveyAnswerImageVerticalBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImageVerticalBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root,
      boolean attachToRoot,
      @Nullable  Object bindingComponent) {
    // Inflates the layout by its resource id; the cast holds because that layout maps to this
    // binding type.
    return (ItemSurveyAnswerImageVerticalBinding)inflateInternal(inflater, R.layout.item_survey_answer_image_vertical, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent and false, so the inflated row is neither attached nor given a parent's
   * layout parameters.
   */
  @NonNull
  public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImageVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSurveyAnswerImageVerticalBinding)inflateInternal(inflater, R.layout.item_survey_answer_image_vertical, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; the layout id passed on tells DataBindingUtil
   * which binding to create for it.
   */
  @NonNull
  public static ItemSurveyAnswerImageVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImageVerticalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSurveyAnswerImageVerticalBinding)bind(bindingComponent, view, R.layout.item_survey_answer_image_vertical);
  }
}
