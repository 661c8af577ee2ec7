/*
 * Shared base for the swap screens' partner fragments. It starts the provisioning or swap activity
 * for a chosen partner, shows sign-in, update and swap-error dialogs at the bottom of the screen,
 * and logs update-dialog choices under the screen id each subclass supplies. showSwapErrorDialog
 * stores the partner in mProcessedPartner. When the dialog's button is pressed, the listener reads
 * that field and asks the presenter to log the partner out. Creating the presenter and handling
 * swap errors and logouts are left to subclasses.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.content.Intent;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

public abstract class GlobalRewardsPartnerFragment extends RewardsBaseFragment<GlobalRewardsSwapListMvpView,
        GlobalRewardsSwapListPresenter> implements GlobalRewardsSwapListMvpView {

    /**
     * Partner whose locked-account dialog is on screen. showSwapErrorDialog sets it before the
     * dialog appears and mErrorDialogClickListener reads it, so it must be set before that
     * listener runs.
     */
    PartnerItem mProcessedPartner;
    /**
     * Acts only for a locked partner account and only while the host activity is alive. It then
     * asks the presenter to log out mProcessedPartner, whichever button was pressed.
     */
    GlobalRewardsSwapErrorDialog.OnDialogButtonClickListener mErrorDialogClickListener = (isPositive, errorCode) -> {
        if (null != mAttachedActivity && !mAttachedActivity.isFinishing() &&
                errorCode == GlobalRewardsSwapErrorCode.PARTNER_ACCOUNT_LOCKED) {
            getPresenter().logout(mProcessedPartner.id);
        }
    };

    protected abstract String getScreenId();

    /**
     * Only the locked-account code opens a dialog. Any other code, including unknown ones that map
     * to the general error, shows nothing. The partner name is passed twice as format arguments
     * for the message string, and no cancel button is added.
     */
    protected void showSwapErrorDialog(String errorCode, PartnerItem partner) {
        GlobalRewardsSwapErrorCode code = GlobalRewardsSwapErrorCode.get(errorCode);

        if (code == GlobalRewardsSwapErrorCode.PARTNER_ACCOUNT_LOCKED) {
            mProcessedPartner = partner;
            GlobalRewardsSwapErrorDialog.getErrorDialog(mAttachedActivity, errorCode, mErrorDialogClickListener,
                    false, partner.name, partner.name).show();
        }

    }

    /**
     * Opens the swap screen with the partner under the extra key and request code 1001, so its
     * result returns to onActivityResult with that code.
     */
    protected void startSwapActivity(Class activityClass, PartnerItem item) {
        Intent swapActivity = new Intent(getActivity(), activityClass);
        swapActivity.putExtra("extra_partner_info", item);
        startActivityForResult(swapActivity, 1001);
    }

    /**
     * In Korea the user is told to sign in with the partner first. Elsewhere, partner provisioning
     * starts directly.
     */
    protected void handleClickNotLogin(PartnerItem item) {
        if(CountryUtilsKt.isCountryKorea(getContext())) {
            showNeedPartnerSignInDialog(item.name);
        }else{
            startPartnerProvisioning(item);
        }
    }

    /**
     * Request code 1000 keeps the provisioning result apart from the swap result (1001) in
     * onActivityResult.
     */
    protected void startPartnerProvisioning(PartnerItem item){
        Intent intent = new Intent(getActivity(), PartnerProvisionActivity.class);
        intent.putExtra("extra_partner_info", item);
        startActivityForResult(intent, 1000);
    }

    protected void showNeedPartnerSignInDialog(String partnerName) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
        builder.setMessage(getString(R.string.srs_exchange_need_partner_sign_in, partnerName));
        // The OK button needs no action of its own because the dialog dismisses itself on any
        // button.
        builder.setNeutralButton(R.string.ok, (dialog, which) -> {
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * required selects which analytics event ids the buttons log. OK logs its event and then opens
     * the app update through RewardsUpdateUtils.
     */
    protected void showUpdateDialog(String content, final boolean required) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
        builder.setTitle(R.string.app_name_rewards);
        builder.setMessage(content);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            sendUpdateSALogging(required, true);
            RewardsUpdateUtils.updateMembersApp(getContext());
        })
                .setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
                    sendUpdateSALogging(required, false);
                    dialog.dismiss();
                });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Maps the two flags to one of four event ids. OK gives RW0155 when required and RW0158
     * otherwise, and cancel gives RW0154 or RW0157. For example, required=false and positive=true
     * logs RW0158 under getScreenId().
     */
    protected void sendUpdateSALogging(boolean required, boolean positive) {
        String eventId = "";
        if (positive) {
            eventId = required ? "RW0155" : "RW0158";
        } else {
            eventId = required ? "RW0154" : "RW0157";
        }
        RewardsSALoggingUtils.sendAnalyticsEventLog(getScreenId(), eventId, -1L, 0);
    }

    @Override
    public GlobalRewardsSwapListPresenter createPresenter() {
        return null;
    }

    @Override
    public void handleSwapError(ErrorResponse errorResponse, String partnerID) {

    }

    @Override
    public void logout() {

    }
}
