/*
 * Catalogs the help and contact options the get-help screens can show. Each constant pairs a
 * drawable, a title, a description and a button-label resource with an event id string. Constants
 * are grouped by comment, and nothing here orders or filters them, so callers decide which ones
 * appear. Two constants pick a resource from a device check: the tablet check for the smart tutor
 * description and the JP check for the booking title. Enum constants are built once, when the
 * class first loads, so that choice is fixed for the process. Event ids are not unique; four chat
 * constants share one, so an id alone cannot tell them apart.
 */
package com.samsung.android.voc.app.home.gethelp

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.samsung.android.voc.R
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

/**
 * values() and ordinal follow declaration order, so reordering the constants below changes both.
 */
enum class SupportTypeEnum {

    /**
     * Title and description use the same string here, as in many constants below, so any layout
     * showing both shows the text twice.
     */
    SUPPORT_TYPE_REPAIR_RESERVATION(R.drawable.services_ic_online_prebooking, R.string.repair_reservation, R.string.repair_reservation, R.string.get_started,"1114"),
    /**
     * Carries exactly the same five values as SUPPORT_TYPE_TEXT_CHAT, so only the constant itself
     * tells the two apart.
     */
    SUPPORT_TYPE_LIVE_CHAT(R.drawable.services_ic_live_chat, R.string.live_chat, R.string.live_chat_guide, R.string.chat_now,"EGH15"),
    SUPPORT_TYPE_OFFICE_WECHAT(R.drawable.services_ic_wechat_service, R.string.samsung_after_service_office_wechat, R.string.samsung_after_service_office_wechat, R.string.get_started,"1112"),
    /**
     * Shares its icon, title, description and event id with SUPPORT_TYPE_BOOK_APPOINTMENT_WEB,
     * except on JP devices, where that constant's title differs.
     */
    SUPPORT_TYPE_ONLINE_BOOKING(R.drawable.services_ic_online_prebooking, R.string.online_prebooking, R.string.online_prebooking, R.string.get_started,"EGH703"),
    SUPPORT_TYPE_SELF_ACCESSORIES(R.drawable.services_ic_accessories, R.string.online_shopping_mall, R.string.online_shopping_mall, R.string.get_started,"1116"),
    SUPPORT_TYPE_SELF_POLICY(R.drawable.services_ic_policy, R.string.service_policy, R.string.service_policy, R.string.get_started,"1118"),
    SUPPORT_TYPE_SELF_SPARE_PRICES(R.drawable.services_ic_spare_part_prices, R.string.spare_part_prices, R.string.spare_part_prices, R.string.get_started,"1119"),
    SUPPORT_TYPE_SELF_LABOR_COST(R.drawable.services_ic_labor_cost, R.string.labor_cost, R.string.labor_cost, R.string.get_started,"1120"),
    /**
     * Its event id also appears on SUPPORT_TYPE_SCIC_OPERATION_GUIDE, and its icon is also used by
     * the pick-up and support request constants.
     */
    SUPPORT_TYPE_SELF_SIMULATOR(R.drawable.services_ic_repair_reservation, R.string.screen_change, R.string.screen_change, R.string.get_started,"1115"),
    SUPPORT_TYPE_KEY_FEATURE_GUIDE(R.drawable.services_ic_key_feature_gui, R.string.key_feature_manual, R.string.key_feature_manual_description, R.string.get_started,"EGH14"),

    // Phone
    SUPPORT_TYPE_CALL_CENTER(R.drawable.services_ic_call, R.string.customer_call_title, R.string.customer_call_description, R.string.get_started,"EGH17"),
    /**
     * Differs from SUPPORT_TYPE_CALL_CENTER only by its icon; title, description, button and event
     * id are the same.
     */
    SUPPORT_TYPE_CALL_CENTER_24(R.drawable.services_ic_call_24_7, R.string.customer_call_title, R.string.customer_call_description, R.string.get_started,"EGH17"),
    SUPPORT_TYPE_TEXT_CHAT(R.drawable.services_ic_live_chat, R.string.live_chat, R.string.live_chat_guide, R.string.chat_now,"EGH15"),
    /**
     * The chat bot variants keep the live chat description, button and event id but use their own
     * titles.
     */
    SUPPORT_TYPE_CHAT_BOT(R.drawable.services_ic_chat_bot, R.string.text_chat, R.string.live_chat_guide, R.string.chat_now,"EGH15"),
    SUPPORT_TYPE_CHAT_BOT_KO(R.drawable.services_ic_chat_bot, R.string.chat_bot_ko, R.string.live_chat_guide, R.string.chat_now,"EGH15"),

    // CA
    SUPPORT_TYPE_SMART_TUTOR(R.drawable.services_ic_remote_support, R.string.remote_support, if (SecUtilityWrapper.isTabletDevice()) R.string.smart_tutor_description_tablet else R.string.smart_tutor_description, R.string.beta_test_download,"EGH16"),

    // Drop_in
    SUPPORT_TYPE_SERVICE_CENTER(R.drawable.services_ic_location, R.string.service_center, R.string.service_center_description, R.string.get_started,"EGH18"),
    SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE(R.drawable.services_ic_sign_language, R.string.sign_language_services, R.string.sign_language_services_description, R.string.get_started,"EGH219"),
    SUPPORT_TYPE_PICK_UP_SERVICE(R.drawable.services_ic_repair_reservation, R.string.pick_up_service, R.string.support_tab_pick_up_service_card_description, R.string.make_an_appointment,"EGH319"),
    SUPPORT_TYPE_MOBILE_CARE(R.drawable.services_ic_mobile_care, R.string.mobile_care, R.string.mobile_care_description, R.string.get_started,"EGH420"),
    /**
     * The title is chosen once, from the JP device check, when the enum class initialises; a later
     * change in that check does not update it.
     */
    SUPPORT_TYPE_BOOK_APPOINTMENT_WEB(R.drawable.services_ic_online_prebooking, if (SecUtilityWrapper.isJPDevice()) R.string.online_prebooking_jp else R.string.online_prebooking, R.string.online_prebooking, R.string.get_started,"EGH703"),

    // Web
    SUPPORT_TYPE_SUPPORT_REQUEST_WEB(R.drawable.services_ic_repair_reservation, R.string.request_support_title, R.string.request_support_title, R.string.get_started,"EGH419"),
    SUPPORT_TYPE_SERVICE_HISOTRY_WEB(R.drawable.services_ic_service_center, R.string.service_tracker, R.string.service_tracker, R.string.get_started,"EGH421"),

    // SCiC
    SUPPORT_TYPE_SCIC_WARRANTY_PERIOD(R.drawable.scic_warranty_period, R.string.scic_warranty_period, R.string.scic_warranty_period, R.string.get_started,"1121"),
    /**
     * SCiC constants have their own ids from 1121 upward, except the operation guide, which reuses
     * 1115.
     */
    SUPPORT_TYPE_SCIC_HEA_MAINTENANCE(R.drawable.scic_hea_maintenance, R.string.scic_hea_maintenance, R.string.scic_hea_maintenance, R.string.get_started,"1122"),
    SUPPORT_TYPE_SCIC_OPERATION_GUIDE(R.drawable.scic_operation_guide, R.string.scic_operation_guide, R.string.scic_operation_guide, R.string.get_started,"1115"),
    SUPPORT_TYPE_SCIC_SPARE_WARRANTY_PERIOD(R.drawable.scic_spare_warranty_period, R.string.scic_spare_warranty_period, R.string.scic_spare_warranty_period, R.string.get_started,"1124"),
    SUPPORT_TYPE_SCIC_PRIVACY_POLICY(R.drawable.scic_privacy_policy, R.string.scic_privacy_policy, R.string.scic_privacy_policy, R.string.get_started,"1125"),
    SUPPORT_TYPE_SCIC_ONSITE_EXPENSE_INQUIRY(R.drawable.scic_onsite_expense_inquiry, R.string.scic_onsite_expense_inquiry, R.string.scic_onsite_expense_inquiry, R.string.get_started,"1126"),
    SUPPORT_TYPE_SCIC_PRODUCTS_ONSITE_REPAIR(R.drawable.scic_product_onsite_repair, R.string.scic_product_onsite_repair, R.string.scic_product_onsite_repair, R.string.get_started,"1127"),
    SUPPORT_TYPE_SCIC_REPAIR_EXPENSE_INQUIRY(R.drawable.scic_repair_expense_inquiry, R.string.scic_repair_expense_inquiry, R.string.scic_repair_expense_inquiry, R.string.get_started,"1128"),
    SUPPORT_TYPE_SCIC_NEWS_NOTICE(R.drawable.scic_news_notice, R.string.scic_news_notice, R.string.scic_news_notice, R.string.get_started,"1129"),
    SUPPORT_TYPE_SCIC_BOOK_ONSITE_REPAIR(R.drawable.scic_book_onsite_repair, R.string.scic_book_onsite_repair, R.string.scic_book_onsite_repair, R.string.get_started,"1130"),

    // User manual (the add-on card's first button)
    USER_MANUAL(R.drawable.ic_user_manual, R.string.user_manual, R.string.user_manual, R.string.user_manual, "EGH30"),

    // Contact Us
    CONTACT_US_TYPE_ASK(R.drawable.common_ic_chat, R.string.contact_us_ask_help, R.string.contact_us_ask_help, R.string.contact_us_ask_help,"EGH22"),
    /**
     * The strings for this and the next constant come from the club module's R class, while the
     * drawable comes from this module's R. Both are Int ids, so the types still match.
     */
    CONTACT_US_TYPE_ERROR(R.drawable.common_ic_report_a_bug, com.samsung.android.voc.club.R.string.bug_report, com.samsung.android.voc.club.R.string.bug_report, com.samsung.android.voc.club.R.string.bug_report,"EGH22"),
    CONTACT_US_TYPE_SUGGESTION(R.drawable.common_ic_suggestion, com.samsung.android.voc.club.R.string.suggest, com.samsung.android.voc.club.R.string.suggest, com.samsung.android.voc.club.R.string.suggest,"EGH22"),
    /**
     * The only contact constant with its own event id; the other three share one.
     */
    CONTACT_US_TYPE_FEEDBACK(R.drawable.common_ic_email, R.string.feedbacks, R.string.feedbacks, R.string.feedbacks,"EGH12");

    @get: DrawableRes
    val iconRes: Int

    @get: StringRes
    val titleRes: Int

    @get: StringRes
    val descriptionRes: Int

    @get: StringRes
    /**
     * Declared var, unlike the other resource fields. Each constant is a single shared instance,
     * so an assignment changes the label for that constant everywhere in the process.
     */
    var buttonRes: Int

    /**
     * Event id string supplied per constant; no logic in this enum reads it.
     */
    val mEventId: String
    /**
     * Secondary constructor that stores each argument unchanged. The resource annotations let lint
     * check that each constant passes ids of the right kind.
     */
    constructor(@DrawableRes iconRes: Int, @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes buttonRes: Int,
        eventId : String) {
        this.iconRes = iconRes
        this.titleRes = titleRes
        this.descriptionRes = descriptionRes
        this.buttonRes = buttonRes
        this.mEventId = eventId
    }
}
