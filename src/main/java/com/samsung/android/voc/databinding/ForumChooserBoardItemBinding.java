/*
 * Exposes the three views of the forum_chooser_board_item layout and one bindable int, level, for
 * a concrete subclass to receive. inflate builds an instance from
 * R.layout.forum_chooser_board_item, using the default binding component unless a caller passes
 * one.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class ForumChooserBoardItemBinding extends ViewDataBinding {
  public final View eventRect;

  public final Button favorite;

  public final TextView text;

  /**
   * Being a primitive int, it holds 0 until setLevel is called.
   */
  @Bindable
  protected int mLevel;

  protected ForumChooserBoardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View eventRect, Button favorite, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventRect = eventRect;
    this.favorite = favorite;
    this.text = text;
  }

  public abstract void setLevel(int Level);

  @NonNull
  public static ForumChooserBoardItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot true the inflated row is
    // added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForumChooserBoardItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForumChooserBoardItemBinding>inflateInternal(inflater, R.layout.forum_chooser_board_item, root, attachToRoot, component);
  }
}
