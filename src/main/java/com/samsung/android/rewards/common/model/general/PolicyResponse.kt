/*
 * Models a policy tree, PolicyResponse to Withdrawal to RejoinPrevention to MinusPointRetention,
 * where each level writes its own fields and then asks its child to write into the same Parcel.
 * Optional children are preceded by an int flag, 0 for absent and 1 for present, and each
 * hand-written CREATOR reads the values back in that same order. For example a withdrawal with
 * value 3, unit "u" and no retention is written as 1, 3, "u", 0.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class PolicyResponse(
    var withdrawal: Withdrawal? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PolicyResponse> {
            // Builds an empty instance first and then fills withdrawal, which is why the property
            // is a var with a null default.
            override fun createFromParcel(parcel: Parcel) = PolicyResponse().apply {
                withdrawal = parcel.run {
                    when (readInt()) {
                        // Any nonzero flag counts as present, not just the 1 that writeToParcel
                        // emits.
                        0 -> null
                        else -> Withdrawal.CREATOR.createFromParcel(this)
                    }
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<PolicyResponse>(size)
        }
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class Withdrawal(
        var rejoinPrevention: RejoinPrevention
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Withdrawal> {
                // No flag precedes rejoinPrevention because it is non-null; its fields start right
                // where the Withdrawal's data begins.
                override fun createFromParcel(parcel: Parcel) = Withdrawal(
                    RejoinPrevention.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<Withdrawal>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            rejoinPrevention.writeToParcel(dest, flags)
        }

        @Keep
        @StabilityInferred(parameters = 0)
        data class RejoinPrevention(
            var value: Int = 0,
            var unit: String,
            var minusPointRetention: MinusPointRetention? = null
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RejoinPrevention> {
                    // Arguments are evaluated in order, matching the write order of value, unit,
                    // flag; the !! on unit throws if a null string is read at that position.
                    override fun createFromParcel(parcel: Parcel) = RejoinPrevention(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> MinusPointRetention.CREATOR.createFromParcel(this)
                            }
                        }
                    )

                    override fun newArray(size: Int) = arrayOfNulls<RejoinPrevention>(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeInt(value)
                    writeString(unit)
                    when (minusPointRetention) {
                        null -> writeInt(0)
                        else -> {
                            writeInt(1)
                            // The !! is needed because minusPointRetention is a mutable property,
                            // so Kotlin cannot smart-cast it after the null check.
                            minusPointRetention!!.writeToParcel(dest, flags)
                        }
                    }
                }
            }

            @Keep
            @StabilityInferred(parameters = 0)
            data class MinusPointRetention(
                var value: Int = 0,
                var unit: String
            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<MinusPointRetention> {
                        override fun createFromParcel(parcel: Parcel) = MinusPointRetention(
                            parcel.readInt(),
                            parcel.readString()!!
                        )

                        override fun newArray(size: Int) = arrayOfNulls<MinusPointRetention>(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * No presence flag here; the parent RejoinPrevention writes and reads the flag
                 * around this call.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(value)
                    dest.writeString(unit)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Mirrors createFromParcel above: the 0 or 1 flag goes first, then the Withdrawal's fields
        // are appended inline.
        when (withdrawal) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                withdrawal!!.writeToParcel(dest, flags)
            }
        }
    }
}
