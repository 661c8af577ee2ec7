/*
 * Dumps the main logcat buffer to a timestamped .txt file in the output directory. It then writes
 * a desensitized .log copy beside it and deletes the .txt.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import com.samsung.android.voc.report.log.desensitization.DesensitizationUtils;

import java.io.File;

public class MainCollector extends LogCollector {

    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        String savingPathWoEx = outputPath.getAbsolutePath() + "/main_log_" + System.currentTimeMillis();
        // With -d, logcat dumps the buffer and exits. If the command reports failure, no .log is
        // written and nothing is removed.
        if (FileUtil.doShellCmd("logcat -b main -d -f " + savingPathWoEx + ".txt", printer)) {
            DesensitizationUtils.eraseSensitiveTagsInFile(savingPathWoEx + ".txt", savingPathWoEx + ".log");
            FileUtil.removeFile(new File(savingPathWoEx + ".txt"));
        }
    }
}
