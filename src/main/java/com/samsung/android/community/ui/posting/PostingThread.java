/*
 * Submits a community board post off the UI thread: it first waits for a given executor to drain,
 * then uploads to S3 each attached file whose path does not start with a cached prefix, then
 * creates or updates the post with the resulting web file records. The caller learns of progress
 * and outcome only through Handler messages, with arg1 holding a POSTING_FAIL_ code on failure.
 * Uploads finish in asynchronous listeners that share mUploadedFileCount and
 * mTotalUploadFileCount, and the last success starts posting(). Each file's webDirectory and
 * hashedFileName are set before its upload and later copied into the post's webFiles.
 */
package com.samsung.android.community.ui.posting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.DeviceInfoVO;
import com.samsung.android.community.network.model.community.PostingBoardResponseVO;
import com.samsung.android.community.network.model.community.PostingBoardVO;
import com.samsung.android.community.network.model.community.WebFileVO;
import com.samsung.android.community.util.CountryCodeHolder;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.s3.S3Client;
import com.samsung.android.voc.common.network.http.s3.S3CredentialVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PostingThread extends Thread {
	
	/**
	 * Values for Message.what: MESSAGE_UPLOAD is sent once before the credential request,
	 * MESSAGE_UPLOAD_SUCCESS once per uploaded file, MESSAGE_POSTING before the board request, and
	 * then either MESSAGE_POSTING_SUCCESS or MESSAGE_POSTING_FAIL.
	 */
	public final static int MESSAGE_UPLOAD = 1;
	public final static int MESSAGE_UPLOAD_SUCCESS = 2;
	public final static int MESSAGE_POSTING = 3;
	public final static int MESSAGE_POSTING_SUCCESS = 4;
	public final static int MESSAGE_POSTING_FAIL = 5;

	/**
	 * Values for arg1 of MESSAGE_POSTING_FAIL; sendPostingFailMessage maps error codes onto them,
	 * while a failed file upload always reports POSTING_FAIL_NETWORK.
	 */
	public final static int POSTING_FAIL_FORBIDDEN = 1;
	public final static int POSTING_FAIL_NETWORK = 2;
	public final static int POSTING_FAIL_SERVER = 3;

	private Context mContext;
	/**
	 * Shut down and awaited at the start of run, so tasks already queued on it finish before the
	 * files are counted and uploaded.
	 */
	private ThreadPoolExecutor mThreadPoolExecutor;
	private Handler mHandler;

	private PostingBoardVO mPostingBoardVO;
	private AttachmentFileList mAttachedFileList;
	/**
	 * Its files are merged with the attached ones in posting(), so server files marked for
	 * deletion are still sent in webFiles.
	 */
	private AttachmentFileList mRemovedWebFileList;
	
	/**
	 * True sends updateBoard for mBoardTopicId; false sends postBoard with device info and
	 * mCallerPackageName.
	 */
	private boolean mIsEditionMode;
	private int mBoardTopicId;

	public int mTotalUploadFileCount;
	private int mUploadedFileCount;
	private String mCallerPackageName;
	
	
	/**
	 * Only stores its arguments; no work happens until the thread is started.
	 */
	PostingThread(Context context, ThreadPoolExecutor threadPoolExecutor, PostingBoardVO postingBoardVO, 
			AttachmentFileList attachedFileList, AttachmentFileList removedWebFileList,
			boolean isEditionMode, int boardTopicId, String callerPackageName, Handler handler){
		super();
		mContext = context;
		mThreadPoolExecutor = threadPoolExecutor;
		mPostingBoardVO = postingBoardVO;
		mAttachedFileList = attachedFileList;
		mRemovedWebFileList = removedWebFileList;
		mIsEditionMode = isEditionMode;
		mBoardTopicId = boardTopicId;
		mCallerPackageName = callerPackageName;
		mHandler = handler;
	}
	
	@Override
	public void run() {
		super.run();
		// awaitTermination waits at most 30 seconds and its boolean result is ignored, so after a
		// timeout or an interrupt the upload goes ahead anyway.
		mThreadPoolExecutor.shutdown();
		try {
			mThreadPoolExecutor.awaitTermination(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Log.debug(e);
		}
		
		
		// Uses the same prefix test as the credential callback, so the total equals the number of
		// uploadFile calls; for example, 3 attached files with 1 matching the prefix give a total
		// of 2, and posting starts after the second upload succeeds.
		int uploadFileSize = 0;
		for(int i=0; i<mAttachedFileList.size(); i++){
			String filePath = mAttachedFileList.get(i).path;
			// Decoded once and kept in cachedStrings[0] for later loop passes and later threads.
			String prefix = cachedStrings[0];
			if (prefix == null) {
				prefix = new String(decodeChars("".toCharArray(), new char[]{})).intern();
				cachedStrings[0] = prefix;
			}
			if (!filePath.startsWith(prefix)) {
				uploadFileSize++;
			}
		}
		mTotalUploadFileCount = uploadFileSize;
		
		// With nothing to upload, the post is sent directly on this thread and no upload messages
		// are sent.
		if(mTotalUploadFileCount > 0){
			mUploadedFileCount = 0;
			mHandler.sendEmptyMessage(MESSAGE_UPLOAD);
			// The request is asynchronous, so run returns here and the uploads continue from this
			// listener's callbacks.
			CommunityClient.getInstance().getS3Credential(new BaseListener<S3CredentialVO>() {
				public static final String[] credentialStrings = new String[2];

				// XORs each char with the key, cycling through the key.
				static char[] decodeCredentialChars(char[] chars, char[] key) {
					int keyIndex = 0;
					for (int i = 0; i < chars.length; i++) {
						chars[i] = (char) (key[keyIndex] ^ chars[i]);
						keyIndex++;
						if (keyIndex >= key.length) {
							keyIndex = 0;
						}
					}
					return chars;
				}
				
				@Override
				public void onSuccess(BaseResponseVO.Result result, S3CredentialVO data) {
					// Starts one upload per qualifying file without waiting, so the uploads can
					// complete in any order.
					for(int i=0; i<mAttachedFileList.size(); i++){
						
						String filePath = mAttachedFileList.get(i).path;
						String prefix = credentialStrings[0];
						if (prefix == null) {
							prefix = new String(decodeCredentialChars("".toCharArray(), new char[]{})).intern();
							credentialStrings[0] = prefix;
						}
						 if(!filePath.startsWith(prefix))
							 uploadFile(mAttachedFileList.get(i), data);
					}
				}
				
				@Override
				public void onFail(ErrorCode errorCode, String message) {
					// A credential failure ends the attempt: no file is uploaded and posting() is
					// never reached.
					String text = credentialStrings[1];
					if (text == null) {
						text = new String(decodeCredentialChars("".toCharArray(), new char[]{})).intern();
						credentialStrings[1] = text;
					}
					Log.debug(PostingThread.this, text + errorCode.toString());
					sendPostingFailMessage(errorCode);
				}
			});
			
		}else{
			posting();
		}
	}
	
	/**
	 * Prefers the resized copy, stores the chosen S3 folder and random name on the file for
	 * posting(), and reports each result to the handler.
	 */
	private void uploadFile(AttachmentFile file, S3CredentialVO credential){
		String filePath;
		if (file.resizePath != null)
			filePath = file.resizePath;
		else
			filePath = file.path;

		String contryCode = CountryCodeHolder.getCode();
		String datePattern = cachedStrings[1];
		if (datePattern == null) {
			datePattern = new String(decodeChars("".toCharArray(), new char[]{})).intern();
			cachedStrings[1] = datePattern;
		}
		// Locale.US keeps the date text independent of the device language.
		String dateText = new SimpleDateFormat(datePattern, Locale.US).format(new Date());
		String codeSuffix;
		// An empty country code also drops the suffix, so the folder starts straight with the date
		// text.
		if (contryCode.equals("")) {
			codeSuffix = "";
		} else {
			codeSuffix = cachedStrings[2];
			if (codeSuffix == null) {
				codeSuffix = new String(decodeChars("".toCharArray(), new char[]{})).intern();
				cachedStrings[2] = codeSuffix;
			}
		}
		file.webDirectory = contryCode + codeSuffix + dateText;
		// A new UUID on each call, so uploading the same file twice gives two different object
		// names.
		file.hashedFileName = UUID.randomUUID().toString();
		String ext = FileUtil.getFileExtension(filePath);
		String extensionPrefix = cachedStrings[3];
		if (extensionPrefix == null) {
			extensionPrefix = new String(decodeChars("".toCharArray(), new char[]{})).intern();
			cachedStrings[3] = extensionPrefix;
		}
		
		// The object key is the hashed name, the cached text from cachedStrings[3], and the
		// extension; posting() sends the hashed name and extension as separate fields.
		S3Client.getInstance().uploadFile(filePath, file.webDirectory, file.hashedFileName + extensionPrefix + ext, FileUtil.getMimeType(ext), credential, new BaseListener<String>() {
			public static final String[] uploadStrings = new String[2];

			// XORs each char with the key, cycling through the key.
			static char[] decodeUploadChars(char[] chars, char[] key) {
				int keyIndex = 0;
				for (int i = 0; i < chars.length; i++) {
					chars[i] = (char) (key[keyIndex] ^ chars[i]);
					keyIndex++;
					if (keyIndex >= key.length) {
						keyIndex = 0;
					}
				}
				return chars;
			}

			@Override
			public void onSuccess(BaseResponseVO.Result result, String data) {
				String text = uploadStrings[0];
				if (text == null) {
					text = new String(decodeUploadChars("".toCharArray(), new char[]{})).intern();
					uploadStrings[0] = text;
				}
				Log.debug(PostingThread.this, text + result);
				// When the count reaches the total, the last upload has finished and the post can
				// be sent.
				mUploadedFileCount++;
				
				mHandler.sendEmptyMessage(MESSAGE_UPLOAD_SUCCESS);
				if(mTotalUploadFileCount == mUploadedFileCount){
					
					// posting() runs on a new thread after a 300 ms pause rather than on the
					// callback's thread; an interrupted sleep is only logged and posting still
					// happens.
					new Thread(){
						@Override
						public void run() {
							super.run();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								Log.warning(PostingThread.this, e);
							}
							posting();
						}
					}.start();
				}
			}
			
			@Override
			public void onFail(ErrorCode errorCode, String message) {
				// A failed upload always reports POSTING_FAIL_NETWORK, whatever errorCode says;
				// the other uploads go on, but the count can no longer reach the total, so
				// posting() is not called.
				String text = uploadStrings[1];
				if (text == null) {
					text = new String(decodeUploadChars("".toCharArray(), new char[]{})).intern();
					uploadStrings[1] = text;
				}
				Log.debug(PostingThread.this, text + message);
				Message msg = new Message();
				msg.what = MESSAGE_POSTING_FAIL;
				msg.arg1 = POSTING_FAIL_NETWORK;
				mHandler.sendMessage(msg);
				
			}
		});
	}
	
	private void posting(){
		// Web file entries are built from both lists, attached files first.
		ArrayList<AttachmentFile> list = new ArrayList<AttachmentFile>();
		list.addAll(mAttachedFileList.getAttachedFiles());
		list.addAll(mRemovedWebFileList.getAttachedFiles());
		
		// With both lists empty, webFiles is left as it already was on mPostingBoardVO.
		if(list.size()>0){
			mPostingBoardVO.webFiles = new ArrayList<WebFileVO>();
			for(int i=0; i<list.size(); i++){
				AttachmentFile file = list.get(i);
				// Server files with deleteFlag 0 are skipped as unchanged; a server file from the
				// removed list with a non-zero deleteFlag is sent with its id so the server can
				// act on it.
				if(file.isWebFile() && file.deleteFlag == 0){
					continue;
				}
				WebFileVO webFile = new WebFileVO();
				webFile.directory = file.webDirectory;
				webFile.hashedName = file.hashedFileName;
				
				// Follows the same resizePath-first rule as uploadFile, so the extension sent
				// matches the uploaded object.
				if(file.resizePath != null){
					webFile.extension =  FileUtil.getFileExtension(file.resizePath);
					webFile.orinalName = FileUtil.getFileName(file.resizePath);
				}else{
					webFile.extension =  FileUtil.getFileExtension(file.path);
					webFile.orinalName = FileUtil.getFileName(file.path);
				}
				
				webFile.width = file.width;
				webFile.height = file.height;
				webFile.size = file.size;
				webFile.orientation = file.orientation;
				webFile.mimeType = FileUtil.getMimeType(webFile.extension);
				webFile.id = file.webFileId;
				webFile.deleteFlag = file.deleteFlag;
				mPostingBoardVO.webFiles.add(webFile);
			}
		}
		// Sent before the request, whichever branch below runs.
		mHandler.sendEmptyMessage(MESSAGE_POSTING);
		if(mIsEditionMode){
			CommunityClient.getInstance().updateBoard(mBoardTopicId, mPostingBoardVO, new BaseListener<Boolean>() {
				public static final String[] updateStrings = new String[2];

				// XORs each char with the key, cycling through the key.
				static char[] decodeUpdateChars(char[] chars, char[] key) {
					int keyIndex = 0;
					for (int i = 0; i < chars.length; i++) {
						chars[i] = (char) (key[keyIndex] ^ chars[i]);
						keyIndex++;
						if (keyIndex >= key.length) {
							keyIndex = 0;
						}
					}
					return chars;
				}

				@Override
				public void onSuccess(BaseResponseVO.Result result, Boolean data) {
					String text = updateStrings[0];
					if (text == null) {
						text = new String(decodeUpdateChars("".toCharArray(), new char[]{})).intern();
						updateStrings[0] = text;
					}
					Log.debug(PostingThread.this, text + data);
					mHandler.sendEmptyMessage(MESSAGE_POSTING_SUCCESS);
				}
				
				@Override
				public void onFail(ErrorCode errorCode, String message) {
					String text = updateStrings[1];
					if (text == null) {
						text = new String(decodeUpdateChars("".toCharArray(), new char[]{})).intern();
						updateStrings[1] = text;
					}
					Log.debug(PostingThread.this, text + errorCode.toString());
					sendPostingFailMessage(errorCode);
				}
			});
		}else{
			DeviceInfoVO deviceInfoVO;
			
			// Falls back to the no-argument DeviceInfoVO when no context was given.
			if(mContext != null){
				deviceInfoVO = new DeviceInfoVO(mContext);
			}else{
				deviceInfoVO = new DeviceInfoVO();
			}
			Log.debug(this, deviceInfoVO.toString());
			
			CommunityClient.getInstance().postBoard(mPostingBoardVO, deviceInfoVO, mCallerPackageName,  new BaseListener<PostingBoardResponseVO>() {
				public static final String[] postStrings = new String[2];

				// XORs each char with the key, cycling through the key.
				static char[] decodePostChars(char[] chars, char[] key) {
					int keyIndex = 0;
					for (int i = 0; i < chars.length; i++) {
						chars[i] = (char) (key[keyIndex] ^ chars[i]);
						keyIndex++;
						if (keyIndex >= key.length) {
							keyIndex = 0;
						}
					}
					return chars;
				}

				@Override
				public void onSuccess(BaseResponseVO.Result result, PostingBoardResponseVO data) {
					String text = postStrings[0];
					if (text == null) {
						text = new String(decodePostChars("".toCharArray(), new char[]{})).intern();
						postStrings[0] = text;
					}
					Log.debug(PostingThread.this, text + data);
					mHandler.sendEmptyMessage(MESSAGE_POSTING_SUCCESS);
				}
				
				@Override
				public void onFail(ErrorCode errorCode, String message) {
					String text = postStrings[1];
					if (text == null) {
						text = new String(decodePostChars("".toCharArray(), new char[]{})).intern();
						postStrings[1] = text;
					}
					Log.debug(PostingThread.this, text + errorCode.toString());
					sendPostingFailMessage(errorCode);
				}
			});
		}
	}
	
	/**
	 * CLIENT_ERROR_USER_FORBIDDEN gives POSTING_FAIL_FORBIDDEN, UNKNOWN_ERROR gives
	 * POSTING_FAIL_NETWORK, and every other code gives POSTING_FAIL_SERVER.
	 */
	private void sendPostingFailMessage(ErrorCode errorCode){
		Message msg = new Message();
		msg.what = MESSAGE_POSTING_FAIL;
		if(errorCode == ErrorCode.CLIENT_ERROR_USER_FORBIDDEN){
			msg.arg1 = POSTING_FAIL_FORBIDDEN;
		}else if(errorCode == ErrorCode.UNKNOWN_ERROR){
			msg.arg1 = POSTING_FAIL_NETWORK;
		}else{
			msg.arg1 = POSTING_FAIL_SERVER;
		}
		mHandler.sendMessage(msg);
	}

	// XORs each char with the key, cycling through the key.
	static char[] decodeChars(char[] chars, char[] key) {
		int keyIndex = 0;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (key[keyIndex] ^ chars[i]);
			keyIndex++;
			if (keyIndex >= key.length) {
				keyIndex = 0;
			}
		}
		return chars;
	}

	/**
	 * Filled lazily on first use and shared by all instances: slot 0 is the path prefix, 1 the
	 * date pattern, 2 the text after a non-empty country code, and 3 the text before the file
	 * extension.
	 */
	public static final String[] cachedStrings = new String[4];
}
