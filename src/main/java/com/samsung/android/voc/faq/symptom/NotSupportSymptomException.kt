/*
 * Error emitted for categories outside the configured symptom list.
 */
package com.samsung.android.voc.faq.symptom

class NotSupportSymptomException : Exception("NotSupportSymptomException")
