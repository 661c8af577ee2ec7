package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.voc.data.product.Symptom

/**
 * CREATOR of Symptom (index 0, its only caller); reads the fields in the order of its
 * writeToParcel.
 */
@Suppress("UNCHECKED_CAST")
class SymptomCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = Symptom(parcel.readString(), parcel.readString()!!) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Symptom>(size) as Array<T?>
}
