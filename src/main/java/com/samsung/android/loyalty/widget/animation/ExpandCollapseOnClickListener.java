/*
 * Toggles a content view open or closed on click by running an ExpandCollapseAnimation, swapping
 * the arrow icon and reporting the new state to an optional listener. It also listens to its own
 * animations: onAnimationStart and onAnimationEnd set and clear mIsAnimating, and setExpandedState
 * does nothing while that flag is set.
 */
package com.samsung.android.loyalty.widget.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.samsung.android.loyalty.R;

public class ExpandCollapseOnClickListener implements View.OnClickListener, Animation.AnimationListener {

    public interface OnListStateListener {

        /**
         * onListStateChanged
         *
         * @param isExpanded
         */
        void onListStateChanged(boolean isExpanded);
    }

    // Fields
    private Context mContext;
    private View mExpandContent;
    private ImageView mExpandButton;

    /**
     * This is true between an animation's start and end callbacks, and any state change asked for
     * in that window is dropped.
     */
    private boolean mIsAnimating = false;
    /**
     * Holds an integer resource id, not milliseconds. It is resolved through Resources each time
     * an animation is built or the speed is read.
     */
    private int mAnimTime = android.R.integer.config_shortAnimTime;
    private OnListStateListener mListener = null;


    /**
     * ExpandCollapseOnClickListener
     *
     * @param context
     * @param expandContent
     * @param expandButton
     */
    public ExpandCollapseOnClickListener(Context context, View expandContent, ImageView expandButton) {
        mContext = context;
        mExpandContent = expandContent;
        mExpandButton = expandButton;
    }


    /**
     * @see View.OnClickListener#onClick (android.view.View)
     */
    public void onClick(View v) {
        // Content that is GONE expands; any other visibility, INVISIBLE included, collapses.
        setExpandedState((mExpandContent.getVisibility() == View.GONE));
    }


    /**
     * setExpandedState
     *
     * @param expanded
     */
    public void setExpandedState(boolean expanded) {
        if (!mIsAnimating) {
            int type = 0;
            int image = 0;

            if (expanded) {
                type = ExpandCollapseAnimation.EXPAND;
                // Expanded content gets the close drawable and collapsed content the open
                // drawable.
                image = R.drawable.tw_expander_close_mtrl_alpha;

            } else {
                type = ExpandCollapseAnimation.COLLAPSE;
                image = R.drawable.tw_expander_open_mtrl_alpha;
            }

            mExpandButton.setImageResource(image);

            ExpandCollapseAnimation anim =
                    new ExpandCollapseAnimation(mExpandContent, mContext.getResources().getInteger(mAnimTime), type, "NotUsed");
            anim.setInterpolator(mContext, android.R.anim.decelerate_interpolator);
            anim.setAnimationListener(this);
            mExpandContent.startAnimation(anim);

            // The listener hears the new state as soon as the animation is started, before it has
            // finished.
            if (mListener != null) {
                mListener.onListStateChanged(type == ExpandCollapseAnimation.EXPAND);
            }
        }
    }


    /**
     * setAnimationSpeed
     *
     * @param speedId
     */
    public void setAnimationSpeed(int speedId) {
        // Expects an integer resource id such as android.R.integer.config_mediumAnimTime, not a
        // duration.
        mAnimTime = speedId;
    }


    /**
     * getAnimationSpeed
     *
     * @return
     */
    public int getAnimationSpeed() {
        return mContext.getResources().getInteger(mAnimTime);
    }


    /**
     * @see Animation.AnimationListener#onAnimationStart (android.view.animation.Animation)
     */
    public void onAnimationStart(Animation animation) {
        mIsAnimating = true;
    }


    /**
     * @see Animation.AnimationListener#onAnimationEnd (android.view.animation.Animation)
     */
    public void onAnimationEnd(Animation animation) {
        mIsAnimating = false;
    }


    /**
     * @see Animation.AnimationListener#onAnimationRepeat (android.view.animation.Animation)
     */
    public void onAnimationRepeat(Animation animation) {
    }


    /**
     * setOnListStateListener
     *
     * @param listener
     */
    public void setOnListStateListener(OnListStateListener listener) {
        mListener = listener;
    }
}
