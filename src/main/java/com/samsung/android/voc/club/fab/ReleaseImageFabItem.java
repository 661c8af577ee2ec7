/*
 * A floating-action-button item for starting an image post, shared as a lazily created singleton.
 * A click first checks the network and logs the event. A logged-in user then goes through a
 * phone-binding check and a server permission check before PostMainActivity3 opens with entry code
 * 1. Anyone else is sent to the login screen. While login is pending, the item holds one RxBus
 * subscription in mPostDisposable and disposes any earlier one first, so only one listener exists
 * at a time.
 */
package com.samsung.android.voc.club.fab;

import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.utils.PostPermissionUtil;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ReleaseImageFabItem extends FabItemModel {

    /**
     * Private so the only instance is SingletonInstance.INSTANCE; icon, title, source and purpose
     * are fixed once here.
     */
    private ReleaseImageFabItem() {
        icon.set(R.mipmap.club_ic_release_img);
        title.set(R.string.club_home_fab_image);
        from = "club";
        purpose = 5;
    }

    public static ReleaseImageFabItem getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public void onItemClick(View view) {
        super.onItemClick(view);
        // With no network, a toast is shown and nothing is logged or opened.
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.club_network_no);
            return;
        }

        EventApi.FABImgClick(view.getContext());
        UsabilityLogger.eventLog("SEP1", "ECM54");
        if (LoginUtils.isLogin()) {
            openPostPage(view);
        } else {
            startLogin(view);
        }
    }

    private void startLogin(final View view) {
        // Listen for the login result once, then drop the subscription
        if (null != mPostDisposable && !mPostDisposable.isDisposed()) {
            mPostDisposable.dispose();
        }
        // Any String posted on the bus ends this subscription, since it disposes itself on the
        // first one, whatever its content; later login messages are then ignored.
        mPostDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (null != mPostDisposable && !mPostDisposable.isDisposed()) {
                            mPostDisposable.dispose();
                        }
                    }
                });
        Intent loginIntent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(loginIntent);
    }

    /**
     * Holds the pending login listener, shared across clicks because the item is a singleton.
     */
    private Disposable mPostDisposable;

    /**
     * Asks the server whether the user may add a post; the permission dialog is stopped on both
     * success and error, and a null response or null status does nothing further.
     */
    private void startPostPageIfHavePostPermission(final View view) {
        PostPermissionUtil.getInstance().getHasPermissionData(view.getContext(), "AddPost", new HttpEntity<ResponseData<String>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String error) {
                PostPermissionUtil.stopPermissiDialog();
                SMToast.showText(error);
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                PostPermissionUtil.stopPermissiDialog();
                if (data != null && data.getStatus() != null) {
                    if (data.getStatus()) {
                        Intent intent = new Intent();
                        intent.putExtra("ENTRY_CODE", 1);
                        intent.setClass(view.getContext(), PostMainActivity3.class);
                        view.getContext().startActivity(intent);
                    } else {
                        SMToast.showText(R.string.club_forumlist_no_post_permission);
                    }
                }
            }
        });
    }

    /**
     * A user without a bound phone is sent to PhoneBindingActivity instead of going on to the
     * permission check.
     */
    private void openPostPage(final View view) {
        LoginUtils.getInstance().isBindingPhone(view.getContext(), new LoginUtils.PhoneBindingListener() {
            @Override
            public void isBinding() {
                startPostPageIfHavePostPermission(view);
            }

            @Override
            public void noBinding() {
                Intent intent = new Intent(view.getContext(), PhoneBindingActivity.class);
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * keeps that creation thread-safe.
     */
    private static class SingletonInstance {
        private static final ReleaseImageFabItem INSTANCE = new ReleaseImageFabItem();
    }
}
