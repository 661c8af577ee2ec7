/*
 * Keeps one draft composition object for each of the three form types "VOC_FEEDBACK", "OPINION"
 * and "OS_BETA_FEEDBACK", both in a memory field and serialized as tempSaveMap.ser in a per-type
 * folder under the app's files directory. saveData stores the object, points the shared
 * _tempDirectory at that type's folder and then calls writeData, so writeData relies on saveData
 * having run first. loadData prefers the memory copy, removeData clears memory and file, and
 * removeExpiredData and isExistSaveFile look only at the files.
 */
package com.samsung.android.voc.engine;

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

public class TempCompositionDataMananger {

	private static final String _TAG = TempCompositionDataMananger.class.getSimpleName();

	/**
	 * One lock pair guards the three files: saveData and writeData take the write side and
	 * loadData the read side, so a file is not read while it is being rewritten.
	 */
	protected ReadWriteLock _readWriteLock;
	protected Lock _writeLock;
	protected Lock _readLock;

	protected TempCompositionData _vocFeedbackData = null;
	protected TempCompositionData _opinionData = null;
	protected TempCompositionData _osBetaFeedbackData = null;

	protected Context _context = null;
	/**
	 * Folder of the type named in the latest saveData call; writeData writes there, so the value
	 * is shared across types and changes on every save.
	 */
	protected File _tempDirectory = null;

	public TempCompositionDataMananger(Context context) {
		_context = context;

		_readWriteLock = new ReentrantReadWriteLock();
		_writeLock = _readWriteLock.writeLock();
		_readLock = _readWriteLock.readLock();
	}

	/**
	 * The write lock is taken here and again inside writeData, which the reentrant lock allows for
	 * the same thread. A type outside the three cases changes no field and leaves _tempDirectory
	 * as it was.
	 */
	public synchronized boolean saveData(TempCompositionData saveData, String fragmentOpenType) {

		_writeLock.lock();
		try {
		switch (fragmentOpenType) {

			case "VOC_FEEDBACK": {
				_tempDirectory = new File(_context.getFilesDir().getAbsolutePath() +"/temp/vocfeedback");

				_vocFeedbackData = saveData;
				break;
			}

			case "OPINION": {
				_tempDirectory = new File(_context.getFilesDir().getAbsolutePath() +"/temp/opinion");

				_opinionData = saveData;
				break;
			}

			case "OS_BETA_FEEDBACK": {
				_tempDirectory = new File(_context.getFilesDir().getAbsolutePath() +"/temp/osbetafeedback");

				_osBetaFeedbackData = saveData;
				break;
			}

		}

		// The folder must exist before writeData opens the file, since FileOutputStream does not
		// create parent folders.
		if(!_tempDirectory.exists()) _tempDirectory.mkdirs();
		return writeData(saveData);
		} finally {
			_writeLock.unlock();
		}
	}

	/**
	 * A file read does not fill the memory field, so later calls read the file again until
	 * saveData stores an object; an unknown type or a failed read yields null.
	 */
	public TempCompositionData loadData(String fragmentOpenType) {

		TempCompositionData data = null;
		String filePath = null;

		switch (fragmentOpenType) {
			case "VOC_FEEDBACK": {
				if(_vocFeedbackData != null) return _vocFeedbackData;
				filePath = _context.getFilesDir().getAbsolutePath() +"/temp/vocfeedback/tempSaveMap.ser";
				break;
			}

			case "OPINION": {
				if(_opinionData != null) return _opinionData;
				filePath = _context.getFilesDir().getAbsolutePath() +"/temp/opinion/tempSaveMap.ser";
				break;
			}

			case "OS_BETA_FEEDBACK": {
				if(_osBetaFeedbackData != null) return _osBetaFeedbackData;
				filePath = _context.getFilesDir().getAbsolutePath() +"/temp/osbetafeedback/tempSaveMap.ser";
				break;
			}
		}

		_readLock.lock();
		try {
			if(filePath != null) {
				try (FileInputStream fis = new FileInputStream(filePath);
					 ObjectInputStream ois = new ObjectInputStream(fis)) {
					data = (TempCompositionData)ois.readObject();
				} catch (Exception e) { Log.e(_TAG, e.getMessage(), e); }
			}
		} finally {
			_readLock.unlock();
		}

		return data;
	}

	/**
	 * Returns false for a null object, when no folder has been chosen yet, or when serialization
	 * throws; the stream opens with append false, so each call replaces the previous file.
	 */
	public boolean writeData(TempCompositionData saveMap) {
		boolean result = false;

		if (saveMap != null) {
			if(_tempDirectory != null) {
				_writeLock.lock();
				try {
					try (FileOutputStream fos = new FileOutputStream(_tempDirectory.getAbsolutePath() +"/tempSaveMap.ser", false);
						 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
						oos.writeObject(saveMap);
						result = true;
					} catch (Exception e) { Log.e(_TAG, e.getMessage(), e); }
				} finally {
					_writeLock.unlock();
				}
			}
		}

		return result;
	}

	/**
	 * Returns true when the file is absent or deleted, false only when deletion fails; an unknown
	 * type changes nothing and returns true.
	 */
	public boolean removeData(String fragmentOpenType) {

		boolean result = true;

		switch (fragmentOpenType) {
			case "VOC_FEEDBACK": {
				_vocFeedbackData = null;
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/vocfeedback/tempSaveMap.ser");
				if(file.exists()) { result = file.delete(); }
				break;
			}

			case "OPINION": {
				_opinionData = null;
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/opinion/tempSaveMap.ser");
				if(file.exists()) { result = file.delete(); }
				break;
			}

			case "OS_BETA_FEEDBACK": {
				_osBetaFeedbackData = null;
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/osbetafeedback/tempSaveMap.ser");
				if(file.exists()) { result = file.delete(); }
				break;
			}
		}

		return result;
	}

	/**
	 * 72 hours is 1000*60*60*72 = 259,200,000 ms, within int range. Memory copies are kept, and
	 * the result reflects only the last delete attempted, or true when none was due.
	 */
	public boolean removeExpiredData() {

		boolean result = true;

		File vocFeedbackTempFile = new File(_context.getFilesDir().getAbsolutePath() +"/temp/vocfeedback/tempSaveMap.ser");
		File opinionTempFile = new File(_context.getFilesDir().getAbsolutePath() +"/temp/opinion/tempSaveMap.ser");
		File osBetaFeedbackTempFile = new File(_context.getFilesDir().getAbsolutePath() +"/temp/osbetafeedback/tempSaveMap.ser");

		//	3일 뒤에 삭제(72시간)
		if(vocFeedbackTempFile.exists() && (System.currentTimeMillis() - vocFeedbackTempFile.lastModified()) >= (1000 * 60 * 60 * 72)) { result = vocFeedbackTempFile.delete(); }
		if(opinionTempFile.exists() && (System.currentTimeMillis() - opinionTempFile.lastModified()) >= (1000 * 60 * 60 * 72)) { result = opinionTempFile.delete(); }
		if(osBetaFeedbackTempFile.exists() && (System.currentTimeMillis() - osBetaFeedbackTempFile.lastModified()) >= (1000 * 60 * 60 * 72)) { result = osBetaFeedbackTempFile.delete(); }

		return result;
	}

	/**
	 * Looks only at the file, so an object held in memory after a save whose write failed is not
	 * counted.
	 */
	public boolean isExistSaveFile(String fragmentOpenType) {

		boolean result = false;

		switch (fragmentOpenType) {
			case "VOC_FEEDBACK": {
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/vocfeedback/tempSaveMap.ser");
				if(file.exists()) { result = true; }
				break;
			}

			case "OPINION": {
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/opinion/tempSaveMap.ser");
				if(file.exists()) { result = true; }
				break;
			}

			case "OS_BETA_FEEDBACK": {
				File file = new File(_context.getFilesDir().getAbsolutePath() +"/temp/osbetafeedback/tempSaveMap.ser");
				if(file.exists()) { result = true; }
				break;
			}
		}

		return result;
	}
}
