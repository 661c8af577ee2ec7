/*
 * Empty view contract for the address form; it adds nothing to BaseFragmentView.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface RewardsAddressView extends BaseFragmentView {
}
