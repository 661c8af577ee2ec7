/*
 * Describes a failed request by status code, message and cause, with equality over all three
 * fields. Exceptions use identity equality unless their class overrides equals, so two errors
 * built from separate exception objects compare unequal in that case.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

class NetworkError(
    private val errorCode: Int,
    private val errorMessage: String?,
    private val exception: Exception
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) {
            return false
        }
        return errorCode == other.errorCode && errorMessage == other.errorMessage
                && exception == other.exception
    }

    override fun hashCode(): Int {
        // Hashes the same three fields with the usual multiplier of 31, consistent with equals; a
        // null message contributes 0.
        var result = errorCode.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + exception.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetworkError(errorCode=$errorCode, errorMessage=$errorMessage, exception=$exception)"
    }
}
