/*
 * Base type for the no-search-result view. It holds the message and help text, a center guideline,
 * and two included support-item bindings, ask and chatbot. It also holds four bindable values: the
 * chatbot's icon and text, and the click listeners of both items. The setters are abstract, and
 * each getter returns its stored field as it is.
 */
package com.samsung.android.voc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchNoResultFoundBinding extends ViewDataBinding {
  /**
   * ask and chatbot are child bindings of included layouts, not views, so their views are reached
   * through them.
   */
  @NonNull
  public final SearchNoResultSupportItemBinding ask;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final SearchNoResultSupportItemBinding chatbot;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView text;

  @Bindable
  protected Drawable mChatBotIcon;

  @Bindable
  protected String mChatBotText;

  /**
   * Starts as null in this class and is stored by setOnAskClicked.
   */
  @Bindable
  protected View.OnClickListener mOnAskClicked;

  @Bindable
  protected View.OnClickListener mOnChatBotClicked;

  protected SearchNoResultFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchNoResultSupportItemBinding ask, Guideline centerGuideline,
      SearchNoResultSupportItemBinding chatbot, TextView helpText, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ask = ask;
    this.centerGuideline = centerGuideline;
    this.chatbot = chatbot;
    this.helpText = helpText;
    this.text = text;
  }

  public abstract void setChatBotIcon(@Nullable Drawable chatBotIcon);

  public abstract void setChatBotText(@Nullable String chatBotText);

  public abstract void setOnAskClicked(@Nullable View.OnClickListener onAskClicked);

  public abstract void setOnChatBotClicked(@Nullable View.OnClickListener onChatBotClicked);

  /**
   * Returns the field directly and triggers no rebind.
   */
  @Nullable
  public Drawable getChatBotIcon() {
    return mChatBotIcon;
  }

  @Nullable
  public String getChatBotText() {
    return mChatBotText;
  }

  @Nullable
  public View.OnClickListener getOnAskClicked() {
    return mOnAskClicked;
  }

  @Nullable
  public View.OnClickListener getOnChatBotClicked() {
    return mOnChatBotClicked;
  }
}
