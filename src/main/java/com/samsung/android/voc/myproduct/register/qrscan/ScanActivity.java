/*
 * Camera screen that scans a QR code or barcode through the library's CaptureManager, configured
 * from a "scanBundle" intent extra handed to ScanViewModel. The scan type chooses the framing
 * rectangle size and the heights of two layout views. A guide dialog is shown on creation unless
 * the view model records it as closed, and again from the info button. Activity lifecycle calls
 * are forwarded to the CaptureManager, which initView creates in onCreate, so it exists before
 * onResume, onPause, onSaveInstanceState and onDestroy use it.
 */
package com.samsung.android.voc.myproduct.register.qrscan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanData;
import com.samsung.android.voc.myproduct.register.qrscan.model.ScanViewModel;

public class ScanActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener, DeepLinkOpponent {

    /**
     * Bit tested against KeyEvent flags in onKeyDown; only volume-down events carrying it are
     * swallowed.
     */
    public static final int KEY_EVENT_FLAG_SKIP_IME_STAGE = 0x2000000;

    private ScanViewModel viewModel;
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myproduct_activity_register_camera_scanner);

        // ViewModelProviders returns the same instance when the activity is recreated, so the scan
        // settings and dialog state carry over.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);
        }

        Bundle scanBundle = getIntent().getBundleExtra("scanBundle");
        // Without the extra, the view model keeps its own defaults.
        if (scanBundle != null) {
            viewModel.setModel(scanBundle);
        }

        initView(savedInstanceState);

        // showDialog marks the dialog open and OK marks it closed, so a dialog still open when the
        // activity is recreated is shown again.
        if (viewModel != null && !viewModel.getDialogClose()) {
            showDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && (event.getFlags() & KEY_EVENT_FLAG_SKIP_IME_STAGE) != 0) {
            // consume volume-down events that skipped the IME stage
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView(Bundle savedInstanceState) {
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setStatusText(null);
        Resources resources = getBaseContext().getResources();
        Size framingRectSize;
        // For barcodes, the tool layout and the view-finder placeholder take the barcode height so
        // they line up with the shorter framing rectangle. Every other scan type, including null,
        // uses the QR height.
        if (ScanData.ScanType.BARCODE_SCAN_TYPE.equals(viewModel.getScanType())) {
            int height = resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_barcode_height);
            findViewById(R.id.tool_layout).getLayoutParams().height = height;
            findViewById(R.id.view_finder_dummy).getLayoutParams().height = height;
            framingRectSize = new Size(resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_width), height);
        } else {
            framingRectSize = new Size(resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_width),
                    resources.getDimensionPixelSize(R.dimen.myproduct_qr_code_scanner_finder_view_qr_code_height));
        }

        // Set on the inner barcode view before the CaptureManager is created and decoding is
        // started.
        barcodeScannerView.getBarcodeView().setFramingRectSize(framingRectSize);
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        TextView mTextView = findViewById(R.id.scan_description);
        mTextView.setText(viewModel.getScanHelpText());

        ImageView imageView = findViewById(R.id.scan_info_button);
        imageView.setOnClickListener((view) -> showDialog());
    }

    /**
     * Logs an event that depends on scan type, marks the dialog open, then builds and shows it.
     * The dialog's views are looked up only after show(), once the custom layout has been
     * inflated.
     */
    private void showDialog() {
        if (ScanData.ScanType.BARCODE_SCAN_TYPE.equals(viewModel.getScanType())) {
            UsabilityLogger.eventLog("SPR7", "EPR114");
        } else {
            UsabilityLogger.eventLog("SPR7", "EPR112");
        }

        viewModel.setDialogClose(false);
        String headerString = getBaseContext().getString(viewModel.getHeaderString());
        String serverBodyString = getBaseContext().getString(viewModel.getBodyString());
        dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.myproduct_custom_dialog_camera_scan_guide)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewModel.setDialogClose(true);
                            UsabilityLogger.eventLog("SPR7", "EPR113");
                            dialog.dismiss();
                        }
                    }).create();
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.dialog_header);
        TextUtility.setFontScaleLarge(headerTextView);
        // When scanning again, the fixed scan-again title replaces the header from the view model.
        if (!viewModel.getIsScanAgain()) {
            headerTextView.setText(headerString);
        } else {
            headerTextView.setText(R.string.myproduct_qr_code_barcode_scan_guide_title_scan_again);
        }
        TextView bodyTextView = dialog.findViewById(R.id.dialog_body_text);
        bodyTextView.setText(serverBodyString);
        TextUtility.setFontScaleLarge(bodyTextView);
        ImageView resourceImageView = dialog.findViewById(R.id.dialog_image);
        resourceImageView.setImageResource(viewModel.getImageResource());
        TextUtility.setFontScaleLarge(bodyTextView);
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
        UsabilityLogger.pageLog("SPR7");
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initializeFromIntent restore the capture state from the saved bundle after
        // recreation.
        capture.onSaveInstanceState(outState);
    }

    /**
     * The torch callbacks take no action.
     */
    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }
}
