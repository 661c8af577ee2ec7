/*
 * Copies the music log archive into distDir. The music2 location is preferred, and the older music
 * directory is tried only when the first file fails FileUtil.checkFileAccessible. At most one
 * archive is copied.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import java.io.File;

public class MusicCollector implements ILogDumper{

    @Override
    public void doDump(File distDir, Printer printer) {

        File distFile = new File("/data/log/music2/music_log.zip");
        if (FileUtil.checkFileAccessible(distFile, printer)) {
            FileUtil.copyFile(distFile, new File(distDir, distFile.getName()), printer);
        } else {
            File originMusicFile = new File("/data/log/music/music_log.zip");
            if (FileUtil.checkFileAccessible(originMusicFile, printer)) {
                FileUtil.copyFile(originMusicFile, new File(distDir,originMusicFile.getName()), printer);
            }
        }
    }
}
