/*
 * Builds toasts whose view is the custom_toast layout with the message placed in its
 * center_text_view. The makeText factories take text or a string resource, default to
 * Toast.LENGTH_SHORT, and return an instance the caller must show(). The static showText helpers
 * resolve the message through the application context held by CommonData and show the toast at
 * once.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.data.CommonData;

public class SMToast {
    private Context mContext;
    private Toast mToast;

    private SMToast(Context context, CharSequence charSequence, int duration) {
        // Holding the application context rather than the caller's keeps the toast from retaining
        // an Activity.
        mContext = context.getApplicationContext();
        View toast_layout = LayoutInflater.from(mContext).inflate(R.layout.custom_toast, null);

        TextView textView = toast_layout.findViewById(R.id.center_text_view);
        textView.setText(charSequence);

        mToast = new Toast(mContext);
        mToast.setDuration(duration);
        mToast.setView(toast_layout);
    }

    public static SMToast makeText(Context context, CharSequence charSequence) {
        return new SMToast(context, charSequence, Toast.LENGTH_SHORT);
    }

    public static SMToast makeText(Context context, CharSequence charSequence, int duration) {
        return new SMToast(context, charSequence, duration);
    }

    public static SMToast makeText(Context context, int resId) {
        return new SMToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static SMToast makeText(Context context, int resId, int duration) {
        return new SMToast(context, context.getString(resId), duration);
    }

    public static void showText(int stringResId, int duration) {
        // -1 serves as a no-message marker. A resolved string that is empty is skipped too, so no
        // blank toast appears.
        if (stringResId == -1) return;
        String message = CommonData.getInstance().getAppContext().getString(stringResId);
        if (TextUtils.isEmpty(message)) return;

        SMToast SMToast = new SMToast(CommonData.getInstance().getAppContext(), message, duration);
        SMToast.show();
    }

    public static void showText(int stringResId) {
        if (stringResId == -1) return;
        String message = CommonData.getInstance().getAppContext().getString(stringResId);
        if (TextUtils.isEmpty(message)) return;

        SMToast SMToast = new SMToast(CommonData.getInstance().getAppContext(), message, Toast.LENGTH_SHORT);
        SMToast.show();
    }

    public static void showText(String text) {
        if (text == null || text.isEmpty()) return;

        SMToast SMToast = new SMToast(CommonData.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
        SMToast.show();
    }

    public void show() {
        // mToast is assigned in the only constructor, so this check holds for every built
        // instance.
        if (mToast != null) {
            mToast.show();
        }
    }
}
