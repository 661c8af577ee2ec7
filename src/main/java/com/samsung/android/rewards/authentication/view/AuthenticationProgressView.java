/*
 * Layout that starts hidden and shows a guide text and a tinted indeterminate progress bar,
 * inflated from auth_progress_dialog. The text, text color and bar color are cached in fields, so
 * when setTheme accepts a new theme, updateProgressBar can reapply them. isShowing simply reports
 * the view's visibility, and the margin setters adjust only the guide text.
 */
package com.samsung.android.rewards.authentication.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public class AuthenticationProgressView extends LinearLayout {

    private static final String TAG = AuthenticationProgressView.class.getSimpleName();

    /**
     * Sentinel, not a color: a bar color of 100 is replaced by the
     * authentication_progress_bar_color resource when tinting, so a literal color int of 100
     * cannot be applied.
     */
    private static final int AUTH_PROGRESS_COLOR = 100;

    private TextView mGuideText;
    private MembersProgressBar mProgressBar;

    private AbstractAuthenticationBottomView.Theme mTheme;
    private String mGuideTextString;
    /**
     * -1 means no color has been resolved, and updateProgressBar then leaves the text color alone.
     */
    private int mGuideTextColor = -1;
    private int mProgressBarColor = AUTH_PROGRESS_COLOR;

    public AuthenticationProgressView(Context context, AbstractAuthenticationBottomView.Theme theme) {
        super(context);
        init(context, theme);
    }

    private void init(Context context, AbstractAuthenticationBottomView.Theme theme) {
        setVisibility(GONE);

        LayoutInflater.from(context).inflate(R.layout.auth_progress_dialog, this);

        mGuideText = findViewById(R.id.auth_guide_text);
        mProgressBar = findViewById(R.id.auth_progress);

        setTheme(theme);
    }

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
     * Ignores a null theme and one equal to the current theme. On a change the text color is
     * reloaded: a NullPointerException resets it to -1 so it is skipped, while a missing resource
     * keeps the previous color. The cached values are reapplied either way.
     */
    public void setTheme(AbstractAuthenticationBottomView.Theme theme) {
        boolean isChanged = false;

        if ((theme != null) && !theme.equals(mTheme)) {
            isChanged = true;
            mTheme = theme;
        }

        if (isChanged) {
            try {
                mGuideTextColor = ContextCompat.getColor(getContext(), R.color.srs_body_text);
            } catch (NullPointerException e) {
                LogUtil.w(TAG, "NullPointerException - setTheme : " + e.getMessage());
                mGuideTextColor = -1;
            } catch (Resources.NotFoundException e) {
                LogUtil.w(TAG, "NotFoundException - setTheme : " + e.getMessage());
            }
            updateProgressBar();
        }
    }

    /**
     * The raw value is stored before the sentinel is resolved, so a later updateProgressBar
     * resolves it again; without a bar, only the value is kept.
     */
    public void setProgressBarColor(int color) {
        mProgressBarColor = color;
        if (mProgressBar != null) {
            color = (color == AUTH_PROGRESS_COLOR) ? ContextCompat.getColor(getContext(), R.color.authentication_progress_bar_color) : color;
            mProgressBar.getIndeterminateDrawable().setTint(color);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Cached so that a theme change reapplies it; updateProgressBar skips a null cache and leaves
     * the current text.
     */
    public void setText(String text) {
        mGuideTextString = text;
        if (mGuideText != null) {
            mGuideText.setText(text);
        }
    }

    /**
     * Despite the parameter name, this sets the guide text's bottom margin and keeps the other
     * three; its layout params must be MarginLayoutParams or the cast fails.
     */
    public void setMarginBottom(int padding) {
        if(mGuideText != null) {
            MarginLayoutParams marginParam = (MarginLayoutParams) mGuideText.getLayoutParams();
            marginParam.setMargins(marginParam.leftMargin, marginParam.topMargin, marginParam.rightMargin, padding);
            mGuideText.setLayoutParams(marginParam);
        }
    }

    /**
     * Top-margin counterpart of setMarginBottom, keeping the other three margins.
     */
    public void setMarginTop(int padding) {
        if(mGuideText != null) {
            MarginLayoutParams marginParam = (MarginLayoutParams) mGuideText.getLayoutParams();
            marginParam.setMargins(marginParam.leftMargin, padding, marginParam.rightMargin, marginParam.bottomMargin);
            mGuideText.setLayoutParams(marginParam);
        }
    }
}
