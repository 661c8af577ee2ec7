/*
 * Contract a fragment view offers its presenter: toggling a progress dialog and handling API error
 * responses.
 */
package com.samsung.android.rewards.ui.base;

import com.samsung.android.rewards.common.model.ErrorResponse;

public interface BaseFragmentView extends BaseRewardsView {
    void showProgressDialog();
    void hideProgressDialog();

    void handleApiError(ErrorResponse errorResponse);
    void handleApiError(ErrorResponse errorResponse, boolean isMultipleTask);
}
