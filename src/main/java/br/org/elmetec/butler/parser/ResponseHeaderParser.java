/*
 * Builds a ResponseHeader from the headers of a request result by reading three named headers,
 * error code, remaining token attempts and SMS retry timeout. Each value is parsed only when
 * Util.isNumber accepts it, so a missing or non-numeric header leaves that field at the
 * ResponseHeader default.
 */
package br.org.elmetec.butler.parser;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.ResponseHeader;
import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;
import br.org.elmetec.butler.util.Util;

import okhttp3.Headers;

public class ResponseHeaderParser {

    private static final String RESPONSE_HEADER_TOKEN_ERROR_CODE = "error-code";
    private static final String RESPONSE_HEADER_TOKEN_REMAINING_ATTEMPTS = "token-remaining-attempts";
    private static final String RESPONSE_HEADER_SMS_RETRY_TIMEOUT = "sms-retry-timeout";

    /**
     * Always returns a new ResponseHeader; when the result carries no headers, the object is
     * returned with no field set.
     */
    public static ResponseHeader parseResponseHeader(RequestResultValues tokenValues) {

        ResponseHeader responseHeader = new ResponseHeader();

        Headers headers = tokenValues.getHeaders();
        if (headers != null) {
            String responseHeaderErrorCode = headers.get(RESPONSE_HEADER_TOKEN_ERROR_CODE);
            String responseHeaderRemainingAttempts = headers.get(RESPONSE_HEADER_TOKEN_REMAINING_ATTEMPTS);
            String responseHeaderSmsRetryTimeout = headers.get(RESPONSE_HEADER_SMS_RETRY_TIMEOUT);

            // Only values that Util.isNumber accepts reach Integer.parseInt, so a malformed header
            // skips that field instead of throwing.
            if(Util.isNumber(responseHeaderErrorCode)) {
                // The numeric code is mapped to the enum through ResponseHeaderCode.valueOf(int),
                // not parsed by name.
                ResponseHeaderCode responseHeaderCode = ResponseHeaderCode.valueOf(Integer.parseInt(responseHeaderErrorCode));
                responseHeader.setErrorCode(responseHeaderCode);
            }

            if (Util.isNumber(responseHeaderRemainingAttempts)) {
                responseHeader.setRemainingAttempts(Integer.parseInt(responseHeaderRemainingAttempts));
            }

            if (Util.isNumber(responseHeaderSmsRetryTimeout)) {
                responseHeader.setSmsRetryTimeout(Integer.parseInt(responseHeaderSmsRetryTimeout));
            }
        }
        return responseHeader;
    }
}
