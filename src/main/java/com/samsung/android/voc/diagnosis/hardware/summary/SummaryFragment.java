/*
 * Shows the result of a hardware diagnosis as a smile face, a progress bar and three lists: items
 * needing a fix, items looking good and items not completed. onActivityCreated turns each
 * view-model stream into LiveData that drives one setter, and that setter rebuilds its section.
 * Item buttons push SummaryEvent.UI objects into uiEventSubject; onStart routes them to view-model
 * calls and carries out the SummaryEvent.VM actions the view model emits, such as opening a URL,
 * an FAQ or a call-center dialog. onActivityCreated must run before onStart, because both use
 * fragmentViewModel.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.CustomerCenterListener;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.ui.RoundedCornerUtil;
import com.samsung.android.voc.databinding.FragmentDiagnosisSummaryBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupDoneBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding;
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory;
import com.samsung.android.voc.diagnosis.constant.SmileFace;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.faq.FaqPerformerFactory;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SummaryFragment extends BaseFragment {
    /**
     * Read once when the fragment object is constructed; setSmileFace uses it to choose the tablet
     * wording for GOOD.
     */
    private final boolean isTablet = SecUtilityWrapper.isTabletDevice();
    private FragmentDiagnosisSummaryBinding fragmentBinding;
    private SummaryViewModel fragmentViewModel;
    /**
     * The call-center dialog this instance created; onStart treats null as "no dialog here yet",
     * and onDestroy dismisses it.
     */
    private CustomerCenterListener customerCenterListener;
    /**
     * Carries button taps to the handler set up in onStart; a PublishSubject drops taps made while
     * nothing is subscribed.
     */
    private PublishSubject<SummaryEvent.UI> uiEventSubject = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root; the
        // binding is kept so the setters can fill its views later.
        fragmentBinding = FragmentDiagnosisSummaryBinding.inflate(inflater, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RoundedCornerUtil.drawRoundedCorner(fragmentBinding.getRoot());

        // The view model is scoped to this fragment, so the same instance is returned after a
        // configuration change, which lets onStart read the call-center flag set before
        // recreation.
        fragmentViewModel = ViewModelProviders.of(this).get(SummaryViewModel.class);

        // Each stream is wrapped as LiveData observed with this fragment as owner, so values reach
        // the setters only while the fragment is at least started, and observation ends when it is
        // destroyed.
        LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getSmileFace()).observe(this,
                this::setSmileFace);

        LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getProgress()).observe(this,
                this::setProgress);

        // The feature provider is read again on each emission, so a rebuilt row follows the flags
        // current at that moment.
        LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getBadItems()).observe(this,
                badItems -> setBadItems(badItems, fragmentViewModel.getFeatureProvider()));
        LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getGoodItems()).observe(this,
                this::setGoodItems);
        LiveDataReactiveStreams.fromPublisher(fragmentViewModel.getNotCompletedItems()).observe(this,
                this::setNotCompletedItems);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Routes each tap to the view-model method for its class; FAQ and GoToCheck pass on the
        // DiagnosisType of the row, and any other class is only logged.
        bindTo(Lifecycle.State.STARTED, uiEventSubject.subscribe(event -> {
            if (event instanceof SummaryEvent.UI.RemoteSupport) {
                fragmentViewModel.onRemoteSupportClicked();
            } else if (event instanceof SummaryEvent.UI.ServiceLocation) {
                fragmentViewModel.onServiceLocationClicked();
            } else if (event instanceof SummaryEvent.UI.CallCenter) {
                fragmentViewModel.onCallCenterClicked();
            } else if (event instanceof SummaryEvent.UI.FAQ) {
                fragmentViewModel.onFAQClicked(((SummaryEvent.UI.FAQ) event).type());
            } else if (event instanceof SummaryEvent.UI.GoToCheck) {
                fragmentViewModel.onGoToCheckClicked(((SummaryEvent.UI.GoToCheck) event).type());
            } else {
                Log.d("DiagnosisSummary", "Unknown class : " + event);
            }
        }));

        // VM events are moved to the main thread, since every branch touches views, shows toasts
        // or starts screens.
        bindTo(Lifecycle.State.STARTED, fragmentViewModel.getEvent().observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            // Events that arrive while the fragment has no activity are dropped, because every
            // branch needs it as a Context.
            if (getActivity() == null) {
                return;
            }
            if (event instanceof SummaryEvent.VM.ShowRemoteSupport) {
                ActionUri.SMART_TUTOR.perform(getActivity());
            } else if (event instanceof SummaryEvent.VM.ShowCallCenter) {
                // Both callbacks clear the view model's showing flag, so a dialog the user has
                // closed is not reopened by onStart.
                customerCenterListener = CustomerCenterListener.create(getActivity(), ((SummaryEvent.VM.ShowCallCenter) event).customerCenterList(), dialog -> fragmentViewModel.setCallCenterDialogShowing(false), dialog -> fragmentViewModel.setCallCenterDialogShowing(false));
                customerCenterListener.show();
                // Records whether a dialog really appeared; if hasDialog is false, the flag stays
                // false and onStart will not reopen it.
                fragmentViewModel.setCallCenterDialogShowing(customerCenterListener.hasDialog());
            } else if (event instanceof SummaryEvent.VM.ShowURL) {
                ActionUri.GENERAL.perform(getActivity(), ((SummaryEvent.VM.ShowURL) event).url(), null);
            } else if (event instanceof SummaryEvent.VM.ShowFAQ) {
                Bundle args = new Bundle();
                // The FAQ screen receives the item's faqId under "id", together with a fixed
                // referer value.
                args.putInt("id", ((SummaryEvent.VM.ShowFAQ) event).item().faqId());
                args.putString("referer", "SPC7");
                FaqPerformerFactory.action(getActivity(), ActionUri.FAQ, args);
            } else if (event instanceof SummaryEvent.VM.GoToDiagnosis) {
                Bundle args = new Bundle();
                // The type is passed as its enum constant name string, not as the enum value
                // itself.
                args.putString("diagnosisType", ((SummaryEvent.VM.GoToDiagnosis) event).type().name());
                DiagnosticsPerformerFactory.action(getActivity(), ActionUri.DIAGNOSIS_ACTIVITY, args);
            } else if (event instanceof SummaryEvent.VM.NoNetwork) {
                // NoNetwork, ServerError and Loading each only show a short toast with the
                // matching message.
                Toast.makeText(getActivity(), R.string.please_connect_to_network, Toast.LENGTH_SHORT).show();
            } else if (event instanceof SummaryEvent.VM.ServerError) {
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            } else if (event instanceof SummaryEvent.VM.Loading) {
                Toast.makeText(getActivity(), R.string.please_wait, Toast.LENGTH_SHORT).show();
            } else {
                Log.d("DiagnosisSummary", "Unknown class :" + event);
            }
        }));

        // Reopens the call-center dialog if it was showing and this instance does not already hold
        // it. This comes after the event subscription so the resulting ShowCallCenter is handled.
        if (fragmentViewModel.isCallCenterDialogShowing() && customerCenterListener == null) {
            fragmentViewModel.onCallCenterClicked();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog this instance opened, so it does not outlive the fragment.
        if (customerCenterListener != null) {
            customerCenterListener.dismiss();
        }
    }

    private void setSmileFace(SmileFace smileFace) {
        // Updates after detach and null values are ignored; NONE hides the whole smile section and
        // sets no text.
        if (getActivity() == null || smileFace == null) return;

        if (smileFace == SmileFace.NONE) {
            fragmentBinding.smileFaceLayout.setVisibility(View.GONE);
            return;
        }

        fragmentBinding.smileFaceLayout.setVisibility(View.VISIBLE);
        // GOOD and BAD pick tablet wording on tablets, and NORMAL has a single text; only the
        // description is changed here.
        switch (smileFace) {
            case GOOD:
                fragmentBinding.smileFaceDescription.setText(isTablet ? R.string.hw_check_looks_good_desc_tablet : R.string.hw_check_looks_good_desc);
                break;
            case NORMAL:
                fragmentBinding.smileFaceDescription.setText(R.string.hw_check_need_to_fix_desc);
                break;
            case BAD:
                fragmentBinding.smileFaceDescription.setText(SecUtilityWrapper.isTabletDevice() ? R.string.hw_check_bad_smile_desc_tablet : R.string.hw_check_bad_smile_desc);
        }
    }

    /**
     * Rebuilds the quick-fix section. An empty list hides the header and the body and returns
     * early, so rows from an earlier call remain, only hidden.
     */
    private void setBadItems(List<DiagnosisType> badItemTypes, FeatureProvider featureProvider) {
        ListitemAutoCheckupSubheaderBinding titleBinding = fragmentBinding.quickFixNeededHeader;
        LinearLayout container = fragmentBinding.quickFixNeededLayout;

        if (badItemTypes.isEmpty()) {
            titleBinding.getRoot().setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        titleBinding.getRoot().setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // The title is formatted with the number of bad items; a list of 3 types fills its
        // placeholder with 3.
        titleBinding.title.setText(getString(R.string.hw_quick_fix_needed_title, badItemTypes.size()));
        titleBinding.expandBtn.setVisibility(View.GONE);
        // The service-location button belongs to the section, not to a row, and is shown only when
        // the provider allows it.
        if (featureProvider.serviceLocation()) {
            fragmentBinding.btnServiceLocation.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.ServiceLocation.INSTANCE));
            fragmentBinding.btnServiceLocation.setVisibility(View.VISIBLE);
        } else fragmentBinding.btnServiceLocation.setVisibility(View.GONE);

        // Children from index 2 on are removed before new rows are added, and the first two stay;
        // with 5 children, removeViews(2, 3) leaves indices 0 and 1.
        if (container.getChildCount() > 2) {
            container.removeViews(2, container.getChildCount() - 2);
        }

        for (DiagnosisType badItem : badItemTypes) {
            // Inflated without attaching, so the row is set up fully before addView appends it
            // after the kept children.
            ListitemAutoCheckupErrorBinding errorBinding = ListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(container.getContext()), container,
                    false);
            errorBinding.executePendingBindings();

            // The middle function type picks the one action button: remote support or call center,
            // each shown only when its feature flag is on; any other type hides the button.
            if (badItem.middleFunctionType == DiagnosisFunctionType.REMOTE_SUPPORT) {
                if (featureProvider.remoteService()) {
                    errorBinding.functionBtn.setText(R.string.hw_remote_support_title);
                    errorBinding.functionBtn.setVisibility(View.VISIBLE);
                    // Only battery and sensor get specific accessibility labels here; other items
                    // keep whatever description the layout gives.
                    if (badItem.titleRes == R.string.battery) {
                        errorBinding.functionBtn.setContentDescription(container.getContext().getString(R.string.hw_check_side_label_remote_support_battery));
                    } else if (badItem.titleRes == R.string.sensor) {
                        errorBinding.functionBtn.setContentDescription(container.getContext().getString(R.string.hw_check_side_label_remote_support_sensor));
                    }
                    errorBinding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.RemoteSupport.INSTANCE));
                } else {
                    errorBinding.functionBtn.setVisibility(View.GONE);
                }
            } else if (badItem.middleFunctionType == DiagnosisFunctionType.CALL_US) {
                if (featureProvider.callCenter()) {
                    errorBinding.functionBtn.setText(R.string.call_customer_center_immediately);
                    errorBinding.functionBtn.setVisibility(View.VISIBLE);
                    errorBinding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.CallCenter.INSTANCE));
                } else {
                    errorBinding.functionBtn.setVisibility(View.GONE);
                }
            } else {
                errorBinding.functionBtn.setVisibility(View.GONE);
            }

            // Battery, sensor and display get their own FAQ labels; items without an FAQ lose the
            // button entirely.
            if (badItem.hasFAQ()) {
                if (badItem.titleRes == R.string.battery) {
                    errorBinding.faqBtn.setContentDescription(container.getContext().getString(R.string.hw_check_side_label_faq_battery));
                } else if (badItem.titleRes == R.string.sensor) {
                    errorBinding.faqBtn.setContentDescription(container.getContext().getString(R.string.hw_check_side_label_faq_sensor));
                } else if (badItem.titleRes == R.string.display) {
                    errorBinding.faqBtn.setContentDescription(container.getContext().getString(R.string.hw_check_side_label_faq_display));
                }
                // The lambda captures this row's DiagnosisType, so the FAQ event names the item
                // that was tapped.
                errorBinding.faqBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.FAQ.create(badItem)));
            } else {
                errorBinding.faqBtn.setVisibility(View.GONE);
            }

            errorBinding.description.setVisibility(View.GONE);
            errorBinding.title.setText(badItem.titleRes);
            container.addView(errorBinding.getRoot());
        }
    }

    /**
     * Unlike setBadItems, this clears the whole container and then adds one plain row per item,
     * with its description hidden.
     */
    private void setGoodItems(List<DiagnosisType> goodItemTypes) {
        ListitemAutoCheckupSubheaderBinding titleBinding = fragmentBinding.lookingGoodHeader;
        LinearLayout container = fragmentBinding.lookingGoodLayout;

        if (goodItemTypes.isEmpty()) {
            titleBinding.getRoot().setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        titleBinding.getRoot().setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        titleBinding.expandBtn.setVisibility(View.GONE);
        titleBinding.title.setText(getString(R.string.hw_looking_good_title, goodItemTypes.size()));
        container.removeAllViews();

        for (DiagnosisType goodItem : goodItemTypes) {
            ListitemAutoCheckupDoneBinding doneBinding = ListitemAutoCheckupDoneBinding.inflate(LayoutInflater.from(container.getContext()), container,
                    false);
            doneBinding.title.setText(goodItem.titleRes);
            doneBinding.description.setVisibility(View.GONE);
            container.addView(doneBinding.getRoot());
        }
    }

    /**
     * Not-completed rows reuse the error layout with a notification icon. The FAQ button is
     * relabelled as troubleshooting and sends GoToCheck for its item instead of FAQ.
     */
    private void setNotCompletedItems(List<DiagnosisType> notCompletedItemTypes) {
        ListitemAutoCheckupSubheaderBinding titleBinding = fragmentBinding.notCompletedHeader;
        LinearLayout container = fragmentBinding.notCompletedLayout;

        if (notCompletedItemTypes.isEmpty()) {
            titleBinding.getRoot().setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        titleBinding.getRoot().setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        titleBinding.title.setText(getString(R.string.hw_not_complete_title, notCompletedItemTypes.size()));
        titleBinding.expandBtn.setVisibility(View.GONE);
        container.removeAllViews();

        for (DiagnosisType notCompletedItem : notCompletedItemTypes) {
            ListitemAutoCheckupErrorBinding errorBinding = ListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            errorBinding.executePendingBindings();
            errorBinding.icon.setImageResource(R.drawable.ic_hwcheck_notification_error);

            errorBinding.functionBtn.setVisibility(View.GONE);
            errorBinding.functionBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.RemoteSupport.INSTANCE));

            if (notCompletedItem.hasFAQ()) {
                errorBinding.faqBtn.setText(R.string.hw_troubleshooting_button_title);
                errorBinding.faqBtn.setOnClickListener(v -> uiEventSubject.onNext(SummaryEvent.UI.GoToCheck.create(notCompletedItem)));
            } else {
                errorBinding.faqBtn.setVisibility(View.GONE);
            }
            errorBinding.description.setVisibility(View.GONE);
            errorBinding.title.setText(notCompletedItem.titleRes);
            container.addView(errorBinding.getRoot());
        }
    }

    private void setProgress(Integer progress) {
        // The bar is filled inversely: a progress of 30 is shown as 70. The Integer is unboxed, so
        // the stream must not emit null.
        fragmentBinding.interactiveProgress.setProgress(100 - progress);
    }
}
