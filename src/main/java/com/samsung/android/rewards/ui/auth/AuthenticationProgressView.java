/*
 * Shows a guide text above an indeterminate progress bar, inflated from a layout, and starts
 * hidden. Text and colors are stored in fields as well as set on the widgets, so updateProgressBar
 * can reapply them after a theme change. setTheme loads the same color resource for any new theme;
 * the theme only decides whether the values are reapplied.
 */
package com.samsung.android.rewards.ui.auth;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;

public class AuthenticationProgressView extends LinearLayout {
    private static final String TAG = AuthenticationProgressView.class.getSimpleName();
    private AbstractAuthenticationBottomView.Theme mTheme;
    private String mGuideTextString;
    private TextView mGuideText;
    private ProgressBar mProgressBar;
    private int mGuideTextColor = -1;
    // 100 means the default progress bar color resource
    private int mProgressBarColor = 100;

    public AuthenticationProgressView(Context context, AbstractAuthenticationBottomView.Theme theme) {
        super(context);
        init(context, theme);
    }

    /**
     * The view starts GONE, so isShowing is false until the owner makes it visible.
     */
    private void init(Context context, AbstractAuthenticationBottomView.Theme theme) {
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.auth_progress_dialog, this);
        mGuideText = (TextView) findViewById(R.id.auth_guide_text);
        mProgressBar = (ProgressBar) findViewById(R.id.auth_progress);
        setTheme(theme);
    }

    /**
     * A color of -1 keeps the layout's text color, and null text keeps the layout's text. The bar
     * tint is always reapplied from the stored value.
     */
    private void updateProgressBar() {
        if (mGuideText != null) {
            if (mGuideTextColor != -1) {
                mGuideText.setTextColor(mGuideTextColor);
            }
            if (mGuideTextString != null) {
                mGuideText.setText(mGuideTextString);
            }
            setProgressBarColor(mProgressBarColor);
        }
    }

    /**
     * Acts only when a non-null theme differs from the current one. A null theme at construction
     * therefore leaves the bar with its layout tint. If the color resource is not found, the
     * previous color is kept; a null pointer resets it to -1.
     */
    public void setTheme(AbstractAuthenticationBottomView.Theme theme) {
        boolean isThemeChanged = false;
        if (theme != null && !theme.equals(mTheme)) {
            mTheme = theme;
            isThemeChanged = true;
        }

        if (isThemeChanged) {
            try {
                mGuideTextColor = ContextCompat.getColor(getContext(), R.color.text_color_black_opacity_66);
            } catch (NullPointerException e) {
                mGuideTextColor = -1;
                LogUtil.w(TAG, "NullPointerException - setTheme : " + e.getMessage());
            } catch (Resources.NotFoundException e) {
                LogUtil.w(TAG, "NotFoundException - setTheme : " + e.getMessage());
            }
            updateProgressBar();
        }
    }

    /**
     * Stores the value before tinting, so the 100 sentinel survives and is resolved again on later
     * updates.
     */
    public void setProgressBarColor(int color) {
        mProgressBarColor = color;
        if (mProgressBar != null) {
            int tint = mProgressBarColor;
            if (mProgressBarColor == 100) {
                tint = ContextCompat.getColor(getContext(), R.color.authentication_progress_bar_color);
            }
            mProgressBar.getIndeterminateDrawable().setTint(tint);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setText(String text) {
        mGuideTextString = text;
        if (mGuideText != null) {
            mGuideText.setText(text);
        }
    }

    /**
     * Requires the guide text's layout params to be MarginLayoutParams, and changes only the
     * bottom margin.
     */
    public void setMarginBottom(int bottomMargin) {
        if (mGuideText != null) {
            MarginLayoutParams params = (MarginLayoutParams) mGuideText.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            mGuideText.setLayoutParams(params);
        }
    }

    public void setMarginTop(int topMargin) {
        if (mGuideText != null) {
            MarginLayoutParams params = (MarginLayoutParams) mGuideText.getLayoutParams();
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
            mGuideText.setLayoutParams(params);
        }
    }
}
