/*
 * Declares BixbyHomeApiService as a public interface that has no methods.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.service;

public interface BixbyHomeApiService {
}
