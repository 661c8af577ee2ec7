/*
 * Declares a public interface with no members in the guide package.
 */
package com.samsung.android.voc.club.weidget.guide;

public interface Direction {
}
