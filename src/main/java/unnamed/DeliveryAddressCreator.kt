package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.rewards.common.model.address.DeliveryAddress

/**
 * CREATOR of DeliveryAddress (its only caller); reads the fields in the order of its
 * writeToParcel.
 */
@Suppress("UNCHECKED_CAST")
class DeliveryAddressCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = with(parcel) {
        DeliveryAddress(
            readString()!!,
            readString()!!,
            readString()!!,
            readString(),
            readString()!!,
            readString(),
            readString()!!,
            readString(),
            readInt() != 0
        ) as T
    }

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<DeliveryAddress>(size) as Array<T?>
}
