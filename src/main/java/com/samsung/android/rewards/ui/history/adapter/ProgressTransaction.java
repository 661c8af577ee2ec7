/*
 * Holds one default Transaction, so any list built from its transactions sees one entry instead of
 * none.
 */
package com.samsung.android.rewards.ui.history.adapter;

import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;

/**
 * Mocking class for Progress transaction history
 */
public class ProgressTransaction extends UserTransactionHistoryResp {
    public ProgressTransaction() {
        transactions.add(new Transaction());
    }
}
