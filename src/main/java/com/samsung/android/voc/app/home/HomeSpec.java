/*
 * Declares an empty interface; it has no methods, only a type.
 */
package com.samsung.android.voc.app.home;

public interface HomeSpec {
}
