/*
 * Creates one Random per instance, and the constructor adds nothing else.
 */
package com.samsung.android.voc.club.ui.mine;

import java.util.Random;

public class CodeUtils {

    private Random random = new Random();


    public CodeUtils() {


    }

}
