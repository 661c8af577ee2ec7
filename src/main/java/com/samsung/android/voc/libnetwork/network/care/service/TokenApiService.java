/*
 * Empty interface in the care service package, declaring no members.
 */
package com.samsung.android.voc.libnetwork.network.care.service;

public interface TokenApiService {
}
