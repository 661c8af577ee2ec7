/*
 * Contact-us variants: the normal flow or an app beta flow.
 */
package com.samsung.android.voc.contactus;

public enum ContactUsType {
    NORMAL, APP_BETA
}
