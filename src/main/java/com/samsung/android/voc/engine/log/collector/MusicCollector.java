/*
 * Copies /data/log/music/music_log.zip into the destination directory when
 * FileUtil.checkFileAccessible accepts it. Otherwise nothing is logged beyond what that check
 * prints.
 */
package com.samsung.android.voc.engine.log.collector;

import android.support.annotation.NonNull;
import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;
import com.samsung.android.voc.engine.log.FileUtil;

import java.io.File;

public class MusicCollector implements DumpCollector.ILogDumper{
    @Override
    public void doDump(@NonNull File desc, @NonNull Printer printer) {
        File srcFile = new File("/data/log/music/music_log.zip");
        if(FileUtil.checkFileAccessible(srcFile, printer))
            FileUtil.copyFile(srcFile, new File(desc, srcFile.getName()), printer);
    }
}
