/*
 * Exception whose message is always the fixed text EmptyDataException.
 */
package com.samsung.android.voc.faq.symptom

class EmptyDataException : Exception("EmptyDataException")
