/*
 * Carries an error code and message as a Throwable that is also Parcelable; either value may be
 * null.
 */
package com.samsung.android.rewards.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ErrorResponseCreator

@Keep
data class ErrorResponse(
    @JvmField var errorCode: String?,
    var errorMessage: String?
): Throwable(), Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ErrorResponse> = ErrorResponseCreator(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The code is written before the message, so reads must follow that order.
    dest.writeString(errorCode)
    dest.writeString(errorMessage)
  }
}
