/*
 * Declares the views of one answer cell in a horizontal image list (a checkbox, a frame layout, a
 * rounded image and a radio button) and the four inputs a subclass renders into them: the answer
 * helper, the query type, the answer model and the view holder. Subclasses implement the setters
 * and store the values in the protected fields. The inflate pair builds the layout, and the short
 * form uses the library's default binding component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel;
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper;
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class ItemSurveyAnswerImageHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;
  @NonNull
  public final FrameLayout chooser;
  @NonNull
  public final RoundImageView image;
  @NonNull
  public final RadioButton radio;

  /**
   * Assigns each view once; the four input fields below stay null until a subclass setter stores a
   * value.
   */
  protected ItemSurveyAnswerImageHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, FrameLayout chooser, RoundImageView image,
      RadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.chooser = chooser;
    this.image = image;
    this.radio = radio;
  }

  @Nullable
  protected SurveyAnswerHelper mAnswerHelper;
  @Nullable
  protected SurveyQueryItemModel.QUERY_TYPE mQueryType;
  @Nullable
  protected SurveyAnswerItemModel mAnswer;
  @Nullable
  protected SurveyAnswerImageHorizontalViewHolder mViewHolder;

  public abstract void setAnswerHelper(@Nullable SurveyAnswerHelper answerHelper);

  public abstract void setQueryType(@Nullable SurveyQueryItemModel.QUERY_TYPE queryType);

  public abstract void setAnswer(@Nullable SurveyAnswerItemModel answer);

  public abstract void setViewHolder(@Nullable SurveyAnswerImageHorizontalViewHolder viewHolder);

  @NonNull
  public static ItemSurveyAnswerImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSurveyAnswerImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is named by its resource id, and the binding type comes from the explicit type
    // argument on inflateInternal.
    return ViewDataBinding.<ItemSurveyAnswerImageHorizontalBinding>inflateInternal(inflater, 2131559026, root, attachToRoot, component);
  }
}
