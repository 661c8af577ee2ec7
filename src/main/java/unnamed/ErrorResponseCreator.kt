package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.rewards.common.model.ErrorResponse

/**
 * CREATOR of ErrorResponse (its only caller); reads errorCode and then errorMessage, the order of
 * its writeToParcel.
 */
class ErrorResponseCreator(private val index: Int) : Parcelable.Creator<ErrorResponse> {

    override fun createFromParcel(parcel: Parcel): ErrorResponse =
        ErrorResponse(parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
}
