/*
 * Package-private class with only an empty public constructor.
 */
package com.samsung.android.voc.club.ui.mine;

class FileUtil {

    public FileUtil() {
    }
}
