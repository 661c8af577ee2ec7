/*
 * Keeps draft form data for six feedback screen types, each named by a type string, both in memory
 * and as a serialized map file under the app's files directory. saveData caches the caller's full
 * map for its type, copies a chosen subset of keys into one shared staging map, points
 * _tempDirectory at that type's folder and calls writeData, which serializes the staging map.
 * loadData prefers the in-memory copy and otherwise deserializes the file, removeData drops both,
 * and removeExpiredData deletes files at least three days old. writeData depends on saveData
 * having set _tempDirectory and filled the staging map first, and a read-write lock orders file
 * reads against file writes.
 */
package com.samsung.android.voc.engine;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OneOnOneSaver {

	private static final String _TAG = OneOnOneSaver.class.getSimpleName();

	/**
	 * Type strings accepted by saveData, loadData, removeData and isExistSaveFile; any other
	 * string matches no case in their switches.
	 */
	protected static final String ASK                 = "ASK";
	protected static final String REPORT              = "REPORT";
	protected static final String OPINION             = "OPINION";
	protected static final String INTERNAL_VOC        = "INTERNAL_VOC";
	protected static final String BETA_FEEDBACK       = "BETA_FEEDBACK";
	protected static final String FEEDBACKS       	= "FEEDBACKS";


	/**
	 * Folders relative to the app's files directory, one per type; each holds a single file named
	 * TEMP_MAP_FILE_NAME, so a new save of a type replaces its previous draft.
	 */
	protected static final String ASK_TEMP_DIRECTORY_PATH = "/temp/ask";
	protected static final String REPORT_TEMP_DIRECTORY_PATH = "/temp/report";
	protected static final String OPINION_TEMP_DIRECTORY_PATH = "/temp/opinion";
	protected static final String INTERNAL_VOC_TEMP_DIRECTORY_PATH = "/temp/internal_voc";
	protected static final String BETA_TEMP_DIRECTORY_PATH = "/temp/beta";
	protected static final String FEEDBACKS_TEMP_DIRECTORY_PATH = "/temp/feedbacks";
	protected static final String TEMP_MAP_FILE_NAME = "tempSaveMap.ser";
	/**
	 * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which fits in int, so the
	 * int product widens to long without overflow.
	 */
	protected static final long EXPIRED_PERIOD = 3 * 24 * 60 * 60 * 1000;

	/**
	 * Shared staging map that saveData refills and writeData serializes; being one instance for
	 * all types, it holds only the most recently staged type.
	 */
	protected final Map<String, Object> _tempSaveMap = new HashMap<>();

	/**
	 * Per-type in-memory copies of the caller's full map as passed to saveData; loadData returns
	 * these before touching disk, and removeData sets them back to null.
	 */
	protected Map<String, Object> _askTempSaveMap          = null;
	protected Map<String, Object> _reportTempSaveMap       = null;
	protected Map<String, Object> _opinionTempSaveMap      = null;
	protected Map<String, Object> _internalVocTempSaveMap  = null;
	protected Map<String, Object> _betaTempSaveMap         = null;
	protected Map<String, Object> _feedbacksTempSaveMap       = null;


	protected Context _context = null;
	/**
	 * Folder of the type last passed to saveData; writeData writes there, so it must be set before
	 * writeData can succeed.
	 */
	protected File _tempDirectory = null;

	/**
	 * The read lock guards deserialization in loadData and the write lock guards serialization in
	 * writeData, so loads may overlap each other but none runs while a file is being written.
	 */
	protected ReadWriteLock _readWriteLock;
	protected Lock          _writeLock;
	protected Lock          _readLock;

	//<editor-fold desc="Constructor">
	public OneOnOneSaver(Context context) {
		// Every path is rebuilt from this context's getFilesDir() on each call.
		_context = context;
		_readWriteLock = new ReentrantReadWriteLock();
		_writeLock = _readWriteLock.writeLock();
		_readLock = _readWriteLock.readLock();
	}
	//</editor-fold>

	public boolean saveData(final Map<String, Object> dataMap, final String saveType) {

		// Picks the folder and caches dataMap by reference, so later changes the caller makes to
		// dataMap show up in loadData results. A type matching no case leaves _tempDirectory as an
		// earlier call set it.
		switch (saveType) {
			case ASK: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + ASK_TEMP_DIRECTORY_PATH);
				_askTempSaveMap = dataMap;
				break;
			case REPORT: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + REPORT_TEMP_DIRECTORY_PATH);
				_reportTempSaveMap = dataMap;
				break;
			case OPINION: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + OPINION_TEMP_DIRECTORY_PATH);
				_opinionTempSaveMap = dataMap;
				break;
			case INTERNAL_VOC: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + INTERNAL_VOC_TEMP_DIRECTORY_PATH);
				_internalVocTempSaveMap = dataMap;
				break;
			case BETA_FEEDBACK: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + BETA_TEMP_DIRECTORY_PATH);
				_betaTempSaveMap = dataMap;
				break;
			case FEEDBACKS: _tempDirectory = new File(_context.getFilesDir().getAbsolutePath() + FEEDBACKS_TEMP_DIRECTORY_PATH);
				_feedbacksTempSaveMap = dataMap;
				break;
		}

		// The mkdirs result is not checked; if the folder still does not exist, opening the output
		// stream in writeData throws and the call returns false.
		if(!_tempDirectory.exists()) {
			_tempDirectory.mkdirs();
		}

		// Only these keys are persisted, so a map read back from disk lacks any other key the
		// caller put in dataMap, while the cached copy keeps them all. bodyEditText is stored as
		// its String form.
		_tempSaveMap.clear();
		_tempSaveMap.put("attachedFilePathList", dataMap.get("attachedFilePathList"));
		_tempSaveMap.put("bodyEditText", dataMap.get("bodyEditText").toString());
		_tempSaveMap.put("categoryId", dataMap.get("categoryId"));

		// Types differ only in the extra keys they persist; OPINION and INTERNAL_VOC keep just the
		// three common ones.
		switch(saveType) {
			case ASK: _tempSaveMap.put("stepByStepHistory", dataMap.get("stepByStepHistory"));
				break;
			case REPORT:
			case BETA_FEEDBACK: _tempSaveMap.put("isLogAttached", dataMap.get("isLogAttached"));
				break;
			case OPINION:
			case INTERNAL_VOC: break;
			case FEEDBACKS: _tempSaveMap.put("isLogAttached", dataMap.get("isLogAttached"));
							_tempSaveMap.put("isSuggestionMode", dataMap.get("isSuggestionMode"));
				break;
		}

		// The result is writeData's: true only if the file was written.
		return writeData();
	}

	public Map<String, Object> loadData(final String saveType) {

		String path = null;
		Map<String, Object> tempSaveMap = null;

		// A cached map from saveData wins over the file, so the file is read only when no cached
		// map exists for the type in this instance.
		switch (saveType) {
			case ASK: if(_askTempSaveMap != null) {
					return _askTempSaveMap;
				}
				path = _context.getFilesDir().getAbsolutePath() + ASK_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME;
				break;
			case REPORT: if(_reportTempSaveMap != null) {
					return _reportTempSaveMap;
				}
				path = _context.getFilesDir().getAbsolutePath() + REPORT_TEMP_DIRECTORY_PATH + "/" +TEMP_MAP_FILE_NAME;
				break;
			case OPINION: if(_opinionTempSaveMap != null) {
					return _opinionTempSaveMap;
				}
				path = _context.getFilesDir().getAbsolutePath() + OPINION_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME;
				break;
			case INTERNAL_VOC: if(_internalVocTempSaveMap != null) {
					return _internalVocTempSaveMap;
				}
				path = _context.getFilesDir().getAbsolutePath() + INTERNAL_VOC_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME;
				break;
			case BETA_FEEDBACK: if(_betaTempSaveMap != null) {
					return _betaTempSaveMap;
				}
				path = _context.getFilesDir().getAbsolutePath() + BETA_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME;
				break;
			case FEEDBACKS: if(_feedbacksTempSaveMap != null) {
				return _feedbacksTempSaveMap;
			}
				path = _context.getFilesDir().getAbsolutePath() + FEEDBACKS_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME;
				break;
		}
		// A type matching no case leaves path null and returns null without reading. A missing or
		// unreadable file, or content that is not a Map, is logged and also yields null.
		_readLock.lock();
		try{
			if(path != null) {
				try (FileInputStream fis = new FileInputStream(path);
					 ObjectInputStream ois = new ObjectInputStream(fis)) {
					tempSaveMap = (Map<String, Object>) ois.readObject();
				} catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
				}
			}
		}
		finally {
			_readLock.unlock();
		}

		return tempSaveMap;
	}

	public boolean writeData() {

		// Writes nothing and returns false when the staging map is empty, as after removeData, or
		// when no directory has been chosen yet. The file is truncated and rewritten whole, and
		// any value that is not Serializable makes writeObject throw, which is logged and returns
		// false.
		_writeLock.lock();
		try {
			if (_tempSaveMap != null && _tempSaveMap.size() > 0 && _tempDirectory != null) {
				try (FileOutputStream fos = new FileOutputStream(_tempDirectory.getAbsolutePath() + "/" + TEMP_MAP_FILE_NAME, false);
					 ObjectOutputStream oos = new ObjectOutputStream(fos)) {
					oos.writeObject(_tempSaveMap);
				} catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
					return false;
				}
				return true;
			}
		}
		finally {
			// Releasing in finally frees the lock on every return path, including the returns
			// inside the try.
			_writeLock.unlock();
		}

		return false;
	}

	public boolean removeData(final String fragmentOpenType) {

		// Clears the shared staging map whatever the type, so a following writeData returns false
		// until saveData stages data again. Deletion here does not take the write lock.
		_tempSaveMap.clear();

		File file;
		// Stays true when the file does not exist or the type matches no case; it becomes false
		// only when delete fails.
		boolean isDeleted = true;

		switch (fragmentOpenType) {
			case ASK: 	_askTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + ASK_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
			case REPORT: 	_reportTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + REPORT_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
			case OPINION: 	_opinionTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + OPINION_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
			case INTERNAL_VOC: 	_internalVocTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + INTERNAL_VOC_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
			case BETA_FEEDBACK: 	_betaTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + BETA_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
			case FEEDBACKS: 	_feedbacksTempSaveMap = null;
				file = new File(_context.getFilesDir().getAbsolutePath() + FEEDBACKS_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isDeleted = file.delete();
				}
				break;
		}

		return isDeleted;
	}

	public boolean removeExpiredData() {

		// Checks all six draft files and deletes each whose last-modified time is at least
		// EXPIRED_PERIOD old; for example, a file last written 72 hours ago (259,200,000 ms) is
		// deleted, while one written 71 hours ago is kept.
		File askTempData = new File(_context.getFilesDir().getAbsolutePath() + ASK_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
		File reportTempData = new File(_context.getFilesDir().getAbsolutePath() + REPORT_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
		File opinionTempData = new File(_context.getFilesDir().getAbsolutePath() + OPINION_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
		File internalVocTempData = new File(_context.getFilesDir().getAbsolutePath() + INTERNAL_VOC_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
		File betaTempData = new File(_context.getFilesDir().getAbsolutePath() + BETA_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
		File feedbacksTempData = new File(_context.getFilesDir().getAbsolutePath() + FEEDBACKS_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);

		// Each deletion overwrites this flag, so the result reports only the last deletion
		// attempted, and true if none was due. In-memory caches are left as they are, so loadData
		// can still return a cached map whose file was removed here.
		boolean isDeleted = true;

		if(askTempData.exists()) {
			if(System.currentTimeMillis() - askTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = askTempData.delete();
			}
		}

		if(reportTempData.exists()) {
			if(System.currentTimeMillis() - reportTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = reportTempData.delete();
			}
		}

		if(opinionTempData.exists()) {
			if(System.currentTimeMillis() - opinionTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = opinionTempData.delete();
			}
		}

		if(internalVocTempData.exists()) {
			if(System.currentTimeMillis() - internalVocTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = internalVocTempData.delete();
			}
		}

		if(betaTempData.exists()) {
			if(System.currentTimeMillis() - betaTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = betaTempData.delete();
			}
		}

		if(feedbacksTempData.exists()) {
			if(System.currentTimeMillis() - feedbacksTempData.lastModified() >= EXPIRED_PERIOD) {
				isDeleted = feedbacksTempData.delete();
			}
		}

		return isDeleted;
	}

	public boolean isExistSaveFile(final String fragmentOpenType) {

		File file;
		boolean isExistSaveFile = false;

		// Looks only at the file on disk, not at the in-memory cache, so it answers false for a
		// type whose cached map was never written successfully; a type matching no case also
		// yields false.
		switch (fragmentOpenType) {
			case ASK: 	file = new File(_context.getFilesDir().getAbsolutePath() + ASK_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
			case REPORT: 	file = new File(_context.getFilesDir().getAbsolutePath() + REPORT_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
			case OPINION: 	file = new File(_context.getFilesDir().getAbsolutePath() + OPINION_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
			case INTERNAL_VOC: 	file = new File(_context.getFilesDir().getAbsolutePath() + INTERNAL_VOC_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
			case BETA_FEEDBACK: 	file = new File(_context.getFilesDir().getAbsolutePath() + BETA_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
			case FEEDBACKS: 	file = new File(_context.getFilesDir().getAbsolutePath() + FEEDBACKS_TEMP_DIRECTORY_PATH + "/" + TEMP_MAP_FILE_NAME);
				if (file.exists()) {
					isExistSaveFile = true;
				}
				break;
		}

		return isExistSaveFile;
	}
}
