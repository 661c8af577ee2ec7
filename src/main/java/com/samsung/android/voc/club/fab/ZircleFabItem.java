/*
 * Floating-action-button entry that opens the Zircle post screen from an opened menu. A tap
 * proceeds only if the root view's opened tag is true and the network is available. A logged-out
 * user is sent to login. A logged-in user must have a bound phone and pass the server's "AddPost"
 * permission check before ZmePostActivity starts, flagged as launched from the button.
 */
package com.samsung.android.voc.club.fab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.PostPermissionUtil;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZircleFabItem extends FabItemModel {

    /**
     * Subscription opened by startLogin, kept so that a repeat tap can dispose the earlier one
     * first.
     */
    private Disposable mDisposable;

    /**
     * Private constructor for the holder-created singleton, which sets the fixed icon, title,
     * origin and purpose value.
     */
    private ZircleFabItem() {
        this.icon.set(R.mipmap.club_ic_release_zircle2);
        this.title.set(R.string.club_home_fab_zircle);
        this.from = "club";
        purpose = 7;
    }

    public static ZircleFabItem getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonInstance {
        private static final ZircleFabItem INSTANCE = new ZircleFabItem();
    }

    @Override
    public void onItemClick(final View view) {
        super.onItemClick(view);
        // Ignores the click when there is no root view or the root carries no opened flag. A false
        // flag is rejected on the next check.
        if (view.getRootView() == null || view.getRootView().getTag(R.id.club_is_fab_opened) == null) {
            return;
        }
        if (!((Boolean) view.getRootView().getTag(R.id.club_is_fab_opened))) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.club_network_no);
            return;
        }
        if (LoginUtils.isLogin()) {
            openPostPage(view);
        } else {
            startLogin(view);
        }
    }

    private void openPostPage(final View view) {
        // Checks phone binding before asking for permission. An unbound user is routed to
        // PhoneBindingActivity and no permission request is made.
        LoginUtils.getInstance().isBindingPhone(view.getContext(), new LoginUtils.PhoneBindingListener() {
            @Override
            public void isBinding() {
                startPostPageIfHavePostPermission(view);
            }

            @Override
            public void noBinding() {
                IntentUtils.get().goActivity(view.getContext(), PhoneBindingActivity.class);
            }
        });
    }

    private void startLogin(View view) {
        // Ends any listener left from an earlier tap, so only one stays open. The new one disposes
        // itself on the first String posted to the bus.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                            if (mDisposable != null && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                        }
                );
        Intent intent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(intent);
    }

    private void startPostPageIfHavePostPermission(final View view) {
        PostPermissionUtil.getInstance().getHasPermissionData(view.getContext(),"AddPost", new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Closes the permission dialog in both callbacks before showing anything.
                PostPermissionUtil.stopPermissiDialog();
                // A null response or null status ends silently, with no toast and no navigation.
                if(responseData != null && responseData.getStatus() != null) {
                    if(responseData.getStatus()) {
                        checkJumpPostPage(view);
                    }else{
                        SMToast.showText(R.string.club_forumlist_no_post_permission);
                    }
                }
            }

            @Override
            public void onError(String message) {
                PostPermissionUtil.stopPermissiDialog();
                SMToast.showText(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void checkJumpPostPage(View view) {
        // Without a hosting Activity the post screen can't be started, so the tap does nothing.
        Activity activity = ViewUtils.findActivityFromView(view);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), ZmePostActivity.class);
        // Unlike the forum composer, no extras are copied from the view's tags. Only the
        // zme_from_fab flag is passed.
        intent.putExtra("zme_from_fab", true);
        activity.startActivity(intent);
    }

}
