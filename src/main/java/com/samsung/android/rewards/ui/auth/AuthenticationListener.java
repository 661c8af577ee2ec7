/*
 * Callbacks for authentication success, progress events and PIN-entry requests.
 */
package com.samsung.android.rewards.ui.auth;

import android.os.Bundle;

public interface AuthenticationListener {
    void onAuthSuccess(int requestCode, Bundle b);

    void onAuthProgress(final int requestCode, Bundle b);

    void startPinAuthentication(int reason);
}
