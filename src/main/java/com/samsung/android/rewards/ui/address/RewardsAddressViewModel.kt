/*
 * Stores the user's delivery addresses as one JSON string in a preference and exposes them through
 * the loadable base view model. load parses the stored JSON into a list, saveAddresses writes the
 * list back and then calls refresh, and count follows the size of the loaded list.
 */
package com.samsung.android.rewards.ui.address

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.address.DeliveryInfo
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil as RewardsPreference
import com.samsung.android.voc.common.ui.SingleViewModel as LoadableViewModel
import com.samsung.android.voc.data.util.Logger
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList

class RewardsAddressViewModel constructor(
    application: Application,
) : LoadableViewModel<ArrayList<DeliveryAddress>>(application, "RewardsAddressVM") {

    val count: LiveData<Int> = data.map { it.size }

    fun loadAddresses(context: Context): ArrayList<DeliveryAddress> {
        val json = RewardsPreference.getInstance().deliveryInfo
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "getDeliveryInfo() getDeliveryInfo :$json")
        }

        // A null or empty preference gives an empty list without any parsing.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }

        // The whole preference is parsed as a DeliveryInfo, and only its addressList is returned.
        val deliveryInfo = Gson().fromJson(json, DeliveryInfo::class.java)

        return deliveryInfo.addressList
    }

    fun saveAddresses(context: Context, shippingList: ArrayList<DeliveryAddress>) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "getDeliveryInfo() storeAddressData :${shippingList.size}")
        }
        // An empty list is stored as an empty string instead of JSON, so a later load takes the
        // empty branch.
        if (shippingList.isEmpty()) {
            RewardsPreference.getInstance().deliveryInfo = ""
            refresh()
            return
        }

        val gson = Gson()
        RewardsPreference.getInstance().deliveryInfo = gson.toJson(DeliveryInfo(shippingList))
        refresh()
    }

    override fun load(context: Context): Single<ArrayList<DeliveryAddress>> {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "load()")
        }

        // The addresses are read when load is called, not when the Single is subscribed to, and
        // the Single emits that list as its single item.
        return Single.fromObservable(Observable.fromArray(loadAddresses(context)))
    }
}
