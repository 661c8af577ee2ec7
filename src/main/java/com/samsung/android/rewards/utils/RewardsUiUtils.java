/*
 * Collects stateless UI helpers: accessibility announcements, bar heights, orientation and
 * layout-direction checks, night-mode detection and HTML wrapping, and text styling with spans.
 * Each method reads what it needs from the Context, Activity or TextView it is given, and the
 * class holds no mutable state; the private constructor prevents instances. The span helpers
 * mutate the SpannableString or TextView they receive, and setSpannableText expects the view's
 * current text to be a format template.
 */
package com.samsung.android.rewards.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.Expiration;
import com.samsung.android.rewards.common.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/*
 *  DESCRIPTION
 * 1. utils for ui related
 *
 */
public class RewardsUiUtils {

    private static final String TAG = "RewardsUiUtils";

    private RewardsUiUtils(){

    }

    /**
     * Speaks msg through accessibility services by sending an announcement event; when
     * accessibility is off or the manager is unavailable nothing happens.
     */
    public static void readTextForcibly(Context ctx, String msg) {
        AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if(am != null && am.isEnabled()) {
            AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // The obtained event comes from a pool, so its text list is cleared before msg is
            // added.
            e.getText().clear();
            e.getText().add(msg);
            e.setPackageName(ctx.getPackageName());

            am.sendAccessibilityEvent(e);
        }
    }

    /**
     * Resolves the theme's action bar size attribute, following references, and converts the
     * dimension to pixels for the current display metrics; returns 0 if the theme does not define
     * it.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        Resources resources = context.getResources();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Returns 0 in landscape; in portrait it looks up the platform's status_bar_height dimension
     * by name and returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        if (isLandscape(context)) {
            return 0;
        } else {
            Resources resources = context.getResources();
            int statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android");

            return resources.getDimensionPixelOffset(statusBarHeight);
        }
    }

    /**
     * Builds one line per expiration with its date and point amount, then a blank line and the
     * general description; a null list yields only the separator and description.
     */
    public static String getExpiringPointDialogDescription (Context context, List<Expiration> expirationList) {
        StringBuilder ret = new StringBuilder();
        if(expirationList != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            for (Expiration data : expirationList) {
                String date = data.getExpirationDate();
                try {
                    // Dates are parsed as yyyy-MM-dd; on a parse failure the raw string already
                    // held in date is shown as-is.
                    date = DateUtil.getCouponDate(sdf.parse(data.getExpirationDate()).getTime());
                } catch (ParseException pe) {
                    LogUtil.w(TAG, "getExpiringPointDialogDescription ParseException " + data.getExpirationDate());
                }
                // The point amount is narrowed to int before being formatted without a unit.
                ret.append(context.getString(R.string.srs_dialog_valid_until, date, RewardsUtils.getFormattedPointWithoutUnit((int) data.getExpirationPoint())));
                ret.append('\n');
            }
        }

        ret.append("\r\n");
        ret.append(context.getString(R.string.srs_dialog_description_with_point));

        return ret.toString();
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Maps the current display rotation and configuration to an ActivityInfo screen orientation
     * constant. In landscape, rotation 0 or 90 gives LANDSCAPE and 180 or 270 REVERSE_LANDSCAPE;
     * rotation 0 occurs with landscape on devices whose natural orientation is landscape.
     */
    public static int getOrientation(Activity act) {
        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = act.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rotation == Surface.ROTATION_0 ||  rotation == Surface.ROTATION_90) {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

            }
        } else {
            // In portrait, rotation 0 or 270 gives PORTRAIT and 90 or 180 REVERSE_PORTRAIT; a
            // phone turned upside down reports 180 and so yields REVERSE_PORTRAIT.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
    }

    /**
     * Underlines, colors with the body text color and bolds the characters from start inclusive to
     * end exclusive; exclusive-exclusive flags keep text inserted at either edge unstyled.
     */
    public static void setCommonUnderLineSpannable(Context ctx, SpannableString spannableString, int start, int end) {
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.srs_body_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Checks whether the device has a navigation bar.
     * @param ctx : Context object
     * @return : boolean on whether available or not
     */
    public static boolean hasNaviBar(Context ctx) {

        Resources resources = ctx.getResources();
        boolean hasNavBar;
        // Prefers the framework's config_showNavigationBar boolean; a positive id means the
        // resource exists on this build.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        } else {    // Check for keys
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            // Fallback when that resource is absent: a navigation bar is assumed unless the device
            // has both hardware Back and Home keys, so a device with Back but no Home returns
            // true.
            hasNavBar = !hasBackKey || !hasHomeKey;
        }

        return hasNavBar;
    }

    /**
     * True only when the system night mode is set to yes and the device runs Android 9 or later;
     * any other mode, such as automatic, returns false.
     */
    public static boolean isNightMode(Context ctx) {
        UiModeManager uiModeManager = (UiModeManager) ctx.getSystemService(Context.UI_MODE_SERVICE);
        int nightModeFlags = uiModeManager.getNightMode();
        return nightModeFlags == UiModeManager.MODE_NIGHT_YES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Wraps the given HTML fragment in a page whose style sets light text on a near-black
     * background, for showing content in night mode.
     */
    public static String getNightModeHtml(String html, boolean preTag) {
        String retHtml;
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<style type=\"text/css\">body {");
        sb.append("color: #e5e5e5; background-color: #010101;");
        sb.append("}</style></head>");
        sb.append("<body>");

        // With preTag, whitespace is made visible in HTML: each newline becomes a line break, each
        // tab four non-breaking spaces and each space one; the tab replacement holds no spaces, so
        // the last step leaves it unchanged.
        if (preTag) {
            // if in case preTag flag is true them \n, \t and space should be replaced with proper html tag <br> and &nbsp
            html = html.replace("\n", "<br>");
            html = html.replace("\t", "&nbsp&nbsp&nbsp&nbsp");
            html = html.replace(" ", "&nbsp");
        }
        sb.append(html);
        sb.append("</body></HTML>");

        retHtml = sb.toString();
        return retHtml;
    }

    /**
     * Formats the TextView's current text as a template with mContent, then makes the first
     * occurrence of mContent bold, colored and clickable, running tncClickAction on tap if it is
     * not null.
     */
    public static void setSpannableText(TextView mTextView, String mContent, Function0 tncClickAction) {
        String formatted = String.format(mTextView.getText().toString(),mContent);// Getting the full string and format with mContent
        // mContent must appear in the formatted text and the span covers its first match; for
        // example template Agree to %s with Terms gives Agree to Terms, spanning characters 9 to
        // 14.
        int startTnC = formatted.indexOf(mContent);
        int endTnC = startTnC + mContent.length();
        ClickableSpan tncclikableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (tncClickAction != null) {
                    tncClickAction.invoke();
                }
            }
        };
        SpannableString spannableString = new SpannableString(formatted);
        spannableString.setSpan(tncclikableSpan, startTnC, endTnC, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startTnC, endTnC, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mTextView.getContext(), R.color.srs_spinner_color)), startTnC, endTnC, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A ClickableSpan only receives taps when the view uses a link movement method, so this
        // call is needed for the action to fire.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
