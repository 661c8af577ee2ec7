/*
 * Holds a product's support feature flags and service URLs, filled from JSON by Gson through the
 * SerializedName keys, and carries them across Android Parcels. writeToParcel writes every
 * constructor field in declaration order, with booleans as 1/0 ints and each nullable nested
 * object behind a 1/0 presence marker. CREATOR reads the same sequence back positionally, so the
 * two must be edited together.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.google.gson.annotations.SerializedName

/**
 * Keeps class and field names through shrinking so Gson's reflective mapping still matches the
 * JSON keys.
 */
@Keep
data class FeatureData(
    @SerializedName("ucFAQ")
    val isFAQSupported: Boolean,
    @SerializedName("manual")
    val keyFeatureGuideUrl: String? = null,
    val customerCenters: List<CustomerCenter>? = null,
    @SerializedName("customerCenter24_7")
    val callCenter24: Boolean,
    val chatURL: String? = null,
    @SerializedName("csRemoteSupport")
    val isRemoteSupportSupported: Boolean,
    @SerializedName("asURL")
    val serviceCenterUrl: String? = null,
    val pickupURL: String? = null,
    @SerializedName("fbSuggestions")
    val isSuggestionSupported: Boolean,
    val mobileCareURL: String? = null,
    val fastTrackServiceURL: String? = null,
    val customerService: CustomerService? = null,
    @VisibleForTesting
    var faq: CategoryFaq? = null,
    val requestRepairUrl: String? = null,
    val supportDevicesUrl: String? = null,
    val repairHistoryUrl: String? = null
) : Parcelable {
    /**
     * Recomputed on every access from customerCenters; it is null whenever customerCenters is
     * null.
     */
    val callCenterList: List<Pair<String, String>>?
        get() {
            return customerCenters?.toListPair()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (isFAQSupported) 1 else 0)
            writeString(keyFeatureGuideUrl)
            // The list is written as marker, size, then elements: two centers give 1, 2, center,
            // center, while null gives a single 0. An empty list writes 1, 0 and reads back as an
            // empty list, not null.
            customerCenters?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            writeInt(if (callCenter24) 1 else 0)
            writeString(chatURL)
            writeInt(if (isRemoteSupportSupported) 1 else 0)
            writeString(serviceCenterUrl)
            writeString(pickupURL)
            writeInt(if (isSuggestionSupported) 1 else 0)
            writeString(mobileCareURL)
            writeString(fastTrackServiceURL)
            customerService?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // Because faq is a var, whatever it holds when writeToParcel runs is what gets
            // parceled.
            faq?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(requestRepairUrl)
            writeString(supportDevicesUrl)
            writeString(repairHistoryUrl)
        }
    }

    companion object {
        // Reads the fields in the same order and layout that writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureData> = object : Parcelable.Creator<FeatureData> {
            override fun createFromParcel(parcel: Parcel): FeatureData {
                with(parcel) {
                    // Arguments are positional and follow the constructor order. Reordering the
                    // constructor without matching both methods would shift every later read onto
                    // the wrong bytes.
                    return FeatureData(
                        readInt() != 0,
                        readString(),
                        if (readInt() != 0) {
                            // The size is present only after a nonzero marker, so it is read
                            // inside this branch.
                            val size = readInt()
                            ArrayList<CustomerCenter>(size).also { customerCenterList ->
                                repeat(size) {
                                    customerCenterList.add(CustomerCenter.CREATOR.createFromParcel(this))
                                }
                            }
                        } else null,
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        if (readInt() != 0) {
                            // Nested creators read from the same parcel and consume their own
                            // fields before the next read here.
                            CustomerService.CREATOR.createFromParcel(this)
                        } else null,
                        if (readInt() != 0) {
                            CategoryFaq.CREATOR.createFromParcel(this)
                        } else null,
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<FeatureData?> {
                // Slots start as null for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
