/*
 * File helpers for sharing and saving attachments. They take extensions from paths or content
 * types and map extensions to MIME types. They resolve content URIs to file paths, copy streams or
 * URIs into output paths, and delete files or directory trees. Errors are mostly logged, with null
 * or false returned instead of throwing.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtil {
    private final static String TAG = "FileUtil";

    public static String getFileExtension(String UriString) {
        if (UriString == null) return null;

        // Uses the last dot in the whole string: "a.tar.gz" gives "gz", and "dir.v2/file" gives
        // "v2/file". A trailing dot gives "".
        int lastDot = UriString.lastIndexOf(".");
        if (lastDot != -1) {
            return UriString.substring(lastDot + 1);
        }

        return null;
    }

    /**
     * The extension of a content's type ("image/png" gives "png"), else of its path; null when neither tells.
     */
    public static String getFileExtensionFromUri(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        return extension != null ? extension : getFileExtension(uri.getLastPathSegment());
    }

    // changed Uri to file path under certain circumstances
	public static String convertUriToPath(Context context, Uri contentUri) {
		String path = null;
		if (contentUri == null) {
			return path;
		}
		String uriString = contentUri.toString();
		// Web URLs have no local path, so they give null.
		if (URLUtil.isHttpsUrl(uriString) || URLUtil.isHttpUrl(uriString)) {
			return path;
		} else if (URLUtil.isFileUrl(uriString)) {
			String filePath = contentUri.getPath();
			if (filePath == null) {
				return null;
			}
			return new File(filePath).getAbsolutePath();
		} else {
			String[] proj = {MediaStore.Images.Media.DATA};
			// A null context throws inside the resource expression and is caught below, giving
			// null.
			try (Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null)) {
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// The moveToFirst result is ignored. An empty cursor makes getString throw,
					// which is caught, leaving path null.
					cursor.moveToFirst();
					path = cursor.getString(columnIndex);
				}
			} catch (Exception e) {
				android.util.Log.d(TAG, "e: " + e.getMessage());
			}
		}

		return path;
	}

    public static String getMimeType(String extension) {
        if (extension == null) return null;

        // A fixed table is checked first, case-insensitively. Other extensions fall through to the
        // platform MimeTypeMap, which may return null.
        if ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension)) {
            return "image/jpeg";
        } else if ("bm".equalsIgnoreCase(extension) || "bmp".equalsIgnoreCase(extension)) {
            return "image/bmp";
        } else if ("png".equalsIgnoreCase(extension)) {
            return "image/png";
        } else if ("mp4".equalsIgnoreCase(extension)) {
            return "video/mp4";
        } else if ("ogg".equalsIgnoreCase(extension)) {
            return "audio/ogg";
        } else if ("mp3".equalsIgnoreCase(extension)) {
            return "audio/mpeg";
        } else if ("wav".equalsIgnoreCase(extension)) {
            return "audio/wave";
        } else if ("3ga".equalsIgnoreCase(extension)) {
            return "audio/3ga";
        } else if ("heic".equalsIgnoreCase(extension)) {
            return "image/heic";
        }

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromPath(String filePath) {
        return getMimeType(getFileExtension(filePath));
    }

    public static boolean removeFile(File file) {
        // Returns false only for a null or missing file, or an unreadable directory listing.
        // Otherwise true, even if a delete failed.
        if (file == null || !file.exists()) {
            return false;
        }

        // Subdirectories are removed recursively, then the directory itself. Individual delete
        // results are only logged.
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                android.util.Log.e(TAG, "No files in directory");
                return false;
            }
            for (File fileItem : fileList) {
                if (fileItem == null) {
                    continue;
                }
                if (fileItem.isDirectory()) {
                    // The result of the nested call is ignored.
                    removeFile(fileItem);
                } else {
                    android.util.Log.d(TAG, "removedFile() / file deleted : " + fileItem.delete());
                }
            }
        }
        android.util.Log.d(TAG, "removedFile() / file deleted : " + file.delete());

        return true;
    }

	public static void saveFile(final FileDescriptor inputFile, final String outPath) {

        // True means the parent folder was missing and could not be created, so nothing is
        // written.
        if (createParentDirectory(outPath))
            return;

		try (InputStream ins = new FileInputStream(inputFile); final OutputStream os = newOutputStream(outPath)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = ins.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, e.toString());
		}
	}

    private static boolean createParentDirectory(String outPath) {
        File parent = new File(outPath).getParentFile();
        // An existing parent, or a bare file name without a parent, returns false and lets writing
        // proceed.
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                android.util.Log.e(TAG, "failed to create parent directory " + parent.getAbsolutePath());
                return true;
            }
        }
        return false;
    }

    public static boolean saveFile(Context context, Uri inputUri, String outPath) {
        boolean result = false;
        if (createParentDirectory(outPath)) return result;

        try (InputStream ins = context.getContentResolver().openInputStream(inputUri); final OutputStream os = newOutputStream(outPath)) {
            // A null input stream gives false. The output file has already been opened and
            // truncated by then.
            if (ins != null) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = ins.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                result = true;
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
        }

        return result;
    }

	public static OutputStream newOutputStream(String outPath) throws IOException {
	    // The default options create or truncate the file, so existing content is overwritten.
	    return Files.newOutputStream(Paths.get(outPath));
    }

    /**
     * The file's name without its folder and extension: "/a/b/photo.jpg" gives "photo".
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A dot at index 0 is not treated as an extension: ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Copies source over target; false when it can't.
     */
    public static boolean copyFile(File source, File target) {
        try {
            // Only IOException is turned into false; a missing source also ends up here.
            Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
