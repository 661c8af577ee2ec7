package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.BasePresenter;

/**
 * Holds no state or logic; it only supplies the fragment's presenter instance.
 */
public class OSSearchNoticeFaqFragmentPresenter extends BasePresenter<Object> {

    public OSSearchNoticeFaqFragmentPresenter(){

    }
}
