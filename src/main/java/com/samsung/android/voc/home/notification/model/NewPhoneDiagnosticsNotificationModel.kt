/*
 * Offers a diagnostics-tab notification that opens the diagnosis gate with referer SEP1. It is
 * aimed at a device whose configuration product id matches a product id stored from a push.
 * isEligible runs a chain of checks on stored values and on configuration data read through a
 * holder created lazily. Nothing in this class writes the stored values it reads.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.SensorDiagnosis
import unnamed.ConfigHolderProvider
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostPresenter
import unnamed.longPreference
import unnamed.stringPreference

internal class NewPhoneDiagnosticsNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {
    private val notificationId = NotificationIds.NewPhoneDiagnosticsNotification
    override val title: String = context.getString(R.string.self_diagnosis_tab)
    override val description: String = context.getString(R.string.discover_notifications_new_phone_diagnostics)

    /**
     * The holder is created on first access, so configuration is read only when isEligible reaches
     * the product id comparison.
     */
    private val configHolder by lazy(ConfigHolderProvider(3))

    private var pushProductId by store.stringPreference("key_new_phone_diagnostics_push_product_id")
    private var diagnosticsDate by store.longPreference("key_new_phone_diagnostics_execute_date")
    private var newUserManualUri by store.stringPreference("key_new_phone_diagnostics_manual_uri")

    override fun isEligible(): Boolean {
        // Returns false when diagnostics is off, when no product id was stored, when the ids
        // differ, or when lastCheckedTime or the stored diagnostics date is non-zero. The
        // configuration id is passed through toString, so missing configuration data is compared
        // as the text null.
        if (!homeFeatures.diagnosticsEnabled
            || pushProductId.isNullOrEmpty()
            || pushProductId != configHolder.configurationData?.productDataDetail?.productId.toString()
            || lastCheckedTime != 0L
            || diagnosticsDate != 0L) {
            return false
        }
        val eulaDate = configHolder.configurationData?.productDataDetail?.eulaDate ?: 0L
        // A missing or non-positive EULA date fails, and so does any date for which isWithin(2,
        // eulaDate) is false.
        if (eulaDate <= 0 || !PostPresenter.isWithin(2, eulaDate)) return false
        // Any stored manual link blocks the notification; only an empty or unset link lets the
        // check go on to the sensor test.
        if (!newUserManualUri.isNullOrEmpty()) return false
        // The final answer is whether the sensor type given by requiredSensorType is supported.
        return SensorDiagnosis.SensorType.isSupported(SensorDiagnosis.SensorType.requiredSensorType)
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        ActionUri.DIAGNOSIS_GATE_ACTIVITY.perform(context, bundle.also {
            it.putString("referer", "SEP1")
        })
    }
}
