/*
 * Contract for the presenter behind the bottom authentication view: building iris error dialogs,
 * starting and cancelling, button clicks, detaching, method-availability checks and guide text.
 * Because it extends the controller's result listener and AuthenticationListener, an implementer
 * both receives controller results and can relay them outward.
 */
package com.samsung.android.rewards.authentication.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.authentication.controller.UserIdentificationController;

public interface AuthenticationBottomViewInterface extends UserIdentificationController.AuthenticationResultListener, AuthenticationListener {
    AlertDialog getIrisErrorDialog(Context context, int status, String errorText);

    void notifyAuthProgressEvent(int status, Bundle result);

    void setAuthenticationListener(AuthenticationListener listener);

    void onCancelAuthentication();

    boolean startAuthentication();

    void onViewDetached();

    void onIrisButtonClick();

    void onPinButtonClick();

    boolean isIntelligentOnly();

    boolean isIrisOnly();

    boolean isFingerOnly();

    boolean isIntelligentPossible();

    boolean isIrisPossible();

    boolean isFingerPossible();

    boolean isPinPossible();

    String getAuthGuideText(Context context);

    void orientationChanged();
}
