/*
 * Keeps feedback drafts for three root tags, "VOC_FEEDBACK", "OPINION" and "OS_BETA_FEEDBACK".
 * Each draft is cached in a field and serialized to tempSaveMap.ser in its own folder under the
 * app's files directory. saveData fills the cache and points the shared _tempDirectory at the
 * tag's folder before writeData writes there, so writeData called alone writes to the last folder
 * chosen. loadData prefers the cache over the file; removeData clears both.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FeedbackDraftDataManager {

    private static final String _TAG = FeedbackDraftDataManager.class.getSimpleName();
    protected FeedbackDraftData _vocFeedbackData = null;
    protected FeedbackDraftData _opinionData = null;
    protected FeedbackDraftData _osBetaFeedbackData = null;
    protected Context _context = null;
    /**
     * Shared by all tags; it holds the folder picked by the most recent saveData and stays null
     * until the first one.
     */
    protected File _tempDirectory = null;
    protected ReadWriteLock _readWriteLock;
    protected Lock _writeLock;
    protected Lock _readLock;

    /**
     * Both locks come from one ReentrantReadWriteLock, so file reads wait while a write runs, and
     * a thread holding the write lock can take it again.
     */
    public FeedbackDraftDataManager(Context context){
        _context = context;
        _readWriteLock = new ReentrantReadWriteLock();
        _writeLock = _readWriteLock.writeLock();
        _readLock = _readWriteLock.readLock();
    }

    /**
     * The draft is cached before the write, so loadData returns it even if the file write fails.
     * The result is writeData's: true only when the file was written.
     */
    public boolean saveData(FeedbackDraftData feedbackData, String rootTag){
        _writeLock.lock();
        try {
        switch(rootTag){
            case "VOC_FEEDBACK":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/vocfeedback");
                _vocFeedbackData = feedbackData;
                break;
            case "OPINION":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/opinion");
                _opinionData = feedbackData;
                break;
            case "OS_BETA_FEEDBACK":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/osbetafeedback");
                _osBetaFeedbackData = feedbackData;
                break;
            default:
                break;
        }
        // mkdirs creates the temp folder and the tag folder together; if it fails, opening the
        // file fails, and writeData logs that and returns false.
        if(!_tempDirectory.exists()){
            _tempDirectory.mkdirs();
        }
        return writeData(feedbackData);
        } finally {
            _writeLock.unlock();
        }
    }

    /**
     * The cache check runs before the read lock is taken, and only the file read is locked. A
     * draft read from the file is not cached. An unknown tag gives null, and so does a missing or
     * unreadable file, or a wrong type, after being logged.
     */
    public FeedbackDraftData loadData(String rootTag){
        FeedbackDraftData resultData = null;
        String filePath = null;
        switch(rootTag){
            case "VOC_FEEDBACK":
                if(_vocFeedbackData != null){
                    return _vocFeedbackData;
                }
                filePath = _context.getFilesDir().getAbsolutePath()+ "/temp/vocfeedback/tempSaveMap.ser";
                break;
            case "OPINION":
                if(_opinionData != null){
                    return _opinionData;
                }
                filePath = _context.getFilesDir().getAbsolutePath()+ "/temp/opinion/tempSaveMap.ser";
                break;
            case "OS_BETA_FEEDBACK":
                if(_osBetaFeedbackData != null){
                    return _osBetaFeedbackData;
                }
                filePath = _context.getFilesDir().getAbsolutePath()+ "/temp/osbetafeedback/tempSaveMap.ser";
                break;
            default:
                break;
        }
        _readLock.lock();
        if(filePath != null){
            try(FileInputStream fin = new FileInputStream(filePath);
                ObjectInputStream reader = new ObjectInputStream(fin)){
                resultData = (FeedbackDraftData) reader.readObject();
            }
            catch(Exception e)
            {
                SCareLog.e(_TAG, e.getMessage(), e);
            }
            finally {
                _readLock.unlock();
            }
        }
        else{
            _readLock.unlock();
        }
        return resultData;
    }

    /**
     * Returns false for a null draft or when no folder has been chosen yet. The stream opens with
     * append false, so each write replaces the tag's earlier file.
     */
    public boolean writeData(FeedbackDraftData saveData) {
        boolean res = false;
        if(saveData == null){
            return res;
        }
        if(_tempDirectory != null){
            // saveData already holds this lock; because it is reentrant, taking it again here does
            // not block.
            _writeLock.lock();
            try(FileOutputStream fos = new FileOutputStream(_tempDirectory.getAbsolutePath() + "/tempSaveMap.ser", false);
                ObjectOutputStream oos = new ObjectOutputStream(fos)){
                oos.writeObject(saveData);
                res = true;
            }
            catch(Exception e)
            {
                SCareLog.e(_TAG, e.getMessage(), e);
            }
            finally {
                _writeLock.unlock();
            }
        }
        return res;
    }

    /**
     * Clears the cache as well as the file, so a later loadData cannot return the dropped draft.
     * Returns true when the file is absent or the tag is unknown, and false only when delete
     * fails.
     */
    public boolean removeData(String rootTag){
        boolean res = true;
        switch(rootTag){
            case "VOC_FEEDBACK":
                _vocFeedbackData = null;
                File file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/vocfeedback/tempSaveMap.ser");
                if(file.exists()){
                    res = file.delete();
                }
                break;
            case "OPINION":
                _opinionData = null;
                file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/opinion/tempSaveMap.ser");
                if(file.exists()){
                    res = file.delete();
                }
                break;
            case "OS_BETA_FEEDBACK":
                _osBetaFeedbackData = null;
                file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/osbetafeedback/tempSaveMap.ser");
                if(file.exists()){
                    res = file.delete();
                }
                break;
            default:
                break;
        }

        return res;
    }

    /**
     * Looks only at the file, not the cache, so a draft whose write failed in saveData reports
     * false here.
     */
    public boolean isExistSaveFile(String rootTag){
        boolean res = false;
        switch(rootTag){
            case "VOC_FEEDBACK":
                File file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/vocfeedback/tempSaveMap.ser");
                res = file.exists();
                break;
            case "OPINION":
                file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/opinion/tempSaveMap.ser");
                res = file.exists();
                break;
            case "OS_BETA_FEEDBACK":
                file = new File(_context.getFilesDir().getAbsolutePath()+ "/temp/osbetafeedback/tempSaveMap.ser");
                res = file.exists();
                break;
            default:
                break;
        }

        return res;
    }

}
