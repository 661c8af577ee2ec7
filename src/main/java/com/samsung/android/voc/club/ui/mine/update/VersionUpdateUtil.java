/*
 * Declares VersionUpdateUtil, a class with no fields or methods of its own.
 */
package com.samsung.android.voc.club.ui.mine.update;

public class VersionUpdateUtil {
}
