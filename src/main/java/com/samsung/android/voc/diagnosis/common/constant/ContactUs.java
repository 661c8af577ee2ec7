/*
 * A final class with no members; it cannot be subclassed.
 */
package com.samsung.android.voc.diagnosis.common.constant;

public final class ContactUs {
}
