/*
 * Transaction history response whose list holds one blank transaction, added in the constructor.
 */
package com.samsung.android.rewards.ui.history;

import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;

public class ProgressTransaction extends UserTransactionHistoryResp {

    public ProgressTransaction() {
        transactions.add(new Transaction());
    }
}
