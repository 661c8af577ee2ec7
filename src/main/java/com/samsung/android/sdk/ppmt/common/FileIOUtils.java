/*
 * Provides file helpers: recursive delete, reading a text file, finding a file among candidate
 * extensions, unzipping with a path check, and gzip compression of a string. Most methods are
 * static synchronized, so they share the class lock and run one at a time across threads; compress
 * and isInsideDirectory do not take the lock. unzip walks the archive's entries and passes each
 * one to unZip. unZip checks through isInsideDirectory that the entry stays under the target
 * directory, creates parent directories, then writes the file.
 */
package com.samsung.android.sdk.ppmt.common;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileIOUtils {
    private static final String TAG = FileIOUtils.class.getSimpleName();

    public FileIOUtils() {
    }

    /**
     * Deletes a file or a directory tree depth first, removing children before the directory
     * itself. Returns false for a null path and true for a path that does not exist. Otherwise it
     * returns true only if every delete succeeded; one failure does not stop the remaining
     * deletes.
     */
    public synchronized static boolean deleteFiles(String strPath) {
        if(strPath == null) {
            return false;
        } else {
            boolean ret = true;
            File file = new File(strPath);
            if(!file.exists()) {
                return true;
            } else {
                // listFiles returns null for a plain file, so a file path skips the loop and is
                // deleted directly.
                File[] childFileList = file.listFiles();
                if(childFileList != null) {
                    int childCount = childFileList.length;

                    for(int i = 0; i < childCount; ++i) {
                        File childFile = childFileList[i];
                        if(childFile.isDirectory()) {
                            // The recursive call takes the class lock again, which Java monitors
                            // allow because they are reentrant.
                            if(!deleteFiles(childFile.getAbsolutePath())) {
                                ret = false;
                            }
                        } else if(!childFile.delete()) {
                            ret = false;
                        }
                    }
                }

                if(!file.delete()) {
                    ret = false;
                }

                return ret;
            }
        }
    }

    public synchronized static String readTextFile(String filePath) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(filePath);
        StringBuilder strBuilder = new StringBuilder();

        try {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(fileInputStream));

            while(true) {
                // readLine strips line terminators and none are added back, so a file holding
                // "a\nb" returns "ab". Bytes are decoded with the platform default charset.
                String temp = bufReader.readLine();
                if(temp == null) {
                    break;
                }

                strBuilder.append(temp);
            }
        } finally {
            // Closing the stream in finally releases it even when reading throws; the exception
            // still reaches the caller.
            fileInputStream.close();
        }

        return strBuilder.toString();
    }

    public synchronized static String findCertainExtension(String strPath, String strFileName, String[] certainExtensions) {
        int extensionCount = certainExtensions.length;

        // Candidates are tried in array order and the first existing path is returned. For path
        // "/r", name "bg" and {"png","jpg"}, the result is "/r/bg.png" when both files exist. An
        // empty array yields null.
        for(int i = 0; i < extensionCount; ++i) {
            String extension = certainExtensions[i];
            File file = new File(strPath + "/" + strFileName + "." + extension);
            if(file.exists()) {
                return strPath + "/" + strFileName + "." + extension;
            }
        }

        return null;
    }

    public synchronized static boolean unzip(String strZipfilePath, String strZipfileName, final String strTargetPath) {
        boolean _nRet = true;
        // All three arguments must be non-empty; otherwise the method returns false before the
        // archive is opened.
        if (!TextUtils.isEmpty(strZipfilePath) && !TextUtils.isEmpty(strZipfileName)
                && !TextUtils.isEmpty(strTargetPath)) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(new File(strZipfilePath + "/" + strZipfileName));
                Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();

                while (zipEntries.hasMoreElements()) {
                    String strZipfileElement = zipEntries.nextElement().getName();
                    // The first entry that fails ends extraction with false. Entries already
                    // written stay on disk, and finally still closes the archive.
                    if (!unZip(zipFile, strZipfileElement, strTargetPath)) {
                        return false;
                    }
                }

                Slog.d(TAG, "unzip success (" + strZipfilePath + "/" + strZipfileName + ")");
            } catch (Exception e) {
                _nRet = false;
                Slog.e(TAG, "unzip fail. " + e.toString());
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                    }
                }
            }

        } else {
            Slog.e(TAG, "unzip fail. invalid params");
            _nRet = false;
        }

        return _nRet;
    }

    private synchronized static boolean unZip(final ZipFile zipFile, final String strZipfileElement,
                                              final String _strTargetPath) {
        // _onlyMakeDirectory is set on each early return taken before any stream opens, so finally
        // skips the closing block. On the exception path it stays false, and any streams that were
        // opened get closed.
        boolean _onlyMakeDirectory = false;
        boolean _nRet = true;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;

        try {
            // Rejects entries whose canonical path leaves the target: "../x" under "/t" resolves
            // to "/x". Such an entry is not written, and the whole unzip then fails.
            if (!isInsideDirectory(_strTargetPath, _strTargetPath + "/" + strZipfileElement)) {
                Slog.w(TAG, "unzip fail. invalid entry:" + strZipfileElement);
                _onlyMakeDirectory = true;
                _nRet = false;
                return _nRet;
            }

            // 47 is '/'
            int nIndex = strZipfileElement.lastIndexOf(47);
            // Directories named in the entry are created first; for "img/a.png" that is
            // "<target>/img".
            if (nIndex != -1) {
                String strDirectory = strZipfileElement.substring(0, nIndex);
                File fileDirectory = new File(_strTargetPath + "/" + strDirectory);
                if (!fileDirectory.exists()) {
                    if (!fileDirectory.mkdirs()) {
                        Slog.w(TAG, "unzip fail. cannot make directory:" + _strTargetPath + "/" + strDirectory);
                        _onlyMakeDirectory = true;
                        _nRet = false;
                        return _nRet;
                    }
                }
            }

            // A name ending in '/' is a directory entry: "img/" gives nIndex 3 and length 4, so
            // nothing more is written. A name with no slash gives nIndex -1 and goes on to file
            // extraction.
            if (nIndex + 1 == strZipfileElement.length()) {
                _onlyMakeDirectory = true;
                return _nRet;
            }

            ZipEntry zipEntry = zipFile.getEntry(strZipfileElement);
            if (zipEntry == null) {
                _onlyMakeDirectory = true;
                return _nRet;
            }

            is = zipFile.getInputStream(zipEntry);
            baos = new ByteArrayOutputStream();

            int nLength;
            byte[] byteBuffer = new byte[1024];
            // The whole entry is read into memory before the output file is opened, so a read
            // failure creates no output file for this entry.
            while ((nLength = is.read(byteBuffer)) > 0) {
                baos.write(byteBuffer, 0, nLength);
            }

            byte[] byteData = baos.toByteArray();
            fos = new FileOutputStream(_strTargetPath + "/" + strZipfileElement);
            fos.write(byteData);
        } catch (Exception e) {
            _nRet = false;
            Slog.e(TAG, "unzip fail. " + e.toString());
            return _nRet;
        } finally {
            if (!_onlyMakeDirectory) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }

                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return _nRet;
    }

    private static boolean isInsideDirectory(String basePath, String childPath) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String child = new File(childPath).getCanonicalPath();
        // A separator is appended before the prefix test so that a sibling such as "/t2" is not
        // taken as inside "/t". The base path itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return child.equals(base) || child.startsWith(prefix);
    }

    public static byte[] compress(String value) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = new GZIPOutputStream(new BufferedOutputStream(byteArrayOutputStream));
        // getBytes uses the platform default charset.
        gzipStream.write(value.getBytes());
        gzipStream.finish();
        // close flushes the BufferedOutputStream into the byte array. toByteArray must therefore
        // come after it, or the tail of the gzip data would be missing.
        gzipStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
