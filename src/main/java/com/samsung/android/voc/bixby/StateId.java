/*
 * Each constant pairs a state name string with an optional action link path. isSame matches an
 * incoming name against a constant, and buildStates collects constants into a list.
 */
package com.samsung.android.voc.bixby;

import android.support.annotation.Nullable;

import com.samsung.android.voc.link.ActionLink;

import java.util.Arrays;
import java.util.List;

public enum StateId {

    // Contact Screen
    SamsungMembers_ContactUs_Main("SamsungMembers_ContactUs_Main", ActionLink.CONTACT_US_ACTIVITY),

    // Main Screen
    SamsungMembers_Main("SamsungMembers_Main", ActionLink.MAIN_ACTIVITY),

    // Drawer
    DRAWER("Drawer"),

    // Settings
    SETTINGS("Settings", ActionLink.CONFIG_ACTIVITY),
    // Notifications
    SETTINGS_NOTIFICATIONS("Settings_Notifications"),
    SETTINGS_NOTIFICATIONS_ON("Settings_Notifications_on"),
    SETTINGS_NOTIFICATIONS_OFF("Settings_Notifications_off"),

    // News and Tips
    News_And_Tips("News and Tips", ActionLink.NEWS_AND_TIPS_ACTIVITY),

    // Diagnostics
    Diagnostics("Diagnostics"),
    Diagnostics_CleanStorage("Diagnostics CleanStorage", ActionLink.CLEAN_STORAGE_ACTIVITY),

    // FAQ
    Faq("Faq"),

    // Benefits
    Benefits("Benefits", ActionLink.BENEFITS),

    // Community
    Community("Community", ActionLink.COMMUNITY),
    Community_Write_And_Save("Write and Save", ActionLink.COMMUNITY_WRITE_AND_SAVE),

    // Ask Questions State
    Ask_Questions("Ask Questions"),
    Create_Questions("Create questions"),
    Save_Questions("Save questions"),
    Send_Questions("Send_questions"),

    // Error Reports
    Error_Reports("Error Reports"),
    Create_Error_Reports("Create error reports"),
    Save_Error_Reports("Save error reports"),
    Send_Error_Reports("Send error reports"),

    // Suggestions
    Suggestions("Suggestions"),
    Create_Suggestions("Create suggestions"),
    Save_Suggestions("Save suggestions"),
    Send_Suggestions("Send suggestions"),

    // Common State
    Call_Customer_Center("Call customer center"),
    ;

    /**
     * Comparison is exact and case-sensitive, with spaces significant: "News and Tips" matches
     * News_And_Tips, but "News_And_Tips" does not.
     */
    private final String stateId;
    /**
     * Holds the link's fullPath string rather than the ActionLink itself; it is null for every
     * constant declared with only a name.
     */
    private final String actionLink;

    /**
     * Constants with no screen link come through here and get a null link.
     */
    StateId(String stateId) {
        this(stateId, null);
    }

    StateId(String stateId, @Nullable ActionLink actionLink) {
        this.stateId = stateId;
        // The null check lets one-argument constants keep a null path instead of dereferencing a
        // null link.
        this.actionLink = actionLink != null ? actionLink.fullPath : null;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the argument array, so calling add or
     * remove on the result throws UnsupportedOperationException.
     */
    static List<StateId> buildStates(StateId... states) {
        return Arrays.asList(states);
    }

    /**
     * Every constant passes a non-null literal, so equals is always called on a real string, and a
     * null stateName simply returns false.
     */
    boolean isSame(String stateName) {
        return stateId.equals(stateName);
    }
}
