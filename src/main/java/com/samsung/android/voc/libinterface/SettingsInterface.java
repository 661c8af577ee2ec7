/*
 * Declares no members; SepSettings implements it only as a type.
 */
package com.samsung.android.voc.libinterface;

public interface SettingsInterface {

}
