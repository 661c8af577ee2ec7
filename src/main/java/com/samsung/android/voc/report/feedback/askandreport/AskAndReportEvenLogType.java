/*
 * Groups, for each feedback composer screen, the usage-log identifiers to record for that screen's
 * actions. Each constant passes eleven values to the constructor by position: a ScreenID, four
 * event-id strings, three InteractionObjectID values for the attach sources, and three more
 * strings. Callers read the public final fields directly and call getScreen for the screen's id
 * string. Some strings are shared between constants, so an event id alone does not always show
 * which screen produced it.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public enum AskAndReportEvenLogType {
    /**
     * Each value lands in the field at the same position in the constructor; here the last three
     * go to info, viewAttach and deleteAttach as "EFB205", "EFB206" and "EFB207".
     */
    ASK_MOBILE(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ASK_MOBILE, "EFB201", "EFB202", "EFB203", "EFB204",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAPTURE, "EFB205", "EFB206", "EFB207"),

    ASK_OTHER(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ASK_OTHER, "EFB221", "EFB222", "EFB223", "EFB224",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_CAPTURE, "EFB225", "EFB226", "EFB227"),

    /**
     * The last three are not in numeric order: info gets "EFB58", viewAttach gets "EFB56", and
     * deleteAttach gets "EFB57".
     */
    ERROR(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ERROR, "EFB51", "EFB52", "EFB53", "EFB54",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_CAPTURE, "EFB58", "EFB56", "EFB57"),

    SUGGESTION(UserEventLog.ScreenID.FEEDBACK_COMPOSER_SUGGESTION,"EFB241","EFB242","EFB243","EFB244",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAPTURE,"EFB245","EFB246","EFB247"),

    /**
     * info and viewAttach reuse ASK_MOBILE's "EFB205" and "EFB206", and only deleteAttach,
     * "EFB128", is unique to this constant.
     */
    STAFF(UserEventLog.ScreenID.FEEDBACK_COMPOSER_STAFF,"EFB121","EFB122","EFB123","EFB124",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_CAPTURE,"EFB205","EFB206","EFB128"),

    INTERNAL(UserEventLog.ScreenID.FEEDBACK_COMPOSER_INTERNAL,"EFB161","EFB162","EFB163","EFB164",
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAPTURE,"EFB205","EFB206","EFB168"),
// App
    APP_ASK(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_ASK, "ECU41", "ECU42", "ECU43", "EFB244",
            UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_CAPTURE, "ECU44", "ECU45", "ECU46"),

    /**
     * category shares "EFB54" with ERROR, while back, attach, send, info, viewAttach and
     * deleteAttach use the ECU series.
     */
    APP_ERROR(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_ERROR, "ECU61", "ECU62", "ECU63","EFB54",
            UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAPTURE, "ECU67", "ECU65", "ECU66"),

    /**
     * category shares "EFB244" with SUGGESTION and APP_ASK, so that id does not single out this
     * screen.
     */
    APP_SUGGESTION(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_SUGGESTION, "ECU81", "ECU82", "ECU83", "EFB244",
            UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_CAMERA,
            UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_GALLERY,
            UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_CAPTURE, "ECU84", "ECU85", "ECU86");

    /**
     * Every field is public and final and is assigned once in the constructor, so all values are
     * fixed per constant.
     */
    public final UserEventLog.ScreenID screen;
    public final String back;
    public final String attach;
    public final String send;
    public final String category;
    public final UserEventLog.InteractionObjectID camera;
    public final UserEventLog.InteractionObjectID gallery;
    public final UserEventLog.InteractionObjectID capture;
    public final String info;
    public final String viewAttach;
    public final String deleteAttach;

    /**
     * All parameters are positional and several share a type, so swapping two adjacent strings
     * still compiles but records the wrong event id.
     */
    AskAndReportEvenLogType(UserEventLog.ScreenID screen, String back, String attach, String send, String category, UserEventLog.InteractionObjectID camera, UserEventLog.InteractionObjectID gallery, UserEventLog.InteractionObjectID capture, String info, String viewAttach, String deleteAttach) {
        this.screen = screen;
        this.back = back;
        this.attach = attach;
        this.send = send;
        this.category = category;
        this.camera = camera;
        this.gallery = gallery;
        this.capture = capture;
        this.info = info;
        this.viewAttach = viewAttach;
        this.deleteAttach = deleteAttach;
    }

    /**
     * Returns the ScreenID's string id, whereas the public screen field gives the enum value
     * itself.
     */
    public String getScreen() {
        return screen.getScreenId();
    }
}
