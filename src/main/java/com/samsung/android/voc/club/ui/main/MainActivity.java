package com.samsung.android.voc.club.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.main.home.HomeFrament;
import com.samsung.android.voc.club.ui.main.menu.MenuFragment;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.club.ui.mine.circleprogress.CompletedView;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.weidget.bottomtabbar.BottomTabBar;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 首页
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.IViewUpdate {

    /**
     * Assigned in initView and dereferenced in initData, so initView must have run first.
     */
    private BottomTabBar mBottomBar;
    /**
     * Selected tab: 0 for home, 1 for sections, 2 for any other position; initData uses it as the
     * starting tab.
     */
    private int index = 0;
    private Bundle savedInstanceState;
    /**
     * Assigned in getPresenter so the version-check, download and install calls can reach the
     * presenter directly.
     */
    private MainPresenter mPresenter;
    TitleBar titleBar;
    //版本更新
    private PopupWindow popupWindow;
    /**
     * These popup views are looked up each time showUpdatePopup inflates the layout and stay null
     * until then, so checkPermissions and updateProgress depend on the popup having been shown.
     */
    private LinearLayout mUpdateView;
    private LinearLayout mProgressView;
    private CompletedView completedView;
    /**
     * Set only when progress is exactly 100; the install button refuses to install until it is
     * true.
     */
    boolean isDowndloadFinish = false;//标记是否下载完成
    /**
     * Payload of the last successful version check; the popup is only opened when it is non-null,
     * and the download reads it later.
     */
    private VersionUpdateResultBean updateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Only the switch out of multi-window triggers the restart. finish followed by startActivity
     * with the same intent builds a new instance whose index starts at 0, so the home tab comes
     * back.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode){
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        //activity 触发 onMultiWindowModeChanged() 后，恢复默认页面
        if (isInMultiWindowMode == false ){
            index = index;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

    }

    /**
     * activity 触发 onMultiWindowModeChanged() 后，调整 titlebar fitsSystemWindow 属性
     */
    public void resetTitleBar(boolean isInMultiWindowMode, ClubToolBar toolBar){
        // The toolbar adjusts its fits-system-windows setting for the mode, and requestLayout
        // makes the new insets take effect on the next layout pass.
        toolBar.initFitsSystemWindows(isInMultiWindowMode);
        toolBar.requestLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_main;
    }

    @Override
    protected void initListener() {


    }

    /**
     * Creates a new presenter on each call, registers it with the base class and keeps it in
     * mPresenter for the update calls below.
     */
    @Override
    protected MainPresenter getPresenter() {
        mPresenter = new MainPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        mBottomBar = (BottomTabBar) findViewById(R.id.bottom_bar);
    }

    @Override
    protected void initData() {

        // Tabs are added in order, so position 0 is the home fragment and 1 the section fragment;
        // the listener keeps the spot marker on the selected tab only.
        mBottomBar.init(getSupportFragmentManager(),750,1334).addTabItem("首页", R.mipmap.club_ic_home_focus, R.mipmap.club_ic_home_normal,
                HomeFrament.class)
                .addTabItem("版块", R.mipmap.club_ic_section_focus, R.mipmap.club_ic_section_normal, MenuFragment.class)
                .setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
                    @Override
                    public void onTabChange(int position, String name, View view) {
                        if (position == 0) {
                            mBottomBar.setSpot(0, true);
                            mBottomBar.setSpot(1, false);
                            index = 0;

                        } else if (position == 1) {
                            index = 1;
                            mBottomBar.setSpot(1, true);
                            mBottomBar.setSpot(0, false);

                        } else {
                            index = 2;
                            mBottomBar.setSpot(0, false);
                            mBottomBar.setSpot(1, false);
                        }
                    }
                });
        // Marks the home spot before any tab change, matching the default index of 0.
        mBottomBar.setSpot(0, true);
        mBottomBar.setCurrentTab(index);

        //版本更新
        checkVersionUpdate();
    }


    /**
     * 获取当前应用versionCode
     */
    public int getLocalVersion(Context ctx) {
        // Stays 0 if the package lookup fails, in which case the version check is sent as "0".
        int versionCode = 0;
        try {
            versionCode = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取当前包的versionName
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    //在activity创建的时候调用接口去检查更新
    private void checkVersionUpdate() {
        //三星设备暂未做处理.
        if (!PlatformUtils.isSamsungDevice()) {
            // Skipped entirely when PlatformUtils reports a match. The int is sent as a string,
            // e.g. 42 becomes "42", and the reply arrives at checkVersionSuccess or
            // checkVersionError.
            mPresenter.checkVersionUpdate(getLocalVersion(this)+"");
        }
    }

    @Override
    public void checkVersionError(String error) {

    }


    @Override
    public void checkVersionSuccess(ResponseData<VersionUpdateResultBean> data) {
        // A null payload means there is nothing to offer, so no popup is shown.
        updateBean = data.getData();
        if(updateBean!=null){
            showUpdatePopup();
        }

    }


    /**
     * Receives download, install and file errors from the presenter; besides the toast it closes
     * any open popup and restores full window alpha.
     */
    @Override
    public void showToast(String message) {
        toastS(message);
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow = null;
            darkenBackground(1f);
        }
    }

    /**
     * completedView must already be set by showUpdatePopup. Only an exact 100 sets the flag, so
     * progress that stops at 99 leaves installing blocked.
     */
    @Override
    public void updateProgress(int progress) {
        completedView.setProgress(progress);
        if (progress == 100) {
            isDowndloadFinish = true;
        }
    }

    @Override
    public void showLoading() {
        showProgressLoading("");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }


    public void setText(String text) {

    }

    public void setFButtonVisibility() {

    }


    //设置版本更新弹出框
    public void showUpdatePopup() {
        //获取设备屏幕高度
        WindowManager wm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight() - 500;
        View view = LayoutInflater.from(this).inflate(R.layout.club_home_version_update_pop, null);
        // The full-screen popup is drawn over the decor view; being focusable lets the back key
        // dismiss it, while outside touches do not.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击屏幕其他地方时popup不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);//通过返回键，可以让popup消失

        // Fades the activity window to 0.2 alpha while the popup is up; every close path sets it
        // back to 1.
        darkenBackground(0.2f);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView tvVersionNumber = (TextView) view.findViewById(R.id.tv_club_home_version_update_version_number);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_club_home_version_update_content);
        TextView tvSize = (TextView) view.findViewById(R.id.tv_club_home_version_update_size);
        ImageView muIvCommonDialogDismiss = (ImageView)view.findViewById(R.id.iv_common_dialog_dismiss);
        // Clearing the field after dismiss lets showToast see that no popup is open.
        muIvCommonDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                darkenBackground(1f);
            }
        });
        mUpdateView = (LinearLayout)view.findViewById(R.id.ll_club_home_version_update_rootview);
        completedView = (CompletedView) view.findViewById(R.id.progress_view);
        mProgressView = (LinearLayout)view.findViewById(R.id.ll_club_home_version_update_progress_view);
        // The install button sits in the progress view, which only appears after permissions pass.
        // It installs only once the download-finished flag is set, otherwise it shows a toast and
        // keeps the popup open.
        mProgressView.findViewById(R.id.tv_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("progress","开始安装");
                if (isDowndloadFinish == true) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    darkenBackground(1f);
                    mPresenter.installApk();
                } else {
                    ToastUtil.show(MainActivity.this, "尚未下载完成", Toast.LENGTH_SHORT);
                }
            }
        });



        //根据接口返回的数据设置
        tvVersionNumber.setText(updateBean.getVersion());
        tvContent.setText(updateBean.getDesc());
        tvSize.setText("安装包大小："+updateBean.getSize()+"M");

        Log.d("checkVersionUpdate",updateBean.getLink());
        Log.d("checkVersionUpdate",updateBean.getVersion());
        Log.d("checkVersionUpdate",updateBean.getDesc());
        Log.d("checkVersionUpdate",""+updateBean.getSize());
        Log.d("checkVersionUpdate",""+updateBean.isCompulsory());

        TextView btnNot = (TextView) view.findViewById(R.id.btn_club_home_version_update_not);
        TextView btnYes = (TextView) view.findViewById(R.id.btn_club_home_version_update_yes);

        // Read once as a final local so the click listeners below all use the same result.
        final boolean isSamsungDevice = PlatformUtils.isSamsungDevice();
        // For a compulsory update the decline button is relabelled and closes the activity, except
        // when the device check matched, in which case it only toasts. A non-compulsory decline
        // just dismisses the popup.
        if (updateBean.isCompulsory()) {
            btnNot.setText("退出应用");
            view.findViewById(R.id.ll_club_home_version_update_not).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    if (isSamsungDevice) {
                        toastS("三星设置暂不做处理");
                    } else {
                        finish();
                    }
                }
            });
        } else {
            view.findViewById(R.id.ll_club_home_version_update_not).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
        }

        // On a matched device confirm only toasts and dismisses. Otherwise the popup stays open,
        // because checkPermissions either switches it to the progress view at once or waits for
        // the permission result.
        view.findViewById(R.id.ll_club_home_version_update_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSamsungDevice) {
                    toastS("三星设置暂不做处理");
                    popupWindow.dismiss();
                    popupWindow = null;
                    return;
                }
                toastS("开始更新");
                checkPermissions();

            }
        });

        // Restores alpha on any dismissal, including the back key, which none of the click
        // handlers cover.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

    }

    /**
     * Sets the activity window's own alpha, where 1f is fully opaque and 0.2f heavily faded, and
     * adds FLAG_DIM_BEHIND before applying the attributes.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * The download starts only when both storage write and phone-state access are granted.
     * Otherwise just the missing ones are requested under code 1111, which
     * onRequestPermissionsResult matches. Swapping the prompt view for the progress view before
     * downloading makes the progress callbacks visible.
     */
    public void checkPermissions() {
        int perWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean perPhoneState = PermissionUtil.hasREAD_PHONE_STATE();
        if (perWriteExternalStorage == PackageManager.PERMISSION_GRANTED && perPhoneState) {
            mUpdateView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mPresenter.toDownApk(updateBean);
        } else {
            List<String> rqPermissions = new ArrayList<>();
            if (perWriteExternalStorage != PackageManager.PERMISSION_GRANTED){
                rqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!perPhoneState){
                rqPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            ActivityCompat.requestPermissions(this,rqPermissions.toArray(new String[rqPermissions.size()]), 1111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] mGrantResults) {
        // Any denied permission stops the flow with a toast and leaves the popup on its prompt
        // view. Otherwise the popup switches to the progress view and the download starts, as in
        // checkPermissions. An empty result array, as when the request is cancelled, stops the
        // flow without starting the download.
        if (requestCode == 1111) {
            if (mGrantResults.length == 0) {
                return;
            }
            if (mGrantResults.length > 0) {
                for (int grantResult : mGrantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        toastS("关闭activity");
                        return;
                    }
                }
            }
            mUpdateView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mPresenter.toDownApk(updateBean);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, mGrantResults);
        }
    }

}
