/*
 * Gives VideoSurfaceCallback static access to an adapter's media player, its resume flag and its
 * saved play time, plus the shared fragment that can swap video rows back to images.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.ui.zircle.home.ZircleFragment1;

public class ZircleHomeAdapter extends RecyclerView.Adapter {

    static ZircleFragment1 mZircleFragment;

    static MediaPlayer getMediaPlayer(ZircleHomeAdapter adapter) {
        throw null;
    }

    static boolean isNeedResume(ZircleHomeAdapter adapter) {
        throw null;
    }

    static boolean setNeedResume(ZircleHomeAdapter adapter, boolean needResume) {
        throw null;
    }

    static int getPlayTime(ZircleHomeAdapter adapter) {
        throw null;
    }

    static int setPlayTime(ZircleHomeAdapter adapter, int playTime) {
        throw null;
    }
}
