/*
 * Declares the views of one ignored-user row, an avatar, a level label, a nickname label and a
 * button, and the UserInfo variable the concrete subclass binds into them. The getter returns
 * whatever setUser last stored, which may be null. Inflation goes through the data-binding library
 * with the ignored-user-item layout, and the short inflate overload supplies the default binding
 * component.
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
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public abstract class PrivateMessageIgnoredUserItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView nickname;

  /**
   * Stored like the other views, but the subclass binds no data to this button.
   */
  @NonNull
  public final Button unignore;

  @Bindable
  protected UserInfo mUser;

  protected PrivateMessageIgnoredUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView avatar, TextView level, TextView nickname,
      Button unignore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.level = level;
    this.nickname = nickname;
    this.unignore = unignore;
  }

  /**
   * Implemented by the subclass, which stores the user and schedules a rebind.
   */
  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static PrivateMessageIgnoredUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivateMessageIgnoredUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivateMessageIgnoredUserItemBinding>inflateInternal(inflater, R.layout.private_message_ignored_user_item, root, attachToRoot, component);
  }
}
