/*
 * Unchecked exception with only a message, which SADataInitializer raises for Samsung account
 * service errors.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common

class AuthServiceException(message: String)
    : RuntimeException(message)
