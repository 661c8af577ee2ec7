/*
 * Presenter-based base class for club pages that extend a plain androidx Fragment. onCreateView
 * inflates the layout, creates a handler, attaches the presenter from getPresenter, runs initView
 * and reports page creation to EventApi, and onViewCreated then runs initData. Activity launches
 * go through doNext and doNextForResult, and web URLs go through RouterManager with this fragment
 * as the route listener. Resume and pause are reported to EventApi unless the fragment is hidden.
 */
package com.samsung.android.voc.club.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.ToastUtil;

/**
 * Variant for a plain androidx Fragment. Unlike BaseFragment, it calls only attachView and
 * detachView on the presenter; onCreate and onInit are not called here.
 */
public abstract class BaseFragmentForV4<P extends BasePresenter<? extends IBaseView>> extends Fragment implements IBaseView, RouterHandleIntentListener {


    public Context mContext;
    /**
     * Created in onCreateView and cleared in onDestroy; postDelayed uses it without a check, so it
     * only works once the view has been created.
     */
    protected BaseActivity.MyHandler myHandler;
    protected P mPresenter;

    public abstract int getLayoutResId();

    public abstract void initData();

    public abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        myHandler = new BaseActivity.MyHandler();
        View view = View.inflate(mContext, getLayoutResId(), null);
        mPresenter = getPresenter();
        addToPresenters(mPresenter);
        initView(view);
        EventApi.get().onPageCreate(getAnalyticsData());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract P getPresenter();

    protected <T extends BasePresenter> void addToPresenters(T presenter) {
        // getPresenter must return a non-null presenter here, because attachView is called on it
        // without a check.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void toastS(String info) {
        // Toasts use the context from ClubController instead of mContext.
        ToastUtil.toastS(ClubController.getContext(), info);
    }

    public void toastL(String info) {
        ToastUtil.toastL(ClubController.getContext(), info);
    }

    public void toastL(int strRes) {
        ToastUtil.toastL(ClubController.getContext(), strRes);
    }

    public void startInsideWebActivity(String url) {
        // The fragment is passed as the routing caller; it implements RouterHandleIntentListener,
        // whose onHandleRouteIntent below launches a non-null intent through doNext.
        RouterManager.get(getContext()).routeBy(this, url);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) mContext;
    }

    @Override
    public void doNext(Class kBaseClass, Intent intent, boolean isFinish) {
        if (getActivity() == null) {
            return;
        }
        // Without a class, the intent must name a component or an action, or nothing is launched;
        // a given class replaces the intent's target while keeping its extras.
        if (kBaseClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        if (kBaseClass != null) { // 如果传递了Class，则修改Intent
            if (intent != null) {
                // 修改Intent
                intent.setClass(getBaseActivity(), kBaseClass);
            } else { // 未传递Intent，则新建Intent
                intent = new Intent(getBaseActivity(), kBaseClass);
            }
        }
        if (getActivity() != null) {
            startActivity(intent);
            if (isFinish) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void doNextForResult(Class<?> kBaseClass, Intent intent, int requestCode) {
        // Same rules as doNext, but the result is delivered to this fragment's onActivityResult.
        if (kBaseClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        if (kBaseClass != null) { // 如果传递了Class，则修改Intent
            if (intent != null) {
                // 修改Intent
                intent.setClass(getBaseActivity(), kBaseClass);
            } else { // 未传递Intent，则新建Intent
                intent = new Intent(getBaseActivity(), kBaseClass);
            }
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        myHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // Any non-null intent counts as handled, even if doNext then launches nothing.
        if (intent != null) {
            this.doNext(null, intent, false);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the analytics resume and pause reports.
        if (!isHidden()) {
            EventApi.get().onPageResume(getAnalyticsData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            EventApi.get().onPagePause(getAnalyticsData());
        }
    }

    public Intent getActivityIntent(){
        return null;
    }

    public AnalyticsData getAnalyticsData(){
        return null;
    }
}
