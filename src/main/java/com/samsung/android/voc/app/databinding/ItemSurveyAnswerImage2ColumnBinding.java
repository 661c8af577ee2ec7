/*
 * Declares the views of one image answer cell (a checkbox, a rounded image and a radio button) and
 * the four inputs a subclass renders into them: an answer helper, the query type, the answer model
 * and the view holder. The abstract setters store each input in its protected field. The inflate
 * pair builds the layout, and the short form supplies the library's default binding component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class ItemSurveyAnswerImage2ColumnBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;
  @NonNull
  public final RoundImageView image;
  @NonNull
  public final RadioButton radio;

  protected ItemSurveyAnswerImage2ColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, RoundImageView image, RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.image = image;
    this.radio = radio;
  }

  /**
   * Protected input fields, all null at first; subclasses write them in the setters and read them
   * when rendering and when handling clicks.
   */
  @Nullable
  protected SurveyAnswerHelper mAnswerHelper;
  @Nullable
  protected SurveyQueryItemModel.QUERY_TYPE mQueryType;
  @Nullable
  protected SurveyAnswerItemModel mAnswer;
  @Nullable
  protected SurveyAnswerImage2ColumnViewHolder mViewHolder;

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  public abstract void setQueryType(@Nullable SurveyQueryItemModel.QUERY_TYPE queryType);

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

  public abstract void setViewHolder(@Nullable SurveyAnswerImage2ColumnViewHolder viewHolder);

  @NonNull
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pick the binding component; inflateInternal inflates
   * the layout by its resource id and returns the matching binding.
   */
  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImage2ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSurveyAnswerImage2ColumnBinding>inflateInternal(inflater, 2131559025, root, attachToRoot, component);
  }
}
