/*
 * Bundles a partner's policy list with its partner record and writes both into one Parcel.
 * writeToParcel emits the policy count, then each policy in list order, then the partner. The
 * creator reads them in that same sequence and hands the parcel to each nested type's CREATOR, so
 * each nested read continues where the previous one stopped.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PartnerDetailInformation(val policies: ArrayList<PartnerDetailInformationPolicy>, val partner: PartnerDetailInformationPartner) : Parcelable {
    class PartnerDetailInformationCreator : Parcelable.Creator<PartnerDetailInformation> {
        override fun createFromParcel(parcel: Parcel): PartnerDetailInformation {
            val size = parcel.readInt()
            val applyPartnerDetailPolicies = ArrayList<PartnerDetailInformationPolicy>(size)
            repeat(size) {
                applyPartnerDetailPolicies.add(PartnerDetailInformationPolicy.CREATOR.createFromParcel(parcel))
            }
            // The partner is read only after all the counted policies, because its data follows
            // the last policy in the parcel.
            val partner = PartnerDetailInformationPartner.CREATOR.createFromParcel(parcel)
            return PartnerDetailInformation(applyPartnerDetailPolicies, partner)
        }

        override fun newArray(size: Int): Array<PartnerDetailInformation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(policies.size)
        for (policy in policies) {
            policy.writeToParcel(parcel, flags)
        }
        partner.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerDetailInformation> = PartnerDetailInformationCreator()
    }
}
