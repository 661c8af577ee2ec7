package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.voc.data.product.CategoryFaq
import com.samsung.android.voc.data.product.CustomerCenter
import com.samsung.android.voc.data.product.CustomerService

/**
 * CREATOR of the Parcelable models that name it, chosen by the index each passes; reads the
 * fields in the order of that model's writeToParcel. (SimpleMyInfo's index 0 is not here yet: it
 * waits on data.lithium.userinfo.UserInfo; its case is `0 -> SimpleMyInfo(this)`.)
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = with(parcel) {
        when (index) {
            10 -> CategoryFaq(readInt() != 0)
            17 -> CustomerCenter(readString()!!, readString())
            18 -> CustomerService(readInt() != 0, readInt() != 0, readString(), readString(), readString())
            else -> throw IllegalArgumentException("no model for index $index")
        } as T
    }

    override fun newArray(size: Int): Array<T?> = when (index) {
        10 -> arrayOfNulls<CategoryFaq>(size)
        17 -> arrayOfNulls<CustomerCenter>(size)
        18 -> arrayOfNulls<CustomerService>(size)
        else -> throw IllegalArgumentException("no model for index $index")
    } as Array<T?>
}
