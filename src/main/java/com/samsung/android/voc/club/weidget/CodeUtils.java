/*
 * Has only a constructor, which creates a java.util.Random instance.
 */
package com.samsung.android.voc.club.weidget;

import java.util.Random;

public class CodeUtils {
    public CodeUtils() {
        new Random();
    }
}
