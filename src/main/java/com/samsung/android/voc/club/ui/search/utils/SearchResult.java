/*
 * Decides from one page of search results whether the end of the result list has been reached,
 * using counts carried on the first item of that page.
 */
package com.samsung.android.voc.club.ui.search.utils;

import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;

import java.util.List;

public class SearchResult {
    /**
     * 是否到达列表底部
     *
     * @param list 检索返回列表
     * @return true：到达，false：未到达
     */
    public static boolean checkLastPage(List<DiscoveryBasicPostBean> list) {
        // With no items there are no counts to read, so the page is not treated as the last.
        if (list == null || list.isEmpty()) {
            return false;
        }

        DiscoveryBasicPostBean bean = list.get(0);
        // Only a first item with content type -10 carries the totals; any other page is treated as
        // not last.
        if (bean != null && bean.getContentType() == -10) {
            //当前加载的最大index
            int tid = bean.getTId();
            //当前加载的content count
            int tid_show_count = list.size();

            int pid = bean.getPId();
            //之前page加载过的content count = 每次请求取的cout * (pageid-1)
            int len = (pid - 1) * 20;
            //加载过的content总count
            int exist_load_count = tid_show_count + len;

            if (tid <= exist_load_count) {
                return true;
            }
        }
        return false;
    }
}
