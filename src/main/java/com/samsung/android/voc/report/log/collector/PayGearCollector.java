/*
 * Copies the payment log into distDir from one of two places. The text log under /data/log is used
 * when FileUtil.checkFileAccessible accepts it; otherwise the zip in the app's external storage
 * folder is used. At most one file is copied, keeping its name.
 */
package com.samsung.android.voc.report.log.collector;

import android.os.Environment;
import android.util.Printer;

import java.io.File;

public class PayGearCollector implements ILogDumper{
    /**
     * Built once, when the class loads, from the external storage root at that moment.
     */
    private static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.samsung.android.samsungpay.gear/files/SquareEx/pay_log.zip";

    @Override
    public void doDump(File distDir, Printer printer) {

        File distFile = new File("/data/log/pay_log.txt");
        if (FileUtil.checkFileAccessible(distFile, printer)) {
            FileUtil.copyFile(distFile, new File(distDir, distFile.getName()), printer);
        } else {
            File originMusicFile = new File(EXTERNAL_STORAGE_PATH);
            if (FileUtil.checkFileAccessible(originMusicFile, printer)) {
                FileUtil.copyFile(originMusicFile, new File(distDir, originMusicFile.getName()), printer);
            }
        }
    }
}
