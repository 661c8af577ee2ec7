/*
 * Static UI helpers: building the expiring-points dialog text, reading layout direction and
 * orientation, detecting a navigation bar, wrapping text in night-mode HTML, and making clickable
 * styled spans in a TextView. The span helpers locate the target substring in the final text with
 * indexOf, then cover that range with click, color and bold spans. SPAN_EXCLUSIVE_EXCLUSIVE keeps
 * text inserted at either edge of the range unstyled.
 */
package com.samsung.android.rewards.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.Expiration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * UI helper methods.
 */
public class RewardsUiUtils {
    private static final String TAG = RewardsUiUtils.class.getSimpleName();
    private RewardsUiUtils() {
        // utility class
    }

    /**
     * Produces one line per expiration, giving its date and its points formatted without a unit,
     * then a blank line and the general description. A null list gives only the description, after
     * "\r\n".
     */
    public static String getExpiringPointDialogDescription(Context context, List<Expiration> expirations) {
        StringBuilder bodyText = new StringBuilder();
        if (expirations != null) {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (Expiration expiration : expirations) {
                String desc;
                try {
                    // Dates are parsed as yyyy-MM-dd and reformatted by DateUtil.getCouponDate;
                    // text that fails to parse is shown as it was stored.
                    Date d = inputDateFormat.parse(expiration.getExpirationDate());
                    desc = DateUtil.getCouponDate(d.getTime());
                } catch (ParseException e) {
                    desc = expiration.getExpirationDate();
                    LogUtil.w(TAG, "getExpiringPointDialogDescription ParseException " + expiration.getExpirationDate());
                }
                bodyText.append(context.getString(R.string.srs_dialog_valid_until, desc, RewardsUtils.getFormattedPointWithoutUnit((int) expiration.getExpirationPoint())));
                bodyText.append('\n');
            }
        }
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.srs_dialog_description_with_point));
        return bodyText.toString();
    }

    public static boolean isRTL(Context context) {
        boolean isRTL = false;
        Configuration config = context.getResources().getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRTL = true;
        }
        return isRTL;
    }

    /**
     * Reads the current configuration, so it reflects the orientation in effect when called.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The orientation of the rewards app should be set as PORTRAIT in portrait mode,
     * and LANDSCAPE in landscape mode, or their reverse forms for the other rotations.
     */
    public static int getOrientation(Activity act) {
        // For example, a device rotated 90 degrees with a landscape configuration gives LANDSCAPE,
        // and at 270 degrees gives REVERSE_LANDSCAPE. A device whose natural orientation is
        // landscape reports rotation 0 in landscape and gives LANDSCAPE. In a portrait
        // configuration it gives PORTRAIT at 270 degrees and REVERSE_PORTRAIT at 90 degrees.
        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
        if (act.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
    }

    /**
     * set common underline/bold/color spannable to String
     *
     * @param sb          target spannableString
     * @param startIndex  start of the span
     * @param endIndex    end of the span
     */
    public static void setCommonUnderLineSpannable(Context context, SpannableString sb,
                                             int startIndex, int endIndex) {
        // The three spans cover the same range, so that text is underlined, colored and bold all
        // at once.
        sb.setSpan(new UnderlineSpan(), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.srs_body_text)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString getCallcenterMsg(Context context) {

        String contactMsg = context.getString(R.string.srs_ci_callcenter, "1555-0100");
        // The span starts at the first '1' in the whole translated message. It lines up with the
        // number only if no '1' appears earlier, and if the message has no '1', start is -1 and
        // setSpan throws.
        int start = contactMsg.indexOf('1');
        int end = start + "1555-0100".length();

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String csNumber = "1555-0100";
                LogUtil.d(TAG, "onClick - csNumber : " + csNumber);

                // Opens the dial pad with the call center number.
                Intent intentContacts = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + PhoneNumberUtils.formatNumber(csNumber, Locale.getDefault().getCountry())));
                // NEW_TASK is needed because the context may not be an Activity.
                intentContacts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentContacts);
            }
        };

        SpannableString ss = new SpannableString(contactMsg);
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setCommonUnderLineSpannable(context, ss, start, end);
        return ss;
    }

    public static boolean hasNaviBar(Context context) {
        Resources res = context.getResources();
        boolean hasNavigationBar;
        //Check device has navi bar by resource
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the system resource does not exist, which triggers the key
        // check instead.
        if (id > 0) {
            hasNavigationBar = res.getBoolean(id);
        } else { // Check device has navi bar by key
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            // For example, a device with both hardware back and home keys reports no navigation
            // bar, and lacking either key counts as having one.
            hasNavigationBar = !hasBackKey || !hasHomeKey;
        }
        return hasNavigationBar;
    }

    /**
     * The dark style header is always added, whatever isNightMode is; the flag controls only the
     * replacements. With it, newlines become <br>, each tab becomes four &nbsp, and every space
     * becomes &nbsp, so runs of spaces are kept.
     */
    public static String getNightModeHtml(String body, boolean isNightMode) {
        String htmlHeader = "<html><head><style type=\"text/css\">body {color: #e5e5e5; background-color: #010101;}</style></head><body>";
        String finalHtml = body;
        if (isNightMode) {
            finalHtml = finalHtml.replace("\n", "<br>");
            finalHtml = finalHtml.replace("\t", "&nbsp&nbsp&nbsp&nbsp");
            finalHtml = finalHtml.replace(" ", "&nbsp");
        }
        return htmlHeader + finalHtml + "</body></HTML>";

    }


    /**
     * The TextView's current text is used as a format pattern with one %s, which receives
     * spannable. The span covers the first match of spannable in the result. A null tncClickAction
     * still gives the styled span but clicking does nothing.
     */
    public static void setSpannableText(TextView textView, String spannable, Function0 tncClickAction) {
        String text = String.format(textView.getText().toString(), spannable);
        int start = text.indexOf(spannable);
        int end = start + spannable.length();

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (tncClickAction != null) {
                    tncClickAction.invoke();
                }
            }
        };

        SpannableString ss = new SpannableString(text);
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.srs_spinner_color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is needed for taps on the text to reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
