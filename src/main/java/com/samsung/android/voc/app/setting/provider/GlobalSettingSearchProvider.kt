/*
 * Builds the rows that system settings search indexes for this app's settings screens. a() fills a
 * list of SettingData entries from the provider's context, some guarded by feature, device or
 * sign-in checks, then copies only the visible ones into a MatrixCursor shaped by
 * SecSearchIndexablesContract.a. b() joins the config ID and the current locale into one string,
 * so the value changes when either of them changes.
 */
package com.samsung.android.voc.app.setting.provider

import android.database.MatrixCursor
import unnamed.PlatformHelper
import com.samsung.android.settings.search.provider.SecSearchIndexablesContract
import com.samsung.android.settings.search.provider.SecSearchIndexablesProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.AppFeatures
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.samsung.android.voc.report.log.SystemErrorLog
import java.util.Locale

/**
 * ContentProvider that provides Settings Search data to the Android searchable settings page.
 * Content Provider for providing the content of Setting fragment to Search in Setting
 */
class GlobalSettingSearchProvider : SecSearchIndexablesProvider() {

    override fun onCreate(): Boolean {
        return false
    }

    override fun a(): MatrixCursor {
        // Each row added below must match these columns in count and order; every row holds
        // sixteen values.
        val cursor = MatrixCursor(SecSearchIndexablesContract.a)
        val settings = mutableListOf<SettingData>()

        // With a null context no entries are added, and the cursor is returned with its columns
        // but no rows.
        context?.let {
            // The first entry has a fixed literal key instead of a resource string. Its title is
            // formatted with the default product name, and it is the only entry given the launcher
            // icon.
            settings.add(
                SettingData(
                    context = it,
                    key = "top_level_members_settings_main_screen",
                    title = it.getString(
                        R.string.pp_s_service_settings_settings_search_title_dyn,
                        it.getString(R.string.pp_default_product_name)
                    ),
                    iconResId = R.mipmap.ic_launcher
                )
            )
            // Entries that pass no isVisible argument take whatever default SettingData declares.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_clear_cache_settings_search_title),
                    title = it.getString(R.string.pp_s_service_settings_settings_search_summary)
                )
            )
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_fingerprint_service_settings_search_title),
                    title = it.getString(R.string.pp_s_service_settings_settings_search_summary_fingerprint)
                )
            )
            // Shown only when SystemErrorLog is supported and permissions are asked at run time.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_manage_data_settings_search_title),
                    title = it.getString(R.string.pp_use_your_smartphones_fingerprint_summary),
                    isVisible = SystemErrorLog.isFeatureSupport() && PlatformHelper.asksPermissionsAtRunTime()
                )
            )
            // Indexed only on tablet devices, and only when AppFeatures.isFeatureEnabled() also
            // returns true.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_display_data_settings_search_title),
                    title = it.getString(R.string.pp_report_faster_by_sharing_more_info_summary),
                    isVisible = DeviceInfo.isTabletDevice() && AppFeatures.isFeatureEnabled()
                )
            )
            // Visible in two cases: the platform is supported, the Samsung account is signed in
            // and permissions are asked at run time; or the platform is unsupported and LoginUtils reports a login.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_settings_help_top_screen_title),
                    title = it.getString(R.string.pp_share_usage_summary),
                    isVisible = ((PlatformUtils.isSupported() && SamsungAccount.isSignedIn() && PlatformHelper.asksPermissionsAtRunTime()) || (!PlatformUtils.isSupported() && LoginUtils.isLogin()))
                )
            )
            // The key and the title both come from string resources and have no visibility
            // condition.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_support_me_better_settings_search_title),
                    title = it.getString(R.string.pp_collect_usage_data_summary)
                )
            )
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_s_service_settings_settings_title),
                    title = it.getString(R.string.pp_app_name)
                )
            )
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_about_screen_title),
                    title = it.getString(R.string.pp_application_information)
                )
            )

            // Shown only when the platform is supported and permissions are asked at run time.
            settings.add(
                SettingData(
                    context = it,
                    key = it.getString(R.string.pp_updates_screen_title),
                    title = it.getString(R.string.pp_install_most_recent_app_version_summary),
                    isVisible = (PlatformUtils.isSupported() && PlatformHelper.asksPermissionsAtRunTime())
                )
            )
        }

        // Rows are added in list order, and entries whose isVisible is false are left out of the
        // cursor entirely.
        for (item in settings) {
            if (item.isVisible) {
                // Column positions are fixed. For example, the title goes in the second column,
                // screenTitle in the seventh and the key in the thirteenth, and nulls fill the
                // unused slots.
                cursor.addRow(
                    arrayOf(
                        null,
                        item.title,
                        null, null, null, null, item.screenTitle, item.className,
                        item.iconResId, item.intentAction, item.targetPackage, item.targetClass,
                        item.key, null, null, null
                    )
                )
            }
        }

        return cursor
    }

    /**
     * For example, config ID "X" with locale en_US gives "Xen_US". Without a context the result is
     * an empty string.
     */
    override fun b(): String {
        return context?.let {
            "${ConfigUtils.getConfigId(it)}${Locale.getDefault()}"
        } ?: ""
    }
}
