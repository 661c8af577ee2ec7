/*
 * Shows the exchange screen for one partner. The partner from the arguments fills in the name,
 * logo, status line, sign-in help bubble and the import/export buttons. The presenter is asked for
 * the user's own point total and, only when the partner status is LOG_IN_COMPLETED, for the
 * partner balance. Presenter results come back through setPoint, setPartnerPoint, setPartnerList
 * and handleSwapError. setPartnerList replaces mPartner and redraws the status, buttons and
 * balance. A swap click branches on auth type and status to sign-in handling, terms provisioning,
 * the swap activity or an update dialog. A successful return from another screen reloads data.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.swap.exportation.GlobalRewardsExportActivity;
import com.samsung.android.rewards.ui.swap.importation.GlobalRewardsImportActivity;

import java.util.ArrayList;
import java.util.Locale;

public class GlobalRewardsSwapOnePartnerFragment extends GlobalRewardsPartnerFragment {
    private static final String TAG = GlobalRewardsSwapOnePartnerFragment.class.getSimpleName();

    private View mView;
    private PartnerItem mPartner;

    private TextView mExportButton;
    private TextView mImportButton;
    private TextView mPartnerPoint;
    private TextView mSigninQuestionButton;
    private ImageView mBubbleUp;
    private LinearLayout mBubbleContent;

    /**
     * onCreateView reads this parcel back from the key "partner". The fragment must be created
     * through this method, or getArguments() is null there.
     */
    public static GlobalRewardsSwapOnePartnerFragment getInstance(PartnerItem partner) {
        GlobalRewardsSwapOnePartnerFragment fragment = new GlobalRewardsSwapOnePartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("partner", partner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is given the application context, not the activity.
        setPresenter(new GlobalRewardsSwapListPresenter(getActivity().getApplicationContext()));
        mPartner = getArguments().getParcelable("partner");
        mView = inflater.inflate(R.layout.rewards_swap_one_partner, container, false);

        String label = getString(R.string.global_rewards_exchange_points);

        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        toolbar.setTitle(label);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mPartnerPoint = mView.findViewById(R.id.rewards_swap_one_partner_point);
        mExportButton = mView.findViewById(R.id.rewards_swap_one_partner_export);
        mImportButton = mView.findViewById(R.id.rewards_swap_one_partner_import);
        mBubbleUp = mView.findViewById(R.id.sign_in_bubble_up);
        mBubbleContent = mView.findViewById(R.id.sign_in_bubble_content_layout);
        // Clears the sign-in-on-other-device flag stored under the partner name, which
        // setStatusText reads to decide whether to show this bubble, then hides the bubble.
        mBubbleContent.findViewById(R.id.sign_in_bubble_close_button).setOnClickListener(bubbleView -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog(getScreenId(), "RW0078", -1L, 0);
            PropertyPlainUtil.getInstance().setPartnerSignInOtherDevice(mPartner.name, false);
            showSignOutToolTip(false);
        });
        mSigninQuestionButton = (TextView) mView.findViewById(R.id.rewards_swap_sign_in_guide);
        // Clears the same flag and hides the bubble as the close button does, then opens a dialog
        // whose format string receives the partner name twice.
        mSigninQuestionButton.setOnClickListener(view -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW016", "RW0077", -1L, 0);
            PropertyPlainUtil.getInstance().setPartnerSignInOtherDevice(mPartner.name, false);
            showSignOutToolTip(false);

            AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
            String message = getString(R.string.global_rewards_partner_sign_out_dialog, mPartner.name, mPartner.name);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) ->
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW016", "RW0161", -1L, 0));
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        TextView nameView = (TextView) mView.findViewById(R.id.rewards_swap_one_partner_name);
        nameView.setText(mPartner.point.name);

        ImageView partnerImage = (ImageView) mView.findViewById(R.id.rewards_swap_one_partner_image);
        Glide.with(getContext())
                .load(mPartner.logo)
                .into(partnerImage);

        // Must run after the views above are looked up, because setStatusText and initSwapButton
        // use mSigninQuestionButton, the bubble views and both buttons.
        setStatusText();
        initSwapButton();
        return mView;
    }

    /**
     * Only a LOG_IN_COMPLETED partner asks the presenter for a balance; setPartnerPoint is the
     * callback that writes this field. Any other status shows a placeholder dash.
     */
    private void getPartnerPoint() {
        if (TextUtils.equals(mPartner.status, "LOG_IN_COMPLETED")) {
            // point
            getPresenter().getPartnerDetailPoint(mPartner.id, false);
        } else {
            mPartnerPoint.setText(" -");
        }
    }

    private void showSignOutToolTip(boolean visible) {
        int visibilityFlag = visible ? View.VISIBLE : View.GONE;
        mBubbleContent.setVisibility(visibilityFlag);
        mBubbleUp.setVisibility(visibilityFlag);
    }

    /**
     * The question button and bubble are hidden first, so a redraw after a status change does not
     * keep them from an earlier state. An unsupported auth type wins over every status except
     * LOG_IN_COMPLETED. An unmatched status leaves the status view visible with whatever text it
     * already had.
     */
    private void setStatusText() {
        TextView status = (TextView) mView.findViewById(R.id.rewards_swap_one_partner_state);
        mSigninQuestionButton.setVisibility(View.GONE);
        showSignOutToolTip(false);

        // 1. status
        if (TextUtils.equals("LOG_IN_COMPLETED", mPartner.status)) {
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);

            // 2. auth type
            if (!RewardsUtils.isSupportedAuthType(mPartner.authType)) {
                String string = getString(R.string.global_rewards_need_to_update, getString(R.string.app_name_rewards));
                status.setText(string);
                status.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.rewards_person_error_color));
            } else if (TextUtils.equals("NOT_LOG_IN", mPartner.status)) {
                // Korea gets a sign-up prompt; every other country gets the login prompt.
                status.setText(CountryUtilsKt.isCountryKorea(getContext()) ? R.string.srs_need_exchange_sign_up_kr : R.string.global_rewards_swap_need_login);
                status.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.rewards_swap_state_login));

                if (PropertyPlainUtil.getInstance().getPartnerSignInOtherDevice(mPartner.name)) {
                    // PartnerSignInOtherDevice
                    mSigninQuestionButton.setVisibility(View.VISIBLE);
                    showSignOutToolTip(true);
                }
            } else if (TextUtils.equals("TERMS_AGREEMENT_PENDING", mPartner.status)) {
                String string = getString(R.string.global_rewards_swap_import_need_tnc_agree, mPartner.name);
                status.setText(string);
                status.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.rewards_swap_state_login));
            } else if (TextUtils.equals("UNDER_MAINTENANCE", mPartner.status)) {
                status.setText(getString(R.string.global_rewards_swap_partner_under_maintenance, mPartner.name));
                status.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.rewards_swap_state_login));
            }
        }
    }

    /**
     * Requests are sent only once the view exists, because their callbacks write into views looked
     * up in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPartnerPoint();
        getPresenter().requestPoint();
    }

    @Override
    public void initLayout() {

    }

    /**
     * In a ConstraintLayout, zero width with equal horizontalWeight makes the two buttons split
     * the horizontal space equally.
     */
    private void setTwoButtonStyle() {
        mImportButton.setVisibility(View.VISIBLE);
        mExportButton.setVisibility(View.VISIBLE);

        ((ConstraintLayout.LayoutParams) mImportButton.getLayoutParams()).width = 0;
        ((ConstraintLayout.LayoutParams) mImportButton.getLayoutParams()).horizontalWeight = 1;
        ((ConstraintLayout.LayoutParams) mExportButton.getLayoutParams()).width = 0;
        ((ConstraintLayout.LayoutParams) mExportButton.getLayoutParams()).horizontalWeight = 1;
    }

    private void initSwapButton() {
        int swapBg;
        // Direction "IMPORT" shows only the import button and "EXPORT" only the export button. Any
        // other value, null included, since TextUtils.equals accepts null, shows both.
        if (TextUtils.equals("IMPORT", mPartner.direction)) {
            // import
            swapBg = R.drawable.pay_img_reward_exchange_poing_04;
            mImportButton.setVisibility(View.VISIBLE);
            mExportButton.setVisibility(View.GONE);
        } else if (TextUtils.equals("EXPORT", mPartner.direction)) {
            // export
            swapBg = R.drawable.pay_img_reward_exchange_poing_05;
            mImportButton.setVisibility(View.GONE);
            mExportButton.setVisibility(View.VISIBLE);
        } else {
            // both
            swapBg = R.drawable.pay_img_reward_exchange_poing_03;
            setTwoButtonStyle();
        }
        mView.findViewById(R.id.rewards_swap_one_partner_exchange).setBackgroundResource(swapBg);
        // Both listeners are always set; a button hidden with GONE cannot be clicked, so only the
        // visible ones react.
        mExportButton.setOnClickListener(view -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog(getScreenId(), "RW0066", -1L, 0);
            onClickSwapButton(GlobalRewardsExportActivity.class);
        });
        mImportButton.setOnClickListener(view -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog(getScreenId(), "RW0065", -1L, 0);
            onClickSwapButton(GlobalRewardsImportActivity.class);
        });
    }

    private void onClickSwapButton(Class activityClass) {
        // GlobalRewardsExportActivity(false) or GlobalRewardsImportActivity(true)
        boolean isImport = !(activityClass == GlobalRewardsExportActivity.class);

        // 1. auth type
        if (RewardsUtils.isSupportedAuthType(mPartner.authType)) {
            // Maps the status to a flag: NOT_LOG_IN 0, TERMS_AGREEMENT_PENDING 1, LOG_IN_COMPLETED
            // 2, UNDER_MAINTENANCE 3. Maintenance and any unknown status, which stays -1, hit the
            // default branch and do nothing.
            int authFlag = -1;
            switch (mPartner.status) {
                case "NOT_LOG_IN":
                    // 2. not logged in
                    authFlag = 0;
                    break;
                case "TERMS_AGREEMENT_PENDING":
                    // 3. terms agreement
                    authFlag = 1;
                    break;
                case "LOG_IN_COMPLETED":
                    // 4. logged in
                    authFlag = 2;
                    break;
                case "UNDER_MAINTENANCE":
                    // 5. partner maintenance
                    authFlag = 3;
                    break;
            }

            switch (authFlag) {
                case 0:
                    handleClickNotLogin(mPartner);
                    break;
                case 1:
                    startPartnerProvisioning(mPartner);
                    break;
                case 2:
                    startSwapActivity(activityClass, mPartner);
                    break;
                default:
                    break;
            }
        } else {
            // An unsupported auth type blocks the swap and shows an update dialog, with the export
            // or the import wording chosen by the target activity class.
            String message;
            if (activityClass == GlobalRewardsExportActivity.class) {
                message = getString(R.string.srs_update_for_export);
            } else {
                message = getString(R.string.srs_update_for_import);
                isImport = true;
            }
            showUpdateDialog(message, isImport);
        }
    }

    @Override
    public void setPoint(int point) {
        // Own point total, formatted by RewardsUtils.getFormattedPoint.
        TextView point_text = (TextView) mView.findViewById(R.id.rewards_swap_point_total);
        point_text.setText(RewardsUtils.getFormattedPoint(point));
    }

    @Override
    public void setPartnerPoint(boolean error, int point, String partnerId, String errorCode) {
        if (error) {
            // For this error code only, the local status is switched to NOT_LOG_IN and the status
            // line redrawn, so the next swap click takes the not-logged-in branch. Every error
            // shows "-".
            if (TextUtils.equals("RWD3N3007", errorCode)) {
                mPartner.status = "NOT_LOG_IN";
                setStatusText();
            }
            mPartnerPoint.setText("-");
        } else {
            // Grouped for the default locale: 12345 becomes "12,345" in a US locale or "12.345" in
            // a German one.
            String pointString = String.format(Locale.getDefault(), "%,d", point);
            mPartnerPoint.setText(pointString);
        }
    }

    @Override
    public void setPartnerList(ArrayList<PartnerItem> partnerList) {
        // A null or empty list leaves the current partner and views as they are; otherwise the
        // first entry becomes the shown partner.
        if (partnerList != null && !partnerList.isEmpty()) {
            mPartner = partnerList.get(0);

            setStatusText();
            initSwapButton();
            getPartnerPoint();
        }
    }

    @Override
    public void handleSwapError(ErrorResponse error, String partnerId) {
        // The dialog is built from the fragment's current mPartner; the partnerId argument is not
        // consulted.
        showSwapErrorDialog(error.errorCode, mPartner);
    }

    @Override
    protected String getScreenId() {
        return "RW016";
    }

    @Override
    public void logout() {
        // Refetches the partner list; setPartnerList is the callback that applies a new list to
        // this screen.
        getPresenter().getPartnerList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(TAG, "onActivityResult : requestCode " + requestCode + "/resultCode : " + resultCode);
        // Only RESULT_OK is handled. Request 1000 always reloads the partner list. Request 1001
        // reloads it when the returned action marks partner information as changed; otherwise it
        // refreshes only the own total and the partner balance. Other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // reupdate partner data
                    getPresenter().getPartnerList();
                    break;
                case 1001:
                    if (data != null && "action_partner_information_changed".equals(data.getAction())) {
                        // partner information changed: reload partner data
                        getPresenter().getPartnerList();
                    } else {
                        // otherwise refresh the points only
                        getPresenter().requestPoint();
                        getPartnerPoint();
                    }
                    break;
            }
        }
    }
}
