/*
 * Shows a remote-support screen whose one button launches the installed support app, installs it
 * from a bundled APK, or opens a store install popup. On view creation it checks three things: a
 * bundled APK path exists, the file parses as an archive, and the device is not on an exclusion
 * list. The result is kept in installType, which sets both the button label and the click action.
 * Installing from the bundled APK goes through SmartTutorApkSessionInstaller, whose callbacks
 * drive a progress dialog at the bottom of the screen; a failed install falls back to the store
 * popup. The presenter handles launching and store navigation, and the dialog's views are created
 * when first needed and released together.
 */
package com.samsung.android.voc.support.smarttutor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;

public class SmartTutorFragment extends BaseFragment implements SmartTutorView {

    private Button mDownloadButton;
    private MembersProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mProgressTextView;
    private MembersProgressBar mProgressBarIndeterminate;
    /**
     * Created on first use by updateProgressDialog and set back to null, together with the four
     * progress views, by clearProgressDialog.
     */
    private AlertDialog mCustomProgressDialog;

    private SmartTutorPresenter mPresenter;

    private View mRootView;
    private final ConfigurationDataManager mConfigManager = DIAppKt.getConfigDataManager();
    private TextView permissionTextView;
    private View loadingIcon;

    /**
     * Defaults to the store install; checkApkInstallType overwrites it during onCreateView.
     */
    private ApkInstallType installType = ApkInstallType.QIP_INSTALL;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter holds this fragment only through a weak reference and keeps the fragment
        // arguments for launching the app.
        mPresenter = new SmartTutorPresenterImpl(this,getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mRootView = layoutInflater.inflate(R.layout.fragment_smart_tutor, viewGroup, false);
        Utility.setListWidth(mRootView.findViewById(R.id.scrollView));
        mDownloadButton = mRootView.findViewById(R.id.downloadButton);
        loadingIcon= mRootView.findViewById(R.id.progressLayout);
        _title = CommonData.getInstance().getAppContext().getResources().getString(R.string.remote_support);
        updateActionBar();
        // initView needs mRootView, mDownloadButton and loadingIcon to be assigned first.
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume, because the app may have been installed or
        // removed while this screen was in the background.
        updateButtonText();
        DIUsabilityLogKt.pageLog("SQH1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog and drops its views.
        clearProgressDialog();
    }

    private void initView() {
        // The loading indicator stays visible until initInstallButton hides it and shows the
        // button.
        loadingIcon.setVisibility(View.VISIBLE);
        TextView tutorDescTextView = mRootView.findViewById(R.id.smartTutorDesc);
        String tutorDescValue = getSafeActivity().getString(DeviceInfo.isTabletDevice() ?
                R.string.smart_tutor_description_tablet :
                R.string.smart_tutor_description);
        tutorDescTextView.setText(tutorDescValue);

        permissionTextView = mRootView.findViewById(R.id.permissionTextView);
        String permissionText = String.format(getSafeActivity().getString(R.string.
                smart_tutor_permission_details_for_ps),
                getSafeActivity().getString(R.string.remote_support));
        permissionTextView.setText(permissionText);
        // The text is underlined to look like a link; tapping it opens the store page through the
        // presenter.
        permissionTextView.setPaintFlags(permissionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        permissionTextView.setOnClickListener(view -> mPresenter.gotoPermissionPage());
        // Must run after permissionTextView is assigned, because the bundled-APK branch makes it
        // visible.
        checkApkInstallType();
        AccessibilityUtil.setAccessibilityView(mContext, mDownloadButton);
    }

    private void checkApkInstallType() {
        // isHiddenApkInstalled ends up true only when the device is not excluded, the path is
        // non-empty and getPackageArchiveInfo can parse the file. It reflects a readable archive,
        // not an installed package.
        String hiddenApkFilePath = SmartTutorUtil.getHiddenSmartTutorApkPath();
        boolean isHiddenApkInstalled = false;
        if (!isExcludeCountryOrCSC() && !TextUtils.isEmpty(hiddenApkFilePath)) {
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(hiddenApkFilePath, 0);
            if (getContext() != null && packageInfo != null) {
                isHiddenApkInstalled = true;
            }
        }
        // Both branches pass the same path, but the click handler uses it only when installType is
        // HIDDEN_APK_INSTALL.
        if (isHiddenApkInstalled) {
            installType = ApkInstallType.HIDDEN_APK_INSTALL;
            permissionTextView.setVisibility(View.VISIBLE);
            initInstallButton(hiddenApkFilePath);
        } else {
            installType = ApkInstallType.QIP_INSTALL;
            initInstallButton(hiddenApkFilePath);
        }
    }

    /**
     * Returns true for two carrier CSC values, or else for five country codes from the
     * configuration. For example, CSC "VZW" is excluded whatever the country, and the country is
     * checked only when the CSC is neither value.
     */
    private boolean isExcludeCountryOrCSC() {
        String csc = DeviceInfo.getCSC();
        boolean isExcludeCountryOrCSC = false;
        if ("ATT".equals(csc) || "VZW".equals(csc)) {
            isExcludeCountryOrCSC = true;
        } else {
            String countryCode = mConfigManager.getCountryCode();
            if ("JP".equals(countryCode) || "JO".equals(countryCode) || "ZA".equals(countryCode)
                    || "NG".equals(countryCode) || "KE".equals(countryCode)) {
                isExcludeCountryOrCSC = true;
            }
        }
        return isExcludeCountryOrCSC;
    }

    @Override
    public boolean isFinished() {
        // A null activity counts as finished, so presenter actions do nothing once the fragment is
        // detached.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @Override
    public Activity getSmartTutorActivity() {
        return this.getSafeActivity();
    }

    public void showNetworkErrorDialog() {
        DialogsCommon.showNetworkErrorDialog(getActivity());
    }

    /**
     * Builds the dialog on first use. DOWNLOADING shows the determinate bar and sets a percentage
     * only for progress from 0 to 100; for example, 42 sets the bar to 42 and the text to the
     * locale form of 42 followed by " %". INSTALLING and APK_CHECKING show the indeterminate bar,
     * and INSTALLING also makes the dialog non-cancelable. Any other status dismisses and drops
     * the dialog.
     */
    public void updateProgressDialog(SmartTutorPresenter.InstallStatus status, int progress) {
        if (mCustomProgressDialog == null) {
            initCustomProgressDialog();
        }
        switch (status) {
            case DOWNLOADING:
                mProgressBarIndeterminate.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressText.setVisibility(View.VISIBLE);
                mProgressTextView.setText(R.string.stub_proc_downloading);
                if (progress >= 0 && progress <= 100) {
                    mProgressBar.setProgress(progress);
                    mProgressText.setText(NumberDisplayUtil.convertNumberAsLocale(mContext,
                            progress) + " " + "%");
                }
                break;
            case INSTALLING:
                mCustomProgressDialog.setCancelable(false);
                mProgressBarIndeterminate.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mProgressText.setVisibility(View.INVISIBLE);
                mProgressTextView.setText(R.string.stub_proc_installing);
                break;
            case APK_CHECKING:
                mProgressBarIndeterminate.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mProgressText.setVisibility(View.INVISIBLE);
                mProgressTextView.setText(R.string.stub_proc_preparation_download);
                break;
            default:
                clearProgressDialog();
                break;
        }
        // After the default branch the dialog is null, so nothing is shown.
        if (mCustomProgressDialog != null && !mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.show();
        }
    }

    /**
     * The installed state is checked first, then installType. For example, if the app is not
     * installed, HIDDEN_APK_INSTALL shows the formatted install text and QIP_INSTALL shows the
     * download text.
     */
    public void updateButtonText() {
        if (mPresenter.isSmartTutorInstalled()) {
            mDownloadButton.setText(CommonData.getInstance().getAppContext().getResources()
                    .getString(R.string.get_started));
        } else {
            if (ApkInstallType.HIDDEN_APK_INSTALL.equals(installType)) {
                String installButtonText = String.format(getSafeActivity()
                                .getString(R.string.smart_tutor_install_button_ps),
                        getSafeActivity().getString(R.string.remote_support));
                mDownloadButton.setText(installButtonText);
            } else {
                mDownloadButton.setText(getSafeActivity().getString(R.string.download));
            }

        }
    }

    /**
     * The installing state is shown before requestInstall copies the file on this click-handler
     * thread.
     */
    private void installHiddenAPK(String hiddenApkFilePath) {
        updateProgressDialog(SmartTutorPresenter.InstallStatus.INSTALLING, 0);
        SmartTutorApkSessionInstaller.InstallerCallbackListener listener = new SmartTutorApkSessionInstaller.InstallerCallbackListener() {
            @Override
            public void success(String packageName, int code) {
                // COMPLETE closes the dialog. Its dismiss listener then offers the start dialog if
                // the app is now detected.
                if (!isActivityFinished()) {
                    updateProgressDialog(SmartTutorPresenter.InstallStatus.COMPLETE, 0);
                    updateButtonText();
                }
            }

            @Override
            public void failure(String packageName, int code) {
                // A failure closes the dialog and falls back to the store install popup.
                if (!isActivityFinished()) {
                    updateProgressDialog(SmartTutorPresenter.InstallStatus.FAIL, 0);
                    mPresenter.startQuickInstallationPopup();
                }
            }

            @Override
            public void pendingUserAction(String packageName, Intent startIntent) {
                // The platform puts the confirmation activity's intent in the EXTRA_INTENT of the
                // status broadcast.
                Intent intent = (Intent) startIntent.getExtras().get(Intent.EXTRA_INTENT);
                if (!isFinished()) {
                    startActivity(intent);
                }
            }
        };

        // Each tap creates a new installer with its own receiver registration.
        SmartTutorApkSessionInstaller installer = new SmartTutorApkSessionInstaller(getContext(), listener);
        installer.requestInstall(hiddenApkFilePath);
    }

    private void initInstallButton(String hiddenApkFilePath) {
        AccessibilityUtil.setAccessibilityView(mContext, mDownloadButton);
        updateButtonText();
        // An installed app is launched directly. Otherwise, without a network, an error dialog
        // appears before either install path is tried, including the bundled-APK path that only
        // reads a local file.
        mDownloadButton.setOnClickListener(view -> {
            if (mPresenter.isSmartTutorInstalled()) {
                DIUsabilityLogKt.eventLog("SQH1", "EQH1");
                mPresenter.startSmartTutor();
            } else {
                if (!Util.isNetworkAvailable()) {
                    showNetworkErrorDialog();
                } else {
                    if (ApkInstallType.HIDDEN_APK_INSTALL.equals(installType)) {
                        DIUsabilityLogKt.eventLog("SQH1", "EQH6");
                        installHiddenAPK(hiddenApkFilePath);
                    } else {
                        DIUsabilityLogKt.eventLog("SQH1", "EQH5");
                        mPresenter.startQuickInstallationPopup();
                    }
                }
            }
        });
        // The button becomes visible only after its label and click handler are set.
        loadingIcon.setVisibility(View.GONE);
        mDownloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after the progress dialog closes, when the app is detected as installed; the positive
     * button launches it.
     */
    private void showStartSmartTutorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.stub_proc_dialog_title_install_completed);
        builder.setMessage(R.string.hidden_apk_start_popup_description);
        builder.setPositiveButton(R.string.get_started, (dialogInterface, i) -> {
            DIUsabilityLogKt.eventLog("SQH1", "EQH1");
            mPresenter.startSmartTutor();
        });
        builder.show();
    }

    private void initCustomProgressDialog() {
        // Inflated without a parent because the view becomes the dialog's content.
        ViewGroup vg = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout
                .view_samsung_apps_stub_process_custom_progress_dialog, null);
        mProgressTextView = vg.findViewById(R.id.progressTextView);
        vg.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mProgressBarIndeterminate = vg.findViewById(R.id.progressBarIndeterminate);
        mProgressBar = vg.findViewById(R.id.progressBar);
        mProgressText = vg.findViewById(R.id.progressRate);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(vg);
        builder.setCancelable(true);
        mCustomProgressDialog = builder.create();
        // Called before the dialog is first shown, since window features cannot be requested after
        // the content is set.
        mCustomProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomProgressDialog.setCanceledOnTouchOutside(true);
        Window window = mCustomProgressDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mCustomProgressDialog.setTitle(getActivity().getString(R.string.remote_support));
        // These calls override the earlier ones: back can cancel the dialog, but a touch outside
        // cannot.
        mCustomProgressDialog.setCancelable(true);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
        // Runs on every dismissal, including cancel and clearProgressDialog; if the app is now
        // detected as installed, the start dialog follows.
        mCustomProgressDialog.setOnDismissListener(dialogInterface -> {
            if (mPresenter != null && mPresenter.isSmartTutorInstalled() && !isActivityFinished()) {
                showStartSmartTutorDialog();
            }
        });
    }

    /**
     * The dialog and its views are set to null even when it is not showing, so the next
     * updateProgressDialog builds a fresh one.
     */
    private void clearProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
        mCustomProgressDialog = null;
        mProgressTextView = null;
        mProgressBarIndeterminate = null;
        mProgressBar = null;
        mProgressText = null;
    }

    /**
     * HIDDEN_APK_INSTALL installs from the bundled APK file; QIP_INSTALL opens the store popup.
     */
    enum ApkInstallType {
        HIDDEN_APK_INSTALL, QIP_INSTALL
    }
}
