package com.samsung.android.voc.main;

/**
 * AppBarLayout를 포함한 Activity위에서 Fragment가 제어할수 있는 부분이 필요할 경우 만들어서 Fragment가 참조하고 있는 Activity에서 구현함.
 */
public interface ITabMainActivityHelper {

    /**
     * Implemented by the host Activity; the Fragment passes both flags through this call.
     */
    void setAppbarExpanded(boolean expanded, boolean canScroll);

}
