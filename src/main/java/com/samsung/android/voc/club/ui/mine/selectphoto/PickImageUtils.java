/*
 * Static helpers for a photo-picking screen. copyFile streams one file's bytes to a new path.
 * saveImageForPost uses it to place a picked image under a millisecond-timestamp name: in the
 * app's pictures folder on Android Q and later, or in a shared SMembers/post folder marked with
 * .nomedia on older versions. createImageFile makes an empty timestamped JPEG for a camera shot
 * and records its path in shared preferences under cameraImageFileCurrentPath. setStatusBarMode
 * makes the status bar transparent, with dark or light icons.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class PickImageUtils {
    /**
    * @Description: 复制图片
    */
    public static File copyFile(String oldFile, String targetFile) {
        // Returns null when the source is missing or when reading or writing throws. The output
        // stream creates the target first, so a failed copy can leave a partly written file
        // behind.
        if (new File(oldFile).exists()) {
            // 新建文件输入流和文件输出流
            try (InputStream inBuff = new FileInputStream(oldFile);
                 FileOutputStream outBuff = new FileOutputStream(targetFile)) {
                // 缓冲数组
                byte[] b = new byte[1444];
                int read;
                // Writes only the count read each time, so the last short chunk is not padded with
                // stale bytes from the 1444-byte buffer.
                while ((read = inBuff.read(b)) != -1) {
                    outBuff.write(b, 0, read);
                }
                return new File(targetFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the picked image into the app's post folder, unless it is already a compressed file.
     */
    public static File saveImageForPost(PickImageNewActivity activity, File file) {

        if (activity == null) {
            return null;
        }

        String timeString = String.valueOf(System.currentTimeMillis());
        String filePath = file.getAbsolutePath();
        // A path containing "luban" in any letter case is returned unchanged and not copied.
        if (filePath.toLowerCase().contains("luban")) {
            return file;
        }
        String oldFilePath = file.getAbsolutePath();
        if (!TextUtils.isEmpty(oldFilePath) && !TextUtils.isEmpty(filePath)) {
            //图片最终地址
            File imageFile = null;

            // Only this substring test picks .gif over .jpg, and it is case-sensitive and matches
            // anywhere in the path, so "a.GIF" is copied as a .jpg file.
            boolean isGif = filePath.contains(".gif");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (externalFilesDir != null) {
                    // mkdir creates only the last directory level. A failure is only logged and
                    // the copy is still attempted, in which case copyFile returns null.
                    if (!externalFilesDir.exists()) {
                        if (!externalFilesDir.mkdir()) {
                            SCareLog.d("PickImageUtils","Fail to create directory.");
                        }
                    }
                }
                if (!isGif) {
                    // The name is the millisecond clock read on entry, so two calls in the same
                    // millisecond target the same file, and the second overwrites the first.
                    imageFile = copyFile(oldFilePath, externalFilesDir + "/" + timeString + ".jpg");
                } else {
                    imageFile = copyFile(oldFilePath, externalFilesDir + "/" + timeString + ".gif");
                }
                return imageFile;
            } else {
                // Before Q the copy goes to a shared folder on external storage, created together
                // with any missing parent directories.
                File folderFile = new File(Environment.getExternalStorageDirectory(), "/SMembers/post");

                if(!folderFile.exists()){
                    if (!folderFile.mkdirs()) {
                        SCareLog.d("PickImageUtils","Fail to create directory.");
                    }
                }

                if (!isGif) {
                    imageFile = copyFile(oldFilePath, folderFile + "/" + timeString + ".jpg");
                } else {
                    imageFile = copyFile(oldFilePath, folderFile + "/" + timeString + ".gif");
                }
                // The .nomedia marker tells media scanners to skip this folder. It is created
                // after the copy whenever it is absent, even if the copy returned null.
                String photoPath = folderFile.getAbsoluteFile() + "/.nomedia";
                File nomedia = new File(photoPath);
                if (!nomedia.exists()) {
                    try {
                        if (!nomedia.createNewFile()) {
                            SCareLog.d("PickImageUtils","The named file already exists.");
                        }
                    } catch (IOException e) {
                        SCareLog.e(e.toString());
                    }
                }

                return imageFile;
            }
        } else {
            return null;
        }
    }

    /**
     * Clears the translucent flag and lays content out behind the status bar so the window draws
     * its own bar background. Only DARK and LIGHT make the bar transparent; any other type leaves
     * its color unchanged.
     */
    public static void setStatusBarMode(@NotNull Activity activity, StatusBarUtil.StatusType statusType){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusType == StatusBarUtil.StatusType.DARK){
            StatusBarUtil.setDarkMode(activity);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(activity);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static File createImageFile(PickImageNewActivity activity) {
        File imagePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // yyyyMMddHHmmss has one-second resolution, so two calls in the same second reuse one
        // file; createNewFile then returns false, which is only logged.
        String imageFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".jpg";
        File imageFile = null;
        try {
            imageFile = new File(imagePath + "/" + imageFileName);
            if (!imageFile.createNewFile()) {
                SCareLog.d("PickImageUtils","The named file already exists.");
            }
            // The path is stored whether the file is new or already existed. If createNewFile
            // throws, the File is still returned, but its path is not stored.
            SharedPreferencesUtils.saveString(activity,"cameraImageFileCurrentPath", imageFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

}
