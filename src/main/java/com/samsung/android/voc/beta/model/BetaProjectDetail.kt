/*
 * Holds one beta project's detail and carries it through a Parcel: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. Each nullable
 * value that is not a string is framed by an int presence flag, either 1 followed by the value or
 * a lone 0. The appId query parameter of storeShortcutUrl gives a package name, which
 * getApplicationName passes to DeepLinkOpener.getApplicationLabel.
 */
package com.samsung.android.voc.beta.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.voc.common.constant.BetaProjectStatus
import com.samsung.android.voc.common.constant.BetaProjectType
import unnamed.DeepLinkOpener

@Keep
data class BetaProjectDetail(
    val betaProjectHashId: String,
    val betaProjectId: Int,
    val title: String,
    val type: BetaProjectType,
    val projectStatus: BetaProjectStatus,
    val storeShortcutUrl: String?,
    val storeShortcutDescription: String?,
    val twidMatched: Boolean? = false,
    val feedback: BetaFeedback?,
    val khoros: BetaKhoros?
) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value in
     * writeToParcel's order. Moving one argument or one write shifts every value after it. The
     * non-null strings use !! and the enum names go through valueOf, so a Parcel written in
     * another layout throws here instead of yielding a partial object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        BetaProjectType.valueOf(parcel.readString()!!),
        BetaProjectStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        // A presence flag precedes each nullable value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt().takeIf { it > 0 }?.let { BetaFeedback(parcel) },
        parcel.readInt().takeIf { it > 0 }?.let { BetaKhoros(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(betaProjectHashId)
        parcel.writeInt(betaProjectId)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeString(projectStatus.name)
        parcel.writeString(storeShortcutUrl)
        parcel.writeString(storeShortcutDescription)
        // apply returns its non-null receiver, so the elvis branch runs only when twidMatched is
        // null. True is written as 1,1, false as 1,0 and null as a single 0.
        twidMatched?.apply {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
        feedback?.apply {
            parcel.writeInt(1)
            // Inside apply the receiver is feedback, so this call writes the nested object's own
            // fields and does not recurse into BetaProjectDetail.
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        khoros?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getApplicationName(context: Context): String? {
        return DeepLinkOpener.getApplicationLabel(context, getProjectPackageName())
    }

    fun getProjectPackageName(): String? {
        // Returns null when storeShortcutUrl is null or has no appId query parameter. For a URL
        // ending in ?appId=a.b the result is a.b.
        return storeShortcutUrl?.let { Uri.parse(it)?.getQueryParameter("appId") }
    }

    override fun toString(): String {
        // Only the first 30 characters of the description are shown, and title, type, status and
        // khoros are left out.
        return "[BetaProjectDetail] betaProjectHashId:$betaProjectHashId, betaProjectId:$betaProjectId " +
                "storeShortcutUrl: $storeShortcutUrl " +
                "storeShortcutDescription: ${storeShortcutDescription?.take(30)}... " +
                "twidMatched: $twidMatched feedback: $feedback"
    }

    companion object CREATOR : Parcelable.Creator<BetaProjectDetail> {
        override fun createFromParcel(parcel: Parcel): BetaProjectDetail {
            return BetaProjectDetail(parcel)
        }

        override fun newArray(size: Int): Array<BetaProjectDetail?> {
            return arrayOfNulls(size)
        }
    }
}
