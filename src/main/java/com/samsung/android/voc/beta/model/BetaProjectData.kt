/*
 * Bundles a beta project's info and details into one Parcelable value. Both parts are written into
 * a single parcel one after the other and are rebuilt through their own creators in that same
 * order. Equality, hashing and the text form are all built from the two parts.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BetaProjectData(
    val info: BetaProjectInfo,
    val details: BetaProjectDetail
) : Parcelable {

    /**
     * Info must be written before details, because CREATOR reads them back in that order from the
     * same parcel position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        info.writeToParcel(out, flags)
        details.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BetaProjectData) {
            // Compares the info parts first and then the details, and any mismatch ends the check.
            if (info != other.info) return  false
            if (details != other.details) return  false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        // Combines the two part hashes as 31 times info plus details; for example, an info hash of
        // 2 and a details hash of 5 give 67.
        result = 31 * result + details.hashCode()
        return result
    }

    /**
     * Takes only identifying and status fields, with betaProjectId coming from details and the
     * rest from info.
     */
    override fun toString(): String {
        val title = info.title
        val betaProjectHashId = info.betaProjectHashId
        val betaProjectId = details.betaProjectId
        val type = info.type
        val projectStatus = info.projectStatus
        val testerStatus = info.testerStatus
        val sb = StringBuilder("BetaProject: ")
        sb.append("{ ")
        sb.append("title:").append(title).append(", ")
        sb.append("betaProjectHashId:").append(betaProjectHashId).append(", ")
        sb.append("betaProjectId: ").append(betaProjectId).append(", ")
        sb.append("type:").append(type).append(", ")
        sb.append("projectStatus:").append(projectStatus).append(", ")
        sb.append("testerStatus:").append(testerStatus)
        sb.append("}")
        return sb.toString()
    }

    companion object {
        // Reads info and details in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<BetaProjectData> = object : Parcelable.Creator<BetaProjectData> {
            override fun createFromParcel(parcel: Parcel): BetaProjectData {
                return BetaProjectData(
                    BetaProjectInfo.CREATOR.createFromParcel(parcel),
                    BetaProjectDetail.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BetaProjectData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
