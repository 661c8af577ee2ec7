/*
 * Holds the proof-of-purchase image attachments for a product form and moves an image to and from
 * an S3 bucket. Each outcome is reported to java.util.Observer listeners as a Result. showPopup
 * opens the attachment picker and must run before dispatchTakePictureIntent or
 * getCurrentPhotoPath, which use the popup it creates. upload sends the first attachment and
 * reports a public uri. download turns such a uri back into a local file, using the app's files
 * directory as a cache that upload also fills. Both ask MyProductHttpClient for temporary
 * credentials and then do the S3 transfer on a new thread, so observers hear S3 outcomes on that
 * thread.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.samsung.android.loyalty.network.http.myproduct.MyProductHttpClient;
import com.samsung.android.loyalty.network.model.myproduct.CredentialVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFile;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup;
import com.samsung.android.voc.common.util.AttachmentRule;
import com.samsung.android.voc.common.util.BasicAttachmentRule;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.engine.DeviceInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.UUID;

public class ProductProofOfPurchase extends Observable {
    /** The popup's request codes: the camera permission's answer and the photo taken. */
    public static final int CAMERA_PERMISSION_REQUEST = 6000;
    public static final int TAKE_PHOTO_REQUEST = 103;

    private BaseFragment mFragment;
    private Activity mActivity;
    /**
     * Starts empty; upload and the register form read only index 0.
     */
    private AttachmentFileList mAttachments = new AttachmentFileList();
    /**
     * Null until showPopup runs.
     */
    private AttachmentItemsPopup mAttachmentPopup;

    public ProductProofOfPurchase(Activity activity, BaseFragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Dismissing and showing again re-lays out an open popup for the new configuration; a
        // closed popup stays closed.
        if (mAttachmentPopup != null && mAttachmentPopup.isShowing()) {
            mAttachmentPopup.dismiss();
            mAttachmentPopup.show();
        }
    }

    public void showPopup() {
        AttachmentRule rule = new BasicAttachmentRule(mActivity, "");
        // A new popup is built on every call and is given the current attachment count.
        mAttachmentPopup = new AttachmentItemsPopup(mFragment, null, new AttachmentItemsPopup.LogType(null, null, null, null), mAttachments.size(), rule, null, null, true);
        mAttachmentPopup.show();
    }

    public void dispatchTakePictureIntent() {
        // Passes the camera permission's request code to the popup's permission handler; throws
        // NullPointerException if showPopup has not run yet.
        mAttachmentPopup.onRequestPermissionsResult(CAMERA_PERMISSION_REQUEST);
    }

    public String getCurrentPhotoPath() {
        return mAttachmentPopup.getCurrentPhotoPath();
    }

    public boolean isEmpty() {
        return mAttachments.size() <= 0;
    }

    public void clear() {
        mAttachments.clear();
    }

    public void add(AttachmentFile attachment) {
        mAttachments.add(attachment);
    }

    public AttachmentFile get(int index) {
        return mAttachments.get(index);
    }

    public void remove(String path) {
        mAttachments.remove(path);
    }

    public void download(String uri) {
        // Observable delivers notifyObservers only while the changed flag is set, and the first
        // delivery clears it, so setting it once here lets exactly one Result through per call.
        setChanged();
        final Uri parsedUri = Uri.parse(uri);
        Log.debug(parsedUri.getPath());
        List<String> pathSegments = parsedUri.getPathSegments();
        // The local file is named after the uri's last path segment; for a path "/a/b/x.jpg" the
        // name is "x.jpg".
        String fileName = pathSegments.get(pathSegments.size() - 1);

        final File file = new File(mActivity.getFilesDir(), fileName);
        // A file already present in the files directory counts as downloaded, and the observer is
        // told at once on the calling thread, with no network access.
        if (file.exists()) {
            notifyObservers(new Result(Result.GET, Result.SUCCESS, file.getAbsolutePath()));
        } else {
            MyProductHttpClient.getInstance().getCredential("get", new BaseListener<CredentialVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, final CredentialVO credential) {
                    Log.debug("credential received");
                    // The S3 client calls are synchronous, so the transfer runs on a new thread
                    // instead of inside the credential callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ClientConfiguration configuration = new ClientConfiguration();
                                // Forces Signature Version 4 signing for the S3 requests.
                                configuration.setSignerOverride("AWSS3V4SignerType");
                                configuration.setSocketTimeout(60 * 1000); // 60 seconds

                                AmazonS3Client s3 = new AmazonS3Client(
                                        new BasicSessionCredentials(
                                                credential.getAccessKeyId(),
                                                credential.getSecretAccessKey(),
                                                credential.getSessionToken()),
                                        configuration);

                                s3.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));
                                // The object key is the uri's path without its leading slash
                                // ("/a/b/x.jpg" gives "a/b/x.jpg"), and the object is written
                                // straight into the cache file.
                                s3.getObject(new GetObjectRequest(
                                        "members-product-img",
                                        parsedUri.getPath().substring(1)),
                                        file);

                                notifyObservers(new Result(Result.GET, Result.SUCCESS,
                                        file.getAbsolutePath()));
                            } catch (Exception e) {
                                // Any exception, from the client setup or the transfer, is
                                // reported as GET with FAIL and a null uri, the same result a
                                // credential failure gives below.
                                Log.error(e);
                                notifyObservers(new Result(Result.GET, Result.FAIL, null));
                            }
                        }
                    }).start();
                }

                @Override
                public void onFail(ErrorCode errorCode, String errorMessage) {
                    Log.error("");
                    notifyObservers(new Result(Result.GET, Result.FAIL, null));
                }
            });
        }
    }

    public void upload() {
        // Only the first attachment is uploaded; get(0) throws when the list is empty, so callers
        // check isEmpty first.
        final String path = mAttachments.get(0).path;

        // Locale.US keeps the year-month digits in ASCII whatever the device locale is.
        SimpleDateFormat sdfyearmonth = new SimpleDateFormat("yyyyMM", Locale.US);
        String yearMonth = sdfyearmonth.format(new Date());
        String countryCodeForProduct = DeviceInfo.getDefaultCountryCode();

        // A random UUID names the file, with the source file's extension kept, so uploads do not
        // collide.
        final String hash = UUID.randomUUID().toString();
        String ext = FileUtil.getFileExtension(path);
        final String fileName = hash + "." + ext;
        // The key is "prd/<user id>/<country>/<yyyyMM>/<uuid>.<ext>"; when the country code is
        // empty, both the segment and its slash are dropped, giving "prd/<user
        // id>/<yyyyMM>/<uuid>.<ext>".
        final String mSavedContentKey = "prd/" + UserData.getInstance().getSaUserId() + "/" + countryCodeForProduct + (countryCodeForProduct.equals("") ? "" : "/") + yearMonth + "/" + fileName;
        // Observers receive this uri on success; its last path segment equals fileName.
        final String uri = "http://members-product-img.s3.amazonaws.com/" + mSavedContentKey;

        setChanged();
        MyProductHttpClient.getInstance().getCredential("put", new BaseListener<CredentialVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, final CredentialVO credential) {
                Log.debug("credential received");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ClientConfiguration configuration = new ClientConfiguration();
                            configuration.setSignerOverride("AWSS3V4SignerType");
                            configuration.setSocketTimeout(60 * 1000); // 60 seconds

                            AmazonS3Client s3 = new AmazonS3Client(
                                    new BasicSessionCredentials(
                                            credential.getAccessKeyId(),
                                            credential.getSecretAccessKey(),
                                            credential.getSessionToken()),
                                    configuration);

                            s3.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));

                            // The object is stored under the key with ".temp" appended, while the
                            // reported uri carries no suffix.
                            PutObjectRequest por = new PutObjectRequest(
                                    "members-product-img",
                                    mSavedContentKey + ".temp",
                                    new File(path));
                            s3.putObject(por);

                            // Copying the picked file into the files directory as fileName primes
                            // the cache, so a later download of the returned uri finds the file
                            // locally and skips S3.
                            FileUtil.copyFile(new File(path), new File(mActivity.getFilesDir(), fileName));
                            notifyObservers(new Result(Result.UPLOAD, Result.SUCCESS, uri));
                        } catch (Exception e) {
                            // Any exception reports UPLOAD with FAIL and a null uri, and so does a
                            // credential failure below.
                            notifyObservers(new Result(Result.UPLOAD, Result.FAIL, null));
                            Log.error(e);
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                Log.error("errorCode=" + errorCode + ", detail=" + errorMessage);
                notifyObservers(new Result(Result.UPLOAD, Result.FAIL, null));
            }
        });
    }

    /**
     * Outcome handed to observers: type names the operation and status whether it worked. The uri
     * is the local path for GET, the remote uri for UPLOAD, or null on failure. Type and status
     * both use the values 0 and 1, so each must be compared against its own constants.
     */
    public static class Result {
        public static final int UPLOAD = 0;
        public static final int GET = 1;

        public static final int SUCCESS = 0;
        public static final int FAIL = 1;

        private int mType;
        private int mStatus;
        private String mImageUri;

        public Result(int type, int status, String imageUri) {
            mType = type;
            mStatus = status;
            mImageUri = imageUri;
        }

        public int getType() {
            return mType;
        }

        public int getStatus() {
            return mStatus;
        }

        public String getImageUri() {
            return mImageUri;
        }
    }
}
