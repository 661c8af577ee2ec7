/*
 * Serves as the base screen for one swap direction. It shows partners from the hosting
 * GlobalRewardsSwapListActivity after the subclass filters them through getprocessedPartnerList,
 * and routes each tap to login handling, provisioning, a swap activity or an update dialog.
 * onCreateView must run first, because it sets the presenter, the activity and the views that
 * every other method uses. Presenter callbacks such as setPartnerList and setPartnerPoint change
 * mItems, which the adapter shares, and then notify the adapter. Fragments exchange local
 * broadcasts: a list refresh announces this fragment's direction, and the receiver reloads from
 * the activity's shared list only when the change came from the other direction.
 */
package com.samsung.android.rewards.ui.swap;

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
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.swap.exportation.GlobalRewardsExportActivity;

import java.util.ArrayList;

public abstract class GlobalRewardsSwapPartnerListFragment extends GlobalRewardsPartnerFragment {
    private static final String TAG = GlobalRewardsSwapPartnerListFragment.class.getSimpleName();

    // partner status values used when a partner is clicked
    private static final int STATUS_UNKNOWN = -1;
    /**
     * Only the names match the adapter's status constants, not the numbers, so the two sets must
     * not be mixed.
     */
    private static final int STATUS_NOT_LOGIN = 0;
    private static final int STATUS_TERMS_AGREEMENT_PENDING = 1;
    private static final int STATUS_LOGIN_COMPLETED = 2;
    private static final int STATUS_CAN_NOT_LOAD_POINT = 3;
    private static final int STATUS_UNDER_MAINTENANCE = 4;

    protected GlobalRewardsSwapListActivity mActivity;
    protected View mView;
    protected String mDirection;
    /**
     * When true, setPartnerList broadcasts action_partner_information_changed with this direction
     * after refreshing.
     */
    protected boolean mHasAllDirection;

    RecyclerView mPartnerRecyclerView;
    /**
     * Stays null when onCreateView saw an empty list, until setPartnerList builds it.
     */
    protected GlobalRewardsSwapPartnerListAdapter mAdapter;
    /**
     * The adapter holds this same list, so in-place edits show after notifyDataSetChanged, while
     * reassigning it needs a matching mAdapter.setItem.
     */
    protected ArrayList<PartnerVO> mItems;

    protected LinearLayout mTotalPointContainer;

    GlobalRewardsSwapPartnerListAdapter.GlobalRewardsPartnerListListener mItemClickListener = position -> onClickSwapButton(position);

    protected BroadcastReceiver mLocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            LogUtil.d(TAG, "onReceive : " + intent.getAction());
            // A broadcast can arrive after the activity has started finishing; returning early
            // avoids reading its partners or using the presenter.
            if (mActivity == null || mActivity.isFinishing()) {
                LogUtil.d(TAG, "mActivity is invalid");
                return;
            }
            switch (intent.getAction()) {
                case "action_partner_information_changed":
                    String direction = intent.getStringExtra("extra_direction");
                    onPartnerInformationChanged(direction);
                    break;
                case "action_partner_point_information_changed":
                    // -1 is the fallback when the extra is missing, and onPartnerPointChanged
                    // ignores that value.
                    int partnerPoint = intent.getIntExtra("extra_partner_point", -1);
                    String partnerId = intent.getStringExtra("extra_partner_id");
                    onPartnerPointChanged(partnerPoint, partnerId);
                    break;
                case "action_swap_finished":
                    // When a swap finishes, the presenter reloads the user's own point.
                    getPresenter().requestPoint();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The presenter is created here rather than by createPresenter, which returns null.
        setPresenter(new GlobalRewardsSwapListPresenter(getActivity().getApplicationContext()));
        mActivity = (GlobalRewardsSwapListActivity) getActivity();
        mView = inflater.inflate(R.layout.rewards_fragment_swap_list, null);
        mTotalPointContainer = mView.findViewById(R.id.rewards_swap_service_list_total_point_container);
        mPartnerRecyclerView = mView.findViewById(R.id.rewards_swap_partner_list);

        // When the subclass's filter leaves nothing, the empty view replaces the list and no
        // adapter is built yet.
        mItems = getprocessedPartnerList(mActivity.getPartners());
        if (mItems.isEmpty()) {
            mPartnerRecyclerView.setVisibility(View.GONE);
            mView.findViewById(R.id.rewards_list_no_item).setVisibility(View.VISIBLE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mAttachedActivity.getApplicationContext());
            Context ctx = mActivity.getApplicationContext();
            // mDirection is read here, so a subclass must set it before onCreateView for the
            // export guide text to appear.
            mAdapter = new GlobalRewardsSwapPartnerListAdapter(ctx, mItems, mDirection, CountryUtilsKt.isCountryKorea(getContext()));
            mAdapter.setListener(mItemClickListener);
            mPartnerRecyclerView.setLayoutManager(layoutManager);
            mPartnerRecyclerView.setAdapter(mAdapter);
        }
        return mView;
    }

    @Override
    public GlobalRewardsSwapListPresenter createPresenter() {
        return null;
    }

    @Override
    public void setPoint(final int point) {
    }

    /**
     * Returns the export or import activity that is started for a swap.
     */
    protected abstract Class getStartActivity();

    /**
     * Logs the tap with a one-based position, e.g. index 2 is sent as 3. Only a supported auth
     * type reaches the status switch; any other type shows an update dialog.
     */
    private void onClickSwapButton(final int index) {
        PartnerItem item = mItems.get(index);
        if (TextUtils.equals(mDirection, "IMPORT")) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW017", "RW0069", (long) index + 1, 0);
        } else {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW018", "RW0070", (long) index + 1, 0);
        }

        if (RewardsUtils.isSupportedAuthType(item.authType)) {
            // UNDER_MAINTENANCE and unknown strings reach the default case, so tapping them does
            // nothing.
            int status = STATUS_UNKNOWN;
            switch (item.status){
                case "LOG_IN_COMPLETED":
                    status = STATUS_LOGIN_COMPLETED;
                    break;
                case "NOT_LOG_IN":
                    status = STATUS_NOT_LOGIN;
                    break;
                case "CAN_NOT_LOAD_POINT":
                    status = STATUS_CAN_NOT_LOAD_POINT;
                    break;
                case "UNDER_MAINTENANCE":
                    status = STATUS_UNDER_MAINTENANCE;
                    break;
                case "TERMS_AGREEMENT_PENDING":
                    status = STATUS_TERMS_AGREEMENT_PENDING;
                    break;
            }

            switch (status) {
                case STATUS_NOT_LOGIN:
                    handleClickNotLogin(item);
                    break;
                case STATUS_LOGIN_COMPLETED:
                    // Only a logged-in partner opens the subclass's swap activity.
                    startSwapActivity(getStartActivity(), item);
                    break;
                case STATUS_TERMS_AGREEMENT_PENDING:
                    startPartnerProvisioning(item);
                    break;
                case STATUS_CAN_NOT_LOAD_POINT:
                    showCannotLoadPoint(item.name);
                    break;
                default:
                    break;
            }
        } else { //Not supported case
            boolean needCloseDialog = true;
            String msg;
            // The export activity passes false as needCloseDialog, while import passes true.
            if (getStartActivity() == GlobalRewardsExportActivity.class) {
                msg = getString(R.string.srs_swap_need_update_to_export, getString(R.string.app_name_rewards));
                needCloseDialog = false;
            } else {
                msg = getString(R.string.srs_swap_need_update_to_import, getString(R.string.app_name_rewards));
            }
            showUpdateDialog(msg, needCloseDialog);
        }
    }

    /**
     * Shows a bottom-anchored, cancelable notice whose OK button only dismisses it.
     */
    private void showCannotLoadPoint(String partnerName) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
        builder.setTitle(R.string.srs_can_not_load_point);
        String message = getString(R.string.srs_can_not_load_point_msg, partnerName);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.ok, (dialog, which) -> {
        });
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.show();
    }

    @Override
    public void setPartnerPoint(final boolean isError,
                                final int partnerPoint,
                                final String partnerId,
                                final String errorCode) {
        // On error, code RWD3N3007 sets the partner to NOT_LOG_IN and redraws the list. Any other
        // error sets CAN_NOT_LOAD_POINT, which the adapter shows as "-" when rebound and which a
        // later tap reports through showCannotLoadPoint.
        if (isError) {
            if (TextUtils.equals("RWD3N3007", errorCode)) {
                for (PartnerVO item : mItems) {
                    if (TextUtils.equals(item.id, partnerId)) {
                        item.status = "NOT_LOG_IN";
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                for (PartnerVO item : mItems) {
                    if (TextUtils.equals(item.id, partnerId)) {
                        item.status = "CAN_NOT_LOAD_POINT";
                        break;
                    }
                }
            }
        } else {
            // On success, the list redraws only when the value changes; for example, 500 stored
            // and 500 received does nothing. Each loop stops at the first matching id.
            for (PartnerVO item : mItems) {
                if (TextUtils.equals(item.id, partnerId)) {
                    if (item.pointValue != partnerPoint) {
                        item.pointValue = partnerPoint;
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    public void refreshPartnerList() {
        getPresenter().getPartnerList();
    }

    @Override
    public void setPartnerList(final ArrayList<PartnerItem> list) {
        LogUtil.d(TAG, "setPartnerList");
        // The list is stored in the activity first, so both directions filter the same data.
        mActivity.setPartners(list);
        mItems = getprocessedPartnerList(mActivity.getPartners());
        // The adapter is built here only when onCreateView found an empty list and created none.
        if (mAdapter == null) {
            mAdapter = new GlobalRewardsSwapPartnerListAdapter(mActivity.getApplicationContext(), mItems, mDirection, CountryUtilsKt.isCountryKorea(getContext()));
            mAdapter.setListener(mItemClickListener);
            mPartnerRecyclerView.setLayoutManager(new LinearLayoutManager(mAttachedActivity.getApplicationContext()));
            mPartnerRecyclerView.setAdapter(mAdapter);
        }
        // Visibility is reset on every call because a refresh can empty or fill the list.
        mPartnerRecyclerView.setVisibility(mItems.isEmpty() ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.rewards_list_no_item).setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setItem(mItems);
        mAdapter.notifyDataSetChanged();
        if (mHasAllDirection) {
            Intent intent = new Intent("action_partner_information_changed");
            intent.putExtra("extra_direction", mDirection);
            LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(intent);
        }
        // Passing true also fetches points for logged-in partners whose direction is ALL.
        requestPartnerPoint(true);
    }

    protected abstract ArrayList<PartnerVO> getprocessedPartnerList(final ArrayList<PartnerItem> list);

    protected void requestPartnerPoint(final boolean isOwnRequest) {
        requestPartnerPoint(isOwnRequest, null);
    }

    /**
     * Only LOG_IN_COMPLETED partners are fetched, and ALL-direction partners are skipped unless
     * isOwnRequest is true. With no partnerId, each remaining partner is fetched with false. For
     * example, if logged-in partners A (IMPORT) and B (ALL) are present and isOwnRequest is false,
     * only A is fetched. With a partnerId, only that partner is fetched and the loop stops; an ALL
     * partner gets isOwnRequest as the second argument, and any other partner gets false.
     */
    protected void requestPartnerPoint(final boolean isOwnRequest, final String partnerId) {
        for (PartnerVO partner : mItems) {

            if (TextUtils.equals(partner.status, "LOG_IN_COMPLETED")) {

                if ((isOwnRequest || !TextUtils.equals(partner.direction, "ALL"))) {
                    if (TextUtils.isEmpty(partnerId)) {
                        getPresenter().getPartnerDetailPoint(partner.id, false);
                    } else if (TextUtils.equals(partnerId, partner.id)) {
                        if (TextUtils.equals(partner.direction, "ALL")) {
                            getPresenter().getPartnerDetailPoint(partnerId, isOwnRequest);
                        } else {
                            getPresenter().getPartnerDetailPoint(partnerId, false);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A change from the other direction reloads mItems from the activity's shared list. The
     * sender's own broadcast is ignored because it has already refreshed.
     */
    protected void onPartnerInformationChanged(final String direction) {
        if (!TextUtils.equals(direction, mDirection)) {
            mItems = getprocessedPartnerList(mActivity.getPartners());
            mAdapter.setItem(mItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onPartnerPointChanged(final int partnerPoint, final String partnerId) {
        // -1 means the broadcast carried no point, so nothing is updated.
        if (partnerPoint != -1) {
            setPartnerPoint(false, partnerPoint, partnerId, null);
        }
    }

    /**
     * Returns the stored point for partnerId, or -1 when mItems is null or empty or has no such
     * id.
     */
    protected int copySavedPointInfo(final String partnerId) {
        if (mItems == null || mItems.isEmpty()) {
            return -1;
        }
        for (PartnerVO item : mItems) {
            if (TextUtils.equals(item.id, partnerId)) {
                return item.pointValue;
            }
        }
        return -1;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; every other result code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Request 1000 reloads the whole partner list.
                    case 1000:
                        refreshPartnerList();
                        break;

                    // For request 1001, a result whose action is
                    // action_partner_information_changed reloads the list. Any other result
                    // refreshes the user's point, directly for EXPORT or by broadcasting
                    // action_swap_finished otherwise, and then fetches the returned partner's
                    // point with isOwnRequest true.
                    case 1001:
                        if (data != null) {
                            if ("action_partner_information_changed".equals(data.getAction())) {
                                refreshPartnerList();
                            } else {
                                // refresh point
                                if (TextUtils.equals(mDirection, "EXPORT")) {
                                    getPresenter().requestPoint();
                                } else {
                                    LocalBroadcastManager.getInstance(
                                            CommonLib.getApplicationContext()).sendBroadcast(
                                                    new Intent("action_swap_finished"));
                                }
                                String partnerId = data.getStringExtra("extra_partner_id");
                                requestPartnerPoint(true, partnerId);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void handleSwapError(final ErrorResponse errors, final String partnerId) {
        // The error dialog appears only for a partner present in mItems; an unknown id is ignored.
        for (PartnerVO partner : mItems) {
            if (TextUtils.equals(partner.id, partnerId)) {
                showSwapErrorDialog(errors.errorCode, partner);
                return;
            }
        }
    }

    @Override
    public void logout() {
        // A logout reloads the partner list, so statuses are requested again.
        getPresenter().getPartnerList();
    }
}
