/*
 * Keeps, for each notice kind, the set of notice ids the user has read, and saves it as a
 * serialized Java set in its own file under the app's files directory. Each constant loads its
 * file in the constructor. setRead adds an id and rewrites the whole file, while isRead checks
 * only the in-memory set. Once both constants exist, the static block wipes the beta set and its
 * file on non-beta builds.
 */
package com.samsung.android.voc.notice;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.engine.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public enum NoticeReadChecker {
    NORMAL_NOTICE("notice"),
    OS_BETA_NOTICE("betaNotice");

    private final static String TAG = NoticeReadChecker.class.getSimpleName();

    @NonNull
    private final Set<Long> mNoticeIdSet = new HashSet<>();
    /**
     * An instance field initialized before the constructor body runs, so the mReadIdFilePath built
     * from it is complete.
     */
    private final String DEFAULT_FILES_DIR_PATH = VocApplication.getVocApplication().getFilesDir().getAbsolutePath() + "/noticeId/";

    private Lock mWriteLock = new ReentrantReadWriteLock().writeLock();
    private Lock mReadLock;
    private String mReadIdFilePath;

    static {
        // This runs after both constants are constructed. The file and the ids the constructor
        // already loaded are both removed here.
        init();
    }

    /**
     * fileName is "notice" or "betaNotice", so both files share one directory.
     */
    NoticeReadChecker(String fileName) {
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + fileName;
        loadNoticeIdSet();
    }

    private static void init() {
        if(!DeviceInfo.isBetaBinary()) {
            OS_BETA_NOTICE.removeNoticeIdData();
        }
    }

    /**
     * The directory is created only when this file is missing; a false result means nothing was
     * written.
     */
    private boolean writeNoticeIdSet() {
        if (!isReadIdFileExist()) {
            File dir = new File(DEFAULT_FILES_DIR_PATH);
            // the directory may already exist, shared with the other notice type
            if (!dir.mkdirs() && !dir.isDirectory()) {
                return false;
            }
        }

        return write(mReadIdFilePath, mNoticeIdSet);
    }

    /**
     * Overwrites the file, since append is false, with the whole object. Any exception is logged
     * and gives false.
     */
    private boolean write(String path, Object data) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (data == null) {
            return false;
        }

        if (mWriteLock == null) {
            ReadWriteLock lock = new ReentrantReadWriteLock();
            mWriteLock = lock.writeLock();
        }

        boolean result = false;

        mWriteLock.lock();
        try(
            FileOutputStream fos = new FileOutputStream(path, false);
            ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(data);
            result = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);

        } finally {
            mWriteLock.unlock();
        }

        return result;
    }

    /**
     * A missing or unreadable file, or content that is not a Set, leaves the set empty. The
     * elements are taken as Longs without a check.
     */
    private void loadNoticeIdSet() {
        if (isReadIdFileExist()) {
            Object object = load(mReadIdFilePath);
            if (object instanceof Set) {
                mNoticeIdSet.addAll((Set<Long>)object);
            }
        }
    }

    /**
     * Returns null, after logging, on any read or deserialization failure.
     */
    private Object load(String dataPath) {
        if (TextUtils.isEmpty(dataPath)) {
            return null;
        }

        // mReadLock starts null, so the first load creates it here.
        if (mReadLock == null) {
            ReadWriteLock lock = new ReentrantReadWriteLock();
            mReadLock = lock.readLock();
        }

        Object data = null;

        mReadLock.lock();
        try(FileInputStream fis = new FileInputStream(dataPath);
            ObjectInputStream ois = new ObjectInputStream(fis)) {
            data = ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);

        } finally {
            mReadLock.unlock();
        }

        return data;
    }

    private boolean isReadIdFileExist() {
        return new File(mReadIdFilePath).exists();
    }

    /**
     * Negative ids are ignored, and an id already read causes no write. If the write fails, the id
     * stays read in memory for this process but is gone on the next start.
     */
    public void setRead(long id) {
        if (id < 0) {
            return;
        }

        if (!isRead(id)) {
            mNoticeIdSet.add(id);
            writeNoticeIdSet();
        }
    }

    /**
     * Memory is cleared first, so isRead returns false even when the delete fails. Returns true
     * when there was no file.
     */
    public boolean removeNoticeIdData() {
        mNoticeIdSet.clear();
        if (isReadIdFileExist()) {
            return new File(mReadIdFilePath).delete();
        }

        return true;
    }

    public boolean isRead(long id) {
        return mNoticeIdSet.contains(id);
    }
}
