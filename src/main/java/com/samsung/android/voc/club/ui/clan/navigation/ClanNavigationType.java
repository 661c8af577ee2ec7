/*
 * Declares an empty class that holds no constants, fields or methods.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

public class ClanNavigationType {
}
