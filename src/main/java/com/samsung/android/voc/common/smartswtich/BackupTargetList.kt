/*
 * Lists the preferences that are saved in a backup and written back on restore, giving for each
 * its key, its preference file name, its value type and whether restore goes through a temporary
 * restore preference.
 */
package com.samsung.android.voc.common.smartswtich

// Note, this file contains SharedPreferenceKeys for backup/restore
enum class BackupTargetList(
    val key: String,
    val sharedPreferenceFileName: String,
    val dataType: BackupType,
    val useTempRestorePreference: Boolean
) {
    SETTINGS_CRITICAL_ERROR_REPORTS(
        "systemError_report",
        "",
        BackupType.Boolean,
        false
    ),
    SETTINGS_SHOWING_GALAXY_GALLERY(
        "VIEW_GALLERY_POST",
        "",
        BackupType.Boolean,
        false
    ),
    /**
     * Stored as an Int, unlike the Boolean entries around it.
     */
    BANNER_VIDEO_AUTO_PLAY(
        "setting_key_video_auto_play",
        "app_pref",
        BackupType.Int,
        false
    ),
    /**
     * This entry and the two after it set useTempRestorePreference to true.
     */
    DIAGNOSTICS_REMINDER("DIAGNOSTICS", "", BackupType.Boolean, true),
    COUPON_REMINDER("COUPON", "", BackupType.Boolean, true),
    FEATURED_CONTENTS_REMINDER(
        "featured_contents_on_off",
        "featured_contents",
        BackupType.Boolean,
        true
    )
}
