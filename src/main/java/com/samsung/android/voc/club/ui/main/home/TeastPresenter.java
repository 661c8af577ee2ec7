/*
 * Holds a nested static class TextFile; neither class declares any members.
 */
package com.samsung.android.voc.club.ui.main.home;

public class TeastPresenter {

    public static class TextFile{
    }
}
