/*
 * Declares three nested enums of named constants, MainType, Caller and SubType, with no fields,
 * methods or shared state.
 */
package com.samsung.android.voc.common.constant;

public class ComposerDataConst {

    public enum MainType {
        OPINION,
        ERROR,
        QNA,
        INHOUSE,
        SYSTEM,
        RETAIL,
        COMMUNITY_ERROR
    }

    public enum Caller {
        GATE,
        CONTACT_US,
    }

    public enum SubType {
        NONE,
        APPFEEDBACK,
        APPBETA,
        OSBETA,
        OSBETA_APP,
    }

}
