/*
 * Offers the gallery collection board notification when the stored collection id differs from the
 * id last recorded as seen and the last check is more than two weeks old. Showing the notification
 * or acting on it records the current id, so the same collection is not offered again until the
 * stored id changes.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.CommunityCategories
import com.samsung.android.voc.home.HomeFeatures
import unnamed.stringPreference
import java.util.Calendar

internal class GalleryCollectionNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {

    private val notificationId = NotificationIds.GalleryCollectionNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_galaxy_collections)


    /**
     * Public and only read here, unlike the last-seen id it is compared with.
     */
    val galleryCollectionId by store.stringPreference("key_gallery_collection_id")
    private var lastCheckedGalleryCollectionId by store.stringPreference("key_last_checked_gallery_collection_id")

    override fun isEligible(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        if (galleryCollectionId.isNullOrBlank()) return false
        if (galleryCollectionId == lastCheckedGalleryCollectionId) return false
        // last check must be more than two weeks ago
        return lastCheckedTime < Calendar.getInstance().run {
            add(Calendar.WEEK_OF_YEAR, -2)
            time
        }.time
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // When no category is found, the method returns before recording the id, so nothing is
        // opened and the collection stays eligible.
        val category = CommunityCategories.findCategory("GalleryCollection") ?: return
        lastCheckedGalleryCollectionId = galleryCollectionId
        ActionUri.COMMUNITY_BOARD.perform(context, bundle.also {
            it.putString("action_link_caller", "DISCOVER")
            it.putString("categoryId", category.id)
        })
    }

    override fun onNotificationShown() {
        lastCheckedGalleryCollectionId = galleryCollectionId
    }
}
