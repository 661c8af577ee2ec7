/*
 * Runs a timed DLNA device scan and then shows what it found. startScan clears the shared device
 * provider, starts the detect service and posts a delayed task. After DLNA_SCAN_DURATION that task
 * stops the service and calls loadScanResult, which either lists the provider's devices or, when
 * none were found, shows a toast and finishes the activity. serviceEnded and servicePaused carry
 * the scan state through the lifecycle. Pausing mid-scan stops the service and cancels the pending
 * task, resuming starts a fresh scan, and a saved state with serviceEnded true skips scanning and
 * loads results from the provider directly.
 */
package com.samsung.android.voc.myproduct.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;
import com.samsung.android.voc.myproduct.register.wifiscan.provider.NetworkDeviceProvider;
import com.samsung.android.voc.myproduct.register.wifiscan.service.DLNADeviceDetectService;
import com.samsung.android.voc.myproduct.register.wifiscan.service.DeviceDetectService;

import java.util.List;

public class ProductRegisterWifiFragment extends BaseFragment {
    private static final String TAG = ProductRegisterWifiFragment.class.getSimpleName();
    /**
     * 10000 ms; the stop and the result load run this long after every scan start, including
     * restarts from onResume.
     */
    private final static int DLNA_SCAN_DURATION = 10 * 1000; // 10 sec
    private ViewGroup rootView;
    private View loadingProgress;
    private View deviceListLayout;
    private RecyclerView deviceListView;
    /**
     * Holds only the delayed stop task, so clearing all its callbacks cancels just that task.
     */
    protected Handler handler = new Handler();
    private boolean serviceEnded = false;
    private boolean servicePaused = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.myproduct_fragment_register_wifi, container, false);

        setTitle(getSafeContext().getString(R.string.myproduct_select_method_scan_barcode_and_qrcode_button));
        updateActionBar();
        initView();

        // After recreation with a finished scan, the provider's devices are shown without scanning
        // again. Otherwise, including when the scan was still running, a new scan starts.
        if (savedInstanceState != null && savedInstanceState.containsKey("serviceEnded") && savedInstanceState.getBoolean("serviceEnded")) {
            loadScanResult();
        } else {
            startScan();
        }

        return rootView;
    }

    private void initView() {
        loadingProgress = rootView.findViewById(R.id.loading_layout);
        deviceListLayout = rootView.findViewById(R.id.device_list_layout);
        deviceListView = rootView.findViewById(R.id.device_list);

        Utility.setListWidth(deviceListLayout);
    }


    private void startScan() {
        if (getActivity() == null)
            return;

        Intent intent = new Intent(getActivity(), DLNADeviceDetectService.class);
        intent.setAction(DeviceDetectService.ACTION_REFRESH);

        // Cleared before the service starts so the list holds only devices found by this scan.
        NetworkDeviceProvider.getInstance().clear();
        getActivity().startService(intent);

        // Stop DLNA service after 10 sec
        handler.postDelayed(() -> {
            SCareLog.d(TAG, "Stopping DLNA service delayed");

            Intent dlnaIntent = new Intent(getActivity(), DLNADeviceDetectService.class);
            dlnaIntent.setAction(DeviceDetectService.ACTION_STOP);
            getActivity().stopService(dlnaIntent);

            // Results load right after the stop, with whatever the service found by then.
            loadScanResult();
        }, DLNA_SCAN_DURATION);


    }

    private void loadScanResult() {
        // Set first so that onPause no longer stops or restarts the scan and the saved state skips
        // scanning on recreation.
        serviceEnded = true;
        NetworkDeviceProvider networkDeviceProvider = NetworkDeviceProvider.getInstance();
        // An empty result ends the screen: a toast is shown and the activity finishes, so no list
        // is ever built for zero devices.
        if (networkDeviceProvider.count() == 0) {
            // Show error
            if (getActivity() != null) {
                SMToast.makeText(getActivity(), R.string.myproduct_select_method_scan_wifi_no_network_error, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        } else {
            loadingProgress.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);

            List<NetworkDevice> deviceList = networkDeviceProvider.getDeviceList();
            ProductRegisterWifiAdapter adapter = new ProductRegisterWifiAdapter(deviceList);
            // Fixed size lets the list skip a full relayout when its contents change.
            deviceListView.setHasFixedSize(true);
            deviceListView.addItemDecoration(new DividerItemDecoration(getSafeContext(), DividerItemDecoration.VERTICAL));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSafeContext());
            deviceListView.setLayoutManager(linearLayoutManager);

            deviceListView.setAdapter(adapter);
        }
    }


    private void stopDLNAScan() {
        if (getActivity() == null)
            return;

        SCareLog.d(TAG, "Stopping DLNA service");
        // Removing the pending task keeps loadScanResult from running after a pause or destroy.
        handler.removeCallbacksAndMessages(null);
        Intent dlnaIntent = new Intent(getActivity(), DLNADeviceDetectService.class);
        dlnaIntent.setAction(DeviceDetectService.ACTION_STOP);
        getActivity().stopService(dlnaIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDLNAScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an unfinished scan is stopped, and servicePaused records that so onResume knows to
        // restart it.
        if (!serviceEnded) {
            stopDLNAScan();
            servicePaused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A restart begins a full new scan, which clears the earlier results and times another
        // DLNA_SCAN_DURATION.
        if (!serviceEnded && servicePaused) {
            startScan();
            servicePaused = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreateView choose between showing the stored results and scanning again.
        outState.putBoolean("serviceEnded", serviceEnded);
    }
}
