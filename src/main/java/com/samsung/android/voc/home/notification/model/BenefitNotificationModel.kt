package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.booleanPreference
import unnamed.stringPreference

/**
 * Shows when the benefit hash changes, until that hash is dismissed. A set first-order flag hides
 * it whatever the hashes are.
 */
class BenefitNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.BenefitNotification

    private var storedHash: String? by stringPreference(notificationStore, "key_benefit_stored_hash")

    private var lastImpressedHash: String? by stringPreference(notificationStore, "key_last_impressed_benfit_hash")

    private val newHash: String? by stringPreference(notificationStore, "key_benefit_hash")

    private val firstOrder: Boolean by booleanPreference(notificationStore, "key_benefit_first_order")

    override val title: String = context.getString(R.string.explore_layout_title_benefits)
    override val description = context.getString(R.string.discover_notification_benefit)

    override fun shouldShow(): Boolean {
        // show only if benefit is enabled and the current hash differs from the stored one
        return (homeFeatures.benefitEnabled
                && newHash != null && storedHash != newHash && !firstOrder)
    }

    override fun onClick(context: Context, bundle: Bundle) {
        ActionUri.BENEFITS.perform(context, bundle)
    }

    /**
     * Storing the current hash keeps the card hidden until a different hash arrives.
     */
    override fun onDismiss() {
        storedHash = newHash
    }

    override fun onImpressed() {
        lastImpressedHash = newHash
    }

    /**
     * Only a hash that was neither impressed nor dismissed restarts the shown time, so refreshing
     * with the same hash leaves its timing alone.
     */
    override fun refresh() {
        // Reset the shown time if
        // 1) the current hash is not the last impressed hash
        // 2) the current hash is not the stored hash
        if (newHash != null
            && newHash != lastImpressedHash
            && newHash != storedHash
        ) {
            resetTime(0L)
        }
    }
}
