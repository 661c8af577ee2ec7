/*
 * Handles taps on the post sub-button and runs a chain of checks before opening the post editor.
 * The menu must be open, the network up and the user signed in; then the phone must be bound, the
 * server must grant post permission, and for one sub-type the user must have joined a clan. Each
 * check either stops, often with a toast, or hands off to the next, mostly inside async callbacks.
 * Extras for the editor come from tags on the clicked view, which getBundle reads again at each
 * step.
 */
package com.samsung.android.voc.club.fab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.ui.post.PostMainModel;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.PostPermissionUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReleasePostFabItem extends FabItemModel {
    private Disposable mDisposable;
    /**
     * Created on the first clan check and kept for later taps.
     */
    private PostMainModel mPostMainModel;

    private ReleasePostFabItem() {
        icon.set(R.mipmap.club_ic_release_info2);
        title.set(R.string.club_home_fab_post);
        from = "club";
        purpose = 6;
    }

    /**
     * Holder-class singleton: FabManager adds this one instance, so its disposable and model are
     * shared by every tap.
     */
    private static class SingletonInstance {
        private static final ReleasePostFabItem INSTANCE = new ReleasePostFabItem();
    }

    public static ReleasePostFabItem getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public void onItemClick(final View view) {
        super.onItemClick(view);

        // The root view carries a Boolean tag saying whether the menu is expanded; a missing tag
        // counts as closed, so taps on a collapsed menu are ignored.
        if (null == view.getRootView()
                || null == view.getRootView().getTag(R.id.club_is_fab_opened)
                || !(Boolean) view.getRootView().getTag(R.id.club_is_fab_opened)) {
            // 未展开, 直接返回
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.club_network_no);
            return;
        }
        EventApi. FABPostClick(view.getContext());
        UsabilityLogger.eventLog("SEP1", "ECM15");
        if (LoginUtils.isLogin()) {
            //判断是否绑定过手机
            openPostPage(view);
        } else {
            startLogin(view);
        }
    }

    private void openPostPage(View view) {
        // isBinding leads on to the permission check; noBinding sends the user to
        // PhoneBindingActivity and stops there.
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
        // Same one-shot pattern: any earlier subscription is disposed, and the new one disposes
        // itself on the first String posted to the bus.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String loginStatus) throws Exception {
                if (null != mDisposable && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            }
        });
        Intent intent = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(intent);

    }

    private void startPostPageIfHavePostPermission(View view) {
        PostPermissionUtil.getInstance().getHasPermissionData(view.getContext(), "AddPost", new HttpEntity<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The permission dialog is closed on both the success and error paths. A response
                // with no data or a null status does nothing further.
                PostPermissionUtil.stopPermissiDialog();
                if (data != null && data.getStatus() != null) {
                    if (data.getStatus()) {
                        checkJumpPostPage(view);
                    } else {
                        SMToast.showText(R.string.club_forumlist_no_post_permission);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                PostPermissionUtil.stopPermissiDialog();
                SMToast.showText(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void checkJumpPostPage(View view) {
        // The key tag names the extra, and its array holds the selected sub-types. Without a key
        // tag the bundle holds no array, so subTypes is null and the page opens directly.
        String[] subTypes = getBundle(view).getStringArray((String) view.getTag(R.id.tag_fab_key));
        if (subTypes != null && subTypes.length > 0) {
            for (int i = 0; i < subTypes.length; i++) {
                // Only this one sub-type needs the clan check. The first match returns, so the
                // page is opened at most once, from the callback.
                if ("同城星部落".equals(subTypes[i])) {
                    // 跳转前校验下是否有加入的星部落
                    checkHasJoinClan(view);
                    return;
                }
            }
        }
        actionJumpPostPage(view);
    }

    private void actionJumpPostPage(View view) {
        Bundle bundle = getBundle(view);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(view.getContext(), PostMainActivity3.class);
        view.getContext().startActivity(intent);
    }

    private void checkHasJoinClan(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // The model is created lazily through ModelManager and then reused.
        if (mPostMainModel == null) {
            mPostMainModel = ModelManager.getInstance().create(PostMainModel.class);
        }
        mPostMainModel.getOptions(PostMainActivity3.LOAD_STARCLUB_OPTION, new HttpEntity<ResponseData<List<OptionBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<OptionBean>> responseData) {
                // A null response, null data or an empty list means no clan has been joined, so a
                // toast is shown instead of opening the page.
                if (responseData == null || responseData.getData() == null || responseData.getData().size() <= 0) {
                    //没有加入任何星部落
                    tip(view, "您当前还未加入任何星部落，请先加入星部落后再进行发帖");
                    return;
                }
                actionJumpPostPage(view);
            }

            @Override
            public void onError(String msg) {
                if (view != null && msg != null && view.getContext() != null) {
                    // One specific error message also triggers an error report for the options
                    // endpoint before the toast.
                    if (msg.equals("数据转换异常")) {
                        ErrorPostUtil.PostErrorForUM("post/getoptions");
                    }
                    tip(view, view.getContext().getString(R.string.club_post_tip_clan_error) + msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void tip(View view, String msg) {
        // The toast goes to the activity hosting the view, looked up on each call.
        ToastUtil.toastS(ViewUtils.findActivityFromView(view), msg);
    }

    private Bundle getBundle(View view) {
        // A null view yields an empty bundle, so callers need no check of their own.
        if (view == null) return new Bundle();
        Bundle data = new Bundle();
        String tagKey = (String) view.getTag(R.id.tag_fab_key);
        if (tagKey != null) {
            // The values tag is cast to String[] and stored under the key even when it is null.
            data.putStringArray(tagKey, (String[]) view.getTag(R.id.tag_fab_values));
        }
        String tagKey1 = (String) view.getTag(R.id.tag_fab_key_1);
        // The second extra is added only when both its key tag and its value tag exist.
        if (tagKey1 != null && view.getTag(R.id.tag_fab_value_1) != null) {
            data.putString(tagKey1, (String) view.getTag(R.id.tag_fab_value_1));
        }
        return data;
    }

}
