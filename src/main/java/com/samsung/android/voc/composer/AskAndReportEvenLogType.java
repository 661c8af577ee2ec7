/*
 * A per-screen table of user event log identifiers for the feedback composers. Each constant
 * bundles a ScreenID, string codes for the back, attach, send and category actions, and
 * InteractionObjectID values for the camera, gallery and capture attachment sources. It also holds
 * string codes for the info, view-attachment and delete-attachment actions. Callers read the
 * public final fields directly, or call getScreen for the screen's id string.
 */
package com.samsung.android.voc.composer;

import com.samsung.android.voc.common.util.UserEventLog;

public enum AskAndReportEvenLogType {
    /**
     * Arguments follow the constructor order: screen, back, attach, send, category, camera,
     * gallery, capture, info, viewAttach, deleteAttach. Position alone decides meaning, so ERROR's
     * info is EFB58 while its viewAttach is EFB56.
     */
    ASK_MOBILE(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ASK_MOBILE, "EFB201", "EFB202", "EFB203", "EFB204", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAPTURE, "EFB205", "EFB206", "EFB207"),
    ASK_OTHER(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ASK_OTHER, "EFB221", "EFB222", "EFB223", "EFB224", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_OTHER_ATTACH_CAPTURE, "EFB225", "EFB226", "EFB227"),
    ERROR(UserEventLog.ScreenID.FEEDBACK_COMPOSER_ERROR, "EFB51", "EFB52", "EFB53", "EFB54", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_ERROR_ATTACH_CAPTURE, "EFB58", "EFB56", "EFB57"),
    SUGGESTION(UserEventLog.ScreenID.FEEDBACK_COMPOSER_SUGGESTION, "EFB241", "EFB242", "EFB243", "EFB244", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_SUGGESTION_ATTACH_CAPTURE, "EFB245", "EFB246", "EFB247"),
    /**
     * STAFF and INTERNAL repeat ASK_MOBILE's EFB205 and EFB206 for info and viewAttach, so those
     * codes don't identify a single constant.
     */
    STAFF(UserEventLog.ScreenID.FEEDBACK_COMPOSER_STAFF, "EFB121", "EFB122", "EFB123", "EFB124", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_STAFF_ATTACH_CAPTURE, "EFB205", "EFB206", "EFB128"),
    INTERNAL(UserEventLog.ScreenID.FEEDBACK_COMPOSER_INTERNAL, "EFB161", "EFB162", "EFB163", "EFB164", UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAMERA, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_GALLERY, UserEventLog.InteractionObjectID.FEEDBACK_COMPOSER_INTERNAL_ATTACH_CAPTURE, "EFB205", "EFB206", "EFB168"),

    /**
     * The APP_ constants use ECU codes for back, attach and send but reuse an EFB category code:
     * EFB244, as in SUGGESTION, for APP_ASK and APP_SUGGESTION, and EFB54, as in ERROR, for
     * APP_ERROR.
     */
    APP_ASK(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_ASK, "ECU41", "ECU42", "ECU43", "EFB244", UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_CAMERA, UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_GALLERY, UserEventLog.InteractionObjectID.CONTACT_US_ASK_ATTACH_CAPTURE, "ECU44", "ECU45", "ECU46"),
    APP_ERROR(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_ERROR, "ECU61", "ECU62", "ECU63", "EFB54", UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAMERA, UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_GALLERY, UserEventLog.InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAPTURE, "ECU67", "ECU65", "ECU66"),
    APP_SUGGESTION(UserEventLog.ScreenID.FEEDBACK_COMPOSER_APP_SUGGESTION, "ECU81", "ECU82", "ECU83", "EFB244", UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_CAMERA, UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_GALLERY, UserEventLog.InteractionObjectID.CONTACT_US_SUGGESTION_ATTACH_CAPTURE, "ECU84", "ECU85", "ECU86");

    /**
     * Holds the ScreenID itself; getScreen returns only its id string.
     */
    public final UserEventLog.ScreenID screen;
    public final String back;
    public final String attach;
    public final String send;
    public final String category;
    /**
     * The attachment-source identifiers are typed InteractionObjectID values, unlike the plain
     * string codes in the other action fields.
     */
    public final UserEventLog.InteractionObjectID camera;
    public final UserEventLog.InteractionObjectID gallery;
    public final UserEventLog.InteractionObjectID capture;
    /**
     * Filled from the constructor's hideInfo parameter.
     */
    public final String info;
    public final String viewAttach;
    public final String deleteAttach;

    AskAndReportEvenLogType(UserEventLog.ScreenID screen,
                     String back,
                     String attach,
                     String send,
                     String category,
                     UserEventLog.InteractionObjectID camera,
                     UserEventLog.InteractionObjectID gallery,
                     UserEventLog.InteractionObjectID capture,
                     String hideInfo,
                     String viewAttach,
                     String deleteAttach) {
        this.screen = screen;
        this.back = back;
        this.attach = attach;
        this.send = send;
        this.category = category;
        this.camera = camera;
        this.gallery = gallery;
        this.capture = capture;
        this.info = hideInfo;
        this.viewAttach = viewAttach;
        this.deleteAttach = deleteAttach;
    }

    /**
     * Unwraps the ScreenID through getScreenId on every call; no string is cached.
     */
    public String getScreen() {
        return this.screen.getScreenId();
    }

}
