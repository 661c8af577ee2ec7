/*
 * Declares an unchecked exception type with no message or fields.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

class DuplicateAssignmentException : RuntimeException()
