/*
 * Public interface with no members, so it adds nothing to implementers.
 */
package com.samsung.android.app.galaxyfinder.index.common;

public interface DeviceSearchConst {

}
