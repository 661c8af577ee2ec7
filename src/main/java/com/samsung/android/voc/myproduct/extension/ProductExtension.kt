/*
 * Turns a JSON product record into ProductData, reads enum views of a product, decides whether a
 * product is the device in hand, and gates actions on a product's state. json2ProductData parses
 * the text into a map, strips nulls, fills defaults, then builds ProductData and attaches
 * FeatureData from the nested features map via the two private builders. checkProductState picks a
 * state from either the default product or the manager's lookup, and returns true only for
 * SUPPORT, showing an edit dialog for ERROR. The JvmName exposes these functions to Java as
 * ProductExtension.
 */
@file:JvmName("ProductExtension")

package com.samsung.android.voc.myproduct.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.appcompat.app.AlertDialog
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.myproduct.data.ProductState

/**
 * valueOf needs an exact, case-sensitive enum name and throws IllegalArgumentException otherwise.
 */
fun ProductData.productCategory() : ProductCategory {
    return ProductCategory.valueOf(this.categoryName)
}
/**
 * Like productCategory, this throws when state is not exactly a ProductState name.
 */
fun ProductData.productState() : ProductState {
    return ProductState.valueOf(this.state)
}

/**
 * Compares names as strings, so an unknown state string gives false instead of throwing as
 * productState would.
 */
fun ProductData.inState(productState: ProductState):Boolean {
    return this.state == productState.name
}

/**
 * Null is never current and the default product always is; any other product needs both the serial
 * check and the IMEI check to pass.
 */
fun ProductData?.isCurrentDevice() : Boolean {
    if(this==null) {
        return false
    }
    if(isDefaultProduct()) {
        return true
    }

    val serialNumber = CommonData.getInstance().deviceSerialNo
    // An empty stored serial never matches, even when the device serial is empty too.
    val isSameSerial = (!TextUtils.isEmpty(this.serialNumber) && this.serialNumber == serialNumber)

    val imei = DeviceUtil.getImei()
    // Since && binds tighter than ||, this matches when both IMEIs are empty (TextUtils treats
    // null as empty) or when a non-empty stored IMEI equals the device's.
    val isSameIMEI = TextUtils.isEmpty(imei) && TextUtils.isEmpty(this.imei) || (!TextUtils.isEmpty(this.imei) && this.imei == imei)

    return isSameSerial && isSameIMEI
}

fun ProductData?.isDefaultProduct() : Boolean {
    // A null receiver gives false; otherwise the id is compared with the manager's default product
    // id.
    return this!= null && this.productId == ProductDataManager.getInstance().defaultProductId
}
/**
 * Returns null for a null or empty string, a JSON null, a record without a valid category or
 * status, or any exception, which is printed rather than rethrown.
 */
fun json2ProductData(response: String?) : ProductData? {
    try {
        if (response != null && response != "") {
            val parameterMap =
                ObjectMapper().readValue(response, object : TypeReference<Map<String?, Any?>?>() {})
            if(parameterMap!=null) {
                // Dropping null keys and values lets later containsKey checks treat absent and
                // null the same way.
                val mutableMap = parameterMap.toNonNullMutableMap()

                // A record with no productStatus is taken as supported and its productId is
                // overwritten with Int.MAX_VALUE, which createProductData reads back as
                // 2147483647.
                if (!mutableMap.containsKey("productStatus")) {
                    mutableMap["productStatus"] = ProductState.SUPPORT.name
                    mutableMap["productId"] = Int.MAX_VALUE
                }
                val productData = createProductData(mutableMap)
                productData?.let {
                    // Features are attached only if ProductData was built; a features value that
                    // is not a map throws ClassCastException, which the catch below absorbs.
                    if(mutableMap.containsKey("features")) {
                        @Suppress("UNCHECKED_CAST")
                        val featureMap = mutableMap["features"] as Map<String,Any?>?
                        if(featureMap!=null) {
                            it.featureData = createProductFeatureData(featureMap)
                        }
                    }
                }
                SCareLog.d("fromJson2ProductData", "default product data is set")
                return productData
            }
            SCareLog.e("fromJson2ProductData", "parameterMap is null!!")
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * productId and purchaseDate go through toString().toLong(), so 12 and "12" both give 12 while 1.5
 * throws NumberFormatException up to json2ProductData's catch; a missing id becomes -1 and a
 * missing date 0.
 */
private fun createProductData(productLowDataMap: Map<String, Any?>): ProductData? {
    val tmpCategory = productLowDataMap["productCategory"] as String?
    val tmpId = if (productLowDataMap.containsKey("productId")) productLowDataMap["productId"].toString().toLong() else -1
    val modelName = productLowDataMap["modelName"] as String?
    val nickName = productLowDataMap["aliasName"] as String?
    val tmpState = productLowDataMap["productStatus"] as String?
    val serialNumber = productLowDataMap["serialNumber"] as String?
    val imei = productLowDataMap["imei"] as String?
    val receiptUrl = productLowDataMap["receiptUrl"] as String?
    val tmpDate = if (productLowDataMap.containsKey("purchaseDate")) productLowDataMap["purchaseDate"].toString().toLong() else 0
    var category: ProductCategory?= null
    var state : ProductState? = null
    // An unknown enum name is logged and leaves that value null, so the function returns null
    // below instead of throwing.
    try {
        if(tmpCategory != null) {
            category = ProductCategory.valueOf(tmpCategory)
        }
        if(tmpState != null) {
            state = ProductState.valueOf(tmpState)
        }
    } catch (e: Exception) {
        SCareLog.e("fromJson2ProductData", e.message , e)
    }
    if(category == null) {
        SCareLog.d("fromJson2ProductData" , " productCategory is null")
        return null
    }

    if(state == null) {
        SCareLog.d("fromJson2ProductData" , " productStatus  is null")
        return null
    }

    // Enum names, not enums, are stored; featureData is left for the caller to attach.
    return ProductData(category.name, tmpId, modelName, nickName, serialNumber, state.name, imei, receiptUrl,
        tmpDate, null, ArrayList(), null)
}

/**
 * Boolean flags default to false only when their key is absent, strings are cast directly, and
 * some JSON keys differ from the fields they fill, for example csRemoteSupport feeds liveAgent and
 * fbSuggestions feeds betaTest; a missing faq object makes categorySupport false.
 */
private fun createProductFeatureData(featureLowDataMap: Map<String, Any?>) : ProductData.FeatureData {


    val ucFAQ = featureLowDataMap.tryGetBoolean("ucFAQ")
    val manualURL =  featureLowDataMap["manual"] as String?
    @Suppress("UNCHECKED_CAST")
    val customerCenterList = featureLowDataMap["customerCenters"] as List<Map<String, Any?>?>?
    val is24_7 =  featureLowDataMap.tryGetBoolean("customerCenter24_7")
    val chatURL =   featureLowDataMap["chatURL"] as String?
    val liveAgent = featureLowDataMap.tryGetBoolean("csRemoteSupport")

    val asBookingURL =   featureLowDataMap["asURL"] as String?
    val pickUPURL =   featureLowDataMap["pickupURL"] as String?
    val betaTest =   featureLowDataMap.tryGetBoolean("fbSuggestions")
    val mobileCareURL = featureLowDataMap["mobileCareURL"] as String?
    val fastTrackServiceURL = featureLowDataMap["fastTrackServiceURL"] as String?

    @Suppress("UNCHECKED_CAST")
    val customerServiceMap =  featureLowDataMap["customerService"] as Map<String,Any?>?

    @Suppress("UNCHECKED_CAST")
    val faqMap = featureLowDataMap["faq"] as Map<String,Any?>?

    val categorySupport =  faqMap?.tryGetBoolean("categorySupport")?:false

    // Builds (phoneNumber, summary) pairs in list order; entries without a phone number are
    // skipped and a missing summary becomes an empty string.
    val resultList = mutableListOf<Pair<String, String>>()
    if(customerCenterList != null && !customerCenterList.isEmpty())
        for (subObject in customerCenterList) {
            val phoneNumber = subObject!!["phoneNumber"] as String?
            val summary = subObject["summary"] as String?
            if (phoneNumber == null) continue
            // Trimming every char <= ' ' strips spaces and control characters at both ends, so "
            // Mon-Fri\n" becomes "Mon-Fri".
            val resultSummary = summary?.trim { it <= ' ' } ?: ""
            resultList.add(Pair.create( phoneNumber, resultSummary))
        }

    // CustomerService is null when there is no customerService object; its two native flags
    // default to false.
    val customerService = customerServiceMap?.let { featureMap ->
        ProductData.CustomerService(
            featureMap.tryGetBoolean("bookAppointmentNative"),
            featureMap.tryGetBoolean("supportRequestNative"),
            featureMap["bookAppointmentURL"] as String?,
            featureMap["supportRequestURL"] as String?,
            featureMap["serviceHistoryURL"] as String?
        )
    }



    // toList hands FeatureData a new read-only list rather than the mutable builder list.
    return ProductData.FeatureData(ucFAQ, manualURL, resultList.toList(), is24_7, chatURL, liveAgent, asBookingURL,
        pickUPURL, betaTest, mobileCareURL, fastTrackServiceURL, customerService ,categorySupport)
}



/**
 * Uses the manager's current default product for the check.
 */
fun checkProductState(dataManager: ProductDataManager, activity: Activity ,productId: Long) : Boolean {
    val defaultProduct = dataManager.defaultProduct
    return checkProductState(dataManager, defaultProduct , activity , productId)
}

/**
 * A missing, finishing or destroyed activity, or no default product, gives false without any
 * dialog.
 */
fun checkProductState(dataManager:ProductDataManager, defaultProduct : ProductData? , activity: Activity? ,
      productId: Long
): Boolean {
    if(activity==null || activity.isFinishing || activity.isDestroyed)
        return false

    if(defaultProduct==null) {
        return false
    }

    val configurationDataManager = ConfigurationDataManager.getInstance();
    // Without the MYPRODUCTS feature, every id is judged by the default product's state.
    val state : ProductState? =
        if(defaultProduct.productId==productId || !configurationDataManager.hasFeature(Feature.MYPRODUCTS)) {
            defaultProduct.productState()

        }else{
            // An id unknown to the manager yields null and so false.
            dataManager.getProductData(productId)?.productState()
    }

    if(state != null) {
        if(state == ProductState.SUPPORT) {
            return true
        } else if(state == ProductState.ERROR) {
            // ERROR still returns false after showing the dialog; READY, UNSUPPORT and DUPLICATED
            // return false silently.
            showProductInfoErrorDialog(activity, productId)

        }else if(state == ProductState.READY || state == ProductState.UNSUPPORT || state == ProductState.DUPLICATED) {

        }
    }
    return false
}

/**
 * The positive button opens the manual registration screen through LinkCenter with productId in a
 * Bundle, then dismisses; cancel only dismisses.
 */
fun showProductInfoErrorDialog(activity: Activity,  productId: Long) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.product_registration_fail)
        .setMessage(R.string.product_check_product_info)
        .setPositiveButton(R.string.product_go_to_edit) { dialog: DialogInterface, _: Int ->
            val bundle = Bundle()
            bundle.putLong("productId", productId)
            LinkCenter.getInstance().performLinkWithContext(activity, "voc://view/myproduct/register/manual", bundle)
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        .show()
}

/**
 * Returns true unconditionally.
 */
fun supportPhoneNameListening():Boolean {
    return true
}
