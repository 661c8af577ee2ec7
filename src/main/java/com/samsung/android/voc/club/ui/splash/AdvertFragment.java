/*
 * Shows an advertisement image on the splash screen for three seconds, then opens the main screen
 * and finishes the host activity. The ad list arrives as a serialized fragment argument, and only
 * its first entry supplies the picture, link and tracking code. Tapping skip leaves at once;
 * tapping the image logs an ad event, routes to the ad link and sets isGo. That flag stops the
 * timer from leaving and makes the later return to this screen open the main screen instead.
 */
package com.samsung.android.voc.club.ui.splash;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.DiskLruCacheHelper;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.main.home.HomeFramentPresenter;
import com.samsung.android.voc.common.actionlink.LinkCenter;

import java.io.IOException;
import java.util.List;

public class AdvertFragment extends BaseFragment {
    @BindView(R.id.iv_adver)
    ImageView mIvAdver;
    @BindView(R.id.tv_skip_ad)
    TextView mTvSkipAdTime;
    private CountDownTimer mCountDownTimer;
    /**
     * Set once the ad link has been followed; read by the timer's finish and by onResume.
     */
    private boolean isGo = false;

    private List<AdverBean> adverBeans;

    private Unbinder bind;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_ad;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        bind = ButterKnife.bind(this, view);
        // The key "list" matches what SplashActivity puts in the bundle; it only sends a non-null
        // list, and the presenter turns an empty one into null, so get(0) has an entry.
        adverBeans = (List<AdverBean>) getArguments().getSerializable("list");
        Glide.with(ClubController.getContext()).load(adverBeans.get(0).getPicture()).transition(DrawableTransitionOptions.withCrossFade(1000)).into(mIvAdver);
        // Three-second countdown ticking once a second; the label shows the remaining whole
        // seconds, truncated by integer division.
        mCountDownTimer = new CountDownTimer(3*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSkipAdTime.setText(millisUntilFinished / 1000 + "s后关闭");
            }

            @Override
            public void onFinish() {
                // If the user already followed the ad, the linked screen is left alone here and
                // onResume opens the main screen on return.
                if (!isGo) {
                    LinkCenter.getInstance().performLink(getActivity(), "voc://view/oneMain", null);
                    getActivity().finish();
                }
            }
        };
        mCountDownTimer.start();
    }

    @OnClick({R.id.iv_adver, R.id.tv_skip_ad})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_skip_ad) {
            LinkCenter.getInstance().performLink(getActivity(), "voc://view/oneMain", null);
            getActivity().finish();
        } else {
            // The analytics event is sent only when both the link and the monitoring code are
            // non-empty; routing to the link happens either way.
            if (!TextUtils.isEmpty(adverBeans.get(0).getUrl()) && !TextUtils.isEmpty(adverBeans.get(0).getMonitoringCode())){
                EventApi.get().onAD(AnalyticsData.createByAD(getActivity(), "盖乐世社区:APP:广告浏览", adverBeans.get(0).getMonitoringCode()));
            }
            RouterManager.get(getActivity()).routeBy(this, adverBeans.get(0).getUrl());
            isGo =true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display, when isGo is still false, so only a return after
        // following the ad takes this branch.
        if (isGo) {
            LinkCenter.getInstance().performLink(getActivity(), "voc://view/oneMain", null);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        bind.unbind();
        // Cancelling the timer keeps onFinish from navigating after the view is gone.
        mCountDownTimer.cancel();
    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        try {
            // The presenter needs a disk cache helper whose creation can throw IOException, in
            // which case no presenter is returned.
            return new HomeFramentPresenter(new DiskLruCacheHelper(getContext()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }
}
