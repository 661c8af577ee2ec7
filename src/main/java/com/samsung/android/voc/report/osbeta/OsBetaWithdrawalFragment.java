/*
 * Drives the two-step withdrawal screen for an OS beta project: an explanation page, then a page
 * of reason checkboxes with a submit button. UI events only write into the view model. The view
 * reacts through three processors subscribed in onViewCreated: one switches the page, one reports
 * whether at least one reason is checked, and one carries the API status that shows progress,
 * reports failure or closes the activity on success. Submit opens a confirmation dialog targeted
 * at this fragment rather than calling the API itself.
 */
package com.samsung.android.voc.report.osbeta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaWithdrawalBinding;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaWithdrawDialogFragment;
import com.samsung.android.voc.report.osbeta.vm.OsBetaWithdrawalViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OsBetaWithdrawalFragment extends BaseGethelpFragment {

   /**
    * Scoped to the host activity by the provider in onCreate, so the instance outlives this
    * fragment's view and survives configuration changes.
    */
   private OsBetaWithdrawalViewModel viewModel;

   private ReportFragmentOsBetaWithdrawalBinding binding;

   /**
    * Collects the three view model subscriptions so that onDestroy can cancel them together.
    */
   private CompositeDisposable disposable = new CompositeDisposable();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Without an activity there is no owner for the view model, so viewModel stays null.
      if (getActivity() == null)
         return;

      // The factory builds only OsBetaWithdrawalViewModel, with the application instance; asking
      // it for any other class throws IllegalArgumentException. Because the owner is the activity,
      // provider.get returns the same instance to anything else in that activity that asks for
      // this class.
      ViewModelProvider provider = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
         @SuppressWarnings("unchecked")
         @NonNull
         @Override
         public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(OsBetaWithdrawalViewModel.class)) {
               return (T) new OsBetaWithdrawalViewModel(BaseApplication.Companion.getInstance());
            }
            throw new IllegalArgumentException("Unkown view model class " + modelClass);
         }
      });

      viewModel = provider.get(OsBetaWithdrawalViewModel.class);
      // The whole arguments bundle, possibly null, is handed over, and the view model reads it.
      viewModel.setData(getArguments());
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = ReportFragmentOsBetaWithdrawalBinding.inflate(inflater, container, false);

      setHasOptionsMenu(true);

      initUi();

      setTitle(getActivity().getString(R.string.report_withdrawal_title));
      updateActionBar();
      return binding.getRoot();
   }

   private void initUi() {
      // The first back button leaves the screen outright; the second back button only returns to
      // the explanation page.
      binding.backButton1.setOnClickListener((v) -> {
         UsabilityLogger.eventLog("SBT6", "EBT62");

         if (getActivity() != null)
            getActivity().finish();
      });

      binding.nextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Only the page flag is written here; the visible layouts change when the next-page
            // processor emits in onViewCreated.
            viewModel.setNextPage(true);
            UsabilityLogger.eventLog("SBT6", "EBT63");
         }
      });

      binding.backButton2.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            viewModel.setNextPage(false);
            UsabilityLogger.eventLog("SBT6", "EBT64");
         }
      });

      binding.submitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A submit is accepted only when the status is READY or FAILURE. A tap while LOADING
            // or after SUCCESS is ignored and not logged, while a failed attempt can be submitted
            // again.
            if (viewModel.getApiProcessor().getValue() == OsBetaWithdrawalViewModel.Status.READY
                    || viewModel.getApiProcessor().getValue() == OsBetaWithdrawalViewModel.Status.FAILURE) {
               submit();
               UsabilityLogger.eventLog("SBT6", "EBT65");
            }
         }
      });

      // One listener serves all six checkboxes and picks the branch by view id. Each branch
      // updates its own flag in the view model and logs its event code with "1" for checked and
      // "0" for unchecked. An unknown id leaves codeValue null, so nothing is logged.
      CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String codeValue = null;
            int id = buttonView.getId();
            if (id == R.id.checkbox_ux) {
               viewModel.setUxChecked(isChecked);
               codeValue = "EBT66";
            } else if (id == R.id.checkbox_performance) {
               viewModel.setPerformanceChecked(isChecked);
               codeValue = "EBT67";
            } else if (id == R.id.checkbox_stability) {
               viewModel.setStabilityChecked(isChecked);
               codeValue = "EBT68";
            } else if (id == R.id.checkbox_battery) {
               viewModel.setBatteryChecked(isChecked);
               codeValue = "EBT69";
            } else if (id == R.id.checkbox_compatibility) {
               viewModel.setCompatibilityChecked(isChecked);
               codeValue = "EBT70";
            } else if (id == R.id.checkbox_other) {
               viewModel.setOtherChecked(isChecked);
               codeValue = "EBT71";
            }

            if (codeValue != null) {
               UsabilityLogger.eventLog("SBT6", codeValue, isChecked ? "1" : "0");
            }
         }
      };

      binding.checkboxUx.setOnCheckedChangeListener(listener);
      binding.checkboxPerformance.setOnCheckedChangeListener(listener);
      binding.checkboxStability.setOnCheckedChangeListener(listener);
      binding.checkboxBattery.setOnCheckedChangeListener(listener);
      binding.checkboxCompatibility.setOnCheckedChangeListener(listener);
      binding.checkboxOther.setOnCheckedChangeListener(listener);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // LOADING shows the progress layout. SUCCESS hides it, shows a toast and finishes the
      // activity. FAILURE hides it and shows a toast, so the user stays on the page. Any other
      // status, such as READY, changes nothing.
      disposable.add(viewModel.getApiProcessor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
              (status) -> {
                 switch (status) {
                    case LOADING:
                       binding.progressLayout.setVisibility(View.VISIBLE);
                       break;
                    case SUCCESS:
                       binding.progressLayout.setVisibility(View.GONE);
                       Toast.makeText(getActivity(), getString(R.string.report_withdrawal_toast_text), Toast.LENGTH_SHORT).show();
                       if (getActivity() != null)
                          getActivity().finish();
                       break;
                    case FAILURE:
                       binding.progressLayout.setVisibility(View.GONE);
                       Toast.makeText(getContext(), getString(R.string.server_error_dialog_body), Toast.LENGTH_SHORT).show();
                       break;
                 }
              }));

      // The flag is bound into the layout; the view model decides when the checked reasons count
      // as more than none.
      disposable.add(viewModel.getButtonCheckedProcessor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
              (isMoreThanOneChecked)
                      -> binding.setMoreThanOneChecked(isMoreThanOneChecked)));

      disposable.add(viewModel.getIsNextPageProcessor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
              (isNext) -> {
                 // true shows the reason page and hides the explanation; false does the reverse.
                 binding.explainLayout.setVisibility(isNext ? View.GONE : View.VISIBLE);
                 binding.reasonLayout.setVisibility(isNext ? View.VISIBLE : View.GONE);
              }));

   }

   @Override
   public void onResume() {
      super.onResume();
      UsabilityLogger.pageLog("SBT6");
   }

   private void submit() {
      if (getFragmentManager() != null) {
         OsBetaWithdrawDialogFragment dialogFragment = new OsBetaWithdrawDialogFragment();
         // Setting this fragment as the target, with request code 0, gives the dialog a reference
         // back to it.
         dialogFragment.setTargetFragment(this, 0);
         dialogFragment.show(getFragmentManager(), OsBetaWithdrawDialogFragment.class.getName());
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // Cancels all three subscriptions; the view model itself stays with the activity.
      disposable.dispose();
   }
}
