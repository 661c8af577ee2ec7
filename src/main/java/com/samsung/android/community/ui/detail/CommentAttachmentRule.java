/*
 * Fixes the comment attachment limits as constants and exposes them to the AttachmentRule base
 * through overridden getters. It also holds a temp directory and builds two localized limit
 * messages from the given Context.
 */
package com.samsung.android.community.ui.detail;

import android.content.Context;

import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.util.AttachmentRule;

public class CommentAttachmentRule extends AttachmentRule {

    private static final int _remainAttachFileCount = 3;
    private static final int _maxSubmitFileCount = 3;
    /**
     * 24,000,000 bytes, counting 1 MB as 1,000,000 bytes, which is 500,000 bytes below the total
     * submit limit.
     */
    private static final long _maxVideoFileSize = 24L * 1000 * 1000;
    private static final long _maxSubmitFileSize = 24500000L; //24500KB(1,000bytes = 1KB) (24.5MB)
    /**
     * The remaining size equals the full submit limit, and the remaining count equals the count
     * limit of 3; no getter subtracts what has already been attached.
     */
    private static final long _remainAttachFileSize = _maxSubmitFileSize;
    private String _tempDirectory;
    private Context mContext;

    public CommentAttachmentRule(Context context, String tempDirectory) {
        _tempDirectory = tempDirectory;
        mContext = context;
    }

    @Override
    public int getMaxSubmitFileCount() {
        return _maxSubmitFileCount;
    }

    public long getMaxSubmitFileSize() {
        return _maxSubmitFileSize;
    }

    @Override
    public int getRemainAttachFileCount() {
        return _remainAttachFileCount;
    }

    @Override
    public long getRemainAttachFileSize() {
        return _remainAttachFileSize;
    }

    @Override
    public long getMaxVideoFileSize() {
        return _maxVideoFileSize;
    }

    public String getTempDirectory() {
        return _tempDirectory;
    }

    @Override
    public String getFileLimitMsg() {
        String MB = mContext.getString(R.string.unit_mb);
        // The format arguments 25 and 10 are literals, so the message text does not follow changes
        // to the size or count constants.
        return String.format(mContext.getString(R.string.one_on_one_file_limit_big), 25, MB, 10);
    }

    @Override
    public String getVideoLimitMsg() {
        // "25" is also a literal and is not derived from _maxVideoFileSize.
        return String.format(mContext.getString(R.string.video_limit_big), "25");
    }
}
