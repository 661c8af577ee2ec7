/*
 * Shows the diagnosis main screen as two groups of tappable items, a hardware-test group and an
 * optimization group. Both groups are built from the nested DiagnosisItem enum, and each item
 * appears only if its isSupported check passes. Each item view reports a click by pushing its enum
 * constant into a shared PublishSubject, which onStart subscribes to and onStop unsubscribes from,
 * so clicks are handled only while the fragment is started. A handled click requests the item's
 * runtime permissions when it has any, then goToActionLink logs an event and opens the item's
 * action link. A permission result returns through onRequestPermissionsResult, which maps the
 * request code back to the item by ordinal.
 */
package com.samsung.android.voc.diagnosis;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentDiagnoticsBinding;
import com.samsung.android.voc.databinding.GriditemDiagnosticsMainBinding;
import com.samsung.android.voc.diagnosis.optimization.optimizer.sm.SmartManagerModuleManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainFragment extends BaseFragment
{
    private FragmentDiagnoticsBinding binding;
    /**
     * Holds the click subscription made in onStart; onStop calls clear rather than dispose, so the
     * same container can take a new subscription on the next onStart.
     */
    private CompositeDisposable startDisposables = new CompositeDisposable();
    /**
     * A PublishSubject replays nothing, so a click emitted while no subscription exists (after
     * onStop, before onStart) is dropped.
     */
    private PublishSubject<DiagnosisItem> uiEventSubject = PublishSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding =  FragmentDiagnoticsBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Picks the tablet or the phone wording of the test description, depending on the device
        // type.
        binding.testChecksDescription.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diag_desc_tchecks_using_tab :  R.string.diag_desc_tchecks_using_phn);

        // With no attached activity, neither group gets any item views.
        if(getActivity() != null)
        {
            // One params object is shared by every item view; weight 1 splits the layout's spare
            // space equally among the items that pass isSupported.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            addItemView(getActivity(), binding.testHardwareLayout, params, DiagnosisItem.TEST_HARDWARE_ITEMS, uiEventSubject);
            addItemView(getActivity(), binding.optimizeLayout, params, DiagnosisItem.OPTIMIZE_ITEMS, uiEventSubject);
        }
    }

    /**
     * Adds the items in array order and skips each one whose isSupported returns false. For
     * example, on API 28 or later UNUSED_APP is left out, so the optimize group shows at most
     * CLEAN_MEMORY and OPTIMIZE_SETTING.
     */
    private static void addItemView(@NonNull Context context, @NonNull ViewGroup layout, @NonNull ViewGroup.LayoutParams params,
                                    @NonNull DiagnosisItem[] diagnosisItems, @NonNull Observer<DiagnosisItem> observer)
    {
        for(DiagnosisItem diagnosisItem : diagnosisItems)
        {
            if(diagnosisItem.isSupported(context))
            {
                // The view is created unattached and then added with the shared params; its click
                // listener feeds the given observer.
                View view = diagnosisItem.createView(layout, observer);
                layout.addView(view, params);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        VocApplication.pageLog("SPC1");
        // Clicks are handled on the main thread because the handler shows dialogs and starts
        // screens.
        startDisposables.add(uiEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diagnosisItem -> {
                    if(getActivity() != null)
                    {
                        String featurename = getString(diagnosisItem.description);
                        // The permission dialog message is formatted with the clicked item's own
                        // label.
                        String permissionContent = getString(R.string.permission_dialog_msg, featurename);
                        DialogInterface.OnClickListener listener = (DialogInterface dialog, int which) -> goToActionLink(diagnosisItem);
                        if(diagnosisItem.requiredPermissions.isEmpty())
                        {
                            goToActionLink(diagnosisItem);
                        }
                        else if(Utility.isPermissionAllowed(getActivity(), this, permissionContent,
                                diagnosisItem.ordinal(), listener, diagnosisItem.requiredPermissions.toArray(new String[0])))
                        {
                            goToActionLink(diagnosisItem);
                        }
                    }
                }));
    }

    @Override
    public void onStop() {
        // Clearing before super.onStop ensures no click is handled once the fragment is stopping.
        startDisposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VocApplication.eventLog("SPC1", "EPC1");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read; any result whose code matches an item leads to that item's
        // action link.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is the ordinal of the item that asked for the permissions
        DiagnosisItem diagnosisItem = DiagnosisItem.getItem(requestCode);
        // Codes outside 0 to 4, such as those from other requests, give null and are ignored.
        if (diagnosisItem != null)
        {
            goToActionLink(diagnosisItem);
        }
    }

    private void goToActionLink(DiagnosisItem diagnosisItem)
    {
        // Each of the five items logs its own event code before navigation.
        switch (diagnosisItem)
        {
            case AUTOMATIC_CHECKS:
                VocApplication.eventLog("SPC1", "EPC2");
                break;
            case INTERACTIVE_CHECKS:
                VocApplication.eventLog("SPC1", "EPC3");
                break;
            case CLEAN_MEMORY:
                VocApplication.eventLog("SPC1", "EPC4");
                break;
            case UNUSED_APP:
                VocApplication.eventLog("SPC1", "EPC5");
                break;
            case OPTIMIZE_SETTING:
                VocApplication.eventLog("SPC1", "EPC6");
                break;
        }

        ActionLinkManager.performActionLink(getActivity(), diagnosisItem.actionLink);
    }

    /**
     * Each constant ties together an icon, a label, a target action link and the runtime
     * permissions it needs. Because the ordinal is used as the permission request code, reordering
     * the constants changes those codes.
     */
    private enum DiagnosisItem
    {
        AUTOMATIC_CHECKS(R.drawable.avd_most_automatic_checks_1_to_2, R.string.diag_main_automatic_checks, ActionLink.DIAGNOSIS_QUICK_CHECKS_ACTIVITY),
        INTERACTIVE_CHECKS(R.drawable.avd_most_interactive_checks_1_to_2, R.string.diag_interactive_checks, ActionLink.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY,
                Arrays.asList(Manifest.permission.BODY_SENSORS, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)),
        CLEAN_MEMORY(R.drawable.avd_most_clean_memory_1_to_2, R.string.clean_memory, ActionLink.RAMDISK_OPTIMIZATION_ACTIVITY)
        {
            @Override
            public boolean isSupported(@NonNull Context context)
            {
                return SmartManagerModuleManager.isSupportedDevice(context);
            }
        },
        UNUSED_APP(R.drawable.avd_most_unused_apps_1_to_2, R.string.notification_app_title, ActionLink.UNUSED_APPS_ACTIVITY)
        {
            @Override
            public boolean isSupported(@NonNull Context context)
            {
                // Shown only below Android P (API 28).
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
            }
        },
        OPTIMIZE_SETTING(R.drawable.avd_most_optimize_settings_1_to_2, R.string.diag_optimize_setting, ActionLink.RECOMMENDED_SETTINGS_ACTIVITY);

        /**
         * Array order sets the display order within each group.
         */
        static final DiagnosisItem[] TEST_HARDWARE_ITEMS =  {AUTOMATIC_CHECKS, INTERACTIVE_CHECKS };
        static final DiagnosisItem[] OPTIMIZE_ITEMS = {CLEAN_MEMORY, UNUSED_APP, OPTIMIZE_SETTING };

        @DrawableRes
        final int icon;
        @StringRes
        final int description;
        final ActionLink actionLink;
        final List<String> requiredPermissions;
        DiagnosisItem(@DrawableRes int icon, @StringRes int description, @NonNull ActionLink actionLink)
        {
            this.icon = icon;
            this.description = description;
            this.actionLink = actionLink;
            // An empty list means a click on the item goes straight to its action link without a
            // permission check.
            this.requiredPermissions = Collections.emptyList();
        }

        DiagnosisItem(@DrawableRes int icon, @StringRes int description, @NonNull ActionLink actionLink, @NonNull List<String> requiredPermissions)
        {
            this.icon = icon;
            this.description = description;
            this.actionLink = actionLink;
            this.requiredPermissions = requiredPermissions;
        }

        @Nullable
        public static DiagnosisItem getItem(int ordinal)
        {
            // Bounds-checks before indexing values(); for example, 1 gives INTERACTIVE_CHECKS,
            // while -1 or 5 gives null.
            return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : null;
        }

        /**
         * Defaults to supported; only CLEAN_MEMORY and UNUSED_APP override it.
         */
        public boolean isSupported(@NonNull Context context)
        {
            return true;
        }

        /**
         * Final, so a constant body cannot change how its view is built; a click pushes this
         * constant to the observer.
         */
        public final View createView(@NonNull ViewGroup layout, @NonNull Observer<DiagnosisItem> observer)
        {
            GriditemDiagnosticsMainBinding bindings = GriditemDiagnosticsMainBinding.inflate(LayoutInflater.from(layout.getContext()), layout, false);
            bindings.icon.setImageResource(icon);
            bindings.desc.setText(description);
            bindings.getRoot().setOnClickListener( __ -> observer.onNext(this));
            return bindings.getRoot();
        }
    }
}
