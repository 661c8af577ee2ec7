/*
 * Holds printMembersInfo, which VocApplication calls at start; its body does nothing.
 */
package com.samsung.android.voc.app;

import android.content.Context;

public class Utility {
    public static void printMembersInfo(Context context) {
    }
}
