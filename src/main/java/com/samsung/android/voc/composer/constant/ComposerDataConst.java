/*
 * Enum constants for composer callers, main feedback types and subtypes; GateModel compares a
 * bundle's subType int against SubType ordinals, so constant order matters.
 */
package com.samsung.android.voc.composer.constant;

public class ComposerDataConst {
    public enum Caller {
        GATE,
        CONTACT_US,
    }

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
        OSBETA_APP,
    }
}
