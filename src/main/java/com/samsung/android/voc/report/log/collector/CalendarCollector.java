/*
 * Pulls the calendar provider's dump archive from a content provider into the target directory. It
 * then archives either the file as received (on eng and userdebug builds) or a decrypted copy (on
 * all other builds), passing the two expected dump entry names. Afterwards it deletes the
 * decrypted copy.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class CalendarCollector extends LogCollector {
    public static final List<String> DUMP_FILE_NAMES = Arrays.asList("_dump_com.android.providers.calendar.txt", "_dump_com.android.providers.calendar_extra.txt");

    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        try (InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse("content://com.samsung.android.calendar.logfile"))) {
            File encryptedLog = new File(dir, "dump_com.android.providers.calendar.zip");
            // isDebugBuild starts true and stays true only when Build.TYPE is "eng" or
            // "userdebug"; a "user" build sets it false.
            boolean isDebugBuild = true;
            FileUtil.copyInputStreamToFile(openInputStream, encryptedLog, printer);
            printer.println("CalendarCollectorcopyInputStreamToFile from : " + "content://com.samsung.android.calendar.logfile" + " " + encryptedLog.getName() + " " + encryptedLog.length());
            if (!"eng".equals(Build.TYPE) && !"userdebug".equals(Build.TYPE)) {
                isDebugBuild = false;
            }
            File decryptedLog = new File(dir, "dump_com.android.providers.calendar_decrypted.zip");
            // Non-debug builds archive a decrypted copy of the dump
            if (!isDebugBuild) {
                CalendarDecrypt.decryptFile(encryptedLog, decryptedLog, printer);
            }
            // For example, on a "user" build logToAdd is the decrypted zip; on a "userdebug" build
            // the decrypted zip is never written and the encrypted copy is archived.
            File logToAdd = isDebugBuild ? encryptedLog : decryptedLog;
            List<String> list = DUMP_FILE_NAMES;
            // Passes DUMP_FILE_NAMES together with its size, which is 2.
            FileUtil.archiveLogs(dir, logToAdd, null, false, list, list.size(), printer, "CalendarCollector");
            // Runs on every build type, so on debug builds it is asked to delete a file that was
            // never created.
            FileUtil.deleteFile(decryptedLog, printer);
        } catch (IOException e) {
            printer.println("CalendarCollector" + e.toString());
        }
    }
}
