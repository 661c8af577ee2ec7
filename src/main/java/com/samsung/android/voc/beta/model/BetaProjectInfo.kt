/*
 * Describes a beta project as listed for the user, including the tester's own status. It travels
 * through a Parcel whose write order in writeToParcel must match the read order in the Parcel
 * constructor. The optional id and the two optional Long timestamps are each framed by an int
 * presence flag, either 1 followed by the value or a lone 0. isActiveTester combines tester status
 * and project status into one check.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.voc.beta.constant.BetaTesterStatus
import com.samsung.android.voc.common.constant.BetaProjectStatus
import com.samsung.android.voc.common.constant.BetaProjectType

@Keep
data class BetaProjectInfo(
    val betaProjectHashId: String,
    val betaProjectId: Int? = null,
    val title: String,
    val type: BetaProjectType,
    val projectStatus: BetaProjectStatus,
    val testerStatus: BetaTesterStatus,
    val description: String,
    val appIconUrl: String?,
    val feedbackAnswerLastDatetime: Long? = null,
    val noticeLastDateTime: Long? = null
) : Parcelable {
    /**
     * Arguments are read left to right, in writeToParcel's order. The flag for betaProjectId is
     * tested with == 0 while the timestamps use > 0, and both tests accept the 1 that is written
     * for a present value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A presence flag precedes each nullable value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        BetaProjectType.valueOf(parcel.readString()!!),
        BetaProjectStatus.valueOf(parcel.readString()!!),
        BetaTesterStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it > 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it > 0 }?.let { parcel.readLong() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(betaProjectHashId)
        // For betaProjectId 7 this writes 1 then 7. For null it writes only 0, which the reader
        // turns back into null without reading a second int.
        betaProjectId?.apply {
            parcel.writeInt(1)
            parcel.writeInt(betaProjectId)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeString(projectStatus.name)
        parcel.writeString(testerStatus.name)
        parcel.writeString(description)
        parcel.writeString(appIconUrl)
        feedbackAnswerLastDatetime?.apply {
            parcel.writeInt(1)
            parcel.writeLong(feedbackAnswerLastDatetime)
        } ?: parcel.writeInt(0)
        noticeLastDateTime?.apply {
            parcel.writeInt(1)
            parcel.writeLong(noticeLastDateTime)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for a JOINED tester on a project that is not COMPLETED, so a JOINED tester on a
     * COMPLETED project gives false.
     */
    fun isActiveTester(): Boolean =
        testerStatus == BetaTesterStatus.JOINED && projectStatus != BetaProjectStatus.COMPLETED

    override fun toString(): String {
        return "BetaProjectInfo: {title:$title, betaProjectHashId:$betaProjectHashId, type:$type, projectStatus:$projectStatus, testerStatus:$testerStatus}"
    }

    companion object CREATOR : Parcelable.Creator<BetaProjectInfo> {
        override fun createFromParcel(parcel: Parcel): BetaProjectInfo {
            return BetaProjectInfo(parcel)
        }

        override fun newArray(size: Int): Array<BetaProjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
