/*
 * Uploads images to the upload/uploadimg endpoint through OkHttp3Utils and passes each result to a
 * listener on the UI thread. The single-image overload with a dialog returns a URL list. The
 * dialog-free overload returns one URL and is the step that uploadImageList2 repeats. The batch
 * uploads one image at a time: each success callback calls uploadImageList2 again. Its position is
 * kept in the static num, its beans in dataList, and its popup and text views in static fields.
 * Those statics are shared by all callers, so overlapping batches would share one position and one
 * list; the batch's exit paths reset num and dataList.
 */
package com.samsung.android.voc.club.ui.mine.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.dialog.UploadImgDialog;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.OkHttp3Utils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImgUtil {
    /**
     * The file of the most recent upload; each uploadImg overload replaces it before building its
     * request.
     */
    private static File uploadFile;
    /**
     * Popup for the multi-image upload, set by showUpdatePopup and nulled by dismissPop together
     * with the two text views below; uploadImageList2 treats a null or hidden popup as a cancelled
     * batch.
     */
    private static UploadImgDialog dialog;
    private static TextView tvCcurrentNum;
    private static TextView tvTotalNum;
    /**
     * Holds the URL for the single-image overload; it is cleared at the start of each call, so a
     * success hands the listener a list holding only that call's URL.
     */
    static final ArrayList<String> URL_LIST = new ArrayList<>();
    /**
     * Index of the image the batch is uploading; 0 also marks the start of a batch, which makes
     * uploadImageList2 open the popup and seed dataList.
     */
    public static int num = 0;
    /**
     * Working list for the batch; each bean gets its URL set on success, and this same list goes
     * to uploadSuccess and is cleared right after, so a receiver that keeps it must copy it first.
     */
    public static ArrayList<UploadImageBean> dataList = new ArrayList<>();
    //进度
    public static float percent = 0;
    /**
     * Batch percentage last computed by the batch progress callback and shown in the popup's
     * current-number view.
     */
    public static int mCurrentProgress = 0;

    /**
     * Result of the single-image overload with a dialog; success receives URL_LIST.
     */
    public interface OnUpLoadListener {
        void uploadSuccess(ArrayList<String> urlList);
        void uploadFaile(String faileReason);
    }

    /**
     * Result of a whole batch from uploadImageList2.
     */
    public interface OnUpLoadOrderListener {
        void uploadSuccess(ArrayList<UploadImageBean> uploadImageBeans);
        void uploadFaile(String faileReason);
    }

    /**
     * Per-image result for the dialog-free overload, which the batch uses for each step.
     */
    public interface OnUpLoadResultListener {
        void success(String url);
        void failed(String s);
    }

    /**
     * Restores full window alpha and closes the popup on the UI thread. It does nothing when no
     * popup exists. For a finishing activity the popup is closed without restoring alpha, and for
     * a destroyed one only the static references are dropped.
     */
    private static void dismissPop(final Activity activity) {
        Log.debug("abcdefg","消失弹窗");
        if (dialog != null) {
            // The statics are cleared before the dismiss is queued, so a later batch step already
            // sees the popup as gone while the dismiss is still pending on the UI thread.
            final UploadImgDialog pop = dialog;
            dialog = null;
            tvCcurrentNum = null;
            tvTotalNum = null;
            if (activity != null) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            darkenBackground(activity, 1.0f);
                            pop.dismiss();
                        }
                    });
                } else if (!activity.isDestroyed()) {
                    pop.dismiss();
                }
            }
        }
    }

    /**
     * 显示上传更新
     *
     * @param activity
     */
    public static void showUpdatePopup(BaseActivity activity) {
        // For a null, finishing or destroyed activity no popup is created and dialog is left
        // unchanged.
        if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            return;
        }

        // The popup and its two text views are kept in statics so the progress callbacks and
        // dismissPop can reach them later.
        dialog = new UploadImgDialog(activity);
        dialog.show();
        View rootView = dialog.getRootView();
        tvCcurrentNum = rootView.findViewById(R.id.tv_upload_img_current_num);
        tvTotalNum = rootView.findViewById(R.id.tv_upload_img_total_num);
        // Window alpha is 0.9 while the popup is open; dismissPop sets it back to 1.0.
        darkenBackground(activity, 0.9f);

    }

    /**
     * Sets the activity window's alpha, 1.0 being fully opaque; FLAG_DIM_BEHIND is added on every
     * call and not cleared here.
     */
    private static void darkenBackground(Activity activity, Float bgcolor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgcolor;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 上传图片
     * @param activity
     * @param bean
     * @param listener
     */
    public static void uploadImg(final Activity activity, final UploadImageBean bean, int accessType, final OnUpLoadListener listener) {
        // isNetworkConnected returns false for a null activity, so a null activity ends here with
        // a failure callback.
        if (!isNetworkConnected(activity)) {
            listener.uploadFaile("网络连接异常");
            return;
        }
        // Cleared per call so the success list holds only this upload's URL.
        URL_LIST.clear();
        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("正在上传图片");
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing()) {
            if (activity != null) {
                // For a finishing or destroyed activity the method returns before uploading and
                // without calling the listener.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else {
                return;
            }

            mProgressDialog.show();
        }
        uploadFile = new File(bean.getPathname());
        Map<String, String> map = getMap(activity, bean, accessType);
        OkHttp3Utils.uploadFile(CommonConfig.BASE_URL_V1 + "upload/uploadimg", uploadFile, uploadFile.getName(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.debug("UploaadsaddImgUtil", "onFailure===" + "访问出错");
                // The failure path dismisses the progress dialog and reports the generic
                // upload-failed string; all of it is skipped if the activity is finishing or
                // destroyed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != activity) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            listener.uploadFaile(activity.getResources().getString(R.string.club_upload_fail));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed as soon as any HTTP response arrives, before the body is
                // parsed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != activity) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                });
                // The body can be read only once; a broken read counts as a failed request.
                String res;
                try {
                    res = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Log.debug("UploaadsaddImgUtil", "onResponse===" + res);
                try {
                    org.json.JSONObject data = new org.json.JSONObject(res);
                    // getString throws JSONException when the error key is missing, so such a
                    // reply goes to the catch block even when status is true; fileurl is read only
                    // when status is true.
                    boolean status = data.getBoolean("status");
                    final String error = data.getString("error");
                    final String fileString;
                    if (status) {
                        fileString = data.getJSONObject("data").getString("fileurl");
                    } else {
                        fileString = "";
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status) {
                                URL_LIST.add(fileString);
                                listener.uploadSuccess(URL_LIST);
                            } else {
                                listener.uploadFaile(error);

                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported through ErrorPostUtil with the endpoint path,
                    // then to the listener as the generic failure string unless the activity is
                    // finishing or destroyed.
                    ErrorPostUtil.PostErrorForUM("upload/uploadimg");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != activity) {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                listener.uploadFaile(activity.getResources().getString(R.string.club_upload_fail));
                            }
                        }
                    });
                }
            }
        }, new UploadProgressListener() {
            @Override
            public void onProgress(final long max, final long progress) {
                // A max of 0 is skipped, which avoids dividing by zero; otherwise current is a
                // whole percentage, e.g. progress 512 of max 2048 gives 25.
                if (max != 0) {
                    if (activity != null) {

                        int current = (int) (progress * 100 / max);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != activity) {
                                    if (activity.isFinishing() || activity.isDestroyed()) {
                                        return;
                                    }

                                    // Progress is shown by rewriting the dialog message with the
                                    // percentage.
                                    mProgressDialog.setMessage(activity.getResources().getString(R.string.club_pic_upload_progress) + "：" + current + "%");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns true only for a non-null context whose active network exists and reports itself
     * available; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 多图上传
     * @param activity
     * @param uploadImageBeanAList
     * @param listener
     */
    public static void uploadImageList2(final BaseActivity activity, final ArrayList<UploadImageBean> uploadImageBeanAList, int accessType, final OnUpLoadOrderListener listener) {
        // When offline, the popup is closed, the batch state is reset and the failure is delivered
        // before anything is uploaded.
        if (!isNetworkConnected(activity)) {
            dismissPop(activity);
            num = 0;
            dataList.clear();
            listener.uploadFaile("网络未连接");
            return;
        }

        // num 0 means a new batch: open the popup, and copy the input into dataList only when
        // dataList is empty, so a leftover list would be used as it is.
        if (num == 0) {
            showUpdatePopup(activity);
            if (tvCcurrentNum != null)
                tvCcurrentNum.setText("0%");
            if (dataList.size() == 0) {
                dataList.addAll(uploadImageBeanAList);
            }
            // Integer division happens before the float assignment: 4 images give 25, 3 images
            // give 33.
            percent = 100 / uploadImageBeanAList.size();

        }
        // A popup that was never shown, or was dismissed (including by dismissPop), ends the batch
        // here; the state is reset without calling the listener.
        if (dialog == null || !dialog.isShowing()) {
            num = 0;
            dataList.clear();
            return;
        }

        // Each call uploads only dataList[num]; the next image starts from the success callback,
        // so images go one at a time in list order.
        if (num < dataList.size()) {
            final UploadImageBean bean = dataList.get(num);
            uploadImg(activity, bean, accessType, new OnUpLoadResultListener() {
                @Override
                public void success(String url) {
                    bean.setUrlPath(url);
                    // Set to the count of finished images; the next progress callback overwrites
                    // it with a percentage.
                    tvCcurrentNum.setText(num + 1 + "");
                    // Completion is judged against the input list's size; on the last image the
                    // popup closes, num resets, and dataList goes to the listener before being
                    // cleared.
                    if (num == uploadImageBeanAList.size() - 1) {

                        dismissPop(activity);
                        num = 0;
                        listener.uploadSuccess(dataList);
                        dataList.clear();
                    } else {
                        // Advancing num before the recursive call selects the next bean, and
                        // because num is now non-zero the popup is not reopened.
                        num++;
                        uploadImageList2(activity, uploadImageBeanAList, accessType, listener);
                    }
                }

                @Override
                public void failed(String s) {
                    // Any single failure ends the whole batch; beans already uploaded keep their
                    // URL, but the list is cleared and only the reason is reported.
                    dismissPop(activity);
                    num = 0;
                    dataList.clear();
                    listener.uploadFaile(s);

                }
            }, new UploadProgressListener() {
                @Override
                public void onProgress(long max, long progress) {
                    if (max != 0) {
                        if (null == activity) {
                            return;
                        }
                        int current = (int) (progress * 100 / max);
                        // The batch percentage is the finished images times percent plus this
                        // image's share: with percent 33, num 1 and current 50, 33 + (int) 16.5
                        // gives 49.
                        mCurrentProgress = (int) (percent * num + (int) (current * percent / 100));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != activity) {
                                    if (activity.isFinishing() || activity.isDestroyed()) {
                                        return;
                                    }

                                    if (tvCcurrentNum != null)
                                        tvCcurrentNum.setText(mCurrentProgress + "%");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 上传图片
     *
     * @param activity
     * @param bean
     * @param listener
     */
    public static void uploadImg(final Activity activity, final UploadImageBean bean, int accessType, final OnUpLoadResultListener listener, final UploadProgressListener uploadProgressListener) {
        // Upload with no dialogs. Success and HTTP failure reach the listener on the UI thread. A
        // read or JSON error also reaches it on the UI thread.
        uploadFile = new File(bean.getPathname());
        // Unlike the other overload, this one has no network check and no dialog; a missing file
        // surfaces through onFailure.
        Map<String, String> map = getMap(activity, bean, accessType);
        OkHttp3Utils.uploadFile(CommonConfig.BASE_URL_V1 + "upload/uploadimg", uploadFile, uploadFile.getName(), map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A FileNotFoundException gets the image-missing message; every other
                        // IOException is reported as a network error.
                        if (e instanceof FileNotFoundException) {
                            listener.failed("图片为空");
                        } else {
                            listener.failed("网络错误");
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res;
                try {
                    res = response.body().string();
                } catch (IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed("网络错误");
                        }
                    });
                    return;
                }
                SCareLog.d("UploaadsaddImgUtil", "onResponse===" + res);
                try {
                    org.json.JSONObject data = new org.json.JSONObject(res);
                    final boolean status = data.getBoolean("status");
                    // As in the other overload, a missing error key throws JSONException and is
                    // reported as a data-format error, even if status was true.
                    final String error = data.getString("error");

                    final String fileString;
                    if (status) {
                        fileString = data.getJSONObject("data").getString("fileurl");
                    } else {
                        fileString = "";
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status) {
                                // Success passes only the file URL; uploadImageList2 stores it on
                                // the bean.
                                listener.success(fileString);

                            } else {
                                listener.failed(error);

                            }
                        }
                    });
                } catch (JSONException e) {
                    ErrorPostUtil.PostErrorForUM("upload/uploadimg");
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed("数据格式错误");
                        }
                    });

                }
            }
        }, uploadProgressListener);
    }


    /**
     * Builds the form fields. Bean values are joined with an empty string, so a null object value
     * becomes the text "null". The timestamp is the current time in milliseconds, and the
     * business-type field is sent only for a non-zero accessType.
     */
    private static Map<String, String> getMap(final Activity activity, final UploadImageBean bean, int accessType) {
        final long time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("exif", bean.getExif() + "");
        map.put("iswater", bean.getIswater() + "");
        map.put("fid", bean.getFid() + "");
        map.put("posttoken", bean.getPosttoken() + "");
        map.put("timestamp", time + "");
        if (accessType != 0) {
            map.put("netEaseDunBusinessType", accessType + "");
        }
        // The token is the only value not converted through string joining, so it is put exactly
        // as returned.
        map.put("token", LoginUtils.getUserToken(activity));
        return map;
    }
}
