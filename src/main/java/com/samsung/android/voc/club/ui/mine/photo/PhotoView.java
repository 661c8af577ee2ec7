package com.samsung.android.voc.club.ui.mine.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image view of the photo viewers: once enabled, two fingers zoom it between its own size and
 * the maximum scale (2.5 unless set). setImgUrl loads the image; the post url is kept for the
 * viewer that shows the post's pictures.
 */
public class PhotoView extends AppCompatImageView {

    private boolean enabled;
    private float maxScale = 2.5f;
    private String postUrl;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setImgUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled && event.getPointerCount() > 1) {
            return scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event) || enabled;
    }
}
