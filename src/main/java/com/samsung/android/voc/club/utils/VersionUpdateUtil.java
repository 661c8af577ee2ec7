package com.samsung.android.voc.club.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.club.ui.mine.circleprogress.CompletedView;
import com.samsung.android.voc.club.ui.mine.dialog.UpdateDialog;
import com.samsung.android.voc.club.ui.mine.update.UpdateVersionUtils;
import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VersionUpdateUtil extends BaseModel {

    /**
     * The host activity is used for strings, dialogs, window dimming and permission requests. It
     * is also finished on a compulsory exit and supplies the lifecycle that clears the download
     * listener.
     */
    public FragmentActivity context;
    private LinearLayout updateView;
    private CompletedView completedView;
    private LinearLayout progressView;
    /**
     * Set once progress reaches exactly 100; the install button refuses to install until then.
     */
    boolean isDowndloadFinish = false;
    /**
     * Filled by the success callback of checkVersionUpdate and read by the dialog and download
     * steps; it becomes null when the response carries no data.
     */
    private VersionUpdateResultBean updateBean;
    private UpdateDialog dialog;

    public VersionUpdateUtil(FragmentActivity context) {
        this.context = context;
    }

    /**
     * version must be a decimal integer string, because it is compared numerically with the
     * server's number; otherwise parseInt throws NumberFormatException inside onSuccess.
     */
    public void checkVersionUpdate(final String version) {
        getApiService().checkVersionUpdate(version)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<VersionUpdateResultBean>>() {

                    @Override
                    public void onSuccess(ResponseData<VersionUpdateResultBean> data) {
                        updateBean = data.getData();
                        if(updateBean==null){
                            return;
                        }
                        // Only a strictly higher server number continues. With version "120",
                        // number 121 goes on, while 120 or lower returns silently.
                        if(updateBean.getNumber()<=Integer.parseInt(version))
                        {
                            return;
                        }

                        // Samsung devices show the update as a UserBlockActivity screen instead of
                        // the dialog. The bundle carries block type 1 plus a title and a
                        // description built from the new version name and its notes.
                        if (PlatformUtils.isSamsungDevice()) {
                            Intent intent = new Intent(context, UserBlockActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("blockType",1);
                            bundle.putString("UpdateTitle",
                                    context.getString(R.string.club_pic_find_new_version));
                            bundle.putString("UpdateDesc",
                                    context.getString(R.string.club_update_desc, updateBean.getVersion(), updateBean.getDesc()));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // While the app is in the background, the intent is handed to
                            // BaseApplication.deferUserblockActivity instead of being started now.
                            if (BaseApplication.isBackground()) {
                                BaseApplication.deferUserblockActivity(intent);
                            } else {
                                UserBlockActivity.setBlock(true);
                                context.startActivity(intent);
                            }
                        } else {
                            try {
                                // Exceptions from building the dialog are only logged, so a failed
                                // popup leaves the user with no update prompt.
                                showUpdatePopup();
                            } catch (Exception e) {
                                SCareLog.e(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Only this one error message triggers a report of the endpoint path
                        // through ErrorPostUtil; all other errors are ignored.
                        if (errorMessage.equals("数据转换异常"))
                            ErrorPostUtil.PostErrorForUM("home/checknewappversion");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Must run after checkVersionUpdate has set updateBean, which it reads throughout. It also
     * assigns the view fields that checkPermissions and updateProgress use later.
     */
    public void showUpdatePopup() {
        dialog = new UpdateDialog(context, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full window alpha whenever the dialog closes, undoing the 0.2 dim
                // applied before show.
                darkenBackground(Float.valueOf("1f"));
            }
        }, new FullScreenDialog.DoBackEvent() {
            @Override
            public boolean getBooean() {
                // The dialog's back handling receives true only for a compulsory update.
                if (updateBean.isCompulsory()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        final View rootView = dialog.getRootView();
        // Dims the host window to alpha 0.2 before showing; both dismissDialog and the dismiss
        // listener set it back to 1.
        darkenBackground(Float.valueOf("0.2f"));
        dialog.show();
        TextView versionNumber = (TextView) rootView.findViewById(R.id.tv_club_home_version_update_version_number);
        TextView versionContent = (TextView) rootView.findViewById(R.id.tv_club_home_version_update_content);
        TextView versionSize = (TextView) rootView.findViewById(R.id.tv_club_home_version_update_size);
        ImageView iv_common_dialog_dismiss = (ImageView) rootView.findViewById(R.id.iv_common_dialog_dismiss);

        iv_common_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        updateView = rootView.findViewById(R.id.ll_club_home_version_update_rootview);
        completedView = (CompletedView) rootView.findViewById(R.id.progress_view);
        progressView = rootView.findViewById(R.id.ll_club_home_version_update_progress_view);
        View ll_install = progressView.findViewById(R.id.tv_install);
        ll_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("progress", "开始安装");
                // Installing is blocked until updateProgress has seen 100, so earlier taps only
                // show a toast.
                if (isDowndloadFinish) {
                    installApk();
                } else {
                    ToastUtil.show(context, "未完成下载", Toast.LENGTH_SHORT);
                }
            }
        });

        versionNumber.setText(updateBean.getVersion());
        versionContent.setText(updateBean.getDesc());
        versionSize.setText("安装包大小："+updateBean.getSize()+"M");

        TextView tv_not = (TextView) rootView.findViewById(R.id.btn_club_home_version_update_not);
        TextView tv_yes = (TextView) rootView.findViewById(R.id.btn_club_home_version_update_yes);

        //判断是否强制更新
        if (updateBean.isCompulsory()) {
            // A compulsory update turns the decline button into an exit button and hides the close
            // icon.
            tv_not.setText("退出应用");
            iv_common_dialog_dismiss.setVisibility(View.INVISIBLE);
        }

        rootView.findViewById(R.id.ll_club_home_version_update_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a compulsory update, declining logs the exit event, closes the dialog and
                // finishes the host activity.
                if (updateBean.isCompulsory()) {
                    CommonAnalytics.INSTANCE.onForceUpdateDialogExitApp(context);
                    dismissDialog();
                    context.finish();
                }else{
                    dismissDialog();
                }
            }
        });
        rootView.findViewById(R.id.ll_club_home_version_update_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same analytics event is logged whether or not the update is compulsory.
                CommonAnalytics.INSTANCE.onForceUpdateDialogUpdateImmediately(context);
                ToastUtil.show(context, "开始更新", Toast.LENGTH_SHORT);
                checkPermissions();
            }
        });
    }

    /**
     * Tolerates a null dialog and always restores window alpha to 1, so it works even if the
     * dialog was never shown.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        darkenBackground(Float.valueOf("1f"));
    }

    private void checkPermissions() {
        // The download starts at once only when both write-storage and READ_PHONE_STATE are
        // already granted; otherwise both are requested together.
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_GRANTED
                && PermissionUtil.hasREAD_PHONE_STATE()) {
            // Swaps the offer layout for the progress layout and resets the ring to 0 before the
            // download begins.
            updateView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            completedView.setProgress(0);
            toDownApk(updateBean);
        } else {
            RxPermissions rxPermission = new RxPermissions(context);
            // RxPermissions emits true only when every requested permission is granted. Any denial
            // cancels the update and closes the dialog.
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                updateView.setVisibility(View.GONE);
                                progressView.setVisibility(View.VISIBLE);
                                completedView.setProgress(0);
                                toDownApk(updateBean);

                            } else {
                                ToastUtil.show(context, "取消更新", Toast.LENGTH_SHORT);
                                dismissDialog();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Registers a listener on the UpdateVersionUtils instance, then starts the download when the
     * bean is non-null. The listener drives this dialog's progress ring and error handling.
     */
    public void toDownApk(final VersionUpdateResultBean updateBean) {
        UpdateVersionUtils updateVersionUtil = UpdateVersionUtils.getInstance();
        updateVersionUtil.setUpdateProgressListener(new UpdateVersionUtils.UpdateInter() {
            @Override
            public void setProgress(int progress) {
                updateProgress(progress);
            }

            @Override
            public void fileError() {
                com.samsung.android.voc.common.util.Log.debug("progress", "setUpdateProgressListener===文件损坏,请重新下载安装!：");
                //如果不是强制更新 就消失
                if (false == updateBean.isCompulsory()) {
                    dismissDialog();
                }
                ToastUtil.show(context, "文件损坏,请重新下载安装!", Toast.LENGTH_SHORT);
            }

            @Override
            public void installError() {
                //如果不是强制更新 就消失
                if (false == updateBean.isCompulsory()) {
                    dismissDialog();
                }
                ToastUtil.show(context, "安装失败!", Toast.LENGTH_SHORT);
            }

            @Override
            public void downloadError(final String errorStr) {
                // This callback posts to the UI thread before touching the dialog and toast, and
                // it closes the dialog even for a compulsory update.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtil.show(context, errorStr, Toast.LENGTH_SHORT);
                    }
                });
            }
        });
        // The listener refers to this activity's views. On ON_DESTROY the observer removes itself
        // and clears the listener from UpdateVersionUtils, so later progress calls no longer reach
        // the destroyed activity.
        context.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    updateVersionUtil.setUpdateProgressListener(null);
                }
            }
        });
        // The listener and observer above are registered even when the bean is null; only the
        // download itself is skipped.
        if (updateBean != null) {
            updateVersionUtil.executeDown(updateBean);
        }
    }

    /**
     * Requires completedView from showUpdatePopup. Only an exact 100 marks completion: for
     * example, 99 moves the ring but leaves install blocked.
     */
    public void updateProgress(int progress) {
        completedView.setProgress(progress);
        if (progress == 100) {
            isDowndloadFinish = true;
        }
    }

    /**
     * Changes the alpha of the whole activity window and adds the dim-behind flag; 0.2 dims it for
     * the dialog and 1 restores it.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Delegates installation to UpdateVersionUtils; the install button calls it only after
     * isDowndloadFinish is set.
     */
    public void installApk() {
        UpdateVersionUtils updateVersionUtil = UpdateVersionUtils.getInstance();
        updateVersionUtil.installApk();
    }
}
