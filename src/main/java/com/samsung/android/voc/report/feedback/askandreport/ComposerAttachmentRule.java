/*
 * Sets the attachment limits for a feedback composer according to its open type. These are the
 * file count, the total and video size caps, the remaining budget, a temp directory relative to
 * the app's external files directory, and formatted limit messages. The constructor runs
 * initTempDirectory and then setType, and setType also resets the remaining count and size to
 * their maximums. Callers then lower the remaining values through the setters.
 * removeAttachedFileDirectory deletes the temp directory derived from the same path.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Context;

import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.report.R;

import java.io.File;

public class ComposerAttachmentRule extends AttachmentRule {

    /**
     * Needed by setType to load and format the limit strings, so it is assigned before setType
     * runs.
     */
    protected Context _context;
    protected int _maxSubmitFileCount;
    protected long _maxSubmitFileSize;
    protected long _maxVideoFileSize;
    /**
     * Limit in decimal megabytes, used to derive the byte caps below.
     */
    protected int _nominalFileLimit;

    protected String _tempDirectory;
    protected String FILE_LIMIT_MSG;
    protected String VIDEO_LIMIT_MSG;
    /**
     * Remaining budget; setType resets it to the full limit each time it is called.
     */
    protected int _remainAttachFileCount;
    protected long _remainAttachFileSize;


    /**
     * _context must be set first because setType formats resource strings with it.
     */
    public ComposerAttachmentRule(Context context, FeedbackComposerOpenType type) {
        this._context = context;
        initTempDirectory(type);
        setType(type);
    }

    @Override
    public int getMaxSubmitFileCount() {
        return _maxSubmitFileCount;
    }

    public long getMaxSubmitFileSize() {
        return _maxSubmitFileSize;
    }

    public int getNorminalFileLimit() {
        return _nominalFileLimit;
    }

    @Override
    public int getRemainAttachFileCount() {
        return _remainAttachFileCount;
    }

    /**
     * No bounds check; callers are expected to keep it between 0 and the maximum count.
     */
    public void setRemainAttachFileCount(int remainAttachFileCount) {
        this._remainAttachFileCount = remainAttachFileCount;
    }

    @Override
    public long getRemainAttachFileSize() {
        return _remainAttachFileSize;
    }

    public void setRemainAttachFileSize(long remainAttachFileSize) {
        this._remainAttachFileSize = remainAttachFileSize;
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
        return FILE_LIMIT_MSG;
    }

    @Override
    public String getVideoLimitMsg() {
        return VIDEO_LIMIT_MSG;
    }


    /**
     * Sizes are decimal bytes computed in int arithmetic. With a limit of 25, the total cap is
     * 25,000,000 − 500,000 = 24,500,000 and the video cap is 24,000,000. With 10, they are
     * 9,500,000 and 9,000,000.
     */
    public void setType(FeedbackComposerOpenType type) {
        switch (type) {
            case QNA_INDIA:
            case REPORT_INDIA:
                this._maxSubmitFileCount = 10;
                this._nominalFileLimit = 25;
                this._maxSubmitFileSize = (this._nominalFileLimit * 1000 * 1000) - (500 * 1000);
                this._maxVideoFileSize = _maxSubmitFileSize - (500 * 1000);
                this._remainAttachFileCount = 10;
                this._remainAttachFileSize = _maxSubmitFileSize;

                // The 25 and 10 in the messages are literals, not read from the fields, so
                // changing a limit needs a matching change here.
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big_chn), 25, _context.getString(R.string.unit_mb), 10);
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big_chn), "25");

                break;
            case OS_BETA_FEEDBACK:
                this._maxSubmitFileCount = 10;
                this._nominalFileLimit = 25;
                this._maxSubmitFileSize = (this._nominalFileLimit * 1000 * 1000) - (500 * 1000);     // Set Max AttachSize
                this._maxVideoFileSize = _maxSubmitFileSize - (500 * 1000);                         // Set Max VideoSize
                this._remainAttachFileCount = 10;                                              // Set Max FileCount
                this._remainAttachFileSize = _maxSubmitFileSize;
                // Also set by initTempDirectory for this type, so both places must change
                // together.
                this._tempDirectory = "/screenshot/temp_os_beta_feedbacks";

                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big_chn), 25, _context.getString(R.string.unit_mb), 10);
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big_chn), "25");
                break;
            // Ask composers get half the file count and a 10 MB limit, with the non-"big_chn"
            // message strings.
            case ASK:
            case GATE_ASK:
                this._maxSubmitFileCount = 5;
                this._nominalFileLimit = 10;
                this._maxSubmitFileSize = (this._nominalFileLimit * 1000 * 1000) - (500 * 1000);     // Set Max AttachSize  10MB
                this._maxVideoFileSize = _maxSubmitFileSize - (500 * 1000);                          // Set Max VideoSize
                this._remainAttachFileCount = 5;
                this._remainAttachFileSize = _maxSubmitFileSize;

                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit), 10, _context.getString(R.string.unit_mb), 5);
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit), "10");
                break;

            case REPORT:
            case GATE_REPORT:
            case OPINION:
            case GATE_OPINION:
            case INTERNAL_VOC:
            case APP_FEEDBACK:
            // Every other open type falls through to the 25 MB, 10-file limits.
            default:
                this._maxSubmitFileCount = 10;
                this._nominalFileLimit = 25;
                this._maxSubmitFileSize = (this._nominalFileLimit * 1000 * 1000) - (500 * 1000);     // Set Max AttachSize  25MB
                this._maxVideoFileSize = _maxSubmitFileSize - (500 * 1000);                          // Set Max VideoSize
                this._remainAttachFileCount = 10;
                this._remainAttachFileSize = _maxSubmitFileSize;

                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big_chn), 25, _context.getString(R.string.unit_mb), 10);
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big_chn), "25");
                break;
        }
    }


    /**
     * Each path starts with a slash because removeAttachedFileDirectory appends it directly to the
     * external files directory path. Several types share "/screenshot/temp_send_feedback".
     */
    public void initTempDirectory(FeedbackComposerOpenType type) {
        switch (type) {
            case ASK:
            case GATE_ASK:
                this._tempDirectory = "/screenshot/temp_send_feedback";
                break;
            case REPORT:
            case GATE_REPORT:
                this._tempDirectory = "/screenshot/temp_send_feedback";
                break;
            case OPINION:
            case GATE_OPINION:
                this._tempDirectory = "/screenshot/temp_opinion";
                break;
            case INTERNAL_VOC:
                this._tempDirectory = "/screenshot/temp_internal_voc";
                break;
            case APP_FEEDBACK:
                this._tempDirectory = "/screenshot/temp_app_feedback";
                break;
            case OS_BETA_FEEDBACK:
                this._tempDirectory = "/screenshot/temp_os_beta_feedbacks";
                break;
            case QNA_INDIA:
            case REPORT_INDIA:
            default:
                this._tempDirectory = "/screenshot/temp_send_feedback";
                break;
        }
    }

    /**
     * When the context or temp directory is null, dir stays null and that null is still passed to
     * FileUtil.removeFile.
     */
    public void removeAttachedFileDirectory(Context context) {
        File dir = null;
        if (context != null && getTempDirectory() != null) {
            dir = new File(context.getExternalFilesDir(null) + getTempDirectory());
        }
        FileUtil.removeFile(dir);
    }
}
