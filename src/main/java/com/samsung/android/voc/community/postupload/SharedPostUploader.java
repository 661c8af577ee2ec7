/*
 * Uploads a shared post to the community server as an asynchronous chain. run loads cached global
 * data, checks that the cached account matches the device's signed-in account, builds the network
 * client and stops in beta state. It then uploads the images one at a time, recording each
 * returned URL and id. Once all images are up, it builds the HTML body and creates the message.
 * Success and each failure path end in uploadSuccess or uploadFailed, which emit FINISHED, show a
 * notification and call the sharer's callback.
 */
package com.samsung.android.voc.community.postupload;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.network.model.community.DeviceInfoVO;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClientFromService;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadImageResp;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SharedPostUploader {
	private static final String TAG = SharedPostUploader.class.getCanonicalName();
	/**
	 * Collects every subscription the chain makes.
	 */
	private final CompositeDisposable disposable = new CompositeDisposable();
	/**
	 * Created during the precheck; uploadImage and uploadPost use it, so they may run only after
	 * initLithiumClient succeeds.
	 */
	private LithiumAPIClientFromService client;
	private SharedPost sharedPost;
	private Context context;
	/**
	 * Receives FINISHED once the upload ends in either success or failure.
	 */
	private Subject<PostUploadEvent> eventSubject;

	public SharedPostUploader(Context context, SharedPost sharedPost, Subject<PostUploadEvent> eventSubject) {
		this.context = context;
		this.sharedPost = sharedPost;
		this.eventSubject = eventSubject;
	}

	public void run() {
		preCheck();
	}

	private void preCheck() {
		// load cache
		GlobalDataManager.getInstance().loadCache(context).subscribe(new CompletableObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				disposable.add(d);
			}

			@Override
			public void onComplete() {
				// The checks run in order after the cache loads; each failing check calls this
				// observer's own onError, which reports through uploadFailed.
				if (!isSameAccountSignIn()) {
					onError(new Throwable("account error"));
					return;
				}
				if (!initLithiumClient()) {
					onError(new Throwable("lithium client init error"));
					return;
				}
				if (CategoryManager.getInstance().isBeta()) {
					onError(new Throwable("is beta state"));
					return;
				}

				Log.d(TAG, "start upload");
				// Images go up one at a time: each successful response calls uploadImage with the
				// next index.
				uploadImage(0);
			}

			@Override
			public void onError(Throwable e) {
				Log.d(TAG, "cache onError");
				uploadFailed(e);
			}
		});
	}

	// execute upload image
	private void uploadImage(final int position) {

		// All images are done when position reaches the list size; with no images the post is
		// created at once.
		if (position == sharedPost.imageInfoList.size()) {
			uploadPost();
			return;
		}
		File f = createBitmapFile(sharedPost.imageInfoList.get(position).fileUri);
		// A null file, such as for a URI in the app's own storage, fails the whole upload.
		if (f == null) {
			uploadFailed(new Throwable("File is null"));
			return;
		}

		Map<String, String> headers = LithiumHeaderHelper.getPostHeaders();
		// The multipart body supplies its own content type with the boundary, so the fixed header
		// is dropped.
		headers.remove("Content-Type");

		LithiumAuthDataManager dataManager = (LithiumAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);
		LithiumAuthData lithiumAuthData = null;
		if (dataManager != null) {
			lithiumAuthData = dataManager.getData();
		}
		if (lithiumAuthData == null) {
			uploadFailed(new Throwable("no auth data"));
			return;
		}

		client.getService().uploadImageForEmbedded(lithiumAuthData.getUserId(),
				MultipartBody.Part.createFormData("image.content",
						Uri.encode(f.getName()),
						RequestBody.create(MediaType.parse("image/*"), f)
				),
				"image",
				null,
				headers
		).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new io.reactivex.SingleObserver<UploadImageResp>() {
			@Override
			public void onSubscribe(Disposable d) {
				disposable.add(d);
			}
			@Override
			public void onSuccess(UploadImageResp uploadImageResp) {
				// A response carrying an error or lacking an image id is treated as a failure even
				// though the call returned.
				if (uploadImageResp.getError() != null) {
					onError(new Throwable(uploadImageResp.getError().toString()));
				} else if (TextUtils.isEmpty(uploadImageResp.getImageId())) {
					onError(new Throwable("empty image id. status: " + uploadImageResp.getStatus() + ", url: " + uploadImageResp.getImageUrl()));
				} else {
					MLog.debug(TAG, (position + 1) + " image uploaded - id: " + uploadImageResp.getImageId());

					SharedPostImageInfo info = sharedPost.imageInfoList.get(position);

					info.membersWebUrl = uploadImageResp.getImageUrl();
					info.membersWebId = uploadImageResp.getImageId();

					sharedPost.imageInfoList.set(position, info);

					uploadImage(position + 1);
				}
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "error: " + e);
				uploadFailed(e);
			}
		});
	}

	private void uploadPost() {
		// With no context nothing is posted, and neither uploadSuccess nor uploadFailed runs.
		if (context == null) {
			return;
		}

		// Must run here, after all images are uploaded, because the body uses the server ids and
		// URLs they returned.
		makePostHtml();

		DeviceInfoVO deviceInfoVO = new DeviceInfoVO(context);
		Map<String, String> fields = new HashMap<>();
		fields.put("dvcBuildNo", deviceInfoVO.getBuildId());
		fields.put("dvcModelNo", deviceInfoVO.getModel());
		fields.put("dvcName", deviceInfoVO.getName());
		fields.put("dvcNetwork", deviceInfoVO.getNetworkOperator());
		fields.put("devRelNo", deviceInfoVO.getAndroidVersion());
		fields.put("callerPackageName", "");
		fields.put("dvcUid", deviceInfoVO.getDvcUid());

		client.getService().createMessageWithEmbeddedImage(LithiumNetworkData.INSTANCE.getCommunityId(),
				fields,
				LithiumHeaderHelper.getPostHeaders(),
				sharedPost.boardId,
				sharedPost.postBody,
						sharedPost.postTitle,
								sharedPost.postTags
				).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<CreateMessageResp>() {
			@Override
			public void onSubscribe(Disposable d) {
				disposable.add(d);
			}

			@Override
			public void onSuccess(CreateMessageResp createMessageResp) {
				// A null status counts as success; only a non-null status other than "success"
				// fails.
				if (createMessageResp.status != null) {
					String status = createMessageResp.status;
					if (!status.equals("success")) {
						Log.e(TAG, createMessageResp.toString());
						onError(new Throwable("upload Post failed"));
						return;
					}
				}

				MLog.debug(TAG, "post uploaded - id:" + createMessageResp.id);

				// Stored for the deep link in the success notification.
				sharedPost.postId = createMessageResp.id;
				uploadSuccess();
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "error: " + e.toString());
				uploadFailed(e);
			}
		});
	}

	/* utils */
	private boolean isSameAccountSignIn() {
		// Returns true only when an account is signed in on the device and matches the cached
		// account data.
		AccountData currentAccountData = ((SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)).getData();
		Account acc = SamsungAccountUtil.getLoggedInSAAccount(CommonData.getInstance().getAppContext().getApplicationContext());
		if (acc != null && AccountData.isSame(currentAccountData, acc)) {
			Log.d(TAG, "same account sign in");
			return true;
		}
		return false;
	}

	private boolean initLithiumClient() {
		// If the host base is empty after loading the cached network data, no client is created
		// and the precheck fails.
		LithiumNetworkData.INSTANCE.loadCache(PreferenceManager.getDefaultSharedPreferences(context));
		if (!TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase())) {
			client = new LithiumAPIClientFromService(context, LithiumNetworkData.INSTANCE.getHostBase());
			return true;
		}
		return false;
	}

	/**
	 * URIs into the app's private storage are rejected before decoding; otherwise the image is
	 * decoded and written to a temporary file.
	 */
	private File createBitmapFile(String targetUri) {
		Uri bitmapFileUri = Uri.parse(targetUri);
		if (!isExternalSource(bitmapFileUri)) {
			Log.e(TAG, "image uri refers to app private data");
			return null;
		}
		Bitmap bitmap = BitmapUtil.getBitmapFromUri(context, bitmapFileUri);

		return BitmapUtil.createTempFileFromBitmap(context, bitmap);
	}

	private boolean isExternalSource(Uri uri) {
		String scheme = uri.getScheme();
		// File paths are canonicalised first, resolving .. and symlinks, so a path like
		// /sdcard/../data/... is judged by where it really points; a path that cannot be resolved
		// counts as internal.
		if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			String path = uri.getPath();
			if (path == null) {
				return false;
			}
			try {
				String canonical = new File(path).getCanonicalPath();
				if (isInside(canonical, context.getApplicationInfo().dataDir)) {
					return false;
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
						&& isInside(canonical, context.getApplicationInfo().deviceProtectedDataDir)) {
					return false;
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		// A content URI is internal only when its provider resolves to this package; an unknown
		// provider is treated as external.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			String authority = uri.getAuthority();
			if (authority == null) {
				return false;
			}
			ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
			return info == null || !context.getPackageName().equals(info.packageName);
		}
		// Any other scheme, including none, is accepted.
		return true;
	}

	private static boolean isInside(String canonicalPath, String dir) throws IOException {
		if (dir == null) {
			return false;
		}
		String base = new File(dir).getCanonicalPath();
		// The separator check stops a sibling such as /data/user/0/pkg2 from matching the base
		// /data/user/0/pkg.
		return canonicalPath.equals(base) || canonicalPath.startsWith(base + File.separator);
	}

	/**
	 * For each image, adds a div with the uploaded image tagged by its server id, then a div
	 * linking to the source page; a null source link becomes the text null. The description comes
	 * last.
	 */
	private void makePostHtml() {
		StringBuilder textContentBuilder = new StringBuilder();
		for (SharedPostImageInfo postInfo : sharedPost.imageInfoList) {
			// the target URL comes from the sharing app, so it is escaped before going into the markup
			String targetWebUrl = TextUtils.htmlEncode(postInfo.targetWebUrl == null ? "null" : postInfo.targetWebUrl);
			textContentBuilder
					.append("<div>")
					.append("<img data-lithium-id=\"")
					.append(postInfo.membersWebId)
					.append("\" src=\"")
					.append(postInfo.membersWebUrl)
					.append("\" />")
					.append("</div>");
			textContentBuilder
					.append("<div>")
					.append("<a ")
					.append("href=\"")
					.append(targetWebUrl)
					.append("\">")
					.append(targetWebUrl)
					.append("</a>")
					.append("</div><br/>");
		}
		// Html.toHtml escapes the plain description and wraps it in paragraph markup, and the
		// result replaces the field; an empty description gives empty output and is skipped.
		sharedPost.postDescription = Html.toHtml((new SpannedString(sharedPost.postDescription)), 0);
		if (!sharedPost.postDescription.isEmpty()) {
			textContentBuilder.append("<div>").append(sharedPost.postDescription).append("</div>");
		}
		sharedPost.postBody = textContentBuilder.toString();

		MLog.debug(TAG, "postBody = " + sharedPost.postBody);
	}

	private void uploadSuccess() {
		Log.d(TAG, "uploadPostSuccess");
		// FINISHED is sent before the notification and the callback; an exception from the
		// callback is printed and ignored.
		eventSubject.onNext(PostUploadEvent.FINISHED);
		NotificationManager.showSuccessNotification(context, sharedPost);

		if (sharedPost.callback != null) {
			try {
				sharedPost.callback.onSuccess();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void uploadFailed(Throwable e) {
		Log.d(TAG, "uploadPostFailed with " + e.getMessage());
		eventSubject.onNext(PostUploadEvent.FINISHED);
		NotificationManager.showFailedNotification(context);

		if (sharedPost.callback != null) {
			try {
				// The failure code passed is 400, whatever the cause.
				sharedPost.callback.onFail(400);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
