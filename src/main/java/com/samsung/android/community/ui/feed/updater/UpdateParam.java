/*
 * Marker interface with no members, implemented by LikeUpdater.LikeUpdateParam.
 */
package com.samsung.android.community.ui.feed.updater;

public interface UpdateParam {
}
