/*
 * Holds the nine address field views of the address layout, together with two bindable values:
 * edit mode and the AddressData being shown. The concrete subclass maps the views, implements both
 * setters, and copies the AddressData fields into the views when it rebinds.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.ui.address.RewardsAddressView;

public abstract class RewardsAddressLayoutBinding extends ViewDataBinding {
  @Bindable
  protected boolean mEditMode;

  @Bindable
  protected AddressData mAddressData;

  public final RewardsAddressView address1;

  public final RewardsAddressView address2;

  public final RewardsAddressView building;

  public final RewardsAddressView emailAddress;

  public final RewardsAddressView name;

  public final RewardsAddressView phoneNumber;

  public final RewardsAddressView state;

  public final RewardsAddressView townCity;

  public final RewardsAddressView zipCode;

  /**
   * Only stores the view references it is given. _localFieldCount is passed on to ViewDataBinding,
   * which tracks that many observed fields.
   */
  protected RewardsAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RewardsAddressView address1, RewardsAddressView address2, RewardsAddressView building,
      RewardsAddressView emailAddress, RewardsAddressView name, RewardsAddressView phoneNumber,
      RewardsAddressView state, RewardsAddressView townCity, RewardsAddressView zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.address2 = address2;
    this.building = building;
    this.emailAddress = emailAddress;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.state = state;
    this.townCity = townCity;
    this.zipCode = zipCode;
  }

  public abstract void setEditMode(boolean editMode);

  public abstract void setAddressData(AddressData addressData);
}
