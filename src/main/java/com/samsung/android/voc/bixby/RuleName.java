/*
 * Names the parts that make up a path rule name, each mapped to its display text. toString returns
 * that text, which lets TextUtils.join build a combined name. For example,
 * RuleName(SAMSUNG_MEMBERS, BENEFITS) yields "Samsung Members - Benefits".
 */
package com.samsung.android.voc.bixby;

import android.support.annotation.NonNull;
import android.text.TextUtils;

enum RuleName {
    SAMSUNG_MEMBERS("Samsung Members"),
    DRAWER("Drawer"),
    SETTINGS("Settings"),
    NOTOFICATION("Notification"),
    NEWS_AND_TIPS("News and Tips"),
    DIAGNOSTICS("Diagnostics"),
    CLEAN_STORAGE("Clean Storage"),
    ON("on"),
    OFF("off"),
    WRITE_AND_SAVE("Write and Save"),
    CONTACT_US("Contact us"),
    FAQS("FAQs"),
    BENEFITS("Benefits"),
    COMMUNITY("Community"),
    ASK_QUESTIONS("Ask Questions"),
    CREATE("create"),
    SAVE("save"),
    SEND("send"),
    CALL_CENTER_WEB("Call Center_Web"),
    CALL_CENTER_DIAL("Call Center_Dial");

    final String pathRuleName;

    RuleName(String pathRuleName) {
        this.pathRuleName = pathRuleName;
    }

    /**
     * TextUtils.join calls toString on each element, so this override is what puts the display
     * text into joined names.
     */
    @Override
    public String toString() {
        return pathRuleName;
    }

    /**
     * Delimiter to make pathRuleName.
     */
    public static final String DELIMITER = " - ";

    /**
     * Build the pathRuleName by joining the given names with DELIMITER.
     *
     * @param ruleNames to make the RuleName.
     */
    static String RuleName(@NonNull RuleName... ruleNames) {
        return build(DELIMITER, ruleNames);
    }

    private static String build(String delimiter, @NonNull RuleName... ruleNames) {
        // The Object[] cast selects the array overload of TextUtils.join; an empty argument list
        // yields an empty string.
        return TextUtils.join(delimiter, (Object[]) ruleNames);
    }
}
