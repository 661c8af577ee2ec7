/*
 * Shared string error codes; AccountClientException and ConsentException take two of them as
 * default codes.
 */
package com.samsung.android.account.exception;

/**
 * Container for constant values about error code
 */
public final class ErrorConstants {
    public static final String INTERNAL_ERROR = "InternalError";
    public static final String ACCOUNT_CLIENT_ERROR = "AccountClientError";
    public static final String UNAUTHORIZED = "Unauthorized";
    public static final String SERVER_ERROR = "ServerError";
}
