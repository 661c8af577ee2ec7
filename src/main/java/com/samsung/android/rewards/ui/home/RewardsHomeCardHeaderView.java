/*
 * Header bar of a home card with an optional title, an optional view-all link and a stub for a
 * custom layout, configured from a HeaderProperty. The child views are found in onFinishInflate,
 * so setHeaderProperty works only on a view inflated from XML.
 */
package com.samsung.android.rewards.ui.home;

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

public class RewardsHomeCardHeaderView extends LinearLayout {
    private TextView mTitleView;
    private TextView mTitleViewMoreView;
    private ViewStub mCustomViewStub;
    private SeslRoundedCorner mSeslRoundedCorner;
    private View mTitleLayout;

    public RewardsHomeCardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mSeslRoundedCorner = new SeslRoundedCorner(getContext());
        mSeslRoundedCorner.setRoundedCorners(3);

        mTitleView = findViewById(R.id.srs_home_header_view_title);
        mTitleViewMoreView = findViewById(R.id.srs_home_header_view_more);
        mCustomViewStub = findViewById(R.id.srs_home_header_custom_view_layout);
        mTitleLayout = findViewById(R.id.srs_home_header_title_layout);
        // Clears the layout's default skip-drawing flag so that this view's own draw pass runs.
        setWillNotDraw(false);
    }

    public void setHeaderProperty(HeaderProperty property) {
        // An empty or null title hides the whole title row; a non-empty title only sets the text.
        if (TextUtils.isEmpty(property.mTitle)) {
            mTitleLayout.setVisibility(GONE);
        } else {
            mTitleView.setText(property.mTitle);
        }

        // Zero means no custom layout. Only the stub's resource is set here; the stub is not
        // inflated.
        if (property.mCustomView != 0) {
            mCustomViewStub.setLayoutResource(property.mCustomView);
        }
        if (property.mViewAllListener != null) {
            // Caps the link at a third of the display width, e.g. 360 px on a screen 1080 px wide.
            // The context must be an Activity for this cast.
            Point outSize = new Point();
            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getSize(outSize);
            mTitleViewMoreView.setMaxWidth(outSize.x / 3);
            mTitleViewMoreView.setVisibility(VISIBLE);
            mTitleViewMoreView.setOnClickListener(property.mViewAllListener);
        } else {
            mTitleViewMoreView.setVisibility(GONE);
        }
    }

    public static class HeaderProperty {
        private String mTitle;
        private OnClickListener mViewAllListener;
        private int mCustomView;

        public HeaderProperty(String title, String description) {
            mTitle = title;
        }

        /**
         * Returns this, so the listener can be chained onto the constructor call.
         */
        public HeaderProperty setViewAllListener(OnClickListener viewAllListener) {
            mViewAllListener = viewAllListener;
            return this;
        }
    }
}
