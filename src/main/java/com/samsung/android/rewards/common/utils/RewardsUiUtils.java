/*
 * Static UI helpers for the rewards screens. They measure system bars and screen width, turn point
 * amounts and expiration dates into localized strings, build spannable text with clickable parts,
 * wrap HTML for night mode and set up the collapsing toolbar. Almost every method is stateless and
 * takes what it needs from its arguments. The exception is POINT_FORMAT, which getFormattedPoint
 * fills once from the country check and reuses afterwards. The private constructor keeps the class
 * from being instantiated.
 */
package com.samsung.android.rewards.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.Expiration;
import com.samsung.android.voc.common.data.CommonData;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RewardsUiUtils {
    private static final String TAG = RewardsUiUtils.class.getSimpleName();
    /**
     * Chosen on the first getFormattedPoint call and never reset, so a later change of country is
     * not reflected until the process restarts.
     */
    private static String POINT_FORMAT = null;

    private RewardsUiUtils() {
    }

    /**
     * Resolves the theme's actionBarSize attribute, following references, and converts the complex
     * dimension to pixels for the current display metrics. Returns 0 when the theme does not
     * define the attribute.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue typedValue = new TypedValue();
        Resources res = context.getResources();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue
                    .complexToDimensionPixelSize(typedValue.data, res.getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Landscape always yields 0 here, whatever the actual bar. Otherwise the system dimen
     * "status_bar_height" is looked up by name; getIdentifier returns 0 when it is missing, and
     * getDimensionPixelOffset then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        if (isLandscape(context)) {
            return 0;
        }
        int statusBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources
                .getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        return statusBarHeight;
    }

    /**
     * Builds one line per expiration, ending each with '\n', then a "\r\n" break and the fixed
     * description. Example: two expirations give "line1\nline2\n\r\n<description>". A null list
     * yields only "\r\n" followed by the description.
     */
    public static String getExpiringPointDialogDescription(Context context,
                                                           List<Expiration> expirations) {

        StringBuilder sb = new StringBuilder();

        if (expirations != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            for (Expiration expiration : expirations) {
                String expirationDate = expiration.getExpirationDate();
                try {
                    // The date is expected as yyyy-MM-dd. When parsing fails, the raw string from
                    // the model stays in expirationDate, so the line still shows something.
                    Date date = simpleDateFormat.parse(expiration.getExpirationDate());
                    expirationDate = RewardsDateUtils.getDateToDateString(date.getTime());
                } catch (ParseException e) {
                    LogUtil.w(TAG, "getExpiringPointDialogDescription ParseException " + expiration.getExpirationDate());
                }

                // The expiration point is narrowed to int before grouping-formatted without a
                // unit.
                String desc = context
                        .getString(R.string.srs_dialog_valid_until, expirationDate,
                                getFormattedPointWithoutUnit((int) expiration.getExpirationPoint()));
                sb.append(desc).append('\n');
            }
        }

        sb.append("\r\n").append(
                context.getString(R.string.srs_dialog_description_with_point));

        return sb.toString();
    }

    public static boolean isRTL(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Combines the configuration orientation with the display rotation to get a fixed ActivityInfo
     * orientation constant. Example: landscape at ROTATION_270 gives REVERSE_LANDSCAPE, and
     * portrait at ROTATION_180 gives REVERSE_PORTRAIT. Landscape at ROTATION_0 counts as normal
     * landscape, which covers devices whose natural orientation is landscape.
     */
    public static int getOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
    }

    /**
     * Underline, body-text color and bold all cover [startIndex, endIndex). The exclusive flags
     * keep text inserted at either edge from picking up the styling.
     */
    public static void setCommonUnderLineSpannable(Context context, final SpannableString txtSpannable, int startIndex,
                                                   int endIndex) {
        txtSpannable.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.srs_body_text)),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSpannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The clickable range starts at the first '1' in the formatted resource string, so it lines up
     * with the number only if no earlier '1' appears in the surrounding text.
     */
    public static SpannableString getCallcenterMsg(final Context context) {
        final String csNumber = "1555-0100";
        final String csNumberFull = context.getString(R.string.srs_ci_callcenter, csNumber);
        int startIndex = csNumberFull.indexOf('1');
        int endIndex = startIndex + csNumber.length();
        final SpannableString txtSpannable = new SpannableString(csNumberFull);

        txtSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.d(TAG, "onClick - csNumber : " + csNumber);
                // The number is formatted for the default locale's country before building the
                // tel: URI. The dialer only opens pre-filled and nothing is called.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + PhoneNumberUtils
                                .formatNumber(csNumber, Locale.getDefault().getCountry())));
                // NEW_TASK is set because the context captured here need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setCommonUnderLineSpannable(context, txtSpannable, startIndex, endIndex);

        return txtSpannable;
    }

    /**
     * Prefers the platform bool config_showNavigationBar. When that resource is absent (id 0), a
     * navigation bar is assumed if the device lacks a hardware back key or a hardware home key.
     */
    public static boolean hasNaviBar(Context context) {
        boolean show = false;
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            show = res.getBoolean(id);
        } else {
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            if (!hasBackKey || !hasHomeKey) {
                show = true;
            }
        }
        return show;
    }

    /**
     * Wraps the body in a page with light text on a near-black background. When isPlainText is
     * false, the body is inserted exactly as given.
     */
    public static String getNightModeHtml(String body, boolean isPlainText) {
        String nightModeContent = "<html><head><style type=\"text/css\">body {color: #e5e5e5; background-color: #010101;}</style></head><body>";
        if (isPlainText) {
            // Preserves whitespace that HTML would collapse: newline becomes <br>, tab becomes
            // four &nbsp, and each space becomes &nbsp. The inserted markup has no spaces, so the
            // last replace does not touch it.
            nightModeContent += body.replace("\n", "<br>").replace("\t", "&nbsp&nbsp&nbsp&nbsp").replace(" ", "&nbsp");
        } else {
            nightModeContent += body;
        }
        nightModeContent += "</body></HTML>";
        return nightModeContent;
    }

    /**
     * The TextView's current text is the format pattern, and text is substituted into it. The
     * first occurrence of text then gets click, bold and color spans. Example: view text "Agree to
     * %s" with text "Terms" gives "Agree to Terms" and spans over 9..14. text must appear in the
     * formatted result, or idx would be -1.
     */
    public static void setSpannableText(TextView textView, final String text, final Function0<Unit> tncClickAction) {
        String txtData = String.format(textView.getText().toString(), text);
        int idx = txtData.indexOf(text);
        int lengthToClick = idx + text.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (tncClickAction != null) {
                    tncClickAction.invoke();
                }
            }
        };
        SpannableString spannableString = new SpannableString(txtData);
        spannableString.setSpan(clickableSpan, idx, lengthToClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), idx, lengthToClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.srs_spinner_color)), idx, lengthToClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Example: 12345 gives "12,345P" when the country check says Korea and "12,345" otherwise. The
     * grouping separator follows the default locale, for instance "12.345" under a German locale.
     */
    public static String getFormattedPoint(int points) {
        if (POINT_FORMAT == null) {
            // This method takes no Context, so the country is read through the app context held by
            // CommonData.
            if (RewardsCountryUtilsKt.isCountryKorea(CommonData.getInstance().getAppContext().getApplicationContext())) {
                POINT_FORMAT = "%,dP";
            } else {
                POINT_FORMAT = "%,d";
            }
        }
        return String.format(Locale.getDefault(), POINT_FORMAT,  points);
    }

    /**
     * Only the number is formatted here; the unit comes from the string resource the number is
     * placed into.
     */
    public static String getFormattedPointWithUnit(Context context, int points) {
        String pointInfo = String.format(Locale.getDefault(), "%,d", points);
        return context.getString(R.string.srs_members_cards_points, pointInfo);
    }

    public static String getFormattedPointWithoutUnit(int points) {
        return String.format(Locale.getDefault(), "%,d", points);
    }

    /**
     * Groups the number by the default locale's rules. An ArithmeticException is logged and an
     * empty string returned.
     */
    public static String getFormattedNumber(long number) {
        String cleanString = "";
        try {
            cleanString = NumberFormat.getNumberInstance(Locale.getDefault()).format(number);
        } catch (ArithmeticException e) {
            LogUtil.e(TAG, e.toString());
        }
        return cleanString;
    }

    /**
     * A disabled view is also dimmed to 40% alpha, so the disabled state is visible as well as
     * non-interactive.
     */
    public static void setViewEnable(View view, boolean enable) {
        if (enable) {
            view.setEnabled(true);
            view.setAlpha(1.f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.4f);
        }
    }

    public static String getTransactionPointString(Context context, int point, boolean isPositive) {
        int strId = R.string.srs_history_earned_points;
        if (isPositive == false) {
            strId = R.string.srs_history_used_points;
        }

        // The resources use %d, but the number is inserted pre-formatted with grouping, so %d is
        // swapped for %s. For example, a pattern "%d points" with 1500 gives "1,500 points", plus
        // a trailing "P" in Korea.
        String pointsToFormat = context.getString(strId).replace("%d", "%s");

        if (RewardsCountryUtilsKt.isCountryKorea(context)) {
            return String.format(pointsToFormat, getFormattedPointWithoutUnit(point)) + "P";
        }
        return String.format(pointsToFormat, RewardsUiUtils.getFormattedPointWithoutUnit(point));

    }

    /**
     * On API 30 and later the result is the window bounds width minus the left and right insets of
     * navigation bars and display cutouts, counted even while hidden. Example: bounds 1080 with a
     * right inset of 126 gives 954. Earlier versions return the default display's widthPixels.
     * Returns 0 with no window manager or no display.
     */
    public static int getDisplayWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (windowManager == null) {
            return 0;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();

            WindowInsets windowInsets = windowMetrics.getWindowInsets();

            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

            int insetsWidth = insets.right + insets.left;

            Rect bounds = windowMetrics.getBounds();

            return bounds.width() - insetsWidth;

        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(outMetrics);
                return outMetrics.widthPixels;
            }
        }

        return 0;
    }

    /**
     * On API 24 and later FROM_HTML_MODE_LEGACY is passed, which keeps the same paragraph handling
     * as the older one-argument call used below that level.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * view must contain both a toolbar and a collapsing_toolbar, and both get the title. With a
     * null activity only the titles are set. Otherwise the toolbar becomes the action bar, shows
     * the up arrow, and its navigation click calls onBackPressed.
     */
    public static void setDefaultCollapsingToolbar(AppCompatActivity activity, View view, String title) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(title);

        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(title);
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(navigationView -> activity.onBackPressed());
        }
    }
}
