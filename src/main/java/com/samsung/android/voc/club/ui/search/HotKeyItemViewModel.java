/*
 * View model for one hot-search keyword. Its itemClick command turns the keyword into a first-page
 * search request and runs it through the shared SearchViewModel, then updates that model's last
 * keyword and hot-key selection state.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

/**
 * 热搜关键词Item类
 */
public class HotKeyItemViewModel {
    public SearchHotKeyBean hotKeyBean;
    public SearchViewModel searchViewModel;

    public HotKeyItemViewModel(SearchHotKeyBean searchHotKeyBean, SearchViewModel viewModel) {
        this.hotKeyBean = searchHotKeyBean;
        this.searchViewModel = viewModel;
    }

    //itemClick事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String key = hotKeyBean.getTitle();
            SearchRequestParameterBean searchRequestParameterBean=new SearchRequestParameterBean();
            searchRequestParameterBean.setKey(key);
            searchRequestParameterBean.setOption((""+Math.max(searchViewModel.getSearchType(),0)));
            searchRequestParameterBean.setDomain("0");
            searchRequestParameterBean.setPage(1);
            searchRequestParameterBean.setRows(20);
            searchViewModel.setRequestBean(searchRequestParameterBean);
            //进行搜索
            searchViewModel.requestSearchResult(searchRequestParameterBean);
            //通知界面显示
            searchViewModel.setLastSearchKeyWord(key);
            // Selection is true only when the current search type is not 0.
            searchViewModel.setHotKeySelect(searchViewModel.getSearchType() != 0);
            ObservableBoolean isHotKeySelect = searchViewModel.mUIChangeObservable.isHotKeySelect;
            // Flips the flag instead of setting a fixed value, because ObservableBoolean notifies
            // only when the value changes; the flip makes every click fire an update.
            isHotKeySelect.set(!isHotKeySelect.get());
        }
    });

}
