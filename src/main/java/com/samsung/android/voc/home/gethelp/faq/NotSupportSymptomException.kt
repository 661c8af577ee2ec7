/*
 * Defines an exception carrying a fixed message equal to its class name.
 */
package com.samsung.android.voc.home.gethelp.faq

internal class NotSupportSymptomException : Exception("NotSupportSymptomException")
