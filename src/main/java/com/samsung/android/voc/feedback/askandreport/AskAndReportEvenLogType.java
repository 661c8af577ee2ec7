/*
 * Each constant ties one feedback composer variant to the screen ID and event identifiers logged
 * for its controls. These cover navigation, sending, category choice, the four attachment sources
 * and viewing or deleting an attachment. All values are fixed through the constructor when the
 * enum loads. Callers read the public final fields directly, or call getScreen for the screen's ID
 * string.
 */
package com.samsung.android.voc.feedback.askandreport;

import com.samsung.android.voc.common.usabilitylog.UserEventLog$InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog$ScreenID;

public enum AskAndReportEvenLogType {
    /**
     * ASK_MOBILE, ASK_OTHER and ERROR pass identical codes and attachment IDs; only the screen
     * argument differs among them.
     */
    ASK_MOBILE(UserEventLog$ScreenID.FEEDBACK_COMPOSER_ASK_MOBILE,
            "EFB51",
            "EFB52",
            "EFB53",
            "EFB54",
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAMERA,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_GALLERY,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAPTURE,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_VOICE_RECORDING,
            "EFB58",
            "EFB56",
            "EFB57"
            ),
    ASK_OTHER(UserEventLog$ScreenID.FEEDBACK_COMPOSER_ASK_OTHER,
            "EFB51",
            "EFB52",
            "EFB53",
            "EFB54",
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAMERA,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_GALLERY,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAPTURE,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_VOICE_RECORDING,
            "EFB58",
            "EFB56",
            "EFB57"
    ),
    ERROR(UserEventLog$ScreenID.FEEDBACK_COMPOSER_ERROR,
            "EFB51",
            "EFB52",
            "EFB53",
            "EFB54",
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAMERA,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_GALLERY,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_CAPTURE,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_VOICE_RECORDING,
            "EFB58",
            "EFB56",
            "EFB57"
    ),
    /**
     * APP_ASK uses ECU codes and contact-us attachment IDs, yet keeps EFB244 as its category code
     * and the feedback composer's voice recording ID.
     */
    APP_ASK(UserEventLog$ScreenID.FEEDBACK_COMPOSER_APP_ASK,
            "ECU41",
            "ECU42",
            "ECU43",
            "EFB244",
            UserEventLog$InteractionObjectID.CONTACT_US_ASK_ATTACH_CAMERA,
            UserEventLog$InteractionObjectID.CONTACT_US_ASK_ATTACH_GALLERY,
            UserEventLog$InteractionObjectID.CONTACT_US_ASK_ATTACH_CAPTURE,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_VOICE_RECORDING,
            "ECU44",
            "ECU45",
            "ECU46"
    ),
    /**
     * APP_ERROR uses its own ECU codes and contact-us error attachment IDs, but shares category
     * code EFB54 and the voice recording ID with the composer entries.
     */
    APP_ERROR(UserEventLog$ScreenID.FEEDBACK_COMPOSER_APP_ERROR,
            "ECU61",
            "ECU62",
            "ECU63",
            "EFB54",
            UserEventLog$InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAMERA,
            UserEventLog$InteractionObjectID.CONTACT_US_ERROR_ATTACH_GALLERY,
            UserEventLog$InteractionObjectID.CONTACT_US_ERROR_ATTACH_CAPTURE,
            UserEventLog$InteractionObjectID.FEEDBACK_COMPOSER_ATTACH_VOICE_RECORDING,
            "ECU67",
            "ECU65",
            "ECU66"
    );

    /**
     * The screen each constant's events belong to; getScreen returns its ID string.
     */
    public final UserEventLog$ScreenID screen;
    /**
     * The String fields from back through deleteAttach, skipping the four attachment sources, hold
     * raw event codes such as "EFB51".
     */
    public final String back;
    public final String attach;
    public final String send;
    public final String category;
    /**
     * The four attachment-source fields hold InteractionObjectID constants rather than strings.
     */
    public final UserEventLog$InteractionObjectID camera;
    public final UserEventLog$InteractionObjectID gallery;
    public final UserEventLog$InteractionObjectID capture;
    public final UserEventLog$InteractionObjectID voiceRecording;
    public final String info;
    public final String viewAttach;
    public final String deleteAttach;

    /**
     * Arguments bind to fields strictly by position, and all String parameters share one type.
     * Swapping two codes in a constant therefore compiles and silently logs the wrong event.
     */
    AskAndReportEvenLogType(UserEventLog$ScreenID screen, String back, String attach, String send, String category, UserEventLog$InteractionObjectID camera, UserEventLog$InteractionObjectID gallery, UserEventLog$InteractionObjectID capture, UserEventLog$InteractionObjectID voiceRecording, String info, String viewAttach, String deleteAttach) {
        this.screen = screen;
        this.back = back;
        this.attach = attach;
        this.send = send;
        this.category = category;
        this.camera = camera;
        this.gallery = gallery;
        this.capture = capture;
        this.voiceRecording = voiceRecording;
        this.info = info;
        this.viewAttach = viewAttach;
        this.deleteAttach = deleteAttach;
    }

    /**
     * Returns the string from the screen constant's getScreenId, not this enum's name.
     */
    public String getScreen() {
        return this.screen.getScreenId();
    }
}
