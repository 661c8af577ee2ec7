/*
 * Runs Uri.parse on a fixed voc-scheme view string once, when the class initializes.
 */
package com.samsung.android.voc.common.constant;

import android.net.Uri;

public class ContactUsKey {
    static {
        Uri.parse("voc://view/contactUs");
    }
}
