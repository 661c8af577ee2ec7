/*
 * Error the card view model emits when the product lacks FAQ support.
 */
package com.samsung.android.voc.faq.symptom

class NotSupportFAQException : Exception("NotSupportFAQException")
