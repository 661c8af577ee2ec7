/*
 * Carries a rewards info response made of functions, coupons, earn entries and redeem entries
 * across Android Parcel boundaries. The outer writeToParcel writes each of its four optional lists
 * in a fixed order. Each list is written as a presence flag, then a count, then each element's own
 * fields. RewardsInfoResponseCreator reads the lists back in that same order and hands each
 * element to its nested type's CREATOR. Writers and readers share no state other than the Parcel
 * position, so every field added, removed or reordered on one side must be mirrored on the other,
 * or all later reads are misaligned.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Root of the parcel layout; all four lists are nullable, and a null list is kept distinct from an
 * empty one.
 */
@Keep
data class RewardsInfoResponse(
        var functions: List<Function>? = null,
        var coupons: List<CouponInformation>? = null,
        var earns: List<EarnInformation>? = null,
        var redeem: List<RedeemInformation>? = null) : Parcelable {

    /**
     * Returns 0 because none of these types carries special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Per list the layout is 0 for null, or 1, size, elements. Example: functions =
     * [Function("a")], coupons = null, earns = [], redeem = null writes 1, 1, "a", 0, 1, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        functions.let {
            // The flag separates null from empty: an empty list writes 1 then 0 and reads back as
            // an empty list, not null.
            if (functions == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The count comes before the elements so the reader knows how many times to call
                // the element CREATOR.
                out.writeInt(it!!.size)
                // Elements are written inline with no per-element marker, so each element's byte
                // layout must match exactly what its CREATOR consumes.
                it.forEach { info ->
                    info.writeToParcel(out, flags)
                }
            }
        }

        coupons.let {
            if (coupons == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it!!.size)
                it.forEach { info ->
                    info.writeToParcel(out, flags)
                }
            }
        }

        earns.let {
            if (earns == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it!!.size)
                it.forEach { info ->
                    info.writeToParcel(out, flags)
                }
            }
        }

        redeem.let {
            if (redeem == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it!!.size)
                it.forEach { info ->
                    info.writeToParcel(out, flags)
                }
            }
        }

    }

    /**
     * Flattened as six strings followed by the end time as a long.
     */
    @Keep
    data class RedeemInformation(
    var redeemId: String,
    var title: String,
    var description: String?,
    var imageUrl: String,
    var link: String,
    var isSaSso: String?,
    var endDateTime: Long) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<RedeemInformation> = RedeemInformationCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString accepts null, so the nullable description and isSaSso need no extra flag
         * here, unlike the nullable Ints in CouponInformation.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(redeemId)
            out.writeString(title)
            out.writeString(description)
            out.writeString(imageUrl)
            out.writeString(link)
            out.writeString(isSaSso)
            out.writeLong(endDateTime)
        }

        class RedeemInformationCreator : Parcelable.Creator<RedeemInformation> {
            override fun newArray(size: Int): Array<RedeemInformation?> {
                return arrayOfNulls(size)
            }

            /**
             * Arguments are evaluated left to right, so the reads follow the field order written
             * by writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): RedeemInformation {
                return RedeemInformation(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong()
                )
            }
        }
    }

    /**
     * Parcels as a single string.
     */
    @Keep
    data class Function(var id: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Function> = FunctionCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        class FunctionCreator : Parcelable.Creator<Function> {
            override fun newArray(size: Int): Array<Function?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Function {
                return Function(
                        parcel.readString())
            }
        }
    }

    /**
     * Mixes strings, a plain Int, two nullable Ints, a long and a Boolean, each with its own
     * encoding in writeToParcel.
     */
    @Keep
    data class CouponInformation(
            var couponMetaId: String,
            var name: String,
            var brandName: String,
            var imageUrl: String,
            var price: Int,
            var originalPrice: Int?,
            var discountRate: Int?,
            var endDateTime: Long,
            var isSoldOut: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is four strings, price, a flag (plus a value when present) for originalPrice, the
         * same for discountRate, endDateTime, then isSoldOut as 1 or 0. Example: originalPrice =
         * 5000, discountRate = null writes 1, 5000, 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(couponMetaId)
            out.writeString(name)
            out.writeString(brandName)
            out.writeString(imageUrl)
            out.writeInt(price)
            // A raw Int cannot signal absence, and writing 0 for null would make it
            // indistinguishable from a real price of 0, hence the separate flag.
            originalPrice.let {
                if (originalPrice == null) {
                    out.writeInt(0)
                }else {
                    out.writeInt(1)
                    out.writeInt(it!!)
                }
            }

            discountRate.let {
                if (discountRate == null) {
                    out.writeInt(0)
                }else {
                    out.writeInt(1)
                    out.writeInt(it!!)
                }
            }

            out.writeLong(endDateTime)
            // Parcel has no Boolean writer used here, so true is stored as 1 and false as 0.
            out.writeInt(if (isSoldOut) {
                1
            } else {
                0
            })
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponInformation> = CouponInformationCreator()
        }

        class CouponInformationCreator : Parcelable.Creator<CouponInformation> {
            override fun createFromParcel(parcel: Parcel): CouponInformation {
                return CouponInformation(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt().let { //originalPrice
                            // The flag is read first; 0 yields null without consuming a value,
                            // otherwise the next int is the price. This must mirror the writer, or
                            // discountRate would read the wrong slot.
                            if (it == 0) { null } else {parcel.readInt()}},
                        parcel.readInt().let { //discountRate
                            if (it == 0) { null } else {parcel.readInt()}},
                        parcel.readLong(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CouponInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The isSaSso default of "false" only applies when the constructor is called without it;
     * createFromParcel always passes the parcelled value, so a written null reads back as null.
     */
    @Keep
    data class EarnInformation(
            var earnId: String,
            var title: String,
            var description: String,
            var imageUrl: String,
            var link: String,
            var packageName: String?,
            var statsTitle: String?,
            var isSaSso: String? = "false",
            var endDateTime: Long) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EarnInformation> = EarnInformationCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Eight strings then a long; nullable packageName, statsTitle and isSaSso go through
         * writeString like the rest.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(earnId)
            out.writeString(title)
            out.writeString(description)
            out.writeString(imageUrl)
            out.writeString(link)
            out.writeString(packageName)
            out.writeString(statsTitle)
            out.writeString(isSaSso)
            out.writeLong(endDateTime)
        }

        class EarnInformationCreator : Parcelable.Creator<EarnInformation> {
            /**
             * Positional arguments must stay in the same order as the writes in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): EarnInformation {
                return EarnInformation(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong())
            }

            override fun newArray(size: Int): Array<EarnInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the four list blocks in the order functions, coupons, earns, redeem, matching the
     * outer writeToParcel.
     */
    class RewardsInfoResponseCreator : Parcelable.Creator<RewardsInfoResponse> {

        override fun createFromParcel(parcel: Parcel): RewardsInfoResponse {
            // A 0 flag means null and consumes nothing more; any other value is followed by a
            // count and that many elements.
            val functions =  if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                // Presized to the read count; elements are decoded one after another from the
                // current parcel position.
                val functions = ArrayList<Function>(size)
                (0 until size).forEach { _ ->
                    val function: Function = Function.CREATOR.createFromParcel(parcel)
                    functions.add(function)
                }
                functions
            }

            val couponInformation =  if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                val couponInfo = ArrayList<CouponInformation>(size)
                (0 until size).forEach { _ ->
                    val information = CouponInformation.CREATOR.createFromParcel(parcel)
                    couponInfo.add(information)
                }
                couponInfo
            }

            val earn =  if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                val earnInfo = ArrayList<EarnInformation>(size)
                (0 until size).forEach { _ ->
                    val information = EarnInformation.CREATOR.createFromParcel(parcel)
                    earnInfo.add(information)
                }
                earnInfo
            }

            val redeem =  if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                val redeemInfo = ArrayList<RedeemInformation>(size)
                (0 until size).forEach { _ ->
                    val information = RedeemInformation.CREATOR.createFromParcel(parcel)
                    redeemInfo.add(information)
                }
                redeemInfo
            }

            // Positional order here maps the decoded lists back onto the constructor's parameters.
            return RewardsInfoResponse(functions, couponInformation, earn, redeem)
        }

        /**
         * Used by the framework when unparcelling arrays; slots start null.
         */
        override fun newArray(size: Int): Array<RewardsInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsInfoResponse> = RewardsInfoResponseCreator()

    }
}
