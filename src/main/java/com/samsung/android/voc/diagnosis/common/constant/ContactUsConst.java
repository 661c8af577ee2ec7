/*
 * An empty class that declares no fields or methods.
 */
package com.samsung.android.voc.diagnosis.common.constant;

public class ContactUsConst {
}
