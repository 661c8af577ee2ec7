/*
 * Permission screen with a permission list, a guide text and start and deny buttons. onCreateView
 * only inflates the binding. onActivityCreated gets a fragment-scoped PermissionViewModel, passes
 * it an optional "buttonType" argument and observes four of its streams: the item list feeds a
 * PermissionListAdapter, the platform type picks the guide text, the button type sets button
 * visibility, and the state decides whether to relaunch, reset consent flags or finish. Button
 * clicks are subscribed in onResume, and both permission-result callbacks end in
 * viewModel.onPermissionGranted.
 */
package com.samsung.android.voc.setting.permission;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.FragmentPermissionBinding;
import com.samsung.android.voc.setting.constant.PermissionActivityButtonType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionFragment extends BaseFragment {
    /**
     * The array is empty, so the permission request and both result checks below are given no
     * permission names.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[0];
    private FragmentPermissionBinding binding;
    private PermissionViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPermissionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies large font scaling to the description and both buttons; the trampoline scheduler
        // runs each emission on the calling thread, so all three are set before this call returns.
        bindTo(Lifecycle.State.CREATED, Observable
                .just(binding.description, binding.btnStart, binding.btnDeny)
                .observeOn(Schedulers.trampoline())
                .subscribe(TextUtility::setFontScaleLarge));

        // Scoping the view model to this fragment lets it outlive configuration changes.
        viewModel = ViewModelProviders.of(this).get(PermissionViewModel.class);
        if (getArguments() != null && getArguments().containsKey("buttonType")) {
            // Enum.valueOf throws for a name that matches no constant, so the argument must hold
            // an exact PermissionActivityButtonType name.
            PermissionActivityButtonType buttonType = PermissionActivityButtonType
                    .valueOf(getArguments().getString("buttonType"));
            if (buttonType != null) {
                viewModel.setButtonType(buttonType);
            }
        }

        PermissionListAdapter adapter = new PermissionListAdapter();
        binding.permissionList.setAdapter(adapter);
        binding.permissionList.seslSetGoToTopEnabled(true);

        // The Flowable is turned into LiveData observed with this fragment as owner; null lists
        // are ignored, and submitList diffs each new list against the one shown before.
        LiveDataReactiveStreams.fromPublisher(viewModel.getPermissionListFlowable())
                .observe(this, it -> {
                    if (it == null) {
                        return;
                    }
                    adapter.submitList(it);
                });
        viewModel.getPlatformTypeLiveData().observe(this, it -> {
            if (it == null) {
                return;
            }

            // P_OVER shows the Japan or general guide text and UNDER_P its own text; any other
            // value leaves the text as it was.
            switch (it) {
                case P_OVER:
                    binding.description.setText(
                            DeviceInfo.isJapanDevice() ? R.string.permission_guide_p_over_jp :
                                    R.string.permission_guide_p_over);
                    break;
                case UNDER_P:
                    binding.description.setText(R.string.permission_guide_under_P);
                    break;
                default:
                    break;
            }
        });
        viewModel.getButtonTypeLiveData().observe(this, it -> {
            if (it == null) {
                return;
            }

            // Only the default branch exists, so every non-null button type hides both buttons.
            switch (it) {
                default:
                    binding.btnStart.setVisibility(View.GONE);
                    binding.btnDeny.setVisibility(View.GONE);
            }
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getViewModelState())
                .observe(this, state -> {
                    if (state == null) {
                        return;
                    }

                    switch (state) {
                        // On success, the activity's own intent is passed to
                        // LauncherActivity.handleIntent and this activity is then finished.
                        case SUCCESS:
                            if (getSafeActivity() != null) {
                                LauncherActivity.handleIntent(getSafeActivity(),
                                        getSafeActivity().getIntent());
                                getSafeActivity().finish();
                            }
                            break;
                        case PERM_DENY:
                            denyProcess();
                            break;
                        // The check skips finish() when there is no activity or it is already
                        // finishing, so a repeated FINISH state does nothing.
                        case FINISH:
                            if (getActivity() == null || getActivity().isFinishing()) {
                                break;
                            }

                            getActivity().finish();
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start goes through startClicked, which asks for permissions before telling the view
        // model they are granted.
        bindTo(Lifecycle.State.RESUMED, RxView.clicks(binding.btnStart)
                .subscribe(it -> startClicked()));

        // Deny first shows a confirmation dialog anchored to the deny button; only its positive
        // button calls viewModel.onDenyClicked, and cancel just closes it.
        bindTo(Lifecycle.State.RESUMED, RxView.clicks(binding.btnDeny)
                .subscribe(it -> {
                    // Show anchor
                    AlertDialog dialog = AnchorViewKt.showAnchorDialog(
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.permission_deny_dialog_title)
                                    .setMessage(R.string.permission_deny_dialog_body)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.deny,
                                            (dialog1, which) -> viewModel.onDenyClicked()),
                            binding.btnDeny
                    );
                    // Disposables.fromRunnable runs dismiss() when the disposable is disposed, so
                    // handing it to bindTo ties the dialog's dismissal to that binding.
                    bindTo(Lifecycle.State.CREATED,
                            Disposables.fromRunnable(() -> dialog.dismiss()));
                }));

        // Logs a usage page event with id "SBS1" on every resume.
        DIUsabilityLogKt.pageLog("SBS1");
    }

    private void startClicked() {
        // If isPermissionAllowed returns false, the outcome comes back later through
        // onRequestPermissionsResult or onActivityResult with request code 0.
        if (hasRequestedPermission()) {
            viewModel.onPermissionGranted();
        }
    }

    private boolean hasRequestedPermission() {
        // The prompt text is permission_dialog_msg filled in with the phone permission's name.
        String msgTemplate = getString(R.string.permission_dialog_msg,
                getString(R.string.permission_phone));
        // Request code 0 here must match the code checked in both result callbacks below.
        return PermissionUtil.isPermissionAllowed(
                getActivity(),
                this,
                msgTemplate,
                0,
                REQUIRED_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; the permissions are checked again directly, so only the
        // current state decides whether to proceed.
        if (requestCode == 0 && PermissionUtil.checkPermissions(getActivity(),
                new ArrayList<>(Arrays.asList(REQUIRED_PERMISSIONS)))) {
            viewModel.onPermissionGranted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same request-code-0 check is applied to activity results, so a permission grant made
        // on another screen also continues the flow.
        if (requestCode == 0 && PermissionUtil.checkPermissions(getActivity(),
                new ArrayList<>(Arrays.asList(REQUIRED_PERMISSIONS)))) {
            viewModel.onPermissionGranted();
        }
    }

    private void denyProcess() {
        // Consent is reset in the default shared preferences: "disclaimer_accepted" becomes 0 and
        // "intro_checked" false. apply() writes them asynchronously, and finishAffinity then
        // finishes this activity and those below it in the task that share its affinity.
        final SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putLong("disclaimer_accepted", 0);
        editor.putBoolean("intro_checked", false);
        editor.apply();
        getActivity().finishAffinity();
    }

}
