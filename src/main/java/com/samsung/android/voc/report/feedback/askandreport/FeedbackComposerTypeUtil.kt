/*
 * Chooses, once at construction, the screen type used for usability logging and the string
 * resources for a feedback composer's title, "sent" message and "sending" message, using the open
 * type, current type and flags read from the ComposerDataProvider. The property initializers run
 * before the init block, so a declared default survives only where no init branch overwrites it.
 * The two addEventLog overloads then tag each logged event with the screen of the chosen eventLog.
 * Two lookup helpers supply hint text: getHintList for retail feedback and getDescriptionHint for
 * a category title.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.R

class FeedbackComposerTypeUtil(private val dataProvider: ComposerDataProvider) {
    /**
     * Default kept only in the fallback branch when currentType is none of ASK, REPORT,
     * OS_BETA_FEEDBACK or OPINION.
     */
    var eventLog = AskAndReportEvenLogType.ASK_MOBILE
        private set
    /**
     * Every init branch assigns this, so the -1 default never survives construction.
     */
    var titleResId: Int = -1
        private set
    /**
     * Kept when the fallback branch sees a currentType of OS_BETA_FEEDBACK or one that no case
     * matches.
     */
    var sentResId: Int = R.string.report_your_feedback_is_appreciated
        private set
    /**
     * Kept for GATE_ASK, RETAIL_VOC, and the fallback branch's ASK and unmatched current types,
     * since none of them assign it.
     */
    var sendingResId: Int = R.string.report_feedback_sending_question
        private set

    /**
     * The screen comes from eventLog; only the event name switches, to contactUsEvent when the
     * provider reports isFromContactUs.
     */
    fun addEventLog(event: String, contactUsEvent: String, value: String) {
        if (dataProvider.isFromContactUs) {
            UsabilityLogger.eventLog(eventLog.getScreen(), contactUsEvent, value)
        } else {
            UsabilityLogger.eventLog(eventLog.getScreen(), event, value)
        }
    }

    /**
     * Unlike the overload above, this sends no value and never swaps in a contact-us event name.
     */
    fun addEventLog(event: String) {
        UsabilityLogger.eventLog(eventLog.getScreen(), event)
    }

    /**
     * Any open type other than RETAIL_VOC gets an empty list. RETAIL_VOC gets five entries, the
     * first empty and the last joining five strings separated by blank lines.
     */
    fun getHintList(context: Context): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        if (dataProvider.openType === FeedbackComposerOpenType.RETAIL_VOC) {
            list.add("")
            list.add(context.getString(R.string.report_retail_voc_content_hint_product_experience))
            list.add(context.getString(R.string.report_retail_voc_content_hint_client_service))
            list.add(context.getString(R.string.report_retail_voc_content_hint_promotion))
            list.add(
                context.getString(R.string.report_retail_voc_content_hint_others) + "\n\n" +
                        context.getString(R.string.report_internal_voc_report_content_hint_ldu2) + "\n\n" +
                        context.getString(R.string.report_internal_voc_report_content_hint_ldu3) + "\n\n" +
                        context.getString(R.string.report_internal_voc_report_content_hint_ldu4) + "\n\n" +
                        context.getString(R.string.report_internal_voc_report_content_hint_ldu5)
            )
        }
        return list
    }

    /**
     * Compares the title against each category label resolved through the fragment, so the title
     * must carry the same text as the fragment's current strings; e.g. a title equal to
     * getString(report_gate_screen_category_battery) returns
     * report_gate_screen_category_hint_battery. An empty title, or one that matches no label,
     * falls back to the "other" hint.
     */
    fun getDescriptionHint(title: String, context: Fragment): Int {
        if (TextUtils.isEmpty(title)) {
            return R.string.report_gate_screen_category_hint_other
        }
        return if (title.equals(context.getString(R.string.report_gate_screen_category_slow_down))) R.string.report_gate_screen_category_hint_slow_down else if (title.equals(
                context.getString(R.string.report_gate_screen_category_lockup_restarting)
            )
        ) R.string.report_gate_screen_category_hint_lockup_restarting else if (title.equals(
                context.getString(R.string.report_gate_screen_category_overheating)
            )
        ) R.string.report_gate_screen_category_hint_overheating else if (title.equals(
                context.getString(R.string.report_gate_screen_category_battery)
            )
        ) R.string.report_gate_screen_category_hint_battery else if (title.equals(
                context.getString(R.string.report_gate_screen_category_application)
            )
        ) R.string.report_gate_screen_category_hint_application else if (title.equals(
                context.getString(R.string.report_gate_screen_category_system_setting)
            )
        ) R.string.report_gate_screen_category_hint_system_setting else if (title.equals(
                context.getString(R.string.report_gate_screen_category_bluetooth)
            )
        ) R.string.report_gate_screen_category_hint_bluetooth else if (title.equals(
                context.getString(R.string.report_gate_screen_category_camera_photo)
            )
        ) R.string.report_gate_screen_category_hint_camera_photo else if (title.equals(
                context.getString(R.string.report_gate_screen_category_call_message)
            ) || title.equals(
                context.getString(R.string.report_gate_screen_category_call)
            )
        ) R.string.report_gate_screen_category_hint_call_message else if (title.equals(
                context.getString(R.string.report_gate_screen_category_mountings)
            )
        ) R.string.report_gate_screen_category_hint_mountings else if (title.equals(
                context.getString(R.string.report_gate_screen_category_sensor_touch)
            )
        ) R.string.report_gate_screen_category_hint_sensor_touch else if (title.equals(
                context.getString(R.string.report_gate_screen_category_network_wifi)
            )
        ) R.string.report_gate_screen_category_hint_network_wifi else if (title.equals(
                context.getString(R.string.report_gate_screen_category_display)
            )
        ) R.string.report_gate_screen_category_hint_display else if (title.equals(
                context.getString(R.string.report_gate_screen_category_voice_shake)
            )
        ) R.string.report_gate_screen_category_hint_voice_shake else if (title.equals(
                context.getString(R.string.report_gate_screen_category_other)
            )
        ) R.string.report_gate_screen_category_hint_other else R.string.report_gate_screen_category_hint_other
    }

    /**
     * Sets the four properties from the open type; for the open types that have no case of their
     * own, the fallback branch reads currentType instead.
     */
    init {
        when (dataProvider.openType) {
            FeedbackComposerOpenType.OPINION, FeedbackComposerOpenType.GATE_OPINION -> {
                eventLog = AskAndReportEvenLogType.SUGGESTION
                titleResId = R.string.suggest
                sentResId = R.string.report_feedback_suggestion_sent
                sendingResId = R.string.report_feedback_sending_suggestion
            }
            // ASK_OTHER is set first and replaced by ASK_MOBILE on mobile devices; sendingResId
            // keeps its question default.
            FeedbackComposerOpenType.GATE_ASK -> {
                eventLog = AskAndReportEvenLogType.ASK_OTHER
                if (dataProvider.isMobileDevice) {
                    eventLog = AskAndReportEvenLogType.ASK_MOBILE
                }
                titleResId = R.string.report_one_on_one_ask
                sentResId = R.string.report_feedback_question_sent
            }
            // isFromContactUs switches these report types to APP_ERROR.
            FeedbackComposerOpenType.GATE_REPORT, FeedbackComposerOpenType.APP_ERROR_REPORT, FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK -> {
                eventLog = AskAndReportEvenLogType.ERROR
                if (dataProvider.isFromContactUs) {
                    eventLog = AskAndReportEvenLogType.APP_ERROR
                }
                titleResId = R.string.report_error_report_header
                sentResId = R.string.report_feedback_error_sent
                sendingResId = R.string.report_feedback_sending_error
            }
            // No sendingResId here, so retail feedback shows the default question "sending" text.
            FeedbackComposerOpenType.RETAIL_VOC -> {
                eventLog = AskAndReportEvenLogType.STAFF
                titleResId = R.string.retail_voc
                sentResId = R.string.report_feedback_staff_feedback_sent
            }
            else -> {
                // This title is a fallback; the ASK, REPORT and OPINION cases below overwrite it,
                // while OS_BETA_FEEDBACK and unmatched current types keep it.
                titleResId = if (dataProvider.openType === FeedbackComposerOpenType.OS_BETA_FEEDBACK) R.string.report_os_beta_send_feedback else R.string.contact_us_send_feedback
                when (dataProvider.currentType) {
                    FeedbackComposerOpenType.ASK -> {
                        eventLog = AskAndReportEvenLogType.ASK_OTHER
                        // The checks run in order, so contact-us wins: a mobile device opened from
                        // contact us ends with APP_ASK, not ASK_MOBILE.
                        if (dataProvider.isMobileDevice) {
                            eventLog = AskAndReportEvenLogType.ASK_MOBILE
                        }
                        if (dataProvider.isFromContactUs) {
                            eventLog = AskAndReportEvenLogType.APP_ASK
                        }
                        titleResId = R.string.report_one_on_one_ask
                        sentResId = R.string.report_feedback_question_sent
                    }
                    FeedbackComposerOpenType.REPORT, FeedbackComposerOpenType.OS_BETA_FEEDBACK -> {
                        eventLog = AskAndReportEvenLogType.ERROR
                        if (dataProvider.isFromContactUs) {
                            eventLog = AskAndReportEvenLogType.APP_ERROR
                        }
                        // Only REPORT replaces the title and sent text; an OS_BETA_FEEDBACK
                        // current type keeps the title from the fallback assignment and the
                        // default sent text, but still gets the error "sending" text.
                        if (dataProvider.currentType === FeedbackComposerOpenType.REPORT) {
                            titleResId = R.string.report_error_report_header
                            sentResId = R.string.report_feedback_error_sent
                        }
                        sendingResId = R.string.report_feedback_sending_error
                    }
                    // Unlike the outer OPINION case, this one checks isFromContactUs and switches
                    // to APP_SUGGESTION.
                    FeedbackComposerOpenType.OPINION -> {
                        eventLog = AskAndReportEvenLogType.SUGGESTION
                        if (dataProvider.isFromContactUs) {
                            eventLog = AskAndReportEvenLogType.APP_SUGGESTION
                        }
                        titleResId = R.string.suggest
                        sentResId = R.string.report_feedback_suggestion_sent
                        sendingResId = R.string.report_feedback_sending_suggestion
                    }
                    else -> {}
                }
            }
        }
    }
}
