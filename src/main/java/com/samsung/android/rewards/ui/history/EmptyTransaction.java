/*
 * Marker subclass of the transaction history response with no extra state.
 */
package com.samsung.android.rewards.ui.history;

import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;

public class EmptyTransaction extends UserTransactionHistoryResp {
}
