/*
 * Formats an item's unixRegTime as year/month/day in the default locale, reading it as epoch
 * milliseconds.
 */
@file:JvmName("ServiceHistoryCompatKt")

package com.samsung.android.voc.myproduct.repairservice.supportrequest

import java.text.SimpleDateFormat
import java.util.Locale

val ServiceHistoryItem.displayRequestDate: String
    get() {

        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        return format.format(this.unixRegTime)

    }
