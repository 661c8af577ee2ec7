/*
 * Defines the fixed set of rules, each pairing a path rule name with the ordered screen states
 * that rule passes through. The constructor joins RuleName parts with " - " through
 * RuleName.RuleName, so SAMSUNG_MEMBERS_CONTACT_US_1 gets the name "Contact us - FAQs". It also
 * turns its StateId arguments into a list through StateId.buildStates. findState then looks up one
 * of those states by name. Several constants share the same state sequence and differ only in
 * their name: SAMSUNG_MEMBERS_1 and SAMSUNG_MEMBERS_2 differ by the final on or off part, and
 * CONTACT_US_9 and CONTACT_US_10 differ by the web or dial part.
 */
package com.samsung.android.voc.bixby;

import android.support.annotation.NonNull;

import java.util.List;

public enum Rule {
    SAMSUNG_MEMBERS_CONTACT_US_1(RuleName.RuleName(RuleName.CONTACT_US, RuleName.FAQS),
            StateId.SamsungMembers_ContactUs_Main, StateId.Faq),
    SAMSUNG_MEMBERS_CONTACT_US_2(RuleName.RuleName(RuleName.CONTACT_US, RuleName.COMMUNITY),
            StateId.SamsungMembers_ContactUs_Main, StateId.Community),
    SAMSUNG_MEMBERS_CONTACT_US_3(RuleName.RuleName(RuleName.CONTACT_US, RuleName.ASK_QUESTIONS, RuleName.CREATE, RuleName.SAVE),
            StateId.SamsungMembers_ContactUs_Main, StateId.Ask_Questions, StateId.Create_Questions, StateId.Save_Questions),
    SAMSUNG_MEMBERS_CONTACT_US_9(RuleName.RuleName(RuleName.CONTACT_US, RuleName.CALL_CENTER_WEB),
            StateId.SamsungMembers_ContactUs_Main, StateId.Call_Customer_Center),
    SAMSUNG_MEMBERS_CONTACT_US_10(RuleName.RuleName(RuleName.CONTACT_US, RuleName.CALL_CENTER_DIAL),
            StateId.SamsungMembers_ContactUs_Main, StateId.Call_Customer_Center),
    SAMSUNG_MEMBERS_1(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.DRAWER, RuleName.SETTINGS, RuleName.NOTOFICATION, RuleName.ON),
            StateId.SamsungMembers_Main, StateId.DRAWER, StateId.SETTINGS, StateId.SETTINGS_NOTIFICATIONS),
    SAMSUNG_MEMBERS_2(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.DRAWER, RuleName.SETTINGS, RuleName.NOTOFICATION, RuleName.OFF),
            StateId.SamsungMembers_Main, StateId.DRAWER, StateId.SETTINGS, StateId.SETTINGS_NOTIFICATIONS),
    SAMSUNG_MEMBERS_300(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.BENEFITS),
            StateId.SamsungMembers_Main, StateId.Benefits),
    SAMSUNG_MEMBERS_400(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.COMMUNITY, RuleName.WRITE_AND_SAVE),
            StateId.SamsungMembers_Main, StateId.Community, StateId.Community_Write_And_Save),
    SAMSUNG_MEMBERS_500(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.NEWS_AND_TIPS),
            StateId.SamsungMembers_Main, StateId.News_And_Tips),
    SAMSUNG_MEMBERS_600(RuleName.RuleName(RuleName.SAMSUNG_MEMBERS, RuleName.DIAGNOSTICS, RuleName.CLEAN_STORAGE),
            StateId.SamsungMembers_Main, StateId.Diagnostics, StateId.Diagnostics_CleanStorage);

    /**
     * Joined display name, kept in the rule's error message and distinct from the enum constant
     * name().
     */
    final String ruleName;
    /**
     * States in the order they were passed to the constant, as produced by StateId.buildStates.
     */
    final List<StateId> stateIds;

    Rule(@NonNull String ruleName, @NonNull StateId... stateIds) {
        this.ruleName = ruleName;
        this.stateIds = StateId.buildStates(stateIds);
    }

    /**
     * Returns the first state in list order that StateId.isSame matches against stateName, so an
     * earlier match wins when names overlap.
     */
    public StateId findState(@NonNull String stateName) {
        for (StateId state : stateIds)
            if (state.isSame(stateName))
                return state;
        // A state name outside this rule's list throws instead of returning null. The message
        // carries both the constant name and the joined rule name for diagnosis.
        throw new RuntimeException("Mismatched Rule and State : " + name() + " Rule : " + ruleName + ", State : " + stateName);
    }
}
