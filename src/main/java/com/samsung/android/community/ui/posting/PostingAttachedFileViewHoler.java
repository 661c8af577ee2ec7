/*
 * Keeps references to the row container, title, size text, delete area, thumbnail and play badge,
 * looked up once from the inflated row layout. PostingAttachedFileAdapter binds both its video and
 * image types to this holder and sets the thumbnail later, sometimes from a background load that
 * first checks the holder's adapter position.
 */
package com.samsung.android.community.ui.posting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.community.R;

/**
 * view holder for attached file like image and video
 */
public class PostingAttachedFileViewHoler extends RecyclerView.ViewHolder {
    public RelativeLayout mLayoutContainer;
    public ImageView mThumbnail;
    public TextView mFileTitle;
    public TextView mFileSize;
    public ViewGroup mDeleteButton;
    /**
     * The adapter hides this badge for image rows; video binding leaves its visibility as the
     * layout sets it.
     */
    public ImageView mBadgeIcon;

    public PostingAttachedFileViewHoler(View v) {
        super(v);
        mLayoutContainer = v.findViewById(R.id.main_detail_attached_video_view_container);
        mFileTitle = v.findViewById(R.id.detail_video_play_title);
        mFileSize = v.findViewById(R.id.detail_video_play_size);
        mDeleteButton = v.findViewById(R.id.attached_file_delete_container);
        mThumbnail = v.findViewById(R.id.detail_attached_video_thumbnail);
        mBadgeIcon = v.findViewById(R.id.community_ic_play);
    }
}
