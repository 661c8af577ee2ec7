/*
 * Binds each support option to icon, title, description and button string resources and an event
 * ID, exposing them through SupportTypeItem's overridden properties. A value of -1 marks a
 * resource the option doesn't have. Device-dependent descriptions and the JP-specific title are
 * chosen once, when the enum class is first initialized, so they don't follow later changes in
 * what those checks return.
 */
package com.samsung.android.voc.home.gethelp

import com.samsung.android.voc.R
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import unnamed.DeviceUtil
import unnamed.SupportTypeItem

/**
 * buttonRes is a var, and each enum constant is a single shared instance, so assigning it changes
 * the button for every user of that constant.
 */
enum class SupportTypeEnum(
    override val iconRes: Int,
    override val titleRes: Int,
    val descriptionRes: Int,
    override var buttonRes: Int,
    override val mEventId: String
): SupportTypeItem {
    /**
     * Uses -1 for the icon, the same marker used below for missing description and button
     * resources.
     */
    SUPPORT_TYPE_KEY_FEATURE_GUIDE(-1, R.string.key_feature_manual, R.string.key_feature_manual_description, R.string.get_started, "EGH14"),
    SUPPORT_TYPE_CALL_CENTER(R.drawable.ic_call_phone, R.string.warranty_call_us, R.string.customer_call_description, R.string.get_started, "EGH17"),
    /**
     * Identical resources and event ID to SUPPORT_TYPE_CALL_CENTER, so only the constant itself
     * distinguishes the two.
     */
    SUPPORT_TYPE_CALL_CENTER_24(R.drawable.ic_call_phone, R.string.warranty_call_us, R.string.customer_call_description, R.string.get_started, "EGH17"),
    SUPPORT_TYPE_TEXT_CHAT(R.drawable.services_ic_live_chat, R.string.text_chat, R.string.live_chat_guide, R.string.chat_now, "EGH15"),
    /**
     * The chat bot entries reuse the text chat title, description, button and EGH15 event ID,
     * differing only in icon.
     */
    SUPPORT_TYPE_CHAT_BOT(R.drawable.services_ic_chat_bot, R.string.text_chat, R.string.live_chat_guide, R.string.chat_now, "EGH15"),
    SUPPORT_TYPE_AI_CHAT_BOT(R.drawable.services_ic_chat_bot, R.string.text_chat, R.string.live_chat_guide, R.string.chat_now, "EGH15"),
    SUPPORT_TYPE_CHAT_BOT_KO(R.drawable.services_ic_chat_bot, R.string.chat_bot_ko, R.string.live_chat_guide, R.string.chat_now, "EGH28"),
    /**
     * The description is picked by DeviceUtil.isTablet() at class initialization.
     */
    SUPPORT_TYPE_SMART_TUTOR(R.drawable.services_ic_remote_support, R.string.remote_support, if (DeviceUtil.isTablet()) R.string.for_quick_service_tablet_remote else R.string.for_quick_service_remote, R.string.download, "EGH16"),
    /**
     * Carries no description or button resource, both marked -1.
     */
    SUPPORT_TYPE_SERVICE_CENTER(R.drawable.find_a_service_center, R.string.find_service_center, -1, -1, "EGH18"),
    SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE(R.drawable.services_ic_sign_language, R.string.sign_language_services, R.string.sign_language_services_description, R.string.get_started, "EGH219"),
    SUPPORT_TYPE_PICK_UP_SERVICE(R.drawable.services_ic_repair_reservation, R.string.pick_up_service, R.string.support_tab_pick_up_service_card_description, R.string.pick_up_service, "EGH319"),
    SUPPORT_TYPE_MOBILE_CARE(R.drawable.services_ic_mobile_care, R.string.mobile_care, R.string.mobile_care_description, R.string.get_started, "EGH420"),
    /**
     * EGH703 is also used by SUPPORT_TYPE_BOOK_APPOINTMENT_WEB, and EGH419 by
     * SUPPORT_TYPE_SUPPORT_REQUEST_WEB, so an event ID alone doesn't identify the entry.
     */
    SUPPORT_TYPE_REQUEST_REPAIR(R.drawable.request_to_repair, R.string.request_a_repair, -1, -1, "EGH703"),
    SUPPORT_TYPE_REPAIR_HISTORY(R.drawable.repair_history, R.string.repair_history, -1, -1, "EGH419"),
    /**
     * The desktop check runs first, so a device reporting both desktop and tablet gets the desktop
     * description.
     */
    SUPPORT_TYPE_MAINTENANCE_MODE(R.drawable.maintenance_mode, R.string.maintenance_mode_title, if (DeviceUtil.isDesktop()) R.string.maintenance_mode_description_desktop else if (DeviceUtil.isTablet()) R.string.maintenance_mode_description_tablet else R.string.maintenance_mode_description_phone, -1, "EGH13"),
    CONTACT_US_TYPE_FEEDBACK(R.drawable.support_quick_help_send_feedback_button, R.string.send_feedback, R.string.send_your_feedback, R.string.send_feedback, "EGH41"),
    /**
     * Description and button reuse the title string.
     */
    USER_MANUAL(R.drawable.ic_user_manual, R.string.user_manual, R.string.user_manual, R.string.user_manual, "EGH30"),
    SUPPORT_TYPE_SERVICE_CHAT(R.drawable.services_ic_chat_bot, R.string.request_service_chat, R.string.live_chat_guide, R.string.chat_now, "EGH44"),
    /**
     * Only the title depends on SecUtilityWrapper.isJPDevice(); the description always uses the
     * non-JP string.
     */
    SUPPORT_TYPE_BOOK_APPOINTMENT_WEB(R.drawable.services_ic_online_prebooking, if (SecUtilityWrapper.isJPDevice()) R.string.online_prebooking_jp else R.string.online_prebooking, R.string.online_prebooking, R.string.get_started, "EGH703"),
    SUPPORT_TYPE_SUPPORT_REQUEST_WEB(R.drawable.services_ic_repair_reservation, R.string.request_support_title, R.string.request_support_title, R.string.get_started, "EGH419"),
    SUPPORT_TYPE_SERVICE_HISOTRY_WEB(R.drawable.services_ic_service_center, R.string.service_tracker, R.string.service_tracker, R.string.get_started, "EGH421");
}
