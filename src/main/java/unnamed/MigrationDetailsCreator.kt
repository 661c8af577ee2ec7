package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.voc.data.sprinklr.message.SprinklrMigrationDetails

/**
 * CREATOR of SprinklrMigrationDetails (the index its model passes names it): reads back the one
 * string its writeToParcel writes, the migrated id.
 */
class MigrationDetailsCreator(@Suppress("unused") private val index: Int) : Parcelable.Creator<SprinklrMigrationDetails> {
    override fun createFromParcel(source: Parcel): SprinklrMigrationDetails = SprinklrMigrationDetails(source.readString())

    override fun newArray(size: Int): Array<SprinklrMigrationDetails?> = arrayOfNulls(size)
}
