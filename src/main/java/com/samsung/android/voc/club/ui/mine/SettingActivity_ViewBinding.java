/*
 * Connects SettingActivity's fields and click handler to its views. The constructor assigns the
 * nine Switch fields from the source view and attaches a click listener to nine row views, each
 * forwarding to onViewClicked. unbind reverses this by clearing the fields and listeners and
 * dropping the target, and it can succeed only once.
 */
package com.samsung.android.voc.club.ui.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View viewNotices;

  private View viewCommunity;

  private View viewAcceptPrivateMessage;

  private View viewAcceptPostReply;

  private View viewAcceptFriendAttention;

  private View viewAcceptAttention;

  private View viewAcceptPostAdd;

  private View viewAcceptPraise;

  private View viewGetHelp;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not a Switch, so the layout and these fields must stay in step.
    target.swthClubSettingNotices = Utils.findRequiredViewAsType(source, R.id.swth_club_setting_notices, "field 'swthClubSettingNotices'", Switch.class);
    target.swthClubSettingCommuntity = Utils.findRequiredViewAsType(source, R.id.swth_club_setting_communtity, "field 'swthClubSettingCommuntity'", Switch.class);
    target.swtnClubSettingAcceptPrivateMessage = Utils.findRequiredViewAsType(source, R.id.swtn_club_setting_accept_private_message, "field 'swtnClubSettingAcceptPrivateMessage'", Switch.class);
    target.swtnClubSettingAcceptPostReply = Utils.findRequiredViewAsType(source, R.id.swtn_club_setting_accept_post_reply, "field 'swtnClubSettingAcceptPostReply'", Switch.class);
    target.swtnClubSettingAcceptFriendAttention = Utils.findRequiredViewAsType(source, R.id.swtn_club_setting_accept_friend_attention, "field 'swtnClubSettingAcceptFriendAttention'", Switch.class);
    target.swbnClubSettingAcceptAttention = Utils.findRequiredViewAsType(source, R.id.swbn_club_setting_accept_attention, "field 'swbnClubSettingAcceptAttention'", Switch.class);
    target.swbnClubSettingAcceptPostAdd = Utils.findRequiredViewAsType(source, R.id.swbn_club_setting_accept_post_add, "field 'swbnClubSettingAcceptPostAdd'", Switch.class);
    target.swbnClubSettingAcceptPraise = Utils.findRequiredViewAsType(source, R.id.swbn_club_setting_accept_praise, "field 'swbnClubSettingAcceptPraise'", Switch.class);
    target.swbnClubSettingGetHelp = Utils.findRequiredViewAsType(source, R.id.swbn_club_setting_get_help, "field 'swbnClubSettingGetHelp'", Switch.class);
    // The description string names the handler method in the failure message when the row is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_club_setting_notices, "method 'onViewClicked'");
    viewNotices = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a fast
    // double tap on a row flips its switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine rows share this one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_communtity, "method 'onViewClicked'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_private_message, "method 'onViewClicked'");
    viewAcceptPrivateMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_post_reply, "method 'onViewClicked'");
    viewAcceptPostReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_friend_attention, "method 'onViewClicked'");
    viewAcceptFriendAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_attention, "method 'onViewClicked'");
    viewAcceptAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_post_add, "method 'onViewClicked'");
    viewAcceptPostAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_accept_praise, "method 'onViewClicked'");
    viewAcceptPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_setting_get_help, "method 'onViewClicked'");
    viewGetHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.swthClubSettingNotices = null;
    target.swthClubSettingCommuntity = null;
    target.swtnClubSettingAcceptPrivateMessage = null;
    target.swtnClubSettingAcceptPostReply = null;
    target.swtnClubSettingAcceptFriendAttention = null;
    target.swbnClubSettingAcceptAttention = null;
    target.swbnClubSettingAcceptPostAdd = null;
    target.swbnClubSettingAcceptPraise = null;
    target.swbnClubSettingGetHelp = null;

    // Removing the listeners drops the anonymous classes' references to target from the row views.
    viewNotices.setOnClickListener(null);
    viewNotices = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewAcceptPrivateMessage.setOnClickListener(null);
    viewAcceptPrivateMessage = null;
    viewAcceptPostReply.setOnClickListener(null);
    viewAcceptPostReply = null;
    viewAcceptFriendAttention.setOnClickListener(null);
    viewAcceptFriendAttention = null;
    viewAcceptAttention.setOnClickListener(null);
    viewAcceptAttention = null;
    viewAcceptPostAdd.setOnClickListener(null);
    viewAcceptPostAdd = null;
    viewAcceptPraise.setOnClickListener(null);
    viewAcceptPraise = null;
    viewGetHelp.setOnClickListener(null);
    viewGetHelp = null;
  }
}
