/*
 * Gathers device diagnostics into an app-private "Log/recentLog" directory and packs that
 * directory into a timestamped zip beside it. generateLogs is the entry point. It deletes the
 * whole Log tree, recreates recentLog and runs the chosen collectors, which either run shell
 * commands through doShellCmd or copy files through copyFile and copyDirectory. It then zips
 * recentLog into _dumpZip. Both paths are fixed when the object is built, so repeated calls on one
 * instance reuse the same zip name. Collectors log their failures instead of throwing.
 */
package com.samsung.android.voc.engine;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DumpCollector {
    private static final String _TAG = DumpCollector.class.getSimpleName();

    /**
     * Passed to ZipOutputStream.setLevel, which accepts the Deflater range 0 to 9.
     */
    private static final int COMPRESSION_LEVEL = 8;
    private static final int BUFFER_SIZE = 2048;
    // two days
    private static final long LATEST_MODIFIED_PERIOD = 1000 * 60 * 60 * 24 * 2;

    /**
     * Lives next to recentLog rather than inside it, so zipping recentLog never tries to include
     * the zip being written.
     */
    protected final File _dumpZip;
    protected final File _dumpDirectory;

    /**
     * Both getDir calls resolve the same private "Log" directory, and the zip's millisecond
     * timestamp is taken once, here.
     */
    public DumpCollector(Context context) {
        _dumpDirectory = new File( context.getDir("Log", Context.MODE_PRIVATE).getAbsolutePath() + "/recentLog");
        _dumpZip = new File( context.getDir("Log", Context.MODE_PRIVATE).getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".zip");
    }

    /**
     * The shell performs the redirect, so recentLog must already exist or the output file cannot
     * be created; generateLogs creates it first.
     */
    protected void generateFullDump() {
        doShellCmd("bugreport > " + _dumpDirectory.getAbsolutePath()+"/dumpState_"+System.currentTimeMillis()+".log");
    }

    /**
     * The two source files get distinct suffixes, so their copies cannot collide even when both
     * calls read the same millisecond.
     */
    protected void generateBTLog() {
        String btDumpPath = Environment.getExternalStorageDirectory().getPath();
        File btsnoop_log = new File(btDumpPath + "/Android/data/btsnoop_hci.log");
        File btsnoop_log_last = new File(btDumpPath + "/Android/data/btsnoop_hci.log.last");

        if (btsnoop_log.exists()) {
            Log.d(_TAG, "btsnoop_hci.log exists");
            File outFile = new File(_dumpDirectory.getAbsolutePath() + "/btsnoop_hci_" + System.currentTimeMillis() + ".log");
            copyFile(btsnoop_log, outFile);
        }
        if (btsnoop_log_last.exists()) {
            Log.d(_TAG, "btsnoop_hci.log.last exists");
            File outFile = new File(_dumpDirectory.getAbsolutePath() + "/btsnoop_hci_" + System.currentTimeMillis() + ".log.last");
            copyFile(btsnoop_log_last, outFile);
        }
    }

    protected void generateMainLog() {
        // With -d, logcat dumps the current main buffer and exits instead of streaming, so
        // doShellCmd's waitFor returns.
        doShellCmd("logcat -b main -d -f "+ _dumpDirectory.getAbsolutePath() + "/main_" + System.currentTimeMillis() + ".log");
    }

    protected void generateRadioLog() {
        // Same dump-and-exit form as generateMainLog, with threadtime formatting applied to the
        // radio buffer.
        doShellCmd("logcat -v threadtime -b radio -d -f "+ _dumpDirectory.getAbsolutePath() + "/radio_" + System.currentTimeMillis() + ".log");
    }

    protected void generateDropBoxLog() {
        File dropBoxLogDirectory = new File("/data/system/dropbox");
        if (dropBoxLogDirectory.exists()) {
            Log.d(_TAG, "dropBox exists");
            File destDropBoxLogDirectory = new File( _dumpDirectory.getAbsolutePath() + "/dropbox");
            // This collector alone applies an age filter; only files modified within the last two
            // days are copied.
            copyDirectory(dropBoxLogDirectory, destDropBoxLogDirectory, LATEST_MODIFIED_PERIOD);
        }
    }

    protected void generateAnrLog() {
        File dataAnrLogDirectory = new File("/data/anr");
        if (dataAnrLogDirectory.exists()) {
            Log.d(_TAG, "anr exists");
            File destAnrLogDirectory = new File( _dumpDirectory.getAbsolutePath() + "/anr");
            // A period of 0 copies the whole ANR tree regardless of file age.
            copyDirectory(dataAnrLogDirectory, destAnrLogDirectory);
        }
    }

    protected void generateTombLog() {
        File dataCrashLogDirectory = new File("/data/tombstones/");
        if (dataCrashLogDirectory.exists()) {
            Log.d(_TAG, "tombstones exist");
            File sdcardCrashLogDirectory = new File( _dumpDirectory.getAbsolutePath() + "/tombstones");
            // Copies every tombstone regardless of age, mirroring the directory under
            // recentLog/tombstones.
            copyDirectory(dataCrashLogDirectory, sdcardCrashLogDirectory);
        }
    }

    protected void generatePrevLog() {
        File prevDumpLog = new File("/data/log/prev_dump.log");
        if (prevDumpLog.exists()) {
            Log.d(_TAG, "prev_dump.log exists");
            File outFile = new File(_dumpDirectory.getAbsolutePath() + "/prev_dump_" + System.currentTimeMillis() + ".log");
            copyFile(prevDumpLog, outFile);
        }
    }

    protected void generateSecLog() {
        File secLog = new File("/data/log/sec_log.log");
        if (secLog.exists()) {
            Log.d(_TAG, "sec.log exists");
            File outFile = new File(_dumpDirectory.getAbsolutePath() + "/sec_log_" + System.currentTimeMillis() + ".log");
            copyFile(secLog, outFile);
        }
    }

    /**
     * Runs the collectors one after another in a fixed order; the dropbox collector is not among
     * them.
     */
    protected void generateAllLog() {
        Log.d(_TAG, "generateFullDump");
        generateFullDump();

        Log.d(_TAG, "generateBTLog");
        generateBTLog();

        Log.d(_TAG, "generateMainLog");
        generateMainLog();

        Log.d(_TAG, "generateAnrLog");
        generateAnrLog();

        Log.d(_TAG, "generateTombLog");
        generateTombLog();

        Log.d(_TAG, "generateSecLog");
        generateSecLog();

        Log.d(_TAG, "generateRadioLog");
        generateRadioLog();

        Log.d(_TAG, "generatePrevLog");
        generatePrevLog();
    }

    /**
     * Runs cmd through sh -c, so redirection and quoting in the string are interpreted by the
     * shell. The exit status is not examined; true means the process started and was waited on.
     */
    protected boolean doShellCmd(String cmd) {
        Log.d(_TAG, "doShellCmd : " + cmd);

        String[] shell_command = {"/system/bin/sh", "-c", cmd};
        try {
            Log.d(_TAG, "exec command");
            Process process = new ProcessBuilder(shell_command).redirectErrorStream(true).start();
            // Closing stdin gives any command that reads input an immediate end-of-file instead of
            // a wait.
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Draining the merged output keeps the child from blocking on a full pipe, which
                // would otherwise leave waitFor below waiting forever.
                while (in.read(buffer) != -1) {
                    // output is discarded
                }
            }

            process.waitFor();
            Log.d(_TAG, "exec done");
        } catch (IOException e) {
            Log.e(_TAG, "doShellCmd - IOException");
            return false;
        } catch (SecurityException e) {
            Log.e(_TAG, "doShellCmd - SecurityException");
            return false;
        } catch (InterruptedException e) {
            Log.e(_TAG, e.getMessage(), e);
            return false;
        }
        Log.d(_TAG, "doShellCmd done");
        return true;
    }

    protected void copyFile(File srcFile, File destFile) {
        copyFile(srcFile, destFile, 0);
    }

    /**
     * Overwrites destFile with the bytes of srcFile, subject to an age filter. Example: with a
     * two-day period of 172,800,000 ms, a file last modified three days ago is older than now
     * minus that period and is skipped. Stream errors are logged, not thrown.
     */
    protected void copyFile(File srcFile, File destFile, long modifiedPeriod) {
        Log.d(_TAG, "copyFile : " + srcFile + " / " + destFile);

        // Empty source files are never copied, not even when the period is 0.
        if (srcFile == null || srcFile.exists() == false || srcFile.length() <= 0 || destFile == null) {
            return;
        }

        // a period of 0 copies the file regardless of its age
        long limitDateTime = System.currentTimeMillis() - modifiedPeriod;
        if (modifiedPeriod != 0) {
            if (srcFile.lastModified() < limitDateTime) {
                return;
            }
        }
        try ( FileInputStream fis = new FileInputStream(srcFile);
              FileOutputStream fos = new FileOutputStream(destFile); ) {
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch(Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    protected void copyDirectory(File srcFile, File destFile) {
        copyDirectory(srcFile, destFile, 0);
    }

    /**
     * Recurses through the source tree, recreating each subdirectory and passing every file to
     * copyFile with the same period. A directory is still created when all its files are filtered
     * out or its listing is null.
     */
    protected void copyDirectory(File srcFile, File destFile, long modifiedPeriod) {
        Log.d(_TAG, "copyDirectory : " + srcFile + " / " + destFile);
        if (srcFile == null || srcFile.exists() == false || destFile == null) {
            return;
        }

        if (srcFile.isDirectory()) {
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            String[] fileNameList = srcFile.list();
            int fileCount = fileNameList == null ? 0 : fileNameList.length;
            if (fileCount > 0) {
                for (String fileName : fileNameList) {
                    File fileInDir = new File(srcFile, fileName);
                    copyDirectory(fileInDir, new File(destFile, fileName), modifiedPeriod);
                }
            }
        } else {
            copyFile(srcFile, destFile, modifiedPeriod);
        }
    }

    /**
     * Returns false only for a null or nonexistent source, or an IOException while opening or
     * closing the streams. zipEntry logs per-file errors itself, so true can still mean some files
     * were left out.
     */
    protected boolean zip(File srcFile, File compressFile) {
        boolean status = false;

        if( srcFile == null || (srcFile.isFile() == false &&  srcFile.isDirectory() == false) ) {
            return false;
        }

        try ( FileOutputStream fos = new FileOutputStream(compressFile);
              BufferedOutputStream bos = new BufferedOutputStream(fos);
              ZipOutputStream zos = new ZipOutputStream(bos) ) {
            zos.setLevel(COMPRESSION_LEVEL);
            zipEntry(srcFile, zos);
        } catch (IOException e) {
            Log.e(_TAG, e.getMessage(), e);
            return status;
        }
        Log.d(_TAG, "zip success");
        status = true;
        return status;
    }

    // Entries are stored flat, under the file name only
    protected void zipEntry(File srcFile, ZipOutputStream zos) {
        // Walks the tree depth-first and skips any directory named ".metadata". It writes no
        // directory entries, so nested files land at the archive root.
        if( srcFile.isDirectory() == true) {
            if( srcFile.getName().equalsIgnoreCase(".metadata") == true ) {
                return;
            }
            File[] fileArray = srcFile.listFiles();
            if( fileArray != null ) {
                for( File file : fileArray ) {
                    zipEntry(file, zos);
                }
            }
            else {
                Log.e(_TAG, "fileArray is null!!");
            }
        }
        else {
            try ( BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFile)) ) {
                // Because only the bare name is used, a second file with the same name elsewhere
                // in the tree makes putNextEntry throw a ZipException. That exception is caught
                // below as an IOException, so the file is omitted.
                String zipEntryName = srcFile.getName();
                ZipEntry zipEntry = new ZipEntry(zipEntryName);
                // Copies the file's modification time so the entry keeps it after extraction.
                zipEntry.setTime(srcFile.lastModified());
                zos.putNextEntry(zipEntry);
                int offset = 0;
                int data = 0;
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((data = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    // offset stays 0, so each pass writes exactly the bytes just read.
                    zos.write(buffer, offset, data);
                }
            } catch(IOException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Deletes the children first, recursing into subdirectories, and then the given file itself,
     * since a directory can only be removed once empty. The result is only that final delete;
     * failures inside the tree are not reported.
     */
    protected boolean removePreviousDumpState(File file) {
        boolean status = false;
        Log.d(_TAG, "removePreviousDumpState()");
        if( file == null || file.exists() == false ) {
            return status;
        }

        if( file.isDirectory() == true ) {
            if(file.listFiles() != null) {
                // listFiles is read a second time here, so the loop uses a fresh listing rather
                // than the one checked for null above.
                for( File currentFile : file.listFiles() ) {
                    try {
                        if(currentFile != null) {
                            if(currentFile.isDirectory()) {
                                removePreviousDumpState(currentFile);
                            }
                            else{
                                currentFile.delete();
                            }
                        }
                    }
                    catch(NullPointerException e) {
                        Log.e(_TAG, e.getMessage(), e);
                        return status;
                    }
                }
            }
            else {
                Log.e(_TAG, "file.listFiles() is null!!");
            }
            status = file.delete();
        }
        else {
            status = file.delete();
        }
        return status;
    }

    public void destroy() {
        Log.d(_TAG, "destroy()");
        // Removes the parent Log directory, which holds both recentLog and any zip files, not just
        // recentLog.
        removePreviousDumpState(_dumpDirectory.getParentFile());
    }

    /**
     * For "BETA_FEEDBACK" or "INTERNAL_VOC" the list is ignored and only the full dump runs.
     * Otherwise each value indexes VocEngine.LogType.values() in list order; for example, [2, 2]
     * would run the matching collector twice. An index outside that array throws, and a null
     * fragmentOpenType throws.
     */
    public File generateLogs(String fragmentOpenType, List<Integer> logTypeOrdinalList) {
        // Clearing the whole Log tree first means the zip holds only this run's output and older
        // zips are removed.
        removePreviousDumpState(_dumpDirectory.getParentFile());
        if( _dumpDirectory.exists() == false ) {
            _dumpDirectory.mkdirs();
        }
        // 760 keeps access to owner and group, with no permissions for others.
        doShellCmd("chmod 760 " + _dumpDirectory.getAbsolutePath());

        if (fragmentOpenType.equals("BETA_FEEDBACK") || fragmentOpenType.equals("INTERNAL_VOC")) {
            generateFullDump();
        }
        else {
            for (Integer logTypeOrdinal : logTypeOrdinalList) {
                switch (VocEngine.LogType.values()[logTypeOrdinal]) {
                    case FULLDUMP:
                        generateFullDump();
                        break;
                    case BT:
                        generateBTLog();
                        break;
                    case MAIN:
                        generateMainLog();
                        break;
                    case RADIO:
                        generateRadioLog();
                        break;

                    case ANR:
                        generateAnrLog();
                        break;

                    case TOMB:
                        generateTombLog();
                        break;

                    case PREV:
                        generatePrevLog();
                        break;

                    case SEC:
                        generateSecLog();
                        break;
                }
            }
        }
        // The boolean from zip is not checked, so the path is returned even when zipping failed.
        zip(_dumpDirectory, _dumpZip);
        return _dumpZip;
    }
}
