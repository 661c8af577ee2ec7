/*
 * Base fragment that lists exchange partners for one direction held in mDirection, which is
 * assigned outside this class. onCreateView passes the activity's shared partner list through the
 * subclass's getProcessedPartnerList into mItems and binds it to a RecyclerView, or shows the
 * empty view instead. A tap on a row goes to onClickSwapButton, which acts on the partner's auth
 * type and status. Partner lists, points and statuses arrive through the overridden callbacks,
 * local broadcasts and activity results, and each updates the items in mItems. mAdapter is created
 * only when the processed list is non-empty, and the methods that refresh it use it without a
 * check.
 */
package com.samsung.android.rewards.exchange.list;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerVO;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.rewards.common.utils.RewardsSALoggingUtils;
import com.samsung.android.rewards.exchange.RewardsExchangeUtils;

import java.util.ArrayList;

abstract class RewardsExchangeListBaseFragment extends RewardsExchangeBaseFragment {

    private static final String TAG = RewardsExchangeListBaseFragment.class.getSimpleName();
    /**
     * Processed partners shown in the list; replaced as a whole on a list reload, while point and
     * status updates change the items in place.
     */
    protected ArrayList<PartnerVO> mItems;
    protected RewardsExchangeListAdapter mAdapter;

    protected RewardsExchangeActivity mActivity;

    /**
     * When true, setPartnerList broadcasts a change so that other listeners rebuild their lists
     * from the activity's shared partners.
     */
    protected boolean mHasAllDirection;

    protected String mDirection;

    RecyclerView mPartnerRecyclerView;

    protected View mView;
    protected LinearLayout mTotalPointContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (RewardsExchangeActivity) getActivity();

        // Inflated with a null parent, so the root layout's XML layout params are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.rewards_fragment_swap_list, null);
        mTotalPointContainer = (LinearLayout) mView.findViewById(R.id.rewards_swap_service_list_total_point_container);

        mPartnerRecyclerView = (RecyclerView) mView.findViewById(R.id.rewards_swap_partner_list);

        mItems = getProcessedPartnerList(mActivity.getPartners());
        if (!mItems.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            // The adapter also receives whether the device country is Korea.
            mAdapter = new RewardsExchangeListAdapter(mActivity.getApplicationContext(), mItems, mDirection, RewardsCountryUtilsKt.isCountryKorea(getContext()));
            mAdapter.setListener(mItemClickListener);

            mPartnerRecyclerView.setLayoutManager(linearLayoutManager);
            mPartnerRecyclerView.setAdapter(mAdapter);
        } else {
            mPartnerRecyclerView.setVisibility(View.GONE);
            mView.findViewById(R.id.rewards_list_no_item).setVisibility(View.VISIBLE);
        }

        return mView;
    }

    /**
     * The position indexes mItems; analytics get a 1-based position, so row 0 is logged as 1,
     * under a different event pair for IMPORT and for any other direction.
     */
    private void onClickSwapButton(int position) {
        PartnerVO item = mItems.get(position);

        if (TextUtils.equals(mDirection, "IMPORT")) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW017", "RW0069", position + 1L, 0);
        } else {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW018", "RW0070", position + 1L, 0);
        }

        // For a supported auth type, the status string is first mapped to a small state number and
        // then dispatched; an unknown status maps to -1, and both -1 and UNDER_MAINTENANCE do
        // nothing.
        if (RewardsExchangeUtils.isSupportedAuthType(item.authType)) {
            int state = 0;
            switch (item.status) {
                case "NOT_LOG_IN":
                    state = 0;
                    break;
                case "TERMS_AGREEMENT_PENDING":
                    state = 1;
                    break;
                case "LOG_IN_COMPLETED":
                    state = 2;
                    break;
                case "CAN_NOT_LOAD_POINT":
                    state = 3;
                    break;
                case "UNDER_MAINTENANCE":
                    state = 4;
                    break;
                default:
                    state = -1;
                    break;
            }
            switch (state) {
                case 0: //NOT_LOG_IN
                    handleClickNotLogin(item);
                    break;
                case 1: //TERMS_AGREEMENT_PENDING
                    startPartnerProvisioning(item);
                    break;
                case 2: //LOG_IN_COMPLETED
                    startSwapActivity(item, mDirection);
                    break;
                case 3: //CAN_NOT_LOAD_POINT
                    showCannotLoadPoint(item.name);
                    break;
                case 4: //UNDER_MAINTENANCE
                    break;
            }
        } else {
            // For an unsupported auth type, an update prompt formatted with the app name is shown;
            // export partners get the export text and isSwipeButton false, all others the import
            // text and true.
            String errorString;
            boolean isSwipeButton = true;
            if (TextUtils.equals(item.direction, "EXPORT")) {
                errorString = String.format(getString(R.string.srs_swap_need_update_to_export), getString(R.string.app_name_rewards));
                isSwipeButton = false;
            } else {
                errorString = String.format(getString(R.string.srs_swap_need_update_to_import), getString(R.string.app_name_rewards));
            }
            showUpdateDialog(errorString, isSwipeButton);
        }
    }

    /**
     * Cancelable, bottom-anchored notice naming the partner; its neutral OK button does nothing
     * beyond closing the dialog.
     */
    private void showCannotLoadPoint(final String partnerName) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
        builder.setTitle(R.string.srs_can_not_load_point);
        builder.setMessage(String.format(getString(R.string.srs_can_not_load_point_msg), partnerName));
        builder.setNeutralButton(R.string.ok, (dialog, which) -> {

        });
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void refreshPartnerList() {
        getPartnerList();
    }

    @Override
    public void setPartnerPoint(boolean isError, int point, String partnerId, String errorCode) {
        PartnerVO temp = null;
        if (!isError) {
            for (PartnerVO item : mItems) {
                if (TextUtils.equals(item.id, partnerId)) {
                    temp = item;
                    if (temp.pointValue != point) {
                        temp.pointValue = point;
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else if (TextUtils.equals("RWD3N3007", errorCode)) {
            for (PartnerVO item : mItems) {
                if (TextUtils.equals(item.id, partnerId)) {
                    temp = item;
                    temp.status = "NOT_LOG_IN";
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (PartnerVO item : mItems) {
                if (TextUtils.equals(item.id, partnerId)) {
                    temp = item;
                    temp.status = "CAN_NOT_LOAD_POINT";
                    break;
                }
            }
        }
    }

    protected abstract ArrayList<PartnerVO> getProcessedPartnerList(ArrayList<PartnerItem> list);

    @Override
    public void setPartnerList(ArrayList<PartnerItem> list) {
        LogUtil.d(TAG, "setPartnerList");
        mActivity.setPartners(list);
        mItems = getProcessedPartnerList(mActivity.getPartners());
        mAdapter.setItem(mItems);
        mAdapter.notifyDataSetChanged();

        if (mHasAllDirection) {
            Intent intent = new Intent("action_partner_information_changed");
            intent.putExtra("extra_direction", mDirection);
            LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(intent);
        }

        requestPartnerPoint(true);
    }

    protected void requestPartnerPoint(boolean forceRefresh) {
        requestPartnerPoint(forceRefresh, null);
    }

    /**
     * Only partners with status LOG_IN_COMPLETED are requested, and ALL-direction partners are
     * skipped unless forceRefresh is set. Without a partnerId, each eligible partner is requested
     * with force false. With one, only that partner is requested, and the loop stops at the first
     * match; forceRefresh is passed on only for an ALL-direction partner. For example,
     * forceRefresh false and direction ALL skips that partner entirely.
     */
    protected void requestPartnerPoint(boolean forceRefresh, String partnerId) {
        for (PartnerVO item : mItems) {
            if (TextUtils.equals(item.status, "LOG_IN_COMPLETED")
                    && !(!forceRefresh && TextUtils.equals(item.direction, "ALL"))) {
                if (TextUtils.isEmpty(partnerId)) {
                    getPartnerDetailPoint(item.id, false);
                } else {
                    if (TextUtils.equals(partnerId, item.id)) {
                        if (TextUtils.equals(item.direction, "ALL")) {
                            getPartnerDetailPoint(partnerId, forceRefresh);
                        } else {
                            getPartnerDetailPoint(partnerId, false);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A broadcast carrying this fragment's own direction is ignored, so only fragments for the
     * other direction rebuild from the shared partners.
     */
    protected void onPartnerInformationChanged(String direction) {
        if (!TextUtils.equals(direction, mDirection)) {
            mItems = getProcessedPartnerList(mActivity.getPartners());
            mAdapter.setItem(mItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onPartnerPointChanged(int point, String partnerId) {
        // -1 is the default read at the receiver when the extra is absent, so it is treated as no
        // point.
        if (point != -1) {
            setPartnerPoint(false, point, partnerId, null);
        }
    }

    /**
     * Returns the cached point for the partner, or -1 when the list is null or empty or the id is
     * not in it.
     */
    protected int copySavedPointInfo(String partnerId) {
        if (mItems != null && !mItems.isEmpty()) {
            for (PartnerVO item : mItems) {
                if (TextUtils.equals(item.id, partnerId)) {
                    return item.pointValue;
                }
            }
        }
        return -1;
    }

    protected BroadcastReceiver mLocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "onReceive : " + intent.getAction());

            // Broadcasts that arrive without an activity, or while it is finishing, are dropped
            // before any list or adapter is touched.
            if (mActivity == null || mActivity.isFinishing()) {
                LogUtil.d(TAG, "mActivity is invalid");
                return;
            }

            switch (intent.getAction()) {
                case "action_partner_information_changed":
                    onPartnerInformationChanged(intent.getStringExtra("extra_direction"));
                    break;
                case "action_partner_point_information_changed":
                    onPartnerPointChanged(intent.getIntExtra("extra_partner_point", -1), intent.getStringExtra("extra_partner_id"));
                    break;
                case "action_swap_finished":
                    requestPoint();
                    break;
            }
        }
    };

    /**
     * Only RESULT_OK results are handled. Request 1000 reloads the partner list. For request 1001
     * with data, an action of action_partner_information_changed reloads the list. Any other
     * action refreshes the user's point, directly for EXPORT or otherwise through an
     * action_swap_finished broadcast that receivers turn into requestPoint. It then force-requests
     * the point of the partner id returned in the data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    refreshPartnerList();
                    break;
                case 1001: {
                    if (data != null) {
                        if ("action_partner_information_changed".equals(data.getAction())) {
                            refreshPartnerList();
                        } else {
                            if (TextUtils.equals(mDirection, "EXPORT")) {
                                requestPoint();
                            } else {
                                LocalBroadcastManager.getInstance(CommonLib.getApplicationContext()).sendBroadcast(new Intent("action_swap_finished"));
                            }
                            requestPartnerPoint(true, data.getStringExtra("extra_partner_id"));
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void handleSwapError(ErrorResponse errorResponse, String partnerId) {
        // Shows the swap error dialog for the first partner with the given id; no dialog appears
        // when the id is not in mItems.
        for (PartnerVO item : mItems) {
            if (TextUtils.equals(item.id, partnerId)) {
                showSwapErrorDialog(errorResponse.errorCode, item);
                break;
            }
        }
    }

    /**
     * The adapter reports the tapped row's position, which the method reference passes to
     * onClickSwapButton.
     */
    protected RewardsExchangeListAdapter.GlobalRewardsPartnerListListener mItemClickListener = (this::onClickSwapButton);
}
