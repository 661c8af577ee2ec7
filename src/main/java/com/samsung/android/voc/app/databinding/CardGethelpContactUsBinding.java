/*
 * Declares the public face of a contact card binding with a button area, a contents layout and an
 * outer CardView. It carries two variables: a FeedbackModel and an int visible value. Instances
 * come from the static inflate and bind methods, which pass a fixed layout id to ViewDataBinding
 * and cast the result. The concrete subclass implements both setters, and only the visible value
 * reaches the views.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.home.model.FeedbackModel;

public abstract class CardGethelpContactUsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final CardView contentsCard;

  /**
   * Holds the model passed to setFeedbackModel. It is null until that setter runs.
   */
  protected FeedbackModel mFeedbackModel;

  /**
   * Holds the visibility value last passed to setVisible. The subclass passes it unchanged to
   * setGethelpCardVisibility.
   */
  protected int mVisible;

  protected CardGethelpContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonArea, LinearLayout contents, CardView contentsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.contents = contents;
    this.contentsCard = contentsCard;
  }

  public abstract void setFeedbackModel(@Nullable FeedbackModel feedbackModel);

  @Nullable
  public FeedbackModel getFeedbackModel() {
    return mFeedbackModel;
  }

  /**
   * Takes a raw int and passes it on as given. It is not derived from a count the way the other
   * cards derive theirs.
   */
  public abstract void setVisible(int visible);

  public int getVisible() {
    return mVisible;
  }

  @NonNull
  public static CardGethelpContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used on every inflate and bind path of this class.
    return ViewDataBinding.<CardGethelpContactUsBinding>inflateInternal(inflater, 2131558452, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardGethelpContactUsBinding>inflateInternal(inflater, 2131558452, null, false, component);
  }

  public static CardGethelpContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (CardGethelpContactUsBinding)bind(component, view, 2131558452);
  }
}
