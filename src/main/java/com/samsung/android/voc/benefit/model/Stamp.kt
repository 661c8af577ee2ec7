/*
 * Gson-mapped stamp card holding status, button text and link, a Layout grid, its StampItem list
 * and an optional Reminder.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The stampType and buttonLink defaults are Kotlin constructor defaults, used when the constructor
 * is called without those arguments.
 */
@Keep
data class Stamp(
    @SerializedName("stampHashId") val stampHashId: String,
    @SerializedName("stampType") val stampType: String? = "STAMP",
    @SerializedName("stampStatus") val stampStatus: String,
    @SerializedName("buttonText") val buttonText: String,
    @SerializedName("buttonLink") val buttonLink: String = "",
    @SerializedName("layout") val layout: Layout,
    @SerializedName("stampItemList") val stampItemList: List<StampItem>,
    @SerializedName("stampReminder") val stampReminder: Reminder?
)
