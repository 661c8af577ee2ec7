/*
 * Enumerates two request kinds: a plain update check and one with a version code.
 */
package com.samsung.android.voc.samsungappsstub.constant;

public enum RequestType {
    UPDATE_CHECK,
    UPDATE_CHECK_WITH_VERSION_CODE,
}
