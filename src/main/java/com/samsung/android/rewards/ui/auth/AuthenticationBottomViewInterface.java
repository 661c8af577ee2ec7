/*
 * Defines the contract between the authentication bottom view and its presenter: start, cancel and
 * detach calls, button clicks, capability queries and the guide text. Because it extends both the
 * controller's result listener and AuthenticationListener, one implementation can receive
 * controller callbacks and also pass success, progress and PIN requests on.
 */
package com.samsung.android.rewards.ui.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.authentication.controller.UserIdentificationController;

public interface AuthenticationBottomViewInterface extends UserIdentificationController.AuthenticationResultListener, AuthenticationListener {
    void notifyAuthProgressEvent(int requestCode, Bundle b);

    void onCancelAuthentication();

    boolean startAuthentication();

    void onViewDetached();

    void setAuthenticationListener(AuthenticationListener listener);

    AlertDialog getIrisErrorDialog(Context context, int errorCode, String errorText);

    boolean isIntelligentPossible();

    boolean isIrisPossible();

    boolean isFingerPossible();

    boolean isIntelligentOnly();

    boolean isIrisOnly();

    boolean isFingerOnly();

    boolean isPinPossible();

    String getAuthGuideText(Context context);

    void onIrisButtonClick();

    void onPinButtonClick();

    void orientationChanged();
}
