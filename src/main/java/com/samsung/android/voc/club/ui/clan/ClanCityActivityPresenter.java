/*
 * Drives the clan city screen: it reads a domain and topic from the launching intent, fetches the
 * clan list for that domain, and turns the response into tab fragments, tab titles, filter titles
 * and a screen title for the view. The last response is kept in resultBean and its forum part in
 * forumBean, and currPos indexes that forum's clan list. Member, manage, join and title lookups
 * all read that index. Joining first checks login, then confirms in a dialog, then calls the model
 * and marks the clan as joined. A login started from the join path sets mLoginAction, so the next
 * fetch only refreshes join state and does not rebuild the tabs.
 */
package com.samsung.android.voc.club.ui.clan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.R;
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
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ClanCityActivityPresenter extends BasePresenter<ClanCityActivityContract.IView> {

    /**
     * Cast to BaseActivity, Activity and ClanCityActivity elsewhere in this class, so it must be
     * the hosting activity.
     */
    protected Context context;
    public ObservableField<String> userCount = new ObservableField<>("");
    public ObservableField<String> postQty = new ObservableField<>("");

    /**
     * Set to true after a join succeeds; a join started from the button is only offered while this
     * is false.
     */
    public ObservableBoolean isJoin = new ObservableBoolean(false);
    public ObservableBoolean isClanCheif = new ObservableBoolean(false);

    public ObservableBoolean isCategoryClicked = new ObservableBoolean(false);
    public ObservableBoolean isSortingClicked = new ObservableBoolean(false);


    private String domain;
    private String currTopic;

    /**
     * Rebuilt by parseData from the clan list, with one title per tab.
     */
    public ViewPagerTitles pageTitles;

    /**
     * Filled by getClanOderType and indexed by mThirdPosition; it stays null until that method
     * runs.
     */
    private List<String> mFilterTitles;


    //fragment list
    public ObservableField<BindingFragmentPagerAdapter> adapter = new ObservableField<>();
    /**
     * An empty list marks the first build, which makes parseData create fresh tab fragments
     * instead of reusing those the fragment manager already holds.
     */
    public ObservableList<BaseBindingTabFragment> observableFragmentList = new ObservableArrayList<>();

    private ClanCityActivityModel mModel;
    /**
     * Set at the end of parseData; member, manage and join actions do nothing without it.
     */
    private ClanListForumBean forumBean;

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Index into the response's topics, taken from the intent topic's title. mThirdPosition below
     * indexes mFilterTitles.
     */
    private int mSecondPosition = 0;
    private int mThirdPosition = 0;
    /**
     * True only between a login started from onJoinClan and the next successful fetch, which then
     * calls paseJoinData and resets it.
     */
    private boolean mLoginAction = false;
    /**
     * Last successful response, reused by onRestoreInstance so the screen can be rebuilt without a
     * new request.
     */
    ClanListResultBean resultBean;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.context = context;
        // The pager adapter uses the activity's fragment manager, so context must be a
        // BaseActivity.
        adapter.set(new BindingFragmentPagerAdapter(((BaseActivity) context).getSupportFragmentManager()));
    }

    @Override
    public void onRestoreInstance(Bundle instanceState) {
        Log.error("onRestoreInstance------------->");
        // A cached response is parsed again and the success flag is flipped to notify observers;
        // with no cache, a new request is made.
        if (resultBean != null) {
            parseData(resultBean);
            uc.isRequestSuccess.set(!uc.isRequestSuccess.get());
        } else {
            getClanList();
        }

    }

    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        if (intent != null) {
            domain = intent.getStringExtra("domain");
            currTopic = intent.getStringExtra("topic");
        }
        // Only the first onInit creates the model and fetches. Later calls only update domain and
        // topic.
        if (mModel == null) {
            mModel = getModel(ClanCityActivityModel.class);
            getClanList();
        }
    }

    /**
     * 获取城市俱乐部分类
     */
    public void getClanList() {
        // Without a domain, no request is sent and the progress flag is left as it is.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        uc.isRequestProgressing.set(true);
        // Only the domain varies between calls; the other arguments are fixed values.
        mModel.getClanList(domain, null, "1", "1", "", "0", new HttpResultObserver<ResponseData<ClanListResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanListResultBean> data) {
                if (data != null) {
                    if (data.getStatus()) {
                        resultBean = data.getData();

                        // A normal fetch rebuilds the tabs. A fetch that follows a login from the
                        // join path only updates the joined state.
                        if (!mLoginAction) {
                            parseData(resultBean);
                        } else {
                            paseJoinData(resultBean);
                            mLoginAction = false;
                        }
                        if (mView != null) {
                            mView.setDatas(resultBean);
                        }
                    }
                }
                // These flags are reset even when the data is null or the status is false, so the
                // loading state always ends.
                uc.isRequestProgressing.set(false);
                uc.onNetError.set(false);
                // ObservableBoolean only notifies when its value changes, so flipping it makes
                // each finished request reach observers.
                uc.isRequestSuccess.set(!uc.isRequestSuccess.get());

            }

            @Override
            public void onError(String getClaListErrorMsg) {
                uc.isRequestProgressing.set(false);
                uc.onNetError.set(true);
                uc.isRequestSuccess.set(!uc.isRequestSuccess.get());

                // Only this one message text is reported, tagged with the request path.
                if (getClaListErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("clan/list");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Index of the selected clan within forumBean's clan list. When there is more than one clan,
     * that list starts with the inserted "全部" entry.
     */
    int currPos = 0;

    /**
     * 解析并处理分类列表信息
     */
    private void parseData(ClanListResultBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getForum() == null) {
            return;
        }
        List<ClanListForumBean.ClanListBean> clanList = bean.getForum().getClanList();
        // The "全部" entry is inserted into the response's own list on the first build with more
        // than one clan, and again for a refetched list that lacks it. From then on, index 0 of
        // resultBean's clan list is that entry.
        if (observableFragmentList.size() == 0 || (clanList != null && clanList.size() > 1 && !"全部".equals(clanList.get(0).getTitle()))) {//只有进来的时候会增加全部tab
            // A single clan gets no "全部" entry. For example, clans [A, B] become [全部, A, B],
            // giving three tabs with A at index 1.
            if (clanList != null && clanList.size() > 1) {
                ClanListForumBean.ClanListBean clanListBean = new ClanListForumBean.ClanListBean();
                clanListBean.setDomain(bean.getForum().getDomain());
                clanListBean.setTitle("全部");
                clanList.add(0, clanListBean);
            }
        }

        // The last topic whose title equals currTopic sets mSecondPosition; with no match, the
        // previous value stays.
        if (bean.getTopics() != null && bean.getTopics().size() > 0) {
            for (int i = 0; i < bean.getTopics().size(); i++) {
                if (!TextUtils.isEmpty(currTopic) && currTopic.equals(bean.getTopics().get(i).getTitle())) {
                    mSecondPosition = i;
                }
            }
        }

        if (clanList != null && clanList.size() > 0) {
            String[] titles = new String[clanList.size()];
            // First build: one ClanTabFragment per clan, each given its domain, the first topic's
            // id (or "" with no topics), its title and its index.
            if (observableFragmentList.size() == 0) {
                for (int i = 0; i < clanList.size(); i++) {
                    ClanListForumBean.ClanListBean clanListBean = clanList.get(i);
                    titles[i] = clanListBean.getTitle();
                    BaseBindingTabFragment tab = (BaseBindingTabFragment) ((BaseActivity) context).getFragmentByCanonicalName(ClanTabFragment.class.getCanonicalName());
                    Bundle bundle = new Bundle();
                    bundle.putString("domain", clanListBean.getDomain());
                    bundle.putString("topic", bean.getTopics() != null && !bean.getTopics().isEmpty() ? bean.getTopics().get(0).getTId() + "" : "");
                    bundle.putString("tab_tag", clanListBean.getTitle());
                    bundle.putInt("clan_city_position", i);
                    if (clanList.size() == 1) {
                        bundle.putBoolean("clan_city_one_club", true);
                    }
                    tab.setArguments(bundle);
                    this.observableFragmentList.add(tab);
                    // The clan whose domain matches the intent's domain becomes the selected tab,
                    // and the last match wins. If none matches, currPos keeps its value.
                    if (!TextUtils.isEmpty(domain) && domain.equals(clanListBean.getDomain())) {
                        currPos = i;
                    }
                }
            } else {
                // Later builds replace the field with a new list filled from the fragments the
                // fragment manager already holds; only the titles are recomputed from the
                // response.
                observableFragmentList = new ObservableArrayList();

                List<Fragment> fragments = ((BaseActivity) context).getSupportFragmentManager().getFragments();
                for (Fragment item : fragments) {
                    if (item instanceof BaseBindingTabFragment) {
                        this.observableFragmentList.add((BaseBindingTabFragment) item);
                    }
                }
                for (int i = 0; i < clanList.size(); i++) {
                    ClanListForumBean.ClanListBean clanListBean = clanList.get(i);
                    titles[i] = clanListBean.getTitle();
                }
            }

            // Filter options are the topic titles in response order, so mSecondPosition indexes
            // them as well.
            List<String> filterTitles = new ArrayList<>();
            for (int i = 0; bean.getTopics() != null && i < bean.getTopics().size(); i++) {
                filterTitles.add(bean.getTopics().get(i).getTitle());
            }
            //给筛选添加选项
            if (mView != null) {
                mView.addFilterTitle(filterTitles);
            }

            // The titles array has one slot per clan entry, including "全部" when it was inserted.
            pageTitles = new ViewPagerTitles(titles);

            if (adapter.get() != null) {
                adapter.get().setPageTitles(pageTitles);
                adapter.get().notifyDataSetChanged();
            }
            if (mView != null) {
                mView.setOffscreenPageLimit(pageTitles.getSize(), currPos, clanList);
            }
        }

        // forumBean is taken from this response even when its clan list is empty. One clan titles
        // the screen with that clan's name, more than one uses the forum title, and none leaves
        // the title as it was.
        forumBean = bean.getForum();
        if (forumBean != null && forumBean.getClanList() != null) {
            if (forumBean.getClanList().size() == 1) {//1个
                if (mView != null) {
                    mView.setTitle(forumBean.getClanList().get(0).getTitle());
                }
            } else if (forumBean.getClanList().size() > 1) {
                if (mView != null) {
                    mView.setTitle(forumBean.getTitle());
                }
            }
        }
    }

    /**
     * Sets the index read by the member, manage, join and title lookups.
     */
    public void setCurrPos(int position) {
        this.currPos = position;
    }

    /**
     * Opens the member page for the clan at currPos, but only when currPos is inside the clan
     * list.
     */
    public BindingCommand onClanMemberClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (forumBean != null && context != null && forumBean.getClanList() != null) {
                if (currPos < forumBean.getClanList().size()) {
                    ClanListForumBean.ClanListBean bean = forumBean.getClanList().get(currPos);
                    gotoClanMemberPage(bean.getTitle() + "", bean.getFId() + "");
                }
            }
        }
    });
    /**
     * Button path of onJoinClan: no title or spinner position, so the dialog targets the clan at
     * currPos.
     */
    public BindingCommand onClanJoinClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onJoinClan(null, null, false);

        }

    });
    /**
     * When logged in, opens the settings page for the clan at currPos. Otherwise it logs in,
     * starts a refetch, and then opens the page using the forumBean held at that moment.
     */
    public BindingCommand onClanManageClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (LoginUtils.isLogin()) {
                if (forumBean != null && forumBean.getClanList() != null) {
                    ClanListForumBean.ClanListBean bean = forumBean.getClanList().get(currPos);
                    gotoClanMemberSetPage(bean.getTitle(), bean.getFId() + "");
                }
            } else {
                LoginUtils.getInstance().login(((ClanCityActivity) context), new LoginUtils.LoginWorkListener() {
                    @Override
                    public void onSuccess() {
                        getClanList();
                        if (forumBean != null && forumBean.getClanList() != null) {
                            ClanListForumBean.ClanListBean bean = forumBean.getClanList().get(currPos);
                            gotoClanMemberSetPage(bean.getTitle(), bean.getFId() + "");
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }


        }
    });

    private void gotoClanMemberPage(String clanTitle, String clanId) {
        if (forumBean == null) {
            return;
        }
        if (context != null) {
            Intent intent = new Intent(context, ClanMemberActivity.class);
            intent.putExtra("title", clanTitle);
            intent.putExtra("clanId", clanId);
            context.startActivity(intent);
        }
    }

    /**
     * With no forumBean nothing happens. In the spinner path, spinnerPos is unboxed to index the
     * clan list, so it must be non-null there. When not logged in, no dialog is shown: a
     * successful login sets mLoginAction and refetches, and the new data only updates the view's
     * joined state.
     */
    public void onJoinClan(String clanTitle, Integer spinnerPos, boolean isSpinnerJoin) {//isSpinnerJoin 为 true 表示从下拉列表加入俱乐部，false 表示点击"加入俱乐部"
        if (forumBean == null) {
            return;
        }
        if (LoginUtils.isLogin()) {
            if (!isSpinnerJoin) {
                if (!isJoin.get()) {
                    showJoinClanDialog(null, null, false);
                }
            } else {
                if (!forumBean.getClanList().get(spinnerPos).isIsJoined()) {
                    showJoinClanDialog(clanTitle, spinnerPos, isSpinnerJoin);
                }
            }

        } else {
            LoginUtils.getInstance().login((Activity) context, new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {
                    mView.loginSuccess();
                    mLoginAction = true;
                    getClanList();
                }

                @Override
                public void onFail() {

                }
            });
        }

    }

    /**
     * 显示 加入俱乐部 dialog
     */
    public void showJoinClanDialog(String clanTitle, Integer spinnerPos, boolean isSpinnerJoin) {
        // Any exception while building or showing the dialog is logged, and no dialog appears.
        if (context != null) {
            try {
                SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) context, SingleBtnDialog.ALL_TYPE);
                singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                    @Override
                    public void doAterConfirm() {
                        // The spinner position wins over the selected tab. The join is only sent
                        // when a domain is known and pos is inside the clan list.
                        int pos = isSpinnerJoin ? spinnerPos : currPos;
                        if (forumBean != null && !TextUtils.isEmpty(domain)) {
                            if (forumBean.getClanList() != null && pos < forumBean.getClanList().size()) {
                                ClanListForumBean.ClanListBean bean = forumBean.getClanList().get(pos);
                                joinClan(bean.getFId() + "", pos);
                            }
                        }
                    }

                    @Override
                    public void doAterCencel() {

                    }
                });
                singleBtnDialog.setTitle(BaseApplication.Companion.getInstance().getString(R.string.club_clan_dialog_title_notice));
                singleBtnDialog.setContent(isSpinnerJoin ? BaseApplication.Companion.getInstance().getString(R.string.club_clan_join_comfirm, clanTitle) : BaseApplication.Companion.getInstance().getString(R.string.club_clan_join_comfirm, this.forumBean.getClanList().get(currPos).getTitle()));
                singleBtnDialog.show();
            } catch (Exception e) {
                SCareLog.e("ClanCityActivityPresenter", "join club " + e.getMessage());
            }
        }

    }

    /**
     * 加入俱乐部
     */
    private void joinClan(String clanId, int position) {

        mModel.joinClan(clanId, new HttpResultObserver<ResponseData>(this) {
            @Override
            public void onSuccess(ResponseData baseResponse) {
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getStatus()) {
                    isJoin.set(true);
                    if (mView != null) {
                        getResultBean().getForum().getClanList().get(position).setIsJoined(true);
                        mView.postMessageToClub();//分发消息 是否已经加入成功
                        mView.joinSuccess(true);
                        mView.showMsg("恭喜，加入成功");
                    }
                } else {
                    if (mView != null) {
                        mView.showMsg(baseResponse.getError());
                    }
                }
            }

            @Override
            public void onError(String joinClanErrorMsg) {
                // Network or parse errors are shown to the user, and one specific message text is
                // also reported with the request path.
                mView.showMsg(joinClanErrorMsg);
                if (joinClanErrorMsg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("clan/joinclan");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Passes the clan id and name under the "clanID" and "clanName" keys.
     */
    private void gotoClanMemberSetPage(String clanTitle, String clanId) {
        Intent intent = new Intent(context, ClanSetActivity.class);
        intent.putExtra("clanID", clanId);
        intent.putExtra("clanName", clanTitle);
        context.startActivity(intent);
    }

    //获取当前俱乐部名称
    public String getClubTitle() {
        // Returns an empty string until a forum with a clan list is held.
        String title = "";
        if (forumBean != null && forumBean.getClanList() != null) {
            title = forumBean.getClanList().get(currPos).getTitle();
        }
        return title;
    }

    /**
     * Returns the title of the topic at mSecondPosition, or "" when there is no response, no
     * topics or an empty title.
     */
    public String getCurrentTopicTitle() {
        if (resultBean != null && resultBean.getTopics() != null && resultBean.getTopics().get(mSecondPosition) != null) {//topicslist展示二级分类
            if (!StringUtil.isEmpty(resultBean.getTopics().get(mSecondPosition).getTitle())) {
                return resultBean.getTopics().get(mSecondPosition).getTitle();
            }
        }
        return "";
    }

    public String getCurrentOrderTitle() {
        // Returns "" until getClanOderType has filled mFilterTitles.
        if (mFilterTitles != null && !mFilterTitles.isEmpty()) {
            return mFilterTitles.get(mThirdPosition);
        }
        return "";
    }

    public int getSecondPosition() {
        return mSecondPosition;
    }

    public void setSecondPosition(int secondPosition) {
        this.mSecondPosition = secondPosition;
    }

    public int getThirdPosition() {
        return mThirdPosition;
    }

    public void setThirdPosition(int thirdPosition) {
        this.mThirdPosition = thirdPosition;
    }

    public ClanListResultBean getResultBean() {
        return resultBean;
    }

    /**
     * Inserts "全部" (with the intent's domain) when there is more than one clan, so that currPos
     * lines up with the tab order. It then reports whether the clan at currPos is joined. Tabs and
     * forumBean are left unchanged.
     */
    private void paseJoinData(ClanListResultBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getForum() == null) {
            return;
        }
        List<ClanListForumBean.ClanListBean> clanList = bean.getForum().getClanList();
        if (clanList != null && clanList.size() > 1) {
            ClanListForumBean.ClanListBean clanListBean = new ClanListForumBean.ClanListBean();
            clanListBean.setDomain(domain);
            clanListBean.setTitle("全部");
            clanList.add(0, clanListBean);
        }

        if (clanList != null && clanList.size() > 0) {
            mView.joinSuccess(clanList.get(currPos).isIsJoined());
        }

    }

    /**
     * Builds four sort options, or six when showExtra is true, and resets mFilterTitles to their
     * titles in the same order so mThirdPosition indexes both. For example, showExtra false with
     * index 3 gives "热门".
     */
    ClanOrderType[] getClanOderType(boolean showExtra) {
        mFilterTitles = new ArrayList<>(4);
        List<ClanOrderType> orderTypeList = new ArrayList<>(4);
        orderTypeList.add(new ClanOrderType("全部", "", "0"));
        orderTypeList.add(new ClanOrderType("最新回复", "last", "0"));
        orderTypeList.add(new ClanOrderType("精华", "", "1"));
        orderTypeList.add(new ClanOrderType("热门", "see", "0"));
        if (showExtra) {
            orderTypeList.add(new ClanOrderType("隐藏", "", "4"));
            orderTypeList.add(new ClanOrderType("待审核", "", "5"));
        }
        for (int i = 0; i < orderTypeList.size(); i++) {
            mFilterTitles.add(orderTypeList.get(i).getTitle());
        }
        return orderTypeList.toArray(new ClanOrderType[0]);
    }

    public List<String> getFilterTitles() {
        return mFilterTitles;
    }

    /**
     * Forwards the click to the view's gotoTop.
     */
    public BindingCommand onGotoTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();

        }
    });

    /**
     * Flags the view binds to: whether a request is in progress, whether the last request failed,
     * and a success flag that is flipped on every completion.
     */
    public class UIChangeObservable {
        public ObservableBoolean isRequestProgressing = new ObservableBoolean(false);
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean onNetError = new ObservableBoolean(false);
    }

}
