/*
 * Declares the typed view holder for the private message detail layout. It exposes the container,
 * loading indicator, message list and reply row views as final fields and inflates the layout
 * through ViewDataBinding.inflateInternal. No variable setters are declared, so callers use it
 * only for direct references to these views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.community.ui.detail.CommentEditText;

public abstract class PrivateMessageDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedConstraintLayout container;

  @NonNull
  public final MembersProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommentEditText replyEdittext;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final Button replySendButton;

  /**
   * Each field is set once here from views the subclass has already located; _localFieldCount is
   * how many observable slots that subclass watches.
   */
  protected PrivateMessageDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedConstraintLayout container, MembersProgressBar loading,
      RecyclerView recyclerView, CommentEditText replyEdittext, FrameLayout replyLayout,
      Button replySendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.replyEdittext = replyEdittext;
    this.replyLayout = replyLayout;
    this.replySendButton = replySendButton;
  }

  /**
   * Uses the app-wide default binding component from DataBindingUtil.
   */
  @NonNull
  public static PrivateMessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.private_message_detail_fragment into root, attaching it only when
   * attachToRoot is true, and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static PrivateMessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivateMessageDetailFragmentBinding>inflateInternal(inflater, R.layout.private_message_detail_fragment, root, attachToRoot, component);
  }
}
