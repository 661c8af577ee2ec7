/*
 * Lists the device settings that the settings-status report can show. Each constant bundles string
 * resource IDs for a title and a description, optional tablet and desktop descriptions, a Boolean
 * flag, and a short logging tag. There are 30 constants, and each has a different loggingExtra
 * value. @Keep stops R8/ProGuard shrinking from removing or renaming the enum and its members.
 */
package com.samsung.android.voc.diagnosis.settings

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.samsung.android.voc.R

/**
 * The tablet and desktop descriptions default to descriptionResId, because a Kotlin default can
 * refer to an earlier parameter. additional defaults to false. loggingExtra has no default, so
 * every constant must supply it.
 */
@Keep
enum class SettingsStatus(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @StringRes val descriptionResIdForTablet: Int = descriptionResId,
    @StringRes val descriptionResIdForDesktop: Int = descriptionResId,
    val additional: Boolean = false,
    val loggingExtra: String,
) {

    /**
     * First constant, ordinal 0. Like BatteryProtection, it passes only a title, a description and
     * a tag, so descriptionResId, descriptionResIdForTablet and descriptionResIdForDesktop all
     * return the same ID.
     */
    Dnd(
        titleResId = R.string.diagnosis_settings_status_title_dnd,
        descriptionResId = R.string.diagnosis_settings_status_description_dnd,
        loggingExtra = "SS_DND"
    ),

    BatteryProtection(
        titleResId = R.string.diagnosis_settings_status_title_battery_protection,
        descriptionResId = R.string.diagnosis_settings_status_description_battery_protection,
        loggingExtra = "SS_BP"
    ),

    /**
     * Overrides only the tablet description. descriptionResIdForDesktop still falls back to
     * descriptionResId, not to the tablet string.
     */
    PowerSaving(
        titleResId = R.string.diagnosis_settings_status_title_power_saving,
        descriptionResId = R.string.diagnosis_settings_status_description_power_saving,
        descriptionResIdForTablet = R.string.diagnosis_settings_status_description_power_saving_tablet,
        loggingExtra = "SS_PS"
    ),

    /**
     * Talkback through TouchAndHoldDelay are 11 consecutive constants, and they are the only ones
     * that set additional to true.
     */
    Talkback(
        titleResId = R.string.diagnosis_settings_status_title_talkback,
        descriptionResId = R.string.diagnosis_settings_status_description_talkback,
        additional = true,
        loggingExtra = "SS_TB"
    ),

    ColorInversion(
        titleResId = R.string.diagnosis_settings_status_title_color_inversion,
        descriptionResId = R.string.diagnosis_settings_status_description_color_inversion,
        additional = true,
        loggingExtra = "SS_CI"
    ),

    HighContrastFont(
        titleResId = R.string.diagnosis_settings_status_title_high_contrast_font,
        descriptionResId = R.string.diagnosis_settings_status_description_high_contrast_font,
        additional = true,
        loggingExtra = "SS_HCF"
    ),

    ExtraDim(
        titleResId = R.string.diagnosis_settings_status_title_extra_dim,
        descriptionResId = R.string.diagnosis_settings_status_description_extra_dim,
        additional = true,
        loggingExtra = "SS_ED"
    ),

    /**
     * The constant is spelled ReluminoOutLine while its resource keys use relumino_outline. name
     * and valueOf go by the constant's exact spelling.
     */
    ReluminoOutLine(
        titleResId = R.string.diagnosis_settings_status_title_relumino_outline,
        descriptionResId = R.string.diagnosis_settings_status_description_relumino_outline,
        additional = true,
        loggingExtra = "SS_RO"
    ),

    ColorCorrection(
        titleResId = R.string.diagnosis_settings_status_title_color_correction,
        descriptionResId = R.string.diagnosis_settings_status_description_color_correction,
        additional = true,
        loggingExtra = "SS_CC"
    ),

    MuteAllSound(
        titleResId = R.string.diagnosis_settings_status_title_mute_all_sound,
        descriptionResId = R.string.diagnosis_settings_status_description_mute_all_sound,
        additional = true,
        loggingExtra = "SS_MAS"
    ),

    SoundBalance(
        titleResId = R.string.diagnosis_settings_status_title_sound_balance,
        descriptionResId = R.string.diagnosis_settings_status_description_sound_balance,
        additional = true,
        loggingExtra = "SS_SB"
    ),

    TimeToTakeAction(
        titleResId = R.string.diagnosis_settings_status_title_time_to_take_action,
        descriptionResId = R.string.diagnosis_settings_status_description_time_to_take_action,
        additional = true,
        loggingExtra = "SS_TTA"
    ),

    /**
     * The title keys for TapDuration and TouchAndHoldDelay contain capital letters, while their
     * description keys are lower case. Resource names are case-sensitive, so each R reference must
     * keep its exact form.
     */
    TapDuration(
        titleResId = R.string.diagnosis_settings_status_title_Tap_duration,
        descriptionResId = R.string.diagnosis_settings_status_description_tap_duration,
        additional = true,
        loggingExtra = "SS_TD"
    ),

    TouchAndHoldDelay(
        titleResId = R.string.diagnosis_settings_status_title_Touch_and_hold_delay,
        descriptionResId = R.string.diagnosis_settings_status_description_touch_and_hold_delay,
        additional = true,
        loggingExtra = "SS_THD"
    ),

    /**
     * From here to the last constant, additional is back to its default of false, so the flagged
     * constants form one unbroken run.
     */
    SeparateAppSound(
        titleResId = R.string.diagnosis_settings_status_title_separate_app_sound,
        descriptionResId = R.string.diagnosis_settings_status_description_separate_app_sound,
        loggingExtra = "SS_SAS"
    ),

    MobileData(
        titleResId = R.string.diagnosis_settings_status_title_mobile_data,
        descriptionResId = R.string.diagnosis_settings_status_description_mobile_data,
        loggingExtra = "SS_MD"
    ),

    EasyMode(
        titleResId = R.string.diagnosis_settings_status_title_easy_mode,
        descriptionResId = R.string.diagnosis_settings_status_description_easy_mode,
        loggingExtra = "SS_EM"
    ),

    EyeComfortShield(
        titleResId = R.string.diagnosis_settings_status_title_eye_comfort_shield,
        descriptionResId = R.string.diagnosis_settings_status_description_eye_comfort_shield,
        loggingExtra = "SS_ECS"
    ),

    AdaptiveColorTone(
        titleResId = R.string.diagnosis_settings_status_title_adaptive_color_tone,
        descriptionResId = R.string.diagnosis_settings_status_description_adaptive_color_tone,
        loggingExtra = "SS_ACT"
    ),

    /**
     * The three animation-scale settings are separate constants, each with its own title,
     * description and tag.
     */
    TransitionAnimationScale(
        titleResId = R.string.diagnosis_settings_status_title_transition_animation_scale,
        descriptionResId = R.string.diagnosis_settings_status_description_transition_animation_scale,
        loggingExtra = "SS_TAS"
    ),

    AnimatorDurationScale(
        titleResId = R.string.diagnosis_settings_status_title_animator_duration_scale,
        descriptionResId = R.string.diagnosis_settings_status_description_animator_duration_scale,
        loggingExtra = "SS_ADS"
    ),

    WindowAnimationScale(
        titleResId = R.string.diagnosis_settings_status_title_window_animation_scale,
        descriptionResId = R.string.diagnosis_settings_status_description_window_animation_scale,
        loggingExtra = "SS_WAS"
    ),

    AirplaneMode(
        titleResId = R.string.diagnosis_settings_status_title_airplane_mode,
        descriptionResId = R.string.diagnosis_settings_status_description_airplane_mode,
        loggingExtra = "SS_AM"
    ),

    /**
     * One of only two constants, with WifiScanning, that override both the tablet and desktop
     * descriptions, so each of the three device forms has its own string.
     */
    SleepMode(
        titleResId = R.string.diagnosis_settings_status_title_sleep_mode,
        descriptionResId = R.string.diagnosis_settings_status_description_sleep_mode,
        descriptionResIdForTablet = R.string.diagnosis_settings_status_description_sleep_mode_tablet,
        descriptionResIdForDesktop = R.string.diagnosis_settings_status_description_sleep_mode_desktop,
        loggingExtra = "SS_SM"
    ),

    /**
     * These overrides use the _for_tablet and _for_desktop resource suffixes, while SleepMode uses
     * plain _tablet and _desktop. Each reference must match its own resource name.
     */
    WifiScanning(
        titleResId = R.string.diagnosis_settings_status_title_wifi_scanning,
        descriptionResId = R.string.diagnosis_settings_status_description_wifi_scanning,
        descriptionResIdForTablet = R.string.diagnosis_settings_status_description_wifi_scanning_for_tablet,
        descriptionResIdForDesktop = R.string.diagnosis_settings_status_description_wifi_scanning_for_desktop,
        loggingExtra = "SS_WS"
    ),

    MobileHotspotBand(
        titleResId = R.string.diagnosis_settings_status_title_mobile_hotspot_band,
        descriptionResId = R.string.diagnosis_settings_status_description_mobile_hotspot_band,
        loggingExtra = "SS_MHB"
    ),

    MobileHotspotHiddenNetwork(
        titleResId = R.string.diagnosis_settings_status_title_mobile_hotspot_hidden_network,
        descriptionResId = R.string.diagnosis_settings_status_description_mobile_hotspot_hidden_network,
        loggingExtra = "SS_MHHN"
    ),

    AccessibilityButton(
        titleResId = R.string.diagnosis_settings_status_title_accessibility_button,
        descriptionResId = R.string.diagnosis_settings_status_description_accessibility_button,
        loggingExtra = "SS_AB"
    ),

    PrivacyDisplay(
        titleResId = R.string.diagnosis_settings_status_title_privacy_display,
        descriptionResId = R.string.diagnosis_settings_status_description_privacy_display,
        loggingExtra = "SS_PD"
    ),

    /**
     * Last constant, ordinal 29. The trailing comma with no semicolon is valid because the enum
     * declares no members after its entries. Adding constants at the end keeps existing ordinals
     * and the values() order. Inserting one above shifts every later constant.
     */
    EnhancedPrivacyProtection(
        titleResId = R.string.diagnosis_settings_status_title_privacy_enhance_display,
        descriptionResId = R.string.diagnosis_settings_status_description_enhanced_privacy_protection,
        loggingExtra = "SS_EPP"
    ),
}
