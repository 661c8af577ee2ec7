/*
 * Last page of the new-user guide; its text view ends the guide. A tap logs the SBSC8 event, saves
 * IS_FRIST_LOGIN as false, opens the main screen link and finishes the hosting activity. The
 * message and loading callbacks from BaseFragment do nothing here.
 */
package com.samsung.android.voc.club.ui.mine.guide;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.mine.MyPostPresenter;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class GuideFourFragment extends BaseFragment {

    private TextView llGuide;

    @Override
    public int getLayoutResId() {
        return R.layout.club_guide_img_layout4;
    }

    /**
     * Assigns mPresenter as well as returning it, so the base class and this fragment hold the
     * same MyPostPresenter instance.
     */
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter = new MyPostPresenter();
    }

    @Override
    public void initView(View view) {
        llGuide = view.findViewById(R.id.club_guide_tv2);
        llGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SBSC8","SBSC8");
                // The flag is written before navigating, so it is already stored when the main
                // screen link is performed; NewGuideActivity writes it again in onDestroy.
                SharedPreferencesUtils.saveBoolean(getActivity(), "IS_FRIST_LOGIN",false);
                LinkCenter.getInstance().performLink(getActivity(), "voc://view/oneMain", null);
                // Finishing the guide activity removes it, so back from the main screen does not
                // return to the guide.
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
