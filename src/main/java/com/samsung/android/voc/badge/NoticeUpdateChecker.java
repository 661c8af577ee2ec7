/*
 * Each constant remembers which notice ids have been saved, holding them in a set in memory and
 * mirroring that set to its own file in an "updateId" directory under the app files directory. The
 * constructor loads the file's set, saveNotice adds an id and rewrites the whole file with Java
 * serialization, isSaved consults only memory, and removeNoticeIdData empties both. On a non-beta
 * binary, the class initializer wipes OS_BETA_NOTICE's data the first time the enum is used.
 */
package com.samsung.android.voc.badge;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.config.CommonData;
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

public enum NoticeUpdateChecker {
    NORMAL_NOTICE("notice"),
    OS_BETA_NOTICE("betaNotice");

    private static final String TAG = NoticeUpdateChecker.class.getSimpleName();
    private final Set<Long> mNoticeIdSet = new HashSet<>();
    private final String DEFAULT_FILES_DIR_PATH = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/updateId/";
    private String mReadIdFilePath;
    /**
     * Both locks come from this one lock, so within a constant a write excludes reads and other
     * writes.
     */
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private Lock mWriteLock = mReadWriteLock.writeLock();
    private Lock mReadLock = mReadWriteLock.readLock();

    static {
        // This runs after both constants are constructed, so OS_BETA_NOTICE's loaded ids are
        // cleared from memory along with its file.
        init();
    }

    NoticeUpdateChecker(String fileName){
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + fileName;
        loadNoticeIdSet();
    }

    private static void init() {
        if(!DeviceInfo.isBetaBinary()){
            OS_BETA_NOTICE.removeNoticeIdData();
        }
    }

    private boolean writeNoticeIdSet() {
        File dir = new File(DEFAULT_FILES_DIR_PATH);
        // The directory is made only when the file is absent; mkdirs returns false if the
        // directory already exists, so isDirectory tells that case apart from a real failure.
        if (!isReadIdFileExist() && !dir.mkdirs() && !dir.isDirectory()) {
            return false;
        }
        return write(mReadIdFilePath, mNoticeIdSet);
    }

    private boolean write(String path, Object writeOb) {
        if(TextUtils.isEmpty(path) || writeOb == null){
            return false;
        }
        if (mWriteLock == null) {
            mWriteLock = new ReentrantReadWriteLock().writeLock();
        }
        mWriteLock.lock();
        boolean writeResult = false;
        // Opening without append replaces the file, so each write stores the full current set.
        try (FileOutputStream fout = new FileOutputStream(path, false);
             ObjectOutputStream oos = new ObjectOutputStream(fout)) {
            oos.writeObject(writeOb);
            writeResult = true;
        } catch (Exception e){
            // Any failure is logged and reported as false; saveNotice ignores the result, so the
            // id stays in memory but not on disk.
            Log.e(TAG, e.getMessage(), e);
        } finally {
            mWriteLock.unlock();
        }
        return writeResult;
    }

    private void loadNoticeIdSet() {
        if (isReadIdFileExist()) {
            Object idSetObj = load(mReadIdFilePath);
            // A null result from a failed load, or any object that is not a Set, leaves the set
            // empty.
            if (idSetObj instanceof Set) {
                mNoticeIdSet.addAll((Set<Long>) idSetObj);
            }
        }
    }

    private Object load(String path) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        if (mReadLock == null) {
            mReadLock = new ReentrantReadWriteLock().readLock();
        }
        mReadLock.lock();
        Object readResult = null;
        try (FileInputStream fin = new FileInputStream(path);
             ObjectInputStream ois = new ObjectInputStream(fin)) {
            readResult = ois.readObject();
        } catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        } finally {
            mReadLock.unlock();
        }
        return readResult;
    }

    private boolean isReadIdFileExist() {
        File file = new File(mReadIdFilePath);
        return file.exists();
    }

    public void saveNotice(long noticeId){
        // Negative ids are ignored, while zero is accepted.
        if(noticeId < 0){
            return;
        }

        // An id that is already present causes no file rewrite.
        if(!isSaved(noticeId)){
            mNoticeIdSet.add(noticeId);
            writeNoticeIdSet();
        }
    }

    public boolean removeNoticeIdData(){
        boolean result = true;
        mNoticeIdSet.clear();
        // With no file there is nothing to delete, so the result stays true.
        if(isReadIdFileExist()) {
            result = (new File(mReadIdFilePath)).delete();
        }
        return result;
    }

    public boolean isSaved(long noticeId){
        return mNoticeIdSet.contains(noticeId);
    }

}
