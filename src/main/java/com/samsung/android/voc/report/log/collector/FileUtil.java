/*
 * Collects, copies, zips, extracts and deletes log files on device storage, reporting outcomes
 * through an android.util.Printer and catching most failures rather than throwing them. The copy
 * routines share one chain of checks (null source, checkFileAccessible, null destination) before
 * any stream is opened, and many public methods only delegate to them. Archiving works in two
 * ways: zip and zipEntryDirectory keep paths relative to the source root, while zipFile and
 * zipEntryFlat put every file at the archive root. zipMaximum depends on those relative names to
 * map an archive entry back to the source file it deletes. Extraction either unpacks a whole
 * archive (unzip) or picks the newest matching entries (unzipFiles).
 */
package com.samsung.android.voc.report.log.collector;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * Fallback printer used when a caller passes null; priority 3 is android.util.Log.DEBUG, so
     * messages go to the debug log tagged with this class's simple name.
     */
    static final LogPrinter LOG_PRINTER = new LogPrinter(3, FileUtil.class.getSimpleName());

    private FileUtil() {
    }

    public static boolean doShellCmd(String command) {
        return doShellCmd(command, new LogPrinter(3, TAG));
    }

    /**
     * Runs command through /system/bin/sh -c, so pipes and redirections in the string work.
     * Returns true once the shell exits, whatever its exit status; it returns false only when
     * starting the process, reading its output or waiting for it throws.
     */
    public static boolean doShellCmd(String command, Printer printer) {
        printer.println("doShellCmd : " + command);

        String[] strArr = new String[]{"/system/bin/sh", "-c", command};
        try {
            // stderr is merged into stdout so that only one stream has to be drained.
            Process process = new ProcessBuilder(strArr).redirectErrorStream(true).start();
            // Closing stdin gives the command end of file at once, so a command that reads input
            // does not wait forever.
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Draining the output keeps the child from blocking on a full pipe, which would
                // otherwise make waitFor below hang.
                while (in.read(buffer) != -1) {
                    // output is discarded
                }
            }
            process.waitFor();
            return true;
        } catch (IOException e) {
            printer.println("doShellCmd - IOException");
            return false;
        } catch (SecurityException e) {
            printer.println("doShellCmd - SecurityException");
            return false;
        } catch (InterruptedException e) {
            printer.println("doShellCmd " + e);
            return false;
        }

    }

    public static void copyFile(File src, File dest) {
        copyFile(src, dest, new LogPrinter(3, TAG), 0);
    }

    public static void copyFile(File src, File dest, Printer printer) {
        copyFile(src, dest, printer, 0);
    }

    /**
     * The checks run in order (src null, existence, length, dest null), and each one logs and
     * returns without copying. dest is overwritten. A missing parent directory of dest makes the
     * open fail inside the try, which is logged, not thrown.
     */
    public static void copyFile(File src, File dest, Printer printer, long checkTimeMillis) {
        if (src == null) {
            printer.println("copy :src is null");
            return;
        }
        if (!checkFileAccessible(src, printer)) {
            return;
        }
        if (src.length() < 0) {
            printer.println("copy :length is " + src.length());
            return;
        }
        if (dest == null) {
            printer.println("copy :dest is null");
            return;
        }
        // Only files modified within the period are copied; 0 copies everything
        long rangeMillis = System.currentTimeMillis() - checkTimeMillis;
        if (checkTimeMillis == 0 || src.lastModified() >= rangeMillis) {
            try (FileInputStream in = new FileInputStream(src);
                 FileOutputStream out = new FileOutputStream(dest);) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                printer.println("copy :from : " + src + ", to : " + dest + "(" + src.length() + ")");
            } catch (Exception e) {
                printer.println("copy :fail : " + e.getMessage());
            }
        }
    }

    /**
     * Mirrors the tree under src into dest recursively, creating directories as needed.
     * checkTimeMillis is passed down, so the age filter applies to each file and never to
     * directories. A directory whose files are all filtered out still appears, empty, in dest.
     */
    public static void copyDirectory(File src, File dest, Printer printer, long checkTimeMillis) {
        if (src != null && src.exists() && dest != null) {
            if (src.isDirectory()) {
                printer.println("copyDirectory : from : " + src + ", to : " + dest);
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                // list returns null on an I/O error or when permission is missing; that case and
                // an empty directory both leave dest as an empty directory.
                String[] children = src.list();
                if (children != null && children.length > 0) {
                    for (String string : children) {
                        copyDirectory(new File(src, string), new File(dest, string), printer, checkTimeMillis);
                    }
                }
            } else {
                copyFile(src, dest, printer, checkTimeMillis);
            }
        } else if (src != null && !src.exists()) {
            printer.println("Not exist " + src.getAbsolutePath());
        } else if (src != null) {
            printer.println("Can`t readable " + src.getAbsolutePath() + " : " + getPermission(src));
        } else {
            printer.println("srcFile is null");
        }
    }

    /**
     * Unlike copyFile, a zero-length source is skipped, and there is no age filter and no
     * readability check. The bytes move through FileChannel.transferFrom, from position 0 for the
     * source's current size.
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
        if (src.length() == 0) {
            printer.println("Empty file : " + src.getPath());
            return;
        }
        if (dest == null) {
            printer.println("dest file is null");
            return;
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            FileChannel inFileChannel = in.getChannel();
            out.getChannel().transferFrom(inFileChannel, 0, inFileChannel.size());
        } catch (Exception ex) {
            printer.println("Copy fail : " + ex);
        }
    }

    /**
     * Writes src, or every file below it, as flat entries at compression level 9. Returns true
     * when the stream closes without IOException; per-file failures inside zipEntryFlat are only
     * logged and do not change the result.
     */
    public static boolean zipFile(File destination, File src, Printer printer) {
        try {
            try (FileOutputStream fileOut = new FileOutputStream(destination);
                 BufferedOutputStream bufOut = new BufferedOutputStream(fileOut);
                 ZipOutputStream zos = new ZipOutputStream(bufOut)) {
                zos.setLevel(9);
                zipEntryFlat(src, zos, printer);
                printer.println("zipFile : from : " + src + ", to : " + destination + "(" + src.length() + ")");
                return true;
            }

        } catch (IOException e) {
            printer.println("zipFile :  " + e);
            return false;
        }
    }

    // Re-zips, dropping the largest entry each time, until the archive is below maxSize
    public static void zipMaximum(File source, File destination, long maxSize, Printer printer) {
        if (printer == null) {
            printer = LOG_PRINTER;
        }
        printer.println("zipMaximum :  " + source);
        // Each pass rebuilds the archive from what is left in source, so the removal in the
        // previous pass is what shrinks it; the loop ends when destination is below maxSize,
        // reading the archive throws, or nothing more can be removed.
        while (true) {
            zip(source, destination, printer);
            if (destination.length() < maxSize) {
                break;
            }
            try (ZipFile zf = new ZipFile(destination)) {
                ZipEntry largest = largestFileName(zf);
                if (largest == null) {
                    printer.println("zipMaximum : nothing left to remove");
                    return;
                } else {
                    printer.println("Remove largest : " + largest.getName() + "(" + largest.getCompressedSize() + ")");
                    // Files are deleted from source itself, so a caller that needs the originals
                    // must pass a scratch copy. The entry name is relative to source because zip
                    // builds names that way, so new File(source, name) points back at the file. If
                    // remove fails, the loop stops and destination stays at or above maxSize.
                    if (!remove(new File(source, largest.getName()))) {
                        return;
                    }
                }
            } catch (IOException ex) {
                printer.println("zipMaximum :" + ex);
                return;
            }
        }
    }

    // Dump archives are never chosen for removal
    private static ZipEntry largestFileName(ZipFile zipFile) {
        Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
        if (enumeration == null) {
            return null;
        }
        ZipEntry largest = null;
        while (enumeration.hasMoreElements()) {
            ZipEntry zipEntry = enumeration.nextElement();
            if (zipEntry.getName().contains("dumpState")
                    || zipEntry.getName().contains("gear_dump.zip")) {
                continue;
            }
            // Size is compared on the compressed form, since that is what adds to the archive
            // length; the strict comparison keeps the earlier entry on a tie.
            if (largest == null || largest.getCompressedSize() < zipEntry.getCompressedSize()) {
                largest = zipEntry;
            }
        }
        return largest;
    }

    /**
     * Returns false without touching destination when zipDirectory is null or is neither a file
     * nor a directory, for example when it does not exist.
     */
    public static boolean zip(File zipDirectory, File destination, Printer printer) {
        try {
            if (zipDirectory == null) {
                return false;
            }
            if (!zipDirectory.isFile() && !zipDirectory.isDirectory()) {
                return false;
            }
            try (FileOutputStream fileOut = new FileOutputStream(destination);
                 BufferedOutputStream bufOut = new BufferedOutputStream(fileOut);
                 ZipOutputStream zos = new ZipOutputStream(bufOut)) {
                zos.setLevel(9);
                // The same absolute path is passed as both arguments to mark the root, so the root
                // directory itself gets no entry.
                zipEntryDirectory(zos, zipDirectory.getAbsolutePath(), zipDirectory.getAbsolutePath(), printer);
            }
            printer.println("zip success");
            return true;
        } catch (IOException e) {
            printer.println(e.getMessage() + e);
            return false;
        }
    }

    /**
     * Adds compFileName to zos recursively, naming each entry by stripping sourceName and one
     * separator from the front. Example: with sourceName /data/logs, the file /data/logs/app/a.txt
     * becomes entry app/a.txt, and the directory /data/logs/app becomes entry app/, whose trailing
     * separator marks it as a directory. A path that does not exist is skipped without a message.
     */
    static void zipEntryDirectory(ZipOutputStream zos, String compFileName, String sourceName, Printer printer) {
        File f = new File(compFileName);
        if (f.exists()) {
            if (f.isDirectory()) {
                if (!compFileName.equalsIgnoreCase(sourceName)) {
                    String dirName = compFileName.substring(sourceName.length() + 1) + File.separatorChar;
                    try {
                        ZipEntry zipentry = new ZipEntry(dirName);
                        zos.putNextEntry(zipentry);
                    } catch (IOException e) {
                        // A failed directory entry is logged, and the loop below still adds that
                        // directory's children.
                        e.printStackTrace();
                        printer.println("Zip Exception : " + e);
                    }
                }
                File[] fileArray = f.listFiles();
                if (fileArray == null) {
                    fileArray = new File[0];
                }
                for (File file : fileArray) {
                    zipEntryDirectory(zos, file.getAbsolutePath(), sourceName, printer);
                }
            } else {
                // When the root itself is a file, the two paths are equal and the substring would
                // run past the end, so the entry takes the file's own name.
                String entryName = compFileName.equals(sourceName) ? f.getName() : compFileName.substring(sourceName.length() + 1);
                byte[] buffer = new byte[4096];
                int bytes_read;
                try (FileInputStream in = new FileInputStream(compFileName)) {
                    printer.println("Zip : add entry : " + entryName);
                    ZipEntry zipentry = new ZipEntry(entryName);
                    zos.putNextEntry(zipentry);
                    while ((bytes_read = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, bytes_read);
                    }
                    zos.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                    printer.println("Zip Exception : " + e);
                }
            }
        }
    }

    // Adds every file under src at the archive root, skipping ".metadata" directories
    static void zipEntryFlat(File src, ZipOutputStream zipOut, Printer printer) {
        if (src.isDirectory()) {
            if (src.getName().equalsIgnoreCase(".metadata")) {
                return;
            }
            File[] fileArray = src.listFiles();
            if (fileArray != null) {
                for (File file : fileArray) {
                    zipEntryFlat(file, zipOut, printer);
                }
            } else {
                printer.println("fileArray is null!!");
            }
        } else {
            try (BufferedInputStream bin = new BufferedInputStream(new FileInputStream(src))) {
                // Flattening drops the directory structure, so two files with the same name in
                // different folders collide. ZipOutputStream rejects the second one with a
                // ZipException, which the catch below logs before going on.
                String path = src.getName();
                ZipEntry ze = new ZipEntry(path);
                ze.setTime(src.lastModified());
                zipOut.putNextEntry(ze);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = bin.read(buffer, 0, buffer.length)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            } catch (IOException e) {
                printer.println(e.getMessage() + e);
            }
        }

    }

    public static boolean remove(File target) {
        return remove(target, new LogPrinter(3, TAG));
    }

    /**
     * Deletes target, recursing into subdirectories first because File.delete fails on a non-empty
     * directory. Child failures are logged and the walk continues. The result is true only if
     * target itself was deleted, so a single undeletable child makes the whole call false. A null
     * or missing target returns false.
     */
    public static boolean remove(File target, Printer printer) {
        boolean deleteStatus = false;
        if (target != null && target.exists()) {
            if (target.isDirectory()) {
                if (target.listFiles() != null) {
                    for (File file : target.listFiles()) {
                        if (file != null) {
                            try {
                                if (file.isDirectory()) {
                                    remove(file, printer);
                                } else if (file.delete()) {
                                    printer.println("removed : " + file.getAbsolutePath());
                                } else {
                                    printer.println("remove failed : " + file.getAbsolutePath());
                                }
                            } catch (NullPointerException e) {
                                printer.println(e.getMessage() + e);
                                // A NullPointerException while walking ends the whole call with
                                // false, leaving the rest of the tree in place.
                                return false;
                            }
                        }
                    }
                } else {
                    printer.println("file.listFiles() is null!!");
                }
            }
            if (target.delete()) {
                printer.println("removed : " + target.getAbsolutePath());
                deleteStatus = true;
            } else {
                printer.println("remove failed : " + target.getAbsolutePath());
            }
        }
        return deleteStatus;
    }

    // Returns whether the file exists; an unreadable file is only logged
    public static boolean checkFileAccessible(File file, Printer printer) {
        if (printer == null) {
            printer = LOG_PRINTER;
        }
        if (file == null) {
            printer.println("NULL file");
            return false;
        }
        boolean exists = false;
        try {
            exists = file.exists();
        } catch (SecurityException ex) {
            printer.println("Exception : " + ex);
        }
        if (!exists) {
            printer.println("Not exist " + file.getAbsolutePath());
        } else if (!file.canRead()) {
            printer.println("Can`t readable " + file.getAbsolutePath() + " : " + getPermission(file));
        }
        return exists;
    }

    /**
     * Extracts every entry of zipFile under targetDirectory, creating directories as needed and
     * overwriting existing files. Returns false on any exception, possibly after some entries were
     * already written; it never returns null.
     */
    public static Boolean unzip(String zipFile, String targetDirectory, Printer printer) {

        if (printer == null) {
            printer = LOG_PRINTER;
        }
        printer.println("Unzip " + zipFile);
        byte[] buffer = new byte[4096];
        try (FileInputStream fileInputStream = new FileInputStream(zipFile)) {
            if (!targetDirectory.endsWith(File.separator)) {
                // A trailing separator lets entry names be appended by plain string concatenation
                // below.
                targetDirectory += File.separator;
            }
            File unzipTargetDir = new File(targetDirectory);
            if (!unzipTargetDir.isDirectory()) {
                unzipTargetDir.mkdirs();
            }
            // The separator is appended so that a sibling such as /data/out2 cannot pass a prefix
            // check meant for /data/out.
            String targetCanonicalPath = unzipTargetDir.getCanonicalPath() + File.separator;
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fileInputStream, 4096))) {
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    // Example: an entry named ../x resolves to the parent of the target directory,
                    // fails the prefix check below and is skipped.
                    File file = new File(targetDirectory + ze.getName());
                    // Entries resolving outside the target directory are not extracted
                    if (!file.getCanonicalPath().startsWith(targetCanonicalPath)) {
                        printer.println("Unzip skip entry : " + ze.getName());
                        continue;
                    }
                    if (ze.isDirectory()) {
                        if (!file.isDirectory()) {
                            file.mkdirs();
                        }
                    } else {
                        File parentFolder = file.getParentFile();
                        // Parents are created for file entries as well, because an archive need
                        // not list a directory entry before its files.
                        if ((parentFolder != null) && (!parentFolder.isDirectory())) {
                            parentFolder.mkdirs();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 4096)) {
                            int len;
                            // zis.read returns -1 at the end of the current entry, not at the end
                            // of the archive, so this loop copies exactly one entry.
                            while ((len = zis.read(buffer, 0, 4096)) != -1) {
                                bufferedOutputStream.write(buffer, 0, len);
                            }
                            zis.closeEntry();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            printer.println("Unzip exception" + exception);
            return false;
        }
        return true;
    }

    /**
     * Builds an ls-style string: d or -, then rwx triplets for owner, group and others, then the
     * uid and gid. Example: a directory with mode 0750 gives drwxr-x--- followed by the two ids.
     * If stat fails, the symbolic name of the errno is returned instead, so the result can always
     * be printed.
     */
    public static String getPermission(File file) {
        try {
            StructStat stat = Os.stat(file.getAbsolutePath());
            return "" + (OsConstants.S_ISDIR(stat.st_mode) ? 'd' : '-')
                    + bitEqual(OsConstants.S_IRUSR, stat.st_mode, 'r', '-')
                    + bitEqual(OsConstants.S_IWUSR, stat.st_mode, 'w', '-')
                    + bitEqual(OsConstants.S_IXUSR, stat.st_mode, 'x', '-')
                    + bitEqual(OsConstants.S_IRGRP, stat.st_mode, 'r', '-')
                    + bitEqual(OsConstants.S_IWGRP, stat.st_mode, 'w', '-')
                    + bitEqual(OsConstants.S_IXGRP, stat.st_mode, 'x', '-')
                    + bitEqual(OsConstants.S_IROTH, stat.st_mode, 'r', '-')
                    + bitEqual(OsConstants.S_IWOTH, stat.st_mode, 'w', '-')
                    + bitEqual(OsConstants.S_IXOTH, stat.st_mode, 'x', '-') + " " + stat.st_uid + " " + stat.st_gid;
        } catch (ErrnoException e) {
            return OsConstants.errnoName(e.errno);
        }
    }

    /**
     * Same checks in the same order as the start of copyFile, but the outcome is returned and each
     * message is prefixed with tag.
     */
    private static boolean isCopyable(File src, File dest, Printer printer, String tag) {
        if (src == null) {
            printer.println(tag + "src is null");
            return false;
        }
        if (!checkFileAccessible(src, printer)) {
            return false;
        }
        if (src.length() < 0) {
            printer.println(tag + "length is " + src.length());
            return false;
        }
        if (dest == null) {
            printer.println(tag + "dest is null");
            return false;
        }
        return true;
    }

    // Newest first
    public static File[] sortLastModified(File[] fileList) {
        // Sorts the given array in place and returns that same array. Arrays.sort on objects is
        // stable, so files with equal times keep their input order; missing files report
        // lastModified 0 and sort last.
        Arrays.sort(fileList, new Comparator() {
            public int compare(Object o1, Object o2) {
                File filea = (File) o1;
                File fileb = (File) o2;
                if (filea.lastModified() > fileb.lastModified()) {
                    return -1;
                } else if (filea.lastModified() < fileb.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return fileList;
    }

    public static void copyFileContain(File srcFile, File destFile, String conatin, Printer printer, int max) {
        copyFileContain(srcFile, destFile, conatin, printer, max, 0);
    }

    /**
     * srcFile is a directory whose direct children are matched by substring; subdirectories are
     * not searched. Copies keep their names inside destFile. Example: with 5 matches and max 3,
     * only the three newest are considered, and with checkTimeMillis 0 all three are copied.
     */
    public static void copyFileContain(File srcFile, File destFile, String conatin, Printer printer, int max, long checkTimeMillis) {

        if (!isCopyable(srcFile, destFile, printer, "copyFileContain :")) {
            return;
        }
        File[] fileList = srcFile.listFiles();
        if (fileList != null) {
            ArrayList<File> matchingFiles = new ArrayList<>();
            for (File file : fileList) {
                if (file.getName().contains(conatin)) {
                    matchingFiles.add(file);
                }
            }
            if (!matchingFiles.isEmpty()) {
                File[] containFile = matchingFiles.toArray(new File[matchingFiles.size()]);
                containFile = sortLastModified(containFile);
                int arraySize = containFile.length;
                // A max of zero or less leaves the loop empty, so nothing is copied.
                if (arraySize < max) {
                    max = arraySize;
                }
                for (int i = 0; i < max; i++) {
                    // The age window is applied here as now minus lastModified, the same window
                    // copyFile uses; copyFile is then called without a window.
                    if (checkTimeMillis == 0 || (System.currentTimeMillis() - containFile[i].lastModified() <= checkTimeMillis)) {
                        copyFile(containFile[i], new File(destFile, containFile[i].getName()), printer);
                    }
                }
            } else {
                printer.println("copyFileContain :" + conatin + " file not found");
            }
        } else {
            printer.println("copyFileContain :fileList is zero");
        }
    }

    public static boolean removeFile(File targetFile) {
        return com.samsung.android.voc.common.util.FileUtil.removeFile(targetFile);
    }

    static char bitEqual(int mask, int mode, char on, char off) {
        return (mode & mask) == mask ? on : off;
    }

    // The forms the collect-side collectors call.
    public static boolean checkFileExists(File file, Printer printer) {
        // Like checkFileAccessible, this returns true for a file that exists but cannot be read.
        return checkFileAccessible(file, printer);
    }

    public static boolean isAccessible(File file, Printer printer) {
        return checkFileAccessible(file, printer);
    }

    // Copies the newest max files of srcDir whose names start with prefix into destDir
    public static void copyFilesWithPrefix(File srcDir, File destDir, String prefix, Printer printer, int max) {
        if (!isCopyable(srcDir, destDir, printer, "copyFilesWithPrefix :")) {
            return;
        }
        File[] fileList = srcDir.listFiles((dir, name) -> name.startsWith(prefix));
        if (fileList == null || fileList.length == 0) {
            printer.println("copyFilesWithPrefix :" + prefix + " file not found");
            return;
        }
        fileList = sortLastModified(fileList);
        // Math.min caps the count at the number of matches, and a max of zero or less copies
        // nothing. No age filter applies here.
        for (int i = 0; i < Math.min(max, fileList.length); i++) {
            copyFile(fileList[i], new File(destDir, fileList[i].getName()), printer);
        }
    }

    public static boolean exists(File file, Printer printer) {
        return checkFileAccessible(file, printer);
    }

    public static void copy(File src, File dest, Printer printer) {
        copyFile(src, dest, printer);
    }

    public static void copyPrefixFiles(File srcDir, File destDir, String prefix, Printer printer, int max) {
        copyFilesWithPrefix(srcDir, destDir, prefix, printer, max);
    }

    public static void copyLatestLogs(File srcDir, File destDir, String prefix, Printer printer, int count) {
        copyFilesWithPrefix(srcDir, destDir, prefix, printer, count);
    }

    public static void transferFile(File src, File dest, Printer printer) {
        copyFile(src, dest, printer);
    }

    /**
     * inputStream is not closed here; the caller owns it, as unzipFiles does with
     * try-with-resources. Errors are logged, and a partly written destFile may remain.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File destFile, Printer printer) {
        if (inputStream == null) {
            printer.println("copyInputStreamToFile :inputStream is null");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            printer.println("copyInputStreamToFile :fail : " + e.getMessage());
        }
    }

    // Extracts from zip into destDir the newest max files whose names start with prefix and end
    // with one of names (a null prefix or names matches all); the zip is deleted after when asked.
    public static void unzipFiles(File destDir, File zip, String prefix, boolean deleteZip, List<String> names, int max, Printer printer, String tag) {
        ArrayList<ZipEntry> matched = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the last path segment is matched and used as the output name, so entries
                // from different folders with the same name write the same file, and the later
                // write wins.
                String name = new File(entry.getName()).getName();
                if (!entry.isDirectory() && (prefix == null || name.startsWith(prefix))
                        && (names == null || names.stream().anyMatch(name::endsWith))) {
                    matched.add(entry);
                }
            }
            // Sorts newest first by entry time. ZipEntry.getTime returns -1 when the time is
            // unknown, so such entries sort last.
            matched.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (ZipEntry entry : matched.subList(0, Math.min(max, matched.size()))) {
                File dest = new File(destDir, new File(entry.getName()).getName());
                try (InputStream in = zipFile.getInputStream(entry)) {
                    copyInputStreamToFile(in, dest, printer);
                }
                // The logged size is the length of the file just written.
                printer.println(tag + " unzip : " + dest.getName() + " " + dest.length());
            }
        } catch (IOException e) {
            printer.println(tag + " unzip fail : " + e);
        }
        // Runs even when reading the archive failed, so the zip is deleted whether or not anything
        // was extracted.
        if (deleteZip) {
            remove(zip, printer);
        }
    }

    public static void archiveLogs(File destDir, File zip, String prefix, boolean deleteZip, List<String> names, int max, Printer printer, String tag) {
        unzipFiles(destDir, zip, prefix, deleteZip, names, max, printer, tag);
    }

    public static boolean deleteFile(File target, Printer printer) {
        return remove(target, printer);
    }

    // Newest first, as sortLastModified
    public static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File filea, File fileb) {
            // Long.compare with its arguments swapped gives descending order without the overflow
            // that subtracting two times could cause.
            return Long.compare(fileb.lastModified(), filea.lastModified());
        }
    }
}
