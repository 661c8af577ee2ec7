/*
 * An interface type that declares no methods.
 */
package com.samsung.android.voc.common.libnetwork.network.care.service;

public interface CareApiService {
}
