/*
 * Holds one registered product as Gson builds it from JSON, with @SerializedName mapping the JSON
 * keys for category and status onto differently named properties. Category and state are stored as
 * enum names in plain strings and turned into enums only when read. Most derived properties read
 * through the optional FeatureData and fall back to false, null or an empty list when it is
 * absent. Three of them wrap a web address in an external-web action link. The companion object
 * builds a placeholder product for the current device.
 */
package com.samsung.android.voc.myproduct

import android.text.TextUtils
import android.util.Pair
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.myproduct.data.ProductState
import com.samsung.android.voc.myproduct.extension.isCurrentDevice as isCurrentDeviceExtension
import com.samsung.android.voc.myproduct.extension.isDefaultProduct as isDefaultProductExtension
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, which the
 * reflection-based Gson mapping depends on.
 */
@Keep
data class ProductData(
    @SerializedName("productCategory") val categoryName: String = "NONE",
    var productId: Long = 0,
    var modelName: String? = null,
    var aliasName: String? = null,
    var serialNumber: String? = null,
    @SerializedName("productStatus") var state: String = ProductState.SUPPORT.name,
    var imei: String? = null,
    var popUrl: String? = null,
    var purchaseDate: Long = 0,
    var featureData: FeatureData? = null,
    var symptoms: List<Symptom> = ArrayList(),
    var serviceOrder: BaseServiceTrackingItem? = null
) {

    /**
     * Enum.valueOf throws IllegalArgumentException when categoryName does not match a
     * ProductCategory constant exactly.
     */
    fun getProductCategory(): ProductCategory = ProductCategory.valueOf(categoryName)

    /**
     * Resolves a string resource through the application context held by the CommonData singleton;
     * it does not use any of this product's fields.
     */
    fun getProductString(id: Int): String {
        return CommonData.getInstance().appContext.getString(id)
    }
    val categorySupported: Boolean
        get() = featureData?.isFaqCategorySupported ?: false
    val productName: String?
        get() = modelName
    val isFaqSupported: Boolean
        get() = featureData?.isFaqSupported ?: false
    val keyFeatureGuideUrl: String?
        get() = featureData?.keyFeatureGuideUrl
    val callCenterList: List<Pair<String, String>>
        get() = featureData?.callCenterList ?: emptyList()
    val callCenter24: Boolean
        get() = featureData?.callCenter24 ?: false
    val chatUrl: String?
        get() = featureData?.chatUrl
    val isRemoteSupportSupported: Boolean
        get() = false
    /**
     * FeatureData.serviceCenterUrl() never returns null, so this is null only when featureData is
     * null. Otherwise the address, or its fallback, is stored under the WebFragParam.URL key and
     * turned into an external-web action link.
     */
    val serviceCenterUrl: String?
        get() = featureData?.serviceCenterUrl()?.let {
            val params = HashMap<String, String>()
            params[WebFragParam.URL.toString()] = it
            Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params)
        }
    val pickupServiceUrl: String?
        get() = featureData?.pickupServiceUrl
    val isBookAppointmentSupported: Boolean
        get() = featureData?.customerService?.bookAppointmentNative ?: false
    /**
     * Unlike serviceCenterUrl there is no fallback: this is null when customerService or its
     * booking URL is missing.
     */
    val bookAppointmentUrl: String?
        get() = featureData?.customerService?.bookAppointmentUrl?.let {
            val params = HashMap<String, String>()
            params[WebFragParam.URL.toString()] = it
            Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params)
        }
    val isSupportRequestSupported: Boolean
        get() = featureData?.customerService?.supportRequestNative ?: false
    val supportRequestUrl: String?
        get() = featureData?.customerService?.supportRequestUrl?.let {
            val params = HashMap<String, String>()
            params[WebFragParam.URL.toString()] = it
            Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params)
        }
    /**
     * True when either native flow is enabled; for example, booking false and support request true
     * gives true.
     */
    val isServiceHistorySupported get() = isBookAppointmentSupported || isSupportRequestSupported
    val serviceHistoryUrl: String?
        get() = featureData?.customerService?.serviceHistoryUrl
    val isSuggestionSupported: Boolean
        get() = featureData?.isSuggestionSupported ?: false
    val mobileCareUrl: String?
        get() = featureData?.mobileCareUrl
    val fastTrackServiceUrl: String?
        get() = featureData?.fastTrackServiceUrl
    fun hasFeatureData(): Boolean {
        return featureData != null
    }

    /**
     * Throws for a state string that is not a ProductState name. setProductState stores name, so
     * values written through it round-trip.
     */
    fun getProductState(): ProductState = ProductState.valueOf(state)

    fun setProductState(productState: ProductState) {
        state = productState.name
    }

    fun getIemi(): String? = imei

    /**
     * Replaces the list reference itself, so later changes to the caller's list show up here.
     */
    fun updateSymptoms(symptoms: List<Symptom>) {
        this.symptoms = symptoms
    }

    fun updateServiceOrder(serviceOrder: BaseServiceTrackingItem?) {
        this.serviceOrder = serviceOrder
    }

    // Java callers' forms of this package's extensions (ProductExtension.kt).
    fun isDefaultProduct(): Boolean = isDefaultProductExtension()

    fun isCurrentDevice(): Boolean = isCurrentDeviceExtension()

    data class CustomerService(
        val bookAppointmentNative: Boolean,
        val supportRequestNative: Boolean,
        val bookAppointmentUrl: String?,
        val supportRequestUrl: String?,
        val serviceHistoryUrl: String?
    )

    data class FeatureData(
        val isFaqSupported: Boolean,
        val keyFeatureGuideUrl: String?,
        val callCenterList: List<Pair<String, String>>?,
        val callCenter24: Boolean,
        val chatUrl: String?,
        val isRemoteSupportSupported: Boolean,
        var serviceCenterUrl: String?,
        val pickupServiceUrl: String?,
        val isSuggestionSupported: Boolean,
        val mobileCareUrl: String?,
        val fastTrackServiceUrl: String?,
        val customerService: CustomerService?,
        val isFaqCategorySupported: Boolean
    ) {
        // Falls back to the default service-locations page when no URL is set
        fun serviceCenterUrl(): String {
            // TextUtils.isEmpty is true for both null and "". The elvis in the else branch only
            // satisfies the nullable type.
            return if (TextUtils.isEmpty(serviceCenterUrl)) {
                "https://support.example/support/ServiceLocations.asp"
            } else {
                serviceCenterUrl ?: ""
            }
        }
    }

    companion object {
        @JvmStatic
        fun dummyInstance(): ProductData {
            return ProductData(
                ProductCategory.PHONE.name,
                0L,
                DeviceInfo.getModelName(),
                DeviceInfo.getModelName(),
                DeviceUtil.getDeviceSerialNo(),
                ProductState.SUPPORT.name,
                DeviceUtil.getImei(),
                null,
                0L,
                featureData = dummyFeatureData(),
                symptoms = ArrayList(),
                serviceOrder = null
            )

        }

        @JvmStatic
        private fun dummyFeatureData(): FeatureData {
            // Arguments are positional. FAQ, 24-hour call center, remote support and suggestion
            // are true, and FAQ category is false. The call-center list is empty, and every URL
            // and customerService are null, so booking and support request read false and
            // serviceCenterUrl uses its default page.
            return FeatureData(
                true, null, emptyList(), true, null, true, null, null, true, null, null, null, false
            )
        }
    }
}
