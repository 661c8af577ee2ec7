/*
 * Keeps the saved delivery addresses as one JSON string in a plain property store and exposes them
 * through the LiveData of SingleViewModel. Calling refresh makes the base class call load, which
 * reads and parses the stored string. storeAddressData writes the whole list back and then
 * refreshes, so data and addressSize follow every save.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import androidx.lifecycle.map
import com.samsung.android.voc.common.ui.SingleViewModel
import com.samsung.android.voc.data.util.Logger

import io.reactivex.Observable
import io.reactivex.Single

class RewardsDeliveryAddressViewModel(application: Application) : SingleViewModel<ArrayList<AddressData>>(
    application,
    "DeliveryAddressVM"
) {

    /**
     * Follows data. For example, a stored list of three addresses gives 3, and a cleared store
     * gives 0.
     */
    val addressSize : LiveData<Int> = data.map { it.size }

    fun loadDeliveryInfo() {
        refresh()
    }

    override fun load(context: Context): Single<ArrayList<AddressData>> {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "load()")
        }
        // getDeliveryInfo runs right away, when load is called, not when the Single is subscribed.
        // The Single then emits that one list.
        return Single.fromObservable(Observable.fromArray(getDeliveryInfo(context)))
    }

    /**
     * deliveryInfo does not exist, return empty addressList instance
     * deliveryInfo  has existed, return saved addressList
     */
    fun getDeliveryInfo(context: Context): ArrayList<AddressData> {
        val property = PropertyPlainUtil.getInstance(context)
        val deliveryInfo = property.deliveryInfo
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "getDeliveryInfo() getDeliveryInfo :$deliveryInfo")
        }

        // A null value counts as empty too, so a store that was never written gives a new empty
        // list.
        if (TextUtils.isEmpty(deliveryInfo)) {
            return ArrayList()
        }

        // Malformed stored text makes Gson throw here rather than return an empty list.
        val infoData = Gson().fromJson(
            deliveryInfo,
            DeliveryInfoData::class.java
        )
        return infoData.addressList
    }

    /**
     * shippingList is empty, clear addressList for deliveryInfo
     * shippingList is not empty, save shippingList to deliveryInfo
     */
    fun storeAddressData(
        context: Context,
        shippingList: ArrayList<AddressData>
    ) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "getDeliveryInfo() storeAddressData :${shippingList.size}")
        }

        if (shippingList.isEmpty()) {
            // An empty string is what getDeliveryInfo reads as having no addresses, so saving and
            // reloading an empty list gives an empty list back.
            PropertyPlainUtil.getInstance(context).deliveryInfo = ""
        } else {
            Gson().also {
                // The whole list is wrapped in DeliveryInfoData and replaces the stored JSON. It
                // is not merged with earlier entries.
                PropertyPlainUtil.getInstance(context).deliveryInfo = it.toJson(
                    DeliveryInfoData(shippingList)
                )
            }
        }

        // Reloads from the store, so observers get the data as written.
        refresh()
    }
}
