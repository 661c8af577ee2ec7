/*
 * A card header that, once inflated, looks up its title text, "more" text, custom-view stub and
 * title layout, and builds a rounded-corner helper set to the top-left and top-right corners.
 * setHeaderProperty then applies one HeaderProperty to those views, so it must run after
 * onFinishInflate has found them. An empty title hides the whole title layout, a non-zero layout
 * id is handed to the stub, and a non-null listener makes the "more" text visible and clickable,
 * limited to a third of the screen width.
 */
package com.samsung.android.rewards.ui.redeem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.util.SeslRoundedCorner;

import com.samsung.android.rewards.R;

public class RewardsRedeemCardHeaderView extends LinearLayout {
    private TextView mTitleView;
    private TextView mTitleViewMoreView;
    private View mTitleLayout;
    private ViewStub mCustomViewStub;
    // Keep reference for getting rounded corner functionality
    private SeslRoundedCorner mSeslRoundedCorner;

    public RewardsRedeemCardHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        /* Round the top corners of the header */
        mSeslRoundedCorner = new SeslRoundedCorner(getContext());
        mSeslRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT);

        mTitleView = findViewById(R.id.srs_home_header_view_title);
        mTitleViewMoreView = findViewById(R.id.srs_home_header_view_more);
        mCustomViewStub = findViewById(R.id.srs_home_header_custom_view_layout);
        mTitleLayout = findViewById(R.id.srs_home_header_title_layout);
        // Clears the will-not-draw flag that a LinearLayout sets by default, so the framework runs
        // this view's own drawing.
        setWillNotDraw(false);
    }

    public void setHeaderProperty(final HeaderProperty headerProperty) {
        if(TextUtils.isEmpty(headerProperty.mTitle)) {
            // The title text is left untouched in this case, and nothing in this method makes the
            // layout visible again on a later call.
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mTitleView.setText(headerProperty.mTitle);
        }
        if(headerProperty.mCustomView != 0) {
            // Only records the layout; the stub stays uninflated until inflate() is called on it.
            mCustomViewStub.setLayoutResource(headerProperty.mCustomView);
        }
        if(headerProperty.mViewAllListener != null) {
            Point point = new Point();
            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getSize(point);
            // On a display 1080 px wide this caps the text at 360 px.
            mTitleViewMoreView.setMaxWidth(point.x / 3);
            mTitleViewMoreView.setVisibility(View.VISIBLE);
            mTitleViewMoreView.setOnClickListener(headerProperty.mViewAllListener);
        } else {
            mTitleViewMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are private and read directly by the enclosing view: an empty or null mTitle
     * hides the title, an mCustomView of 0 means no custom layout, and a null mViewAllListener
     * hides the "more" text.
     */
    public static class HeaderProperty {
        private String mTitle;
        private int mCustomView;
        private OnClickListener mViewAllListener;
    }
}
