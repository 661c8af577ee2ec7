/*
 * Shows an intro screen of three animated items and, when requestConfiguration is called, fetches
 * configuration from the server before moving on to the disclaimer flow. requestConfiguration lets
 * only one request run at a time through isAPICalling. requestConfigurationInner then either shows
 * a no-network dialog or shows a blocking progress dialog and sends the request with
 * mSetupInfoListener. The listener stores the parsed response in GlobalData, dismisses the
 * progress dialog and clears the flag, then either pushes NewDisclaimerFragment onto
 * DisclaimerActivity or shows a missing-terms dialog when isValidSetupInfo fails. Teardown cancels
 * the animations, unbinds the view and discards pending requests from the listener.
 */
package com.samsung.android.voc.disclaimer;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.view.animation.SineInOut33;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.databinding.FragmentIntroBinding;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class IntroFragment extends Fragment {
    static final String TAG = IntroFragment.class.getSimpleName();
    FragmentIntroBinding mBinding;
    AnimationManager mAnimationManager;
    ProgressDialog mProgressDlg;
    /**
     * Observable so the bound layout can follow it. It is true from the moment a request starts
     * until the listener gets a response or an exception, and it is reset at once when there is no
     * network.
     */
    public ObservableBoolean isAPICalling = new ObservableBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment rather than per view, so a recreated view restarts its
        // animation with the same manager after onDestroyView has cancelled it.
        mAnimationManager = new AnimationManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        VocApplication.pageLog("001");
        mBinding = FragmentIntroBinding.inflate(inflater);
        // The binding receives this fragment as its presenter, which lets the layout reach its
        // public members.
        mBinding.setPresenter(this);

        // Must run after inflate, because it writes into the item bindings held by mBinding.
        initView();

        mBinding.samsungMembersIc.setImageResource((SecUtilityWrapper.isJPDevice() ? R.drawable.samsung_members_red : R.drawable.samsung_members_default));

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here rather than in onCreateView so the three item containers are already laid
        // out in the view hierarchy.
        mAnimationManager.startAnimation(
                mBinding.item1.container,
                mBinding.item2.container,
                mBinding.item3.container
        );
    }

    private void initView() {
        mBinding.item1.text.setText(R.string.intro_item1);
        mBinding.item2.text.setText(R.string.intro_item2);
        mBinding.item3.text.setText(R.string.intro_item3);

        mBinding.item1.image1.setImageResource(R.mipmap.intro_ic_feedback);
        mBinding.item2.image1.setImageResource(R.mipmap.intro_ic_service);
        mBinding.item3.image1.setImageResource(R.mipmap.intro_ic_share);
    }

    @Override
    public void onDestroyView() {
        // Animations run on containers held by mBinding, so they are cancelled before the binding
        // is released.
        mAnimationManager.cancel();
        mBinding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mBinding = null;
        // Pending requests registered with mSetupInfoListener are discarded here, since the
        // listener reads getActivity and mProgressDlg.
        ApiManager.getInstance().discardAllRequestsFrom(mSetupInfoListener);
        // A dialog still showing when its activity goes away would leak its window, so it is
        // dismissed first.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public android.animation.Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        // Only the exit transition animates: the root fades out and slides 25 dp toward the start
        // side over 666 ms. For left-to-right, direction is -1, so at 3 px per dp shift is -3 and
        // the view moves -75 px. Returning null gives the framework no Animator, so the effect
        // comes only from the ViewPropertyAnimator.
        if (!enter) {
            final View root = mBinding.getRoot();
            final int direction = Utility.isRTL() ? 1 : -1;
            final int shift = direction * Utility.dpToPx(1.0f);
            final SineInOut33 interpolator = new SineInOut33();
            root.animate().alpha(0f).translationX(shift * 25).setDuration(666L).setInterpolator(interpolator);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates a dialog only while the activity is alive and not finishing; otherwise mProgressDlg
     * keeps its earlier value. It cannot be cancelled, so it stays up until a listener callback
     * dismisses it.
     */
    void showProgressDlg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setIndeterminate(true);
            mProgressDlg.setMessage(getActivity().getText(R.string.disclaimer_progress_popup));
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
        }
    }

    public void requestConfiguration() {
        // A repeated call made while a request is outstanding is ignored.
        if (!isAPICalling.get()) {
            isAPICalling.set(true);
            requestConfigurationInner();
        }
    }

    void requestConfigurationInner() {
        // Logged before the network check, so offline attempts are counted too.
        VocApplication.eventLog("001", "0010");

        if (!Utility.isNetworkAvailable()) {
            showNoNetworkDlg();
            // No request was sent, so no callback will arrive to clear the flag; it is cleared
            // here.
            isAPICalling.set(false);
        } else {
            showProgressDlg();
            Map<String, Boolean> queryParamMap = new HashMap<>();
            // The request carries the query parameter isFirst=true.
            queryParamMap.put("isFirst", true);
            ApiManager.getInstance().requestNewConfiguration(mSetupInfoListener, queryParamMap);
        }
    }

    private VocEngine.IListener mSetupInfoListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int txId, VocEngine.RequestType type, int responseCode, List<Map<String, Object>> parsedResponse) {
            Log.d(TAG, "onResponse : ");
            // Both callbacks do nothing if the host activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) return;

            // The raw JSON is read back from ApiManager by txId rather than taken from
            // parsedResponse. It must be stored in GlobalData before isValidSetupInfo runs,
            // because that check reads GlobalData.
            final String jsonString = ApiManager.getInstance().getResponse(txId);
            final ConfigurationData info = new Gson().fromJson(jsonString, ConfigurationData.class);
            GlobalData.getInstance().setGlobalData(info);

            mProgressDlg.dismiss();
            isAPICalling.set(false);
            if (isValidSetupInfo()) {
                // The host must be a DisclaimerActivity. If it is finishing, getSafeActivity
                // returns null and nothing is pushed.
                DisclaimerActivity disAct = (DisclaimerActivity) getSafeActivity();
                if (disAct != null) {
                    NewDisclaimerFragment newFTU = new NewDisclaimerFragment();
                    newFTU.playVI = true;
                    // The new fragment is pushed with playVI set, and its class name is recorded
                    // through updateNextFragment.
                    disAct.pushFragment(newFTU);
                    disAct.updateNextFragment(newFTU.getClass().getName());
                }
            } else {
                DialogsCommon.showNoTermsAndConditionDialog(getActivity());
            }
        }

        @Override
        public void onException(int txId, VocEngine.RequestType type, int responseCode, int exceptionCode, String detailMsg) {
            Log.d(TAG, "onException : " + detailMsg);
            if (getActivity() == null || getActivity().isFinishing()) return;

            mProgressDlg.dismiss();
            isAPICalling.set(false);

            AlertDialog.Builder builder;
            // Only exception code 4034 shows a dialog; any other code just dismisses the progress
            // dialog and clears the flag.
            switch (exceptionCode) {
                case 4034:
                    if (getSafeActivity() == null) break;
                    builder = new AlertDialog.Builder(getSafeActivity());
                    // Tablets get a different message string.
                    int messageStrRes = (SecUtilityWrapper.isTabletDevice() ? R.string.wifi_only_require_date_time_setting : R.string.dialog_no_service_text);
                    builder.setMessage(messageStrRes)
                            .setPositiveButton(R.string.settings, mClickToSettingDst)
                            .setNegativeButton(R.string.Close, mClickToFinish)
                            .setCancelable(false);
                    builder.create().show();
                    break;
            }
        }

        @Override
        public void onUploadProgress(int txId, long bytes, long totalBytes) {
        }

        @Override
        public void onDownloadProgress(int txId, long bytes, long totalBytes) {
        }
    };

    /**
     * Closes the host activity, unless it is already finishing or detached.
     */
    DialogInterface.OnClickListener mClickToFinish = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (getSafeActivity() != null) {
                getSafeActivity().finish();
            }
        }
    };

    DialogInterface.OnClickListener mClickToSettingDst = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens the date/time settings screen through an action link.
            ActionLinkManager.performActionLink(getSafeActivity(), "voc://activity/setting?type=DATE_TIME&guideText=");
        }
    };

    void showNoNetworkDlg() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A positive button with a null listener only dismisses the dialog.
        builder.setMessage(R.string.toast_no_connected_network)
                .setPositiveButton(R.string.network_settings, null);
        builder.create().show();
    }

    /**
     * The EULA URL is always required. When privacy policy is supported, the agreement and policy
     * URLs are required too, and null or empty counts as missing. For example, with support on, a
     * EULA URL set and an empty agreement URL, the result is false and the no-terms dialog is
     * shown.
     */
    boolean isValidSetupInfo() {
        boolean retval = true;
        if (GlobalData.isPrivacyPolicySupported()) {
            retval = !TextUtils.isEmpty(GlobalData.getEulaUrl())
                    && !TextUtils.isEmpty(GlobalData.getPrivacyPolicyAgreementUrl())
                    && !TextUtils.isEmpty(GlobalData.getPrivacyPolicyUrl());
        } else {
            retval = !TextUtils.isEmpty(GlobalData.getEulaUrl());
        }
        return retval;
    }

    /**
     * Returns null when the fragment is detached or the activity is finishing; every caller checks
     * for null before using the result.
     */
    private Activity getSafeActivity() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        return getActivity();
    }

}
