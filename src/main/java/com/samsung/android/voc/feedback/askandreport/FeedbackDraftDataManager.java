/*
 * Keeps one feedback draft in memory for each of three save types and mirrors each to a serialized
 * tempSaveMap.ser under a per-type directory in the app's files dir. saveData picks the directory
 * into the shared _tempDirectory, caches the draft and calls writeData, which serializes into
 * whatever directory _tempDirectory holds. loadData returns the cached draft if present and only
 * otherwise deserializes the file. removeData clears both cache and file, and isExistSaveFile
 * looks at the file alone. A read/write lock keeps file reads from overlapping a write.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Model class for feedback save delegation
 * 피드백의 저장을 대리하는 모델 클래스
 */
public class FeedbackDraftDataManager {

    private static final String _TAG = FeedbackDraftDataManager.class.getSimpleName();

    /**
     * Per-type caches: set by saveData, cleared by removeData, and checked by loadData before any
     * file is opened.
     */
    protected FeedbackDraftData _vocFeedbackData = null;

    protected FeedbackDraftData _opinionData = null;

    protected FeedbackDraftData _osBetaFeedbackData = null;

    protected Context _context = null;

    /**
     * Reentrant, so writeData can take the write lock again while saveData already holds it.
     */
    protected ReadWriteLock _readWriteLock;
    protected Lock _writeLock;
    protected Lock _readLock;

    /**
     * The directory chosen by the most recent saveData; null until the first save, and writeData
     * refuses to write while it is null.
     */
    protected File _tempDirectory = null;

    /**
     * Construct this object
     *
     * @param context currently using context
     */
    public FeedbackDraftDataManager(Context context) {
        _context = context;
        _readWriteLock = new ReentrantReadWriteLock();
        _writeLock = _readWriteLock.writeLock();
        _readLock = _readWriteLock.readLock();
    }

    /**
     * Recognised save types are "VOC_FEEDBACK", "OPINION" and "OS_BETA_FEEDBACK". A string
     * matching none of them leaves the cache untouched and _tempDirectory at its previous value,
     * so the draft goes to the directory of the last save.
     */
    public boolean saveData(final FeedbackDraftData feedbackDraftData,
                            final String saveType) {
        // Holding the write lock across the cache update, directory creation and write keeps a
        // concurrent loadData from reading a file mid-write.
        _writeLock.lock();
        try {
        switch (saveType) {
            case "VOC_FEEDBACK":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback");
                _vocFeedbackData = feedbackDraftData;
                break;
            case "OPINION":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion");
                _opinionData = feedbackDraftData;
                break;
            case "OS_BETA_FEEDBACK":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback");
                _osBetaFeedbackData = feedbackDraftData;
                break;
        }
        // The mkdirs result is ignored; if creation fails, opening the output stream in writeData
        // throws and is logged, and false is returned.
        if (!_tempDirectory.exists()) {
            _tempDirectory.mkdirs();
        }

        // True only when the whole object was serialized; the cache is updated even when this
        // returns false.
        return writeData(feedbackDraftData);
        } finally {
            _writeLock.unlock();
        }
    }

    /**
     * A cache hit returns the stored instance itself, without locking or copying, so callers that
     * modify it change the cached draft. An unrecognised type leaves filePath null and returns
     * null.
     */
    public FeedbackDraftData loadData(String saveType) {
        FeedbackDraftData feedbackDraftData = null;
        String filePath = null;

        switch (saveType) {
            case "VOC_FEEDBACK":
                if (_vocFeedbackData != null) {
                    feedbackDraftData = _vocFeedbackData;
                    return feedbackDraftData;
                }
                filePath = _context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser";
                break;
            case "OPINION":
                if (_opinionData != null) {
                    feedbackDraftData = _opinionData;
                    return feedbackDraftData;
                }
                filePath = _context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser";
                break;
            case "OS_BETA_FEEDBACK":
                if (_osBetaFeedbackData != null) {
                    feedbackDraftData = _osBetaFeedbackData;
                    return feedbackDraftData;
                }
                filePath = _context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser";
                break;
        }

        // The read lock waits for any writer holding the write lock; it is released in the finally
        // block or in the else branch, so each path unlocks once.
        _readLock.lock();
        if (filePath != null) {
            try (FileInputStream fileInputStream = new FileInputStream(filePath);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                // A draft read from disk is not put into the cache, so later loads read the file
                // again until saveData stores one.
                feedbackDraftData = (FeedbackDraftData) objectInputStream.readObject();
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            } finally {
                _readLock.unlock();
            }
        } else {
            _readLock.unlock();
        }
        return feedbackDraftData;
    }

    /**
     * Writes to _tempDirectory/tempSaveMap.ser, replacing any earlier content since append is
     * false. A null draft or no directory yet returns false without touching disk.
     */
    public boolean writeData(FeedbackDraftData feedbackDraftData) {
        boolean writingSuccess = false;
        if (feedbackDraftData == null || _tempDirectory == null) {
            return writingSuccess;
        }

        _writeLock.lock();
        try (FileOutputStream fileOutputStream = new FileOutputStream(_tempDirectory.getAbsolutePath() + "/tempSaveMap.ser", false);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(feedbackDraftData);
            writingSuccess = true;
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        } finally {
            _writeLock.unlock();
        }
        return writingSuccess;
    }

    /**
     * Clears the cache before deleting, so the draft is gone from memory even if delete fails.
     * Returns true when no file exists or when deletion succeeds, and false only when delete
     * fails; an unrecognised type changes nothing and returns true. No lock is taken.
     */
    public boolean removeData(String fragmentOpenType) {
        boolean result = true;
        switch (fragmentOpenType) {
            case "VOC_FEEDBACK":
                _vocFeedbackData = null;
                File vocFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser");
                if (vocFeedbackFile.exists()) {
                    result = vocFeedbackFile.delete();
                }
                break;
            case "OPINION":
                _opinionData = null;
                File opinionFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser");
                if (opinionFile.exists()) {
                    result = opinionFile.delete();
                }
                break;
            case "OS_BETA_FEEDBACK":
                _osBetaFeedbackData = null;
                File osBetaFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser");
                if (osBetaFeedbackFile.exists()) {
                    result = osBetaFeedbackFile.delete();
                }
                break;
        }

        return result;
    }

    /**
     * Method for checking if file is exist
     * 파일이 존재하는지 확인하는 method
     *
     * @return true if file exist, false otherwise
     */
    public boolean isExistSaveFile(String fragmentOpenType) {
        // Checks the file on disk only; after a save whose write failed, the cache holds a draft
        // while this still returns false.
        switch (fragmentOpenType) {
            case "VOC_FEEDBACK":
                if (new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser").exists()) {
                    return true;
                }
                break;
            case "OPINION":
                if (new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser").exists()) {
                    return true;
                }
                break;
            case "OS_BETA_FEEDBACK":
                if (new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser").exists()) {
                    return true;
                }
                break;
        }
        return false;
    }

}
