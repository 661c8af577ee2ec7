/*
 * Shows the outcome of the interactive hardware checks as a smile-face verdict, a progress bar and
 * three grouped lists: items needing a fix, items looking good and items not completed. The view
 * model's reactive streams are wrapped as LiveData and observed from onActivityCreated, and each
 * list setter rebuilds its section's rows from the DiagnosisType list it receives. Row buttons
 * push UI events into a PublishSubject. While started, the fragment forwards these to view-model
 * methods and reacts to the view model's VM event stream by opening links, the customer-center
 * dialog or toasts. onActivityCreated runs before onStart, so the view model exists by the time
 * onStart uses it.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.ui.RoundedCornerUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.constant.SmileFace;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticFragmentDiagnosisSummaryBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupDoneBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupSubheaderBinding;
import com.samsung.android.voc.diagnostic.hardware.view.CustomerCenterListener;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisFunctionType;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SummaryFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by every setter, so the setters can only run once the view
     * exists.
     */
    private DiagnosticFragmentDiagnosisSummaryBinding fragmentBinding;
    private SummaryViewModel fragmentViewModel;
    /**
     * Read once when the fragment is constructed; setSmileFace uses it for the GOOD text.
     */
    private final boolean isTablet = SecUtilityWrapper.isTabletDevice();
    /**
     * Rows push click events here. A PublishSubject does not replay, so a click is handled only if
     * the onStart subscription is active at that moment.
     */
    private PublishSubject<SummaryEvent.UI> uiEventSubject = PublishSubject.create();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentBinding = DiagnosticFragmentDiagnosisSummaryBinding.inflate(inflater, container, false);

        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);

        // UI
        RoundedCornerUtil.drawRoundedCorner(fragmentBinding.getRoot());

        // VM
        SummaryViewModel.SummaryViewModelFactory factory = SummaryViewModel.SummaryViewModelFactory.getInstance(BaseApplication.Companion.getInstance());
        // The provider is scoped to this fragment, so the same view model comes back across
        // configuration changes; the factory is fetched with the application instance.
        fragmentViewModel = new ViewModelProvider(this, factory).get(SummaryViewModel.class);
        // fromPublisher subscribes to the publisher only while the LiveData has an active
        // observer, and using the fragment as owner ties delivery to its lifecycle.
        LiveData<SmileFace> smileFace = LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getSmileFace());
        smileFace.observe(this, this::setSmileFace);
        LiveData<Integer> progressLiveData = LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getProgress());
        progressLiveData.observe(this, this::setProgress);
        LiveData<List<DiagnosisType>> badItem = LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getBadItems());
        // The feature provider is fetched again each time bad items arrive, so button visibility
        // follows its current answers.
        badItem.observe(this, types -> setBadItems(types, fragmentViewModel.getFeatureProvider()));
        LiveData<List<DiagnosisType>> goodItem = LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getGoodItems());
        goodItem.observe(this, this::setGoodItems);
        LiveData<List<DiagnosisType>> notCompletedItem = LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getNotCompletedItems());
        notCompletedItem.observe(this, this::setNotCompletedItems);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Routes each click event by its concrete type to the matching view-model handler; this
        // subscription is registered through bindTo with the STARTED state each time the fragment
        // starts.
        bindTo(Lifecycle.State.STARTED, uiEventSubject.subscribe(ui -> {
            if (ui instanceof SummaryEvent.UI.RemoteSupport) {
                fragmentViewModel.onRemoteSupportClicked();
            } else if (ui instanceof SummaryEvent.UI.ServiceLocation) {
                fragmentViewModel.onServiceLocationClicked();
            } else if (ui instanceof SummaryEvent.UI.CallCenter) {
                fragmentViewModel.onCallCenterClicked();
            } else if (ui instanceof SummaryEvent.UI.FAQ) {
                // FAQ and GoToCheck carry the row's DiagnosisType, which the view model needs to
                // tell which item was clicked.
                fragmentViewModel.onFAQClicked( ((SummaryEvent.UI.FAQ) ui).type() );
            } else if (ui instanceof SummaryEvent.UI.GoToCheck) {
                fragmentViewModel.onGoToCheckClicked( ((SummaryEvent.UI.GoToCheck) ui).type() );
            } else {
                SCareLog.d("DiagnosisSummary", "Unknown class : " + ui);
            }
        }));
        // View-model events are moved to the main thread before the handler touches the activity,
        // opens dialogs or shows toasts.
        bindTo(Lifecycle.State.STARTED, fragmentViewModel.getEvent().observeOn(AndroidSchedulers.mainThread()).subscribe(vm -> {
            // The fragment can be detached while an event is in flight; with no host activity
            // there is nothing to navigate from, so the event is dropped.
            if (getActivity() == null) {
                return;
            }

            if (vm instanceof SummaryEvent.VM.ShowRemoteSupport) {
                LinkCenter.getInstance().performLink(getActivity(), "voc://view/smartTutor", null);
            } else if (vm instanceof SummaryEvent.VM.ShowCallCenter) {
                CustomerCenterListener.create(getActivity(), ((SummaryEvent.VM.ShowCallCenter) vm).customerCenterList()).show();
            } else if (vm instanceof SummaryEvent.VM.ShowURL) {
                LinkCenter.getInstance().performLink(getActivity(), ((SummaryEvent.VM.ShowURL) vm).url(), null);
            } else if (vm instanceof SummaryEvent.VM.ShowFAQ) {
                LinkCenter.getInstance().performLink(getActivity(), ((SummaryEvent.VM.ShowFAQ) vm).item().url(), null);
            } else if (vm instanceof SummaryEvent.VM.GoToDiagnosis) {
                Bundle bundle = new Bundle();

                // The diagnosis type travels as its enum constant name under the diagnosisType
                // key, so the target screen receives a plain string.
                bundle.putString("diagnosisType", ((SummaryEvent.VM.GoToDiagnosis) vm).type().name());

                LinkCenter.getInstance().performLink(getActivity(), "voc://view/diagnosis", bundle);
            } else if (vm instanceof SummaryEvent.VM.NoNetwork) {
                SMToast.makeText(getActivity(), R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            } else if (vm instanceof SummaryEvent.VM.ServerError) {
                SMToast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            } else if (vm instanceof SummaryEvent.VM.Loading) {
                SMToast.makeText(getActivity(), R.string.in_progress, Toast.LENGTH_SHORT).show();
            } else {
                SCareLog.d("DiagnosisSummary", "Unknown class :" + vm);
            }
        }));

    }

    private void setSmileFace(SmileFace smileFace) {
        // LiveData can deliver null and the fragment may be detached; in either case nothing is
        // changed.
        if (getActivity() == null || smileFace == null) return;

        // NONE hides the whole face block; any other value makes it visible and picks the text
        // below.
        if (smileFace == SmileFace.NONE) {
            fragmentBinding.smileFaceLayout.setVisibility(View.GONE);
            return;
        }

        fragmentBinding.smileFaceLayout.setVisibility(View.VISIBLE);
        // GOOD and BAD choose between tablet and phone wording; NORMAL has one text for both.
        switch (smileFace) {
            case GOOD:
                fragmentBinding.smileFaceDescription.setText(isTablet ?
                        R.string.diagnostic_interactive_checks_excellent_tablet : R.string.diagnostic_interactive_checks_excellent_phone);
                break;
            case NORMAL:
                fragmentBinding.smileFaceDescription.setText(R.string.diagnostic_interactive_checks_good);
                break;
            case BAD:
                fragmentBinding.smileFaceDescription.setText(SecUtilityWrapper.isTabletDevice()
                        ? R.string.diagnostic_interactive_checks_attention_required_tablet : R.string.diagnostic_interactive_checks_attention_required_phone);
                break;
        }
    }

    /**
     * Rebuilds the quick-fix section from the bad items. A row shows its remote-support or call
     * button only where both the item's function type and the feature provider allow it, plus an
     * FAQ button when the type has one.
     */
    private void setBadItems( List<DiagnosisType> badItems, FeatureProvider featureProvider ) {
        DiagnosticListitemAutoCheckupSubheaderBinding header = fragmentBinding.quickFixNeededHeader;
        LinearLayout layout = fragmentBinding.quickFixNeededLayout;
        // An empty list hides the header and the section and returns before touching the rows, so
        // rows from an earlier emission stay in the layout but cannot be seen.
        if (badItems.isEmpty()) {
            header.getRoot().setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            return;
        }

        header.getRoot().setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        // The item count fills the format argument; three bad items put 3 into the header text.
        header.title.setText(getString(R.string.diagnostic_interactive_checks_action_required, badItems.size()));
        header.expandBtn.setVisibility(View.GONE);
        // The service-location button sits in the fragment layout rather than in a row, so it is
        // set up once per emission.
        if (featureProvider.serviceLocation()) {
            fragmentBinding.btnServiceLocation.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.ServiceLocation.INSTANCE));
            fragmentBinding.btnServiceLocation.setVisibility(View.VISIBLE);
        } else {
            fragmentBinding.btnServiceLocation.setVisibility(View.GONE);
        }

        // Keep the first two child views and drop previously added items
        if (layout.getChildCount() > 2) {
            // With five children this removes three, starting at index 2, which leaves the two
            // fixed views and drops the rows from the previous emission.
            layout.removeViews(2, layout.getChildCount() - 2);
        }
        for (DiagnosisType diagnosisType : badItems) {
            // The row is inflated without attaching so it can be configured first; addView below
            // appends it after the existing children.
            DiagnosticListitemAutoCheckupErrorBinding binding = DiagnosticListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(layout.getContext()), layout, false);
            binding.executePendingBindings();
            // The function button depends on the item's middle function type: remote support and
            // customer call are each gated by their feature flag, and every other type gets no
            // button.
            if (diagnosisType.middleFunctionType == DiagnosisFunctionType.REMOTE_SUPPORT) {
                if (featureProvider.remoteService()) {
                    binding.functionBtn.setText(R.string.remote_support);
                    binding.functionBtn.setVisibility(View.VISIBLE);
                    // Bluetooth and Wi-Fi rows get a specific spoken description for
                    // accessibility; other remote-support rows keep the button's default.
                    if (diagnosisType.titleRes == R.string.diagnostic_bluetooth) {
                        binding.functionBtn.setContentDescription(layout.getContext().getString(R.string.diagnostic_interactive_checks_remote_bluetooth));
                    } else if (diagnosisType.titleRes == R.string.diagnostic_wifi) {
                        binding.functionBtn.setContentDescription(layout.getContext().getString(R.string.diagnostic_interactive_checks_remote_wifi));
                    }
                    binding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.RemoteSupport.INSTANCE));
                } else {
                    binding.functionBtn.setVisibility(View.GONE);
                }
            } else if (diagnosisType.middleFunctionType == DiagnosisFunctionType.CALL_CUSTOMER) {
                if (featureProvider.callCenter()) {
                    binding.functionBtn.setText(R.string.customer_call_title);
                    binding.functionBtn.setVisibility(View.VISIBLE);
                    binding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.CallCenter.INSTANCE));
                } else {
                    binding.functionBtn.setVisibility(View.GONE);
                }
            } else {
                binding.functionBtn.setVisibility(View.GONE);
            }

            // Rows with an FAQ emit an FAQ event carrying this row's type; the spoken description
            // is specialised for the Bluetooth, Wi-Fi and battery titles.
            if (diagnosisType.hasFAQ()) {
                if (diagnosisType.titleRes == R.string.diagnostic_bluetooth) {
                    binding.faqBtn.setContentDescription(layout.getContext().getString(R.string.diagnostic_interactive_checks_faq_bluetooth));
                } else if (diagnosisType.titleRes == R.string.diagnostic_wifi) {
                    binding.faqBtn.setContentDescription(layout.getContext().getString(R.string.diagnostic_interactive_checks_faq_wifi));
                } else if (diagnosisType.titleRes == R.string.diagnostic_auto_diagnosis_battery) {
                    binding.faqBtn.setContentDescription(layout.getContext().getString(R.string.diagnostic_interactive_checks_faq_battery));
                }
                binding.faqBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.FAQ.create(diagnosisType)));
            } else {
                binding.faqBtn.setVisibility(View.GONE);
            }

            // This section does not use the description text, and the title comes from the type's
            // string resource.
            binding.description.setVisibility(View.GONE);
            binding.title.setText(diagnosisType.titleRes);

            layout.addView(binding.getRoot());
        }
    }

    /**
     * Rebuilds the looking-good section with one plain row per item and no buttons.
     */
    private void setGoodItems( List<DiagnosisType> goodItems ) {
        DiagnosticListitemAutoCheckupSubheaderBinding header = fragmentBinding.lookingGoodHeader;
        LinearLayout layout = fragmentBinding.lookingGoodLayout;
        if (goodItems.isEmpty()) {
            header.getRoot().setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            return;
        }

        header.getRoot().setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        header.expandBtn.setVisibility(View.GONE);
        header.title.setText(getString(R.string.diagnostic_quick_checks_looking_good, goodItems.size()));

        // Unlike the quick-fix section, this layout holds only item rows, so all of them are
        // removed before the new ones are added.
        layout.removeAllViews();
        for (DiagnosisType diagnosisType : goodItems) {
            DiagnosticListitemAutoCheckupDoneBinding binding = DiagnosticListitemAutoCheckupDoneBinding.inflate(LayoutInflater.from(layout.getContext()), layout, false);
            binding.title.setText(diagnosisType.titleRes);
            binding.description.setVisibility(View.GONE);
            layout.addView(binding.getRoot());
        }
    }

    /**
     * Rebuilds the not-completed section. Each row shows a skip icon and, when the type has an
     * FAQ, a button relabelled as a check that sends GoToCheck instead of FAQ.
     */
    private void setNotCompletedItems( List<DiagnosisType> notCompletedItems ) {
        DiagnosticListitemAutoCheckupSubheaderBinding header = fragmentBinding.notCompletedHeader;
        LinearLayout layout = fragmentBinding.notCompletedLayout;
        if (notCompletedItems.isEmpty()) {
            header.getRoot().setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            return;
        }

        header.getRoot().setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        header.title.setText(getString(R.string.diagnostic_interactive_checks_not_completed, notCompletedItems.size()));
        header.expandBtn.setVisibility(View.GONE);

        layout.removeAllViews();
        for (DiagnosisType diagnosisType : notCompletedItems) {
            DiagnosticListitemAutoCheckupErrorBinding binding = DiagnosticListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(layout.getContext()), layout, false);
            binding.executePendingBindings();
            binding.icon.setImageResource(R.drawable.diagnostic_ic_result_skip);
            binding.functionBtn.setVisibility(View.GONE);
            binding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.RemoteSupport.INSTANCE));

            // hasFAQ gates the check button, so a type without an FAQ gets no way to start its
            // check from this row.
            if (diagnosisType.hasFAQ()) {
                binding.faqBtn.setText(R.string.diagnostic_interactive_checks_check);
                binding.faqBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.GoToCheck.create(diagnosisType)));
            } else {
                binding.faqBtn.setVisibility(View.GONE);
            }

            binding.description.setVisibility(View.GONE);
            binding.title.setText(diagnosisType.titleRes);

            layout.addView(binding.getRoot());
        }
    }

    /**
     * The bar fills inversely to the received value: 30 gives 70, and 100 gives 0. The value is
     * unboxed, so the stream must emit non-null values.
     */
    private void setProgress( Integer integer ) {
        fragmentBinding.interactiveProgress.setProgress(100 - integer);
    }
}
