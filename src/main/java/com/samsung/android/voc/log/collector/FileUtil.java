/*
 * Static helpers that gather log files into a folder, package them as a zip and clean up
 * afterwards, most of them reporting progress and errors through an android.util.Printer instead
 * of throwing. The directory copy methods filter a source folder by name and sort the matches
 * newest first with sortLastModified. They then hand only the first copyNum files to copyFile,
 * which checks its arguments with isCopyable and checkFileAccessible first. zip walks a tree and
 * keeps relative paths, while zipFile flattens it to bare file names. zipMaximum calls zip
 * repeatedly and deletes one archived source file through remove each round until the archive is
 * under a size limit. The class holds no state beyond its log tag.
 */
package com.samsung.android.voc.log.collector;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * FileUtil.
 */
public class FileUtil {

    /**
     * Tag used by the LogPrinter that the printer-less overloads create, so their output appears
     * in logcat under the class's simple name.
     */
    private static final String _TAG = FileUtil.class.getSimpleName();

    /**
     * Private so the class is only used through its static methods.
     */
    private FileUtil() {
    }

    /**
     * doShellCmd.
     */
    public static boolean doShellCmd(String command) {
        // Logs at debug level under _TAG.
        return doShellCmd(command, new LogPrinter(Log.DEBUG, _TAG));
    }

    /**
     * doShellCmd.
     */
    public static boolean doShellCmd(String command, Printer printer) {
        printer.println("doShellCmd : " + command);

        String[] exe = new String[3];
        // Running through sh -c lets the command string use shell syntax such as pipes and
        // redirection, instead of ProcessBuilder splitting it into arguments.
        exe[0] = "/system/bin/sh";
        exe[1] = "-c";
        exe[2] = command;
        try {
            // Merging stderr into stdout leaves a single stream to drain, so a command that writes
            // heavily to stderr cannot fill an unread pipe and stall.
            Process process = new ProcessBuilder(exe).redirectErrorStream(true).start();
            // Closing stdin at once gives the command end of stream if it tries to read input, so
            // it does not wait forever.
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Output is read and dropped until end of stream; draining stops the child from
                // blocking on a full pipe before waitFor is reached.
                while (in.read(buffer) != -1) {
                    // output is discarded
                }
            }
            // The exit status from waitFor is not checked, so true means only that the process
            // started and finished, whatever the command's result.
            process.waitFor();
            return true;
        } catch (IOException e) {
            printer.println("doShellCmd - IOException");
            return false;
        } catch (SecurityException e) {
            printer.println("doShellCmd - SecurityException");
            return false;
        } catch (InterruptedException e) {
            // An interrupt while waiting also yields false after the exception is logged.
            printer.println("doShellCmd " + e);
            return false;
        }
    }

    /**
     * copyFile. default printer = LogPrinter with debug level
     *
     * @param srcFile  srcFile
     * @param destFile desFile
     */
    public static void copyFile(File srcFile, File destFile) {
        // Period 0 turns the age filter off, so the file is copied whatever its modification time.
        copyFile(srcFile, destFile, new LogPrinter(Log.DEBUG, _TAG), 0);
    }

    /**
     * copyFile. default preiod = 0
     *
     * @param srcFile  srcFile
     * @param destFile desFile
     * @param printer  printer
     */
    public static void copyFile(File srcFile, File destFile, Printer printer) {
        copyFile(srcFile, destFile, printer, 0);
    }

    /**
     * copyFile. copyFile from srcFile to destFile if modified within period milliseconds
     *
     * @param srcFile  srcFile
     * @param destFile desFile
     * @param printer  printer
     * @param period   maxium period, 0 means no limit
     */
    public static void copyFile(File srcFile, File destFile, Printer printer, long period) {
        // Requires a non-null, existing source and a non-null destination; a source that exists
        // but is unreadable still passes and fails later when opened, landing in the catch below.
        if (!isCopyable(srcFile, destFile, printer, "copy :")) {
            return;
        }

        // Cut-off in epoch milliseconds: with period 3600000 and the clock at 10:00, a file
        // modified at 9:30 is copied and one modified at 8:00 is skipped without any log line.
        long expectTime = System.currentTimeMillis() - period;
        if (period == 0 || srcFile.lastModified() >= expectTime) {
            // Opening the output stream creates or truncates destFile; its parent directory must
            // already exist, or the open throws and only the failure is logged.
            try (FileInputStream fis = new FileInputStream(srcFile);
                 FileOutputStream fos = new FileOutputStream(destFile)) {
                byte[] buf = new byte[4096];
                int numRead;
                while (true) {
                    // read returns -1 at end of file; short reads are handled because only numRead
                    // bytes are written.
                    numRead = fis.read(buf);
                    if (numRead == -1) {
                        break;
                    }
                    fos.write(buf, 0, numRead);
                }
                fos.flush();
                printer.println("copy :from : " + srcFile +
                        ", to : " + destFile + "(" + srcFile.length() + ")");
            } catch (Exception e) {
                // Every exception, including failure to open either file, is swallowed here so
                // callers looping over many files go on with the next one.
                printer.println("copy :fail : " + e.getMessage());
            }
        }

    }

    /**
     * Shared guard for copyFile and the directory-copy variants, which pass directories as both
     * arguments; header prefixes each log line so the caller can be told apart.
     */
    private static boolean isCopyable(File srcFile, File destFile, Printer printer, String header) {
        if (null == srcFile) {
            printer.println(header + "src is null");
            return false;
        }

        // Logs and rejects a missing source; an existing but unreadable source is logged and still
        // accepted.
        if (!checkFileAccessible(srcFile, printer)) {
            return false;
        }

        if (srcFile.length() < 0) {
            printer.println(header + "length is " + srcFile.length());
            return false;
        }

        if (null == destFile) {
            printer.println(header + "dest is null");
            return false;
        }

        return true;
    }

    /**
     * copyFileStartWith.
     */
    public static void copyFilePrefix(File srcDir, File destDir, String fileName,
                                      Printer printer, int copyNum) {
        // Here both arguments are directories; destDir is not created, so if it is missing each
        // copyFile below fails on open.
        if (!isCopyable(srcDir, destDir, printer, "copyFilePrefix :")) {
            return;
        }

        // listFiles returns null when srcDir cannot be listed as a directory or on an I/O error,
        // which the else branch reports.
        File[] fileList = srcDir.listFiles();

        if (fileList != null) {
            ArrayList<File> tmpFile = new ArrayList<>();
            for (File file : fileList) {
                // Case-sensitive prefix match on the bare name.
                if (file.getName().startsWith(fileName)) {
                    tmpFile.add(file);
                }
            }

            if (!tmpFile.isEmpty()) {
                fileList = tmpFile.toArray(new File[tmpFile.size()]);
                // After sorting newest first, the first copyNum entries are the most recent
                // matches.
                fileList = sortLastModified(fileList);

                // Clamp: with 5 matching files and copyNum 3, the 3 newest are copied; with 2
                // matches and copyNum 3, both are copied. A copyNum of 0 or less copies nothing.
                if (fileList.length < copyNum) {
                    copyNum = fileList.length;
                }
                for (int cnt = 0; cnt < copyNum; cnt++) {
                    File file = fileList[cnt];
                    // Each copy keeps its file name inside destDir and has no age limit.
                    copyFile(file, new File(destDir, file.getName()), printer);
                }
            } else {
                printer.println("copyFilePrefix :" + fileName + " file not found");
            }
        } else {
            printer.println("copyFilePrefix :fileList is zero");
        }
    }

    /**
     * copyFileEndWith.
     */
    public static void copyFileSuffix(File srcDir, File destDir, final String extension,
                                      Printer printer, int copyNum) {
        // Same flow as copyFilePrefix, but files are selected by name ending.
        if (!isCopyable(srcDir, destDir, printer, "copyFileSuffix :")) {
            return;
        }

        File[] fileList = srcDir.listFiles();

        if (fileList != null) {
            ArrayList<File> tmpFile = new ArrayList<>();
            for (File file : fileList) {
                // Compared against the whole name: ".log" selects "a.log" but not "a.log.1".
                if (file.getName().endsWith(extension)) {
                    tmpFile.add(file);
                }
            }

            if (!tmpFile.isEmpty()) {
                fileList = tmpFile.toArray(new File[tmpFile.size()]);
                fileList = sortLastModified(fileList);

                if (fileList.length < copyNum) {
                    copyNum = fileList.length;
                }
                for (int cnt = 0; cnt < copyNum; cnt++) {
                    File file = fileList[cnt];
                    copyFile(file, new File(destDir, file.getName()), printer);
                }
            } else {
                printer.println("copyFileSuffix :" + extension + " file not found");
            }
        } else {
            printer.println("copyFileSuffix :fileList is zero");
        }
    }

    /**
     * copyFileContain.
     */
    public static void copyFileContain(File srcDir, File destDir, String fileName,
                                       Printer printer, int copyNum) {
        // Same flow as copyFilePrefix, but a file qualifies when fileName occurs anywhere in its
        // name.
        if (!isCopyable(srcDir, destDir, printer, "copyFileContain :")) {
            return;
        }

        File[] fileList = srcDir.listFiles();

        if (fileList != null) {
            ArrayList<File> tmpFile = new ArrayList<>();
            for (File file : fileList) {
                // Case-sensitive substring match anywhere in the name.
                if (file.getName().contains(fileName)) {
                    tmpFile.add(file);
                }
            }

            if (!tmpFile.isEmpty()) {
                fileList = tmpFile.toArray(new File[tmpFile.size()]);
                fileList = sortLastModified(fileList);

                if (fileList.length < copyNum) {
                    copyNum = fileList.length;
                }
                for (int cnt = 0; cnt < copyNum; cnt++) {
                    File file = fileList[cnt];
                    copyFile(file, new File(destDir, file.getName()), printer);
                }
            } else {
                printer.println("copyFileContain :" + fileName + " file not found");
            }
        } else {
            printer.println("copyFileContain :fileList is zero");
        }
    }

    /**
     * copyFileLastModified.
     */
    public static void copyFileLastModified(File srcDir, File destDir,
                                            Printer printer, int copyNum) {
        // No name filter: the copyNum most recently modified entries of srcDir are copied.
        if (!isCopyable(srcDir, destDir, printer, "copyFileLastModified :")) {
            return;
        }

        File[] fileList = srcDir.listFiles();

        if (fileList != null) {
            // All entries, subdirectories included, compete for the copyNum slots by modification
            // time.
            fileList = sortLastModified(fileList);

            if (fileList.length < copyNum) {
                copyNum = fileList.length;
            }
            for (int cnt = 0; cnt < copyNum; cnt++) {
                File file = fileList[cnt];
                copyFile(file, new File(destDir, file.getName()), printer);
            }
        } else {
            printer.println("copyFileLastModified :files is zero");
        }
    }

    /**
     * copy directory.
     */
    public static void copyDirectory(File srcFile, File destFile,
                                     Printer printer, long period) {
        // Recursive mirror: directories are recreated under destFile, and every file below is
        // copied with the same period filter.
        if (srcFile != null && srcFile.exists() && destFile != null) {
            if (srcFile.isDirectory()) {
                printer.println("copyDirectory : from : " + srcFile + ", to : " + destFile);
                // Directories are created even when none of their files pass the period filter, so
                // empty folders can appear in the copy.
                if (!destFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    destFile.mkdirs();
                }
                // list gives bare names, which are joined to both parents so relative paths match
                // on each side.
                String[] files = srcFile.list();
                if (files != null) {
                    if (files.length > 0) {
                        for (String file : files) {
                            copyDirectory(new File(srcFile, file),
                                    new File(destFile, file), printer, period);
                        }
                    }
                }
            } else {
                // Leaves go through copyFile, which runs isCopyable and the age cut-off.
                copyFile(srcFile, destFile, printer, period);
            }
        } else if (srcFile != null && !srcFile.exists()) {
            printer.println("Not exist " + srcFile.getAbsolutePath());
        } else if (srcFile != null) {
            printer.println("Can`t readable " + srcFile.getAbsolutePath()
                    + " : " + getPermission(srcFile));
        } else {
            printer.println("srcFile is null");
        }
    }

    /**
     * zipFile. errors are logged to printer
     */
    public static boolean zipFile(File zipFile, File srcFiles, Printer printer) {
        // The streams close in reverse order, so ZipOutputStream writes the archive's central
        // directory before the file handle closes; opening fos creates or truncates zipFile.
        try (FileOutputStream fos = new FileOutputStream(zipFile);
             BufferedOutputStream bos = new BufferedOutputStream(fos);
             ZipOutputStream zos = new ZipOutputStream(bos)) {
            // Deflater level 9, trading CPU time for a smaller archive.
            zos.setLevel(Deflater.BEST_COMPRESSION);
            // Every file under srcFiles is added under its bare name, with no folder entries.
            zipEntryFlat(srcFiles, zos, printer);
            printer.println("zipFile : from : " + srcFiles + ", to : " + zipFile +
                    "(" + srcFiles.length() + ")");
            // True even if single entries failed inside zipEntryFlat, because those errors are
            // logged there and not rethrown.
            return true;
        } catch (IOException ioe) {
            printer.println("zipFile :  " + ioe);
        }
        return false;
    }

    /**
     * zipMaximum. errors are logged to printer
     */
    public static void zipMaximum(File srcFile, File destFile, long maxSize, Printer printer) {
        if (null == printer) {
            // A null printer falls back to DumpCollector.LOG_PRINTER.
            printer = DumpCollector.LOG_PRINTER;
        }
        printer.println("zipMaximum :  " + srcFile);

        // Re-zip and drop the largest source file until the archive fits maxSize
        do {
            // Zip all files
            zip(srcFile, destFile, printer);
            // Exits once the archive is strictly smaller than maxSize; with maxSize 10485760 and a
            // 12 MB archive, one source file is removed and everything is zipped again.
            if (destFile.length() < maxSize) {
                return;
            }

            // Reopening the archive just written lets compressed sizes decide what to drop, since
            // the cost that counts is the size inside the zip, not on disk.
            try (ZipFile zipFile = new ZipFile(destFile)) {
                // Null means the archive is empty or holds only dumpState entries, so nothing more
                // can be removed.
                ZipEntry largest = largestFileName(zipFile);
                if (null == largest) {
                    printer.println("zipMaximum : nothing left to remove");
                    return;
                }

                // Entry names are relative to srcFile because zip uses it as the base, so a
                // leading "SYSTEM" marks content of that subfolder.
                if (largest.getName().startsWith("SYSTEM")) {
                    // Inside SYSTEM the oldest file is removed instead of the largest, which keeps
                    // the newest files there for longer.
                    File file = getOldestFile(new File(srcFile, "SYSTEM"), printer);
                    if (file != null) {
                        // The first entry whose path contains the oldest file's bare name is
                        // taken, and its zip path rebuilt under srcFile names the file to delete.
                        ZipEntry subLargest = findFileInZipEntry(zipFile, file.getName());
                        if (subLargest != null) {
                            printer.println("Find largest : "
                                    + largest.getName() + "(" + largest.getCompressedSize()
                                    + ") Remove SYSTEM Folder : "
                                    + subLargest.getName() + "("
                                    + subLargest.getCompressedSize() + ")");
                            // Stopping when a delete fails prevents an endless loop that would zip
                            // the same files again and again.
                            if (!remove(new File(srcFile, subLargest.getName()))) {
                                return;
                            }
                            // continue goes to the loop condition, which is always true, so the
                            // next round zips again.
                            continue;
                        }
                        // for SYSTEM DIR
                        printer.println("Remove largest : "
                                + largest.getName()
                                + "(" + largest.getCompressedSize() + ")");
                        // The oldest SYSTEM file has no matching entry, so the largest SYSTEM
                        // entry is removed instead.
                        if (!remove(new File(srcFile, largest.getName()))) {
                            return;
                        }
                        continue;
                    }
                    // getOldestFile returned null because SYSTEM is missing, not a directory, or
                    // empty, so the largest entry is removed.
                    printer.println("Remove largest : "
                            + largest.getName() + "(" + largest.getCompressedSize() + ")");
                    if (!remove(new File(srcFile, largest.getName()))) {
                        return;
                    }
                    continue;
                }

                // Entries outside SYSTEM: the source file behind the largest entry is deleted.
                printer.println("Remove largest : " + largest.getName() +
                        "(" + largest.getCompressedSize() + ")");
                if (!remove(new File(srcFile, largest.getName()))) {
                    return;
                }
                continue;
            } catch (IOException ioe) {
                // Trimming stops here and destFile keeps the last archive, which is still at least
                // maxSize.
                printer.println("zipMaximum :" + ioe);
                return;
            }
        } while (true);
    }

    /**
     * Returns the entry with the largest compressed size among those whose path does not contain
     * "dumpState"; the strict comparison lets the earlier entry win a tie. With a=300,
     * dumpState.txt=900 and b=500, b is returned.
     */
    private static ZipEntry largestFileName(ZipFile sz) {
        // check largest
        ZipEntry largest = null;
        Enumeration zipEntries = sz.entries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) zipEntries.nextElement();
            // entries named dumpState are never chosen for removal
            if (!entry.getName().contains("dumpState") &&
                    (largest == null || largest.getCompressedSize() < entry.getCompressedSize())) {
                largest = entry;
            }
        }
        return largest;
    }

    /**
     * First entry, in archive order, whose full path contains containName; null when none does.
     */
    private static ZipEntry findFileInZipEntry(ZipFile sz, String containName) {
        Enumeration zipEntris = sz.entries();
        while (zipEntris.hasMoreElements()) {
            ZipEntry entryList = (ZipEntry) zipEntris.nextElement();
            if (entryList.getName().contains(containName)) {
                return entryList;
            }
        }
        return null;
    }

    /**
     * zip. errors are logged to printer
     */
    public static boolean zip(File srcFile, File destFile, Printer printer) {
        if (srcFile == null) {
            return false;
        }
        // A missing path is neither file nor directory, so false is returned before destFile is
        // created.
        if (!srcFile.isFile() && !srcFile.isDirectory()) {
            return false;
        }

        try (FileOutputStream fos = new FileOutputStream(destFile);
             BufferedOutputStream bos = new BufferedOutputStream(fos);
             ZipOutputStream zos = new ZipOutputStream(bos)) {
            zos.setLevel(Deflater.BEST_COMPRESSION);
            // Passing the same absolute path as file and base makes entry names relative to
            // srcFile, and the root directory itself gets no entry.
            zipEntryDirectory(zos,
                    srcFile.getAbsolutePath(), srcFile.getAbsolutePath(), printer);
        } catch (IOException ioe) {
            printer.println(ioe.getMessage() + ioe);
            // Only stream-level failures give false; errors on single entries are logged inside
            // zipEntryDirectory and the walk goes on.
            return false;
        }
        printer.println("zip success");
        return true;
    }

    /**
     * Recursive walk: file is an absolute path and baseDir the absolute root whose prefix is cut
     * off to form each entry name.
     */
    static void zipEntryDirectory(ZipOutputStream zos, String file,
                                  String baseDir, Printer printer) {
        File srcDir = new File(file);
        if (!srcDir.exists()) {
            return;
        }

        if (srcDir.isDirectory()) {
            // The root is recognised by a case-insensitive comparison and gets no entry of its
            // own.
            if (!file.equalsIgnoreCase(baseDir)) {
                // Cuts baseDir plus the following separator: base "/data/log" and file
                // "/data/log/SYSTEM" give "SYSTEM/", and the trailing separator marks a directory
                // entry in the zip.
                String fileName = file.substring(baseDir.length() + 1, file.length())
                        + File.separatorChar;
                try {
                    // A directory entry carries no data; the next putNextEntry closes it.
                    zos.putNextEntry(new ZipEntry(fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                    printer.println("Zip Exception : " + e);
                }
            }

            File[] fileList = srcDir.listFiles();
            // An unlistable directory is treated as empty, so only its own entry is written.
            if (fileList == null) {
                fileList = new File[] {};
            }

            for (File f : fileList) {
                zipEntryDirectory(zos, f.getAbsolutePath(), baseDir, printer);
            }
        } else {
            // When a single file is zipped, file equals baseDir and the bare name is used;
            // otherwise the relative path, such as "SYSTEM/a.log".
            String fileName = file.equals(baseDir) ? srcDir.getName() : file.substring(baseDir.length() + 1, file.length());
            try (FileInputStream in = new FileInputStream(file)) {
                printer.println("Zip : add entry : " + fileName);
                zos.putNextEntry(new ZipEntry(fileName));
                byte[] buf = new byte[4096];
                int len;
                // Copying stops when read returns 0 or -1.
                while ((len = in.read(buf)) > 0) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            } catch (IOException e) {
                // A failing file is logged and skipped; the walk continues with its siblings.
                e.printStackTrace();
                printer.println("Zip Exception : " + e);
            }
        }
    }

    /**
     * Adds every file under srcFile to zos under its bare name, dropping all folder structure; a
     * directory named ".metadata", in any case, is skipped with all its contents.
     */
    static void zipEntryFlat(File srcFile, ZipOutputStream zos, Printer printer) {
        if (srcFile.isDirectory()) {
            if (srcFile.getName().equalsIgnoreCase(".metadata")) {
                return;
            }

            File[] fileArray = srcFile.listFiles();
            if (null != fileArray) {
                for (File file : fileArray) {
                    zipEntryFlat(file, zos, printer);
                }
            } else {
                printer.println("fileArray is null!!");
            }
        } else {
            try (BufferedInputStream bis =
                         new BufferedInputStream(new FileInputStream(srcFile))) {
                // Only the last name segment is used, so a/x.log and b/x.log both map to "x.log";
                // ZipOutputStream rejects the second with a ZipException, which is logged, and
                // that file is left out.
                String entryname = srcFile.getName();
                ZipEntry zentry = new ZipEntry(entryname);
                // The entry keeps the file's modification time.
                zentry.setTime(srcFile.lastModified());

                // putNextEntry closes any still-open previous entry, so no closeEntry call is
                // needed between files.
                zos.putNextEntry(zentry);

                byte[] readBuffer = new byte[4096];
                int bytesIn;
                while ((bytesIn = bis.read(readBuffer, 0, readBuffer.length)) != -1) {
                    zos.write(readBuffer, 0, bytesIn);
                }
            } catch (IOException ioe) {
                printer.println(ioe.getMessage() + ioe);
            }
        }
    }

    /**
     * remove. return true/false
     */
    public static boolean remove(File file) {
        return remove(file, new LogPrinter(Log.DEBUG, _TAG));
    }

    /**
     * remove. return true/false
     */
    public static boolean remove(File file, Printer printer) {
        // The result shows only whether file itself was deleted; child failures are logged, and a
        // child that stays behind makes the final delete of its directory fail.
        boolean result = false;
        // A null or missing file returns false without logging.
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                // A null listing is logged and the delete of the directory itself is still
                // attempted.
                if (file.listFiles() != null) {
                    for (File child : file.listFiles()) {
                        if (child != null) {
                            try {
                                if (child.isDirectory()) {
                                    // The recursive result is not used; that subdirectory's own
                                    // outcome is logged inside the call.
                                    remove(child, printer);
                                } else {
                                    if (child.delete()) {
                                        printer.println("removed : " + child.getAbsolutePath());
                                    } else {
                                        printer.println("remove failed : "
                                                + child.getAbsolutePath());
                                    }
                                }
                            } catch (NullPointerException npe) {
                                printer.println(npe.getMessage() + npe);
                                // An NPE aborts the whole removal with false, and anything already
                                // deleted stays deleted.
                                return false;
                            }
                        }
                    }
                } else {
                    printer.println("file.listFiles() is null!!");
                }
            }
            // File.delete removes a directory only when it is empty, so for a directory this
            // succeeds only if every child went above.
            if (file.delete()) {
                printer.println("removed : " + file.getAbsolutePath());
                result = true;
            } else {
                printer.println("remove failed : " + file.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * checkFileAccessible.
     */
    public static boolean checkFileAccessible(File file, Printer printer) {
        if (null == printer) {
            // A null printer falls back to DumpCollector.LOG_PRINTER.
            printer = DumpCollector.LOG_PRINTER;
        }

        if (null == file) {
            printer.println("NULL file");
            return false;
        }

        boolean exists = false;
        try {
            // A SecurityException is logged and the file is treated as missing.
            exists = file.exists();
        } catch (SecurityException se) {
            printer.println("Exception : " + se);
        }

        if (!exists) {
            printer.println("Not exist " + file.getAbsolutePath());
        } else if (!file.canRead()) {
            printer.println("Can`t readable " + file.getAbsolutePath()
                    + " : " + getPermission(file));
        }

        // Returns existence only; an unreadable file is logged with its permission string but
        // still gives true.
        return exists;
    }

    /**
     * unzip.
     */
    public static Boolean unzip(String zipfile, String folder, Printer printer) {
        if (null == printer) {
            // A null printer falls back to DumpCollector.LOG_PRINTER.
            printer = DumpCollector.LOG_PRINTER;
        }
        printer.println("Unzip " + zipfile);

        int BUFF_SIZE = 4096;
        try {
            // With a trailing separator, each target path is folder plus entry name.
            if (!folder.endsWith(File.separator)) {
                folder = folder + File.separator;
            }
            File makeDir = new File(folder);
            // The mkdirs result is not checked; a folder that cannot be created shows up later as
            // a failure to write.
            if (!makeDir.isDirectory()) {
                makeDir.mkdirs();
            }
            // The trailing separator keeps a sibling such as "/data/out2" from passing the prefix
            // test for "/data/out".
            String canonicalFolder = makeDir.getCanonicalPath() + File.separator;

            try (FileInputStream fileInputStream = new FileInputStream(zipfile);
                 BufferedInputStream bufferedInputStream =
                         new BufferedInputStream(fileInputStream, BUFF_SIZE);
                 ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream)) {
                ZipEntry ze;
                while ((ze = zipInputStream.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    String absoleuteFileName = folder + fileName;
                    // Entry names are resolved against folder; a name like "../x" resolves outside
                    // it, fails the canonical prefix test below and is skipped.
                    File file = new File(absoleuteFileName);

                    // skip entries that would be written outside the target folder
                    if (!file.getCanonicalPath().startsWith(canonicalFolder)) {
                        printer.println("Unzip skip entry : " + fileName);
                        continue;
                    }

                    // Directory entries only create folders; existing ones are left alone.
                    if (ze.isDirectory()) {
                        if (!file.isDirectory()) {
                            //noinspection ResultOfMethodCallIgnored
                            file.mkdirs();
                        }
                    } else {
                        File parentFile = file.getParentFile();
                        // Parents are created here because an archive need not list directory
                        // entries before the files in them.
                        if (parentFile != null && !parentFile.isDirectory()) {
                            //noinspection ResultOfMethodCallIgnored
                            parentFile.mkdirs();
                        }

                        // Append false, so an existing file is overwritten.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                             BufferedOutputStream bufferedOutputStream =
                                     new BufferedOutputStream(fileOutputStream, BUFF_SIZE)) {
                            int readLen;
                            byte[] buffer = new byte[BUFF_SIZE];

                            // ZipInputStream.read returns -1 at the end of the current entry, not
                            // of the archive.
                            while ((readLen = zipInputStream.read(buffer, 0, BUFF_SIZE)) != -1) {
                                bufferedOutputStream.write(buffer, 0, readLen);
                            }
                            zipInputStream.closeEntry();
                        }
                    }
                }
                // True once the whole archive has been read, even if some entries were skipped.
                return true;
            } catch (Exception e) {
                // Any failure while reading or writing is logged and false is returned; files
                // already extracted stay on disk.
                printer.println("Unzip exception" + e);
            }
        } catch (Exception cause) {
            /*
             * Various other e.g. IOexceptions that catch here.
             */
            printer.println("Unzip exception" + cause);
        }
        return false;
    }

    /**
     * Builds an ls-style string: a type char, owner, group and other rwx triples, then the numeric
     * uid and gid. A regular file with mode 0644 owned by uid 1000, gid 1000 gives "-rw-r--r--
     * 1000 1000". If stat fails, the errno name is returned, such as "ENOENT" for a missing path.
     */
    public static String getPermission(File f) {
        StringBuilder sb = new StringBuilder();
        try {
            StructStat stat = Os.stat(f.getAbsolutePath());
            // Only directories get 'd'; every other file type is shown as '-'.
            char d = OsConstants.S_ISDIR(stat.st_mode) ? 'd' : '-';
            char r = bitEqual(OsConstants.S_IRUSR, stat.st_mode, 'r', '-');
            char w = bitEqual(OsConstants.S_IWUSR, stat.st_mode, 'w', '-');
            char x = bitEqual(OsConstants.S_IXUSR, stat.st_mode, 'x', '-');
            char R = bitEqual(OsConstants.S_IRGRP, stat.st_mode, 'r', '-');
            char W = bitEqual(OsConstants.S_IWGRP, stat.st_mode, 'w', '-');
            char X = bitEqual(OsConstants.S_IXGRP, stat.st_mode, 'x', '-');
            char r2 = bitEqual(OsConstants.S_IROTH, stat.st_mode, 'r', '-');
            char w2 = bitEqual(OsConstants.S_IWOTH, stat.st_mode, 'w', '-');
            char x2 = bitEqual(OsConstants.S_IXOTH, stat.st_mode, 'x', '-');
            sb.append(d);
            sb.append(r).append(w).append(x);
            sb.append(R).append(W).append(X);
            sb.append(r2).append(w2).append(x2);
            sb.append(" ");
            sb.append(stat.st_uid).append(" ").append(stat.st_gid);
            return sb.toString();
        } catch (ErrnoException e) {
            return OsConstants.errnoName(e.errno);
        }
    }

    static char bitEqual(int flag, int mode, char t, char f) {
        // flag is a single mode bit, so "all bits set" means "bit set": mode 0644 with S_IWUSR
        // (0200) leaves 0200, giving 'w'.
        return (mode & flag) == flag ? t : f;
    }

    /**
     * Copy InputStream to a destination File
     */
    public static void copyInputStreamToFile(InputStream inputStream, File destFile,
                                             Printer printer) {
        // Creates or truncates destFile; inputStream is read to the end but not closed, so the
        // caller still owns it.
        try (FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
            int read;
            byte[] bytes = new byte[4096];
            while ((read = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, read);
            }
        } catch (Exception e) {
            // Any exception is logged, and a partly written destFile may remain.
            printer.println("copyInputStreamToFile " + e.toString());
        }
    }

    /**
     * getLatestPrefixFile.
     *
     * @param preFix    input regex
     * @param srcDir    source directory
     * @param isDir     isDirectory
     * @param printer   debug printer
     * @return maxLastModified file
     */
    public static File getLatestPrefixFile(String preFix, File srcDir,
                                           boolean isDir, Printer printer) {
        // A null, missing or non-directory srcDir gives null.
        if (!checkDir(srcDir, printer, "getLatestPrefixFile :")) {
            return null;
        }

        File[] fileList = srcDir.listFiles();
        if (fileList == null || fileList.length == 0) {
            printer.println("getLatestPrefixFile :Empty directory");
            return null;
        }

        File maxLastModifiedDir = null;
        for (File file: fileList) {
            // preFix is a regular expression matched against the whole name, so "dump" matches
            // only a name exactly "dump" while "dump.*" matches any name starting with it; isDir
            // picks directories or everything else.
            if (file.getName().matches(preFix) && file.isDirectory() == isDir) {
                // The strict comparison keeps the first-listed file on equal times; null is
                // returned when nothing matches.
                if (maxLastModifiedDir == null
                        || maxLastModifiedDir.lastModified() < file.lastModified()) {
                    maxLastModifiedDir = file;
                }
            }
        }
        return maxLastModifiedDir;
    }

    /**
     * getOldestFile.
     *
     * @param srcDir    source directory
     * @param printer   debug printer
     * @return oldest file
     */
    public static File getOldestFile(File srcDir, Printer printer) {
        // A null, missing or non-directory srcDir gives null.
        if (!checkDir(srcDir, printer, "getOldestFile :")) {
            return null;
        }

        File[] fileList = srcDir.listFiles();
        if (fileList == null || fileList.length == 0) {
            printer.println("getOldestFile :Empty directory");
            return null;
        }
        // The sort puts the newest first, so the last element is the oldest: times 300, 100 and
        // 200 sort to 300, 200, 100, and the file with 100 is returned.
        fileList = sortLastModified(fileList);
        return fileList[fileList.length - 1];
    }

    /**
     * Shared guard that logs under the caller's header and accepts only an existing directory.
     */
    private static boolean checkDir(File srcDir, Printer printer, String header) {
        if (null == srcDir) {
            printer.println(header + "Not exist : srcDir is null");
            return false;
        }

        if (!srcDir.exists()) {
            printer.println(header + "Not exist : " + srcDir.getPath());
            return false;
        }

        if (!srcDir.isDirectory()) {
            printer.println(header + "Not directory : " + srcDir.getPath());
            return false;
        }

        return true;
    }

    /**
     * sortLastModified.
     */
    public static File[] sortLastModified(File[] files) {
        // Sorts the given array in place, newest first, and returns that same array; Arrays.sort
        // with a comparator is stable, so equal times keep their listing order. Files whose
        // lastModified is 0 sort last.
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                File file1 = (File) o1;
                File file2 = (File) o2;
                // Compares the longs directly instead of returning their difference, which could
                // overflow when cast to int.
                if (file1.lastModified() > file2.lastModified()) {
                    return -1;
                } else if (file1.lastModified() < file2.lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });

        return files;
    }
}
