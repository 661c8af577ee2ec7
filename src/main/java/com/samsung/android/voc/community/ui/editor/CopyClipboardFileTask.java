/*
 * Copies HTML to the clipboard after copying each referenced image into a fresh directory named by
 * the current time under the app's external files directory. The image paths in the HTML are
 * rewritten to point at the copies. onPreExecute creates that directory before the background work
 * starts. doInBackground reads only params[0], a JSON object with an "html" string and an "images"
 * array, and logs any failure rather than throwing it.
 */
package com.samsung.android.voc.community.ui.editor;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class CopyClipboardFileTask extends AsyncTask<JSONObject, Void, Void> {
    File dstDir;

    RichWebTextEditorClipboardService clipboardService;

    CopyClipboardFileTask(RichWebTextEditorClipboardService clipboardService) {
        this.clipboardService = clipboardService;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        File rootDir = CommonData.getInstance().getAppContext().getExternalFilesDir(null);
        dstDir = new File(rootDir + File.separator + System.currentTimeMillis());
        // If the directory cannot be created, dstDir stays null and copyFileToSharedDir returns an
        // empty path for every image.
        if (!dstDir.mkdir()) {
            MLog.error("mkdir failed");
            dstDir = null;
        }
    }

    @Override
    protected Void doInBackground(JSONObject... params) {
        try {
            JSONObject obj = params[0];

            String html = obj.getString("html");
            if (html != null) {
                MLog.debug(html);

                JSONArray imageArray = obj.getJSONArray("images");
                if (imageArray != null && imageArray.length() > 0) {
                    for (int i = 0; i < imageArray.length(); i++) {
                        String filepath = copyFileToSharedDir(imageArray.getString(i));
                        // String.replace swaps every occurrence of the original path in the HTML,
                        // not only the first.
                        html = html.replace(imageArray.getString(i), filepath);
                    }
                }
                MLog.debug(html);

                if (clipboardService != null) {
                    clipboardService.copyToClipboard(html);
                }
            }
        } catch (Exception e) {
            MLog.error(e.toString());
        }
        return null;
    }

    /**
     * Returns the path of the copy, or an empty string when there is no directory, no path, or the
     * copy fails.
     */
    private String copyFileToSharedDir(String filepath) {
        String targetPath = "";

        // Strips the 7-character file scheme prefix so the rest can be opened as a plain file
        // path.
        if (filepath != null && filepath.startsWith("file://")) {
            filepath = filepath.substring(7);
        }

        if (dstDir != null && !TextUtils.isEmpty(filepath)) {
            String fileName = FileUtil.getFileName(filepath);
            String fileExtension = FileUtil.getFileExtension(filepath);

            if (TextUtils.isEmpty(fileName)) {
                // A path with no usable name falls back to the current time in milliseconds.
                fileName = "" + System.currentTimeMillis();
            }

            targetPath = dstDir + File.separator + fileName + "." + fileExtension;
            File source = new File(filepath);
            File target = new File(targetPath);
            // Avoids overwriting earlier copies. If "a.png" exists the loop tries "a_1.png", then
            // "a_2.png", stopping at the first free name.
            for (int n = 1; target.exists(); n++) {
                targetPath = dstDir + File.separator + fileName + "_" + n + "." + fileExtension;
                target = new File(targetPath);
            }
            if (!FileUtil.copyFile(source, target)) {
                MLog.error("failed to copy file: " + filepath);
                targetPath = "";
            }
        }

        return targetPath;
    }
}
