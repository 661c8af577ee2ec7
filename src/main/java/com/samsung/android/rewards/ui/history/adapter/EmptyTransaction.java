package com.samsung.android.rewards.ui.history.adapter;

import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;

/**
 * Mocking class for Empty transaction history
 */
public class EmptyTransaction extends UserTransactionHistoryResp {
}
