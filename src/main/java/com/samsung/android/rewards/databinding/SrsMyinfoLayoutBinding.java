/*
 * Exposes the views of a personal-information screen (name, phone, email, address, join date,
 * toolbar and related labels) as public final fields, together with one bindable MyInfoData value.
 * A concrete subclass resolves the views, passes them through the protected constructor, which
 * stores each one unchanged, and implements setMyinfodata to record the data and schedule a
 * refresh. The view fields are assigned only in the constructor and are never reassigned.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.myinfo.MyInfoData;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;

public abstract class SrsMyinfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView myinfoAddAddress;

  @NonNull
  public final Button myinfoAddAddressBtn;

  @NonNull
  public final TextView myinfoAddress;

  /**
   * Declared only as View, so callers get no layout-specific methods from this field.
   */
  @NonNull
  public final View myinfoButtonLayout;

  @NonNull
  public final LinearLayout myinfoDeliveryList;

  @NonNull
  public final EditText myinfoEmail;

  @NonNull
  public final TextView myinfoEmailError;

  @NonNull
  public final TextView myinfoEmailTitle;

  @NonNull
  public final TextView myinfoJoinDate;

  @NonNull
  public final TextView myinfoJoinDateTitle;

  @NonNull
  public final View myinfoMidDivider;

  @NonNull
  public final EditText myinfoName;

  @NonNull
  public final TextView myinfoNameTitle;

  @NonNull
  public final EditText myinfoPhone;

  @NonNull
  public final TextView myinfoPhoneInfo;

  @NonNull
  public final TextView myinfoPhoneInfoTitle;

  @NonNull
  public final TextView myinfoPhoneTitle;

  /**
   * Uses the app's own RewardsMaxSizeTextView type rather than a plain TextView.
   */
  @NonNull
  public final RewardsMaxSizeTextView myinfoQuit;

  @NonNull
  public final TextView myinfoViewDetail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setter and read when bindings execute; it stays null until a value
   * is set.
   */
  @Bindable
  protected MyInfoData mMyinfodata;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in exactly this parameter order or fields will hold the wrong widgets.
   */
  protected SrsMyinfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myinfoAddAddress, Button myinfoAddAddressBtn, TextView myinfoAddress,
      View myinfoButtonLayout, LinearLayout myinfoDeliveryList, EditText myinfoEmail,
      TextView myinfoEmailError, TextView myinfoEmailTitle, TextView myinfoJoinDate,
      TextView myinfoJoinDateTitle, View myinfoMidDivider, EditText myinfoName,
      TextView myinfoNameTitle, EditText myinfoPhone, TextView myinfoPhoneInfo,
      TextView myinfoPhoneInfoTitle, TextView myinfoPhoneTitle,
      RewardsMaxSizeTextView myinfoQuit, TextView myinfoViewDetail, Toolbar toolbar) {
    // The binding component, root and local field count go to ViewDataBinding before any field is
    // stored, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.myinfoAddAddress = myinfoAddAddress;
    this.myinfoAddAddressBtn = myinfoAddAddressBtn;
    this.myinfoAddress = myinfoAddress;
    this.myinfoButtonLayout = myinfoButtonLayout;
    this.myinfoDeliveryList = myinfoDeliveryList;
    this.myinfoEmail = myinfoEmail;
    this.myinfoEmailError = myinfoEmailError;
    this.myinfoEmailTitle = myinfoEmailTitle;
    this.myinfoJoinDate = myinfoJoinDate;
    this.myinfoJoinDateTitle = myinfoJoinDateTitle;
    this.myinfoMidDivider = myinfoMidDivider;
    this.myinfoName = myinfoName;
    this.myinfoNameTitle = myinfoNameTitle;
    this.myinfoPhone = myinfoPhone;
    this.myinfoPhoneInfo = myinfoPhoneInfo;
    this.myinfoPhoneInfoTitle = myinfoPhoneInfoTitle;
    this.myinfoPhoneTitle = myinfoPhoneTitle;
    this.myinfoQuit = myinfoQuit;
    this.myinfoViewDetail = myinfoViewDetail;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null.
   */
  public abstract void setMyinfodata(@Nullable MyInfoData myinfodata);
}
