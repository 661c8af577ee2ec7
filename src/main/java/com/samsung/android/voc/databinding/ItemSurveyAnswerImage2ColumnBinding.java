/*
 * Declares the views and bindable variables of the two-column image answer item, and provides a
 * way to inflate it. The subclass implements the four setters, which store the answer, its query
 * type, the helper that reports selection and clickability, and the view holder that handles
 * clicks. Both inflate methods end in inflateInternal with the item_survey_answer_image_2_column
 * layout, and the three-argument one passes the default binding component.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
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
   * These four variables are written by the subclass setters and stay null until those setters
   * run.
   */
  @Bindable
  protected SurveyAnswerHelper mAnswerHelper;

  @Bindable
  protected SurveyQueryItemModel.QueryType mQueryType;

  @Bindable
  protected SurveyAnswerItemModel mAnswer;

  @Bindable
  protected SurveyAnswerImage2ColumnViewHolder mViewHolder;

  protected ItemSurveyAnswerImage2ColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, RoundImageView image, RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.image = image;
    this.radio = radio;
  }

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper AnswerHelper);

  public abstract void setQueryType(@Nullable SurveyQueryItemModel.QueryType QueryType);

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel Answer);

  public abstract void setViewHolder(@Nullable SurveyAnswerImage2ColumnViewHolder ViewHolder);

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
   * need not supply one.
   */
  @NonNull
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource passed here fixes the view tree, and with it which binding class
    // DataBindingUtil creates.
    return (ItemSurveyAnswerImage2ColumnBinding)ViewDataBinding.<ItemSurveyAnswerImage2ColumnBinding>inflateInternal(inflater, R.layout.item_survey_answer_image_2_column, root, attachToRoot, component);
  }
}
