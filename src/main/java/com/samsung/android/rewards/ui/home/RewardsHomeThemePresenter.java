/*
 * Presenter for the Galaxy theme card. It inflates the card's layout, fills it from data requested
 * under RequestId.Theme, and hands that data to the view only when it is a List; other data is
 * ignored. Clicks on the card itself do nothing.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;

import java.util.List;

public class RewardsHomeThemePresenter extends RewardsHomeCardPresenter<RewardsHomeThemeView> {

    /**
     * RewardsHomeThemePresenter
     *
     * @param listener HomeCardListener
     */
    public RewardsHomeThemePresenter(HomeCardListener listener) {
        super(listener);

    }

    @Override
    protected RewardsHomeThemeView inflateView(Context context) {
        return (RewardsHomeThemeView) View.inflate(
                context, R.layout.rewards_home_theme_layout, null);
    }

    @Override
    protected void fillView(RewardsHomeThemeView view, Object infoData) {
        if (infoData instanceof List) {
            view.setList((List) infoData);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Theme;
    }
}
