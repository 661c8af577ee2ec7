/*
 * Declares a class with no fields or methods, so it carries no behavior.
 */
package com.samsung.android.voc.gethelp.common.api;

public class EulaAgreementUtils {
}
