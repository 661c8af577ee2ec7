/*
 * Declares the views of the private-message composing screen and two bindable view models, one for
 * the message being written and one for the user search. The fields give direct access to the
 * title and body editors, the nickname field with its search button, a card holding a user list
 * with its close button and progress bar, and an included layout exposed through its own binding.
 * Both setters are abstract and left to the concrete subclass, and the inflate overloads load the
 * posting layout through the data-binding library.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.community.privatemessage.posting.PrivateMessagePostingViewModel;
import com.samsung.android.voc.search.user.SearchUserViewModel;

public abstract class PrivateMessagePostingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText body;

  @NonNull
  public final View bodyBottomPadding;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout nickname;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final ImageButton nicknameSearchButton;

  @NonNull
  public final RoundedScrollView scrollView;

  /**
   * An included layout, held as its own binding class rather than as a plain view, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final UserInfoChipsLayoutBinding searchedUserInfo;

  @NonNull
  public final EditText title;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final CardView userListCard;

  @NonNull
  public final ImageButton userListCloseButton;

  @NonNull
  public final MembersProgressBar userListProgress;

  @Bindable
  protected SearchUserViewModel mUserViewModel;

  @Bindable
  protected PrivateMessagePostingViewModel mViewModel;

  /**
   * Every view is passed in already resolved and stored unchanged; the local field count goes
   * straight to the base class.
   */
  protected PrivateMessagePostingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText body, View bodyBottomPadding, View divider1, View divider2,
      FrameLayout nickname, EditText nicknameEdit, ImageButton nicknameSearchButton,
      RoundedScrollView scrollView, UserInfoChipsLayoutBinding searchedUserInfo, EditText title,
      RecyclerView userList, CardView userListCard, ImageButton userListCloseButton,
      MembersProgressBar userListProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.bodyBottomPadding = bodyBottomPadding;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.nickname = nickname;
    this.nicknameEdit = nicknameEdit;
    this.nicknameSearchButton = nicknameSearchButton;
    this.scrollView = scrollView;
    this.searchedUserInfo = searchedUserInfo;
    this.title = title;
    this.userList = userList;
    this.userListCard = userListCard;
    this.userListCloseButton = userListCloseButton;
    this.userListProgress = userListProgress;
  }

  public abstract void setUserViewModel(@Nullable SearchUserViewModel userViewModel);

  public abstract void setViewModel(@Nullable PrivateMessagePostingViewModel viewModel);

  @NonNull
  public static PrivateMessagePostingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivateMessagePostingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed posting layout; root and attachToRoot are passed through to the
    // data-binding inflation.
    return ViewDataBinding.<PrivateMessagePostingFragmentBinding>inflateInternal(inflater, R.layout.private_message_posting_fragment, root, attachToRoot, component);
  }
}
