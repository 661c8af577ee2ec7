/*
 * Copies music app logs into the dump directory, choosing the source by the installed app's
 * version code. Above the bound, it copies a fixed list of database and preference files from
 * /data/log/music2/; otherwise it copies a single music_log.zip from the music2 or music
 * directory. isAvailablePkgVersion makes that choice, and FileUtil.checkFileAccessible gates each
 * source.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MusicCollector extends DumpCollector.LogCollector {
    /**
     * Database files with their -shm and -wal companions, plus preference XML files, copied by
     * name on the newer-version path.
     */
    private static final List<String> MUSIC_LOG =
            Arrays.asList("rest_api_db",
                    "rest_api_db-shm",
                    "rest_api_db-wal",
                    "smusic.db",
                    "smusic.db-shm",
                    "smusic.db-wal",
                    "smusic_logDump.db",
                    "smusic_logDump.db-shm",
                    "smusic_logDump.db-wal",
                    "music_service_pref.xml",
                    "radio_queue_pref.xml",
                    "settings_cache_pref.xml",
                    "music_player_pref.xml",
                    "music_setting_pref.xml");

    @Override
    public void dump(Context context, File targetDir, Printer printer) {

        File dir;
        if (isAvailablePkgVersion(context, "com.sec.android.app.music", 1622220200, printer)) {
            dir = new File("/data/log/music2/");
            if (!FileUtil.checkFileAccessible(dir, printer)) {
                return;
            }
            // Only the directory is checked; each listed name goes to copyFile whether or not it
            // exists.
            for (String pref : MUSIC_LOG) {
                FileUtil.copyFile(new File(dir, pref), new File(targetDir, pref), printer);
            }
        } else {
            // The music2 archive takes precedence. The older music directory is tried only when
            // that archive is not accessible, so at most one archive is copied.
            dir = new File("/data/log/music2/music_log.zip");
            if (FileUtil.checkFileAccessible(dir, printer)) {
                FileUtil.copyFile(dir, new File(targetDir, dir.getName()), printer);
                return;
            }
            dir = new File("/data/log/music/music_log.zip");
            if (FileUtil.checkFileAccessible(dir, printer)) {
                FileUtil.copyFile(dir, new File(targetDir, dir.getName()), printer);
            }
        }
    }


    /**
     * Returns true only when the package is installed and its versionCode is strictly greater than
     * bound. For example, exactly 1622220200 yields false and selects the archive path. A missing
     * package is logged and also yields false.
     */
    private boolean isAvailablePkgVersion(Context context, String pkgName, int bound,
            Printer printer) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            printer.println("isAvailablePkgVersion : "
                    + pi.packageName + pi.versionCode);
            if (pi.versionCode > bound) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            printer.println("isAvailablePkgVersion : Not Found : " + pkgName);
        }
        return result;
    }

}
