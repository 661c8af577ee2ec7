/*
 * Base fragment for club pages, built on the fragmentation library's SupportFragment with a
 * presenter of type P. onCreateView inflates the layout, takes the presenter from getPresenter,
 * attaches it and calls its onCreate, then runs initView and reports page creation. onViewCreated
 * follows with initData and the presenter's onInit with the arguments, and onDestroy detaches the
 * presenter. Navigation helpers build fragments from class names by reflection and then start, pop
 * or remove them, while doNext and doNextForResult launch activities. Resume and pause are
 * reported to EventApi with getAnalyticsData, which is null unless overridden.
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
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.utils.ToastUtil;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BasePresenter<? extends IBaseView>> extends SupportFragment implements IBaseView, RouterHandleIntentListener {


    /**
     * The host activity, set in onCreateView and null before that; the toast helpers and
     * getBaseActivity depend on it.
     */
    public Context mContext;
    /**
     * Uses the no-op handler type from BaseActivity; its pending runnables are cleared in
     * onDestroy.
     */
    protected BaseActivity.MyHandler handler;
    protected P mPresenter;

    public abstract int getLayoutResId();

    public abstract void initData();

    public abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        handler = new BaseActivity.MyHandler();
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied.
        View view = View.inflate(mContext, getLayoutResId(), null);
        // getPresenter may return null (a page without requests), as onViewCreated and onDestroy allow.
        mPresenter = getPresenter();
        addToPresenters(mPresenter);
        // initView runs after the presenter is attached and created, so it may already use
        // mPresenter.
        initView(view);
        EventApi.get().onPageCreate(getAnalyticsData());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before the presenter's onInit receives the fragment arguments.
        initData();
        if (null != mPresenter) {
            mPresenter.onInit(getArguments());
        }
    }

    protected abstract P getPresenter();

    /**
     * attachView comes before onCreate, so the presenter already has its view when it starts; a
     * null presenter is skipped.
     */
    protected <T extends BasePresenter> void addToPresenters(T presenter){
        if (presenter == null) {
            return;
        }
        presenter.attachView(this);
        presenter.onCreate(getContext());
    }

    @Override
    public void onDestroy() {
        // The presenter is detached, and then all pending handler work is removed, before the
        // fragment itself is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void toastS(String info) {
        ToastUtil.toastS(mContext, info);
    }

    public void toastL(String info) {
        ToastUtil.toastL(mContext, info);
    }

    public void toastL(int strRes) {
        ToastUtil.toastL(mContext, strRes);
    }

    public void startContainerActivity(String fragmentName, Bundle bundle) {
        startContainerActivity(fragmentName, bundle, false);
    }

    /**
     * @param removeItSelf 跳转时是否移除自身，然后加入返回栈
     */
    public void startContainerActivity(String fragmentName, Bundle bundle, boolean removeItSelf) {
        // The shorter overloads all end up here, with STANDARD launch mode and removeItSelf false
        // unless these are given.
        startContainerActivity(fragmentName, SupportFragment.STANDARD, bundle, removeItSelf);
    }

    public void startContainerActivity(String fragmentName, @SupportFragment.LaunchMode int launchMode, Bundle bundle) {
        startContainerActivity(fragmentName, launchMode, bundle, false);
    }

    /**
     * @param removeItSelf 跳转时是否移除自身，然后加入返回栈
     */
    public void startContainerActivity(String fragmentName, @SupportFragment.LaunchMode int launchMode, Bundle bundle
            , boolean removeItSelf) {
        SupportFragment fragment = getFragmentByCanonicalName(fragmentName);
        if (fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // startWithPop closes this fragment as the new one starts; otherwise the new one is pushed
        // above it with the given launch mode.
        if(removeItSelf){
            startWithPop(fragment);
        }else {
            start(fragment, launchMode);
        }
    }

    /**
     * 添加动画跳转页面
     *
     * @param fragmentName
     * @param bundle
     */
    public void startContainerActivity(String fragmentName, Bundle bundle,
                                       int enter,
                                       int exit) {
        startContainerActivity(fragmentName, bundle, enter, exit, false);
    }


    public void startContainerActivity(String fragmentName, Bundle bundle,
                                       int enter,
                                       int exit, boolean removeItSelf) {
        SupportFragment fragment = getFragmentByCanonicalName(fragmentName);
        if (fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if(removeItSelf){
            // The enter and exit animation resources apply only to this one transaction, which
            // pops this fragment when removeItSelf is true.
            extraTransaction().setCustomAnimations(enter, exit).startWithPop(fragment);
        }else {
            extraTransaction().setCustomAnimations(enter, exit).start(fragment);
        }
    }

    public void startContainerActivity(String fragmentName) {
        startContainerActivity(fragmentName, null);
    }

    public void startContainerActivity(String fragmentName, @SupportFragment.LaunchMode int launchMode) {
        startContainerActivity(fragmentName, launchMode, null);
    }

    /**
     * Starts the new fragment from the parent fragment, so it joins the parent's stack as a
     * sibling rather than as a child of this one; this requires a parent that is a
     * SupportFragment.
     */
    public void startBrotherFragment(String fragmentName, Bundle bundle) {
        SupportFragment fragment = getFragmentByCanonicalName(fragmentName);
        if (fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        ((SupportFragment) getParentFragment()).start(fragment);
    }

    /**
     * 通过类的类路径获取对象
     *
     * @param canonicalName
     * @return
     */
    public SupportFragment getFragmentByCanonicalName(String canonicalName) {
        SupportFragment fragment = null;
        //反射控制器类路径;
        try {
            // Besides java.lang.InstantiationException, this also catches the androidx
            // Fragment.InstantiationException; each failure is printed and null is returned.
            fragment = (SupportFragment) Class.forName(canonicalName).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * @param upFragmentName       要升级的fragmentName
     * @param popToFragment        pop到的fragment类名
     * @param popToIncludeFragment 是否包括 PopToFragment
     */
    public void startWithPopTo(String upFragmentName, Class<?> popToFragment, boolean popToIncludeFragment) {
        startWithPopTo(upFragmentName, popToFragment, popToIncludeFragment, null);
    }

    /**
     * @param upFragmentName       升级的fragmentName
     * @param popToFragment        pop到的去fragment类名
     * @param popToIncludeFragment 是否包括 PopToFragment
     * @param bundle               跳转到 upFragmentName 要携带的数据
     */
    public void startWithPopTo(String upFragmentName, Class<?> popToFragment, boolean popToIncludeFragment, Bundle bundle) {
        SupportFragment upFragment = getFragmentByCanonicalName(upFragmentName);
        if (upFragment == null) {
            return;
        }
        if (bundle != null) {
            upFragment.setArguments(bundle);
        }
        // Pops back to popToFragment, including it when popToIncludeFragment is true, and then
        // starts the new fragment.
        startWithPopTo(upFragment, popToFragment, popToIncludeFragment);
    }

    public void removeFragment(Class... fragments) {
        for (Class fragment : fragments) {
            removeFragment(fragment);
        }
    }

    /**
     * Fragments that are not found are skipped silently.
     */
    public void removeFragment(Class fragment) {
        ISupportFragment supportFragment = findFragment(fragment);
        if (supportFragment != null) {
            extraTransaction().remove(supportFragment, true);
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and returns null before
        // onCreateView.
        return (BaseActivity) mContext;
    }

    public void startInsideWebActivity(String url) { }

    @Override
    public void doNext(Class kBaseClass, Intent intent, boolean isFinish) {
        if (getActivity() == null) {
            return;
        }
        // Without a class, the intent must already name a component or an action; otherwise
        // nothing is launched.
        if (kBaseClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        if (kBaseClass != null) { // 如果传递了Class，则修改Intent
            // setClass keeps the intent's extras and flags but replaces its target.
            if (intent != null) {
                // 修改Intent
                intent.setClass(getBaseActivity(), kBaseClass);
            } else { // 未传递Intent，则新建Intent
                intent = new Intent(getBaseActivity(), kBaseClass);
            }
        }

        if (getActivity() != null) {
            startActivity(intent);
            // The host activity is finished only after the new one has been started.
            if (isFinish) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void doNextForResult(Class<?> kBaseClass, Intent intent, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        // When no class is given, the fragment must also be added; the request is made on the
        // fragment, so the result returns to this fragment's onActivityResult.
        if (kBaseClass == null && (!isAdded() || (intent == null || (intent.getComponent() == null && intent.getAction() == null)))) {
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
        // Creates the handler on demand for calls made before onCreateView.
        if (handler == null) {
            handler = new BaseActivity.MyHandler();
        }
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // Returns true for any non-null intent, even one that doNext then drops for lacking a
        // component and an action.
        if (intent != null) {
            this.doNext(null, intent, false);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment reports no pause, matching the hidden check in onResume.
        if (!isHidden()) {
            EventApi.get().onPagePause(getAnalyticsData());
        }

    }

    /**
     * 页面Resume时上报PageResume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            EventApi.get().onPageResume(getAnalyticsData());
        }
    }

    public Intent getActivityIntent(){
        return null;
    }

    /**
     * Subclasses return their page data here; a null value is passed to EventApi as it is.
     */
    public AnalyticsData getAnalyticsData(){
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter store its own state in the same bundle.
        if(mPresenter!=null)mPresenter.onSaveInstanceState(outState);
    }
}
