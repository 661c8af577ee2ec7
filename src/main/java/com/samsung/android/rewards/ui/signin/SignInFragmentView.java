/*
 * Callbacks that SignInPresenter uses to show terms and to end sign-in; SignInFragment implements
 * both of them.
 */
package com.samsung.android.rewards.ui.signin;

import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.ArrayList;

interface SignInFragmentView extends BaseFragmentView {
    void updateTermsUI(ArrayList<MemberCheckResp.Terms> data, boolean isGdpr);

    void finishSignIn();
}
