/*
 * Collects picker options into the shared static PickerConfig through chained setters, then opens
 * PickImageNewActivity once storage read and write permission comes back granted from
 * PermissionUtil with RxPermissions. A caller builds a picker with with(...), sets the count and
 * callbacks, and then calls start() for a plain launch or startForResult(...) to get a result back
 * under request code 9999. The setters must run after with() and before the launch, because with()
 * resets the shared config.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Builder for the image picker. Settings go into the static config, then start() or
 * startForResult() opens PickImageNewActivity.
 */
public class ImagePicker {

    /**
     * This is static so PickImageNewActivity can read it. Every constructor replaces it with
     * defaults, so building a new picker discards an earlier picker's settings.
     */
    public static PickerConfig config;
    /**
     * Set only when the constructor receives a BaseActivity. start() uses it to choose the
     * permission-checked path.
     */
    private BaseActivity activity;
    /**
     * Application context, so the picker holds no activity. It serves the launch path that skips
     * the permission check, and one toast.
     */
    private Context context;
    /**
     * Checked before each launch. When true, the launch is skipped.
     */
    private boolean picking;

    /**
     * Calls getApplicationContext() on the argument, so a null context throws here.
     */
    private ImagePicker(Context context) {
        this.context = context.getApplicationContext();
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        config = PickerConfig.createDefault();
    }

    public static ImagePicker with(Context context) {
        return new ImagePicker(context);
    }

    /**
     * Writes the limit and its paired message straight into the shared config.
     */
    public ImagePicker setTotalCount(int totalCount, String overflowText) {
        config.setTotalCount(totalCount);
        config.setOverflowText(overflowText);
        return this;
    }

    public ImagePicker setCallback(ImagePickerCallback callback) {
        config.setCallback(callback);
        return this;
    }

    public ImagePicker setPostCallback(ImagePickerCallback.PublishPostImagePickerCallback callback) {
        config.setPostCallback(callback);
        return this;
    }

    /**
     * With a BaseActivity, the launch waits for the permission result. Otherwise the activity
     * starts at once from the application context, with no permission request.
     */
    public void start() {
        if (activity != null && activity instanceof BaseActivity) {
            PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    //request permissions success
                    if (picking) {
                        return;
                    }
                    if (null != activity)
                        activity.startActivity(new Intent(activity, PickImageNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    //request permissions failed
                    ToastUtil.toastS(context, "没有相关权限");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    //request permissions failed and never ask again
                    ToastUtil.toastS(activity, "权限已被拒绝");
                }
            }, new RxPermissions(activity));
        } else {
            if (picking) {
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK is required because an application context is not an
            // activity.
            if (null != context) context.startActivity(new Intent(context, PickImageNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }


    /**
     * The picker built here has no context or activity, so start() falls to the else branch and
     * launches nothing. Only startForResult(...) can open the picker from it.
     */
    public static ImagePicker with() {
        return new ImagePicker();
    }

    private ImagePicker() {
        config = PickerConfig.createDefault();
    }


    /**
     * The chosen result returns to the given activity's onActivityResult with request code 9999.
     */
    public void startForResult(FragmentActivity activity) {
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //request permissions success
                if (picking) {
                    return;
                }
                if(null != activity) {
                    activity.startActivityForResult(new Intent(activity, PickImageNewActivity.class), 9999);
                    // Sets the select-user-icon flag in the same static config that
                    // PickImageNewActivity reads. It runs only on this result-returning path.
                    config.setSelectUserIcon(true);
                } else {
                    ToastUtil.toastS(activity, "数据异常，请退出重试");
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                //request permissions failed
                ToastUtil.toastS(activity, "没有相关权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                //request permissions failed and never ask again
                ToastUtil.toastS(activity, "权限已被拒绝");
            }

        }, new RxPermissions(activity));

    }
}
