/*
 * Presenter for the theme card. It inflates the theme layout and passes the list produced by the
 * XML parser to the view. The shared validity check has already dismissed the card for empty or
 * non-list data. Clicks are ignored.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;

import java.util.List;

public class RewardsRedeemThemePresenter extends RewardsRedeemCardPresenter<RewardsRedeemThemeView> {
    public RewardsRedeemThemePresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsRedeemThemeView inflateView(Context context) {
        return (RewardsRedeemThemeView) View.inflate(context, R.layout.rewards_redeem_theme_layout, null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void fillView(RewardsRedeemThemeView view, Object data) {
        // Only a List is forwarded. An empty list never gets here because checkValidData dismisses
        // the card first.
        if (data instanceof List) {
            view.setList((List<GetContentCategoryProductList.AppInfo>) data);
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Theme;
    }
}
