/*
 * Empty public class in the usability log arrangement package, with no members.
 */
package com.samsung.android.voc.usabilitylog.arrangement;

public class ScreenPageMapper {
}
