/*
 * Supplies the attachment limits for a community post: 30 files, 100,000,000 bytes remaining in
 * total and 99,500,000 bytes per video. It also builds the message for each limit by filling a
 * figure into a string resource.
 */
package com.samsung.android.voc.community.ui.posting;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.AttachmentRule;

public class PostingAttachmentRule extends AttachmentRule {
    private String _tempDirectory;
    private Context mContext;

    public PostingAttachmentRule(Context ctx, String tempDirectory) {
        _tempDirectory = tempDirectory;
        mContext = ctx;
    }

    @Override
    public String getVideoLimitMsg() {
        // Integer division truncates here, so 99,500,000 / 1,000,000 puts 99 into the message.
        return String.format(mContext.getString(R.string.video_limit_big),
                String.valueOf(getMaxVideoFileSize() / 1000000));
    }

    @Override
    public String getFileSizeLimitMsg() {
        // This 100 is a fixed figure, so it does not follow a change to getRemainAttachFileSize.
        return String.format(
                mContext.getString(R.string.attach_size_limit_msg),
                100);
    }

    @Override
    public String getFileCountLimitMsg() {
        // This 30 is fixed too, so it does not follow a change to getMaxSubmitFileCount.
        return String.format(
                mContext.getString(R.string.attach_count_limit_msg),
                30);
    }

    @Override
    public int getMaxSubmitFileCount() {
        return 30;
    }

    @Override
    public long getMaxVideoFileSize() {
        return 99500 * 1000L;
    }

    @Override
    public int getRemainAttachFileCount() {
        return 30;
    }

    @Override
    public long getRemainAttachFileSize() {
        return 100 * 1000 * 1000L;
    }
}
