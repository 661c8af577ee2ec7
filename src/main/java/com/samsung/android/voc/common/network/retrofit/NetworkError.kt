/*
 * Error model whose equality and hash use all three fields: code, nullable message and exception.
 * Throwable does not override equals, so two errors with the same code and message but separate
 * exception objects are unequal. hashCode combines the fields with a multiplier of 31 and uses 0
 * for a null message, which keeps it consistent with equals.
 */
package com.samsung.android.voc.common.network.retrofit

/**
 * 네트워크 요청 관련 에러 모델 정의
 */
class NetworkError(val errorCode: Int, val errorMessage: String?, val exception: Exception) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkError) {
            return false
        }
        return errorCode == other.errorCode && errorMessage == other.errorMessage && exception == other.exception
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + if (errorMessage != null) errorMessage.hashCode() else 0
        result = 31 * result + exception.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetworkError(" +
                "errorCode=$errorCode, " +
                "errorMessage=$errorMessage, " +
                "exception=$exception" +
                ")"
    }
}
