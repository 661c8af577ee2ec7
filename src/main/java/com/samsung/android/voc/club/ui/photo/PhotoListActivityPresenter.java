/*
 * Drives the photo forum screen: it loads the forum result from the network, or reuses a result
 * handed in earlier. From that result it builds one tab fragment per topic into
 * observableFragmentList and sends topic titles, filter titles and an offscreen page limit to the
 * view and the bound pager adapter. It also toggles the forum's collected state through set and
 * cancel requests, and relays filter clicks and scroll offsets over Messenger. The loaded result
 * is kept in forumResult and the filter types in filterTypeList, so the collect click and the
 * position lookups only work after a load has succeeded.
 */
package com.samsung.android.voc.club.ui.photo;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragment;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoListActivityPresenter extends BasePresenter<PhotoListActivityContract.IView> {

    /**第二级分类——标题*/
    public ViewPagerTitles pageTitles;

    //fragment集合
    public ObservableField<BindingFragmentStatePagerAdapter> adapter = new ObservableField<>();

    /**保存fragment集合*/
    public ObservableList<BaseBindingTabFragment> observableFragmentList = new ObservableArrayList<>();
    private PhotoActivityModel mModel;
    PhotoListActivityContract.IView mView;
    protected Context context;
    /**
     * Mirrors the forum's collected flag: each loaded result sets it, a successful set or cancel
     * request flips it, and onCollectClick reads it to choose which request to send.
     */
    public ObservableBoolean isCollection = new ObservableBoolean(false);
    /**
     * Last loaded result; its fid is the object id for collection requests, and getCurrentTopic
     * searches its topic list.
     */
    private PhotoForumResultBean forumResult;
    /**
     * Filled in setTitle from the moderator flag; getCurrentSecondPos turns it back into title
     * strings.
     */
    private List<PhotoActivityModel.FilterType> filterTypeList;

    /**
     * The pager adapter is created here with the given fragment manager, so tabs added later go
     * through that manager.
     */
    public PhotoListActivityPresenter(Context context, FragmentManager fragmentManager, PhotoListActivityContract.IView mView) {
        this.context = context;
        adapter.set(new BindingFragmentStatePagerAdapter(fragmentManager));
        mModel = getModel(PhotoActivityModel.class);
        this.mView = mView;
    }

    /**
     * A result loaded earlier and handed in; while it is non-null, getPhotoList rebuilds the tabs
     * from it instead of making a request.
     */
    PhotoForumResultBean resultBean;

    public void setResultBean(PhotoForumResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * Fragments handed back for reuse; the restore branch of getPhotoList reads its size, so it
     * must be set whenever resultBean is set.
     */
    ArrayList<Fragment> mFragments;
    public void setFragments(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
    }

    public void onFilterClick(int position) {
        // The tab position goes out under the filter-change token; whoever registered for that
        // token receives it.
        Messenger.getDefault().send(position, "messenger_photo_list_event_api_filter_change");
    }

    public void getPhotoList() {
        if (resultBean == null) {
            getPhotoListData();
        } else {
            mView.hideLoading();
            // Only PhotoListTabFragment instances are kept, in their original order, so that index
            // i lines up with topic i during the restore.
            ArrayList<PhotoListTabFragment> list = new ArrayList<>();
            int fragmentLength = mFragments.size();
            for (int i = 0; i < fragmentLength; i++) {
                Fragment fragment = mFragments.get(i);
                if (fragment instanceof PhotoListTabFragment) {
                    list.add((PhotoListTabFragment) fragment);
                }
            }
            reStorePhotoListData(resultBean, list);
        }
    }

    public void getAdvertisements() {
        // Header data from the "photo_KV" request reaches the view only when the status is true
        // and the list is non-empty; in every other case the header is left as it was.
        mModel.getAdvertisements("photo_KV", new HttpResultObserver<ResponseData<List<HeaderBean>>>(this) {
            @Override
            public void onSuccess(ResponseData<List<HeaderBean>> data) {
                if (data == null || !data.getStatus()) {
                    return;
                }
                List<HeaderBean> submitList = data.getData();
                if (submitList == null || submitList.size() <= 0) {
                    return;
                }
                mView.setHeaderDatas(submitList);
            }

            @Override
            public void onError(String error) {
                // Only this one fixed error text triggers a report, and the report carries an
                // endpoint name string, not the error itself.
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {  //检测到数据解析异常，上报友盟
                    ErrorPostUtil.PostErrorForUM("home/getrecommendlist");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**重新进入状态*/
    private void reStorePhotoListData(PhotoForumResultBean data, ArrayList<PhotoListTabFragment> fragments) {
        // Takes the collected flag and the current forumResult from the stored resultBean, so
        // collecting and topic lookup work without a new request.
        isCollection.set(resultBean.isIscollection());
        forumResult = resultBean;
        List<ClanListTopicBean> topics = forumResult.getTopics();
        if (topics != null && topics.size() > 0) {
            // Tabs are only built while the list is empty; a second call returns here and adds no
            // duplicate tabs, and it also skips sending titles and filters again.
            if (observableFragmentList.size() != 0) return;
            String[] strings = new String[topics.size()];
            for (int i = 0; i < topics.size(); i++) {
                ClanListTopicBean clanListTopicBean = topics.get(i);
                strings[i] = clanListTopicBean.getTitle();
                // With fragments supplied, the fragment at the same index is reused and the view
                // is reattached; otherwise a new fragment is made with arguments. For example, 3
                // topics with 3 supplied fragments reuse all three, and the titles still come from
                // the topics.
                if (fragments != null && fragments.size() > 0) {
                    BaseBindingTabFragment bindingTabFragmen = fragments.get(i);
                    if (bindingTabFragmen instanceof PhotoListTabFragment) {
                        if (mView != null) {
                            ((PhotoListTabFragment) bindingTabFragmen).setContentView(mView);
                        }
                    }
                    observableFragmentList.add(bindingTabFragmen);
                } else {
                    // The activity supplies the fragment by class name, so context must be a
                    // BaseActivity.
                    BaseBindingTabFragment fragment = (BaseBindingTabFragment) ((BaseActivity) context).getFragmentByCanonicalName(PhotoListTabFragment.class.getCanonicalName());
                    Bundle bundle = new Bundle();
                    // Each tab gets its index, its topic as a parcelable, and the moderator flag,
                    // which sets the tab's arguments before the fragment is added.
                    bundle.putInt("currPosition", i);
                    bundle.putParcelable("postType", clanListTopicBean);
                    bundle.putBoolean("isModerator", resultBean.isModerator());
                    fragment.setArguments(bundle);
                    ((PhotoListTabFragment) fragment).setContentView(mView);
                    observableFragmentList.add(fragment);
                }
            }
            // Runs after every fragment is added, so the adapter notification sees the full list.
            setTitle(strings, resultBean);
        }
    }

    /**设置二级标题*/
    private void setTitle(String[] strings, PhotoForumResultBean resultBean) {
        // The filter types depend on the moderator flag, so moderators and ordinary users can see
        // different filter titles.
        filterTypeList = mModel.getFilterTypeForUser(resultBean.isModerator());
        if (mView != null) {
            mView.addFilterTitle(mModel.transformFilterToString(filterTypeList));
        }

        pageTitles = new ViewPagerTitles(strings);
        adapter.get().setPageTitles(pageTitles);
        // The titles must be set before notifyDataSetChanged, so the pager rebuilds its pages with
        // the new titles.
        adapter.get().notifyDataSetChanged();

        if (mView != null) {
            // The limit equals the topic count; with 4 topics, all 4 pages are kept alive.
            mView.setOffscreenPageLimit(pageTitles.getSize(), strings);
        }
    }

    private void getPhotoListData() {
        // The literal arguments are passed unchanged to the model's list request.
        mModel.getPhotoList("photography", "", "", "0", "1", "1", "2", new HttpResultObserver<ResponseData<PhotoForumResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<PhotoForumResultBean> data) {
                if (data == null || !data.getStatus()) {
                    return;
                }
                PhotoForumResultBean photoForumResultBean = data.getData();
                if (photoForumResultBean != null) {
                    if (mView != null) {
                        // The view receives the result before the tab check, so it is refreshed
                        // even when tabs already exist, for example after a reload triggered by
                        // login.
                        mView.setViewModelResult(photoForumResultBean);
                    }
                    isCollection.set(photoForumResultBean.isIscollection());
                    forumResult = photoForumResultBean;
                    List<ClanListTopicBean> topics = photoForumResultBean.getTopics();
                    if (topics != null && topics.size() > 0) {
                        // The same guard as in the restore path: existing tabs are never rebuilt.
                        if (observableFragmentList.size() != 0) return;
                        String[] strings = new String[topics.size()];
                        for (int i = 0; i < topics.size(); i++) {
                            ClanListTopicBean clanListTopicBean = topics.get(i);
                            strings[i] = clanListTopicBean.getTitle();
                            BaseBindingTabFragment fragment = (BaseBindingTabFragment) ((BaseActivity) context).getFragmentByCanonicalName(PhotoListTabFragment.class.getCanonicalName());
                            Bundle bundle = new Bundle();
                            bundle.putInt("currPosition", i);
                            bundle.putParcelable("postType", clanListTopicBean);
                            bundle.putBoolean("isModerator", photoForumResultBean.isModerator());
                            fragment.setArguments(bundle);
                            ((PhotoListTabFragment) fragment).setContentView(mView);
                            observableFragmentList.add(fragment);
                        }
                        setTitle(strings, photoForumResultBean);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.hideLoading();
                    // On failure, loading is hidden and then shown again with the error text, so
                    // the error appears in the loading view.
                    mView.showLoading(error);
                }
            }

            @Override
            public void onFinish() {
                // Hides loading after any outcome.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**收藏按钮点击事件*/
    public BindingCommand onCollectClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The usability event is logged on every click, before the load and login checks.
            UsabilityLogger.eventLog("SCM3", "ECM55");
            // Nothing happens until a forum result is loaded, because the fid comes from it.
            if (forumResult == null) return;
            if (LoginUtils.isLogin()) {
                if (!isCollection.get()) {
                    // 3 is the forum type, and the forum's fid is the object id.
                    setCollection(3, forumResult.getFid());
                } else {
                    cancleCollection(3, forumResult.getFid());
                }
            } else {
                // A user who is not logged in is sent to login; on success the list is reloaded to
                // refresh the collected flag, and the user has to tap again to collect.
                LoginUtils.getInstance().login((BaseActivity) context, new LoginUtils.LoginWorkListener() {
                    @Override
                    public void onSuccess() {
                        getPhotoListData();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    });

    /**
     * 发送列表滑动偏移量
     */
    public void setVerticalOffset(int verticalOffset) {
        Messenger.getDefault().send(verticalOffset, "messenger_photo_list_event_api_offset");
    }


    public void cancleCollection(int ForumType, int Oid) {
        Map map = new HashMap();
        map.put("ForumType", ForumType);
        map.put("Oid", Oid);
        mModel.cancleCollection(map, new HttpResultObserver<ResponseData<Object>>(this) {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data == null) return;
                // On success, the observable flag and the result are both cleared, so the view and
                // the next click agree; a false status sends the server's error text through
                // onError.
                if (data.getStatus()) {
                    isCollection.set(false);
                    forumResult.setIscollection(false);
                    mView.setViewModelResult(forumResult);
                    mView.setCollectionRusult(context.getResources().getString(R.string.club_photolist_collect_cancel));
                } else {
                    // Reuses onError so that server-side failures show the same way as transport
                    // errors.
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                mView.setCollectionRusult(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setCollection(int ForumType, int Oid) {
        Map map = new HashMap();
        map.put("ForumType", ForumType);
        map.put("Oid", Oid);
        mModel.setCollection(map, new HttpResultObserver<ResponseData<Object>>(this) {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data == null) return;
                if (data.getStatus()) {
                    isCollection.set(true);
                    forumResult.setIscollection(true);
                    mView.setViewModelResult(forumResult);
                    mView.setCollectionRusult(context.getResources().getString(R.string.club_photolist_collected));
                    // The analytics event is sent only after a successful collect, not after a
                    // cancel.
                    sendCollected();
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                mView.setCollectionRusult(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns the index of the first topic whose TId equals the parsed topicID, or 0 when nothing
     * matches, nothing is loaded, or an exception occurs, such as a non-numeric id. Example: TIds
     * 11, 12, 13 with "12" give 1.
     */
    public int getCurrentTopic(String topicID) {
        try {
            if (forumResult != null) {
                if (forumResult.getTopics().size() > 0) {
                    List<ClanListTopicBean> topics = forumResult.getTopics();
                    for (ClanListTopicBean bean : topics) {
                        if (bean.getTId() == Integer.valueOf(topicID)) {
                            return topics.indexOf(bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void sendCollected() {
        try {
            // Exceptions are caught here so that an analytics failure cannot undo or interrupt a
            // collect that has already succeeded.
            EventApi.get().onCollect(AnalyticsData.createByFavorite((BaseActivity) context, context.getResources().getString(R.string.club_photolist_collect_analysis)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position of title among the current filter titles, or 0 when it is not found or
     * the lookup throws; with titles ["A", "B"], "B" gives 1.
     */
    public int getCurrentSecondPos(String title) {
        try {
            List<String> strings = mModel.transformFilterToString(filterTypeList);
            int stringsSize = strings.size();
            for (int i = 0; i < stringsSize; i++) {
                String cur = strings.get(i);
                if (cur.equals(title))
                    return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
