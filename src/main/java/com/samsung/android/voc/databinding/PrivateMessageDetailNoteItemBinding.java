/*
 * Declares the typed view holder for one note row of a private message thread. It exposes the
 * row's divider, option button, thumbnail, time and title views and holds two layout variables, a
 * Note and an isMyNote flag, which concrete bindings receive through the abstract setters.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note;

public abstract class PrivateMessageDetailNoteItemBinding extends ViewDataBinding {
  @NonNull
  public final View dateDivider;

  @NonNull
  public final ImageButton option;

  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Backing fields for the two layout variables; they start as null and false until the setters
   * run.
   */
  protected Note mNote;

  protected boolean mIsMyNote;

  /**
   * Each view field is set once here from views the subclass has already located.
   */
  protected PrivateMessageDetailNoteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dateDivider, ImageButton option, RoundImageView thumbnail,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateDivider = dateDivider;
    this.option = option;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
  }

  public abstract void setNote(@Nullable Note Note);

  public abstract void setIsMyNote(boolean isMyNote);

  /**
   * Inflates R.layout.private_message_detail_note_item with the default binding component,
   * attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static PrivateMessageDetailNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivateMessageDetailNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivateMessageDetailNoteItemBinding>inflateInternal(inflater, R.layout.private_message_detail_note_item, root, attachToRoot, component);
  }
}
