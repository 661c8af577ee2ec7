/*
 * Lets the user switch the rewards country between the current one and one alternative, shown as
 * two radio buttons. onCreateView picks the alternative and builds the presenter before inflating.
 * Choosing the second button hands control to the presenter's member check. The presenter calls
 * back through showJoinConfirmDialog and finishCountryChange, and onActivityResult forwards
 * account sign-in results to it.
 */
package com.samsung.android.rewards.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

public class RewardsChangeCountryFragment extends RewardsBaseFragment<RewardsChangeCountryView, RewardsChangeCountryPresenter>
        implements RewardsChangeCountryView {

    /**
     * Root view inflated in onCreateView; initLayout reads it, so it must be set first.
     */
    private View mView;
    private String mCurrentCountry;
    private String mNewCountry;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        mCurrentCountry = CountryUtilsKt.getCurrentCountry(context);
        String membersCountry = CountryUtilsKt.getMembersCountry();
        // If the current and members countries match, say both are "US", the SIM country (for
        // example "KR") is offered. If the current is "US" and the members country is "KR", "KR"
        // is offered.
        if (TextUtils.equals(mCurrentCountry, membersCountry)) {
            mNewCountry = CountryUtilsKt.getSimCountryIsoUpperCase(context);
        } else {
            mNewCountry = membersCountry;
        }
        // The presenter receives both countries here, so every later step acts on the values fixed
        // at this point.
        setPresenter(new RewardsChangeCountryPresenter(context, mNewCountry, mCurrentCountry));
        mView = inflater.inflate(R.layout.srs_country_change_layout, null);
        initLayout();
        return mView;
    }

    @Override
    public void initLayout() {
        RadioGroup radioGroup = mView.findViewById(R.id.country_radiogroup);
        RadioButton radioButton1 = radioGroup.findViewById(R.id.country1);
        RadioButton radioButton2 = radioGroup.findViewById(R.id.country2);
        // The first button stands for the current country and starts checked, so the group
        // listener below only reacts once the second one is picked.
        radioButton1.setChecked(true);

        if (mCurrentCountry != null) {
            radioButton1.setText(CountryUtilsKt.getCountryName(getContext(), mCurrentCountry));
        }
        if (mNewCountry != null) {
            radioButton2.setText(CountryUtilsKt.getCountryName(getContext(), mNewCountry));
        }
        // Tapping the current country only logs an analytics event and starts no change.
        radioButton1.setOnClickListener(v -> RewardsSALoggingUtils.sendAnalyticsEventLog("RW034", "RW0134", 2L, 0));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The group listener fires only when the checked button changes, so re-tapping an
            // already checked second button does not repeat the member check.
            if (radioButton2.getId() == checkedId) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW034", "RW0134", 1L, 0);
                getPresenter().memberCheck();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Account sign-in results reach this fragment because the presenter starts that request
        // from it.
        getPresenter().handleSAResult(requestCode, resultCode, data);
    }

    @Override
    public void showJoinConfirmDialog() {
        // The dialog is shown only while the activity is alive, since a finishing or destroyed
        // activity cannot host a window.
        if (mAttachedActivity != null && !mAttachedActivity.isFinishing() && !mAttachedActivity.isDestroyed()) {
            RewardsDialogBuilder rewardsDialogBuilder = new RewardsDialogBuilder(mAttachedActivity);
            rewardsDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // Confirming starts the logout and fresh sign-in for the new country; cancelling
                // only closes the dialog.
                getPresenter().startSignWithNewCountry();
            })
                    .setNegativeButton(R.string.srs_cancel, (dialog, which) -> dialog.dismiss())
                    .setMessage(getString(R.string.srs_change_country_join_confirm, mNewCountry, mNewCountry));

            AlertDialog alertDialog = rewardsDialogBuilder.create();
            // Touching outside does not close the dialog, so the user must pick a button.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
            alertDialog.show();
        }
    }

    @Override
    public void finishCountryChange() {
        // Ends the whole hosting activity, not just this fragment.
        if (mAttachedActivity != null) {
            mAttachedActivity.finish();
        }
    }

    @Override
    public RewardsChangeCountryPresenter createPresenter() {
        return null;
    }
}
