/*
 * Describes a canned HTTP reply as a success flag, a status code and a body string.
 */
package com.samsung.android.voc.gethelp.common.network.http;

public interface MockResponse {

    boolean isSuccessful();

    int getStatusCode();

    String getBody();
}
