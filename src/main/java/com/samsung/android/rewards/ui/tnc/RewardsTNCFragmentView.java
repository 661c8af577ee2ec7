/*
 * Defines the single callback the terms presenter uses to hand fetched content to its view.
 */
package com.samsung.android.rewards.ui.tnc;

import com.samsung.android.rewards.ui.base.BaseFragmentView;

public interface RewardsTNCFragmentView extends BaseFragmentView
{
    void showContents(String content, String type);
}
