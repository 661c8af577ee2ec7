/*
 * Account-withdrawal screen that shows the point balance and the rejoin-prevention notices
 * supplied by RewardsQuitPresenter, with the quit button enabled only while the agreement box is
 * checked. Control runs from the button to the survey dialog, then to the presenter's quit, back
 * to startAuthentication, and after authentication to onAuthSuccess, which asks the presenter to
 * perform the withdrawal. The presenter reports results through setPoint, rejoinPrevention and
 * showErrorDialog. The survey dialog is built once and reused for later clicks.
 */
package com.samsung.android.rewards.ui.setting.myinfo.quit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.auth.AuthenticationListener;
import com.samsung.android.rewards.ui.auth.RewardsBaseFragmentWithAuth;
import com.samsung.android.rewards.ui.common.GradientTextView;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

public class RewardsQuitFragment extends
        RewardsBaseFragmentWithAuth<RewardsQuitView, RewardsQuitPresenter>
        implements AuthenticationListener, RewardsQuitView {
    private View mView;
    private GradientTextView mPointView;
    private AlertDialog mSurveyDialog;

    @Override
    public RewardsQuitPresenter createPresenter() {
        return new RewardsQuitPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter must exist before initLayout, which immediately asks it for the point
        // balance and the leave policy.
        setPresenter(createPresenter());
        mView = inflater.inflate(R.layout.srs_quit_layout, null);
        Toolbar toolbar = mView.findViewById(R.id.quit_toolbar);
        setNormalToolBar(toolbar, getString(R.string.srs_quit_title));
        initLayout();
        return mView;

    }

    @SuppressLint("CheckResult")
    @Override
    public void initLayout() {
        mPointView = mView.findViewById(R.id.quit_point);
        // Assigned to an inherited field before any authentication can start.
        mAuthContainer = mView.findViewById(R.id.bottom_container);

        // Get point
        getPresenter().getPoint();

        // Policy
        getPresenter().getLeavePolicy();

        RewardsMaxSizeTextView quitBtn = mView.findViewById(R.id.quit_btn);
        // Starts disabled; only the checkbox listener below enables it.
        RewardsUtils.setViewEnable(quitBtn, false);
        RxView.clicks(quitBtn)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                .subscribe(aVoid -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0135", -1L, 0);
                    showSurveyDialog();
                });

        CheckBox checkBox = mView.findViewById(R.id.quit_agree_checkbox);
        checkBox.setOnCheckedChangeListener((view, isChecked) -> {
            RewardsUtils.setViewEnable(quitBtn, isChecked);
        });
    }

    /**
     * Builds the dialog lazily on the first call and reuses it afterwards, so the radio selection
     * persists between openings.
     */
    private void showSurveyDialog() {
        if (mSurveyDialog == null) {
            AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
            builder.setTitle(R.string.srs_quit_survey_title);

            View customView = View.inflate(getContext(), R.layout.srs_quit_survey, null);
            RadioGroup radioGroup = customView.findViewById(R.id.survey_radiogroup);

            builder.setView(customView);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // Maps the selection to the logged value: the first button gives 1, the second 2,
                // and anything else, including no selection, gives 4.
                int resultValue = 0;

                if (radioGroup.getCheckedRadioButtonId() == R.id.survey_radiobtn1) {
                    resultValue = 1;
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.survey_radiobtn2) {
                    resultValue = 2;
                } else {
                    resultValue = 4;
                }

                RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0137", resultValue, 0);

                // OK always continues to quit, whatever answer was chosen.
                getPresenter().quit();
            })
                    .setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0136", -1L, 0);
                        dialog.dismiss();
                    });

            mSurveyDialog = builder.create();
        }

        // If the dialog has no window, it is not shown at all.
        Window window = mSurveyDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            mSurveyDialog.show();
        }
    }

    @Override
    public void setPoint(Number point) {
        // intValue truncates, so 1234.9 is shown as 1234; the presenter sends 0 when parsing
        // fails.
        mPointView.setText(RewardsUtils.getFormattedPoint(point.intValue()));
    }

    @Override
    public void startAuthentication() {
        // This is reached only through the survey's OK button, so mSurveyDialog has already been
        // created.
        if (mSurveyDialog.isShowing()) {
            mSurveyDialog.dismiss();
        }
        super.startAuthentication(true, true);
    }

    @Override
    public void showErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog dialog = new RewardsDialogBuilder(activity).setMessage(R.string.srs_error_default)
                    .setCancelable(false)
                    .setNeutralButton(R.string.ok, (di, which) -> {
                        // The dialog cannot be cancelled, so this button is the only way out, and
                        // it closes the screen with RESULT_CANCELED.
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    })
                    .create();

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }


    @Override
    public void rejoinPrevention(PolicyResp.Withdrawal.RejoinPrevention rejoinPrevention) {
        // The local mView hides the field; getView() is null once the view is gone, and the policy
        // callback can arrive after that.
        View mView = getView();
        if (mView == null) {
            return;
        }
        TextView rejoinNegativePointNotice = mView.findViewById(R.id.srs_quit_rejoin_negative_point_notice);
        // The negative-point notice appears only when minusPointRetention is present; the rejoin
        // notice below is shown whenever its view is found.
        if (rejoinNegativePointNotice != null && rejoinPrevention.minusPointRetention != null) {

            int minusPointRetentionValue = rejoinPrevention.minusPointRetention.value;
            String minusPointRetentionUnit = convertUnitToString(
                    minusPointRetentionValue, rejoinPrevention.minusPointRetention.unit);
            rejoinNegativePointNotice.setText(getString(R.string.srs_quit_notice2,
                    minusPointRetentionValue, minusPointRetentionUnit));
            rejoinNegativePointNotice.setVisibility(View.VISIBLE);
        }

        TextView rejoinNotice = mView.findViewById(R.id.srs_quit_rejoin_notice);
        if (rejoinNotice != null) {
            int rejoinValue = rejoinPrevention.value;
            String rejoinUnit = convertUnitToString(
                    rejoinValue, rejoinPrevention.unit);
            rejoinNotice.setText(getString(R.string.srs_quit_notice3, rejoinValue, rejoinUnit));
            rejoinNotice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Matches the unit "D", "M" or "Y" without regard to case and uses the singular only for
     * exactly 1; for example, (1, "m") gives the month string, (0, "D") the plural days string,
     * and an unknown unit an empty string.
     */
    private String convertUnitToString(int value, String unitStr) {
        String result = "";
        if ("D".equalsIgnoreCase(unitStr)) {
            if (value == 1) {
                result = getResources().getString(R.string.srs_day);
            } else {
                result = getResources().getString(R.string.srs_days);
            }
        } else if ("M".equalsIgnoreCase(unitStr)) {
            if (value == 1) {
                result = getResources().getString(R.string.srs_month);
            } else {
                result = getResources().getString(R.string.srs_months);
            }
        } else if ("Y".equalsIgnoreCase(unitStr)) {
            if (value == 1) {
                result = getResources().getString(R.string.srs_year);
            } else {
                result = getResources().getString(R.string.srs_years);
            }
        }
        return result;
    }


    @Override
    public void onAuthSuccess(int result, Bundle data) {
        // The auth view is dismissed before the withdrawal request is sent.
        mAuthView.dismiss();
        getPresenter().requestToQuit(getContext());
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

}
