// Stand-in for the VAS log SDK's upload listener (not served).
package com.samsung.android.sdk.vas;

public interface VasLogListener {
    void onSuccess();

    void onFailed(VasException e);
}
