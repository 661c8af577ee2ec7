/*
 * Carries one request's outcome: the parsed body as a plain Object, the mapped status code, the
 * response headers and, on failure, a parser for the error body. The status starts as
 * UNKNOWN_ERROR until a caller sets it.
 */
package br.org.elmetec.butler.communication.model;

import java.io.Serializable;

import okhttp3.Headers;

public class RequestResultValues implements Serializable {
    /**
     * Typed as Object, so readers must cast it to the model class of the call that produced it.
     */
    private Object requestResult;
    private ErrorCodeParser requestErrorCodeParser;
    private RequestResultCode headerResponseCode;
    private Headers headers;

    public RequestResultValues() {
        headerResponseCode = RequestResultCode.UNKNOWN_ERROR;
    }

    public ErrorCodeParser getErrorCodeParser() {
        return requestErrorCodeParser;
    }

    /**
     * Parses the JSON immediately; a null or malformed string still yields a parser, with result
     * code 0.
     */
    public void setErrorCode(final String jsonString) {
        this.requestErrorCodeParser = new ErrorCodeParser(jsonString);
    }

    public RequestResultCode getHeaderResponseCode() {
        return headerResponseCode;
    }

    public void setHeaderResponseCode(final RequestResultCode headerResponseCode) {
        this.headerResponseCode = headerResponseCode;
    }

    public Object getRequestResult() {
        return requestResult;
    }

    public void setRequestResult(final Object requestResult) {
        this.requestResult = requestResult;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(final Headers headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Prints null for the error code when setErrorCode was never called, since the parser
        // field is then null.
        return "headerResponseCode::" + this.headerResponseCode + "\n" + "header::" + this.headers + "\n" + "requestResult::"
                + this.requestResult + "\n" + "errorResponseCode::"
                + (this.requestErrorCodeParser == null ? null : this.requestErrorCodeParser.getResultCode());
    }
}
