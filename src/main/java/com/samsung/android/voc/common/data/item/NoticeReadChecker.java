/*
 * Remembers which notice ids the user has read, keeping one persisted set per enum constant. Each
 * constant loads its set from a serialized file under the app files directory when it is
 * constructed. setRead adds an id and rewrites the whole file, while isRead checks only the
 * in-memory set. After both constants exist, the static block wipes the beta set on non-beta
 * builds.
 */
package com.samsung.android.voc.common.data.item;

import android.text.TextUtils;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Deprecated
public enum NoticeReadChecker {
    NORMAL_NOTICE("notice"),
    OS_BETA_NOTICE("betaNotice");

    private static final String TAG = NoticeReadChecker.class.getSimpleName();

    private final Set<Long> mNoticeIdSet = new HashSet<>();
    /**
     * This instance field is initialized before the constructor body runs, so the file path built
     * there can use it.
     */
    private final String DEFAULT_FILES_DIR_PATH = BaseApplication.Companion.getInstance().getFilesDir().getAbsolutePath() + "/noticeId/";

    private java.util.concurrent.locks.Lock mWriteLock = new ReentrantReadWriteLock().writeLock();
    /**
     * Created lazily in load, from its own ReentrantReadWriteLock instance rather than the one
     * behind mWriteLock.
     */
    private java.util.concurrent.locks.Lock mReadLock;
    private String mReadIdFilePath;

    static {
        // Runs after both constants are constructed, so OS_BETA_NOTICE has already loaded its set
        // before it is cleared.
        init();
    }

    NoticeReadChecker(final String fileName) {
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + fileName;
        loadNoticeIdSet();
    }

    private static void init() {
        if(!DeviceInfo.isBetaBinary()) {
            // not a beta binary: drop stored beta notice ids
            OS_BETA_NOTICE.removeNoticeIdData();
        }
    }

    public boolean isRead(long id) {
        return mNoticeIdSet.contains(id);
    }

    private boolean writeNoticeIdSet() {
        final File dir = new File(DEFAULT_FILES_DIR_PATH);
        // Writes when the file already exists, or the directory exists or can be created;
        // otherwise returns false without writing.
        if(isReadIdFileExist() || dir.isDirectory() || dir.mkdirs()) {
            return write(mReadIdFilePath, mNoticeIdSet);
        }

        return false;
    }

    private boolean write(final String filePath, final Object obj) {
        boolean ret = false;

        if(TextUtils.isEmpty(filePath) || obj == null) {
            return ret;
        }

        if(mWriteLock == null) {
            mWriteLock = new ReentrantReadWriteLock().writeLock();
        }

        if(mWriteLock == null)
            return ret;

        try {
            mWriteLock.lock();

            // With append false the file is truncated, so each write replaces the stored set with
            // the full current one; failures are logged and leave ret false.
            try(FileOutputStream fos = new FileOutputStream(filePath, false); ObjectOutputStream out = new ObjectOutputStream(fos)) {
                out.writeObject(obj);
                ret = true;
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        } finally {
            mWriteLock.unlock();
        }

        return ret;
    }

    private void loadNoticeIdSet() {
        if(isReadIdFileExist()) {
            final Object loaded = load(mReadIdFilePath);
            // A missing, unreadable or non-Set file leaves the set empty instead of failing
            // construction.
            if(loaded instanceof Set) {
                mNoticeIdSet.addAll((Set<Long>) loaded);
            }
        }
    }

    /**
     * Returns null for an empty path or on any read or deserialization failure, which is logged.
     */
    private Object load(String filePath) {
        Object object = null;

        if(TextUtils.isEmpty(filePath)) {
            return object;
        }

        if(mReadLock == null) {
            mReadLock = new ReentrantReadWriteLock().readLock();
        }

        if(mReadLock == null)
            return object;

        try {
            mReadLock.lock();

            try(FileInputStream fis = new FileInputStream(filePath); ObjectInputStream ois = new ObjectInputStream(fis)) {
                object = ois.readObject();
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        } finally {
            mReadLock.unlock();
        }

        return object;
    }

    private boolean isReadIdFileExist() {
        final File file = new File(mReadIdFilePath);
        if(!file.exists()) {
            return false;
        }
        return true;
    }

    public void setRead(long id) {
        // Negative ids are ignored, and an id already marked read does not rewrite the file. A
        // failed write is not reported, but the id stays marked in memory.
        if(id < 0 || isRead(id)) {
            return;
        }

        mNoticeIdSet.add(id);

        writeNoticeIdSet();
    }

    /**
     * Returns true when no file exists. The in-memory set is cleared too, so isRead forgets the old
     * ids.
     */
    public boolean removeNoticeIdData() {
        mNoticeIdSet.clear();
        return !isReadIdFileExist() || new File(mReadIdFilePath).delete();
    }
}
