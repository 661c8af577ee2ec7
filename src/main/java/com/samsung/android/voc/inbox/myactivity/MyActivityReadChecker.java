/*
 * Keeps one process-wide set of my-activity ids marked as read, backed by a single serialized file
 * in the app's files directory. getInstance builds the object once, and its constructor reads the
 * file into memory. After that, isRead answers from memory alone. setRead adds a new id and
 * rewrites the whole file. Read and write failures are logged and swallowed, so a missing or
 * unreadable file simply starts the set empty.
 */
package com.samsung.android.voc.inbox.myactivity;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.VocApplication;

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
    private static final String TAG = MyActivityReadChecker.class.getSimpleName();
    /**
     * Resolved when the class initialises, so the application object must already exist before
     * first use.
     */
    private static final String DEFAULT_FILES_DIR_PATH = VocApplication.getVocApplication().getFilesDir().getAbsolutePath() + "/myActivityId/";
    private static MyActivityReadChecker sInstance;
    /**
     * The file is read into this set only once, in the constructor.
     */
    private final Set<Long> mMyActivityReadIdSet = new HashSet<>();
    private String mReadIdFilePath = DEFAULT_FILES_DIR_PATH + "myActivity";
    private Lock mReadLock;
    private Lock mWriteLock;

    private MyActivityReadChecker() {
        loadMyActivityIdSet();
    }

    /**
     * The inner null test stops two threads that both saw null from building two instances.
     */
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
     * A failed read returns null, so it leaves the set empty, as does a file holding anything
     * other than a Set.
     */
    private void loadMyActivityIdSet() {
        if (isReadIdFileExist()) {
            Object object = load(mReadIdFilePath);
            if (object instanceof Set<?>) {
                mMyActivityReadIdSet.addAll((Set<Long>) object);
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

    /**
     * When the file is absent the directory is made first. mkdirs returns false if the directory
     * already exists, so isDirectory decides whether to give up.
     */
    private boolean writeMyActivityIdSet() {

        if (!isReadIdFileExist()) { // create my activity id folder.
            if (!(new File(DEFAULT_FILES_DIR_PATH).mkdirs()) && !(new File(DEFAULT_FILES_DIR_PATH).isDirectory())) {
                return false;
            }
        }
        // Rewrites the entire set each time, so the file holds every id ever marked.
        return write(mReadIdFilePath, mMyActivityReadIdSet);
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
        // Append mode is false, so the stream truncates the file and it always holds exactly one
        // serialized set.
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

    private boolean isReadIdFileExist() {
        File f = new File(mReadIdFilePath);
        return f.exists();
    }

    /**
     * Negative or already-read ids return early, so the file is rewritten only when a new id
     * arrives. The write result is ignored, so a failed write leaves the id marked only in memory.
     */
    public synchronized void setRead(long id) {
        if (id < 0 || isRead(id)) {
            return;
        }

        mMyActivityReadIdSet.add(id);
        writeMyActivityIdSet();
    }

    public boolean isRead(long id) {
        return mMyActivityReadIdSet.contains(id);
    }
}
