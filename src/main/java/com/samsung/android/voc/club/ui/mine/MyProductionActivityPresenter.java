/*
 * Holds the page setup for the works screen: a pager adapter supplied by the activity, page titles
 * built from orderType, and a list of HisPhotoListFragment pages. getMainLists creates one
 * fragment per title and gives each a bundle holding the mode, order type, uid and a good-only
 * flag, taken from the parallel arrays at the same index. setType and setmUid must be called
 * before getMainLists, because their values are copied into each bundle at that moment.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;

/**
 * 我的作品
 */
public class MyProductionActivityPresenter extends BasePresenter<IBaseView> {

    public ObservableField<BindingFragmentPagerAdapter> adapter = new ObservableField<>();

    protected Context context;

    /**
     * Entry i here, isGoodArray[i] and page i line up; index 2 has an empty order type like index
     * 0 and differs from it only by is_good being true.
     */
    public String[] orderType={"","last","","answer"};
    public boolean[] isGoodArray = {false, false, true, false};
    public ViewPagerTitles pageTitles;
    public ObservableList<BaseBindingTabFragment> observableFragmentList = new ObservableArrayList<>();

    protected int mType;
    protected int mUid;

    public void setType(int type) {
        this.mType = type;
    }

    public void setmUid(int uid) {
        this.mUid = uid;
    }


    public MyProductionActivityPresenter(Context context,BindingFragmentPagerAdapter adapterModel) {

        this.context = context;
        adapter.set(adapterModel);
        pageTitles = new ViewPagerTitles(orderType);
    }

    public void getMainLists() {
        for (int i=0;i<pageTitles.getSize();i++){
            // context must be a BaseActivity or this cast fails; getMainLists only appends, so
            // calling it twice adds a second set of pages.
            BaseBindingTabFragment fragment = (BaseBindingTabFragment) ((BaseActivity) context)
                    .getFragmentByCanonicalName(HisPhotoListFragment.class.getCanonicalName());
            Bundle bundle = new Bundle();
            bundle.putInt(MyProductionActivity.MYPRODUCTION_GET_USERINFOBEAN,mType);
            bundle.putString("BUNDLE_HIS_PHOTO_ORDER_TYPE", orderType[i]);
            bundle.putInt("frined_uid",mUid);
            bundle.putBoolean("is_good", isGoodArray[i]);
            fragment.setArguments(bundle);
            observableFragmentList.add(fragment);
        }

    }
}
