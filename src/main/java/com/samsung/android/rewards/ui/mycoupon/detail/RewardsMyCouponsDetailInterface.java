/*
 * Calls the coupon detail presenter makes on its screen: progress control, an error dialog,
 * filling the detail, and one setter per coupon type chosen by the presenter.
 */
package com.samsung.android.rewards.ui.mycoupon.detail;

import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.ui.base.BaseRewardsView;

public interface RewardsMyCouponsDetailInterface extends BaseRewardsView<RewardsMyCouponsDetailPresenter> {

    void showProgress(boolean show);

    /**
     * The presenter passes true after a status update to "03" and false otherwise.
     */
    void dismissProgress(boolean barCode);

    void showErrorDialog();

    void fillDetail(UserCouponDetailResp userCoupon);

    void setBarcodeCoupon(UserCouponDetailResp userCoupon);

    void setSerialNumberCoupon(UserCouponDetailResp userCoupon);

    void setSerialPinCoupon(UserCouponDetailResp userCoupon);

    void setAddressCoupon(UserCouponDetailResp userCoupon);

}
