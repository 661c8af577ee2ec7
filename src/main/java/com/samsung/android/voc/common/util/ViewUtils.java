package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.common.actionlink.LinkCenter;

/**
 * View helpers of the common screens.
 */
public class ViewUtils {

    /**
     * The activity that the context is or wraps; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Takes the route or the continuation that was kept while the user was blocked: the pending
     * link opens from the pending activity, then the pending continuation runs with true; all
     * pending data is then cleared.
     */
    public static void startPendingActivity() {
        Activity activity = CommonUtils.getPendingActivity();
        String url = CommonUtils.getPendingLinkUrl();
        Bundle bundle = CommonUtils.getPendingBundle();
        SimpleCallback continuation = CommonUtils.getPendingContinuation();
        if (activity != null && !activity.isFinishing() && url != null) {
            LinkCenter.route(activity, url, bundle);
        }
        if (continuation != null) {
            continuation.onCallback(true);
        }
        CommonUtils.resetPendingData();
    }

    /**
     * Shows the view as a hyperlink that runs the listener when clicked.
     */
    public static void applyHyperLinkTextView(View view, View.OnClickListener listener) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(listener);
        }
    }

    /** The activity the view's context stands for (through context wrappers), or null. */
    public static Activity findActivityFromView(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The format with its first string placeholder ("%1$s" or "%s") replaced by the given text,
     * keeping that text's spans (String.format would drop them).
     */
    public static CharSequence spanFormat(String format, CharSequence arg) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(format);
        int length = 4;
        int at = format.indexOf("%1$s");
        if (at < 0) {
            length = 2;
            at = format.indexOf("%s");
        }
        if (at >= 0) {
            builder.replace(at, at + length, arg);
        }
        return builder;
    }
}
