/*
 * Card view for news and tips, with an empty title and category 2. It exposes the layout its
 * presenter fills and supplies the view-all listener.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;

public class RewardsHomeNewsAndTipsView extends RewardsHomeCardView<RewardsHomeNewsAndTipsPresenter> {

    LinearLayout mParentLayout;

    public RewardsHomeNewsAndTipsView(Context context) {
        super(context);
    }

    public RewardsHomeNewsAndTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHomeNewsAndTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected int getCategory() {
        return 2;
    }

    @Override
    public void initLayout() {
        // Null until initLayout runs. The presenter's adapter adds post rows to this layout.
        mParentLayout = findViewById(R.id.home_news_and_tips_recycler_view);
    }

    @Override
    protected View.OnClickListener getSubTitleViewAllListener() {
        // The listener opens the newsAndTips deep link only when some activity resolves it, so a
        // tap does nothing instead of throwing ActivityNotFoundException when no handler is
        // installed. The out-link log is sent only after a successful start, while the analytics
        // event is sent on every tap.
        return view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/newsAndTips"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                getContext().startActivity(intent);
                VasLogUtil.sendOutLinkLog(getContext(), "com.samsung.android.voc");
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0028", -1L, 0);
        };
    }
}
