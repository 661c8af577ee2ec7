/*
 * Declares the avatar, delete button and nickname views of a user chip, plus the UserInfo variable
 * a subclass binds into them through setUserInfo.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

public abstract class UserInfoChipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final TextView nickname;

  @Bindable
  protected UserInfo mUserInfo;

  protected UserInfoChipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, View deleteButton, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.deleteButton = deleteButton;
    this.nickname = nickname;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
