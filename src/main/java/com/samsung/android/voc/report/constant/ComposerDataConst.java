package com.samsung.android.voc.report.constant;

/**
 * Holds the enum sets that classify a report: main type, subtype, caller.
 */
public class ComposerDataConst {

    public enum MainType {
        OPINION,
        ERROR,
        QNA,
        INHOUSE,
        SYSTEM,
        RETAIL,
        COMMUNITY_ERROR,
    }

    public enum SubType {
        NONE,
        APPFEEDBACK,
        APPBETA,
        OSBETA,
        OSBETA_APP
    }

    public enum Caller {
        GATE,
        CONTACT_US
    }

    /**
     * The composer's own categories, matched by name against the category the gate passes as its
     * sub-title (report_gate_screen_category_slow_down, report_gate_screen_category_call_message).
     */
    public enum LocalCategory {
        SLOW_DOWN("Slow down"),
        CALL_MESSAGE("Calls and messages");

        public final String categoryName;

        LocalCategory(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
