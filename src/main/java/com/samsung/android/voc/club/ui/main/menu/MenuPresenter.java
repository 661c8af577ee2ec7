/*
 * Loads the drawer menu and the icon row through MenuModel and hands the results to the view.
 * getMenuData flattens the response into one list of second-level items in a fixed order: hots,
 * then collection items, forum items, the remaining section's items, and finally two built-in
 * entries. While doing so it also updates the joined-club flag kept in LoginUtils. The menu
 * callbacks check that the view is attached and the activity is alive before touching the view.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.app.Activity;

import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPresenter extends BasePresenter<MenuContract.IView> {

    private MenuModel mModel;
    private Activity mActivity;
    private MyCommunityModel myCommunityModel;

    public MenuPresenter(Activity activity) {
        mActivity = activity;
        mModel = getModel(MenuModel.class);
        myCommunityModel = getModel(MyCommunityModel.class);
    }

    /**
     * The version sent is the raw version code, unlike the string form MenuModel builds for the
     * icon request.
     */
    public void getMenuData(String brand) {
        Map hashMap = new HashMap();
        hashMap.put("brand", brand);
        hashMap.put("version", CommonData.getVersionCode());
        mModel.getMenuData(hashMap, new HttpEntity<ResponseData<MenuBean>>() {
            @Override
            public void onSuccess(ResponseData<MenuBean> data) {
                // Returns early when the view is detached or the activity is finishing or
                // destroyed, so no result reaches a dead screen.
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                List<MenuBean.MenuItemSecondBean> listData = new ArrayList<>();

                // With no response or no payload, the view gets only the built-in entries and null
                // user info.
                if (data == null || data.getData() == null) {
                    listData.addAll(getLocalData2());
                    mView.getMenuDataSuccess(listData, null);
                    return;
                }

                MenuBean bean = data.getData();
                // Items are added in menu order, so the order of these calls is the order the
                // drawer shows.
                listData.add(bean.getHots());
                if (bean.getCollections() != null) {
                    if (bean.getCollections().getItems() != null) {
                        listData.addAll(bean.getCollections().getItems());
                    }
                    // 标记是否已加入星部落
                    LoginUtils.setIsJoinStarClub(false);
                    if (bean.getCollections().getItems() != null) {
                        for (int i = 0; i < bean.getCollections().getItems().size(); i++) {
                            if (bean.getCollections().getItems().get(i).getTitle().contains("已加入的星部落") && bean.getCollections().getItems().get(i).getItems() != null && bean.getCollections().getItems().get(i).getItems().size() > 0) {
                                LoginUtils.setIsJoinStarClub(true);
                                break;
                            }
                        }
                    }
                }
                if (bean.getForums() != null) {
                    listData.addAll(bean.getForums().getItems());
                }
                if (bean.getSamsungs() != null) {
                    listData.addAll(bean.getSamsungs().getItems());
                }
                // The built-in entries are appended last, whether or not the request succeeded.
                listData.addAll(getLocalData2());

                if (data.getData().getUserinfo() != null) {
                    mView.getMenuDataSuccess(listData, data.getData().getUserinfo());
                } else {
                    mView.getMenuDataSuccess(listData, null);
                }

            }

            @Override
            public void onError(String error) {
                // The view is notified only while it and the activity are alive. The error-report
                // check below runs regardless.
                if (mView != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    mView.getMenuDataError(error);
                    mView.showMsg(error);
                }
                // One specific error text additionally posts an error report naming the menu
                // endpoint path.
                if (error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("V2/home/getnavlist");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getMainIconData() {
        mModel.getMainIconData(new HttpEntity<ResponseData<List<MainIconDataResultBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<MainIconDataResultBean>> resp) {
                // The icon row is updated only for a non-empty list, so an empty result or an
                // error leaves the view as it was.
                if (mView != null && resp.getData() != null && resp.getData().size() > 0) {
                    mView.setMainIconData(resp.getData());
                }
            }

            @Override
            public void onError(String error) {
                // The constant-first equals still works when the error text is null, and this
                // error text triggers a report naming the icon endpoint.
                if ("数据转换异常".equals(error)) {
                    ErrorPostUtil.PostErrorForUM("home/getmainicondata");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds a new list on each call. It holds one second-level item with an empty title and icon,
     * which carries two third-level items with fixed titles and paths.
     */
    private ArrayList<MenuBean.MenuItemSecondBean> getLocalData2() {
        ArrayList<MenuBean.MenuItemSecondBean> data = new ArrayList<>();
        ArrayList<MenuBean.MenuItemThirdBean> items = new ArrayList<>();
        MenuBean.MenuItemThirdBean item1 = new MenuBean.MenuItemThirdBean("社区常见问题", "", "/Info/Faqs");
        items.add(item1);
        MenuBean.MenuItemThirdBean item2 = new MenuBean.MenuItemThirdBean("勋章中心  ", "", "/Medal/Index");
        items.add(item2);
        data.add(new MenuBean.MenuItemSecondBean("", "", 0, items));
        return data;
    }

}
