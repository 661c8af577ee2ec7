/*
 * Holds one product's identity, status and optional feature, symptom and service-order data,
 * deserialized from JSON via Gson field names and passed between Android components as a
 * Parcelable. Most query methods delegate to the nested feature data and fall back to false or
 * null when it is absent, so callers never need to null-check it themselves. Parcel writing lays
 * fields out in a fixed order, using an int presence flag before each nullable non-string value,
 * and reading back must follow exactly the same sequence.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.IndexedParcelCreator

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson's reflection-based
 * field mapping depends on.
 */
@Keep
data class ProductData(
    var productId: Long,
    @SerializedName("productCategory")
    val category: String? = null,
    val modelName: String? = null,
    @SerializedName("aliasName")
    val productName: String? = null,
    val serialNumber: String? = null,
    @SerializedName("productStatus")
    var status: String? = null,
    val imei: String? = null,
    val receiptUrl: String? = null,
    val purchaseDate: Long? = null,
    var features: FeatureData? = null,
    var symptoms: List<Symptom>? = null,
    var serviceOrder: ServiceOrder? = null,
    var eulaDate: Long? = null
) : Parcelable {
    /**
     * Each capability check below returns false, not null, when features is missing or a nested
     * section is missing.
     */
    fun isFAQSupported(): Boolean {
        return features?.isFAQSupported ?: false
    }

    fun isSupportRequestSupported(): Boolean {
        return features?.customerService?.isSupportRequestNative ?: false
    }

    fun isRemoteSupportSupported(): Boolean {
        return features?.isRemoteSupportSupported ?: false
    }

    fun isSuggestionSupported(): Boolean {
        return features?.isSuggestionSupported ?: false
    }

    fun isBookAppointmentSupported(): Boolean {
        return features?.customerService?.isBookAppointmentNative ?: false
    }

    /**
     * True when either native path exists: for example, booking false and support request true
     * gives true.
     */
    fun isServiceHistorySupported(): Boolean {
        return isBookAppointmentSupported() || isSupportRequestSupported()
    }

    fun isFAQCategorySupported(): Boolean {
        return features?.faq?.categorySupport ?: false
    }

    fun getServiceCenterUrl(): String? {
        return features?.serviceCenterUrl
    }

    fun getPickupServiceUrl(): String? {
        return features?.pickupURL
    }

    fun getFastTrackServiceUrl(): String? {
        return features?.fastTrackServiceURL
    }

    fun getRequestRepairUrl(): String? {
        return features?.requestRepairUrl
    }

    fun getRepairHistoryUrl(): String? {
        return features?.repairHistoryUrl
    }

    fun getMobileCareUrl(): String? {
        return features?.mobileCareURL
    }

    fun getSupportRequestUrl(): String? {
        return features?.supportDevicesUrl
    }

    /**
     * Yields null rather than an empty list when no feature data was loaded.
     */
    fun getCallCenterList(): List<Pair<String, String>>? {
        return features?.callCenterList
    }

    fun getKeyFeatureGuideUrl(): String? {
        return features?.keyFeatureGuideUrl
    }

    fun getChatUrl(): String? {
        return features?.chatURL
    }

    fun isCallCenter24(): Boolean {
        return features?.callCenter24 ?: false
    }

    fun getHasFeatureData(): Boolean {
        return features != null
    }

    /**
     * Serial number, IMEI, receipt URL and the dates are left out; symptoms appear only as a
     * count, 0 when the list is null.
     */
    override fun toString(): String {
        return "ProductData{\n" +
                "                productCategory=" + category +
                ", productId=" + productId +
                ", modelName=" + modelName +
                "\n                aliasName=" + productName +
                "\n                productState=" + status +
                "\n                featureData=" + features +
                "\n                symptomsCount=" + (symptoms?.size ?: 0) +
                "\n                serviceOrder=" + serviceOrder +
                "\n                }"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; any reordering or insertion must be mirrored by
     * whatever reads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(category)
        dest.writeString(modelName)
        dest.writeString(productName)
        dest.writeString(serialNumber)
        dest.writeString(status)
        dest.writeString(imei)
        dest.writeString(receiptUrl)
        // Nullable non-string fields are written as a 1 or 0 flag, followed by the value only when
        // the flag is 1.
        if (purchaseDate != null) {
            dest.writeInt(1)
            dest.writeLong(purchaseDate)
        } else {
            dest.writeInt(0)
        }
        if (features != null) {
            dest.writeInt(1)
            features?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Layout is flag, then size, then each symptom; an empty list writes 1 then 0, which
        // differs from null's single 0.
        if (symptoms != null) {
            dest.writeInt(1)
            symptoms?.let {
                dest.writeInt(it.size)
                for (symptom in it) {
                    symptom.writeToParcel(dest, flags)
                }
            }
        } else {
            dest.writeInt(0)
        }
        if (serviceOrder != null) {
            dest.writeInt(1)
            serviceOrder?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (eulaDate != null) {
            dest.writeInt(1)
            // The elvis fallback only satisfies the compiler, because a mutable property cannot be
            // smart-cast; the null check above keeps the 0 from ever being written.
            dest.writeLong(eulaDate ?: 0L)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductData> = IndexedParcelCreator(17)
    }
}
