/*
 * Subclasses supply the attachment limits and the messages shown when a limit is reached;
 * getCapacity adds up the on-disk sizes of the given file paths.
 */
package com.samsung.android.voc.common.util;

import java.io.File;
import java.util.List;

public abstract class AttachmentRule {
    protected AttachmentRule() {
    }

    public abstract int getRemainAttachFileCount();

    public abstract long getRemainAttachFileSize();

    public abstract long getMaxVideoFileSize();

    public abstract int getMaxSubmitFileCount();

    public abstract String getFileLimitMsg();

    public abstract String getVideoLimitMsg();

    public long getCapacity(List<String> screenShotImagePathArrayList) {
        long result = 0;
        for (int i = 0; i < screenShotImagePathArrayList.size(); i++) {
            // File.length() gives 0 for a missing path, so such entries add nothing to the total.
            File file = new File(screenShotImagePathArrayList.get(i));
            result += file.length();
        }
        return result;
    }
}
