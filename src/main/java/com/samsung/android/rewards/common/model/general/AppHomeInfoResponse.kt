/*
 * Moves a response made of ten timestamps, a point summary with its expiration entries, a version
 * string and a string list into and out of an Android Parcel. Each nested type writes its own
 * fields straight into the shared Parcel, with no type header in front. Its matching Creator reads
 * them back in exactly the same order. The outer creator therefore calls TimeStamp.CREATOR, then
 * Point.CREATOR, and then reads the two trailing values. Changing the order or number of writes in
 * any writeToParcel without the same change in its creator shifts every later read.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppHomeInfoResponse(
    var timestamps: TimeStamp,
    @JvmField var point: Point,
    @JvmField var latestVersion: String,
    @JvmField var order: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppHomeInfoResponse> = AppHomeInfoResponseCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nested objects are written inline rather than through writeParcelable, so no class name
        // precedes them and the creator must call their CREATORs directly, in this order.
        timestamps.writeToParcel(out, flags)
        point.writeToParcel(out, flags)
        out.writeString(latestVersion)
        out.writeStringList(order)
    }

    override fun describeContents() = 0

    @Keep
    data class TimeStamp(
        public var function:Long,
        public var service:Long,
        public var notice:Long,
        public var banner:Long,
        public var instant:Long,
        public var coupon:Long,
        public var promotion:Long,
        public var earn:Long,
        public var term:Long,
        public var redeem:Long
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimeStamp> = AppHomeInfoTimeStampCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(function)
            out.writeLong(service)
            out.writeLong(notice)
            out.writeLong(banner)
            out.writeLong(instant)
            out.writeLong(coupon)
            out.writeLong(promotion)
            out.writeLong(earn)
            out.writeLong(term)
            out.writeLong(redeem)
        }

        override fun describeContents() = 0

        class AppHomeInfoTimeStampCreator : Parcelable.Creator<TimeStamp> {
            override fun createFromParcel(parcel: Parcel): TimeStamp {
                // Constructor arguments are positional: the ten readLong calls fill function
                // through redeem in the same order writeToParcel wrote them, so reordering either
                // list silently swaps values.
                return TimeStamp(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TimeStamp?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Point(
        var balance: Long = 0,
        @JvmField var hasExpiringPoint: String = "false",
        var expirations: List<Expiration> = arrayListOf()
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Point> = AppHomeInfoPointCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(balance)
            out.writeString(hasExpiringPoint)
            // The count prefix tells the creator how many Expiration records follow. For example,
            // two entries give the long balance, the string, the int 2, and then two records.
            out.writeInt(expirations.size)

            expirations.forEach {
                it.writeToParcel(out, flags)
            }
        }

        override fun describeContents() = 0

        class AppHomeInfoPointCreator : Parcelable.Creator<Point> {
            override fun createFromParcel(parcel: Parcel): Point {
                val balance = parcel.readLong()
                // The !! throws if a null string sits in this slot; writeToParcel only ever writes
                // the non-null property here.
                val hasExpiringPoint = parcel.readString()!!
                // Count-prefixed list of expirations
                val size = parcel.readInt()
                val expirations = ArrayList<Expiration>(size)
                // With a count of 0 the loop is skipped and an empty list is returned.
                for (index in 0 until size) {
                    expirations.add(Expiration.CREATOR.createFromParcel(parcel))
                }
                return Point(balance, hasExpiringPoint, expirations)
            }

            override fun newArray(size: Int): Array<Point?> {
                return arrayOfNulls(size)
            }
        }
    }

    class AppHomeInfoResponseCreator : Parcelable.Creator<AppHomeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): AppHomeInfoResponse {
            // createStringArrayList pairs with writeStringList; its !! fails only if a null-list
            // marker had been written, which the non-null order property never produces.
            return AppHomeInfoResponse(
                TimeStamp.CREATOR.createFromParcel(parcel),
                Point.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AppHomeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
