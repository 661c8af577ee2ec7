/*
 * Enumerates five contact-us variants that carry no extra data.
 */
package com.samsung.android.voc.contactus.data

enum class ContactUsType {
    NORMAL,
    APPBETA,
    MUSE,
    BETA,
    SYSTEM
}
