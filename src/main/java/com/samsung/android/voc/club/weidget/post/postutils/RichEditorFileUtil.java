/*
 * Its nested holder's static initializer creates one instance when that holder is first
 * initialized.
 */
package com.samsung.android.voc.club.weidget.post.postutils;

public class RichEditorFileUtil {

    public static final class RichEditorFileUtilHolder {
        static {
            new RichEditorFileUtil();
        }
    }
}
