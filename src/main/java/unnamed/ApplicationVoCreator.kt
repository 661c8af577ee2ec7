package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.voc.common.model.ApplicationVO

/**
 * CREATOR of the common model's ApplicationVO (the index its model passes names it): reads the
 * fields in the order of its writeToParcel (the content flag as a presence flag, then 0/1).
 */
class ApplicationVoCreator(@Suppress("unused") private val index: Int) : Parcelable.Creator<ApplicationVO> {
    override fun createFromParcel(source: Parcel): ApplicationVO = with(source) {
        ApplicationVO(
            readString() ?: "",
            readString() ?: "",
            if (readInt() == 0) null else readInt() != 0,
            readString(),
            readString(),
            createStringArrayList(),
            createStringArrayList()
        )
    }

    override fun newArray(size: Int): Array<ApplicationVO?> = arrayOfNulls(size)
}
