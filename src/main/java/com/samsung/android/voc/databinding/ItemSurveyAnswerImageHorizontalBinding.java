/*
 * Declares the views and bindable variables of the horizontal image answer item, which has a
 * chooser frame in addition to the checkbox, image and radio button, and provides a way to inflate
 * it. The four abstract setters store the helper, query type, answer and view holder for the
 * subclass to bind. Both inflate methods end in inflateInternal with the
 * item_survey_answer_image_horizontal layout, and the three-argument one supplies the default
 * binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder;

public abstract class ItemSurveyAnswerImageHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Like the other view fields, it is set once by the constructor from the value the subclass
   * passes in.
   */
  @NonNull
  public final FrameLayout chooser;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final RadioButton radio;

  /**
   * These stay null until the matching subclass setter stores into them.
   */
  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  @Bindable
  protected SurveyQueryItemModel.QueryType mQueryType;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerImageHorizontalViewHolder mViewHolder;

  protected ItemSurveyAnswerImageHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, FrameLayout chooser, RoundImageView image,
      RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.chooser = chooser;
    this.image = image;
    this.radio = radio;
  }

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper AnswerHelper);

  public abstract void setQueryType(@Nullable SurveyQueryItemModel.QueryType QueryType);

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel Answer);

  public abstract void setViewHolder(@Nullable SurveyAnswerImageHorizontalViewHolder ViewHolder);

  @NonNull
  public static ItemSurveyAnswerImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource passed here chooses the view tree, and with it which binding class is
    // created.
    return (ItemSurveyAnswerImageHorizontalBinding)ViewDataBinding.<ItemSurveyAnswerImageHorizontalBinding>inflateInternal(inflater, R.layout.item_survey_answer_image_horizontal, root, attachToRoot, component);
  }
}
