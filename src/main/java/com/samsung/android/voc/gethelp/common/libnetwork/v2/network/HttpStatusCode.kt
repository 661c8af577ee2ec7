/*
 * Declares HttpStatusCode as an empty singleton object with no members.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

object HttpStatusCode
