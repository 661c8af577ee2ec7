/*
 * Error signalling that a product's state does not allow warranty loading.
 */
package com.samsung.android.voc.app.home.model

class NotSupportWarranty : Throwable("Not Support Warranty")
