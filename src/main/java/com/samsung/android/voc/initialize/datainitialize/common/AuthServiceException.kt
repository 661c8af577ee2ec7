/*
 * Defines an unchecked exception type that carries only a message string.
 */
package com.samsung.android.voc.initialize.datainitialize.common

class AuthServiceException : RuntimeException {
    constructor(message: String) : super(message) {}
}
