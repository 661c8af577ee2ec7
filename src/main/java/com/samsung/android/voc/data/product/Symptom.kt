/*
 * Holds a symptom with an optional code and a required name, and can be transported both by Java
 * serialization and by Parcel. equals and hashCode both use the two fields, so two symptoms with
 * the same code and name are equal. writeToParcel writes the code first and the name second, and
 * CREATOR must read them back in that order.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import unnamed.SymptomCreator

@Keep
data class Symptom(
    val symptomCode: String? = null,
    val symptomName: String,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Symptom) return false
        if (symptomCode != other.symptomCode) return false
        if (symptomName != other.symptomName) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = symptomCode?.hashCode() ?: 0
        result = 31 * result + symptomName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Symptom(symptomCode=$symptomCode, symptomName=$symptomName)"
    }

    /**
     * writeString accepts null, so a missing symptomCode needs no presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symptomCode)
        dest.writeString(symptomName)
    }

    companion object {
        /**
         * As a const in the companion, this compiles to a static field of Symptom, which is where
         * Java serialization looks for the version id.
         */
        const val serialVersionUID: Long = 1927682461325692862L

        @JvmField
        val CREATOR: Parcelable.Creator<Symptom> = SymptomCreator(0)
    }
}
