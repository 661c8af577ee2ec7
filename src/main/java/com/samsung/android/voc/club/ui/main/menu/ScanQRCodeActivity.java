/*
 * Screen that scans QR codes through a ZBarView. Web results (http or https scheme) open in an
 * external viewer through a VIEW intent. Any other result is shown in a single-button dialog, and
 * closing that dialog restarts scanning. The camera starts in onResume, stops in onStop and is
 * restarted on configuration changes. The text of a non-web result is kept in scanResult and saved
 * with the instance state, so a result dialog open before recreation is shown again from onCreate.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.msg.ZBarView;

public class ScanQRCodeActivity extends BaseMvpActivity implements QRCodeView.Delegate {

    private ZBarView zBarView;
    /**
     * One dialog instance is created lazily and reused for every later result; only its listeners
     * and text are replaced.
     */
    private SingleBtnDialog dialog = null;
    /**
     * Set in onDestroy before the dialog is dismissed, so the dismiss listener does not restart
     * the camera on an activity being torn down.
     */
    private boolean isChangeState = false;
    /**
     * Text of the result currently shown in the dialog; cleared on confirm, on dismiss, or when
     * the scan was a web link, so only an open dialog's text gets saved.
     */
    private String scanResult = null;
    /**
     * Bundle key under which onSaveInstanceState stores scanResult and onCreate reads it back.
     */
    private String key = "dialogContent";

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_scan_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved result means the dialog was open before recreation, so it is shown again with
        // the same text.
        if (savedInstanceState != null && savedInstanceState.getString(key) != null) {
            scanResult = savedInstanceState.getString(key);
            showScanResult(scanResult);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mHeadTitle.setText("扫一扫");

        zBarView = findViewById(R.id.zbarview);
        zBarView.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return new MenuPresenter(getBaseActivity());
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty or null result leaves any earlier scanResult in place.
        if (result != null && result.length() > 0) {
            scanResult = result;
        }
        vibrate();
        String sOne = Uri.parse(result).getScheme();
        if ("http".equals(sOne) || "https".equals(sOne)) {
            // Web results are not kept, so recreation does not bring back a dialog for them.
            scanResult = null;
            onScanQRCodeOpenBrowser(result);
        } else {
            showScanResult(result);
        }
    }

    private void onScanQRCodeOpenBrowser(String result) {
        Uri uri = Uri.parse(result);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    private void showScanResult(String result) {
        if (result != null && result.length() > 0) {
            // Listeners are reattached on every call; both callbacks reference the dialog field
            // rather than a local copy.
            if (dialog == null) {
                dialog = new SingleBtnDialog(this, SingleBtnDialog.CONFIRM_TYPE);
            }
            dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
                @Override
                public void doAterConfirm() {
                    dialog.dismiss();
                    scanResult = null;
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Scanning resumes after the dialog closes, unless onDestroy has already
                    // marked the activity as ending.
                    if (!isChangeState) {
                        zBarView.startCamera();
                        zBarView.startSpotAndShowRect();
                    }
                    scanResult = null;
                }
            });
            dialog.setTitle("扫描结果");
            dialog.setContent(result);
            dialog.show();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // startSpotDelay(0) begins decoding with no delay once the camera preview starts.
        zBarView.startCamera();
        zBarView.startSpotDelay(0);
        zBarView.showScanRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the spot and the rect before the camera mirrors the start order in onResume.
        zBarView.stopSpotAndHiddenRect();
        zBarView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zBarView.onDestroy();
        // Must be set before dialog.dismiss() below, because that dismissal runs the onDismiss
        // listener.
        isChangeState = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The camera is fully stopped and restarted so the preview and scan rectangle match the
        // new orientation.
        zBarView.stopSpotAndHiddenRect();
        zBarView.stopCamera();
        zBarView.startCamera();
        zBarView.startSpotDelay(0);
        zBarView.showScanRect();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 millisecond vibration signals each successful decode before the result is handled.
        vibrator.vibrate(200);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty pending result is saved; onCreate treats a missing key as nothing to
        // restore.
        if (scanResult != null && scanResult.length() > 0) {
            outState.putString(key, scanResult);
        }
    }
}
