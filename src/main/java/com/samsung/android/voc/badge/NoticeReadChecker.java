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

/**
 * VOC has two types of notices:
 * normal notice / beta notice
 * This class is to check whether a notice has been read or not.
 *
 * The read status of a notice is stored in a file.
 * APIs in this class are to modify/check the target read file.
 *
 */
public enum NoticeReadChecker {
    NORMAL_NOTICE("notice"),
    OS_BETA_NOTICE("betaNotice");

    private static final String TAG = NoticeReadChecker.class.getSimpleName();
    private final Set<Long> mNoticeIdSet = new HashSet<>();
    /**
     * Field initializers run before the constructor body, so this path is set when the constructor
     * uses it. The app context must be available the first time any constant is touched.
     */
    private final String DEFAULT_FILES_DIR_PATH = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/noticeId/";
    private String mReadIdFilePath;
    private Lock mWriteLock = new ReentrantReadWriteLock().writeLock();
    private Lock mReadLock;

    static {
        // This runs after both constants are built, so OS_BETA_NOTICE has already loaded its ids.
        // Both the file and the in-memory set are cleared for this process.
        init();
    }

    NoticeReadChecker(String fileName){
        // For example, NORMAL_NOTICE keeps its ids in <filesDir>/noticeId/notice and
        // OS_BETA_NOTICE in <filesDir>/noticeId/betaNotice.
        mReadIdFilePath = DEFAULT_FILES_DIR_PATH + fileName;
        loadNoticeIdSet();
    }

    private static void init() {
        if(!DeviceInfo.isBetaBinary()){
            OS_BETA_NOTICE.removeNoticeIdData();
        }
    }

    /**
     * a files dir path checker
     * write the data(mNoticeIdSet) to the target file(mReadIdFilePath)
     * @return if write success;  true : success
     *                           false: fail
     */
    private boolean writeNoticeIdSet() {
        File dir = new File(DEFAULT_FILES_DIR_PATH);
        // The directory is only made when the file is missing. mkdirs returns false for an
        // existing directory, so isDirectory decides whether that is a failure.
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

        //lock to deny two thread use the same file
        mWriteLock.lock();
        boolean writeResult = false;
        // With append set to false, each write replaces the file with the whole current set.
        try (FileOutputStream fout = new FileOutputStream(path, false);
             ObjectOutputStream oos = new ObjectOutputStream(fout)) {
            oos.writeObject(writeOb);
            writeResult = true;
        } catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        } finally {
            mWriteLock.unlock();
        }
        return writeResult;
    }

    private void loadNoticeIdSet() {
        if (isReadIdFileExist()) {
            Object idSetObj = load(mReadIdFilePath);
            // Only the container type is checked; its elements are taken as Long.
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

    public void setRead(long noticeId){
        if(noticeId < 0){
            return;
        }

        // An id already held causes no file write. A failed write is ignored, so the id stays in
        // memory only.
        if(!isRead(noticeId)){
            mNoticeIdSet.add(noticeId);
            writeNoticeIdSet();
        }
    }

    /**
     * Returns true when there was no file to delete.
     */
    public boolean removeNoticeIdData(){
        boolean result = true;
        mNoticeIdSet.clear();
        if(isReadIdFileExist()) {
            result = (new File(mReadIdFilePath)).delete();
        }
        return result;
    }

    public boolean isRead(long noticeId){
        // Answers from memory only and never rereads the file.
        return mNoticeIdSet.contains(noticeId);
    }

}
