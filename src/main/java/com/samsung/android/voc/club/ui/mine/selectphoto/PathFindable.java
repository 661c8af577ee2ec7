/*
 * Declares an empty marker interface with no methods.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

public interface PathFindable {
}
