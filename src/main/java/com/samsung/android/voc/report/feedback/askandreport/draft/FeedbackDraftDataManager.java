/*
 * Keeps one draft per form key, VOC_FEEDBACK, OPINION, OS_BETA_FEEDBACK or THIRD_APP_REPORT, both
 * in a field and as a Java-serialized tempSaveMap.ser under a per-key folder in the app's files
 * directory. saveData picks the folder, caches the draft and calls writeData, which writes to the
 * folder saveData last picked. loadData returns the cached draft when there is one, otherwise
 * deserializes the file and turns a plain FeedbackDraftData into the subclass for the key.
 * removeData clears cache and file, and isExistSaveFile looks only at the file.
 */
package com.samsung.android.voc.report.feedback.askandreport.draft;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.feedback.gate.interline.bean.ThirdAppFeedbackDraftData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FeedbackDraftDataManager {
    private static final String TAG = FeedbackDraftDataManager.class.getSimpleName();

    protected FeedbackDraftData _vocFeedbackData = null;
    protected FeedbackDraftData _opinionData = null;
    protected FeedbackDraftData _osBetaFeedbackData = null;
    protected ThirdAppFeedbackDraftData _thirdAppReportData = null;
    /**
     * Folder chosen by the latest saveData call and read by writeData, so a direct writeData call
     * targets that folder, or writes nothing while it is still null.
     */
    protected File _tempDirectory = null;
    protected Context _context = null;

    /**
     * Being a ReentrantReadWriteLock lets saveData hold the write lock and still take it again
     * inside writeData; loadData reads files under the read lock.
     */
    protected ReadWriteLock _readWriteLock = null;
    protected Lock _writeLock = null;
    protected Lock _readLock = null;

    public FeedbackDraftDataManager(Context context) {
        _context = context;
        _readWriteLock = new ReentrantReadWriteLock();
        _writeLock = _readWriteLock.writeLock();
        _readLock = _readWriteLock.readLock();
    }

    public boolean saveData(final FeedbackDraftData feedbackDraftData, final String activityName) {
        boolean result = false;
        _writeLock.lock();
        try {
        // A null activityName throws NullPointerException here, and a key outside the four cases
        // leaves the folder and the cached drafts as they were before the write.
        switch (activityName) {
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

            // The cast throws ClassCastException unless the caller passes a
            // ThirdAppFeedbackDraftData; the missing break only falls into the empty default.
            case "THIRD_APP_REPORT":
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/thirdReport");
                _thirdAppReportData = (ThirdAppFeedbackDraftData) feedbackDraftData;
            default:
                break;
        }

        // mkdirs builds both temp and the subfolder; its result is not checked, so a failure
        // surfaces only as writeData returning false.
        if (!_tempDirectory.exists()) {
            _tempDirectory.mkdirs();
        }

        // 내부 저장소에서 bytes 파일로 기록 후 디스크에 씀.
        result = writeData(feedbackDraftData);
        } finally {
            // Released in finally so an exception from the switch or the cast does not leave the
            // write lock held.
            _writeLock.unlock();
        }
        return result;
    }

    public FeedbackDraftData loadData(String activityName) {
        FeedbackDraftData feedbackDraftData = null;
        String filepath = null;

        // A cached draft is returned before any lock or file access, and it is the same object
        // saveData stored, so changes made to it change the cache.
        switch (activityName) {
            case "VOC_FEEDBACK":
                if (_vocFeedbackData != null) {
                    return _vocFeedbackData;
                }
                filepath = _context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser";
                break;
            case "OPINION":
                if (_opinionData != null)
                    return _opinionData;
                filepath = _context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser";
                break;
            case "OS_BETA_FEEDBACK":
                if (_osBetaFeedbackData != null)
                    return _osBetaFeedbackData;
                filepath = _context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser";
                break;

            case "THIRD_APP_REPORT":
                if (_thirdAppReportData != null) {
                    return _thirdAppReportData;
                }
                filepath = _context.getFilesDir().getAbsolutePath() + "/temp/thirdReport/tempSaveMap.ser";
                break;
            default:
                break;
        }

        // The read lock is taken for both branches and released in each of them, on the file path
        // through finally.
        _readLock.lock();
        if (filepath != null) {
            try (FileInputStream fileInputStream = new FileInputStream(filepath);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)
            ) {
                Object object = objectInputStream.readObject();
                // The subclass checks must come before the FeedbackDraftData check, since
                // instances of either subclass also match instanceof FeedbackDraftData.
                if(object instanceof ThirdAppFeedbackDraftData){
                    feedbackDraftData = (ThirdAppFeedbackDraftData) object;
                }
                else if(object instanceof ExpandFeedbackDraftData){
                    feedbackDraftData = (ExpandFeedbackDraftData) object;
                }
                else if(object instanceof FeedbackDraftData) {
                    // A plain FeedbackDraftData file is converted to the subclass for the key,
                    // carrying over only the path list and body text; frequency, issue time and
                    // the other fields take the new object's defaults.
                    FeedbackDraftData tempData = (FeedbackDraftData) object;

                    if ("THIRD_APP_REPORT".equals(activityName)) {
                        feedbackDraftData = new ThirdAppFeedbackDraftData();
                        feedbackDraftData.setAttachedFilePathArrayList(tempData.getAttachedFilePathArrayList());
                        feedbackDraftData.setBodyEditText(tempData.getBodyEditText());
                    } else {
                        feedbackDraftData = new ExpandFeedbackDraftData();
                        feedbackDraftData.setAttachedFilePathArrayList(tempData.getAttachedFilePathArrayList());
                        feedbackDraftData.setBodyEditText(tempData.getBodyEditText());
                    }

                }

            } catch (Exception e) {
                // A missing file, unreadable data or a class mismatch all end here, leaving the
                // result null.
                SCareLog.e(TAG, e.getMessage(), e);
            } finally {
                _readLock.unlock();
            }
        } else {
            _readLock.unlock();
        }

        // The loaded draft is not put in the cache, so each call without a prior saveData reads
        // the file again and returns a new object.
        return feedbackDraftData;
    }

    /**
     * Overwrites tempSaveMap.ser in _tempDirectory with append set to false; a null draft or a
     * folder never set returns false without touching disk, and any I/O or serialization error is
     * logged and also gives false.
     */
    public boolean writeData(FeedbackDraftData feedbackDraftData) {
        boolean result = false;
        if (feedbackDraftData != null && _tempDirectory != null) {
            _writeLock.lock();
            try (FileOutputStream fileOutputStream = new FileOutputStream(_tempDirectory.getAbsolutePath() + "/tempSaveMap.ser", false);
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
                objectOutputStream.writeObject(feedbackDraftData);
                result = true;
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            } finally {
                _writeLock.unlock();
            }
        }
        return result;
    }

    /**
     * Clears the cache and the file for the key; the result is true when no file existed or an
     * unknown key was given, and false only when delete fails. It takes no lock.
     */
    public boolean removeData(String activityName) {
        boolean result = true;
        switch (activityName) {
            case "VOC_FEEDBACK":
                _vocFeedbackData = null;
                File vocFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser");
                if (vocFeedbackFile.exists()) {
                    result = vocFeedbackFile.delete();
                }
                break;

            case "OPINION":
                _opinionData = null;

                File opinionFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser");
                if (opinionFeedbackFile.exists()) {
                    result = opinionFeedbackFile.delete();
                }
                break;

            case "OS_BETA_FEEDBACK":
                _osBetaFeedbackData = null;
                File osBetaFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser");
                if (osBetaFeedbackFile.exists()) {
                    result = osBetaFeedbackFile.delete();
                }
                break;

            // No break, but the fall-through reaches only the empty default.
            case "THIRD_APP_REPORT":
                _thirdAppReportData = null;
                File thirdFbFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/thirdReport/tempSaveMap.ser");
                if (thirdFbFile.exists()) {
                    result = thirdFbFile.delete();
                }

            default:
                break;
        }
        return result;
    }

    /**
     * Checks only the file on disk, so a cached draft whose write failed still reports false;
     * unknown keys give false.
     */
    public boolean isExistSaveFile(String activityName) {
        boolean result = false;
        switch (activityName) {

            case "VOC_FEEDBACK":
                File vocFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser");
                if (vocFeedbackFile.exists()) {
                    result = true;
                }
                break;

            case "OPINION":
                File opinionFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser");
                if (opinionFeedbackFile.exists()) {
                    result = true;
                }
                break;

            case "OS_BETA_FEEDBACK":
                File osBetaFeedbackFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser");
                if (osBetaFeedbackFile.exists()) {
                    result = true;
                }
                break;

            case "THIRD_APP_REPORT":
                File thirdFbFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/thirdReport/tempSaveMap.ser");
                if (thirdFbFile.exists()) {
                    result = true;
                }
                break;

            default:
                break;
        }
        return result;
    }

}
