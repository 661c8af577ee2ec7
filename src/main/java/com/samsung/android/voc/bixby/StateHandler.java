/*
 * Declares an empty interface with no members, so implementing it requires no methods.
 */
package com.samsung.android.voc.bixby;

public interface StateHandler {
}
