/*
 * Copies the filesystem debug logs from /data/log/fsdbg into the output directory. It does nothing
 * when that folder is absent or holds no matching files.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;
import java.util.regex.Pattern;

public class FileSystemCollector implements DumpCollector.ILogDumper {
    /**
     * matches() requires the whole name to fit, so only fsdbg.txt and fsdbg_0.txt through
     * fsdbg_7.txt qualify, nine names at most. fsdbg_8.txt and fsdbg_10.txt are not copied.
     */
    private Pattern filePat = Pattern.compile("fsdbg(_[0-7])?\\.txt");
    @Override
    public void doDump(File output, Printer log) {
        File sysDir = new File("/data/log/fsdbg");
        if(sysDir.isDirectory()){
            // /data/log/fsdbg/fsdbg.txt
            // /data/log/fsdbg/fsdbg_*.txt
            File[] list = sysDir.listFiles(
                    (File dir, String name) -> {
                        return filePat.matcher(name).matches();
                    }
            );

            // Both a null listing (I/O error) and an empty one return without writing a log line.
            if(list == null || list.length == 0) return;
            for(File f : list){
                FileUtil.copyFile(f, new File(output, f.getName()), log);
            }
        }
    }
}
