/*
 * Lists partners whose points can be imported and shows a footer with their combined balance.
 * getprocessedPartnerList keeps every partner not marked "EXPORT" and raises mHasAllDirection when
 * one is marked "ALL". If that flag is set once base setup has run, a local receiver for partner
 * and partner-point changes is registered here and unregistered in onDestroy. setPartnerTotalPoint
 * recomputes the footer before each partner point request and again when a request reports
 * failure. getStartActivity names GlobalRewardsImportActivity as the screen the base list opens.
 */
package com.samsung.android.rewards.ui.swap.importation;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerVO;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.common.GradientTextView;
import com.samsung.android.rewards.ui.swap.GlobalRewardsSwapPartnerListFragment;

import java.util.ArrayList;

public class GlobalRewardsImportPartnerListFragment extends GlobalRewardsSwapPartnerListFragment {
    /**
     * Footer total view; it is created only when the list has items.
     */
    private GradientTextView mAllImportPointView;

    @Override
    public void initLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Set before the base setup runs, so the import direction is already in place while it
        // does.
        this.mDirection = "IMPORT";
        super.onCreateView(inflater, container, savedInstanceState);
        if (!mItems.isEmpty()) {
            View footerView = inflater.inflate(
                    R.layout.rewards_import_list_point_view, container, false);

            mAllImportPointView =
                    footerView.findViewById(R.id.exchange_list_import_point);
            mAllImportPointView.setText("-");

            mTotalPointContainer.addView(footerView);
        }

        // The receiver is registered only when at least one partner is marked "ALL".
        if (mHasAllDirection) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_partner_information_changed");
            intentFilter.addAction("action_partner_point_information_changed");
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mLocalBroadCastReceiver, intentFilter);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requestPartnerPoint(true);
        getPresenter().requestPoint();
    }

    @Override
    protected ArrayList<PartnerVO> getprocessedPartnerList(ArrayList<PartnerItem> partnerList) {
        ArrayList<PartnerVO> partnerVOList = new ArrayList<>();

        for (PartnerItem item : partnerList) {
            // Keeps "IMPORT", "ALL" and any other direction except "EXPORT".
            if (!TextUtils.equals("EXPORT", item.direction)) {
                PartnerVO partnerVO = new PartnerVO(item);
                // Copies the previously saved point value for this partner id into the new item.
                partnerVO.pointValue = copySavedPointInfo(partnerVO.id);
                partnerVOList.add(partnerVO);
                if ("ALL".equals(item.direction)) {
                    mHasAllDirection = true;
                }
            }
        }
        return partnerVOList;
    }

    @Override
    protected Class getStartActivity() {
        return GlobalRewardsImportActivity.class;
    }

    @Override
    public void setPartnerPoint(boolean result, int statusCode, String categoryId, String errorMessage) {
        super.setPartnerPoint(result, statusCode, categoryId, errorMessage);
        // On failure, the footer total is recomputed from the values the items currently hold.
        if (!result) {
            setPartnerTotalPoint();
        }
    }

    @Override
    protected void requestPartnerPoint(boolean enable, String lastRequestTimeGmt) {
        // The footer is refreshed from current values before the base request starts.
        setPartnerTotalPoint();
        super.requestPartnerPoint(enable, lastRequestTimeGmt);
    }

    /**
     * Sums pointValue over partners whose status is "LOG_IN_COMPLETED" and whose value is
     * non-negative; -1 means none were counted and shows "-". Example: logged-in partners holding
     * 120 and 30, plus one not logged in, give 150; with no logged-in partners the footer reads
     * "-".
     */
    private void setPartnerTotalPoint() {
        int totalPoint = -1;

        for (PartnerVO item : mItems) {
            if (TextUtils.equals(item.status, "LOG_IN_COMPLETED")
                    && item.pointValue >= 0) {
                // Switching from -1 to 0 on the first counted partner means a single logged-in
                // partner with 0 points shows 0 rather than "-".
                if (totalPoint == -1) {
                    totalPoint = 0;
                }
                totalPoint += item.pointValue;
            }
        }

        if (totalPoint == -1) {
            mAllImportPointView.setText("-");
        } else {
            mAllImportPointView.setText(RewardsUtils.getFormattedPoint(totalPoint));
        }

    }

    @Override
    protected String getScreenId() {
        return "RW017";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver that onCreateView registered for the partner-change
        // actions.
        if (mLocalBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalBroadCastReceiver);
        }
    }
}
