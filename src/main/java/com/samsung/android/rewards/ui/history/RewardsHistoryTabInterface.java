/*
 * View contract through which the history presenter reads the manual range date texts and sets the
 * spinner text.
 */
package com.samsung.android.rewards.ui.history;

import com.samsung.android.rewards.ui.base.BaseRewardsView;

public interface RewardsHistoryTabInterface extends BaseRewardsView {
    String getEndDateText();

    String getStartDateText();

    void setSpinnerText(String value);

}
