/*
 * Permission screen UI: it lists the items from PermissionViewModel, sets the title and buttons
 * from the view model's button type, and reacts to the view model's state by moving on, closing or
 * resetting consent. Start requests read-phone-state if it is missing and reports the grant to the
 * view model, while Deny asks for confirmation first. The binding is created in onCreateView and
 * must exist before onActivityCreated and onResume use it.
 */
package com.samsung.android.voc.app.permission;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.databinding.FragmentPermissionBinding;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Observable;
import stubs.platform.SeslRecyclerView;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PermissionFragment extends BaseGethelpFragment {

    private static final int REQUEST_CODE = 0;

    private final String[] REQUIRED_PERMISSIONS = new String[0];

    private FragmentPermissionBinding binding;

    private PermissionViewModel viewModel;

    /**
     * Builds the permissions still to request: read-phone-state if not yet held, otherwise a
     * zero-length array.
     */
    private String[] requestPermissionList() {
        ArrayList<String> StringArrayList = new ArrayList<String>();
        if (PermissionUtil.hasNoPermission(safeContext, PermissionUtil.getReadPhoneStatePermission())) {
            StringArrayList.add(PermissionUtil.getReadPhoneStatePermission());
        }
        return StringArrayList.toArray(new String[StringArrayList.size()]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPermissionBinding.inflate(inflater, container, false);
        // Set here as well as on each button-type change, so the description is present before the
        // first observer callback.
        updateDescription();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Schedulers.trampoline runs each item on the calling thread, so all four views get large
        // font scaling before the method continues; the subscription is tied to CREATED through
        // bindTo.
        bindTo(Lifecycle.State.CREATED,
                Observable.just(binding.title, binding.description, binding.btnStart, binding.btnDeny)
                        .observeOn(Schedulers.trampoline())
                        .subscribe(TextUtility::setFontScaleLarge));

        // Scoped to this fragment, so the view model and its state survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(PermissionViewModel.class);

        // The argument must be an exact ButtonType name such as ALLOW_DENY; valueOf throws for
        // anything else.
        if (getArguments() != null && getArguments().containsKey(PermissionActivity.KEY_BUTTON_TYPE)) {
            PermissionActivity.ButtonType buttonType = PermissionActivity.ButtonType.valueOf(getArguments().getString(PermissionActivity.KEY_BUTTON_TYPE));
            if(buttonType != null) {
                viewModel.setButtonType(buttonType);
            }
        }

        PermissionListAdapter adapter = new PermissionListAdapter();

        binding.permissionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.permissionList.setAdapter(adapter);
        SeslRecyclerView.seslSetGoToTopEnabled(binding.permissionList, true);

        // The view model pushes its list in its constructor, so the BehaviorProcessor hands this
        // observer that list rather than the empty default; ListAdapter diffs each new list
        // against the previous one.
        LiveDataReactiveStreams.fromPublisher(viewModel.getPermissionListFlowable())
                .observe(this, permissionItems -> {
                    if (permissionItems == null) {
                        return;
                    }
                    adapter.submitList(permissionItems);
                });

        // setButtonType above runs before this observer is added, so the first callback already
        // carries the argument's type, or START by default. START and ALLOW_DENY both show
        // btnStart with different labels; only ALLOW_DENY shows btnDeny, and NONE hides both.
        viewModel.getButtonTypeLiveData().observe(this, buttonType -> {
            if (buttonType == null) {
                return;
            }
            switch (buttonType) {
                case START:
                    // Title resource picked by SecUtilityWrapper.isJPDevice().
                    binding.title.setText(SecUtilityWrapper.isJPDevice() ? 2131890138 : 2131890139);
                    updateDescription();
                    binding.btnStart.setText(R.string.start);
                    binding.btnStart.setVisibility(View.VISIBLE);
                    binding.btnDeny.setVisibility(View.GONE);
                    break;
                case ALLOW_DENY:
                    binding.title.setText(R.string.app_permissions);
                    updateDescription();
                    binding.btnStart.setText(R.string.allow);
                    binding.btnStart.setVisibility(View.VISIBLE);
                    binding.btnDeny.setVisibility(View.VISIBLE);
                    break;
                case NONE:
                default:
                    binding.title.setText(R.string.app_permissions);
                    updateDescription();
                    binding.btnStart.setVisibility(View.GONE);
                    binding.btnDeny.setVisibility(View.GONE);
                    break;
            }
        });

        // SUCCESS builds the next screen from this activity's intent and finishes this one;
        // PERM_DENY resets consent and closes the task; FINISH closes this activity unless it is
        // already finishing; the other states change nothing here.
        LiveDataReactiveStreams.fromPublisher(viewModel.getViewModelState())
                .observe(this, state -> {
                    if (state == null) {
                        return;
                    }
                    switch (state) {
                        case SUCCESS:
                            // Passing this activity's own intent carries its deep-link data and
                            // extras on to the next screen.
                            Intent nextIntent = PermissionActivity.getNextActivityIntent(getActivity(), getActivity().getIntent());
                            getActivity().startActivity(nextIntent);
                            getActivity().finish();
                            break;
                        case PERM_DENY:
                            denyProcess();
                            break;
                        case FINISH:
                            if (getActivity() == null || getActivity().isFinishing()) {
                                break;
                            }
                            getActivity().finish();
                            break;
                        case INITIALIZING:
                        case INITIAL:
                        case FAIL:
                        default:
                            break;
                    }
                });
    }

    /**
     * Picks the guide text by get-help support, the same flag that decides which list the view
     * model builds.
     */
    private void updateDescription() {
        if (!CommonData.getInstance().isSupportGetHelp()) {
            binding.description.setText(R.string.permission_guide_no_gethelp);
        } else {
            binding.description.setText(R.string.permission_guide_gethelp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click subscriptions are created anew on each resume and tied through bindTo to the
        // RESUMED state.
        bindTo(Lifecycle.State.RESUMED,
                RxView.clicks(binding.btnStart)
                        .subscribe(aVoid -> startClicked()));
        bindTo(Lifecycle.State.RESUMED,
                RxView.clicks(binding.btnDeny).subscribe(aVoid -> {
                    // Deny reaches the view model only after confirmation, and onDenyClicked acts
                    // only in ALLOW_DENY mode, the one mode in which btnDeny is visible.
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.permission_deny_title)
                            .setMessage(R.string.permission_deny_msg)
                            .setNegativeButton(2131886276, null)
                            .setPositiveButton(R.string.deny, (dialog1, which) -> viewModel.onDenyClicked())
                            .show();
                    // Ties dismissal of the dialog to the CREATED lifecycle state through bindTo,
                    // so an open dialog is closed along with the fragment.
                    bindTo(Lifecycle.State.CREATED, Disposables.fromRunnable(() -> dialog.dismiss()));
                }));
    }

    /**
     * requestPermissionList() is evaluated again here, so once read-phone-state is held the view
     * model gets an empty array, which without get-help support leads straight to SUCCESS.
     */
    private void startClicked() {
        if (hasRequestedPermission()) {
            viewModel.onPermissionGranted(requestPermissionList());
        }
    }

    private boolean hasRequestedPermission() {
        // The message fills a format resource with the phone-permission label and goes to
        // PermissionUtil with REQUEST_CODE, the code onRequestPermissionsResult checks.
        String description = getString(2131888984, getString(R.string.permission_phone));
        return PermissionUtil.isPermissionAllowed(getActivity(), this, description, REQUEST_CODE, requestPermissionList());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single denial shows a toast and stops; the names are passed on only when every
        // result is PERMISSION_GRANTED. An interrupted request delivers empty arrays, so the loop
        // is skipped and the view model still gets an empty array.
        if (requestCode == REQUEST_CODE) {
            boolean isAllGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    SMToast.showText(safeContext.getString(R.string.disclaimer_permission_denied));
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {
                return;
            }
            viewModel.onPermissionGranted(permissions);
        }
    }

    /**
     * Resets disclaimer_accepted to 0 and intro_checked to false in default shared preferences,
     * written asynchronously by apply, then finishAffinity closes this activity and those below it
     * in the task that share its affinity.
     */
    private void denyProcess() {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        preferences.putLong("disclaimer_accepted", 0L);
        preferences.putBoolean("intro_checked", false);
        preferences.apply();
        getActivity().finishAffinity();
    }
}
