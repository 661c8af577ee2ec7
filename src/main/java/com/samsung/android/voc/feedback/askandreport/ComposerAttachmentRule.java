/*
 * Holds the attachment limits for one feedback composer type: file count, total byte size, video
 * size, the remaining allowance, the user-facing limit messages and a temp directory under the
 * app's external files directory. The constructor picks the temp directory first and then applies
 * the limits. setType can be called again to switch type, which resets the remaining count and
 * size to the full allowance. Sizes come from a megabyte figure in decimal units minus a
 * 500,000-byte margin, and the video limit takes a further 500,000 off.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.Util;

import java.io.File;

public class ComposerAttachmentRule extends AttachmentRule {
    /**
     * setType and the message getters read string resources through this context, so it is
     * assigned before setType runs.
     */
    protected Context _context;

    protected int _maxSubmitFileCount;
    protected long _maxSubmitFileSize;
    /**
     * The megabyte figure shown in messages; the real byte limit, from maxSubmitFileSize, is
     * lower.
     */
    protected int _nominalFileLimit;
    /**
     * Both remaining values start at the full allowance on each setType call. After that, only the
     * package-private setters change them, and no bounds are checked.
     */
    protected int _remainAttachFileCount;
    protected long _remainAttachFileSize;
    protected long _maxVideoFileSize;
    protected String VIDEO_LIMIT_MSG;
    protected String _tempDirectory;

    public ComposerAttachmentRule(Context context, FeedbackComposerOpenType type) {
        _context = context;
        // Order matters here. initTempDirectory sets the directory by type, and setType then
        // overwrites it only for OS_BETA_FEEDBACK, with the same path.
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

    public int getNominalFileLimit() {
        return _nominalFileLimit;
    }

    @Override
    public int getRemainAttachFileCount() {
        return _remainAttachFileCount;
    }

    void setRemainAttachFileCount(int remainAttachFileCount) {
        _remainAttachFileCount = remainAttachFileCount;
    }

    @Override
    public long getRemainAttachFileSize() {
        return _remainAttachFileSize;
    }

    void setRemainAttachFileSize(long remainAttachFileSize) {
        _remainAttachFileSize = remainAttachFileSize;
    }

    @Override
    public long getMaxVideoFileSize() {
        return _maxVideoFileSize;
    }

    public String getTempDirectory() {
        return _tempDirectory;
    }

    @Override
    public String getVideoLimitMsg() {
        return VIDEO_LIMIT_MSG;
    }

    @Override
    public String getFileSizeLimitMsg() {
        // The nominal megabyte figure, for example 10 for ASK, goes into the size message, not the
        // smaller byte limit.
        return String.format(_context.getString(R.string.attach_size_limit_msg), getNominalFileLimit());
    }

    @Override
    public String getFileCountLimitMsg() {
        return String.format(_context.getString(R.string.attach_count_limit_msg), getMaxSubmitFileCount());
    }

    public void setType(FeedbackComposerOpenType type) {
        // ASK and GATE_ASK allow 5 files and 10 MB. Every other type, default included, allows 10
        // files and 25 MB and uses the larger video message.
        switch (type) {
            case ASK:
            case GATE_ASK:
                _maxSubmitFileCount = 5;
                _nominalFileLimit = 10;
                // maxSubmitFileSize(10) gives 10,000,000 - 500,000 = 9,500,000 bytes, so the video
                // limit below is 9,000,000.
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit), "" + _nominalFileLimit);
                break;

            case REPORT:
            case GATE_REPORT:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                // With 25 the total is 24,500,000 bytes and the video limit is 24,000,000.
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);

                break;
            case OPINION:
            case GATE_OPINION:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);
                break;

            case INTERNAL_VOC:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);
                break;

            case APP_FEEDBACK:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);
                break;

            case OS_BETA_FEEDBACK:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                // This is the only case that sets the directory. Calling setType with any other
                // type keeps the directory chosen at construction.
                _tempDirectory = "/screenshot/temp_os_beta_feedbacks";

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);
                break;

            default:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = maxSubmitFileSize(_nominalFileLimit);
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;

                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big), "" + _nominalFileLimit);
                break;
        }
    }

    public void initTempDirectory(FeedbackComposerOpenType type) {
        // ASK, REPORT, their GATE variants and default share one directory; every other type gets
        // its own.
        switch (type) {
            case ASK:
            case GATE_ASK:
                _tempDirectory = "/screenshot/temp_send_feedback";
                break;

            case REPORT:
            case GATE_REPORT:
                _tempDirectory = "/screenshot/temp_send_feedback";
                break;

            case OPINION:
            case GATE_OPINION:
                _tempDirectory = "/screenshot/temp_opinion";
                break;

            case INTERNAL_VOC:
                _tempDirectory = "/screenshot/temp_internal_voc";
                break;

            case APP_FEEDBACK:
                _tempDirectory = "/screenshot/temp_app_feedback";
                break;

            case OS_BETA_FEEDBACK:
                _tempDirectory = "/screenshot/temp_os_beta_feedbacks";
                break;

            default:
                _tempDirectory = "/screenshot/temp_send_feedback";
                break;
        }

    }

    void removeAttachedFileDirectory(Context context) {
        File file = null;
        if (context != null && getTempDirectory() != null) {
            // The path is the external files directory in string form followed by the relative
            // path, ending for example in "/screenshot/temp_opinion". If context or the directory
            // is null, file stays null and is passed on unchanged.
            file = new File(context.getExternalFilesDir(null) + getTempDirectory());
        }
        Util.removeFile(file);
    }


    public long maxSubmitFileSize(int nominalFileLimit) {
        // The 1000L factor makes the arithmetic long, so the multiplication cannot overflow int
        // for large megabyte counts.
        return (nominalFileLimit * 1000L * 1000L - 500000);
    }
}
