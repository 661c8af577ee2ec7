/*
 * Screen offering three ways to start registering a product: scanning a QR code, a Wi-Fi based
 * search, or manual entry. The QR and Wi-Fi buttons pass a permission check first; when it fails,
 * onRequestPermissionsResult resumes the same action once every result is granted. Scan results
 * come back through onActivityResult, which turns the text into a Bundle holding a serial number,
 * model name or IMEI. With data it routes to product type selection; otherwise it re-opens the
 * register link with a startScan flag, and onCreateView turns that flag into a new scan.
 */
package com.samsung.android.voc.myproduct.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.register.qrscan.ScanActivity;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanData;
import com.samsung.android.voc.myproduct.register.wifiscan.WifiCheckDialogFragment;

public class ProductRegisterChoiceFragment extends BaseFragment {

    private static final String TAG = ProductRegisterChoiceFragment.class.getSimpleName();
    private static final String QR_CODE_FIELD_DELIMITER = ":";
    /**
     * The Java string is backslash, backslash, n; as a split regex it matches the two characters
     * backslash and n, not a real line break.
     */
    private static final String LINE_ENDING_LF = "\\\\n";
    private static final String LINE_ENDING_CR_LF = "\r\n";
    /**
     * Digit-only codes at least this long are treated as IMEI/MEID; shorter ones become serial
     * numbers.
     */
    private static final int MEID_IMEI_MINIMUM_LENGTH = 14;
    View rootView;

    public ProductRegisterChoiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myproduct_fragment_register_choice, container, false);
        Utility.setListWidth(rootView.findViewById(R.id.scrollView));

        Bundle args = getArguments();
        // The flag is removed after use, so the scanner is not launched again when the view is
        // recreated from the same arguments.
        if (args != null && args.getBoolean("startScan") && getSafeActivity() != null) {
            startScan(true);
            args.remove("startScan");
        }
        return rootView;
    }

    private void startScan(boolean isScanAgain) {
        // Desktop mode stops the scan with a toast, but only while an activity is attached;
        // without one the checks go on.
        if (SecUtilityWrapper.isDexMode(getContext())){
             if(getActivity() != null) {
                 SMToast.makeText(requireActivity(), R.string.myproduct_cant_use_diagnosis_at_desktop_mode, Toast.LENGTH_SHORT).show();
                 return;
             }
        }

        if (getSafeActivity() != null && !SecUtilityWrapper.isMdmCameraEnabled(getSafeActivity())) {
            SMToast.makeText(requireActivity(), "Security policy restricts use of Camera.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A false result stops here; for request code 9001, onRequestPermissionsResult starts the
        // scan once all results are granted.
        if (!PermissionUtil.isPermissionAllowed(getActivity(), this, getString(R.string.permission_dialog_msg, getString(R.string.camera)), 9001, Manifest.permission.CAMERA)) {
            return;
        }

        // Sets up the ZXing scanner for QR codes only, without a beep, in any orientation, with
        // ScanActivity as the capture screen; scanBundle carries the scan type and whether this is
        // a retry.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getSafeActivity());
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        intentIntegrator.setOrientationLocked(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scanType", ScanData.ScanType.QR_CODE_SCAN_TYPE);
        if(isScanAgain) {
            bundle.putBoolean("scanAgain", true);
        }
        intentIntegrator.addExtra("scanBundle", bundle);
        UsabilityLogger.eventLog("SPR4", "EPR76");
        intentIntegrator.initiateScan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.myproduct_register_toolbar_title));
        ((TextView)rootView.findViewById(R.id.qr_text)).setText(R.string.myproduct_register_choice_qr_code_scan_description);

        rootView.findViewById(R.id.qr_button).setOnClickListener(v -> {
                    if (getActivity() == null) return;
                    startScan(false);
                });

        rootView.findViewById(R.id.wifi_button).setOnClickListener(v -> {
                    if (getActivity() == null) return;
                    // Same pattern as the camera check, with request code 2002 and the location
                    // permission for this OS level.
                    if (!PermissionUtil.isPermissionAllowed(
                            getActivity(), this, getString(R.string.permission_dialog_msg, getString(R.string.permission_wifi)),
                            2002, getLocationPermission())) {
                        return;
                    }

                    executeWifiScanFunction();
                });

        rootView.findViewById(R.id.manual_button).setOnClickListener(v -> {
                    UsabilityLogger.eventLog("SPR4", "EPR78");
                    LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_TYPE_SELECT.toString(), null);
                });

        UsabilityLogger.pageLog("SPR4");
    }

    private String getLocationPermission() {
        // SDK levels above P get fine location; P and older get coarse location.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return Manifest.permission.ACCESS_FINE_LOCATION;
        } else {
            return Manifest.permission.ACCESS_COARSE_LOCATION;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SPR4");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed scans are ignored.
        if (resultCode == Activity.RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            String contents = result != null ? result.getContents() : null;
            if (null != contents) {
                // A web URL carries no product data, so the scanner is simply opened again.
                if (isWebQrCode(contents)) {
                    scanAgain();
                    return;
                }

                // Text containing a colon is read as labelled fields; any other text is trimmed
                // and read as a single IMEI or serial. For example 'SN : R3CN1234' and 'MN :
                // SMA505' joined by CRLF yield serialNumber R3CN1234 and modelName SMA505.
                Bundle argument = contents.contains(QR_CODE_FIELD_DELIMITER) ? parseStructuredQrCode(contents) : parseImeiAndSerial(contents.trim());
                // When nothing valid was extracted, the scan is retried instead of routing with
                // empty data.
                if (!argument.isEmpty()) {
                    argument.putSerializable("scanType",  ScanData.ScanType.QR_CODE_SCAN_TYPE);
                    LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_TYPE_SELECT.toString(), argument);
                } else {
                    scanAgain();
                }
            } else {
                SCareLog.e(TAG, "ScannedData is null");
            }
        }
    }

    /**
     * Routes to the register link with a startScan argument, the flag onCreateView checks to
     * launch the scanner with the retry marker.
     */
    private void scanAgain() {
        if(getSafeActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("startScan", true);
            LinkCenter.route(getSafeActivity(), ActionLink.MY_PRODUCT_REGISTER.toString(), bundle);
        }
    }

    private boolean isWebQrCode(String contents) {
        return contents.startsWith("http://") || contents.startsWith("https://");
    }

    private boolean isQrCodeValidPattern(String qrCode) {
        // Empty text fails; otherwise the whole string must match the model/serial character
        // pattern.
        return !TextUtils.isEmpty(qrCode) && ProductEditTextHelper.MODEL_AND_SERIAL_NO_PATTERN.matcher(qrCode).matches();
    }

    private Bundle parseStructuredQrCode(String qrCode) {
        Bundle bundle = new Bundle();
        // Fields are split on CRLF when the text has one, otherwise on the literal backslash-n
        // sequence.
        boolean shouldParseUsingSplit = qrCode.contains(LINE_ENDING_CR_LF);
        String[] splitArray = qrCode.split(shouldParseUsingSplit ? LINE_ENDING_CR_LF : LINE_ENDING_LF);
        for (String field : splitArray) {
            // SN is checked first, so a field containing both SN and MN counts as a serial number;
            // the 'SN : ' prefix is removed and the rest is kept only if it matches the pattern.
            if (field != null && field.contains("SN")) {
                field = field.replace("SN : ", "").trim();
                if (isQrCodeValidPattern(field)) {
                    bundle.putString("serialNumber", field);
                }
            } else if(field != null && field.contains("MN")) {
                field = field.replace("MN : ", "").trim();
                if(isQrCodeValidPattern(field)) {
                    bundle.putString("modelName", field);
                }
            }
        }
        // When no field produced a value, the whole text is stored as the serial number if it
        // matches the pattern.
        if (bundle.isEmpty() && isQrCodeValidPattern(qrCode)) {
            bundle.putString("serialNumber", qrCode);
        }
        return bundle;
    }

    private Bundle parseImeiAndSerial(String qrCode) {
        Bundle bundle = new Bundle();
        if(isQrCodeValidPattern(qrCode)){
            // '35123456789012' (14 digits) becomes imei, '1234567' or 'R58M1' becomes
            // serialNumber, and 'R58#1' fails the pattern and leaves the bundle empty.
            if(TextUtils.isDigitsOnly(qrCode) && qrCode.length() >= MEID_IMEI_MINIMUM_LENGTH) {
                bundle.putString("imei", qrCode);
            }else {
                bundle.putString("serialNumber", qrCode);
            }
        }
        return bundle;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied result ends silently; only a full grant resumes the action that asked for it.
        if (requestCode == 9001) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) return;
            }
            startScan(false);
        } else if(requestCode == 2002) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) return;
            }
            executeWifiScanFunction();
        }
    }

    private void executeWifiScanFunction() {
        if (getSafeActivity() == null) return;

        // With Wi-Fi connected it routes to the Wi-Fi registration link; otherwise
        // WifiCheckDialogFragment is shown instead.
        if (NetworkUtils.isWifiConnected(CommonData.getInstance().getAppContext())) {
            UsabilityLogger.eventLog("SPR4", "EPR77");
            LinkCenter.route(getActivity(), ActionLink.MY_PRODUCT_REGISTER_WIFI.toString(), null);
        } else {
            WifiCheckDialogFragment dialogFragment = new WifiCheckDialogFragment();
            dialogFragment.show(requireActivity().getSupportFragmentManager(),WifiCheckDialogFragment.class.getName());
        }
    }
}
