/*
 * Holds one notice, read from raw maps or Gson, passed between screens as a Parcelable, and turned
 * into navigation by doActionLink. create builds items from raw maps and drops entries without a
 * usable Int id. doActionLink chooses the target from contentType, and viewType only matters for
 * external links. writeToParcel and CREATOR must use the same field order, and equals and hashCode
 * both cover all seven fields.
 */
package com.samsung.android.voc.inbox.notice

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.core.os.bundleOf

import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.web.WebFragParam

import unnamed.MapUtils
import unnamed.TimestampedItem

/**
 * JvmOverloads also gives Java callers a constructor without lastModifiedTime, which then defaults
 * to 0.
 */
@Keep
data class NoticeItem @JvmOverloads constructor(
    @SerializedName(KEY_ID) override val id: Long,
    @SerializedName(KEY_TITLE) val title: String,
    @SerializedName(KEY_SUMMARY) val summary: String?,
    @SerializedName(KEY_URL) val url: String?,
    @SerializedName(KEY_CONTENT_TYPE) val contentType: ContentType,
    @SerializedName(KEY_VIEW_TYPE) val viewType: ViewType,
    @SerializedName(KEY_LAST_MODIFIED_TIME) override var lastModifiedTime: Long = 0
):
    TimestampedItem, Parcelable {

    /**
     * Picks the doActionLink branch: INTERNAL opens a detail screen, EXTERNAL opens url, and NONE
     * does nothing; parsing uses valueOf, so an unknown name throws IllegalArgumentException.
     */
    enum class ContentType {
        NONE, INTERNAL, EXTERNAL
    }

    /**
     * Only BROWSER changes behaviour, adding the external web flag to EXTERNAL links; INAPP and
     * NONE are handled alike.
     */
    enum class ViewType {
        NONE, INAPP, BROWSER
    }

    override fun toString(): String {
        return "Notice id:$id, title:$title, last modified:$lastModifiedTime"
    }

    /**
     * Includes the mutable lastModifiedTime, so changing it changes both equality and hashCode; do
     * not change it while the item sits in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NoticeItem) {
            return false
        }
        val otherNotice = other
        if (id != otherNotice.id) {
            return false
        }
        if (title != otherNotice.title) {
            return false
        }
        if (summary != otherNotice.summary) {
            return false
        }
        if (url != otherNotice.url) {
            return false
        }
        if (contentType != otherNotice.contentType) {
            return false
        }
        if (viewType != otherNotice.viewType) {
            return false
        }
        return lastModifiedTime == otherNotice.lastModifiedTime
    }

    /**
     * Uses the same fields as equals, combined with multiplier 31; a null summary or url
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + lastModifiedTime.hashCode()
        return result
    }

    /**
     * Always puts id, referer and the contact-us flag; the beta key is added only when isBeta is
     * true.
     */
    private fun bundle(fromContactUs: Boolean, isBeta: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putLong(KEY_ID, id)
        // referer code differs between beta and regular notices
        bundle.putString(KEY_REFERER, if (isBeta) "SBT16" else "SBS21")
        if (isBeta) {
            bundle.putBoolean(KEY_IS_BETA, true)
        }
        bundle.putBoolean("isFromContactUs", fromContactUs)
        return bundle
    }

    /**
     * Does nothing for a null context. Beta INTERNAL notices go to the beta detail screen with the
     * project hash id, other INTERNAL notices go to the inbox detail screen, and EXTERNAL notices
     * open url.
     */
    fun doActionLink(context: Context?, fromContactUs: Boolean = false, isBeta: Boolean = false, betaProjectHashId:String? = null) {
        context?.run {
            when(contentType) {
                ContentType.INTERNAL -> {
                    if (isBeta) {
                        val bundle = bundleOf(
                            KEY_ID to id,
                            KEY_REFERER to "SBT16",
                            KEY_IS_BETA to true,
                            "betaProjectHashId" to betaProjectHashId,
                            "isFromContactUs" to fromContactUs
                        )
                        ActionUri.BETA_NOTICE_DETAIL.perform(this, bundle)
                        // A non-local return out of doActionLink, so the inbox detail link below
                        // is skipped.
                        return
                    }
                    ActionUri.INBOX_NOTICE_DETAIL.perform(this, bundle(fromContactUs, isBeta))
                }
                ContentType.EXTERNAL -> {
                    // A null or empty url makes the call a silent no-op.
                    url?.run {
                        if (isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putBoolean("isFromContactUs", fromContactUs)

                            if (viewType == ViewType.BROWSER) {
                                bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true)
                            }
                            // Here context is the outer non-null parameter and this is the url
                            // string.
                            ActionUri.GENERAL.perform(context, this, bundle)
                        }
                    }
                }
                else -> { }
            }
        }
    }


    companion object {
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_SUMMARY = "summary"
        const val KEY_URL = "url"
        const val KEY_CONTENT_TYPE = "contentType"
        const val KEY_CONTENT = "content"

        const val KEY_VIEW_TYPE = "viewType"

        const val KEY_REFERER = "referer"
        const val KEY_IS_BETA = "beta"

        const val KEY_LAST_MODIFIED_TIME = "lastModified"

        /**
         * Same key that NoticeDetailActivity reads to decide whether back simply finishes.
         */
        const val KEY_IS_NAVIGATE_UP_FINISH = "isNaviUpFinish"
        /**
         * These strings equal the enum names and serve as defaults for valueOf in create.
         */
        const val CONTENT_TYPE_NONE = "NONE"
        const val CONTENT_TYPE_INTERNAL = "INTERNAL"
        const val CONTENT_TYPE_EXTERNAL = "EXTERNAL"
        const val VIEW_TYPE_NONE = "NONE"
        const val VIEW_TYPE_INAPP = "INAPP"
        const val VIEW_TYPE_BROWSER = "BROWSER"

        /**
         * A null or empty list gives an empty list. Null entries, entries without id, and ids that
         * are not Int, including null, become -1 and are skipped, as is a literal -1.
         */
        @JvmStatic
        fun create(list: List<Map<String, Any?>?>?): List<NoticeItem> {
            if (list.isNullOrEmpty()) {
                return emptyList()
            }

            val items = ArrayList<NoticeItem>(list.size)
            list.forEach { item ->
                val intId = if (item != null && item.containsKey(KEY_ID)) {
                    try {
                        item[KEY_ID] as Int
                    } catch (e: ClassCastException) {
                        MapUtils.logException(e, "getInt key:$KEY_ID")
                        -1
                    } catch (e: NullPointerException) {
                        MapUtils.logException(e, "getInt key:$KEY_ID")
                        -1
                    }
                } else {
                    -1
                }
                // For example, an id of 42 becomes 42L and is kept, while a missing id gives -1L
                // and the entry is dropped.
                val id = intId.toLong()
                if (id != -1L) {
                    items.add(
                        NoticeItem(
                            id,
                            MapUtils.getString(KEY_TITLE, "", item),
                            MapUtils.getStringOrNull(KEY_SUMMARY, item),
                            MapUtils.getStringOrNull(KEY_URL, item),
                            ContentType.valueOf(MapUtils.getString(KEY_CONTENT_TYPE, CONTENT_TYPE_NONE, item)),
                            ViewType.valueOf(MapUtils.getString(KEY_VIEW_TYPE, VIEW_TYPE_NONE, item)),
                            MapUtils.getLastModified(item)
                        )
                    )
                }
            }
            return items

        }

        /**
         * Reads a long, three strings, two enum names and a long, in writeToParcel's order; title
         * and both names must be non-null or the !! throws.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeItem> = object : Parcelable.Creator<NoticeItem> {
            override fun createFromParcel(parcel: Parcel): NoticeItem {
                return NoticeItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    ContentType.valueOf(parcel.readString()!!),
                    ViewType.valueOf(parcel.readString()!!),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<NoticeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name, so renaming a constant breaks reading parcels written with the
     * old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(title)
            writeString(summary)
            writeString(url)
            writeString(contentType.name)
            writeString(viewType.name)
            writeLong(lastModifiedTime)
        }
    }
}
