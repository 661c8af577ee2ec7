/*
 * Checks and requests Android runtime permissions for the club screens. The has* checks query the
 * static application context that init stores, except the phone-state check, which uses the
 * BaseApplication instance. Each feature method (camera, storage, calendar, location,
 * notifications, phone state) picks the permission names for the running API level and hands them
 * to requestPermission. That method asks through RxPermissions only for the names not yet granted
 * and reports the outcome through a RequestPermission callback. Some feature methods report
 * success at once without asking.
 */
package com.samsung.android.voc.club.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.post.myutils.Logger;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionUtil {

    private final static String TAG = Logger.getTag(PermissionUtil.class);

    /**
     * Application context shared by the static checks; it stays unset until init runs, so init has
     * to be called before hasReadyForScanImages, hasScanImagesPermission, hasCAMERA and the
     * calendar and notification checks.
     */
    private static Context context;

    public PermissionUtil() {
    }

    public static void init(Context context) {
        // Only the first call takes effect and later calls keep the first context;
        // getApplicationContext keeps an Activity out of this static field.
        if (PermissionUtil.context == null) {
            PermissionUtil.context = context.getApplicationContext();
        }
    }

    public static boolean hasReadyForScanImages() {
        // From API 33 (TIRAMISU) READ_MEDIA_IMAGES takes the place of the storage permissions, so
        // it is checked; older levels check WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasScanImagesPermission() {
        // Same API-level split as hasReadyForScanImages, but below API 33 the read storage
        // permission is checked rather than the write one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }


    public static boolean hasREAD_PHONE_STATE() {

        Application application = BaseApplication.Companion.getInstance();

        // On Samsung devices the answer comes from the common module's PermissionUtil instead of a
        // direct check; using the BaseApplication instance means this works even if init was never
        // called.
        if (PlatformUtils.isSamsungDevice()) {
            return com.samsung.android.voc.common.util.permission.PermissionUtil.hasReadPhoneStatePermission(application);
        } else {
            // 非三星机型就判断android.Manifest.permission.READ_PHONE_STATE权限是否通过
            return (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static void locationPermission(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // Fine and coarse location are requested together, so success needs both to be granted.
        requestPermission(requestPermission, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasCAMERA() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWRITE_CALENDAR() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasREAD_CALENDAR() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPOST_NOTIFICATION() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param permissions 待申请的权限集合
     */
    @SuppressLint("CheckResult")
    public static void requestPermission(final RequestPermission requestPermission, final RxPermissions rxPermissions, String... permissions) {
        // A null or empty name list is a silent no-op: none of the RequestPermission callbacks
        // fires.
        if (null == permissions || 0 == permissions.length) {
            return;
        }
        // Keeps only the names RxPermissions reports as not granted, so the system dialog never
        // asks for one already held; for example WRITE_EXTERNAL_STORAGE plus CAMERA with CAMERA
        // held leaves just WRITE_EXTERNAL_STORAGE.
        List<String> requestList = new ArrayList<>();
        for (String p : permissions) {
            if (!rxPermissions.isGranted(p)) {
                requestList.add(p);
            }
        }

        //所有权限都已经授权过了，直接执行后续操作
        if (requestList.isEmpty()) {
            // This early path does not set ClubController.isPermissionSuccess, which only the
            // dialog path below sets.
            requestPermission.onRequestPermissionSuccess();
        } else {
            // requestEach emits one Permission result per requested name and buffer groups them
            // into a list so the outcome is judged in one place; the Disposable from subscribe is
            // not kept, which the CheckResult suppression allows.
            rxPermissions.requestEach(requestList.toArray(new String[requestList.size()]))
                    .buffer(permissions.length)
                    .subscribe(new Consumer<List<Permission>>() {
                        @Override
                        public void accept(List<Permission> permissions) throws Exception {
                            // The first denied permission ends the check: only its name is
                            // reported and later results in the list are not looked at.
                            for (Permission permission : permissions) {
                                if (!permission.granted) {
                                    // A true rationale flag means the user can still be asked, so
                                    // plain failure is reported; false after a denial is treated
                                    // as never ask again.
                                    if (permission.shouldShowRequestPermissionRationale) {
                                        Logger.d("Request permissions failure");
                                        requestPermission.onRequestPermissionFailure(Collections.singletonList(permission.name));
                                    } else {
                                        Logger.d("Request permissions failure with ask never again");
                                        requestPermission.onRequestPermissionFailureWithAskNeverAgain(Collections.singletonList(permission.name));
                                    }
                                    return;
                                }
                            }
                            Logger.d("Request permissions success");
                            // Set only here, after every permission that needed the dialog was
                            // granted.
                            ClubController.isPermissionSuccess = true;
                            requestPermission.onRequestPermissionSuccess();
                        }
                    });
        }
    }

    /**
     * Within this class the failure callbacks always receive a one-element list holding the first
     * denied permission.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }


    /**
     * 拍照权限检查
     */
    public static void launchCamera(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // From API 33 only CAMERA is requested; older levels also request WRITE_EXTERNAL_STORAGE,
        // and both must be granted for success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(requestPermission, rxPermissions, Manifest.permission.CAMERA);
        } else {
            requestPermission(requestPermission, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * 读取手机设备信息的权限检查
     */
    public static void readPhonestate(final RequestPermission requestPermission, RxPermissions rxPermissions) {

        // Already granted, so success is reported without any dialog.
        boolean hasPermission = hasREAD_PHONE_STATE();
        if (hasPermission) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        // When CommonData reports isSupportGetHelp as false, nothing is requested and success is
        // still reported, so success from this method does not prove the permission is held.
        if (CommonData.getInstance().isSupportGetHelp()) {
            requestPermission(requestPermission, rxPermissions, com.samsung.android.voc.common.util.permission.PermissionUtil.getReadPhoneStatePermission());
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * 读写存储（媒体文件）的权限检查
     */
    public static void readAndWritePermission(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // API 33 and up request the image and video media permissions; older levels request both
        // external storage permissions, and success needs both names granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(requestPermission, rxPermissions, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            requestPermission(requestPermission, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 读取手机联系人，不申请权限，直接回调成功
     */
    public static void readContacts(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        requestPermission.onRequestPermissionSuccess();
    }

    /**
     * 写入系统日历权限检查
     */
    public static void readAndWriteCalendarPermission(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // Both calendar permissions must be granted for success.
        requestPermission(requestPermission, rxPermissions, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    public static void postNotificationPermission(final RequestPermission requestPermission, RxPermissions rxPermissions) {
        // Below API 33 notifications need no runtime grant, so success is reported without a
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        requestPermission(requestPermission, rxPermissions, Manifest.permission.POST_NOTIFICATIONS);
    }

}
