/*
 * Static helpers for a screen-capture flow: they resolve the public DCIM screenshot folder, fall
 * back to a bundled asset when a file path is absent, read a platform window flag by reflection,
 * run a short fade on a view, and grab the current screen as a Bitmap. captureScreenshot is the
 * core path: it reaches non-public screenshot methods by reflection and chooses the method by SDK
 * level and display rotation. The methods share no state, and failures are logged or swallowed and
 * surface as a null or -1 result, so callers must check what they get back.
 */
package com.samsung.android.voc.report.util.screengathering;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.samsung.android.view.SemWindowManager;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Package-private, so only code in the screengathering package can call these helpers.
 */
class ScreenGatherUtils {

    /**
     * Returns DCIM/Screenshots under public external storage and creates it when absent; the path
     * is returned even when creation fails or throws, so callers cannot assume the folder exists.
     */
    public static String getScreenshotDirectory() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        try {
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                SCareLog.e(ScreenGatherUtils.class.getSimpleName(), "Failed to create dir.");
            }
        } catch (Exception e) {
            SCareLog.e(ScreenGatherUtils.class.getSimpleName(), e.toString());
        }
        return path;
    }

    /**
     * Opens the named asset only when filePath does not exist or names a directory; a regular file
     * already at filePath, or a failing openFd, both give null.
     */
    public static AssetFileDescriptor openAssetFileDescriptor(@NonNull Activity activity, String filePath, String assetFileName) {
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            try {
                return activity.getResources().getAssets().openFd(assetFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Looks the constant up by reflection so the code still links where LayoutParams lacks it; the
     * result stays -1 when the field is missing, is not an int, or cannot be read.
     */
    public static int getForceTrustedOverlayFlag() {
        int windowFlag = -1;
        try {
            Field field = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            if (field.getType() == Integer.TYPE) {
                windowFlag = field.getInt(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            SCareLog.f(e, "ScreenGatherUtils", e.getMessage());
        }
        return windowFlag;
    }

    /**
     * Loads the fade-in resource when isVisible is true and the fade-out one otherwise, then sets
     * a 200 ms duration whatever the resource declares.
     */
    public static void startViewAnimation(@NonNull Activity activity, View view, boolean isVisible, Animation.AnimationListener animationListener) {
        Animation animation = isVisible ?
                AnimationUtils.loadAnimation(activity, R.anim.gather_fade_in) :
                AnimationUtils.loadAnimation(activity, R.anim.gather_fade_out);
        if (animation != null) {
            animation.setDuration(200);
            view.startAnimation(animation);
            animation.setAnimationListener(animationListener);
        }
    }

    /**
     * Returns a Bitmap of the default display, or null when a reflective lookup or call fails or
     * no image comes back. From Q on, the size comes from the display's real metrics; before Q it
     * comes from screenshotSize, which then needs a width at index 0 and a height at index 1.
     */
    public static Bitmap captureScreenshot(WindowManager wm, Context context, int[] screenshotSize) {

        Bitmap ret = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // SDK 버전에 따른 처리
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // WindowManager 가져오기
            if (manager != null) {
                try {
                    SemWindowManager semWindowManager = SemWindowManager.getInstance(); // SemWindowManager 인스턴스 가져오기
                    if (semWindowManager != null) {
                        Method screenshot = semWindowManager.getClass().getMethod("screenshot",
                                int.class, int.class, boolean.class, Rect.class, int.class, int.class, boolean.class); // screenshot 메소드 가져오기

                        Display defaultDisplay = manager.getDefaultDisplay(); // 기본 디스플레이 가져오기
                        int currentRotation = defaultDisplay.getRotation(); // 현재 회전 가져오기
                        DisplayMetrics displayMetrics = new DisplayMetrics(); // DisplayMetrics 객체 생성
                        defaultDisplay.getRealMetrics(displayMetrics); // 화면 크기 가져오기
                        // Above UPSIDE_DOWN_CAKE the rotation is treated as ROTATION_0, which
                        // skips both the size swap and the matrix rotation below.
                        currentRotation = Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? Surface.ROTATION_0 : currentRotation; // SDK 버전에 따른 회전 설정

                        int width = displayMetrics.widthPixels; // 가로 길이
                        int height = displayMetrics.heightPixels; // 세로 길이
                        // Real metrics follow the current orientation, so a quarter turn swaps the
                        // size to ask for a natural-orientation image: a landscape reading of
                        // 2340x1080 becomes 1080x2340.
                        if (currentRotation == Surface.ROTATION_90 || currentRotation == Surface.ROTATION_270) { // 회전에 따른 가로, 세로 길이 변경
                            int temp = width;
                            width = height;
                            height = temp;
                        }
                        // True only above R; passed as the last argument of the reflective call.
                        boolean supportDrawShots = Build.VERSION.SDK_INT > Build.VERSION_CODES.R; // SDK 버전에 따른 shots 지원 설정

                        Bitmap bitmap = (Bitmap) screenshot.invoke(semWindowManager, defaultDisplay.getDisplayId(),
                                1,
                                true, new Rect(), width, height, supportDrawShots); // 스크린샷 가져오기

                        if (bitmap != null) {
                            Matrix matrix = new Matrix(); // Matrix 객체 생성
                            // Turns the natural-orientation capture back to what the user sees by
                            // rotating the opposite way: ROTATION_90 gets 270 degrees,
                            // ROTATION_270 gets 90, and ROTATION_180 gets 180, while ROTATION_0
                            // leaves the matrix as identity.
                            switch (currentRotation) { // 회전에 따른 이미지 회전
                                case Surface.ROTATION_90:
                                    matrix.postRotate(270);
                                    break;
                                case Surface.ROTATION_180:
                                    matrix.postRotate(180);
                                    break;
                                case Surface.ROTATION_270:
                                    matrix.postRotate(90);
                                    break;
                                default:
                                    break;
                            }
                            // With an identity matrix this yields a same-size copy; the filter
                            // flag smooths the rotated output.
                            ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // 회전한 이미지 생성
                        }
                    }
                } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) { // 예외 처리
                    SCareLog.f(e, "ScreenGatherUtils", e.getMessage());
                }
            }
        } else {
            // Before Q, the SemSurfaceControl methods are static, so invoke receives null, and the
            // rotation is read from the wm argument rather than from context.
            try {
                Class<?> surfaceControlClass = Class.forName("android.view.SemSurfaceControl");
                int orientation = wm.getDefaultDisplay().getRotation();

                // ROTATION_0 uses the two-argument overload, while the other rotations use the
                // seven-argument overload and differ only in its final argument; any other
                // rotation value leaves ret null.
                switch (orientation) {
                    case Surface.ROTATION_0:
                        Method screenshotMethod = surfaceControlClass.getMethod("screenshot", int.class, int.class);
                        if (screenshotMethod != null) {
                            ret = (Bitmap) screenshotMethod.invoke(null, screenshotSize[0], screenshotSize[1]);
                        }
                        break;
                    case Surface.ROTATION_90:
                        Method screenshotMethod1 = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod1 != null) {
                            ret = (Bitmap) screenshotMethod1.invoke(null, new Rect(), screenshotSize[0], screenshotSize[1], 0, 189999, false, 3);
                        }
                        break;
                    case Surface.ROTATION_180:
                        Method screenshotMethod2 = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod2 != null) {
                            ret = (Bitmap) screenshotMethod2.invoke(null, new Rect(), screenshotSize[0], screenshotSize[1], 0, 189999, false, 2);
                        }
                        break;
                    case Surface.ROTATION_270:
                        Method screenshotMethod3 = surfaceControlClass.getMethod("screenshot", Rect.class, int.class, int.class, int.class, int.class, boolean.class, int.class);
                        if (screenshotMethod3 != null) {
                            ret = (Bitmap) screenshotMethod3.invoke(null, new Rect(), screenshotSize[0], screenshotSize[1], 0, 189999, false, 1);
                        }
                        break;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                SCareLog.f(e, "ScreenGatherUtils", e.getMessage());
            }
        }
        return ret;
    }
}
