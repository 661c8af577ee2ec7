/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.samsung.android.voc.club.ui.post;

public final class PostConst {
}
