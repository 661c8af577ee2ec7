/*
 * Callbacks for a loading status update and a load-more click.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout;

public interface ClubLoadeMoreViewModelToImpl {
    void onSetLoadingStatus(int loadingStatus);
    void onLoadMoreClick();
}
