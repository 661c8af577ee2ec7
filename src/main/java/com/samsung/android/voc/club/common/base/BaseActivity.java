/*
 * Base screen for the club activities. It stacks a hidden placeholder page, showing loading or an
 * error, under the subclass layout inside the window content frame. It also owns a progress dialog
 * and a no-op Handler for delayed tasks, and it is registered with ClubActivityManager from
 * onCreate to onDestroy. onCreate fixes the order: the activity reference and handler are set, the
 * layout from getLayoutId is built, the dialog is created, and then the subclass init runs, so
 * init can already use the views, the placeholder and the dialog. Fragments named by class name
 * are created by reflection and loaded through the fragmentation library, and getResources caps
 * the font scale.
 */
package com.samsung.android.voc.club.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.deeplink.DeepLinkConnections;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseActivity extends SupportActivity implements View.OnClickListener, DeepLinkConnections {

    /**
     * Same object as this; it is set first in onCreate because setContentView inflates with it.
     */
    protected Activity activity;
    protected FrameLayout mFrameLayout;
    protected View mContentView;
    private View mDefaultView;
    private ImageView defaultImage;
    private TextView defaultText;
    private ProgressDialog mProgressDialog;
    /**
     * Created in onCreate and cleared of all pending work in onDestroy; postDelayed recreates it
     * if it is still null.
     */
    private MyHandler handler;
    protected View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which passes activity to LayoutInflater.from.
        activity = this;
        handler = new MyHandler();
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());

        mProgressDialog = new ProgressDialog(this);
        // Runs after the layout and dialog exist, and before registration with
        // ClubActivityManager.
        init(savedInstanceState);
        ClubActivityManager.getInstance().addActivity(this);
    }

    /**
     * 返回布局View
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Replaces the default content setup. Both the placeholder and the layout are inflated with
     * the content frame as parent but not attached, then added in that order, so the content view
     * draws over the placeholder; the placeholder starts out GONE.
     */
    @Override
    public void setContentView(int layoutResID) {
        mFrameLayout = (FrameLayout) findViewById(android.R.id.content);
        if (useCustomLayout() == null) {
            mDefaultView = LayoutInflater.from(activity).inflate(R.layout.club_activity_default_layout, mFrameLayout, false);
        } else {
            mDefaultView = useCustomLayout();
        }
        mContentView = LayoutInflater.from(activity).inflate(layoutResID, mFrameLayout, false);
        mFrameLayout.addView(mDefaultView);
        mFrameLayout.addView(mContentView);
        mDefaultView.setVisibility(View.GONE);
    }

    /**
     * Subclasses return their own placeholder view here. It is called by both setContentView and
     * initDefaultView, and a non-null result makes initDefaultView return without doing anything.
     */
    protected View useCustomLayout() {
        return null;
    }

    /**
     * 异常页初始化
     *
     * @param drawable    背景图
     * @param errorTvText 错误文案
     */
    @SuppressLint("ResourceType")
    protected void initDefaultView(int drawable, String errorTvText, View.OnClickListener errorClickListener) {
        // A custom placeholder is left to the subclass, because the ids looked up below belong to
        // the built-in layout.
        if (useCustomLayout() != null) {
            return;
        }
        defaultImage = (ImageView) findViewById(R.id.sdv_error_pic);
        defaultText = (TextView) findViewById(R.id.tv_error_dec);
        //初始化异常页
        if (drawable > 0) {
            // Only a positive resource id shows the image; 0 or less hides it.
            defaultImage.setVisibility(View.VISIBLE);
            defaultImage.setImageResource(drawable);
        } else {
            defaultImage.setVisibility(View.GONE);
        }
        // Null or empty text hides the label instead of showing a blank line.
        if (TextUtils.isEmpty(errorTvText)) {
            defaultText.setVisibility(View.GONE);
        } else {
            defaultText.setVisibility(View.VISIBLE);
            defaultText.setText(errorTvText);
        }
        // The listener, when given, is set on the image only.
        if (errorClickListener != null) {
            defaultImage.setOnClickListener(errorClickListener);
        }
    }

    /**
     * 显示异常页的哪个布局
     *
     * @param empty_type 1 显示Loading
     *                   2 显示错误布局
     */
    public void showDefaultView(int empty_type) {
        // With a custom placeholder, these ids must exist in it, since the results are used
        // without a null check.
        LinearLayout llEmptyError = (LinearLayout) findViewById(R.id.ll_empty_error);
        LinearLayout llEmptyLoading = (LinearLayout) findViewById(R.id.ll_empty_loading);
        // Any type other than 1 or 2 leaves both panes as they were, but the placeholder is still
        // shown.
        switch (empty_type) {
            case 1:
                llEmptyError.setVisibility(View.INVISIBLE);
                llEmptyLoading.setVisibility(View.VISIBLE);
                break;
            case 2:
                llEmptyError.setVisibility(View.VISIBLE);
                llEmptyLoading.setVisibility(View.INVISIBLE);
                break;
        }
        mDefaultView.setVisibility(View.VISIBLE);
        // The content is made fully transparent rather than hidden, so it keeps its size and
        // position and reappears when hideDefaultView sets alpha back to 1.
        mContentView.setAlpha(0);
    }

    public void hideDefaultView() {
        mDefaultView.setVisibility(View.GONE);
        mContentView.setAlpha(1);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Static, so it holds no reference to the activity; it handles no messages and only serves
     * postDelayed. Its no-argument constructor binds it to the looper of the thread that creates
     * it.
     */
    protected static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so runnables posted through
            // postDelayed never run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ClubActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressLoading(String msg) {
        // The message is updated even when the dialog is already showing; the no-argument variant
        // clears it to an empty string.
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressLoading() {
        mProgressDialog.setMessage("");
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressLoading() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void toastS(String info) {
        ToastUtil.toastS(this, info);
    }

    /**
     * 在指定容器中加载根Fragment
     * @param fragmentName 对应Fragment的名字
     * @param args Fragment的Bundle对象
     * @param container 对应的ContainerView的ID
     * @param isAddToBackStack 是否添加到回退栈
     * @param loadAnim     是否需要动画
     */
    public void startContainerActivity(String fragmentName, Bundle args, int container, boolean isAddToBackStack, boolean loadAnim) {
        // A class name that cannot be instantiated yields null, and then the call does nothing.
        SupportFragment toFragment = getFragmentByCanonicalName(fragmentName);
        if (toFragment == null) {
            return;
        }
        if (args != null) {
            toFragment.setArguments(args);
        }
        // Loads the fragment as the root of the given container view, passing the back-stack and
        // animation choices to the fragmentation library.
        loadRootFragment(container, toFragment, isAddToBackStack, loadAnim);
    }

    /**
     * 在指定容器中加载根Fragment，添加到回退栈并带动画
     * @param fragmentName 对应Fragment的名字
     * @param args Fragment的Bundle对象
     * @param container 对应的ContainerView的ID
     */
    public void startContainerActivity(String fragmentName, Bundle args, int container) {
        startContainerActivity(fragmentName, args, container, true, true);
    }

    /**
     * 在指定容器中加载根Fragment，不带参数
     * @param fragmentName 对应Fragment的名字
     * @param container 对应的ContainerView的ID
     */
    public void startContainerActivity(String fragmentName, int container) {
        startContainerActivity(fragmentName, null, container);
    }

    /**
     * 启动指定名字的Fragment
     */
    public void startContainerActivity(String fragmentName) {
        // Unlike the container variants, this pushes the fragment onto the activity's fragment
        // stack with start.
        SupportFragment targetFragment = getFragmentByCanonicalName(fragmentName);
        if (targetFragment != null) {
            start(targetFragment);
        }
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
            // The named class needs an accessible no-argument constructor. Lookup and
            // instantiation failures are printed and give null, while a class that is not a
            // SupportFragment fails the cast with an uncaught ClassCastException.
            fragment = (SupportFragment) Class.forName(canonicalName).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 使用handler延时执行任务
     *
     * @param runnable
     * @param delayMillis
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        // Covers calls made before onCreate has created the handler.
        if (handler == null) {
            handler = new MyHandler();
        }
        handler.postDelayed(runnable, delayMillis);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // A system font scale at or above the cap is replaced by the cap and written back with
        // updateConfiguration, so sp-sized text stops growing past it; smaller scales pass through
        // untouched.
        if (config.fontScale >= CommonConfig.MAX_FONT_SCALE) {
            config.fontScale = CommonConfig.MAX_FONT_SCALE;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
