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
import com.samsung.android.voc.common.ui.LoadableViewModel
import java.util.ArrayList
import unnamed.AppLogger
import unnamed.RewardsPreference
import unnamed.ns6
import unnamed.zia

class RewardsAddressViewModel constructor(
    application: Application,
) : LoadableViewModel<ArrayList<DeliveryAddress>>(application, "RewardsAddressVM") {

    /**
     * Follows the size of the loaded list; it updates on each reload.
     */
    val count: LiveData<Int> = getDataLiveData().map { it.size }

    fun loadAddresses(context: Context): ArrayList<DeliveryAddress> {
        val json = RewardsPreference.getInstance().deliveryInfo
        val logger = getLogger()
        if (AppLogger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "getDeliveryInfo() getDeliveryInfo :$json")
        }

        // A null or empty stored value gives an empty list without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }

        val deliveryInfo = Gson().fromJson(json, DeliveryInfo::class.java)

        return deliveryInfo.addressList
    }

    fun refresh() {
        reload()
    }

    fun saveAddresses(context: Context, shippingList: ArrayList<DeliveryAddress>) {
        val logger = getLogger()
        if (AppLogger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "getDeliveryInfo() storeAddressData :${shippingList.size}")
        }
        // An empty list is stored as an empty string, which loadAddresses reads back as an empty
        // list.
        if (shippingList.isEmpty()) {
            RewardsPreference.getInstance().deliveryInfo = ""
            return
        }

        val gson = Gson()
        RewardsPreference.getInstance().deliveryInfo = gson.toJson(DeliveryInfo(shippingList))
        // Reloads so the live data and count reflect the list just stored.
        reload()
    }

    override fun load(context: Context): zia<ArrayList<DeliveryAddress>> {
        val logger = getLogger()
        if (AppLogger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "load()")
        }

        return zia.p(ns6.A(loadAddresses(context)))
    }
}
