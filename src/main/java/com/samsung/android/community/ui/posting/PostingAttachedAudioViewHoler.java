/*
 * Holds the views of one audio attachment row, looked up once by id in the constructor. The
 * adapter can then set the title, size text, tap handler and delete handler on every bind without
 * searching the view tree again. The fields are public because PostingAttachedFileAdapter writes
 * to them directly.
 */
package com.samsung.android.community.ui.posting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.community.R;

public class PostingAttachedAudioViewHoler extends RecyclerView.ViewHolder {
    public RelativeLayout mLayoutContainer;
    public TextView mAudioTitle;
    public TextView mFileSize;
    public ViewGroup mDeleteButton;

    public PostingAttachedAudioViewHoler(View v) {
        super(v);
        mLayoutContainer = v.findViewById(R.id.main_detail_attached_audio_view_container);
        mAudioTitle = v.findViewById(R.id.detail_audio_play_title);
        mFileSize = v.findViewById(R.id.detail_audio_play_size);
        mDeleteButton = v.findViewById(R.id.attached_file_delete_container);
    }
}
