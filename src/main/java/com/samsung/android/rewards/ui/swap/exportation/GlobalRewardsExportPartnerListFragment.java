/*
 * Builds the export tab of the partner list. It sets the direction to EXPORT before the base class
 * builds the list, leaves out import-only partners, and shows the user's balance in a header. When
 * a listed partner has direction "ALL", it listens for local broadcasts about partner, partner
 * point and swap changes, and removes that receiver in onDestroy.
 */
package com.samsung.android.rewards.ui.swap.exportation;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerVO;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.common.GradientTextView;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapPartnerListFragment;

import java.util.ArrayList;

public class GlobalRewardsExportPartnerListFragment extends GlobalRewardsSwapPartnerListFragment {

    private GradientTextView mPointView;

    @Override
    public void initLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before calling the base class so the direction is already in place during its view
        // setup.
        mDirection = "EXPORT";
        super.onCreateView(inflater, container, savedInstanceState);


        // The header is added only when the list has items; otherwise mPointView stays null, which
        // is why setPoint checks it.
        if (!mItems.isEmpty()) {
            View headerView = inflater.inflate(R.layout.rewards_export_list_point_view, container, false);
            mPointView = (GradientTextView) headerView.findViewById(R.id.exchange_list_export_point);
            mTotalPointContainer.addView(headerView);
        }
        // Reads the flag that getprocessedPartnerList sets, so registration happens only if the
        // list was processed before this point.
        if (mHasAllDirection) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_partner_information_changed");
            intentFilter.addAction("action_partner_point_information_changed");
            intentFilter.addAction("action_swap_finished");
            // LocalBroadcastManager keys its instance on the application context, so unregistering
            // through CommonLib's context in onDestroy reaches the same manager.
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mLocalBroadCastReceiver,intentFilter);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestPartnerPoint(false);
        getPresenter().requestPoint();
    }

    @Override
    public void setPoint(int point) {
        if (mPointView != null) {
            mPointView.setText(RewardsUtils.getFormattedPoint(point));
        }
    }

    @Override
    protected String getScreenId() {
        return "RW018";
    }

    //skips import-only partners and carries over the saved partner point values
    @Override
    protected ArrayList<PartnerVO> getprocessedPartnerList(ArrayList<PartnerItem> items) {
        // For example, items with directions IMPORT, EXPORT and ALL give a list of the EXPORT and
        // ALL partners and set mHasAllDirection.
        ArrayList<PartnerVO> ret = new ArrayList<>();

        for(PartnerItem item : items) {
            if (TextUtils.equals("IMPORT", item.direction)) continue;
            PartnerVO info =  new PartnerVO(item);
            // Carries over the point value already saved for this partner id.
            info.pointValue = copySavedPointInfo(info.id);

            ret.add(info);
            // The flag is only ever set to true here and is never cleared.
            if("ALL".equals(item.direction)) {
                mHasAllDirection = true;
            }
        }

        return ret;
    }

    @Override
    protected Class getStartActivity() {
        return GlobalRewardsExportActivity.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocalBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(CommonLib.getApplicationContext()).unregisterReceiver(mLocalBroadCastReceiver);
        }
    }
}
