/*
 * Drives the settings version screen: each row tap is logged to analytics, then routed to the app
 * update flow, a terms web page or the license activity. Terms data is fetched through
 * RewardsRequestManager and cached in mTermsInfoResp. openTerms reads only that cache, so the
 * policy and terms rows open a page only after getTermsList has succeeded, and otherwise fall back
 * to an error dialog.
 */
package com.samsung.android.rewards.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.CommonNetworkUtil;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils;
import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.web.WebUtils;

import java.util.ArrayList;
import java.util.Locale;

public class RewardsSettingVersionPresenter extends BaseRewardsPresenter<RewardsSettingVersionView> implements View.OnClickListener {
    private Context mContext;
    /**
     * Cached terms response. It stays null until the first successful fetch while a view is
     * attached; once set, getTermsList reuses it without making a new request.
     */
    private GetTermsInfoResp mTermsInfoResp;

    RewardsSettingVersionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sends an analytics event before acting. Ids that match no branch are
        // ignored.
        if (id == R.id.version_update) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0216",
                    -1L, 0);
            RewardsUpdateUtils.updateMembersApp(mContext);
        } else if (id == R.id.version_policy) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0218",
                    -1L, 0);
            // The policy row looks up the detail whose subattribute is "P", and the terms row
            // below looks up the one with "T". Both depend on the terms already being cached.
            openTerms("P");
        } else if (id == R.id.version_tnc) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0217",
                    -1L, 0);
            openTerms("T");
        } else if (id == R.id.version_open_source) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0219",
                    -1L, 0);
            // Starts the license activity with the tapped view's context rather than mContext.
            Context context = v.getContext();
            Intent intent = new Intent(context, RewardsSettingOpenSourceLicenseActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Shows a progress dialog only while a view is attached. With a view and a cached response, it
     * just refreshes the buttons. Without a view it still sends the request, but the callbacks
     * then drop the result because isViewAttached fails.
     */
    public void getTermsList(Context context) {
        BaseFragmentView view = getView();
        if (view != null) {
            if (mTermsInfoResp != null) {
                updateTermsButton();
                return;
            }
            view.showProgressDialog();
        }

        // The second argument is "99" when the current country matches Locale.KOREA, and null
        // otherwise.
        RewardsRequestManager.getInstance(context).getTermsInfo(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The view may be gone by the time the response arrives. Returning here also
                // leaves mTermsInfoResp unset, so a later call requests again.
                if (!isViewAttached()) {
                    return;
                }
                mTermsInfoResp = (GetTermsInfoResp) data;
                updateTermsButton();
                getView().hideProgressDialog();
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideProgressDialog();
            }
        }, CountryUtilsKt.isContainsCurrentCountry(context, Locale.KOREA) ? "99" : null);
    }

    /**
     * Scans each term's details for the first one whose subattribute equals the given value and
     * opens it. Null detail lists are skipped.
     */
    private void openTerms(String subAttribute) {
        if (mTermsInfoResp != null && mTermsInfoResp.terms != null) {
            for (GetTermsInfoResp.Term term : mTermsInfoResp.terms) {
                if (term.detail != null) {
                    for (GetTermsInfoResp.Term.Detail detail : term.detail) {
                        if (TextUtils.equals(subAttribute, detail.subattribute)) {
                            WebUtils.openTerms(mContext, detail);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when nothing is cached or no detail matched, for example when the policy row is
        // tapped before getTermsList has succeeded.
        handleApiError();
    }

    private void handleApiError() {
        // When offline, this returns without building the dialog. The generic network error is
        // shown only while online.
        if (!CommonNetworkUtil.isOnline(mContext, null, false)) {
            return;
        }
        new RewardsDialogBuilder(mContext)
                .setMessage(R.string.srs_error_network_default)
                .setCancelable(false)
                .setNeutralButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Collects the details other than "P" and "T" into one list that is shared across all terms,
     * and passes it to the view.
     */
    private void updateTermsButton() {
        if (mTermsInfoResp == null || mTermsInfoResp.terms == null) {
            return;
        }
        ArrayList<GetTermsInfoResp.Term.Detail> list = new ArrayList<>();
        for (GetTermsInfoResp.Term term : mTermsInfoResp.terms) {
            // Terms with two or fewer details are skipped entirely. For example, a term with
            // details P, T and X contributes only X.
            if (term.detail == null || term.detail.size() <= 2) {
                continue;
            }
            for (GetTermsInfoResp.Term.Detail detail : term.detail) {
                if (!TextUtils.equals("P", detail.subattribute) &&
                        !TextUtils.equals("T", detail.subattribute)) {
                    list.add(detail);
                }
            }
            // Runs once for each term that passes the size check, each time with the list
            // accumulated so far.
            getView().updateTermsButton(list);
        }
    }
}
