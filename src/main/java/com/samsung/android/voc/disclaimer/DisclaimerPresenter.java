/*
 * Runs the disclaimer step: it decides which consent checkboxes are shown and which must be
 * checked, and it keeps the Next button and the check-all box in step with the user's choices. On
 * Next it may first remove a package, then records marketing consent. For a signed-in account it
 * then sends the EULA agreement and the notification settings through mNotiListener before
 * leaving; otherwise it leaves at once. The view must call onCreateView before any clicks so that
 * hidden boxes are dropped from mShowingCheckboxes, and must call onDestroy so that the uninstall
 * subscription is disposed.
 */
package com.samsung.android.voc.disclaimer;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.UserBlockActivity;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.data.account.SamsungAccountDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.overlay.OverlayHelper;
import com.samsung.android.voc.smp.SmpManager;
import com.samsung.android.voc.smp.VocNotification;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
class DisclaimerPresenter implements DisclaimerContract.FragmentPresenter {
    private static final String TAG = NewDisclaimerFragment.class.getSimpleName();

    private DisclaimerContract.Viewer mViewer;
    /**
     * Ids of the boxes the user can see; it starts as every box, is trimmed in onCreateView, and
     * decides the check-all state.
     */
    private ArrayList<Integer> mShowingCheckboxes;
    /**
     * Ids that must be checked before Next is enabled; the EULA box is always added, so this list
     * is never empty.
     */
    private ArrayList<Integer> mMandatoryCheckBox;

    private boolean mIsGDPR;
    private boolean mHasLocationURL;
    private boolean mHasPPURL;

    private CompositeDisposable createDisposables = new CompositeDisposable();

    /**
     * Mandatory rules: the privacy box is required when a privacy policy is supported and the
     * region is not GDPR, and the location-terms box when the country code is KR. onCreateView
     * hides those same boxes under the opposite conditions, so a required box is never hidden.
     */
    DisclaimerPresenter(DisclaimerContract.Viewer viewer) {
        mViewer = viewer;

        mShowingCheckboxes = new ArrayList<>();
        for(int v : NewDisclaimerFragment.CHECKBOXES)
            mShowingCheckboxes.add(v);
        mIsGDPR = GlobalData.isGDPR();
        mHasLocationURL = !TextUtils.isEmpty(GlobalData.getLocationUrl());

        mHasPPURL = GlobalData.isPrivacyPolicySupported();

        mMandatoryCheckBox = new ArrayList<>();
        mMandatoryCheckBox.add(R.id.check_eula_mandatory);

        if(mHasPPURL && !mIsGDPR) {
            mMandatoryCheckBox.add(R.id.checkbox_privacy);
        }

        if(TextUtils.equals(GlobalData.getCountryCode(), "KR")) {
            mMandatoryCheckBox.add(R.id.check_location_mandatory);
        }
    }

    static DisclaimerPresenter create(DisclaimerContract.Viewer viewer) {
        return new DisclaimerPresenter(viewer);
    }

    @Override
    public void onCreateView() {
        mViewer.setEnableNextBtn(false);

        if (!TextUtils.equals(GlobalData.getCountryCode(), "KR")) {
            mViewer.setLayoutVisibility(R.id.lay_check_location_mandatory, View.GONE);
            // The Integer cast selects remove(Object); without it the id would be taken as a list
            // index.
            mShowingCheckboxes.remove((Integer) R.id.check_location_mandatory);
        }

        // The optional location-usage box exists only when a location URL is set; doFinishIntro
        // uses the same flag to count a missing box as agreement.
        if (!mHasLocationURL) {
            mViewer.setLayoutVisibility(R.id.lay_demographic_service_option, View.GONE);
            mShowingCheckboxes.remove((Integer) R.id.checkbox_location_usage);
        }

        if (!mHasPPURL || mIsGDPR) {
            mViewer.setLayoutVisibility(R.id.lay_checkbox_privacy, View.GONE);
            mShowingCheckboxes.remove((Integer) R.id.checkbox_privacy);
        }
        mViewer.setGDPRView(mIsGDPR);

    }

    @Override
    public void onViewClicked(@IdRes int id) {
        // Clicks are ignored once the activity is gone, since the info branches open pages and
        // links from it.
        if (mViewer.getSafeActivity() == null) return;
        switch (id) {
            case R.id.check_eula_mandatory:
            case R.id.checkbox_privacy:
            case R.id.check_location_mandatory:
            case R.id.checkbox_location_usage:
            case R.id.checkbox_market:
                onChecked(id);
                break;
            case R.id.btn_eula_info:
                VocApplication.eventLog("SBS2", "EBS2");
                // Each info button logs an event and opens its document; none of them change any
                // checkbox state.
                Utility.openWebPage(mViewer.getSafeActivity(),
                        GlobalData.getEulaUrl(), mViewer.getSafeActivity().getString(R.string.disclaimer_read_samsung_disclaimer_tts), false);
                break;
            case R.id.btn_market_info:
                VocApplication.eventLog("SBS2", "EBS8");
                ActionLinkManager.performActionLink(mViewer.getSafeActivity(), ActionLink.PERMISSION_ACTIVITY.toString() + "?button=false");
                break;
            case R.id.btn_privacy_info:
                VocApplication.eventLog("SBS2", "EBS3");
                Utility.openWebPage(mViewer.getSafeActivity(),
                        GlobalData.getPrivacyPolicyAgreementUrl(), mViewer.getSafeActivity().getString(R.string.disclaimer_read_privacy_policy), false);
                break;
            case R.id.btn_location_info:
                VocApplication.eventLog("SBS2", "0034");
                Utility.openWebPage(mViewer.getSafeActivity(),
                        GlobalData.getLocationUrl(), mViewer.getSafeActivity().getString(R.string.disclaimer_read_term_and_condition), false);
                break;
            // Next follows the check-all state directly here rather than testing the mandatory
            // list again.
            case R.id.checkbox_all:
                boolean isAllChecked = mViewer.getChecked(R.id.checkbox_all);
                mViewer.setCheckAll(isAllChecked);
                mViewer.setEnableNextBtn(isAllChecked);
                break;
        }
    }

    /**
     * Both checks read the current states from the view synchronously: fromIterable runs without a
     * scheduler, so blockingGet returns at once. RxJava's all() yields true for an empty list,
     * which the mandatory list can never be.
     */
    void onChecked(@IdRes int id) {
        // "Next" is enabled only when every mandatory box is checked
        boolean mandatoryChecked = Observable.fromIterable(mMandatoryCheckBox)
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer id) throws Exception {
                        return mViewer.getChecked(id);
                    }
                }).blockingGet();
        mViewer.setEnableNextBtn(mandatoryChecked);

        // Check-all mirrors whether every visible box is checked, so unchecking an optional box
        // also clears it. Example: EULA checked and market unchecked gives Next enabled with
        // check-all off.
        boolean allAgreed = Observable.fromIterable(mShowingCheckboxes)
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer id) throws Exception {
                        return mViewer.getChecked(id);
                    }
                }).blockingGet();
        mViewer.setChecked(R.id.checkbox_all, allAgreed);
    }

    @Override
    public void onNextBtnClicked() {
        if (mViewer.getSafeActivity() == null) return;
            // When ItvMySamsungUninstaller reports the package for this activity, the intro
            // finishes only after the dialog's button starts the uninstall; otherwise it finishes
            // at once.
            if (ItvMySamsungUninstaller.containsPackage(mViewer.getSafeActivity())) {
            mViewer.showMySamsungDisableDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uninstallPackage();
                }
            });
        } else {
            doFinishIntro();
        }
    }

    /**
     * Drives the two-request chain that doFinishIntro starts: the EULA_AGREEMENT response triggers
     * the notification upload with this same listener, and the NOTIFICATION response closes the
     * connect dialog and finishes the intro. Other request types pass through the switch with no
     * action.
     */
    private VocEngine.IListener mNotiListener = new VocEngine.IListener() {

        @Override
        public void onUploadProgress(int trasactionId, long current, long total) {
        }

        @Override
        public void onDownloadProgress(int trasactionId, long current, long total) {
        }

        @Override
        public void onServerResponse(int trasactionId, VocEngine.RequestType request, int statusCode,
                                     List<Map<String, Object>> responseData) {
            switch (request) {
                case EULA_AGREEMENT:
                    VocNotification.sendToServer(mNotiListener);
                    break;
                case NOTIFICATION:
                    mViewer.hideConnectDialog();
                    finishIntro();
                    break;
            }
        }

        @Override
        public void onException(int trasactionId, VocEngine.RequestType request, int statusCode, int errorCode, String errorMessage) {

            // A failure at either step hides the connect dialog and shows an error, leaving the
            // user on this screen so Next can be pressed again.
            if (mViewer.getSafeActivity() != null) {
                mViewer.hideConnectDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(mViewer.getSafeActivity());
                builder.setTitle(R.string.intro_connect_error).setMessage(R.string.intro_connect_error_desc).setPositiveButton(R.string.Ok, null);
                builder.create().show();
            }
        }
    };

    /**
     * On completion the dialog is hidden and the flow continues to doFinishIntro. An error whose
     * message equals "Need to disable" sends the user to disable the package, and any other error
     * only hides the dialog. Results are observed on the main thread because both paths touch the
     * view, and the subscription is kept so onDestroy can stop its callbacks.
     */
    void uninstallPackage() {
        mViewer.showProgressDialog();
        createDisposables.add(
                ItvMySamsungUninstaller.uninstallPackage(mViewer.getSafeActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                                       @Override
                                       public void run() throws Exception {
                                           mViewer.hideConnectDialog();
                                           doFinishIntro();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mViewer.hideConnectDialog();
                                        if (TextUtils.equals(throwable.getMessage(), "Need to disable")) {
                                            mViewer.moveToDisableMySamsung();
                                        }
                                    }
                                }));
    }

    /**
     * Without a network nothing is recorded and the user stays here. Otherwise the push agreement
     * flag is always set to true, while the marketing notification group follows the market box.
     */
    void doFinishIntro() {
        if (!Utility.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(mViewer.getSafeActivity());
        } else {

            SmpManager.getInstance().setMktPushAgreement(true);

            VocNotification.Group.MARKETING.setEnable(mViewer.getChecked(R.id.checkbox_market));

            AccountData data = SamsungAccountDataManager.getInstance().getInfo();
            if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) && data != null && !TextUtils.isEmpty(data.mAccessToken)) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("eulaAgreement", true);
                // locationAgreement is false only when the location box exists and is unchecked:
                // no URL gives true, URL and checked gives true, URL and unchecked gives false.
                parameters.put("locationAgreement", !(mHasLocationURL && (!mViewer.getChecked(R.id.checkbox_location_usage))));

                ApiManager.getInstance().request(mNotiListener, VocEngine.RequestType.EULA_AGREEMENT, parameters);
                UserBlockActivity.setBlock(false);

                // The connect dialog stays up until mNotiListener finishes the chain or reports an
                // error; finishIntro is not called on this path.
                mViewer.showConnectDialog();

            } else {
                // Without a signed-in account holding a non-empty access token, no agreement is
                // sent and the intro ends at once.
                finishIntro();
            }
        }
    }

    /**
     * The intro-checked mark and the overlay flag are stored before any navigation, so every path
     * past the null check records them.
     */
    void finishIntro() {
        if (mViewer.getSafeActivity() == null) return;

        CommonData.getInstance().setIntroChecked();
        OverlayHelper.setDialogShown(mViewer.getSafeActivity(), true);

        DisclaimerActivity disclaimerActivity = null;
        if (mViewer.getSafeActivity() instanceof DisclaimerActivity) {
            disclaimerActivity = (DisclaimerActivity) mViewer.getSafeActivity();
        }

        if(disclaimerActivity != null) {
            Intent tempIntent;
            // A stored temp intent takes precedence over the activity's launch intent as the
            // source of the deep link.
            if (disclaimerActivity.getTempIntent() != null) {
                tempIntent = disclaimerActivity.getTempIntent();
            } else {
                tempIntent = disclaimerActivity.getIntent();
            }

            // getDataString returns null when the intent has no data; TextUtils.isEmpty covers
            // both null and empty.
            String actionLink = tempIntent.getDataString();
            if (!TextUtils.isEmpty(actionLink)) {
                // Opening either main screen through a link clears the overlay flag set above; any
                // other link leaves it set.
                if (TextUtils.equals(actionLink, ActionLink.MAIN_ACTIVITY.toString())
                        || TextUtils.equals(actionLink, ActionLink.NORMAL_MAIN_ACTIVITY.toString())) {
                    OverlayHelper.setDialogShown(mViewer.getSafeActivity(), false);
                }
                // The extras travel with the link, and the activity finishes here without opening
                // the default main screen.
                ActionLinkManager.performActionLink(disclaimerActivity, actionLink, tempIntent.getExtras());
                mViewer.getSafeActivity().finish();
                return;
            }
        }

        if (mViewer.getSafeActivity() != null) {
            // Default route: beta builds open the beta main screen with the overlay flag left set,
            // while other builds clear it and open the normal main screen.
            if (DeviceInfo.isBetaBinary()) {
                ActionLinkManager.performActionLink(mViewer.getSafeActivity(), "voc://view/osBetaMain");
            } else {
                OverlayHelper.setDialogShown(mViewer.getSafeActivity(), false);
                ActionLinkManager.performActionLink(mViewer.getSafeActivity(), "voc://view/normalMain");
            }
        }
        mViewer.getSafeActivity().finish();
    }


    @Override
    public void onDestroy() {
        // Disposing stops the uninstall callbacks from reaching a view that has been destroyed.
        createDisposables.dispose();
    }


}
