/*
 * Lists the HTTP verbs GET, POST, PUT and DELETE, plus INVALID, which is not an HTTP verb.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.constant;

public enum RequestMethod {
    GET, POST, PUT, DELETE, INVALID
}
