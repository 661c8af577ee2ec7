/*
 * Enumerates five contact-us variants; it declares no other members or behavior.
 */
package com.samsung.android.voc.app.contactus.data;

public enum ContactUsType {
    NORMAL,
    APPBETA,

    MUSE,

    BETA,

    SYSTEM;
}
