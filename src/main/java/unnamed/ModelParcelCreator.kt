/*
 * Rebuilds rewards model objects from a Parcel, picking the model by the index given at
 * construction. createFromParcel reads each field in turn, left to right as the constructor
 * arguments appear. Nested lists and optional objects go through the element type's own CREATOR on
 * the same parcel. newArray picks the matching array type by the same index. An index with no
 * case, such as 5, throws IllegalArgumentException in both methods.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.RewardsCoupon
import com.samsung.android.rewards.common.model.coupon.Term
import com.samsung.android.rewards.common.model.coupon.TermAgreement
import com.samsung.android.rewards.common.model.coupon.UpdateUserCouponBody
import com.samsung.android.rewards.common.model.coupon.UserCouponListResponse
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.common.model.user.Terms
import com.samsung.android.rewards.common.model.user.TermsDetail
import com.samsung.android.rewards.common.model.user.Transaction
import com.samsung.android.rewards.common.model.user.UpdateUserCiResponse
import com.samsung.android.rewards.common.model.user.UserExpirationDetailResponse
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResponse

/**
 * CREATOR of the Parcelable models that name it, chosen by the index each passes; reads the
 * fields in the order of that model's writeToParcel.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    /**
     * with(parcel) makes each bare read call act on the parcel. The unchecked cast to T holds only
     * when the caller's T is the model that its index picks.
     */
    override fun createFromParcel(parcel: Parcel): T = with(parcel) {
        when (index) {
            1 -> Term(readString()!!, readString()!!, readString()!!, readString()!!, readString()!!)
            2 -> TermAgreement(readString(), readString())
            // A list is written as its count followed by that many elements. A count of 2 reads
            // two TermsDetail entries, and a count of 0 gives an empty list.
            3 -> Terms(
                readString()!!,
                readInt().let { size ->
                    ArrayList<TermsDetail>(size).also { list -> repeat(size) { list.add(TermsDetail.CREATOR.createFromParcel(this)) } }
                }
            )
            // A nullable Int takes a flag first. Flag 0 gives null without reading more, and any
            // other flag reads the value, so flag 1 then 7 gives 7.
            4 -> TermsDetail(readString()!!, readString()!!, readString()!!, readString(), if (readInt() != 0) readInt() else null)
            6 -> Transaction(
                readString()!!, readString()!!, readString()!!, readString()!!, readString(), readInt(), readString()!!,
                readLong(), readLong(), readLong(), if (readInt() != 0) readInt() else null, readString()
            )
            7 -> UpdateUserCiResponse(readInt() != 0)
            // The address is read only when its presence flag is nonzero; otherwise the parcel
            // holds nothing more for it.
            8 -> UpdateUserCouponBody(readString(), if (readInt() != 0) DeliveryAddress.CREATOR.createFromParcel(this) else null)
            // Here the whole list may be absent: flag 0 gives null rather than an empty list,
            // unlike the lists of Terms and UserExpirationDetailResponse.
            9 -> UserCouponListResponse(
                if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<RewardsCoupon>(size).also { list -> repeat(size) { list.add(RewardsCoupon.CREATOR.createFromParcel(this)) } }
                } else null
            )
            11 -> UserExpirationDetailResponse(
                readInt().let { size ->
                    ArrayList<Expiration>(size).also { list -> repeat(size) { list.add(Expiration.CREATOR.createFromParcel(this)) } }
                }
            )
            13 -> UserTransactionHistoryResponse(
                readInt().let { size ->
                    ArrayList<Transaction>(size).also { list -> repeat(size) { list.add(Transaction.CREATOR.createFromParcel(this)) } }
                },
                if (readInt() != 0) readLong() else null,
                if (readInt() != 0) readLong() else null,
                if (readInt() != 0) readLong() else null
            )
            else -> throw IllegalArgumentException("no model for index $index")
        } as T
    }

    override fun newArray(size: Int): Array<T?> = when (index) {
        1 -> arrayOfNulls<Term>(size)
        2 -> arrayOfNulls<TermAgreement>(size)
        3 -> arrayOfNulls<Terms>(size)
        4 -> arrayOfNulls<TermsDetail>(size)
        6 -> arrayOfNulls<Transaction>(size)
        7 -> arrayOfNulls<UpdateUserCiResponse>(size)
        8 -> arrayOfNulls<UpdateUserCouponBody>(size)
        9 -> arrayOfNulls<UserCouponListResponse>(size)
        11 -> arrayOfNulls<UserExpirationDetailResponse>(size)
        13 -> arrayOfNulls<UserTransactionHistoryResponse>(size)
        else -> throw IllegalArgumentException("no model for index $index")
    } as Array<T?>
}
