/*
 * Gson-mapped country record whose JSON cityList field fills cities; every field may be null.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Country(
    val countryCode: String?,
    val countryName: String?,
    @SerializedName("cityList") val cities: List<String>?
)
