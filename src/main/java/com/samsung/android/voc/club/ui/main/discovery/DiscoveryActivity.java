/*
 * Shows a discovery page with a banner image, a horizontal strip of product images and a list of
 * recent posts, all built from data generated in initData. initView finds the four views. initData
 * builds two bean lists and binds them to DiscoveryNewProductRecyclerAdapter and
 * DiscoveryNewPostAdapter. It then sizes the post ListView with setListViewHeightBasedOnChildren
 * so every row is laid out at once. initData uses the views found in initView, so it must run
 * after it.
 */
package com.samsung.android.voc.club.ui.main.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.discovery.DiscoveryModuleDetailsBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.ui.main.MainPresenter;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块主页面
 */
public class DiscoveryActivity extends BaseMvpActivity<MainPresenter> {

    /**
     * Set only in getPresenter, and null until that method is called.
     */
    private MainPresenter mPresenter;
    private RecyclerView mNewProductRecycler;
    private LinearLayout mPostLinear;
    private ListView mPostList;
    private ImageView mBannerImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    public void setText(String str) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_discovery_main;
    }

    /**
     * View初始化
     */
    @Override
    protected void initView() {
        mBannerImage = findViewById(R.id.iv_club_activity_discovery_main_banner_image);
        mNewProductRecycler = findViewById(R.id.rcv_club_activity_discovery_main_new_product_list);
        mPostLinear = findViewById(R.id.llayout_club_activity_discovery_main_post_linear);
        mPostList = findViewById(R.id.lv_club_activity_discovery_main_post_list);

        mPostLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 界面数据初始化
     */
    @Override
    protected void initData() {
        //新品上市
        List<DiscoveryModuleDetailsBean> imgs = new ArrayList<>();
        // Each product bean stores a drawable resource id in its credits field.
        // DiscoveryNewProductRecyclerAdapter passes that id straight to setImageResource.
        for (int i = 0; i < 9; i++) {
            DiscoveryModuleDetailsBean bean = new DiscoveryModuleDetailsBean();
            bean.setCredits(R.mipmap.club_home_p1);
            imgs.add(bean);
        }

        //最新帖子
        List<DiscoveryModuleDetailsBean> posts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DiscoveryModuleDetailsBean bean = new DiscoveryModuleDetailsBean();
            DiscoveryBasicPostBean post = new DiscoveryBasicPostBean();
            post.setTitle("测试标题" + i);
            post.setSummary("测试内容" + i + "测试内容" + i + "测试内容" + i + "测试内容" + i + "测试内容" + i +
                    "测试内容" + i + "测试内容" + i + "测试内容" + i + "测试内容" + i + "测试内容" + i +
                    "测试内容" + i + "测试内容" + i);
            // The author id field holds a drawable resource id, which DiscoveryNewPostAdapter
            // shows as the author's image.
            post.setAuthorId(R.mipmap.club_ic_auth_2);
            post.setAuthor("测试用户" + i);
            // The counters are joined as strings, so for i = 3 the scan count is "103" and the
            // reply count is "203".
            post.setScanTimes("10" + i);
            post.setReplyTimes("20" + i);
            List<String> tags = new ArrayList<>();
            tags.add("新帖");
            // Even indexes get a second tag, so posts 0, 2 and 4 show two tags and posts 1 and 3
            // show one.
            if (i % 2 == 0) {
                tags.add("测试");
            }
            post.setTags(tags);
            bean.setPost(post);
            posts.add(bean);
        }

        mBannerImage.setImageResource(R.mipmap.club_home_p2_24);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the product strip scroll sideways instead of down.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNewProductRecycler.setLayoutManager(layoutManager);
        DiscoveryNewProductRecyclerAdapter newProductAdapter = new DiscoveryNewProductRecyclerAdapter(this, imgs);
        mNewProductRecycler.setAdapter(newProductAdapter);

        DiscoveryNewPostAdapter postListAdapter = new DiscoveryNewPostAdapter(this, posts);
        mPostList.setAdapter(postListAdapter);
        // Must follow setAdapter, because the method returns early and leaves the height unchanged
        // when the list has no adapter.
        setListViewHeightBasedOnChildren(mPostList);
    }

    /**
     * 监听实现
     */
    @Override
    protected void initListener() {
        SCareLog.d("DiscoveryActivity->initListener");
    }

    /**
     * 获取发现模块主页面Presenter
     */
    @Override
    protected MainPresenter getPresenter() {
        // Creates a new presenter on each call, registers it with addToPresenters, and keeps the
        // same instance in mPresenter.
        mPresenter = new MainPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    /**
     * 动态计算ListView高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // A null list or a null adapter leaves the height as it was.
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Every row is built fresh with no recycled view. Each row is measured against the list
        // width (or the screen width before layout) with an UNSPECIFIED height, so wrapped text
        // gives its full height, and 15 dp is added per row. For example, five
        // 100 px rows at density 2.0 give 5 × (100 + 30) = 650 px before dividers.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            //测量子View高度
            listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 获取到每一个子项的高度， 累加起来
            totalHeight += (listItem.getMeasuredHeight() + dip2px(this, 15));
        }
        // 获取ListView的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so count − 1 of them are added. With the five 130 px
        // rows from the example above and 2 px dividers, the height becomes 650 + 2 × 4 = 658 px.
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Setting the params again is what makes the view request a new layout at the computed
        // height.
        listView.setLayoutParams(params);
    }
    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel by adding
     * 0.5 before truncation. For 15 dp at density 2.625, 39.375 + 0.5 = 39.875, which truncates to
     * 39.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
