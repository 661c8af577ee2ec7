/*
 * Keeps a process-wide set of activity ids the user has read and saves it with Java serialization
 * to a file under the app's files directory. The single instance loads the file once when it is
 * created. setRead adds a new id and rewrites the whole set, while isRead answers from memory
 * only.
 */
package com.samsung.android.voc.badge;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.config.CommonData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MyActivityReadChecker {
    private static final String TAG = "MyActivityReadChecker";
    /**
     * Evaluated when the class loads, so CommonData must already be able to supply the application
     * context by then.
     */
    private static final String DEFAULT_FILES_DIR_PATH = CommonData.getInstance().getAppContext().getFilesDir()
            .getAbsolutePath() + "/myActivityId/";

    private static MyActivityReadChecker sInstance;
    private String mReadIdFilePath;
    private final Set<Long> mMyActivityReadIdSet = new HashSet<>();
    private Lock mWriteLock;
    private Lock mReadLock;

    private MyActivityReadChecker() {
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + "myActivity";
        loadMyActivityIdSet();
    }

    public static MyActivityReadChecker getInstance() {
        if (sInstance == null) {
            synchronized (MyActivityReadChecker.class) {
                if (sInstance == null) {
                    sInstance = new MyActivityReadChecker();
                }
            }
        }

        return sInstance;
    }

    /**
     * A missing file, or a file holding anything other than a Set, leaves the set empty.
     */
    private void loadMyActivityIdSet() {
        if (isReadIdFileExist()) {
            Object readIdSet = load(mReadIdFilePath);
            if (readIdSet instanceof Set) {
                // The cast does not check element types; the file is expected to hold a set of
                // Long values as written by write.
                mMyActivityReadIdSet.addAll((Set<Long>) readIdSet);
            }
        }
    }

    /**
     * Returns null and logs when the file cannot be opened or deserialized, which
     * loadMyActivityIdSet treats like a missing file.
     */
    private Object load(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (mReadLock == null) {
            mReadLock = new ReentrantReadWriteLock().readLock();
        }

        mReadLock.lock();
        Object loaded = null;
        try (FileInputStream fis = new FileInputStream(filePath);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            loaded = ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            mReadLock.unlock();
        }
        return loaded;
    }

    private boolean writeMyActivityIdSet() {
        if (!isReadIdFileExist()) {
            // If filesDir and file is not exists, create filesDir
            File filesDir = new File(DEFAULT_FILES_DIR_PATH);
            // mkdirs returns false both on failure and when the directory already exists, so
            // isDirectory separates the two and only a real failure stops the write.
            if (!filesDir.mkdirs() && !filesDir.isDirectory()) {
                return false;
            }
        }

        return write(mReadIdFilePath, mMyActivityReadIdSet);
    }

    private boolean write(String filePath, Object obj) {
        if (TextUtils.isEmpty(filePath) || obj == null) {
            return false;
        }
        if (mWriteLock == null) {
            mWriteLock = new ReentrantReadWriteLock().writeLock();
        }

        boolean result = false;
        mWriteLock.lock();
        // Opening with append set to false truncates the file, so each write replaces the previous
        // set rather than adding to it.
        try (FileOutputStream fos = new FileOutputStream(filePath, false)) {
            try (ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(obj);
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            mWriteLock.unlock();
        }

        return result;
    }

    private boolean isReadIdFileExist() {
        return new File(mReadIdFilePath).exists();
    }

    public synchronized void setRead(long activityId) {
        // Negative ids and ids already recorded are ignored, so repeated calls do not rewrite the
        // file; the id stays in memory even if the write fails.
        if (activityId < 0 || isRead(activityId)) {
            return;
        }

        mMyActivityReadIdSet.add(activityId);
        writeMyActivityIdSet();
    }

    public boolean isRead(long activityId) {
        return mMyActivityReadIdSet.contains(activityId);
    }
}
