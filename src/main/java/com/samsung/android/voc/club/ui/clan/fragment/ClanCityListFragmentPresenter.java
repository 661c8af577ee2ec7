/*
 * Loads the city clans, turns them into a flat list of row view models for the fragment's grouped
 * list, and turns sidebar touches into list positions. A successful fetch appends the raw clans to
 * cacheList and hands them to parseData. parseData sorts them, groups them by the upper-cased
 * first character of the domain, records each group header's row in index and sends the group
 * letters to the sidebar. onTouchingLetterChanged then uses index and lastPos to pick a scroll
 * target. saveData and restoreData carry cacheList and the error flag through a Bundle, so the
 * rows can be rebuilt without a new request.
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

public class ClanCityListFragmentPresenter extends BasePresenter<ClanCityListFragmentContact.IView> implements SideBar.OnTouchingLetterChangedListener {
    private ClanCityListFragmentModel mModel;
    /**
     * Total clan count as text, set to the size of the list parseData last handled.
     */
    public ObservableField<String> allClanCount = new ObservableField<>("");
    /**
     * Context hash code plus one. It matches the tag the fragment registers on the bus, and every
     * item view model receives it.
     */
    private int token = 0;
    /**
     * Flat rows for the list: one top row, then each group's header and items with a divider
     * between groups, then one bottom row.
     */
    public ObservableList<BaseViewModel> observableList = new ObservableArrayList<>();
    /**
     * Raw clans from successful fetches, and the only clan data saved to and restored from the
     * bundle.
     */
    private ArrayList<ClanAllListBean> cacheList = new ArrayList<>();
    public final OnItemBindClass<BaseViewModel> itemBinding = new OnItemBindClass<BaseViewModel>()
            .map(ClanAreaListHeaderViewModel.class,BR.viewModel, R.layout.club_clan_list_header)
            .map(ClanAreaListItemViewModel.class,BR.viewModel, R.layout.club_clan_list_item)
            .map(ClanAreaListTopViewModel.class,BR.viewModel, R.layout.club_clan_list_top)
            .map(ClanAreaListBottomViewModel.class,BR.viewModel, R.layout.club_clan_list_bottom)
            .map(ClanAreaListDivViewModel.class,BR.viewModel, R.layout.club_clan_list_div);
    /**
     * A row's id is its position, so ids follow positions rather than clans.
     */
    public BindingPinnedHeaderAdapter.ItemIds<BaseViewModel> itemIds = new BindingPinnedHeaderAdapter.ItemIds<BaseViewModel>() {
        @Override
        public long getItemId(int position, BaseViewModel item) {
            return position;
        }
    };
    /**
     * The row of each group header in observableList, one entry per sidebar letter, in the same
     * order.
     */
    private List<Integer> index = new ArrayList<>();
    protected Context context;

    public BindingCommand onGotoTopClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mView.gotoTop();
        }
    });

    public ClanCityListFragmentPresenter(Context context) {
        this.context = context;
        this.token = context.hashCode() + 1;
        mModel = getModel(ClanCityListFragmentModel.class);
    }


    public void getAllClanLists() {
        // Always requests the type "city".
        mModel.getAllClanLists("city", new HttpResultObserver<ResponseData<ClanAllResultBean>>(this) {
            @Override
            public void onError(String msg) {
                // saveData stores this flag so a restore can show the error view again.
                isNetError=true;
                mView.hideLoading();
                mView.getEvaluationOrDiscussionDataError(msg);
                // One specific error message is also reported against the clan/allclan endpoint.
                if(msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("clan/allclan");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseData<ClanAllResultBean> clanResultBeanData) {
                mView.hideLoading();
                if (clanResultBeanData != null && clanResultBeanData.getStatus()) {
                    ClanAllResultBean clanResultBean = clanResultBeanData.getData();
                    if (clanResultBean != null) {
                        List<ClanAllListBean> clanLists = clanResultBean.getList();
                        if (clanLists != null && clanLists.size() > 0) {
                            // The clans are appended before parseData sorts clanLists in place, so
                            // cacheList keeps the response order.
                            cacheList.addAll(clanLists);
                            parseData(clanLists);
                        }
                    }
                }
                // Reset even when the response has no status or an empty list, so only onError
                // leaves the flag set.
                isNetError=false;
            }
        });
    }

    /**
     * Index 0 passes through as row 0 and leaves lastPos unchanged. The last index maps to the
     * last row. Any other index maps to the row just before a header: its own group's header when
     * moving up, and the next group's header when moving down compared with lastPos. With index
     * [1, 4, 9, 15] and 20 rows, touching 1 after 0 gives index[2] - 1 = 8. Touching 2 next gives
     * 14, touching 1 again gives 3, and touching 3 gives 19.
     */
    @Override
    public void onTouchingLetterChanged(int position) {
        if (position > 0) {
            if (position == index.size() - 1) {
                lastPos = position;
                position = observableList.size();
            } else {
                int indexPos = position;
                if (position - lastPos > 0) {
                    indexPos++;
                }
                lastPos = position;
                position = index.get(indexPos);

            }
            position--;
        }
        mView.onTouchingLetterChanged(position);
    }

    /**
     * Last non-zero sidebar index handled, used only to tell the direction of movement.
     */
    private int lastPos = 0;
    boolean isNetError;
    /**
     * Passes each value from the list's scroll binding to the view, and drops it when there is no
     * view.
     */
    public BindingCommand<Integer> onScrollStateChangedCommand = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer state) {
            if (mView != null) {
                mView.onScrollStateChanged(state);
            }
        }
    });

    public void restoreData(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            isNetError = savedInstanceState.getBoolean("isNetError");
            // Replaces cacheList with the list saveData wrote.
            cacheList = savedInstanceState.getParcelableArrayList("cacheList");
            onRestoreClanList();
            Log.error("cacheList--------------->"+cacheList.size());
        }
    }

    private void onRestoreClanList(){
        // Rebuilds the rows and the sidebar from the saved clans without a network request.
        parseData(cacheList);
        mView.hideLoading();
        if(isNetError){
            // An empty message is used because the error text itself is not saved.
            mView.getEvaluationOrDiscussionDataError("");
        }
    }
    public void  saveData(Bundle outState){
        outState.putBoolean("needRestore",true);
        outState.putParcelableArrayList("cacheList",cacheList);
        outState.putBoolean("isNetError", isNetError);
    }

    /**
     * Each domain must be non-null and non-empty, because its first character is taken. The bean
     * class itself serves as the Comparator.
     */
    private void parseData(List<ClanAllListBean> clanLists) {
        if (clanLists != null && clanLists.size() > 0) {
            Collections.sort(clanLists, new ClanAllListBean());
            allClanCount.set(clanLists.size() + "");
            List<String> stringList = new ArrayList<>();
            observableList.add(new ClanAreaListTopViewModel(context));
            String lastTitle = "";
            // nextTitle keeps its last value at the final clan, hence the explicit last-index
            // checks below.
            String nextTitle = "";
            for (int i = 0; i < clanLists.size(); i++) {
                ClanAllListBean clan = clanLists.get(i);
                // The group key is the upper-cased first character, so domains that differ only in
                // case share a group.
                String title = clan.getDomain().substring(0, 1).toUpperCase();
                clan.setBgType(-1);
                if (i < clanLists.size() - 1) {
                    nextTitle = clanLists.get(i + 1).getDomain().substring(0, 1).toUpperCase();
                }
                if (!title.equals(lastTitle)) {//Header
                    if (!TextUtils.isEmpty(lastTitle)) {
                        // Dividers go only between groups, never before the first header.
                        observableList.add(new ClanAreaListDivViewModel(context));
                    }
                    // Recorded before the add, so the entry is the header's own row.
                    index.add(observableList.size());
                    observableList.add(new ClanAreaListHeaderViewModel(context, new HeaderBean(title)));
                    stringList.add(title);
                    // bgType is -1 for an item alone in its group, 0 for the first of several, 1
                    // for a middle item, and 2 for the last of several.
                    clan.setBgType(0);
                    // With sorted domains aa, ab, ba: aa opens group A and its next title is also
                    // A, so it stays 0. ab takes the content branch with next title B, so it
                    // becomes 2. ba opens B and is last, so it becomes -1.
                    if (!nextTitle.equals(title) || i == clanLists.size() - 1) {
                        clan.setBgType(-1);
                    }
                    lastTitle = title;
                } else {//Content
                    clan.setBgType(1);
                    if (!nextTitle.equals(lastTitle) || i == clanLists.size() - 1) {
                        clan.setBgType(2);
                    }
                }
                // Each item also gets token, the same value the fragment uses as its bus tag.
                observableList.add(new ClanAreaListItemViewModel(context, token, clan));
            }
            observableList.add(new ClanAreaListBottomViewModel(context));
            // Letters go to the sidebar in the same order as index, which onTouchingLetterChanged
            // relies on.
            mView.setSideBarData(stringList);
        }
    }
}
