/*
 * Screen that checks for a newer app version and guides the download and install. Tapping the
 * check text sends a fixed version string to UpdatePresenter. A successful reply stores the result
 * and opens a full-screen popup with the version, description and size. Confirming checks the
 * storage and phone-state permissions and requests any that are missing; it then switches the
 * popup to its progress view and starts the download. The presenter feeds updateProgress, and the
 * install button works only after progress has reached exactly 100.
 */
package com.samsung.android.voc.club.ui.mine.update;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.club.ui.mine.circleprogress.CompletedView;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VerSionUpdateActivity extends BaseMvpActivity implements UpdateContract.IViewUpdate {
    private UpdatePresenter mPresenter;
    private PopupWindow popupWindow;
    private LinearLayout updateView;
    private LinearLayout progressView;
    private CompletedView completedView;
    /**
     * Last version-check result; showUpdatePopup and the download both read it, so it must be set
     * before the popup is built.
     */
    private VersionUpdateResultBean updateBean;
    /**
     * Set only when updateProgress receives exactly 100; reset each time a popup is built, and it
     * gates the install button.
     */
    boolean isDowndloadFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_version_update;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter is registered with the base class and also kept in mPresenter for direct
        // calls from the click handlers.
        addToPresenters(mPresenter = new UpdatePresenter());
        return mPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.init("版本更新", R.mipmap.club_ic_back_left_b, "", 0, "", 0);
        titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void centerClick() {

            }

            @Override
            public void rightClick() {

            }
        });
        TextView checkUpdate = (TextView) findViewById(R.id.club_activity_version_update);
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current version is sent as a fixed string rather than read from the package.
                mPresenter.checkVersionUpdate("3.1.2");
            }
        });


    }

    @Override
    public void onClick(View view) {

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

    @Override
    public void checkVersionSuccess(ResponseData<VersionUpdateResultBean> responseData) {
        // The popup is built only on success; an error leaves the screen unchanged because
        // checkVersionError does nothing.
        updateBean = responseData.getData();
        showUpdatePopup();
    }

    @Override
    public void checkVersionError(String msg) {

    }

    @Override
    public void showToast(String msg) {
        toastS(msg);
        // A toast from the presenter also closes an open popup and restores the window alpha.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            darkenBackground(1f);
        }


    }

    @Override
    public void updateProgress(int progress) {
        // completedView is assigned only in showUpdatePopup, so progress updates expect the popup
        // to have been built.
        completedView.setProgress(progress);
        if (progress == 100) {
            isDowndloadFinish = true;
        }

    }

    public void showUpdatePopup() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //屏幕可用高度
        int screenHeight = display.getHeight();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.club_home_version_update_pop, null);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        isDowndloadFinish = false;
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The dismiss listener compares against this window so that dismissing an older popup
        // cannot null a newer one stored in popupWindow.
        final PopupWindow shownWindow = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow == shownWindow) {
                    popupWindow = null;
                }
                // Alpha is restored on every dismissal, including those where a click handler has
                // already restored it.
                darkenBackground(1f);
            }
        });
        // Window alpha 0.2 dims the activity while the popup is open.
        darkenBackground(0.2f);
        popupWindow.showAsDropDown(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        TextView tv_updeta_version_number = (TextView) view.findViewById(R.id.tv_club_home_version_update_version_number);


        TextView tv_update_content = (TextView) view.findViewById(R.id.tv_club_home_version_update_content);

        TextView tv_update_size = (TextView) view.findViewById(R.id.tv_club_home_version_update_size);

        ImageView dismiss = (ImageView) view.findViewById(R.id.iv_common_dialog_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                darkenBackground(1f);
            }
        });
        updateView = (LinearLayout) view.findViewById(R.id.ll_club_home_version_update_rootview);

        completedView = (CompletedView) view.findViewById(R.id.progress_view);

        progressView = (LinearLayout) view.findViewById(R.id.ll_club_home_version_update_progress_view);
        View installAPK = progressView.findViewById(R.id.tv_install);
        installAPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.debug("progress", "开始安装");

                // Until progress has reached exactly 100, a tap on install only shows a
                // not-finished toast.
                if (isDowndloadFinish) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    darkenBackground(1f);
                    mPresenter.installApk();
                } else {
                    ToastUtil.show(VerSionUpdateActivity.this, "尚未下载完成", Toast.LENGTH_SHORT);
                }
            }
        });

        // These fields come from the stored check result.
        tv_updeta_version_number.setText(updateBean.getVersion());

        tv_update_content.setText(updateBean.getDesc());

        tv_update_size.setText("安装包大小：" + updateBean.getSize() + "M");
        Log.debug("checkVersionUpdate", updateBean.getLink());

        view.findViewById(R.id.ll_club_home_version_update_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                popupWindow = null;
                darkenBackground(1f);
            }
        });
        view.findViewById(R.id.ll_club_home_version_update_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastS("开始更新");
                checkPermissions();
            }
        });
    }

    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //检查权限
    public void checkPermissions() {
        // Write storage is checked through the platform and phone state through PermissionUtil;
        // the download starts at once only when both are held.
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readPermission = PermissionUtil.hasREAD_PHONE_STATE();
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission) {
            updateView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);

            // The popup swaps to its progress view before the download starts, so updateProgress
            // has a visible target.
            mPresenter.toDownApk(updateBean);
        } else {
            // Only the missing permissions are requested, under code 1111, which
            // onRequestPermissionsResult matches to resume.
            List<String> permissions = new ArrayList<>();
            // 将没有的权限加入申请列表
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!readPermission) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // 申请权限
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1111) {

            // Any single denial stops the flow. An empty grantResults (cancelled request) also
            // stops it.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        toastS("关闭activity");
                        return;
                    }
                }
            }
            // Reached only when every result is granted; these are the same steps as the granted
            // branch of checkPermissions.
            updateView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            mPresenter.toDownApk(updateBean);
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
