/*
 * Ties a ZircleHomeAdapter's media player to a video surface: the display attaches when the
 * surface is created, and playback is paused for later or torn down when the surface is destroyed.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.view.SurfaceHolder;

import com.samsung.android.voc.common.util.Log;

import java.util.List;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * Rows passed to the fragment's changVideoToImg whenever playback is torn down.
     */
    final List mZHomeIndexList;

    VideoSurfaceCallback(ZircleHomeAdapter zircleHomeAdapter, List zHomeIndexList) {
        this.zircleHomeAdapter = zircleHomeAdapter;
        this.mZHomeIndexList = zHomeIndexList;
    }

    ZircleHomeAdapter zircleHomeAdapter;

    /**
     * Expects the adapter to already have a player. A resume flag left by an earlier pause
     * restarts playback here and is then cleared, so playback resumes once per pause.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).setDisplay(holder);
        if (ZircleHomeAdapter.isNeedResume(zircleHomeAdapter)) {
            ZircleHomeAdapter.setNeedResume(zircleHomeAdapter, false);
            ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A playing player is paused, its position saved and the resume flag set, so surfaceCreated
     * can continue it. Otherwise the player, if any, is reset and released, the fragment swaps the
     * video rows back to images, and the saved time drops to 0. Any exception also releases the
     * player and swaps to images.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter) != null && ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).isPlaying()) {
                ZircleHomeAdapter.setNeedResume(zircleHomeAdapter, true);
                ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).pause();
                ZircleHomeAdapter.setPlayTime(zircleHomeAdapter, ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).getCurrentPosition());
            } else {
                if (ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter) != null) {
                    ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).reset();
                    ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).release();
                }
                ZircleHomeAdapter.mZircleFragment.changVideoToImg(mZHomeIndexList);
                ZircleHomeAdapter.setPlayTime(zircleHomeAdapter, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZircleHomeAdapter.getMediaPlayer(zircleHomeAdapter).release();
            ZircleHomeAdapter.mZircleFragment.changVideoToImg(mZHomeIndexList);
        }
        Log.debug("ZircleHomeAdapter", "当前播放时间：" + ZircleHomeAdapter.getPlayTime(zircleHomeAdapter));
    }
}
