/*
 * Runs the two-step withdrawal screen for an OS beta project: an explanation page, then a reason
 * page with six checkboxes and a submit button. The button and checkbox listeners only push state
 * into the activity-scoped view model and log usability events. onViewCreated subscribes to three
 * view model processors, which drive the page switch, whether any reason is checked, and the
 * progress and result of the withdrawal call. Submitting opens a confirmation dialog that has this
 * fragment as its target.
 */
package com.samsung.android.voc.osbeta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentOsBetaWithdrawalBinding;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.osbeta.dialog.OsBetaWithdrawDialogFragment;
import com.samsung.android.voc.osbeta.vm.OsBetaWithdrawalViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OsBetaWithdrawalFragment extends BaseFragment implements VocEngine.IListener {
    private FragmentOsBetaWithdrawalBinding binding;

    private OsBetaWithdrawalViewModel viewModel;

    /**
     * Holds the three processor subscriptions and is disposed in onDestroy; nothing here clears it
     * when only the view is destroyed.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        // The view model is scoped to the activity, so the withdrawal dialog or any other fragment
        // of the activity that asks for this class gets this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(OsBetaWithdrawalViewModel.class);
        viewModel.setData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOsBetaWithdrawalBinding.inflate(inflater, container, false);

        setHasOptionsMenu(true);

        // backButton1 leaves the whole screen, while backButton2 only returns from the reason page
        // to the explanation page.
        binding.backButton1.setOnClickListener(
            view -> {
                DIUsabilityLogKt.eventLog("SBT6", "EBT62");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        );

        binding.nextButton.setOnClickListener(
            view -> {
                // The page flag goes to the view model, and the isNextPage subscription in
                // onViewCreated swaps the layouts.
                viewModel.setNextPage(true);
                DIUsabilityLogKt.eventLog("SBT6", "EBT63");
            }
        );

        binding.backButton2.setOnClickListener(
            view -> {
                viewModel.setNextPage(false);
                DIUsabilityLogKt.eventLog("SBT6", "EBT64");
            }
        );

        binding.submitButton.setOnClickListener(
            view -> {
                // Submit works only from READY or FAILURE, so taps during LOADING or after SUCCESS
                // are ignored, and a FAILURE allows a retry.
                if (viewModel.getApiProcessor().getValue() == OsBetaWithdrawalViewModel.Status.READY
                    || viewModel.getApiProcessor().getValue() == OsBetaWithdrawalViewModel.Status.FAILURE) {
                    submit();
                    DIUsabilityLogKt.eventLog("SBT6", "EBT65");
                }
            }
        );

        // One listener serves all six checkboxes. It tells them apart by view id, stores the state
        // through the matching view model setter and logs that box's event id with "1" for checked
        // or "0" for unchecked.
        final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (compoundButton, isChecked) -> {
            String eventId = null;
            switch (compoundButton.getId()) {
                case R.id.checkbox_ux:
                    eventId = "EBT66";
                    viewModel.setUxChecked(isChecked);
                    break;
                case R.id.checkbox_performance:
                    eventId = "EBT67";
                    viewModel.setPerformanceChecked(isChecked);
                    break;
                case R.id.checkbox_stability:
                    eventId = "EBT68";
                    viewModel.setStabilityChecked(isChecked);
                    break;
                case R.id.checkbox_battery:
                    eventId = "EBT69";
                    viewModel.setBatteryChecked(isChecked);
                    break;
                case R.id.checkbox_compatibility:
                    eventId = "EBT70";
                    viewModel.setCompatibilityChecked(isChecked);
                    break;
                case R.id.checkbox_other:
                    eventId = "EBT71";
                    viewModel.setOtherChecked(isChecked);
                    break;
            }

            // eventId stays null for any other view id, so no setter runs and no event is logged.
            if (eventId != null) {
                DIUsabilityLogKt.eventLog("SBT6", eventId, isChecked ? "1" : "0");
            }
        };

        binding.checkboxUx.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.checkboxPerformance.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.checkboxStability.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.checkboxBattery.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.checkboxCompatibility.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.checkboxOther.setOnCheckedChangeListener(onCheckedChangeListener);

        _title = getString(R.string.withdrawal_title);
        updateActionBar();
        Utility.setListWidth(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        disposable.add(
            viewModel.getApiProcessor().subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(status -> {
                         // SUCCESS hides progress, toasts and finishes; LOADING shows progress;
                         // FAILURE hides progress and toasts a server error while staying on the
                         // page. Any other status, such as READY, changes nothing.
                         switch (status) {
                             case SUCCESS:
                                 binding.progressLayout.setVisibility(View.GONE);
                                 Toast.makeText(getActivity(), getString(R.string.withdrawal_toast_text), Toast.LENGTH_SHORT).show();
                                 if (getActivity() != null) {
                                     getActivity().finish();
                                 }
                                 break;
                             case LOADING:
                                 binding.progressLayout.setVisibility(View.VISIBLE);
                                 break;
                             case FAILURE:
                                 binding.progressLayout.setVisibility(View.GONE);
                                 Toast.makeText(getContext(), getString(R.string.server_error_dialog_body), Toast.LENGTH_SHORT).show();
                                 break;
                         }
                     })
        );

        disposable.add(
            viewModel.getButtonCheckedProcessor().subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(moreThanOneButtonChecked -> binding.setMoreThanOneChecked(moreThanOneButtonChecked))
        );

        disposable.add(
            viewModel.getIsNextPageProcessor().subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(isNextPage -> {
                         // Exactly one of the two layouts is visible: false shows the explanation
                         // and true shows the reasons.
                         binding.explainLayout.setVisibility(isNextPage ? View.GONE : View.VISIBLE);
                         binding.reasonLayout.setVisibility(isNextPage ? View.VISIBLE : View.GONE);
                     })
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page log under SBT6 runs on every resume.
        DIUsabilityLogKt.pageLog("SBT6");
    }

    private void submit() {
        // With no fragment manager no dialog is shown; this method never starts the withdrawal
        // request itself.
        if (getFragmentManager() == null) {
            return;
        }

        DialogFragment dialogFragment = new OsBetaWithdrawDialogFragment();
        // setTargetFragment lets the dialog reach this fragment through getTargetFragment; the
        // request code is 0.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), OsBetaWithdrawDialogFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With no clear in onDestroyView, the subscriptions here last until the fragment itself is
        // destroyed.
        disposable.dispose();
    }
}
