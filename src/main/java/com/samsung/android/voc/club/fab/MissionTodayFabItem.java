/*
 * Handles taps on a task sub-button. With a network and a signed-in user it routes through a
 * weakly held router listener to the task page; otherwise it opens the login screen. The listener
 * must be set with setRouterHandleIntentListener before a click, or a signed-in tap does nothing.
 */
package com.samsung.android.voc.club.fab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class MissionTodayFabItem extends FabItemModel {
    private Disposable mDisposable;
    /**
     * Held weakly so this item does not keep the listening screen alive; once that screen is
     * collected, routing silently stops.
     */
    private WeakReference<RouterHandleIntentListener> mListener;

    public void setRouterHandleIntentListener(RouterHandleIntentListener listener) {
        mListener = new WeakReference<>(listener);
    }

    private MissionTodayFabItem() {
        icon.set(R.mipmap.club_ic_release_task);
        title.set(R.string.club_home_fab_task);
        from = "club";
        purpose = 3;
    }

    @Override
    public void onItemClick(final View view) {
        super.onItemClick(view);
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.club_network_no);
            return;
        }
        // Analytics events are logged only after the network check passes, so offline taps are not
        // counted.
        EventApi.FABMandateClick(view.getContext());
        UsabilityLogger.eventLog("SEP1", "EEPC3");
        if (LoginUtils.isLogin()) {
            // 跳转任务列表
            openMyTaskPage(view);
        } else {
            startLogin(view);
        }
    }

    private void startLogin(View view) {
        // Any earlier login subscription is dropped so repeated taps leave at most one active.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // One-shot: the first String posted on the bus disposes the subscription, and nothing else
        // is done with it.
        mDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(s -> {
            if (null != mDisposable && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        });
        Intent intent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(intent);
    }

    private void openMyTaskPage(View view) {
        // Login is checked again here. The else branch asks LoginUtils to log in from the view's
        // host activity and only logs the outcome, so no page opens afterwards.
        if (LoginUtils.isLogin()) {
            if (mListener == null || mListener.get() == null) {
                return;
            }
            RouterManager.get(ClubController.getContext()).routeBy(mListener.get(), "/mygalaxy/MyTask");
        } else {
            Activity activity = ViewUtils.findActivityFromView(view);
            if (activity == null) {
                return;
            }
            LoginUtils.getInstance().login(activity, new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {
                    SCareLog.i("MissionTodayFabItem", "openMyTaskPage login success");
                }

                @Override
                public void onFail() {
                    SCareLog.e("MissionTodayFabItem", "openMyTaskPage login fail");
                }
            });
        }
    }
}
