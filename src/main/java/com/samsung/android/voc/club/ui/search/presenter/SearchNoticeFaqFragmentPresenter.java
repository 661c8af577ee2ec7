/*
 * Binds the notice and FAQ search fragment's view contract to BasePresenter and adds no behavior
 * of its own.
 */
package com.samsung.android.voc.club.ui.search.presenter;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.ui.search.contract.SearchNoticeFaqFragmentContract;

public class SearchNoticeFaqFragmentPresenter extends BasePresenter<SearchNoticeFaqFragmentContract.IView> {
}
