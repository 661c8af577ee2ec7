/*
 * Lists the HTTP verbs a request can be sent with.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request;

public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
