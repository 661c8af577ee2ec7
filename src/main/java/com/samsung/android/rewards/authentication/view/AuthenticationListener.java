/*
 * Receives authentication success, progress statuses with their result bundles, and requests to
 * start PIN authentication.
 */
package com.samsung.android.rewards.authentication.view;

import android.os.Bundle;

public interface AuthenticationListener {
    void onAuthSuccess(int status, Bundle result);
    void onAuthProgress(int status, Bundle result);
    void startPinAuthentication(int requestCode);
}
