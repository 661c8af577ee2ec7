/*
 * Binds a tabbed category block. It takes the first home entry with show type 3, builds one tab
 * per topic, and restores the tab, per-tab order type and sub-topic title saved in the fragment's
 * view model. Tab selection, tab reselection and an order dropdown all end in the fragment's
 * getDataForOrderType(order type, topic id, sub-topic id). Tabs with more than one sub-topic also
 * get a dropdown of sub-topic titles, backed by mTopics and mSubTopics, which are rebuilt for each
 * such tab. mIsChangeMode marks the delayed restore selection so the listeners treat it
 * differently from a user tap.
 */
package com.samsung.android.voc.club.ui.zircle.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.home.CategoryView;
import com.samsung.android.voc.club.ui.zircle.home.ChildRecyclerView;
import com.samsung.android.voc.club.ui.zircle.home.ZircleFragment1;
import com.samsung.android.voc.club.ui.zircle.home.ZircleTabLayout;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryViewHolder1 extends RecyclerView.ViewHolder {


    /**
     * Holder-level tag read and written through setTag/getTag, separate from the item view's own
     * tag.
     */
    private Object tagObject;
    /**
     * Labels of the order dropdown; the first label is also the fallback order type when a tab has
     * none saved.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTopics = new ArrayList<>();
    /**
     * Sub-topic title to sub-topic id for the tab last shown; a duplicate title keeps the last id.
     */
    private Map<String, Integer>mSubTopics = new HashMap<>();
    private TextView mTab;
    private ZircleTabLayout mTabLayout;
    private CategoryView mCurrentRecyclerView;
    private int mSelectTabPosition = -1;
    /**
     * True between the restore selection and the showZTabSubTopic call that clears it; while true,
     * onTabSelected skips opening the sub-topic dropdown.
     */
    private boolean mIsChangeMode = false;
    private ZircleFragment1 mZircleFragment;
    /**
     * Sub-topic dropdown of the current tab; set back to null on each bind, so the next tab
     * selection builds a fresh one.
     */
    private ZircleSpinner mZircleTopicSpinner;

    public CategoryViewHolder1(View view) {
        super(view);
          mList.add("推荐");
          mList.add("时间");
          mList.add("热度");
        mTabLayout = view.findViewById(R.id.tabs);
        mTab = (TextView) view.findViewById(R.id.tv_z_select_tab);
        mCurrentRecyclerView = view.findViewById(R.id.club_z_rv_child);
    }

    public void setTag(Object object) {
        tagObject = object;
    }

    public Object getTag() {
        return tagObject;
    }

    public void bindData(List<ZHomeIndex> entity, Context context, ZircleFragment1 zircleFragment1) {
        mZircleTopicSpinner = null;
        mZircleFragment = zircleFragment1;
        // Empty default used when no entry has show type 3 or that entry carries no data.
        ZircleHomeBean1.PgclistBean data = new ZircleHomeBean1.PgclistBean();

        //取出第一个圈子的Model数据
        for(int i = 0; i<entity.size(); i++) {
            // The first type-3 entry ends the search even when its data is null, so later type-3
            // entries are never read.
            if(entity.get(i).getShowType() == 3) {
                if(entity.get(i).getData() != null) {
                    data = ((ZircleHomeBean1.PgclistBean)entity.get(i).getData());
                }
                break;
            }
        }



        final List<ZircleHomeBean1.PgclistBean.TopicsBean> topicsBeanList  = data.getTopics();

        // Only the first bind points the child list at topic 0; later binds keep its current
        // topic. The topic list must be non-empty here.
        if (mCurrentRecyclerView.getTopicsBean() == null) {

            //初始化当前指向和显示的数据
            mCurrentRecyclerView.setTopicsBean(data.getTopics().get(0));
            mCurrentRecyclerView.upDateDatas(data);
        }

        //储存PGC圈子的各标题
        List<String> title = new ArrayList<>();

        // Old tabs are removed first so a rebind does not add a second set of tabs.
        mTabLayout.removeAllTabs();
        for (int i = 0; i<topicsBeanList.size() ; i++) {
            title.add(topicsBeanList.get(i).getTitle());
        }

        //给TabLayout设置PGC圈子的各标题
        mTabLayout.setTitle(title);

        // Restoration runs only for a saved tab above 0, posted 100 ms later so it runs after this
        // bind has finished.
        if(zircleFragment1.getZHomeDataViewModel() != null && zircleFragment1.getZHomeDataViewModel().getSelectTab() > 0) {
            mTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Two selectTab calls on the same tab: the first normally reports
                    // onTabSelected, which loads data without opening the dropdown; the second, on
                    // the now-selected tab, reports onTabReselected, where showZTabSubTopic puts
                    // the saved sub-topic title in the tab and clears mIsChangeMode.
                    mIsChangeMode = true;
                    mTabLayout.selectTab(mTabLayout.getTabAt(zircleFragment1.getZHomeDataViewModel().getSelectTab()));
                    mTabLayout.selectTab(mTabLayout.getTabAt(zircleFragment1.getZHomeDataViewModel().getSelectTab()));
                }
            }, 100);
        } else {
            SCareLog.d("CategoryViewHolder1------", mTabLayout.getSelectedTabPosition() + "");
        }

        //如果当前Tab已有排序方式
        if (zircleFragment1.getZHomeDataViewModel() != null && !TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(mZircleFragment.getZHomeDataViewModel().getSelectTab()))){
            mTab.setText(mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(mZircleFragment.getZHomeDataViewModel().getSelectTab()));
            if (TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle())) {
                mCurrentRecyclerView.setTopicsBean(data.getTopics().get(mZircleFragment.getZHomeDataViewModel().getSelectTab()));
                mCurrentRecyclerView.upDateDatas(data);
            }
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the event with the tab's title; title indexes match tab positions because
                // both come from topicsBeanList.
                EventApi.addEventLogAdobe( "盖乐世社区:APP:尊享汇:Z生活:" + title.get(tab.getPosition()));

                if (!mIsChangeMode) {
                    showZTabSubTopic(tab, topicsBeanList,false);
                }
                if (zircleFragment1.getZHomeDataViewModel() != null) {
                    zircleFragment1.getZHomeDataViewModel().setSelectTab(tab.getPosition());
                    // A tab with a saved order reloads with that order and the saved sub-topic id.
                    // Otherwise it falls back to the first label, records it for the tab and loads
                    // with sub-topic id 0.
                    if (!TextUtils.isEmpty(zircleFragment1.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()))) {

                        mTab.setText(zircleFragment1.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()));

                        //获取当前的子主题模块并进行相应排序
                        List<ZircleHomeBean1.SubTopics>topics = topicsBeanList.get(mTabLayout.getSelectedTabPosition()).getSubTopics();
                        boolean isShowTopics = (topics != null && topics.size() > 1);
                        // index is the stored sub-topic id, not a list position. Example: a saved
                        // title "A" mapped to 12 gives 12. It is 0 when the tab has fewer than two sub-topics,
                        // no title is saved, the map is null, or the topic spinner is showing.
                        int index = isShowTopics ? (!TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) && mZircleFragment.getZHomeDataViewModel().getSubTopicsMap() != null && (mZircleTopicSpinner == null || !mZircleTopicSpinner.isShow())) ? mZircleFragment.getZHomeDataViewModel().getSubTopicsMap().get(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) : 0 : 0;


                        mZircleFragment.getDataForOrderType(zircleFragment1.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()), topicsBeanList.get(mTabLayout.getSelectedTabPosition()).getTId(), index);
                    } else {
                        mTab.setText("推荐");
                        mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().put(tab.getPosition(), "推荐");
                        mZircleFragment.getDataForOrderType("", topicsBeanList.get(tab.getPosition()).getTId(), 0);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showZTabSubTopic(tab, topicsBeanList, true);
            }
        });

        mTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new order dropdown is built on every click, anchored at the order label.
                ZircleSpinner spinner = new ZircleSpinner(itemView.getContext(), mTab, mList, true, new ZircleSpinner.SpinnerItemClickListener() {
                    @Override
                    public void onSpinnerItemClick(String s) {
                        List<ZircleHomeBean1.SubTopics>topics = topicsBeanList.get(mTabLayout.getSelectedTabPosition()).getSubTopics();
                        boolean isShowTopics = (topics != null && topics.size() > 1);
                        // Unlike the tab listener, this index ignores the sub-topic dropdown's
                        // visibility, and it reads the sub-topic map without a null check.
                        int index = isShowTopics ? (!TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) ? mZircleFragment.getZHomeDataViewModel().getSubTopicsMap().get(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) : 0) : 0;
                        mZircleFragment.getDataForOrderType(s, topicsBeanList.get(mTabLayout.getSelectedTabPosition()).getTId(), index);

                        // The choice is saved after the request, both as the global order type and
                        // under the selected tab in the per-tab map.
                        if (zircleFragment1.getZHomeDataViewModel() != null) {
                            mZircleFragment.getZHomeDataViewModel().setOrderType(s);
                            mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().put(mTabLayout.getSelectedTabPosition(), s);
                        }
                    }

                    @Override
                    public void onDisMiss() {

                    }
                });
                spinner.showPopupWindow();

            }
        });
    }

    /**
     * The CategoryView found in the constructor, returned as its ChildRecyclerView type.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return mCurrentRecyclerView;
    }


    /**
     * Acts only on tabs with more than one sub-topic, first rebuilding mTopics and mSubTopics from
     * that tab. During a restore it shows the saved sub-topic title (or the tab title), reloads
     * unless this is a reselect, and clears mIsChangeMode. On a normal selection it resets the tab
     * text and builds and opens a new dropdown. On a reselect it saves the tab title with id 0,
     * reloads, and reopens the existing dropdown if hidden. Both of these paths then clear the
     * saved title.
     */
    private void showZTabSubTopic(TabLayout.Tab tab,List<ZircleHomeBean1.PgclistBean.TopicsBean> topicsBeanList,boolean tabReselected) {

        String title;
        if (topicsBeanList.get(tab.getPosition()).getSubTopics() != null) {
            if (topicsBeanList.get(tab.getPosition()).getSubTopics().size() > 1) {
                mTopics.clear();
                mSubTopics.clear();

                for (ZircleHomeBean1.SubTopics topics : topicsBeanList.get(tab.getPosition()).getSubTopics()) {
                    mTopics.add(topics.getTitle());
                    mSubTopics.put(topics.getTitle(), topics.getPTId());
                }
                title = topicsBeanList.get(tab.getPosition()).getTitle();
                if (mIsChangeMode) {
                    ((TextView) tab.getCustomView().findViewById(R.id.club_zircle_tab_title)).setText(!TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) ? mZircleFragment.getZHomeDataViewModel().getSubTopicTitle() : title);
                    if (!tabReselected) {
                        upDatas(tab, topicsBeanList, true);
                    }
                    mIsChangeMode = false;
                } else {
                    TextView textView = ((TextView) tab.getCustomView().findViewById(R.id.club_zircle_tab_title));
                    View indictView = tab.getCustomView().findViewById(R.id.club_view_indict);
                    textView.setText(title);
                    if (tabReselected) {
                        mZircleFragment.getZHomeDataViewModel().setSubTopicTitle(title);
                        mZircleFragment.getZHomeDataViewModel().getSubTopicsMap().put(title, 0);
                        upDatas(tab, topicsBeanList, false);
                    }
                    if (mZircleTopicSpinner != null && tabReselected) {
                        if (!mZircleTopicSpinner.isShow()) {
                            mZircleTopicSpinner.setTextView(textView);
                            mZircleTopicSpinner.setView(indictView);
                            mZircleTopicSpinner.showPopupWindow();
                            mZircleFragment.getZHomeDataViewModel().setSubTopicTitle("");
                        }
                    } else {
                        createZircleSpinner(tab, textView, indictView,topicsBeanList);
                        mZircleFragment.getZHomeDataViewModel().setSubTopicTitle("");
                    }
                }
            } else {
                // Tabs with one or no sub-topic have no dropdown; only the restore flag is
                // cleared.
                mIsChangeMode = false;
            }
        } else {
            mIsChangeMode = false;
        }
    }

    /**
     * Sub-topic id comes from the saved title only when isChange is true, else 0; the order type
     * is the tab's saved one or the first label. Example: order map {1: third label}, saved title
     * "B" mapped to 34, isChange true, gives getDataForOrderType(third label, tab 1's topic id,
     * 34).
     */
    private void upDatas(TabLayout.Tab tab,List<ZircleHomeBean1.PgclistBean.TopicsBean> topicsBeanList,boolean isChange) {
        int index = (!TextUtils.isEmpty(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) && (isChange)) ? mZircleFragment.getZHomeDataViewModel().getSubTopicsMap().get(mZircleFragment.getZHomeDataViewModel().getSubTopicTitle()) : 0;
        String orderType = mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()) != null ? mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()) : "推荐";
        mZircleFragment.getDataForOrderType(orderType, topicsBeanList.get(tab.getPosition()).getTId() , index);
    }

    private void createZircleSpinner(TabLayout.Tab tab, TextView textView, View indictView,List<ZircleHomeBean1.PgclistBean.TopicsBean> topicsBeanList) {
        ZircleSpinner.SpinnerItemClickListener spinnerItemClickListener = new ZircleSpinner.SpinnerItemClickListener() {
            @Override
            public void onSpinnerItemClick(String mState) {
                // A null global order type becomes empty text so the fallback argument below is
                // never null.
                if (mZircleFragment.getZHomeDataViewModel().getOrderType() == null) {
                    mZircleFragment.getZHomeDataViewModel().setOrderType("");
                }
                textView.setText(mState);

                // The order is the tab's saved one, else the global one; the sub-topic id is
                // looked up by the picked title in mSubTopics.
                mZircleFragment.getDataForOrderType(mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()) != null ? mZircleFragment.getZHomeDataViewModel().getOrderTypeMap().get(tab.getPosition()) : mZircleFragment.getZHomeDataViewModel().getOrderType(), topicsBeanList.get(tab.getPosition()).getTId() , mSubTopics.get(mState));
                if (mZircleFragment.getZHomeDataViewModel() != null) {
                    mZircleFragment.getZHomeDataViewModel().setSubTopicTitle(mState);
                    mZircleFragment.getZHomeDataViewModel().getSubTopicsMap().put(mState, mSubTopics.get(mState));
                }
            }

            @Override
            public void onDisMiss() {

            }
        };
        // The dropdown writes picks into the tab's title view, and it opens at once when created.
        mZircleTopicSpinner = new ZircleSpinner(itemView.getContext(), indictView, textView, mTopics, false, spinnerItemClickListener);
        mZircleTopicSpinner.showPopupWindow();

    }

}
