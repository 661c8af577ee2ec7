/*
 * Animates a view's layout height: EXPAND grows it from 0 to a target, and COLLAPSE shrinks it
 * from its start height to 0 and then sets it GONE. For EXPAND the constructors work out the
 * heights and change the view at once, setting its layout height to 0 and making it VISIBLE, so
 * building one alters the view even before it starts. applyTransformation then writes the layout
 * height for each frame.
 */
package com.samsung.android.loyalty.widget.animation;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {
	private View mView;
	/**
	 * Height left in place when EXPAND ends. It may be WRAP_CONTENT or MATCH_PARENT, both
	 * negative, in which case mAnimHeight holds the pixel target.
	 */
	private int mEndHeight;
	private int mAnimHeight;
	/**
	 * Start height for COLLAPSE. It is written back once the view is GONE, which leaves a fixed
	 * pixel layout height.
	 */
	private int mInitialHeight;
	private int mType;

	public static final int EXPAND = 0;
	public static final int COLLAPSE = 1;

    /**
     * ExpandCollapseAnimation
     * 
     * @param view
     * @param durationMillis
     * @param type
     */
	public ExpandCollapseAnimation(View view, int durationMillis, int type) {
		// Uses the current measured height as the start height for COLLAPSE or as the target for a
		// fixed-size EXPAND.
		this(view, durationMillis, type, view.getMeasuredHeight());
	}

    /**
     * ExpandCollapseAnimation
     * 
     * @param view
     * @param durationMillis
     * @param type
     */
	public ExpandCollapseAnimation(View view, int durationMillis, int type, String notUse) {
		setDuration(durationMillis);

		mView = view;
		mType = type;

		if (mType == EXPAND) {
		    int widthspec, heightspec;

		    // A measured width of 0, as for a view that is GONE, falls back to the parent's width,
		    // so the content is measured at the width it will have.
		    if(mView.getMeasuredWidth() == 0) {
		        View parentView = (View)mView.getParent();
		        widthspec = MeasureSpec.makeMeasureSpec(parentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
		    } else {
		        widthspec = MeasureSpec.makeMeasureSpec(mView.getMeasuredWidth(), MeasureSpec.EXACTLY);
		    }
		    heightspec = mView.getLayoutParams().height; 

            mView.measure(widthspec, heightspec);

            // Wrap and match heights are kept as the final layout height so the view sizes itself
            // normally after expanding; the frames animate toward the measured pixel height
            // instead.
            if(heightspec == ViewGroup.LayoutParams.WRAP_CONTENT || heightspec == ViewGroup.LayoutParams.MATCH_PARENT) {
                mEndHeight = heightspec;
                mAnimHeight = mView.getMeasuredHeight();
            } else {
                mEndHeight = mView.getMeasuredHeight();
            }

            mView.getLayoutParams().height = 0;
			mView.setVisibility(View.VISIBLE);

		} else {
			mInitialHeight = mView.getMeasuredHeight();
		}
	}

    /**
     * @param view
     * @param durationMillis
     * @param type
     * @param initHeight
     */
    public ExpandCollapseAnimation(View view, int durationMillis, int type, int initHeight) {
        setDuration(durationMillis);

        mView = view;
        mType = type;

        if (mType == EXPAND) {
            int widthspec, heightspec;

            if(mView.getMeasuredWidth() == 0) {
                View parentView = (View)mView.getParent();
                widthspec = MeasureSpec.makeMeasureSpec(parentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
            } else {
                widthspec = MeasureSpec.makeMeasureSpec(mView.getMeasuredWidth(), MeasureSpec.EXACTLY);
            }
            heightspec = mView.getLayoutParams().height; 

            mView.measure(widthspec, heightspec);

            if(heightspec == ViewGroup.LayoutParams.WRAP_CONTENT || heightspec == ViewGroup.LayoutParams.MATCH_PARENT) {
                mEndHeight = heightspec;
                mAnimHeight = initHeight;
            } else {
                mEndHeight = initHeight;
            }

            mView.getLayoutParams().height = 0;
            mView.setVisibility(View.VISIBLE);

        } else {
            mInitialHeight = initHeight;
        }
    }


	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);

		if (mType == EXPAND) {
			if (interpolatedTime == 1) {
                mView.getLayoutParams().height = mEndHeight;
            } else {
                // Example: with mEndHeight WRAP_CONTENT, mAnimHeight 200 and interpolatedTime
                // 0.25, the height is 50 px. At exactly 1 the stored mEndHeight is restored
                // instead.
                mView.getLayoutParams().height = (int)((mEndHeight < 0 ? mAnimHeight : mEndHeight) * interpolatedTime);
			}

            mView.requestLayout();
		} else {
			if (interpolatedTime == 1) {
				mView.setVisibility(View.GONE);
				mView.getLayoutParams().height = mInitialHeight;
			} else {
				// Example: with mInitialHeight 200 and interpolatedTime 0.25, the height is 200 -
				// 50 = 150 px.
				mView.getLayoutParams().height = mInitialHeight - (int) (mInitialHeight * interpolatedTime);
                mView.requestLayout();
			}
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
