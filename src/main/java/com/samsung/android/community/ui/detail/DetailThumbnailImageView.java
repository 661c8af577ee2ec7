/*
 * Image view that stays hidden until a bitmap is set, then shows it at the parent's full width,
 * with the height following the image's aspect ratio. Each constructor runs initView, so the
 * hidden state and the layout params hold however the view is created.
 */
package com.samsung.android.community.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class DetailThumbnailImageView extends AppCompatImageView {
    public DetailThumbnailImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setVisibility(View.GONE);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Only setImageBitmap reveals the view. An image set through another setter, such as
        // setImageDrawable, leaves it GONE, while a null bitmap still makes it visible.
        setVisibility(View.VISIBLE);
    }

    public DetailThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailThumbnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
