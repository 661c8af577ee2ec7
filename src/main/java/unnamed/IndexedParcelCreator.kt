/*
 * One Creator serves several Parcelable models: the index picks which constructor createFromParcel
 * fills and which array type newArray makes, and an unknown index throws IllegalArgumentException
 * in both. Reads are positional, so each branch must follow its model's writeToParcel order
 * exactly; one field out of place shifts every field after it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.rewards.common.model.coupon.RewardsCoupon
import com.samsung.android.rewards.common.model.general.AccountInfo
import com.samsung.android.rewards.common.model.general.RegisterInfoBody
import com.samsung.android.rewards.common.model.general.SupportCountryResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResponse
import com.samsung.android.rewards.common.model.user.Terms
import com.samsung.android.voc.data.product.FeatureData
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.product.ServiceOrder
import com.samsung.android.voc.data.product.Symptom

/**
 * CREATOR of the Parcelable models that name it, chosen by the index each passes; reads the
 * fields in the order of that model's writeToParcel.
 */
@Suppress("UNCHECKED_CAST")
class IndexedParcelCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    /**
     * Each nullable field is preceded by an int flag: 0 means null and nothing more is read,
     * nonzero means the value follows. Booleans are ints, nonzero being true; a nullable Boolean
     * written as flag 1 then 0 reads back false, and flag 0 alone reads back null.
     */
    override fun createFromParcel(parcel: Parcel): T = with(parcel) {
        when (index) {
            // A boolean, two nullable booleans, two strings, a long, then a nullable list of
            // Terms.
            9 -> MemberCheckResponse(
                readInt() != 0,
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() != 0 else null,
                readString(),
                readString(),
                readLong(),
                if (readInt() != 0) {
                    // The list comes as flag, size, then each Terms in turn by Terms' own creator;
                    // size 2 reads exactly two entries.
                    val size = readInt()
                    ArrayList<Terms>(size).also { list -> repeat(size) { list.add(Terms.CREATOR.createFromParcel(this)) } }
                } else null
            )
            // The balance is a single long, with no flag.
            16 -> PointBalanceResponse(readLong())
            // A long, seven strings, then a nullable long, FeatureData, Symptom list, ServiceOrder
            // and long, each behind its own flag.
            17 -> ProductData(
                readLong(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() != 0) readLong() else null,
                if (readInt() != 0) FeatureData.CREATOR.createFromParcel(this) else null,
                if (readInt() != 0) {
                    // As for the Terms above: the size gives both the list's capacity and how many
                    // Symptom entries are read.
                    val size = readInt()
                    ArrayList<Symptom>(size).also { list -> repeat(size) { list.add(Symptom.CREATOR.createFromParcel(this)) } }
                } else null,
                if (readInt() != 0) ServiceOrder.CREATOR.createFromParcel(this) else null,
                if (readInt() != 0) readLong() else null
            )
            // No flag comes before the AccountInfo, so it is always read as present.
            21 -> RegisterInfoBody(AccountInfo.CREATOR.createFromParcel(this))
            22 -> RegisterInfoResponse(readLong(), if (readInt() != 0) readInt() != 0 else null)
            // The four strings are asserted with !!, so a null written in any of them throws
            // NullPointerException here.
            26 -> RewardsCoupon(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                if (readInt() != 0) readInt() else null,
                if (readInt() != 0) readInt() else null,
                readLong(),
                readInt() != 0
            )
            // Strings the model requires use !! and the optional ones do not; the last three
            // fields are a long and then a nullable long and a nullable double, each behind its
            // flag.
            27 -> ServiceOrder(
                readLong(),
                readString()!!,
                readString(),
                readString()!!,
                readString(),
                readString(),
                readString()!!,
                readString()!!,
                readLong(),
                if (readInt() != 0) readLong() else null,
                if (readInt() != 0) readDouble() else null,
                readString()!!
            )
            // createStringArrayList reads a list written by writeStringList; !! throws if a null
            // list was written.
            29 -> SupportCountryResponse(createStringArrayList()!!)
            else -> throw IllegalArgumentException("no model for index $index")
        } as T
    }

    /**
     * Returns an array of nulls of the requested length and matching model type, so a size of 3
     * gives three null slots for the caller to fill.
     */
    override fun newArray(size: Int): Array<T?> = when (index) {
        9 -> arrayOfNulls<MemberCheckResponse>(size)
        16 -> arrayOfNulls<PointBalanceResponse>(size)
        17 -> arrayOfNulls<ProductData>(size)
        21 -> arrayOfNulls<RegisterInfoBody>(size)
        22 -> arrayOfNulls<RegisterInfoResponse>(size)
        26 -> arrayOfNulls<RewardsCoupon>(size)
        27 -> arrayOfNulls<ServiceOrder>(size)
        29 -> arrayOfNulls<SupportCountryResponse>(size)
        else -> throw IllegalArgumentException("no model for index $index")
    } as Array<T?>
}
