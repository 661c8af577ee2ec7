/*
 * Keeps at most one draft TempCompositionData for each of three type keys, VOC_FEEDBACK, OPINION
 * and OS_BETA_FEEDBACK, both in memory fields and in a serialized file named tempSaveMap.ser under
 * temp/vocfeedback, temp/opinion or temp/osbetafeedback in the app's files directory. saveData
 * records the draft, points the shared _tempDirectory at its type's folder and then calls
 * writeData, which writes to whatever folder was set last. loadData returns the in-memory draft
 * when present and otherwise deserializes the file; removeData clears both, and isExistSaveFile
 * checks only the file. A read/write lock guards the file reads and writes.
 */
package com.samsung.android.voc.libnetwork.network.vocengine;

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

public class TempCompositionDataMananger
{
    private static final String _TAG = TempCompositionDataMananger.class.getSimpleName();

    /**
     * In-memory drafts per type; saveData stores the caller's object itself, loadData returns it
     * ahead of the file, and removeData resets it to null.
     */
    protected TempCompositionData _vocFeedbackData = null;
    protected TempCompositionData _opinionData = null;
    protected TempCompositionData _osBetaFeedbackData = null;

    protected ReadWriteLock _readWriteLock;
    protected Lock _writeLock, _readLock;

    protected Context _context = null;
    /**
     * Folder chosen by the most recent saveData; writeData builds its file path from it.
     */
    protected File _tempDirectory = null;

    public TempCompositionDataMananger(Context context)
    {
        _context = context;
        _readWriteLock = new ReentrantReadWriteLock();
        _writeLock = _readWriteLock.writeLock();
        _readLock = _readWriteLock.readLock();
    }

    /**
     * Synchronized and holding the write lock, it sets both the cached draft and _tempDirectory
     * before writing, so writeData sees the folder for this type.
     */
    public synchronized boolean saveData(TempCompositionData data, String type)
    {
        _writeLock.lock();
        try
        {
        switch (type)
        {
            case "VOC_FEEDBACK":
            {
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback");
                _vocFeedbackData = data;
                break;
            }

            case "OPINION":
            {
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion");
                _opinionData = data;
                break;
            }

            case "OS_BETA_FEEDBACK":
            {
                _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback");
                _osBetaFeedbackData = data;
                break;
            }
        }
        // The folder must exist before writing, because FileOutputStream does not create missing
        // parent directories.
        if (!_tempDirectory.exists())
            _tempDirectory.mkdirs();
        // writeData locks the write lock again; this works because ReentrantReadWriteLock lets the
        // thread that holds it acquire it again.
        return writeData(data);
        } finally
        {
            _writeLock.unlock();
        }
    }

    public TempCompositionData loadData(String type)
    {
        TempCompositionData tempData = null;

        String tempDirectory = null;
        switch (type)
        {
            case "VOC_FEEDBACK":
            {
                // A cached draft is returned without reading the file or taking the lock, so while
                // a draft is cached the file is not read.
                if (_vocFeedbackData != null)
                    return _vocFeedbackData;
                tempDirectory = _context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser";
                break;
            }

            case "OPINION":
            {
                if (_opinionData != null)
                    return _opinionData;
                tempDirectory = _context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser";
                break;
            }

            case "OS_BETA_FEEDBACK":
            {
                if (_osBetaFeedbackData != null)
                    return _osBetaFeedbackData;
                tempDirectory = _context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser";
                break;
            }
        }

        // For an unrecognized type the path stays null, and the lock is taken and released in the
        // else branch without reading anything, so the result is null.
        _readLock.lock();

        if (tempDirectory != null)
        {
            try (FileInputStream fis = new FileInputStream(tempDirectory);
                 ObjectInputStream ois = new ObjectInputStream(fis))
            {
                // Any failure, such as a missing file or an unreadable stream, is logged and
                // leaves the result null; a successful read is not put into the cache.
                tempData = (TempCompositionData) ois.readObject();
            } catch (Exception ex)
            {
                Log.e(_TAG, ex.getMessage(), ex);
            } finally
            {
                _readLock.unlock();
            }
        } else
            _readLock.unlock();

        return tempData;
    }

    @SuppressWarnings("resource")
    public boolean writeData(TempCompositionData data)
    {
        boolean isWriteSuccess = false;
        if (data == null || _tempDirectory == null)
            return false;

        _writeLock.lock();
        // Append is false, so each save replaces the whole file instead of adding another
        // serialized object after the old one.
        try (FileOutputStream fos = new FileOutputStream(_tempDirectory.getAbsolutePath() + "/tempSaveMap.ser", false);
             ObjectOutputStream oos = new ObjectOutputStream(fos))
        {
            oos.writeObject(data);
            isWriteSuccess = true;
        } catch (Exception ex)
        {
            Log.e(_TAG, ex.getMessage(), ex);
        } finally
        {
            _writeLock.unlock();
        }

        return isWriteSuccess;
    }

    public boolean removeData(String type)
    {
        boolean isDeleteSuccess = true;
        switch (type)
        {
            case "VOC_FEEDBACK":
            {
                _vocFeedbackData = null;
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser");
                if (saveFile.exists())
                    isDeleteSuccess = saveFile.delete();
                break;
            }

            case "OPINION":
            {
                _opinionData = null;
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser");
                if (saveFile.exists())
                    isDeleteSuccess = saveFile.delete();
                break;
            }

            case "OS_BETA_FEEDBACK":
            {
                _osBetaFeedbackData = null;
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser");
                if (saveFile.exists())
                    isDeleteSuccess = saveFile.delete();
                break;
            }
        }

        return isDeleteSuccess;
    }

    public boolean isExistSaveFile(String type)
    {
        boolean isExistSaveFile = true;
        switch (type)
        {
            case "VOC_FEEDBACK":
            {
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/vocfeedback/tempSaveMap.ser");
                if (!saveFile.exists())
                    isExistSaveFile = false;
                break;
            }

            case "OPINION":
            {
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/opinion/tempSaveMap.ser");
                if (!saveFile.exists())
                    isExistSaveFile = false;
                break;
            }

            case "OS_BETA_FEEDBACK":
            {
                File saveFile = new File(_context.getFilesDir().getAbsolutePath() + "/temp/osbetafeedback/tempSaveMap.ser");
                if (!saveFile.exists())
                    isExistSaveFile = false;
                break;
            }

            default:
            {
                isExistSaveFile = false;
                break;
            }
        }

        return isExistSaveFile;
    }
}
