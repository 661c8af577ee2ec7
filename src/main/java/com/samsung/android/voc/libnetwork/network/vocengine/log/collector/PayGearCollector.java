/*
 * Copies the single file /data/log/pay_log.txt into the dump directory under the same name, but
 * only when FileUtil.checkFileAccessible accepts it.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;

public class PayGearCollector implements DumpCollector.ILogDumper {

    @Override
    public void doDump(File targetDir, Printer printer) {
        File log = new File("/data/log/pay_log.txt");
        if (FileUtil.checkFileAccessible(log, printer)) {
            FileUtil.copyFile(log, new File(targetDir, log.getName()), printer);
        }
    }
}
