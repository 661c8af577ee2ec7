/*
 * Exception carrying the fixed message "EmptyDataException" and nothing else.
 */
package com.samsung.android.voc.home.gethelp.faq

class EmptyDataException : Exception("EmptyDataException")
