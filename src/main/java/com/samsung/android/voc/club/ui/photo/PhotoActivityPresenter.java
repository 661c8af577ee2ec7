/*
 * Drives the photo screen by loading the banner and the photo forum topics, then turning each
 * topic into a titled tab fragment in the pager adapter. Forum data comes either from resultBean,
 * when it was set beforehand, or from a request through PhotoActivityModel. Both paths end in
 * getPhotoListSuccess, which fills observableFragmentList and the adapter's page titles. When
 * resultBean is reused, the fragments given through setmFragments are reused instead of new ones
 * being created. setAppBarLayoutOffset keeps isTabOnTop and banner autoplay in step with
 * scrolling.
 */
package com.samsung.android.voc.club.ui.photo;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragment;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBannerItemViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PhotoActivityPresenter extends BasePresenter<PhotoActivityContract.IView> {




    /**
     * Must be a BaseActivity, because getPhotoListSuccess casts it to obtain tab fragments.
     */
    protected Context context;
    private PhotoActivityModel mModel;

    public ViewPagerTitles pageTitles;
    public ArrayList<Fragment> mFragments = new ArrayList<>();

    //判断TAB是否置顶
    public ObservableBoolean isTabOnTop = new ObservableBoolean(false);

    //banner图
    public ItemBinding<PhotoBannerItemViewModel> itemBannerBinding = ItemBinding.of(BR.viewModel, R.layout.club_photo_bga_banner_item_image);//轮播图
    public ObservableList<BaseViewModel> observableBannerList = new ObservableArrayList<>();

    public ObservableField<BindingFragmentStatePagerAdapter> adapter = new ObservableField<>();
    public ObservableList<BaseBindingTabFragment> observableFragmentList = new ObservableArrayList<>();

    /**
     * When non-null, getPhotoList uses this instead of requesting the list again.
     */
    public PhotoForumResultBean resultBean;

    public void setResultBean(PhotoForumResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public PhotoActivityPresenter(Context context,BindingFragmentStatePagerAdapter adapter) {
        this.context = context;
        // The adapter is held in an ObservableField and read back with get() when page titles
        // change.
        this.adapter.set(adapter);
        mModel = getModel(PhotoActivityModel.class);

    }

    public void setmFragments(ArrayList<Fragment> mFragments) {
        this.mFragments = mFragments;
    }

    public void getAdvertisements() {

        mModel.getAdvertisements("photo_KV", new HttpResultObserver<ResponseData<List<HeaderBean>>>(this) {
            @Override
            public void onSuccess(ResponseData<List<HeaderBean>> data) {
                // The header is only updated when the status is true and the list is non-empty;
                // any other response leaves the current banner as it is.
                if (data != null &&data.getStatus()) {

                    List<HeaderBean> datas = data.getData();
                    if (datas != null && datas.size() > 0) {

                        mView.setHeaderDatas(datas);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Only this exact message is reported, tagged with the request path.
                if(message.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("home/getrecommendlist");
                }
            }

            @Override
            public void onFinish() {

            }

        });
    }

    public void getPhotoList(){

        // Without cached data the list is requested; with it, loading is hidden at once and the
        // tabs are rebuilt from the existing fragments.
        if(resultBean==null){
            getPhotoListData();
        }else{
            mView.hideLoading();
            ArrayList<PhotoWorkTabFragment> fragmentsList = new ArrayList<>();
            for(int i=0;i<mFragments.size();i++){
                Fragment fragment = mFragments.get(i);
                // Only PhotoWorkTabFragment instances are kept, in their original order, because
                // getPhotoListSuccess pairs fragment i with topic i; there must be at least as
                // many of them as there are topics.
                if(fragment instanceof PhotoWorkTabFragment){
                    fragmentsList.add((PhotoWorkTabFragment) fragment);
                }
            }
            //这里需要将resultBean中的数据传递进去
            getPhotoListSuccess(resultBean,fragmentsList);
        }

    }

    public  void getPhotoListData(){


          // Positional values are domain "photography", empty forumTopic and orderType, postType
          // "0", and "1" for each of page, rows and postTagDataType.
          mModel.getPhotoList("photography", "", "", "0", "1", "1","1", new HttpResultObserver<ResponseData<PhotoForumResultBean>>(this){

                @Override
                public void onSuccess(ResponseData<PhotoForumResultBean> data) {
                    if (data != null &&data.getStatus()) {
                        PhotoForumResultBean datas = data.getData();
                        mView.setPhotoListDatas(datas);
                        // Passing null fragments makes getPhotoListSuccess create a new tab
                        // fragment for each topic.
                        getPhotoListSuccess(datas,null);
                    }
                }

                @Override
                public void onError(String message) {

                    if(message.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("forum/list");
                    }
                    mView.hideLoading();
                    // After any spinner is cleared, the error message itself is shown through the
                    // loading view.
                    mView.showLoading(message);


                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                }
           });
    }

    public void getPhotoListSuccess(PhotoForumResultBean datas,ArrayList<PhotoWorkTabFragment> fragments){

        if (datas != null) {
            List<ClanListTopicBean> topics = datas.getTopics();
            String[] strings = new String[topics.size()];
            for(int i=0;i<topics.size();i++){
                ClanListTopicBean bean = topics.get(i);
                // The titles array is indexed like the topics, so strings[i] titles the tab added
                // in the same iteration, in topic order.
                strings[i] = bean.getTitle();
                if(fragments==null) {
                    BaseBindingTabFragment fragment = (BaseBindingTabFragment) ((BaseActivity) context).getFragmentByCanonicalName(PhotoWorkTabFragment.class.getCanonicalName());
                    Bundle bundle = new Bundle();
                    // Each new tab receives its topic through the "postType" argument, the topic
                    // id as text; for example, id 12 gives "12".
                    bundle.putString("postType", "" + bean.getTId());
                    fragment.setArguments(bundle);
                    observableFragmentList.add(fragment);
                }else{

                    BaseBindingTabFragment fragment = fragments.get(i);
                    observableFragmentList.add(fragment);
                }
            }
            pageTitles = new ViewPagerTitles(strings);
            adapter.get().setPageTitles(pageTitles);
            adapter.get().notifyDataSetChanged();
            // The offscreen page limit passed equals the tab count, e.g. five topics give five.
            mView.setOffscreenPageLimit(pageTitles.getSize(),strings);

        }
    }

    public void setAppBarLayoutOffset(int verticalOffset) {

        // The tab counts as on top once the scroll offset reaches the negated banner height: with
        // a 300 px banner, -300 gives true and -120 gives false.
        isTabOnTop.set(verticalOffset <= -mView.getBannerMeasuredHeight());
        // Banner autoplay runs only while the tab is not pinned at the top.
        mView.setBGABannerAutoPlay(!isTabOnTop.get());
    }
}
