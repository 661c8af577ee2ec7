/*
 * Attachment limits for posts: up to 30 files, 100,000,000 bytes in total and 99,500,000 bytes per
 * video, plus the messages that quote these limits in megabytes.
 */
package com.samsung.android.community.ui.posting;

import android.content.Context;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.AttachmentRule;

public class PostingAttachmentRule extends AttachmentRule {

    private String _tempDirectory;

    private Context mContext;

    public PostingAttachmentRule(Context _context , String tempDir) {
        this._tempDirectory = tempDir;
        mContext = _context;
    }
    @Override
    public String getFileLimitMsg() {
        // Sizes are converted with integer division by 1,000,000, so 100,000,000 bytes shows as
        // 100.
        String mb = mContext.getString(R.string.unit_mb);
        // Arguments fill the resource's placeholders in order: the total size limit in MB, the MB unit string, 30.
        return String.format(mContext.getString(R.string.one_on_one_file_limit_big), getRemainAttachFileSize() / 1000000 ,mb , 30);
    }

    @Override
    public String getVideoLimitMsg() {
        // 99,500,000 / 1,000,000 truncates to 99 and is passed as a string, so the message shows
        // 99, not 99.5.
        return String.format(mContext.getString(R.string.video_limit_big), (getMaxVideoFileSize() / 1000000) + "");
    }

    @Override
    public int getMaxSubmitFileCount() {
        return 30;
    }

    @Override
    public long getMaxVideoFileSize() {
        return 99500000;
    }

    @Override
    public long getRemainAttachFileSize() {
        return 100000000;
    }

    @Override
    public int getRemainAttachFileCount() {
        return 30;
    }
}
