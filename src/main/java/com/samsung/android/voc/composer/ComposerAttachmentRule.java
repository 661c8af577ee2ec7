/*
 * Holds attachment limits for one composer type, chosen by ComposerFragmentOpenType. The
 * constructor first picks a temp directory by enum constant, then setType sets the file-count and
 * byte caps, resets the remaining quotas to those caps and formats the limit messages from string
 * resources. The getters expose these values through AttachmentRule. The remaining count and size
 * can be changed from within the package, and calling setType again restores both to the full
 * caps.
 */
package com.samsung.android.voc.composer;

import android.annotation.SuppressLint;
import android.content.Context;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.AttachmentRule;

public class ComposerAttachmentRule extends AttachmentRule {
    protected Context _context;
    /**
     * The maximum number of files for one submission.
     */
    protected int _maxSubmitFileCount;
    /**
     * A byte cap derived from _nominalFileLimit, kept 500000 bytes under the advertised megabytes.
     */
    protected long _maxSubmitFileSize;
    /**
     * A byte cap kept 500000 bytes under _maxSubmitFileSize.
     */
    protected long _maxVideoFileSize;
    protected String _tempDirectory;
    /**
     * The quota left, starting at _maxSubmitFileCount.
     */
    protected int _remainAttachFileCount;
    /**
     * The byte quota left, starting at _maxSubmitFileSize.
     */
    protected long _remainAttachFileSize;
    /**
     * The limit in decimal megabytes as shown to users, not bytes.
     */
    protected int _nominalFileLimit;
    protected String FILE_LIMIT_MSG;
    protected String VIDEO_LIMIT_MSG;

    public ComposerAttachmentRule(Context context, ComposerFragmentOpenType viewType) {

        this._context = context;
        initTempDirectory(viewType);
        // setType runs after initTempDirectory, so its ordinal-6 branch overwrites the directory
        // chosen there.
        setType(viewType);
    }

    @Override
    public int getMaxSubmitFileCount() {
        return _maxSubmitFileCount;
    }

    @Override
    public long getMaxSubmitFileSize() {
        return _maxSubmitFileSize;
    }

    /**
     * Returns the megabyte figure, such as 10 or 25, not a byte count.
     */
    public int getNorminalFileLimit() {
        return _nominalFileLimit;
    }

    @Override
    public int getRemainAttachFileCount() {
        return _remainAttachFileCount;
    }

    /**
     * Changes only the remaining quota; the cap in _maxSubmitFileCount stays as setType left it.
     */
    void setRemainAttachFileCount(int count) {
        _remainAttachFileCount = count;
    }

    @Override
    public long getRemainAttachFileSize() {
        return _remainAttachFileSize;
    }

    void setRemainAttachFileSize(long size) {
        _remainAttachFileSize = size;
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

    @SuppressLint("DefaultLocale")
    public void setType(ComposerFragmentOpenType viewType) {

        // case labels are ComposerFragmentOpenType ordinals
        switch(viewType.ordinal()) {
            // Ordinals 0 and 10 allow 5 files with a 10 MB nominal limit: the total cap is 10 ×
            // 1000000 − 500000 = 9500000 bytes and the video cap is 9000000 bytes.
            case 0:
            case 10:
                _maxSubmitFileCount = 5;
                _nominalFileLimit = 10;
                // The multiplication is int arithmetic widened to long afterwards; it stays in
                // range for nominal limits up to 2147.
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                // The remaining quotas start equal to the caps just set.
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                // The literals 10 and 5 here repeat _nominalFileLimit and _maxSubmitFileCount and
                // must be kept in step with them. The argument order depends on the placeholders
                // in the resource string.
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.app_feedback_file_limit), 10, _context.getString(R.string.unit_mb), 5) ;
                // Here the megabyte figure is passed as the string "10", not as the field.
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit),"10");
                break;
            // All remaining branches set the same values: 10 files and a 25 MB nominal limit,
            // giving a total cap of 24500000 bytes and a video cap of 24000000 bytes.
            case 1:
            case 11:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                // The file count in the message is the literal 10, matching _maxSubmitFileCount
                // only as long as both stay 10.
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
            case 2:
            case 12:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
            case 3:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
            case 4:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
            case 6:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                // This is the one branch that also sets the temp directory, to the same path
                // initTempDirectory gives OS_BETA_FEEDBACK.
                _tempDirectory ="/screenshot/temp_os_beta_feedbacks";
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
            // Same limits as the explicit 25 MB branches, for any ordinal not listed above.
            default:
                _maxSubmitFileCount = 10;
                _nominalFileLimit = 25;
                _maxSubmitFileSize = _nominalFileLimit * 1000000 - 500000;
                _maxVideoFileSize = _maxSubmitFileSize - 500000;
                _remainAttachFileCount = _maxSubmitFileCount;
                _remainAttachFileSize = _maxSubmitFileSize;
                FILE_LIMIT_MSG = String.format(_context.getString(R.string.one_on_one_file_limit_big), _nominalFileLimit, _context.getString(R.string.unit_mb), 10) ;
                VIDEO_LIMIT_MSG = String.format(_context.getString(R.string.video_limit_big),"25");
                break;
        }
    }

    /**
     * Matches on constant names, not ordinals. ASK, REPORT, GATE_ASK, GATE_REPORT and any unlisted
     * constant share temp_send_feedback; OPINION and GATE_OPINION share temp_opinion.
     */
    public void initTempDirectory(ComposerFragmentOpenType viewType) {
        switch(viewType) {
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
        }
    }
}
