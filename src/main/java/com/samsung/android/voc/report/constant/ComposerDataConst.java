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
}
