/*
 * Declares a service interface with no members, so it defines no requests.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.service;

public interface CareApiService {
}
