package com.samsung.android.voc.common.account;

import android.os.Bundle;

/**
 * Told of each change of the signed-in account, with the account's data (an empty or null bundle
 * when no one is signed in).
 */
public interface AccountObserver {
    void onChanged(Bundle accountInfo);
}
