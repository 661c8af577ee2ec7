/*
 * Presenter for the fonts card. It inflates the fonts layout and passes the parsed list of app
 * entries to the view. Empty or non-list data has already been rejected by the shared validity
 * check, which dismisses the card. Clicks are ignored.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;

import java.util.List;

public class RewardsRedeemFontsPresenter extends RewardsRedeemCardPresenter<RewardsRedeemFontsView> {
    public RewardsRedeemFontsPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsRedeemFontsView inflateView(Context context) {
        return (RewardsRedeemFontsView) View.inflate(context, R.layout.rewards_redeem_fonts_layout, null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void fillView(RewardsRedeemFontsView view, Object data) {
        // Non-list data is skipped here without dismissing the card. Empty lists never reach this
        // point because checkValidData dismisses them first.
        if (data instanceof List) {
            view.setList((List<GetContentCategoryProductList.AppInfo>) data);
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Fonts;
    }
}
