/*
 * Stores the app's configuration as JSON text in a file named SamsungMembersConfig.jpg under the
 * shared Pictures directory, and reads it back. saveConfigFile turns a TableType-to-string map
 * into one JSON object. On Android Q and later it writes through MediaStore; on older versions it
 * writes the file directly, and getJsonFromConfigFile uses the matching reader. On Q and later
 * both directions find the entry through getConfigContentUrl, which queries MediaStore by display
 * name and MIME type. Readers return null instead of throwing.
 */
package com.samsung.android.voc.data.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.config.model.TableType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFileUtil {

    /**
     * Keys are each TableType's config key. Only an entry whose key equals USSM_SERVER's is
     * wrapped as {"server": value}; all others are stored as plain strings. For example,
     * USSM_SERVER→"x" becomes {<key>:{"server":"x"}}. A JSONException on one entry is logged and
     * that entry is skipped; the rest are still written.
     */
    public static void saveConfigFile(Map<TableType, String> result) {
        JSONObject rootJson = new JSONObject();
        for (Map.Entry<TableType, String> entry : result.entrySet()) {
            try {
                if (entry.getKey().getConfigKey().equals(TableType.USSM_SERVER.getConfigKey())) {
                    JSONObject serverJson = new JSONObject();
                    serverJson.put("server", entry.getValue());
                    rootJson.put(entry.getKey().getConfigKey(), serverJson);
                } else {
                    rootJson.put(entry.getKey().getConfigKey(), entry.getValue());
                }
            } catch (JSONException e) {
                Log.e("[SMConfig]", e.getMessage(), e);
            }
        }

        // The read side uses the same version split, so a file written by one path is read by the
        // matching one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveInMediaStore(rootJson.toString());
        } else {
            saveToFile(rootJson.toString());
        }
    }

    private static void saveToFile(String data) {
        String dirPath = Environment.getExternalStorageDirectory().toString() +"/" + Environment.DIRECTORY_PICTURES;
        File file = new File(dirPath,"SamsungMembersConfig.jpg");

        // Passing false truncates any earlier file, so the JSON replaces the old content rather
        // than being appended. IO errors are logged and the write is dropped.
        try (FileWriter fileWriter = new FileWriter(file, false)) {
            fileWriter.write(data);

        } catch (IOException e) {
            Log.e("[SMConfig]", e.getMessage(), e);
        }
    }

    private static void saveInMediaStore(String data) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "SamsungMembersConfig.jpg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // IS_PENDING=1 marks the new entry as pending until it is reset to 0 once the bytes are
        // written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = CommonData.getInstance().getAppContext().getContentResolver();

        // Deleting the earlier entry with the same name keeps getConfigContentUrl's first-row
        // lookup pointed at the entry written next. If delete throws a SecurityException, it is
        // logged and the insert still runs.
        String existingUrl = getConfigContentUrl();
        if (existingUrl != null) {
            try {
                resolver.delete(Uri.parse(existingUrl), null, null);
            } catch (SecurityException e) {
                Log.e("[SMConfig]", e.getMessage(), e);
            }
        }

        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "w", null)) {

            if (descriptor == null) {
                Log.d("[SMConfig]", "ParcelFileDescriptor is null");
            } else {

                byte[] bytes = data.getBytes();
                FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
                out.write(bytes);
                out.close();
                // The same ContentValues is reused. Clearing it first means this update only sets
                // IS_PENDING back to 0 and leaves the inserted columns untouched.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
        } catch (IOException e) {
            Log.e("[SMConfig]", e.getMessage(), e);
        }

    }

    /**
     * Builds EXTERNAL_CONTENT_URI + "/" + the _ID of the first matching row; for example, an _ID
     * of 42 gives "<EXTERNAL_CONTENT_URI>/42". Returns null when the cursor is null, there is no
     * row, the id is empty, or anything throws.
     */
    public static String getConfigContentUrl() {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE
        };
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "='SamsungMembersConfig.jpg' AND " +
                MediaStore.Images.Media.MIME_TYPE + "='image/jpeg'";
        try (Cursor cursor = CommonData.getInstance().getAppContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null)) {

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    cursor.close();
                    return TextUtils.isEmpty(id) ? null : MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static JSONObject getJsonFromConfigFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return loadConfigFileWithMediaStoreBase();
        } else {
            return loadConfigFileWithFileBase();
        }
    }

    private static JSONObject loadConfigFileWithMediaStoreBase() {
        String configUrl = getConfigContentUrl();
        if (TextUtils.isEmpty(configUrl)) {
            return null;
        }

        try (InputStream is = CommonData.getInstance().getAppContext().getContentResolver().openInputStream(Uri.parse(configUrl));
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops line breaks and the pieces are joined directly. The writer stores
            // JSONObject.toString(), which escapes newlines inside values, so the JSON still
            // parses.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return new JSONObject(sb.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject loadConfigFileWithFileBase() {
        String dirPath = Environment.getExternalStorageDirectory().toString() +"/" + Environment.DIRECTORY_PICTURES;
        File file = new File(dirPath,"SamsungMembersConfig.jpg");
        // A missing file returns null before any reader is opened.
        if (!file.exists()) {
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return new JSONObject(sb.toString());
        } catch (Exception ex) {
            // After printing the trace, the method falls through and returns null.
            ex.printStackTrace();
        }
        return null;
    }


}
