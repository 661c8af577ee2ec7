/*
 * Error codes carried in a response header, each tied to a numeric code. valueOf(int) turns a
 * received number into a constant through a map that is built lazily on first use. Access to that
 * map is guarded by mLock, and numbers with no match fall back to UNKNOWN_ERROR.
 */
package br.org.elmetec.butler.communication.model.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * enum that represent the response header code
 */
public enum ResponseHeaderCode {
    DEVICE_UNAUTHORIZED(1001), LIMIT_SMS_REQUEST(1002), INVALID_TOKEN(1003), TOKEN_INVALIDATED(1004), TOKEN_EXPIRED(1005), UNKNOWN_ERROR(999);
    private int mResponseHeaderCode;

    ResponseHeaderCode(int responseHeaderCode) {
        mResponseHeaderCode = responseHeaderCode;
    }

    public int getCode() {
        return mResponseHeaderCode;
    }

    /**
     * Checking for null inside the lock lets only the first caller fill the map; later calls
     * return without rebuilding it.
     */
    private static void buildResponseHeaderCodeMap()
    {
        synchronized (mLock)
        {
            if(mResponseHeaderCodeMap == null)
            {
                mResponseHeaderCodeMap = new HashMap<Integer, ResponseHeaderCode>();

                for(ResponseHeaderCode religionType : values())
                {
                    mResponseHeaderCodeMap.put(religionType.getCode(), religionType);
                }
            }
        }

    }

    /**
     * This int overload sits beside the built-in valueOf(String). It builds the map first, so the
     * lookup below never reads a null map.
     */
    public static ResponseHeaderCode valueOf(int code)
    {
        buildResponseHeaderCodeMap();

        ResponseHeaderCode result = null;

        synchronized (mLock)
        {
            result = mResponseHeaderCodeMap.get(code);
        }
        // For example, 1003 gives INVALID_TOKEN, while 42 has no entry and gives UNKNOWN_ERROR.
        return result == null ? UNKNOWN_ERROR : result;
    }

    private static Map<Integer, ResponseHeaderCode> mResponseHeaderCodeMap = null;
    public static final Object mLock = new Object();
}
