/*
 * Shows one topic's posts as a two-column staggered grid and pages them in from the server, 20
 * rows at a time. The first page is requested when onUserVisibleChange reports the view as
 * visible. After that, each scroll-state change checks whether a column's last visible item is
 * within the last two and, if mTotal says more rows remain, requests the next page. Each page
 * passes through upListDatas, which may append a footer or empty-state item, before
 * GraphicTextAdapter receives it; upDateDatas replaces the list from outside. The order type and
 * the adapter's index list come from an activity-scoped ZHomeDataViewModel.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.club.ui.zircle.adapter.GraphicTextAdapter;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends ChildRecyclerView {
    private static final String TAG = "CategoryView";
    private Context mContext;
    //是否已经加载数据
    private boolean mHasLoadData = false;
    //当前页码
    private int mPage = 1;
    /**
     * Page size; upListDatas also uses it to spot a short final page.
     */
    private final int mRows = 20;
    //是否正在请求数据
    private boolean mIsLoading = false;
    // 总数
    private int mTotal;
    /**
     * Backing list, handed to the adapter at construction.
     */
    private List<ZircleHomeBean1.PgclistBean.DatalistBean> mPgclistBeanList;
    private ZircleHomeBean1.PgclistBean.TopicsBean mTopicsBean;
    private ZircleFragment1 mZircleFragment1;
    private GraphicTextAdapter graphicTextAdapter;
    private ZHomeDataViewModel mZHomeDataViewModel;
    //排序规则
    private String mOrderType;
    //话题id
    private int tid = 0;
    //版块id
    private int pid = 0;

    public void setTopicsBean(ZircleHomeBean1.PgclistBean.TopicsBean topicsBean) {
        mTopicsBean = topicsBean;
        this.tid = mTopicsBean.getTId();

    }

    public ZircleHomeBean1.PgclistBean.TopicsBean getTopicsBean() {
        return mTopicsBean;
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Stores the bean but leaves tid at 0; tid is only set by setTopicsBean or refreshId.
     */
    public CategoryView(Context context, ZircleHomeBean1.PgclistBean.TopicsBean topicsBean, ZircleFragment1 zircleFragment1) {
        super(context);
        mContext = context;
        mTopicsBean = topicsBean;
        mZircleFragment1 = zircleFragment1;
        init();
    }

    /**
     * mContext must be a FragmentActivity, or the cast throws. The ViewModel is fetched before
     * initRecyclerView because the adapter needs its index list. A null or empty order type
     * becomes "".
     */
    private void init() {
        mPgclistBeanList = new ArrayList<>();
        mZHomeDataViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(ZHomeDataViewModel.class);
        if (mZHomeDataViewModel != null && !TextUtils.isEmpty(mZHomeDataViewModel.getOrderType())) {
            mOrderType = mZHomeDataViewModel.getOrderType();
        } else {
            mOrderType = "";
        }
        initRecyclerView();

        initLoadMore();
    }

    private void initLoadMore() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                tryLoadMoreIfNeed();
                // On big screens, when item 1 is the first fully visible item in either column,
                // span assignments are recomputed so the two columns rebalance; the two-element
                // array matches the grid's two spans.
                if (ScreenUtil.isBigScreen(mContext)) {
                    if (getLayoutManager() != null && getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        int position[] = new int[2];
                        ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(position);
                        if (position[0] == 1 || position[1] == 1) {
                            ((StaggeredGridLayoutManager) getLayoutManager()).invalidateSpanAssignments();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    private void tryLoadMoreIfNeed() {
        if (getAdapter() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager flexboxLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // itemCount holds the span count, not the item count; one last-visible position is
            // collected per column.
            int itemCount = flexboxLayoutManager.getSpanCount();
            int[] ints = new int[itemCount];
            flexboxLayoutManager.findLastVisibleItemPositions(ints);
            for (int i = 0; i < itemCount; i++) {
                int lastVisiblePosition = ints[i];
                // Example: with 40 items, a column whose last visible position is 38 or more
                // triggers loadMore. The method returns after the first match, so one scroll
                // starts at most one request.
                SCareLog.d(TAG, "当前可见的item位置：" + lastVisiblePosition);
                //最后两个item 进行加载更多
                if (lastVisiblePosition >= getAdapter().getItemCount() - 2) {
                    //进行加载更多
                    loadMore();
                    return;
                }
            }
        }
    }

    /**
     * Returns false while a request is in flight or when no rows remain. Example: mTotal 45 at
     * page 2 gives 45 - 40 = 5 > 0, so page 3 is requested; at page 3, 45 - 60 < 0, so paging
     * stops. mTotal is 0 until a response arrives, so no extra page loads before then.
     */
    private boolean loadMore() {
        if (mIsLoading) {
            return false;
        }
        if (mTotal - mPage * mRows > 0) {
            mPage++;
            initData();
            SCareLog.d(TAG, "mPage：" + mPage + "---" + mPgclistBeanList.size());
            return true;
        } else {
            SCareLog.d(TAG, "mTotal：" + mTotal + "--mTotal<20---" + mPgclistBeanList.size());
        }

        return false;
    }

    //初始化Recycleview
    private void initRecyclerView() {

        //设置瀑布流对齐
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(manager);
        // GAP_HANDLING_NONE keeps the manager from moving items between columns to fill gaps; the
        // big-screen scroll handler invalidates spans itself.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setItemAnimator(null);

        graphicTextAdapter = new GraphicTextAdapter(mContext, mPgclistBeanList, mZHomeDataViewModel.getmZHomeIndexList());
        // Stable ids let RecyclerView keep item views across notifyDataSetChanged; the adapter has
        // to supply the ids through getItemId.
        graphicTextAdapter.setHasStableIds(true);
        setAdapter(graphicTextAdapter);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }


    }

    /**
     * Starts only the first page, and only while mHasLoadData is false; later pages come from
     * scrolling.
     */
    public void onUserVisibleChange(boolean isVisibleToUser) {
        if (!mHasLoadData && isVisibleToUser) {

            initData();

        }
    }

    /*
     * page	当前页码
     * rows	每页条数
     * order_type	排序方式
     * tid	话题ID
     * pid	版块ID
     * */
    private void initData() {
        // Set before the request returns, so onUserVisibleChange starts at most one initial load
        // at a time; a failed initial load clears it again.
        mHasLoadData = true;
        mIsLoading = true;
        // page keeps the requested page number so onError can tell whether mPage has changed since
        // the request.
        final int page = mPage;
        ModelManager.getInstance().create(ZircleFragmentModel.class).getZircleIndexData(mPage, mRows, mOrderType, tid, pid, new HttpEntity<ResponseData<ZircleHomeBean1>>() {

            @Override
            public void onSuccess(ResponseData<ZircleHomeBean1> data) {
                mIsLoading = false;
                // data.getData().getPgclist() is dereferenced without a check. A null datalist or
                // a missing adapter drops the page, but mIsLoading is still cleared first.
                if (getAdapter() != null && data.getData().getPgclist().getDatalist() != null) {
                    mTotal = data.getData().getPgclist().getTotal();
                    List<ZircleHomeBean1.PgclistBean.DatalistBean> datalist = data.getData().getPgclist().getDatalist();
                    graphicTextAdapter.addList(upListDatas(datalist));
                }
            }

            @Override
            public void onError(String msg) {
                mIsLoading = false;
                // A failed later page rolls mPage back only if no other request has changed it, so
                // the next scroll asks for the same page again. Example: page 3 fails while mPage
                // is 3, so mPage returns to 2.
                if (page > 1) {
                    if (mPage == page) {
                        mPage--;
                    }
                } else {
                    mHasLoadData = false;
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void upDateDatas(ZircleHomeBean1.PgclistBean datalist) {
        // mTotal is taken from the new data, but mPage is left as is; refreshId is what sets it
        // back to 1.
        mTotal = datalist.getTotal();
        if (getAdapter() != null && graphicTextAdapter != null) {
            graphicTextAdapter.setData(upListDatas(datalist.getDatalist()));
            scrollToPosition(0);
            if (getAdapter() != null) {
                graphicTextAdapter.notifyItemRangeChangedForBanner(datalist.getDatalist().size());
            }
        }
    }

    /*
     *底部空白布局
     * */
    private List<ZircleHomeBean1.PgclistBean.DatalistBean> upListDatas(List<ZircleHomeBean1.PgclistBean.DatalistBean> datalist) {
        // Adds at most one marker item to the list it is given and returns that same list. Show
        // type 304 marks the last page: either a non-empty page shorter than mRows, or an exact
        // fit where mTotal equals mPage times mRows. Otherwise, type 305 marks an empty page.
        ZircleHomeBean1.PgclistBean.DatalistBean datalistBean = new ZircleHomeBean1.PgclistBean.DatalistBean();
        // && binds tighter than ||. Examples: 5 items at page 3 of 45 gives 304; 20 items at page
        // 2 with mTotal 40 gives 40 - 40 == 0 and 304; 0 items with mTotal 0 on page 1 gives 305.
        if (datalist.size() > 0 && datalist.size() < mRows || mTotal - mPage * mRows == 0) {
            // 底部空白项
            datalistBean.setShowType(304);
            datalist.add(datalistBean);
        } else if (datalist.size() == 0) {
            // 无数据项
            datalistBean.setShowType(305);
            datalist.add(datalistBean);
        }
        return datalist;
    }

    /**
     * Resets paging to page 1 and switches the topic and board ids; it sends no request itself.
     */
    public void refreshId(int tid, int pid) {

        mPage = 1;
        this.tid = tid;
        this.pid = pid;
    }

}
