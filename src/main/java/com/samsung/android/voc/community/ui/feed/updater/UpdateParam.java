/*
 * Marker interface with no members, implemented by the feed updaters' parameter classes.
 */
package com.samsung.android.voc.community.ui.feed.updater;

public interface UpdateParam {
}
