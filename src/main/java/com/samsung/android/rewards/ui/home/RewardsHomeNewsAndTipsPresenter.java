/*
 * Fills the news-and-tips card from a MembersNewsAndTipsResp. One adapter is kept across updates:
 * it is created on the first non-empty post list, later given new data through setData, and fill()
 * runs each time. A null or empty post list removes the card. Any other object type is ignored and
 * leaves the card as it was.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.samsungmembers.MembersNewsAndTipsResp;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeNewsAndTipsRecyclerAdapter;

public class RewardsHomeNewsAndTipsPresenter extends RewardsHomeCardPresenter<RewardsHomeNewsAndTipsView> {

    /**
     * Created once and then reused, so it stays tied to the parent layout of the first view it was
     * given.
     */
    private RewardsHomeNewsAndTipsRecyclerAdapter mAdapter;

    public RewardsHomeNewsAndTipsPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomeNewsAndTipsView inflateView(Context context) {
        return (RewardsHomeNewsAndTipsView) View.inflate(context, R.layout.rewards_home_news_and_tips_layout, null);
    }

    @Override
    protected void fillView(RewardsHomeNewsAndTipsView view, Object object) {
        if (object instanceof MembersNewsAndTipsResp) {
            MembersNewsAndTipsResp data = (MembersNewsAndTipsResp) object;
            if (data.postList != null && !data.postList.isEmpty()) {
                if (mAdapter == null) {
                    mAdapter = new RewardsHomeNewsAndTipsRecyclerAdapter(data, view.mParentLayout);
                } else {
                    mAdapter.setData(data);
                }
                mAdapter.fill();
            } else {
                removeViewFromList();
            }
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.NewsAndTips;
    }

    @Override
    public void onClick(View view) {

    }
}
