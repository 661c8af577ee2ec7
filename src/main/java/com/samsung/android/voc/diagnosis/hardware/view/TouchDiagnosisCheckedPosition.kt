/*
 * Holds one x/y coordinate pair as a Parcelable value, written to and read from a Parcel as two
 * floats so it can be passed through Bundles and Intents.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TouchDiagnosisCheckedPosition(
    val x: Float,
    val y: Float
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TouchDiagnosisCheckedPosition> {
            // Reads x and then y, the same order writeToParcel writes them; changing either order
            // alone would swap the coordinates.
            override fun createFromParcel(parcel: Parcel): TouchDiagnosisCheckedPosition =
                TouchDiagnosisCheckedPosition(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<TouchDiagnosisCheckedPosition?> = arrayOfNulls(size)
        }
    }
}
