/*
 * Declares a public class in the club utils package with no members.
 */
package com.samsung.android.voc.club.utils;

public class GetJsonDataUtil {
}
