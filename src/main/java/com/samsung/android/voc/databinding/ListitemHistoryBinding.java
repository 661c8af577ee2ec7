/*
 * Provides the typed binding for a history list item. It holds eleven public view references: the
 * container, texts for type, answer, product, question, category, delimiter and date, and three
 * images. The static inflate methods create the layout through ViewDataBinding. The fields are
 * final, so they refer to the same views for the binding's whole life.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class ListitemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answeredNewBadge;

  @NonNull
  public final TextView answeredText;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView delimiter;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final TextView prodCategoryAndModel;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView samsungIcon;

  @NonNull
  public final TextView typeText;

  /**
   * The views arrive in alphabetical order of field name, and a subclass must pass them in exactly
   * this order, because every parameter after _localFieldCount is a view of a fixed type.
   */
  protected ListitemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answeredNewBadge, TextView answeredText, ImageView attachmentImage,
      TextView categoryText, TextView dateText, TextView delimiter, LinearLayout historyContainer,
      TextView prodCategoryAndModel, TextView questionText, ImageView samsungIcon,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answeredNewBadge = answeredNewBadge;
    this.answeredText = answeredText;
    this.attachmentImage = attachmentImage;
    this.categoryText = categoryText;
    this.dateText = dateText;
    this.delimiter = delimiter;
    this.historyContainer = historyContainer;
    this.prodCategoryAndModel = prodCategoryAndModel;
    this.questionText = questionText;
    this.samsungIcon = samsungIcon;
    this.typeText = typeText;
  }

  @NonNull
  public static ListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the history list item layout and casts the result. When attachToRoot is false, root
    // only supplies layout parameters.
    return (ListitemHistoryBinding)ViewDataBinding.<ListitemHistoryBinding>inflateInternal(inflater, R.layout.listitem_history, root, attachToRoot, component);
  }
}
