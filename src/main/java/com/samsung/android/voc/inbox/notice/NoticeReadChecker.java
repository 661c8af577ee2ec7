/*
 * Tracks read notice ids separately for two notice kinds, each enum constant owning its own set
 * and serialized file under the noticeId directory. Each constant loads its file in its
 * constructor. The static block runs after both constants exist and, when
 * DeviceInfo.isBetaBinary() returns false, clears the beta notice set and deletes its file.
 * setRead adds a new id and rewrites that constant's whole file. Read and write failures are
 * logged and swallowed.
 */
package com.samsung.android.voc.inbox.notice;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public enum NoticeReadChecker {
    NORMAL_NOTICE("notice"),
    OS_BETA_NOTICE("betaNotice");

    private static final String TAG = NoticeReadChecker.class.getSimpleName();
    private final Set<Long> mNoticeIdSet = new HashSet<>();
    /**
     * This is an instance field because an enum constructor cannot read non-constant static
     * fields, so each constant computes the same directory itself.
     */
    private final String DEFAULT_FILES_DIR_PATH = VocApplication.getVocApplication().getFilesDir().getAbsolutePath() + "/noticeId/";
    private String mReadIdFilePath;
    private Lock mReadLock;
    private Lock mWriteLock = new ReentrantReadWriteLock().writeLock();

    static {
        init();
    }

    /**
     * The argument is the file name inside the notice directory, either "notice" or "betaNotice".
     */
    NoticeReadChecker(String fileName) {
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + fileName;

        loadNoticeIdSet();
    }

    private static void init() {
        if (!DeviceInfo.isBetaBinary()) {
            OS_BETA_NOTICE.removeNoticeIdData();
        }
    }

    private boolean writeNoticeIdSet() {

        // Checking exists first lets an already-present directory pass; only a failed creation
        // stops the write.
        if (!isReadIdFileExist()) { // create notice id folder.
            File dir = new File(DEFAULT_FILES_DIR_PATH);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
        }
        return write(mReadIdFilePath, mNoticeIdSet);
    }

    private boolean write(String path, Object data) {
        if (TextUtils.isEmpty(path) || data == null) {
            return false;
        }

        if (mWriteLock == null) {
            ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
            mWriteLock = reentrantReadWriteLock.writeLock();
        }

        mWriteLock.lock();
        boolean result = false;
        // Append mode is false, so each write truncates the file to one serialized set.
        try (FileOutputStream fos = new FileOutputStream(path, false);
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

    private void loadNoticeIdSet() {
        if (isReadIdFileExist()) {
            Object object = load(mReadIdFilePath);
            // A failed read returns null, so it leaves the set empty, as does a file holding
            // anything other than a Set.
            if (object instanceof Set<?>) {
                mNoticeIdSet.addAll((Set<Long>) object);
            }
        }
    }

    /**
     * Returns the deserialized object, or null for an empty path or after any exception, which is
     * logged.
     */
    private Object load(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mReadLock == null) {
            ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
            mReadLock = reentrantReadWriteLock.readLock();
        }
        Object data = null;
        mReadLock.lock();
        try (FileInputStream fis = new FileInputStream(path);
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
        File f = new File(mReadIdFilePath);
        return f.exists();
    }

    /**
     * Returns early for negative or already-read ids; otherwise it adds the id in memory and
     * rewrites the file, ignoring whether the write succeeded.
     */
    public void setRead(long id) {
        if (id < 0 || isRead(id)) {
            return;
        }

        mNoticeIdSet.add(id);
        writeNoticeIdSet();
    }

    /**
     * Returns true when there is no file to delete. The in-memory set is cleared either way.
     */
    public boolean removeNoticeIdData() {
        mNoticeIdSet.clear();
        if (!isReadIdFileExist()) {
            return true;
        }
        File file = new File(mReadIdFilePath);
        // Returns false only when the file existed and could not be deleted.
        return file.delete();
    }

    public boolean isRead(long id) {
        return mNoticeIdSet.contains(id);
    }
}
