/*
 * Maps numeric status codes, mostly standard HTTP ones plus app and chat codes, to named
 * constants, with an int lookup that falls back to UNKNOWN_ERROR. The lookup map is built once,
 * lazily, under a shared lock.
 */
package br.org.elmetec.butler.communication.model;

import java.util.HashMap;
import java.util.Map;

public enum RequestResultCode {

    SUCCESS(200),
    UNKNOWN_ERROR(999),
    TIMEOUT(408),
    NOT_MODIFIED(304),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    FORBIDDEN(403),
    UNPROCESSABLE_ENTITY(422),
    INTERNAL_SERVER_ERROR(500),
    METHOD_NOT_ALLOWED(405),
    NO_CONNECTION_AVAILABLE(998),
    JSON_SYNTAX_RESULT(1001),
    GONE(410),
    SSL_FAIL(555),
    GATEWAY_TIMEOUT(504),
    /**
     * Shares 999 with UNKNOWN_ERROR. The map is filled in declaration order, so the later
     * SERVICE_RENEW wins and valueOf(999) returns it.
     */
    SERVICE_RENEW(999),
    SERVICE_RETRY(997),
    SERVICE_STOP(996),

    //Chat result codes
    CHAT_SUCCESS(0),
    CHAT_RECOVERABLE_ERROR(1),
    CHAT_NOT_RECOVERABLE_ERROR(2);

    private static final Object mLock = new Object();
    /**
     * Null until the first valueOf call, and only read or written while holding mLock.
     */
    private static Map<Integer, RequestResultCode> mHeaderCodeMap = null;

    private int mHeaderCode;

    RequestResultCode(final int headerCode) {
        this.mHeaderCode = headerCode;
    }

    private static void buildHeaderCodeMap() {
        synchronized (mLock) {
            if (mHeaderCodeMap == null) {
                mHeaderCodeMap = new HashMap<Integer, RequestResultCode>();

                for (RequestResultCode value : RequestResultCode.values()) {
                    mHeaderCodeMap.put(value.getCode(), value);
                }
            }
        }
    }

    /**
     * Overloads the generated valueOf(String) with an int lookup; any unmapped code, e.g. 418,
     * returns UNKNOWN_ERROR instead of null.
     */
    public static RequestResultCode valueOf(final int headerCode) {
        buildHeaderCodeMap();

        synchronized (mLock) {
            RequestResultCode code = mHeaderCodeMap.get(headerCode);
            if (code == null) {
                code = UNKNOWN_ERROR;
            }

            return code;
        }
    }

    public int getCode() {
        return this.mHeaderCode;
    }
}
