/*
 * Dumps the radio logcat buffer in threadtime format to a timestamped .txt file. It then writes a
 * desensitized .log copy and deletes the .txt.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import com.samsung.android.voc.report.log.desensitization.DesensitizationUtils;

import java.io.File;

public class RadioCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        String savingPathWoEx = outputPath.getAbsolutePath() + "/radio_log_" + System.currentTimeMillis();
        // The -d flag makes logcat dump and exit. On reported failure, neither desensitization nor
        // removal runs.
        if (FileUtil.doShellCmd("logcat -v threadtime -b radio -d -f " + savingPathWoEx + ".txt", printer)) {
            DesensitizationUtils.eraseSensitiveTagsInFile(savingPathWoEx + ".txt", savingPathWoEx + ".log");
            FileUtil.removeFile(new File(savingPathWoEx + ".txt"));
        }
    }
}
