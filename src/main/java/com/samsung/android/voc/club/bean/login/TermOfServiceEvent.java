/*
 * Declares an empty class with no state, so its instances carry meaning only through their type.
 */
package com.samsung.android.voc.club.bean.login;

public class TermOfServiceEvent {
}
