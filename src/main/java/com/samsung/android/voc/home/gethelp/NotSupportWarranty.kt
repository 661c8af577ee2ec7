/*
 * Defines an error whose fixed message states that warranty is not supported.
 */
package com.samsung.android.voc.home.gethelp

class NotSupportWarranty : Throwable("Not Support Warranty")
