/*
 * Shows one campaign's offers. The fragment reads the campaign id from its arguments, fetches the
 * campaign, titles the screen with the campaign group's title and hands the data to
 * CampaignAdapter. onCreateView builds the list and then calls loadContent. loadContent uses the
 * internal client by campaign and device model when UserData has no user id, and the regular
 * client otherwise. The fetched CampaignListVO stays in a field, so a later view creation on the
 * signed-in path rebuilds the list without another request.
 */
package com.samsung.android.loyalty.ui.benefit.campaign;

import stubs.platform.SeslRecyclerView;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.loyalty.network.http.benefit.event.EventHttpClient;
import com.samsung.android.loyalty.network.http.benefit.event.EventInternalHttpClient;
import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;

public class CampaignDetailFragment extends LoyaltyBaseFragment {
    private View rootView;

    /**
     * Set only by a successful fetch. It outlives the view and acts as the cache that loadContent
     * checks.
     */
    private CampaignListVO campaignVO;
    private RecyclerView campaignRecyclerView;
    private CampaignAdapter campaignAdapter;

    /**
     * loadContent reads "campaignId" from these arguments. A fragment built without this factory
     * has no arguments, so getArguments() returns null there.
     */
    public static Fragment newInstance(String campaignId) {
        Fragment fragment = new CampaignDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("campaignId", campaignId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_CAMPAIGN_DETAIL;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        getBaseActivityManager().setToolbarAsActionBar();

        this.rootView = inflater.inflate(R.layout.benefit_campaign_detail_fragment, container, false);

        this.campaignRecyclerView = this.rootView.findViewById(R.id.campaign_list);
        // Enables the platform's go-to-top control on the list.
        SeslRecyclerView.seslSetGoToTopEnabled(this.campaignRecyclerView, true);
        this.campaignRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must run after the recycler view and its layout manager are set, because the callbacks
        // and createCampaignView use them.
        loadContent();

        return rootView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the back interaction after the base class has handled the back press.
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_CAMPAIGN_DETAIL_BACK);
    }

    private void loadContent() {
        if (this.rootView == null) {
            return;
        }

        // A missing or empty id leaves nothing to show, so the screen backs out at once.
        final String campaignId = getArguments().getString("campaignId");
        if (campaignId == null || campaignId.isEmpty()) {
            MLog.error("CampaignId is null or empty");
            getBaseActivityManager();
            BaseActivityManager.pressBack(getActivity());
            return;
        }

        final BaseListener<CampaignListVO> httpListener = new BaseListener<CampaignListVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, CampaignListVO campaignListVO) {
                // The field is set first because setCampaignTitle and createCampaignView both read
                // it instead of the callback argument.
                campaignVO = campaignListVO;
                setCampaignTitle();
                createCampaignView();
                hideProgressDialog();
            }

            @Override
            public void onFail(ErrorCode errorCode, String message) {
                hideProgressDialog();
                MLog.debug("CampaignDetail CampaignId : " + campaignId + ", Error Code : " + errorCode + ", detail:" + message);

                // The fragment may already be detached when the response arrives; without an
                // activity no dialog or toast can be shown.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // An offer the server reports as not found gets a blocking dialog whose OK button
                // closes the whole activity. Every other error only shows a network toast.
                if (errorCode == ErrorCode.CLIENT_ERROR_OFFER_NOT_FOUND) {
                    new AlertDialog.Builder(activity)
                            .setTitle(getResources().getString(R.string.benefits_offer_not_forund_header))
                            .setMessage(getResources().getString(R.string.benefits_offer_not_forund_body))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                    return;
                }

                showNetworkErrorToast(errorCode);
            }
        };

        // Cached data is ignored, so the list always comes from the network response.
        NetworkCacheListener<CampaignListVO> cacheListListener = new NetworkCacheListener<CampaignListVO>() {
            @Override
            public void onCache(CampaignListVO listVO) {
            }
        };

        // The dialog is initialised on every path, but it is only shown on the two paths that
        // start a request.
        initProgressDialog();

        // With no user id stored, the internal client fetches the campaign by id and device model.
        // This path never reuses campaignVO, so every view creation requests again.
        if (TextUtils.isEmpty(UserData.getInstance().getSaUserId())) {
            showProgressDialog();
            EventInternalHttpClient.getInstance().getCampaignByDeviceModelAndId(campaignId, httpListener, cacheListListener);
            return;
        }

        // A campaign kept from an earlier fetch is reused without a request, so reopening the view
        // on the signed-in path shows the same data.
        if (campaignVO == null) {
            showProgressDialog();
            EventHttpClient.getInstance().getCampaign(campaignId, httpListener, cacheListListener);
        } else {
            createCampaignView();
        }
    }

    private void setCampaignTitle() {
        if (this.campaignVO == null || this.campaignVO.campaignGroups == null || this.campaignVO.campaignGroups.title == null ||
                TextUtils.isEmpty(this.campaignVO.campaignGroups.title)) {
            return;
        }
        // Setting the title needs a live activity; a finishing or detached one is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getBaseActivityManager().setTitle(this.campaignVO.campaignGroups.title);
    }

    private void createCampaignView() {
        if (this.rootView == null || this.campaignRecyclerView == null) {
            return;
        }

        if (this.campaignVO == null) {
            return;
        }

        // A new adapter is built for each call and reads campaignVO as it is at that moment.
        this.campaignAdapter = new CampaignAdapter(this.campaignVO);
        this.campaignRecyclerView.setAdapter(this.campaignAdapter);
    }
}
