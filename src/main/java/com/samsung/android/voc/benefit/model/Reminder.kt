/*
 * Gson-mapped flag that Stamp holds as its optional stamp reminder.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reminder(
    @SerializedName("activate") val activate: Boolean
)
