/*
 * Callbacks for user actions on the scanner screen: button clicks, a flash toggle with its new
 * state, and the end of the detect animation.
 */
package com.samsung.android.qrcodescankit.interfaces;

public interface QrCodePresenter {
    void onAlbumButtonClicked();

    void onAlipaySettingButtonClicked();

    void onFlashButtonClicked(boolean enabled);

    void onNavigateUpButtonClicked();

    void onQrDetectAnimationFinished();

    void onShortCutSettingButtonClicked();

    void onWechatSettingButtonClicked();
}
