/*
 * Provides screen-geometry and locale helpers for layouts. Sizes are read from the default display
 * and normalised so the longer side is treated as the height, whatever the orientation. The
 * navigation bar height comes from the platform dimension resource, or else from the gap between
 * the real display size and the app's usable size. getDummyMarginHeight uses that height, with the
 * gesture and hidden-bar settings, to size a bottom padding for an activity. getLanguageLocale
 * turns the default locale into a lowercase language string.
 */
package com.samsung.android.rewards.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.util.Pair;

import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.CountryUtilsKt;

import java.util.Locale;

public class SpayCommonUtils {
    private static final String TAG = SpayCommonUtils.class.getSimpleName();

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Returns (shorter, longer) sides, so a landscape 2148x1080 metric yields (1080, 2148),
        // the same as portrait.
        return metrics.widthPixels > metrics.heightPixels ?
                Pair.create(metrics.heightPixels, metrics.widthPixels) :
                Pair.create(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Takes the longer side of the usable area, so the value does not change on rotation.
        return metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the area taken by system bars, which getMetrics leaves out, so this
        // can exceed getScreenHeight.
        display.getRealSize(point);

        return point.x > point.y ? point.x : point.y;
    }

    public static int getHeightNaviBar() {
        int softNavibarHeight;
        // When the feature is off, the height is 0 and resources are never looked up.
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_NAVI_BAR")) {
            Context ctx = CommonLib.getApplicationContext();
            Resources resources = ctx.getResources();
            int resourceHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension does not exist, which sends control to
            // the size-difference fallback.
            if (resourceHeight > 0) {
                softNavibarHeight = resources.getDimensionPixelSize(resourceHeight);
                LogUtil.d(TAG, "get Navibar Height from resource");
            } else {
                Pair<Integer, Integer> screenSize = getScreenSize(ctx);
                WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                int realScreenHeight = point.x > point.y ? point.x : point.y;
                int screenHeight = screenSize.second;
                LogUtil.d(TAG, "realScreenHeight" + realScreenHeight);
                LogUtil.d(TAG, "screenHeight" + screenHeight);

                // A real height of 2280 and a usable height of 2148 give 132. The clamp keeps the
                // result from going negative when the usable height is the larger.
                softNavibarHeight = realScreenHeight > screenHeight ? realScreenHeight - screenHeight : 0;
            }
        } else {
            softNavibarHeight = 0;
        }
        LogUtil.d(TAG, "softNavibarHeight:" + softNavibarHeight);
        return softNavibarHeight;
    }

    public static boolean isActivityAlive(Activity a) {
        // The null check comes first, so isFinishing is never called on null, and the caller can
        // then use the activity's resolver and window.
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }

    public static int getDummyMarginHeight(Activity currentActivity) {
        int bottomDummyMarginHeight = 0;

        boolean isNaviBarEnable = RewardsFeature.isEanbled("FEATURE_SUPPORT_NAVI_BAR");
        boolean isAliveActivity = isActivityAlive(currentActivity);

        if (isNaviBarEnable && isAliveActivity) {
            Activity activity = currentActivity;
            ContentResolver contentResolver = activity.getContentResolver();
            // A missing setting reads as 0, which means the mode is off.
            boolean isGestureMode = Settings.Global.getInt(contentResolver, "navigation_bar_gesture_while_hidden", 0) == 1;
            boolean isSoftBarMode = Settings.Global.getInt(contentResolver, "navigationbar_hide_bar_enabled", 0) == 1;

            // Gesture mode is checked first, so it wins when both settings are on.
            if (isGestureMode) {
                LogUtil.d(TAG, "update dummy area - gestureMode ");
                Rect visibleThings = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(visibleThings);
                int boundHeight = window.getDecorView().getHeight();

                // Subtracts the part of the decor view below the visible frame. With a bar height
                // of 132 and a decor height of 2280, a visible bottom of 2148 gives 0 and a
                // visible bottom of 2280 gives 132.
                bottomDummyMarginHeight = getHeightNaviBar() - (boundHeight - visibleThings.bottom);
            } else {
                // With neither mode on, the margin stays 0.
                if (isSoftBarMode) {
                    LogUtil.d(TAG, "update dummy area - hideSoftBarMode ");
                    bottomDummyMarginHeight = getHeightNaviBar();
                }
            }

            LogUtil.d(TAG, "bottomDummyMarginHeight : " + bottomDummyMarginHeight);
        } else {
            LogUtil.d(TAG, "Has HW back key or activity is not alive");
        }

        return bottomDummyMarginHeight;
    }

    public static String getLanguageLocale() {
        String strLanguage = Locale.getDefault().getLanguage();

        if ("zh".equalsIgnoreCase(strLanguage)
                || "en".equalsIgnoreCase(strLanguage)
                || "fr".equalsIgnoreCase(strLanguage)
                || "pt".equalsIgnoreCase(strLanguage)
                || "es".equalsIgnoreCase(strLanguage)
                || "ar".equalsIgnoreCase(strLanguage)) {
            // For these languages the full locale is kept, so zh_CN later becomes "zh_cn". Other
            // languages keep only the code, such as "de".
            strLanguage = Locale.getDefault().toString();
        }

        // The match ignores case because it runs before lowercasing, so pt_BR becomes "pt_latn".
        if ("pt_br".equalsIgnoreCase(strLanguage)) {
            strLanguage = "pt_latn";
        }

        strLanguage = strLanguage.toLowerCase();

        // Collapse Hong Kong Chinese variants to plain zh_hk
        if (CountryUtilsKt.isContainsCurrentCountry(CommonLib.getApplicationContext(), Constants.RewardsLocale.HONGKONG)
                && strLanguage.contains("zh_hk")) {
            // A script-tagged value such as "zh_hk_#hant" contains "zh_hk" and is replaced by it.
            LogUtil.d(TAG, "getLocale_Language = "+strLanguage+ ". Convert it to zh_hk");
            strLanguage = "zh_hk";
        }
        LogUtil.d(TAG, "getLocale_Language " + strLanguage);

        return strLanguage;
    }

}
