/*
 * Copies music app log files into the destination, choosing the source layout from the installed
 * app's version code. Above the threshold, each name in MUSIC_LOG is copied individually from
 * /data/log/music2. Otherwise a single music_log.zip is taken from music2, falling back to
 * /data/log/music when the music2 file fails the accessibility check.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MusicCollector implements DumpCollector.ILogDumper {
    static String LOG_DIR_NAME_NEW = "/data/log/music2";
    static String LOG_DIR_NAME_OLD = "/data/log/music";

    /**
     * Database files with their -shm and -wal companions, plus preference XML files. They are
     * copied one by one with no per-file accessibility check, so missing entries are left to
     * FileUtil.copyFile.
     */
    static final List<String> MUSIC_LOG = Arrays.asList(
            "rest_api_db", "rest_api_db-shm", "rest_api_db-wal",
            "smusic.db", "smusic.db-shm", "smusic.db-wal",
            "smusic_logDump.db", "smusic_logDump.db-shm", "smusic_logDump.db-wal",
            "music_service_pref.xml", "radio_queue_pref.xml", "settings_cache_pref.xml", "music_player_pref.xml", "music_setting_pref.xml"
    );

    @Override
    public void dump(Context context, File dst, Printer printer) {
        // isAvailablePkgVersion compares strictly, so a version code exactly equal to 1622220200
        // takes the zip branch.
        if (isAvailablePkgVersion(context, "com.sec.android.app.music", 1622220200, printer)){
            File srcDir = new File(LOG_DIR_NAME_NEW);
            if (FileUtil.checkFileAccessible(srcDir, printer)) {
                for (String name : MUSIC_LOG) {
                    File srcFile = new File(LOG_DIR_NAME_NEW, name);
                    File dstFile = new File(dst, name);
                    FileUtil.copyFile(srcFile, dstFile, printer);
                }
            }
        }else {
            File srcDir = new File(LOG_DIR_NAME_NEW, "music_log.zip");
            if (FileUtil.checkFileAccessible(srcDir, printer)) {
                File dstFile = new File(dst, srcDir.getName());
                FileUtil.copyFile(srcDir, dstFile, printer);
            }else {
                File srcOldDir = new File(LOG_DIR_NAME_OLD, "music_log.zip");
                if (FileUtil.checkFileAccessible(srcOldDir, printer)) {
                    File dstFile = new File(dst, srcOldDir.getName());
                    FileUtil.copyFile(srcOldDir, dstFile, printer);
                }
            }
        }
    }

    /**
     * Returns false when the package is not installed, because NameNotFoundException is caught and
     * only printed.
     */
    private boolean isAvailablePkgVersion(Context context, String pkg, int versionCode, Printer printer) {
        PackageManager pm = context.getPackageManager();
        boolean result = false;

        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);

            printer.println("isAvailablePkgVersion : " + info.packageName + info.versionCode);
            if (info.versionCode > versionCode) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            printer.println("isAvailablePkgVersion : Not Found : " + pkg);
        }

        return result;
    }
}
