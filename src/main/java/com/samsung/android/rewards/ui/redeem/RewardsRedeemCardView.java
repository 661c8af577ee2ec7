/*
 * Base card view for the redeem cards: once inflated, it locates the progress bar and the header
 * and sets up the header from the subclass's title and view-all listener. The presenter is
 * attached by the presenter's createView through setPresenter. After that, initLayout is called,
 * and the presenter drives showProgressBar, dismissProgressBar and onViewUpdated.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.base.BaseRewardsView;

public abstract class RewardsRedeemCardView<P extends BaseRewardsPresenter>
        extends CardView implements BaseRewardsView<P> {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    /**
     * The layout may lack this view, in which case showing and hiding the progress bar does
     * nothing.
     */
    private View mProgressBarLayout;
    private RewardsRedeemCardHeaderView mHeaderView;

    public RewardsRedeemCardView(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    abstract protected String getTitle();

    /**
     * Returns null by default. Subclasses override it to give the header a view-all action.
     */
    protected View.OnClickListener getViewAllListener() {
        return null;
    }

    /**
     * Hook called once the card has been filled, and once at the end of inflation.
     */
    public void onViewUpdated() {}

    void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the children are inflated, so findViewById finds them. The subclass's
        // getTitle and getViewAllListener are called here, before initLayout.
        super.onFinishInflate();

        setCardElevation(0f);

        mProgressBarLayout = findViewById(R.id.progress_bar);

        mHeaderView = findViewById(R.id.srs_home_header_layout);
        if (mHeaderView != null) {
            RewardsRedeemCardHeaderView.HeaderProperty property = new RewardsRedeemCardHeaderView.HeaderProperty(getTitle());
            property.setViewAllListener(getViewAllListener());
            mHeaderView.setHeaderProperty(property);
        }

        onViewUpdated();
    }

    public final void showProgressBar() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(VISIBLE);
        }
    }

    public final void dismissProgressBar() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
