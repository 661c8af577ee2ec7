/*
 * Drives the clan screen: on init it reads a domain and an optional topic from the intent and
 * fetches the clan list through ClanSchoolActivityModel. parseData turns the result into one tab
 * fragment per topic, plus header counts and join state held in observable fields that the layout
 * binds to. The cached resultBean lets onRestoreInstance rebuild the same state without another
 * request. Click commands lead to login, to a join confirmation dialog that calls joinClan, or to
 * the member and settings activities, and the last two need forumBean to be loaded first. onCreate
 * has to run before onInit, because onInit and parseData use the context stored there.
 */
package com.samsung.android.voc.club.ui.clan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragment;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

public class ClanSchoolActivityPresenter extends BasePresenter<ClanSchoolActivityContract.IView> {
    private ClanSchoolActivityModel mModel;
    private String domain;
    private String currTopic;
    private ClanListForumBean forumBean;
    public ViewPagerTitles pageTitles;
    protected Context context;
    /**
     * Created in onCreate from the activity's fragment manager; parseData pushes the titles into
     * it and calls notifyDataSetChanged.
     */
    public ObservableField<BindingFragmentPagerAdapter> adapter = new ObservableField<>();
    /**
     * Tab fragments, one per topic, built on the first parseData; later parses refill this list
     * from the fragments the fragment manager already holds instead of creating new ones.
     */
    public ObservableList<BaseBindingTabFragment> observableFragmentList = new ObservableArrayList<>();

    public ObservableField<String> userCount = new ObservableField<>("");
    public ObservableField<String> postQty = new ObservableField<>("");

    public ObservableBoolean isJoin = new ObservableBoolean(false);
    public ObservableBoolean isClanCheif = new ObservableBoolean(false);

    /**
     * Join state that moves only from false to true: parseData latches it from the server and
     * joinClan sets it on success, and the later path of onInit copies it back into isJoin.
     */
    public boolean isDarkmodeJoinSatas = false;

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Index of the tab to show first. It is set by parseData when a topic id matches currTopic, or
     * by setCurrPos, and is 0 otherwise.
     */
    int currPos = 0;

    /**
     * Flags the view observes for request state. isRequestSuccess is toggled rather than set after
     * each request, because ObservableBoolean notifies only when its value changes, so only the
     * change carries meaning and onNetError tells success from failure.
     */
    public class UIChangeObservable {
        public ObservableBoolean isRequestProgressing = new ObservableBoolean(false);
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean onNetError = new ObservableBoolean(false);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.context = context;
        // The cast assumes the context is a BaseActivity, whose support fragment manager the pager
        // adapter needs.
        this.adapter.set(new BindingFragmentPagerAdapter(((BaseActivity) context).getSupportFragmentManager()));

    }

    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        // A null intent leaves domain and currTopic as they were, and getClanList then returns
        // early if domain is still empty.
        if (intent != null) {
            this.domain = intent.getStringExtra("domain");
            this.currTopic = intent.getStringExtra("topic");
        }
        // The first init creates the model and fetches. When a model already exists, no request is
        // made and isJoin is restored from isDarkmodeJoinSatas 500 ms later instead.
        if (mModel == null) {
            mModel = getModel(ClanSchoolActivityModel.class);
            getClanList();
        } else {
            // The handler is bound to the looper of the thread calling onInit and is used here
            // only to delay the runnable.
            MyHandler myHandler = new MyHandler((BaseActivity) context);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isJoin.set(isDarkmodeJoinSatas);
                }
            }, 500);
        }
    }

    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        Log.error("onRestoreInstance------------->");
        // Rebuilds the tabs and header from the last successful response without a network call;
        // if nothing was cached, only the toggle below fires.
        if (resultBean != null) {
            parseData(resultBean);
        }
        uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
    }


    public void getClanList() {
        // Without a domain no request is sent and the progress flag is left untouched.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // The progress flag is set while the request runs.
        uc.isRequestProgressing.set(true);

        // Only domain varies between calls; the other arguments go to the model unchanged each
        // time.
        mModel.getClanList(domain, null, "1", "1", "", "0", new HttpResultObserver<ResponseData<ClanListResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanListResultBean> clanListResultBeanResponseData) {
                // resultBean is replaced only when the response status is true. A false status
                // keeps the previous cache but still clears the error flag below.
                if (clanListResultBeanResponseData != null && clanListResultBeanResponseData.getStatus()) {
                    resultBean = clanListResultBeanResponseData.getData();
                    parseData(resultBean);
                }
                uc.isRequestProgressing.set(false);
                uc.onNetError.set(false);
                uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
            }

            @Override
            public void onError(String error) {
                uc.isRequestProgressing.set(false);
                uc.onNetError.set(true);
                uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
                // Only this one exact error text is also reported under the "clan/list" key; any
                // other error just sets onNetError.
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("clan/list");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Last successful list data, reused by onRestoreInstance.
     */
    ClanListResultBean resultBean;

    private void parseData(ClanListResultBean beanResponseData) {
        if (beanResponseData == null) {
            return;
        }
        List<ClanListTopicBean> topics = beanResponseData.getTopics();
        if (topics != null && topics.size() > 0) {
            String[] titles = new String[topics.size()];
            // An empty list means a first build: a fragment is obtained for each topic and given
            // the domain and the topic id as a string. Example: topics with ids 5, 8 and 12 and
            // currTopic "8" give three fragments and currPos 1. With no match, currPos keeps its
            // previous value.
            if (observableFragmentList.size() == 0) {
                for (int i = 0; i < topics.size(); i++) {
                    ClanListTopicBean clanListTopicBean = topics.get(i);
                    titles[i] = clanListTopicBean.getTitle();
                    BaseBindingTabFragment clanTabFragment = (BaseBindingTabFragment) ((BaseActivity) context).getFragmentByCanonicalName(ClanTabFragment.class.getCanonicalName());
                    Bundle bundle = new Bundle();
                    bundle.putString("domain", domain);
                    bundle.putString("topic", "" + clanListTopicBean.getTId());
                    clanTabFragment.setArguments(bundle);
                    observableFragmentList.add(clanTabFragment);
                    if (!TextUtils.isEmpty(currTopic) && currTopic.equals("" + clanListTopicBean.getTId())) {
                        currPos = i;
                    }
                }
            } else {
                // Otherwise the list is replaced by every BaseBindingTabFragment the fragment
                // manager currently holds, in its order, and only the titles are taken from the
                // new topics.
                observableFragmentList = new ObservableArrayList<>();
                List<Fragment> fragmentList = ((BaseActivity) context).getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof BaseBindingTabFragment) {
                        observableFragmentList.add((BaseBindingTabFragment) fragment);
                    }

                }
                for (int i = 0; i < topics.size(); i++) {
                    ClanListTopicBean clanListTopicBean = topics.get(i);
                    titles[i] = clanListTopicBean.getTitle();
                }
            }
            // The view gets the page count, start index and titles only after the adapter has been
            // given the titles and notified.
            pageTitles = new ViewPagerTitles(titles);
            adapter.get().setPageTitles(pageTitles);
            adapter.get().notifyDataSetChanged();
            if (mView != null) {
                mView.setOffscreenPageLimit(pageTitles.getSize(), currPos, titles);
            }
        }

        // 顶栏的信息
        forumBean = beanResponseData.getForum();
        // Header counts are stored as strings through concatenation, so a count of 120 becomes
        // "120".
        if (forumBean != null) {
            userCount.set("" + forumBean.getUserCount());
            postQty.set("" + forumBean.getPostQty());

            if (mView != null) {
                mView.setTitle(forumBean.getTitle());
            }

            // The latch only turns from false to true here. A later response that reports not
            // joined changes isJoin but leaves the latch true.
            if (!isDarkmodeJoinSatas) {
                isDarkmodeJoinSatas = forumBean.isJoined();
            }

            isJoin.set(forumBean.isJoined());
            isClanCheif.set(forumBean.isClanCheif());
        }

    }

    /**
     * Lets the view record the selected tab, so a later parseData without a topic match keeps it.
     */
    public void setCurrPos(int position) {
        currPos = position;
    }

    public BindingCommand onClanMemberClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            gotoClanMemberPage();
        }
    });

    /**
     * Logged-in users who have not joined get the confirmation dialog, and joined users get
     * nothing. Others are sent to login, where success only reloads the list, so the dialog shows
     * on the next click.
     */
    public BindingCommand onClanJoinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (LoginUtils.isLogin()) {
                if (!isJoin.get()) {
                    showJoinClanDialog();
                }
            } else {
                LoginUtils.getInstance().login((Activity) context, new LoginUtils.LoginWorkListener() {
                    @Override
                    public void onSuccess() {
                        getClanList();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    });


    /**
     * After login, gotoClanMemberSetPage runs straight after getClanList is called, using whatever
     * forumBean holds at that moment; if nothing has been loaded yet, it does nothing.
     */
    public BindingCommand onClanManageClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (LoginUtils.isLogin()) {
                gotoClanMemberSetPage();
            } else {
                LoginUtils.getInstance().login((ClanSchoolActivity) context, new LoginUtils.LoginWorkListener() {
                    @Override
                    public void onSuccess() {
                        getClanList();
                        gotoClanMemberSetPage();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

        }
    });

    /**
     * Needs forumBean from a loaded response. The title and forum id are passed as strings, so a
     * null title becomes "null".
     */
    private void gotoClanMemberPage() {
        if (forumBean != null && context != null) {
            Intent intent = new Intent(context, ClanMemberActivity.class);
            intent.putExtra("title", "" + forumBean.getTitle());
            intent.putExtra("clanId", "" + forumBean.getFId());
            context.startActivity(intent);
        }

    }

    /**
     * Confirm calls joinClan and cancel does nothing; the title and content are fixed strings.
     */
    public void showJoinClanDialog() {
        if (context != null) {
            SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) context, SingleBtnDialog.ALL_TYPE);
            singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    joinClan();
                }

                @Override
                public void doAterCencel() {

                }
            });
            singleBtnDialog.setTitle("\u63d0\u793a\u4fe1\u606f");
            singleBtnDialog.setContent("\u60a8\u786e\u5b9a\u8981\u52a0\u5165\u661f\u90e8\u843d\uff1f");
            singleBtnDialog.show();
        }


    }

    private void joinClan() {
        // Needs a loaded forumBean and a non-empty domain, although only the forum id is sent.
        if (forumBean != null && !TextUtils.isEmpty(domain)) {
            mModel.joinClan("" + forumBean.getFId(), new HttpResultObserver<ResponseData>(this) {
                @Override
                public void onSuccess(ResponseData responseData) {
                    // A null response is dropped with no message.
                    if (responseData == null) {
                        return;
                    }
                    // Success sets both isJoin and the latch, so a later onInit restore keeps the
                    // joined state. A false status shows the server's error text.
                    if (responseData.getStatus()) {
                        isJoin.set(true);
                        isDarkmodeJoinSatas = true;
                        if (mView != null) {
                            mView.showMsg("\u606d\u559c\uff0c\u52a0\u5165\u6210\u529f");
                        }
                    } else {
                        if (mView != null) {
                            mView.showMsg(responseData.getError());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (mView != null) {
                        mView.showMsg(error);
                    }
                    // The same exact error text checked in getClanList is reported here under
                    // "clan/joinclan", after the message has been shown.
                    if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                        ErrorPostUtil.PostErrorForUM("clan/joinclan");
                    }

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    private void gotoClanMemberSetPage() {
        if (forumBean != null && context != null) {
            Intent intent = new Intent(context, ClanSetActivity.class);
            intent.putExtra(ClanSetActivity.BUNDLE_CLAN_SET_CLAN_ID, "" + forumBean.getFId());
            intent.putExtra(ClanSetActivity.BUNDLE_CLAN_SET_CLAN_NAME, "" + forumBean.getTitle());
            context.startActivity(intent);
        }

    }

    /**
     * Static, so it holds no reference to the presenter; the activity is kept only through a
     * WeakReference.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

}
