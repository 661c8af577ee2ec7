/*
 * Plain holder pairing an id with a caption; it has no behavior.
 */
package com.samsung.android.community.util;

public class InlineAttach {
    public String id;
    public String caption;
}
