package com.samsung.android.voc.common.util;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.Spinner;

import com.samsung.android.voc.R;

/**
 * Accessibility of custom views: tells a screen reader that a layout acts as a button or a
 * drop-down, and draws the button shape behind a text button when the device's "show button
 * shapes" setting is on.
 */
public final class AccessibilityUtil {
    /** The device setting behind "show button shapes" (1 when on). */
    private static final String SHOW_BUTTON_BACKGROUND = "show_button_background";

    private AccessibilityUtil() {
    }

    public static void setAccessibilityElementTypeToButton(View view) {
        setAccessibilityClassName(view, Button.class.getName());
    }

    public static void setAccessibilityElementTypeToDropdown(View view) {
        setAccessibilityClassName(view, Spinner.class.getName());
    }

    /**
     * A button-like view gets the button shape when the setting is on.
     */
    public static void setAccessibilityView(Context context, View view) {
        setButtonShapeForAccessibility(context, view);
    }

    /**
     * Draws the button shape behind view while "show button shapes" is on; otherwise leaves its
     * background as it is.
     */
    public static void setButtonShapeForAccessibility(Context context, View view) {
        if (context == null || view == null || !isShowButtonShapeEnabled(context)) {
            return;
        }
        view.setBackgroundResource(R.drawable.accessibility_button_shape);
    }

    public static boolean isShowButtonShapeEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), SHOW_BUTTON_BACKGROUND, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static void setAccessibilityClassName(View view, final String className) {
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }
}
