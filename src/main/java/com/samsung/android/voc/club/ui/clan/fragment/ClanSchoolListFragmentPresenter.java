/*
 * Loads the campus clan list and turns it into the flat row list the fragment's RecyclerView binds
 * to. getAllClanLists asks the model for the "campus" type, and on success parseData sorts the
 * beans, groups them by the uppercase first letter of their domain and fills observableList, index
 * and the sidebar letters. onTouchingLetterChanged maps a sidebar index to a row using index. The
 * raw beans and the error flag are kept so saveData and restoreData can rebuild the list after the
 * fragment is recreated.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanAllListBean;
import com.samsung.android.voc.club.bean.clan.ClanAllResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.bean.HeaderBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingPinnedHeaderAdapter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListBottomViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListDivViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListItemViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListTopViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.weidget.clan.SideBar;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClanSchoolListFragmentPresenter extends BasePresenter<ClanSchoolListFragmentContact.IView> implements SideBar.OnTouchingLetterChangedListener {
    protected Context context;
    /**
     * The clan count as text, set by parseData from the size of the fetched list.
     */
    public ObservableField<String> allClanCount = new ObservableField<>("");
    /**
     * Row order is top view, then for each letter an optional divider, a header and its items, and
     * finally a bottom view.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    private ClanSchoolListFragmentModel mModel;
    /**
     * The last sidebar index that was handled; onTouchingLetterChanged compares against it to pick
     * which index entry to use.
     */
    private int lastPos = 0;
    /**
     * Context hash plus 2, the same token the fragment registers on the Messenger.
     */
    private int token;
    /**
     * Saved across recreation so a restored screen shows the error view again.
     */
    boolean isNetError;
    /**
     * Raw beans as received, which saveData parcels for the rebuild after recreation.
     */
    private ArrayList<ClanAllListBean> cacheList = new ArrayList<>();

    /**
     * Chooses each row's layout by its view model class, always with BR.viewModel as the binding
     * variable.
     */
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ClanAreaListHeaderViewModel.class, BR.viewModel, R.layout.club_clan_list_header)
            .map(ClanAreaListItemViewModel.class, BR.viewModel, R.layout.club_clan_list_item)
            .map(ClanAreaListTopViewModel.class, BR.viewModel, R.layout.club_clan_list_top)
            .map(ClanAreaListBottomViewModel.class, BR.viewModel, R.layout.club_clan_list_bottom)
            .map(ClanAreaListDivViewModel.class, BR.viewModel, R.layout.club_clan_list_div);

    /**
     * Uses the row's position as its stable id.
     */
    public BindingPinnedHeaderAdapter.ItemIds<BaseViewModel> itemIds = new BindingPinnedHeaderAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel baseViewModel) {
            return position;
        }
    };

    /**
     * The observableList position of each letter header, filled in the same order as the sidebar
     * letters.
     */
    private List<Integer> index = new ArrayList<>();
    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer status) {
            if (mView != null) {
                mView.onScrollStateChanged(status);
            }
        }
    });
    public BindingCommand onGotoTopClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();
        }
    });
    public ClanSchoolListFragmentPresenter(Context context) {
        this.context = context;
        token = context.hashCode() + 2;
        mModel = getModel(ClanSchoolListFragmentModel.class);
    }

    public void getAllClanLists(){
        mModel.getAllClanLists("campus", new HttpResultObserver<ResponseData<ClanAllResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanAllResultBean> responseResult) {
                // The loading view is cleared before the response is checked, so an empty or
                // failed-status result leaves a blank list.
                mView.hideLoading();
                if(responseResult != null && responseResult.getStatus()){
                    ClanAllResultBean clanAllResultBean = responseResult.getData();
                    if(clanAllResultBean != null) {
                        List<ClanAllListBean> clanAllResultBeanList = clanAllResultBean.getList();
                        if(clanAllResultBeanList != null && clanAllResultBeanList.size() > 0) {
                            // Cached before parseData, so the raw beans are available to saveData.
                            cacheList.addAll(clanAllResultBeanList);
                            parseData(clanAllResultBeanList);
                        }
                    }
                }
                isNetError = false;
            }

            @Override
            public void onError(String msg) {
                // Recorded before the view reacts, so a state save taken afterwards keeps the
                // error.
                isNetError = true;
                mView.hideLoading();
                mView.getEvaluationOrDiscussionDataError(msg);
                if(msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("clan/allclan");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onTouchingLetterChanged(int position) {
        // Sidebar index 0 passes through unchanged and scrolls to row 0, the top view.
        if (position > 0) {
            // The last sidebar entry maps to observableList.size() minus 1, the bottom view.
            if (position == index.size() - 1) {
                lastPos = position;
                position = observableList.size();
            } else {
                // With index [1, 5, 8] and lastPos 0, index 1 gives indexPos 2, so the scroll
                // target is 8 minus 1, which is 7.
                int indexPos = position - lastPos > 0 ? position + 1 : position;
                lastPos = position;
                position = index.get(indexPos);
            }
            position -= 1;
        }
        mView.onTouchingLetterChanged(position);
    }

    public void saveData(Bundle outState) {
        outState.putBoolean("needRestore", true);
        outState.putParcelableArrayList("cacheList", cacheList);
        outState.putBoolean("isNetError", isNetError);
    }

    public void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isNetError = savedInstanceState.getBoolean("isNetError");
            // The list is parsed again in onRestoreClanList instead of keeping the view models.
            cacheList = savedInstanceState.getParcelableArrayList("cacheList");
            onRestoreClanList();
            Log.error("cacheList--------------->" + cacheList.size());
        }
    }

    private void parseData(List<ClanAllListBean> clanAllResultBeanList){
        // Null or empty input adds no rows, not even the top and bottom views.
        if(clanAllResultBeanList == null || clanAllResultBeanList.size() <= 0){
            return;
        }
        // The grouping below only merges neighbouring entries, so it depends on this sort.
        Collections.sort(clanAllResultBeanList, new ClanAllListBean());
        allClanCount.set(clanAllResultBeanList.size() + "");
        List<String> mlist = new ArrayList<>();
        // Placing the top view at 0 puts the first header at position 1.
        observableList.add(new ClanAreaListTopViewModel(context));
        String lastDomain = "";
        String nextDomain = "";
        for (int i = 0; i < clanAllResultBeanList.size(); i++) {
            ClanAllListBean clanListBean = clanAllResultBeanList.get(i);
            // The group key is the domain's first character uppercased, for example "bee" gives
            // "B".
            String cur = clanListBean.getDomain().substring(0, 1).toUpperCase();
            clanListBean.setBgType(-1);
            if (i < clanAllResultBeanList.size() - 1) {
                nextDomain = clanAllResultBeanList.get(i + 1).getDomain().substring(0, 1).toUpperCase();
            } else {
                nextDomain = "";
            }

            if (!cur.equals(lastDomain)) {
                // Every group but the first gets a divider before its header.
                if (!TextUtils.isEmpty(lastDomain)) {
                    observableList.add(new ClanAreaListDivViewModel(context));

                }
                // Recorded before the header is added, so the value is the header's own position.
                index.add(observableList.size());
                observableList.add(new ClanAreaListHeaderViewModel(context, new HeaderBean(cur)));
                mlist.add(cur);
                clanListBean.setBgType(0);
                //只有一个节点的时候 设置 bgType;
                if (nextDomain.equals(cur) && i != clanAllResultBeanList.size() - 1) {
                } else {
                    // bgType ends up 0 for the first item of a multi-item group, 1 for a middle
                    // item, 2 for the last, and -1 for a single-item group. For "apple", "ant",
                    // "bee" that gives 0, 2, -1.
                    clanListBean.setBgType(-1);
                }
                lastDomain = cur;
            } else {
                clanListBean.setBgType(1);
                if (!nextDomain.equals(lastDomain)) {
                    clanListBean.setBgType(2);
                }
            }
            observableList.add(new ClanAreaListItemViewModel(context, token, clanListBean));
        }
        // The bottom view is last, which is the row the final sidebar entry scrolls to.
        observableList.add(new ClanAreaListBottomViewModel(context));
        // The sidebar gets one letter per header, matching index entry for entry.
        mView.setSideBarData(mlist);
    }

    private void onRestoreClanList() {
        // Rebuilds the rows from the restored beans instead of fetching again.
        parseData(cacheList);
        mView.hideLoading();
        if(isNetError){
            // Shows the error view with an empty message because the original text was not saved.
            mView.getEvaluationOrDiscussionDataError("");
        }
    }

}
