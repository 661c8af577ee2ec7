/*
 * Declares a callback that takes no arguments and returns a boolean.
 */
package com.samsung.android.voc.club.weidget.web.interfaces.video;

public interface EventInterceptor {
	boolean event();
}
