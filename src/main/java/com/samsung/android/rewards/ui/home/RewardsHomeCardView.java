/*
 * Abstract base for the home screen's cards: a card with zero elevation that, once inflated, fills
 * its optional header from what each subclass supplies (title, category, view-all click listener)
 * and then calls the onViewUpdated hook. It also shows or hides an optional progress_bar child and
 * holds the presenter set through setPresenter.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.base.BaseRewardsView;

/**
 * The Rewards Home Card View.
 *
 * @param <P> Card View presenter class
 */
public abstract class RewardsHomeCardView<P extends BaseRewardsPresenter>
        extends CardView
        implements BaseRewardsView<P> {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Null when the inflated layout has no progress_bar child; showProgressBar and
     * dismissProgressBar then do nothing.
     */
    private View mProgressBarLayout;
    protected P mPresenter;
    private RewardsHomeCardHeaderView mHeaderView;

    public RewardsHomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the child views have been inflated, so the findViewById lookups below can
        // succeed; the header is filled in only when the layout contains it.
        setCardElevation(0);
        mProgressBarLayout = findViewById(R.id.progress_bar);
        mHeaderView = findViewById(R.id.srs_home_header_layout);

        if (mHeaderView != null) {
            RewardsHomeCardHeaderView.HeaderProperty property = new RewardsHomeCardHeaderView.HeaderProperty(getTitle(), getSubTitle());
            property.setViewAllListener(getViewAllListener());
            mHeaderView.setHeaderProperty(property);
        }
        // Called last, so a subclass override runs after the header has been configured.
        onViewUpdated();
    }

    // Only the promotion category (1) shows a subtitle
    private String getSubTitle() {
        if (getCategory() != 1) {
            return "";
        }
        return getContext().getString(R.string.promotions);
    }

    /**
     * The default returns null; subclasses return a listener, which is handed to the header as its
     * view-all action.
     */
    protected OnClickListener getViewAllListener() {
        return null;
    }

    protected abstract String getTitle();

    protected abstract int getCategory();

    public final void showProgressBar() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void dismissProgressBar() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onViewUpdated() {
    }
}
