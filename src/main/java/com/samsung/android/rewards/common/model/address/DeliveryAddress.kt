/*
 * Holds a delivery address that can be passed in a Parcel and compared by value. equals and
 * hashCode treat a null addressLine2, state or company as an empty string and ignore isEditable,
 * so the two stay consistent. toString gives a one-line postal form without name or phone.
 */
package com.samsung.android.rewards.common.model.address

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import java.util.Objects
import unnamed.DeliveryAddressCreator

@Keep
data class DeliveryAddress(
        val name: String,
        val phoneNumber: String,
        val addressLine1: String,
        val addressLine2: String?,
        val city: String,
        val state: String?,
        val postcode: String,
        val company: String?,
        val isEditable: Boolean = true
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * For example, two addresses that differ only by a null versus empty company, or only in
   * isEditable, are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
        return true
    } else if (other !is DeliveryAddress) {
        return false
    } else if (this.name == other.name &&
        this.phoneNumber == other.phoneNumber &&
        this.addressLine1 == other.addressLine1 &&
        (this.addressLine2 ?: "") == (other.addressLine2 ?: "") &&
        this.city == other.city &&
        (this.state ?: "") == (other.state ?: "") &&
        this.postcode == other.postcode &&
        (this.company ?: "") == (other.company ?: "")) {
        return true
    }
    return false
  }

  /**
   * True only when every text field is empty or null; isEditable is not checked.
   */
  fun isEmpty(): Boolean {
    return (this.name.isEmpty()
        && this.phoneNumber.isEmpty()
        && this.addressLine1.isEmpty()
        && this.addressLine2.isNullOrEmpty()
        && this.city.isEmpty()
        && this.state.isNullOrEmpty()
        && this.postcode.isEmpty()
        && this.company.isNullOrEmpty())
  }

  /**
   * Hashes the same normalised values that equals compares, so equal addresses get equal hashes.
   */
  override fun hashCode(): Int {
    return Objects.hash(
        addressLine1,
        addressLine2 ?: "",
        city,
        state ?: "",
        postcode,
        company ?: "",
        name,
        phoneNumber
    )
  }

  /**
   * Joins the non-empty fields with ", " in this order: addressLine1, addressLine2, company,
   * state, city, postcode. For example, "1 Main St", state "CA", city "Springfield" and postcode
   * "12345", with the rest null, give "1 Main St, CA, Springfield, 12345".
   */
  override fun toString(): String {
    val addressArray = ArrayList<String?>()
    if (!TextUtils.isEmpty(addressLine1)) {
      addressArray.add(addressLine1)
    }
    if (!TextUtils.isEmpty(addressLine2)) {
      addressArray.add(addressLine2)
    }
    if (!TextUtils.isEmpty(company)) {
      addressArray.add(company)
    }
    if (!TextUtils.isEmpty(state)) {
      addressArray.add(state)
    }
    if (!TextUtils.isEmpty(city)) {
      addressArray.add(city)
    }
    if (!TextUtils.isEmpty(postcode)) {
      addressArray.add(postcode)
    }
    return TextUtils.join(", ", addressArray)
  }

  /**
   * Fields are written in constructor order, with isEditable last as 1 or 0; reading must follow
   * the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(phoneNumber)
    dest.writeString(addressLine1)
    dest.writeString(addressLine2)
    dest.writeString(city)
    dest.writeString(state)
    dest.writeString(postcode)
    dest.writeString(company)
    dest.writeInt(if(isEditable) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DeliveryAddress> = DeliveryAddressCreator(27)
  }
}
