/*
 * Lets the user join or leave clubs: the screen loads one page of clubs, splits it into a joined
 * list and a not-joined list, and shows each list in its own RecyclerView backed by a
 * ClanEditorAdapter. The header's right text toggles edit mode, which makes both adapters show
 * their join or exit icons. A confirmed tap in an adapter calls joinClan or exitClan here, which
 * remember the tapped row and ask the presenter. Only after the server reports success does the
 * presenter call results(), which moves that row between the two lists. Both adapters hold the
 * very list objects built in setData, so results() edits them in place and then asks for a rebind.
 */
package com.samsung.android.voc.club.ui.clan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ClanEditorActivity extends BaseMvpActivity<ClanEditorActivityPresenter> implements ClanEditorActivityContract.IView, OnEmptyClickListener {
    private TextView mTvHeadTitle, mTvHeadRight;
    private EmptyView mEmptyView;
    private RelativeLayout mRlClubActivityClan;
    private RecyclerView mRecyclerViewJoin;
    private RecyclerView mRecyclerViewClanNojoine;
    private ClanEditorAdapter mClanEditorAdapterJoin;
    private ClanEditorAdapter mClanEditorAdapter_nojoin;
    private List<ClanListForumBean.ClanListBean> mClanListJoin;//已加入的俱乐部列表
    private List<ClanListForumBean.ClanListBean> mClanListNojoin;//未加入的俱乐部列表
    /**
     * results() overwrites this with the index found by indexOf, so the position passed in from
     * the adapter is not what decides the removal.
     */
    private int mFlagPosition;//加入或者退出的位置，退出加入后，需要remove对应的数据
    private ClanListForumBean.ClanListBean mPendingJoin;//最近一次等待加入结果的俱乐部
    private ClanListForumBean.ClanListBean mPendingExit;//最近一次等待退出结果的俱乐部
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManagerExit;
    /**
     * The header's right text doubles as the edit-mode state: the click handler compares the shown
     * text against TV_NAME_EDITOR rather than keeping a boolean.
     */
    private final String TV_NAME_OK = "完成";
    private final String TV_NAME_EDITOR = "编辑";
    /**
     * These are the flags the presenter passes to results(); any value other than RESULT_EXIT is
     * handled as a join.
     */
    public static final int RESULT_JOIN = 0;//返回的是加入
    public static final int RESULT_EXIT = 1;//返回的是退出
    /**
     * Read from the launching intent in initView and sent as the list request's first (type)
     * argument; it is null when the extra is absent.
     */
    private String domain;

    @Override
    protected ClanEditorActivityPresenter getPresenter() {
        // The new presenter is also kept in mPresenter, which initData and the join and exit calls
        // use.
        mPresenter = new ClanEditorActivityPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initView() {
        domain = getIntent().getStringExtra("domain");

        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mTvHeadTitle.setText(getResources().getString(R.string.club_clan_edit));
        mTvHeadRight = findViewById(R.id.tv_head_right);
        mTvHeadRight.setText(TV_NAME_EDITOR);
        mRlClubActivityClan = findViewById(R.id.rl_club_activity_clan);
        // EmptyView wraps the content layout; hideLoading later resets it to the normal content.
        mEmptyView = new EmptyView(this, mRlClubActivityClan);

        mRecyclerViewJoin = findViewById(R.id.club_clan_joine);
        mRecyclerViewClanNojoine = findViewById(R.id.club_clan_nojoine);
        mClanEditorAdapterJoin = new ClanEditorAdapter(this);
        // Each RecyclerView gets its own layout manager because RecyclerView rejects a
        // LayoutManager that is already attached to another view; a span count of 1 with vertical
        // orientation gives a single-column list.
        mMyStaggerGrildLayoutManager = new MyStaggerGrildLayoutManager(this, 1, RecyclerView.VERTICAL);
        mMyStaggerGrildLayoutManagerExit = new MyStaggerGrildLayoutManager(this, 1, RecyclerView.VERTICAL);
        mRecyclerViewJoin.setLayoutManager(mMyStaggerGrildLayoutManager);
        mRecyclerViewJoin.setAdapter(mClanEditorAdapterJoin);
        mClanEditorAdapter_nojoin = new ClanEditorAdapter(this);
        mRecyclerViewClanNojoine.setLayoutManager(mMyStaggerGrildLayoutManagerExit);
        mRecyclerViewClanNojoine.setAdapter(mClanEditorAdapter_nojoin);

        mRecyclerViewClanNojoine.setBackgroundResource(R.drawable.club_shape_tips_bg);
        mRecyclerViewJoin.setBackgroundResource(R.drawable.club_shape_tips_bg);

        mRecyclerViewClanNojoine.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerViewJoin.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initListener() {
        //编辑时的完成事件
        mTvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before comparing, so any label other than TV_NAME_EDITOR is
                // treated as edit mode being on and switches it off.
                if (mTvHeadRight.getText().toString().trim().equals(TV_NAME_EDITOR)) {
                    mTvHeadRight.setText(TV_NAME_OK);
                    mClanEditorAdapter_nojoin.setItemIsShow(true);
                    mClanEditorAdapterJoin.setItemIsShow(true);
                } else {
                    mTvHeadRight.setText(TV_NAME_EDITOR);
                    mClanEditorAdapterJoin.setItemIsShow(false);
                    mClanEditorAdapter_nojoin.setItemIsShow(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments map to type, forumTopic, curPage, pageRow, orderType and featured: the
        // first page of 20 clubs for the intent's domain, with no topic and an empty order type.
        // This screen requests no further pages.
        mPresenter.getClanList(domain, null, "1", "20", "", "0");//先将当前的数据获取
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_editor;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showData(String errorString) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String loadingStr) {
    }

    @Override
    public void hideLoading() {
        // The presenter calls this just before setData on success, which returns the EmptyView to
        // the normal content.
        mEmptyView.resetNormalView();
    }

    @Override
    public void setData(ClanListResultBean clanListResultBean) {
        // Both lists are rebuilt from scratch on each call, keeping server order within each
        // group; for example, clubs A (joined), B and C (joined) give joined [A, C] and not-joined
        // [B].
        List<ClanListForumBean.ClanListBean> list = clanListResultBean.getForum().getClanList();
        mClanListJoin = new ArrayList<>();
        mClanListNojoin = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ClanListForumBean.ClanListBean clanListBean = list.get(i);
            if (clanListBean.isIsJoined()) {
                mClanListJoin.add(clanListBean);
            } else {
                mClanListNojoin.add(clanListBean);
            }
        }
        // The adapters keep these list references, which is what lets results() change the lists
        // and then only call notifyDataSetChanged.
        mClanEditorAdapterJoin.setDataList(mClanListJoin);
        mClanEditorAdapterJoin.notifyDataSetChanged();
        mClanEditorAdapter_nojoin.setDataList(mClanListNojoin);
        mClanEditorAdapter_nojoin.notifyDataSetChanged();
    }

    //加入
    public void joinClan(ClanListForumBean.ClanListBean clanListBean, int position) {
        // fId is sent as a string, and the row is kept for results().
        mFlagPosition = position;
        mPendingJoin = clanListBean;
        mPresenter.joinClan(clanListBean.getFId() + "");
    }

    //退出
    public void exitClan(ClanListForumBean.ClanListBean clanListBean, int position) {
        // Only the latest tapped row of each kind is kept; results() looks it up again when the
        // response arrives.
        mFlagPosition = position;
        mPendingExit = clanListBean;
        mPresenter.exitClan(clanListBean.getFId() + "");
    }

    @Override
    public void results(int flag) {
        if (flag == RESULT_EXIT) {
            //退出：从已加入移到未加入
            mFlagPosition = mClanListJoin.indexOf(mPendingExit);
            if (mFlagPosition < 0) return;
            ClanListForumBean.ClanListBean clanListBean = mClanListJoin.get(mFlagPosition);
            // Clearing the flag makes the adapter show the join icon on rebind and sends the next
            // tap on this row to the join dialog.
            clanListBean.setIsJoined(false);
            // The row is inserted at the head of the other list before being removed by index;
            // mFlagPosition is an int, so remove picks the index overload. For example, with
            // joined [A, B, C], leaving B finds index 1, not-joined becomes [B, ...] and joined
            // becomes [A, C].
            mClanListNojoin.add(0, clanListBean);
            mClanListJoin.remove(mFlagPosition);
            mClanEditorAdapterJoin.notifyDataSetChanged();
            mClanEditorAdapter_nojoin.notifyDataSetChanged();
        } else {
            //加入：从未加入移到已加入
            mFlagPosition = mClanListNojoin.indexOf(mPendingJoin);
            if (mFlagPosition < 0) return;
            ClanListForumBean.ClanListBean clanListBean = mClanListNojoin.get(mFlagPosition);
            clanListBean.setIsJoined(true);
            mClanListJoin.add(0, clanListBean);
            mClanListNojoin.remove(mFlagPosition);
            mClanEditorAdapterJoin.notifyDataSetChanged();
            mClanEditorAdapter_nojoin.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
    }
}
