/*
 * Declares UpdateUserProfileRes as a public class with no fields or methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp;

public class UpdateUserProfileRes {
}
