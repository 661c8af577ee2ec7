/*
 * File and archive helpers for a log-collection path: shell commands, single-file and recursive
 * copies, zipping, size-capped zipping, unzipping, recursive deletion and permission strings.
 * Nearly every method takes an android.util.Printer and reports problems through it instead of
 * throwing, so callers learn of failure from a false return or from the log alone. The no-Printer
 * overloads log to a debug LogPrinter, and several methods fall back to DumpCollector.LOG_PRINTER
 * when given null. zipMaximum ties the pieces together: it calls zip to build an archive,
 * largestFileName to choose a victim and remove to delete that victim's source, repeating until
 * the archive fits.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Static-only utility; the private constructor stops instantiation.
 */
public class FileUtil {

    private static final String _TAG = FileUtil.class.getSimpleName();

    private FileUtil() { }

    public static boolean doShellCmd(String command) {
        return doShellCmd(command, new LogPrinter(Log.DEBUG,_TAG));
    }
    /**
     * Runs the command through /system/bin/sh -c so pipes and redirects work. Returns true once
     * the process has finished and false only on an IO, security or interrupt exception; the
     * command's exit status plays no part in the result.
     */
    public static boolean doShellCmd(String command, Printer printer){
        printer.println("doShellCmd : " + command);
        String[] cmd = {
                "/system/bin/sh",
                "-c",
                command
        };
        try {
            // Merging stderr into stdout means one stream holds everything the child writes, so
            // draining it below covers both outputs.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Closing stdin tells the child that no input will arrive, so a command that reads
            // input ends instead of waiting.
            p.getOutputStream().close();
            try (InputStream in = p.getInputStream()) {
                byte[] buffer = new byte[4096];
                // The output must be read even though it is dropped: if the pipe buffer fills, the
                // child blocks on write and waitFor below would never return.
                while (in.read(buffer) != -1) {
                    // output is discarded
                }
            }
            p.waitFor();
            return true;
        } catch(java.io.IOException e) {
            printer.println("doShellCmd - IOException");
            return false;
        }catch(java.lang.SecurityException e) {
            printer.println("doShellCmd - SecurityException");
            return false;
        } catch (InterruptedException e) {
            printer.println("doShellCmd " + e);
            return false;
        }
    }

    public static void copyFile(File src, File dest) {
        copyFile(src, dest, new LogPrinter(Log.DEBUG,_TAG));
    }

    public static void copyFile(File src, File dest, Printer printer) {
        copyFile(src, dest, printer, 0);
    }

    /**
     * Copies one file byte for byte, overwriting dest. Every rejection is logged and returns
     * silently, and so does a failed copy. expiredMilliSec of 0 copies any age; otherwise it is a
     * maximum age relative to now.
     */
    public static void copyFile(File src, File dest, Printer printer, long expiredMilliSec) {
        if(src == null) {
            printer.println("copy :src is null");
            return;
        }

        if(!checkFileAccessible(src, printer)) {
            return;
        }

        if(src.length() < 0L) {
            printer.println("copy :length is " + src.length());
            return;
        }

        if(dest == null) {
            printer.println("copy :dest is null");
            return;
        }

        // With expiredMilliSec = 86400000 (one day) and now = T, expiredTime is T minus one day,
        // so a file last modified two days ago is skipped. With 0, the expiredMilliSec != 0 test
        // turns the check off.
        long expiredTime = System.currentTimeMillis() - expiredMilliSec;
        if (expiredMilliSec != 0 && src.lastModified() < expiredTime) {
            return;
        }

        // The FileOutputStream truncates or creates dest before any data is read. If the copy then
        // fails, dest may be left partly written.
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[4096];
            int read;

            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }

            out.flush();
            printer.println("copy :from : " + src + ", to : " + dest + "(" + src.length() + ")");

        } catch (Exception e) {
            printer.println("copy :fail : " + e.getMessage());
        }
    }

    /**
     * Recursively mirrors srcFile under destFile, passing expiredMilliSec down to copyFile for
     * every regular file. Directories are still created even when all their files are too old, so
     * the result can hold empty folders.
     */
    public static void copyDirectory(File srcFile, File destFile, Printer printer, long expiredMilliSec) {
        // A null srcFile, a missing srcFile or a null destFile is logged and returns without
        // copying anything.
        if (srcFile == null || !srcFile.exists() || destFile == null) {
            if (srcFile != null && !srcFile.exists()) {
                printer.println("Not exist " + srcFile.getAbsolutePath());
            } else if (srcFile != null) {
                printer.println("Can`t readable " + srcFile.getAbsolutePath() + " : " + getPermission(srcFile));
            } else {
                printer.println("srcFile is null");
            }
            return;
        }

        if (srcFile.isDirectory()) {
            printer.println("copyDirectory : from : " + srcFile + ", to : " + destFile);

            if (!destFile.exists()) {
                // mkdirs creates any missing parents too, so destFile may be nested several levels
                // under a path that does not exist yet.
                destFile.mkdirs();
            }
            String list[] = srcFile.list();

            if (list != null && list.length > 0) {
                // Each child is resolved against both roots, so a/b/c.txt under srcFile lands at
                // a/b/c.txt under destFile.
                for (String childName : list) {
                    File childDest = new File(destFile, childName);
                    File childSrc = new File(srcFile, childName);
                    copyDirectory(childSrc, childDest, printer, expiredMilliSec);
                }
            }
        } else {
            copyFile(srcFile, destFile, printer, expiredMilliSec);
        }
    }

    /**
     * Channel-based single-file copy with no age filter. An empty source is refused before dest is
     * opened, so no empty dest file is created.
     */
    public static void copyFileNio(File src, File dest, Printer printer) {
        if (src == null) {
            printer.println("src file is null");
            return;
        }

        if (!src.exists()) {
            printer.println("Not exist : " + src.getPath());
            return;
        }

        if (src.length() == 0L) {
            printer.println("Empty file : " + src.getPath());
            return;
        }

        if (dest == null) {
            printer.println("dest file is null");
            return;
        }

        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dest)) {
            FileChannel incnl = in.getChannel();
            FileChannel outcnl = out.getChannel();
            // One transferFrom call from position 0 for incnl.size() bytes; whatever count it
            // returns is not examined.
            outcnl.transferFrom(incnl, 0, incnl.size());
        } catch (Exception e) {
            printer.println("Copy fail : " + e);
        }
    }

    /**
     * Builds a flat archive: every regular file under srcFile becomes a top-level entry named only
     * by its file name. Returns false only if opening or closing the output fails; per-file errors
     * are logged inside zipEntryFlat.
     */
    public static boolean zipFile(File dstZipFile, File srcFile, Printer printer) {
        try (FileOutputStream fileOut = new FileOutputStream(dstZipFile);
             BufferedOutputStream buffOut = new BufferedOutputStream(fileOut);
             ZipOutputStream zipOut = new ZipOutputStream(buffOut)) {
            // 圧縮の設定
            zipOut.setLevel(java.util.zip.Deflater.BEST_COMPRESSION);
            zipEntryFlat(srcFile, zipOut, printer);
            printer.println("zipFile : from : " + srcFile + ", to : " + dstZipFile + "(" + srcFile.length() + ")");
        } catch (IOException e) {
            printer.println("zipFile :  " + e);
            return false;
        }
        return true;
    }

    /**
     * Keeps shrinking the contents of zipDir until the archive at path is smaller than maxSize.
     * This deletes real source files from disk, so zipDir should hold copies that may be lost.
     */
    public static void zipMaximum(File zipDir, File path, long maxSize, Printer printer) {
        if (printer == null) {
            printer = DumpCollector.LOG_PRINTER;
        }
        printer.println("zipMaximum :  " + zipDir);
        // Each pass rebuilds the whole archive, then deletes the largest entry's source file from
        // zipDir on disk. The loop ends when the archive is under maxSize, opening it throws, or
        // nothing more can be removed.
        do {
            zip(zipDir, path, printer);
            // For example, with maxSize 10 MB and a first archive of 14 MB, the largest entry's
            // file is deleted and the archive is rebuilt; a second pass at 9 MB exits here.
            if (path.length() < maxSize) {
                break;
            }
            try (ZipFile zipFile = new ZipFile(path)) {
                //比較的大きい要素を削除
                ZipEntry largeEntry = largestFileName(zipFile);
                if (largeEntry == null) {
                    printer.println("zipMaximum : nothing left to remove");
                    return;
                }
                printer.println("Remove largest : " + largeEntry.getName() + "(" + largeEntry.getCompressedSize() + ")");
                // The entry name is relative to zipDir, as zipEntryDirectory builds it, so new
                // File(zipDir, name) points back at the source file. If the delete fails the
                // method stops, which keeps the loop from rebuilding the same oversized archive
                // forever.
                if (!remove(new File(zipDir, largeEntry.getName()))) {
                    return;
                }
            } catch (IOException e) {
                printer.println("zipMaximum :" + e);
                return;
            }
        } while (true);
    }

    /**
     * Picks the entry with the greatest compressed size, skipping any name that contains
     * "dumpState" so that file is never chosen for deletion. Returns null for an empty archive or
     * one holding only such entries.
     */
    private static ZipEntry largestFileName(ZipFile zipFile) {
        Enumeration entries = zipFile.entries();
        ZipEntry largeEntry = null;

        while(entries.hasMoreElements()) {
            ZipEntry checkEntry = (ZipEntry)entries.nextElement();

            if(checkEntry.getName().contains("dumpState")) {
                continue;
            }
            if(largeEntry != null) {
                // The strict less-than keeps the earlier entry on ties. With sizes 5, 9, 9 the
                // first 9 wins.
                if (largeEntry.getCompressedSize() < checkEntry.getCompressedSize()) {
                    largeEntry = checkEntry;
                }
            } else {
                largeEntry = checkEntry;
            }
        }

        return largeEntry;
    }

    /**
     * Writes the archive at path, overwriting it, from zipDir, which may be a single file or a
     * directory tree. A null or nonexistent zipDir returns false before path is opened, so no
     * output file is created.
     */
    public static boolean zip(File zipDir, File path, Printer printer) {
        if (zipDir == null || (!zipDir.isFile() && !zipDir.isDirectory())) {
            return false;
        }
        try (FileOutputStream fileOut = new FileOutputStream(path);
             BufferedOutputStream buffOut = new BufferedOutputStream(fileOut);
             ZipOutputStream zipOut = new ZipOutputStream(buffOut)) {
            zipOut.setLevel(Deflater.BEST_COMPRESSION);
            // The same absolute path is passed as both the current path and the root, so entry
            // names come out relative to zipDir.
            zipEntryDirectory(zipOut, zipDir.getAbsolutePath(), zipDir.getAbsolutePath(), printer);
        } catch (IOException e) {
            printer.println(e.getMessage() + e);
            return false;
        }
        printer.println("zip success");
        return true;
    }

    /**
     * Recursive worker. path is the current node and dir is the fixed root whose prefix is
     * stripped to form entry names. Errors on one entry are logged and the walk goes on.
     */
    static void zipEntryDirectory(ZipOutputStream zipOut, String path, String dir, Printer printer) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // The root directory itself gets no entry; only nested directories do.
            if (!path.equalsIgnoreCase(dir)) {
                //zip entry
                String entryName = path.substring(dir.length() + 1, path.length()) + File.separatorChar;
                try {
                    zipOut.putNextEntry(new ZipEntry(entryName));
                } catch (IOException e) {
                    e.printStackTrace();
                    printer.println("Zip Exception : " + e);
                }
            }
            File[] files = file.listFiles();
            if (files == null) {
                files = new File[0];
            }
            for (File child : files) {
                zipEntryDirectory(zipOut, child.getAbsolutePath(), dir, printer);
            }
        } else {
            //add entry
            String entryName = path.equals(dir) ? file.getName() : path.substring(dir.length() + 1, path.length());
            try (FileInputStream inputStream = new FileInputStream(path)) {
                printer.println("Zip : add entry : " + entryName);
                zipOut.putNextEntry(new ZipEntry(entryName));
                byte[] buf = new byte[4096];
                int nRead = 0;
                while ((nRead = inputStream.read(buf)) > 0) {
                    zipOut.write(buf, 0, nRead);
                }
                zipOut.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
                printer.println("Zip Exception : " + e);
            }
        }

    }

    /**
     * Flattening walk used by zipFile. Any directory named .metadata, compared without case, is
     * skipped along with everything inside it. Because only file.getName() is used, two files with
     * the same name in different folders collide, and ZipOutputStream rejects the second as a
     * duplicate entry, which is caught and logged here.
     */
    static void zipEntryFlat(File file, ZipOutputStream zipOut, Printer printer) {
        if(file.isDirectory() == true) {
            if (file.getName().equalsIgnoreCase(".metadata")) {
                return;
            }
            File[] fileArray = file.listFiles();
            if (fileArray != null) {
                for (File f : fileArray) {
                    zipEntryFlat(f, zipOut, printer);
                }
            } else {
                printer.println("fileArray is null!!");
            }
        } else {
            String info = "";
            try (BufferedInputStream buffIn = new BufferedInputStream(new FileInputStream(file))) {
                info = file.getName();
                ZipEntry entry = new ZipEntry(info);
                // The entry keeps the file's own modification time rather than the time the
                // archive was made.
                entry.setTime(file.lastModified());
                zipOut.putNextEntry(entry);
                int count;
                byte[] data = new byte[4096];
                while ((count = buffIn.read(data, 0, 4096)) != -1) {
                    zipOut.write(data, 0, count);
                }
            } catch (IOException e) {
                printer.println(e.getMessage() + e);
            }
        }
    }

    public static boolean remove(File file) {
        return remove(file, new LogPrinter(Log.DEBUG, _TAG));
    }

    /**
     * Deletes file, and if it is a directory, its contents first, depth first. Returns true only
     * when the top-level file itself is deleted; failures of individual children are logged but do
     * not stop the walk.
     */
    public static boolean remove(File file, Printer printer) {
        if (file == null || !file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            if (file.listFiles() != null) {
                for (File srcFile : file.listFiles()) {
                    if (srcFile != null) {
                        try {
                            if (srcFile.isDirectory()) {
                                // The result of the recursive call is ignored; if a subdirectory
                                // is left non-empty, the final delete of the parent simply fails
                                // and returns false.
                                remove(srcFile, printer);
                            }
                            else if (srcFile.delete()) {
                                printer.println("removed : " + srcFile.getAbsolutePath());
                            }
                            else {
                                printer.println("remove failed : " + srcFile.getAbsolutePath());
                            }
                        } catch (NullPointerException e) {
                            printer.println(e.getMessage() + e);
                            return false;
                        }
                    }
                }
            } else {
                printer.println("file.listFiles() is null!!");
            }
        }

        // File.delete on a directory succeeds only when it is empty, which is why the children are
        // removed before this point.
        if (file.delete()) {
            printer.println("removed : " + file.getAbsolutePath());
            return true;
        } else {
            printer.println("remove failed : " + file.getAbsolutePath());
        }

        return false;
    }

    /**
     * Returns whether the file exists. A file that exists but cannot be read is logged with its
     * permission string, yet the method still returns true. A SecurityException from exists()
     * leaves the result false.
     */
    public static boolean checkFileAccessible(File file, Printer printer) {
        boolean exist = false;
        if (printer == null) {
            printer = DumpCollector.LOG_PRINTER;
        }
        if (file == null) {
            printer.println("NULL file");
            return exist;
        }
        try {
            exist = file.exists();
        } catch (SecurityException e) {
            printer.println("Exception : " + e);
        }
        if (!exist) {
            printer.println("Not exist " + file.getAbsolutePath());
        } else if (!file.canRead()) {
            printer.println("Can`t readable " + file.getAbsolutePath() + " : " + getPermission(file));
        }
        return exist;
    }

    /**
     * Extracts every entry of zipPath into destPath, creating folders as needed and overwriting
     * existing files. Returns false, after logging, on any exception while opening or reading the
     * archive. Entries already written stay on disk after a failure.
     */
    public static Boolean unzip(String zipPath, String destPath, Printer printer) {

        int readCount;
        try {
            if (printer == null) {
                printer = DumpCollector.LOG_PRINTER;
            }
            printer.println("Unzip " + zipPath);
            String directory = destPath;
            int size = 4096;
            
            ZipInputStream zipInputStream = null;
            byte[] buffer = new byte[size];

            try {
                // destPath gets a trailing separator so that entry names can be appended directly,
                // while directory keeps the original form for the canonical containment check.
                if (!destPath.endsWith(File.separator)) {
                    destPath += File.separator;
                }
                File directoryFile = new File(directory);
                if(!directoryFile.isDirectory()) {
                    directoryFile.mkdirs();
                }

                try (FileInputStream fis = new FileInputStream (zipPath);
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(fis, size);
                     ZipInputStream openedZipInputStream = new ZipInputStream(bufferedInputStream)) {
                    zipInputStream = openedZipInputStream;

                    ZipEntry zipEntry;
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                        String entryPath = destPath + zipEntry.getName();

                        File file = new File(entryPath);
                        // Skip entries that would be written outside the destination directory
                        if (!file.getCanonicalPath().startsWith(directoryFile.getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        if (zipEntry.isDirectory()) {
                            if (!file.isDirectory()) {
                                file.mkdirs();
                            }
                        } else {
                            File parent = file.getParentFile();
                            // Parents are created here because an archive may list a file before,
                            // or without, an entry for its folder.
                            if(parent != null && !parent.isDirectory()) {
                                parent.mkdirs();
                            }

                            try (FileOutputStream fileOutputStream = new FileOutputStream (file, false);
                                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, size)) {
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // not the whole archive, so this loop copies exactly one entry.
                                while ((readCount = zipInputStream.read(buffer, 0, size)) != -1) {
                                    bufferedOutputStream.write(buffer, 0, readCount);
                                }
                                zipInputStream.closeEntry();
                            } catch (Exception exception) {
                                throw exception;
                            }
                        }
                    }
                } catch(Exception e) {
                    printer.println("Unzip exception" + e);
                    return false;
                }
            } catch(Exception e) {
                printer.println("Unzip exception" + e);
                return false;
            }
        } catch (Exception e) {
            throw e;
        }
        return true;
    }

    /**
     * Builds an ls-style string such as "drwxr-xr-x 1000 1000": type, nine permission bits, uid
     * and gid. If stat fails, the errno name is returned instead.
     */
    public static String getPermission(File file) {
        try {
            final StructStat fileStat = Os.stat(file.getAbsolutePath());
            StringBuilder path = new StringBuilder();
            // The masks are the standard Unix permission bits from owner read (0x100) down to
            // other execute (0x001). A mode with low bits 0x1ED (0755 octal) yields rwxr-xr-x.
            path.append(OsConstants.S_ISDIR(fileStat.st_mode)?'d':'-').append(bitEqual(0x100, fileStat.st_mode, 'r', '-'))
                    .append(bitEqual(0x080, fileStat.st_mode, 'w', '-')).append(bitEqual(0x040, fileStat.st_mode, 'x', '-'))
                    .append(bitEqual(0x020, fileStat.st_mode, 'r', '-')).append(bitEqual(0x010, fileStat.st_mode, 'w', '-'))
                    .append(bitEqual(0x008, fileStat.st_mode, 'x', '-')).append(bitEqual(0x004, fileStat.st_mode, 'r', '-'))
                    .append(bitEqual(0x002, fileStat.st_mode, 'w', '-')).append(bitEqual(0x001, fileStat.st_mode, 'x', '-'))
                    .append(" ").append(fileStat.st_uid).append(" ").append(fileStat.st_gid);
            return path.toString();
        } catch (ErrnoException e) {
            return OsConstants.errnoName(e.errno);
        }
    }

    /**
     * Returns yes only when every bit of test is set in value; with single-bit masks, as used
     * above, this is a plain bit test.
     */
    static char bitEqual(int test, int value, char yes, char no) {
        return (value & test) == test?yes:no;
    }

    /**
     * Copies the whole stream into dstFile, overwriting it. Only the output stream is closed here;
     * inputStream stays open and is left to the caller. Errors are logged, not thrown.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File dstFile, Printer printer) {
        int readCount;
        try (FileOutputStream outputStream = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[4096];

            while ((readCount = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readCount);
            }
        } catch(Exception e) {
            printer.println("copyInputStreamToFile " + e.toString() );
        }
    }

}
