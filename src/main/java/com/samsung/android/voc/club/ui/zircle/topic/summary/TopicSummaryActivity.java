/*
 * Shows post tags as a sorted list with a sticky first-character header, a side character index
 * and an error view with retry. Tags come from TopicSummaryPresenter through showTags. There they
 * are wrapped as CNPinyin entries, sorted, appended to mList and handed to the ViewModel, so a
 * recreated activity can reuse them without fetching again. A tap either returns the chosen tag to
 * the caller or opens its topic list, depending on an intent extra.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import stubs.platform.SemView;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin.CNPinyin;
import com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin.CNPinyinFactory;
import com.samsung.android.voc.club.ui.zircle.weidget.CharIndexView;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 帖子标签汇总列表
 */
public class TopicSummaryActivity extends BaseMvpActivity<TopicSummaryPresenter> implements TopicSummaryContract.IView, OnEmptyClickListener, TopicSummaryAdapter.TopicSummaryAction {

    private TextView mTvCenter;

    private RecyclerView mRv;

    private CharIndexView MCharIndexView;

    private EmptyView mEmptyView;

    private TopicSummaryAdapter mAdapter;

    /**
     * Shared by reference with the adapter and, after showTags, with the ViewModel, so adding to
     * or clearing it changes what both see.
     */
    private ArrayList<CNPinyin<ZmePostTagsBean>> mList = new ArrayList<>();

    /**
     * Read from the "topic_list_type" extra; true means a tap hands the tag back as a result
     * instead of navigating.
     */
    private boolean isToEdit = false;
    private TopicSummaryViewModel mDataViewModel;

    @Override
    protected TopicSummaryPresenter getPresenter() {
        mPresenter = new TopicSummaryPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_topic_summary;
    }

    @Override
    protected void initView() {
        setRoundedCorners();
        // Scoped to this activity, so the list the ViewModel holds survives configuration changes
        // and initData can skip the network call.
        mDataViewModel = ViewModelProviders.of(this).get(TopicSummaryViewModel.class);
        isToEdit = getIntent().getBooleanExtra("topic_list_type", false);
        mHeadTitle.setText(getResources().getString(R.string.club_topic_list));
        mRv = findViewById(R.id.club_rv_topic_summary);
        mTvCenter = findViewById(R.id.tv_center);
        MCharIndexView = findViewById(R.id.char_view);
        RelativeLayout rlContent = findViewById(R.id.rl_topic_summary_content);
        mEmptyView = new EmptyView(this, rlContent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new TopicSummaryAdapter(mList, this);
        mRv.setAdapter(mAdapter);
        //添加吸顶的首字母头
        mRv.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        // The index view reports the touched character. The list scrolls to the first entry with
        // that first char, and the selected character is shown in mTvCenter.
        MCharIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                // Linear scan that returns at the first match, so that entry lands at the top with
                // offset 0; if no entry starts with the character, nothing scrolls.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getFirstChar() == charIndex) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String character) {
                // A null character hides the centre label; any other value is shown there.
                if (character == null) {
                    mTvCenter.setVisibility(View.INVISIBLE);
                } else {
                    mTvCenter.setVisibility(View.VISIBLE);
                    mTvCenter.setText(character);
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Relies on initView having created the ViewModel and adapter. Cached entries from an
        // earlier instance are reused and the adapter is pointed at that list; only an empty or
        // null cache triggers a fetch.
        if (mDataViewModel.getDataList() != null && mDataViewModel.getDataList().size() > 0) {
            mList = mDataViewModel.getDataList();
            mAdapter.setDataList(mList);
            mAdapter.notifyItemRangeChanged(0, mList.size());
            mEmptyView.resetNormalView();
        } else {
            mPresenter.getPostTags();
        }
    }

    private void setRoundedCorners() {
        try {
            // The rounded-corner call is made only when CommonData reports support. Any exception
            // it throws is printed and ignored, so view setup continues.
            if (CommonData.getInstance().isSupportGetHelp()) {
                SemView.semSetRoundedCorners(TopicSummaryActivity.this.getWindow().getDecorView(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String tips) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showTags(List<ZmePostTagsBean> currentList) {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        // Each tag is wrapped with its pinyin data and sorted by CNPinyin's own ordering before
        // being appended.
        ArrayList<CNPinyin<ZmePostTagsBean>> list = CNPinyinFactory.createCNPinyinList(currentList);
        Collections.sort(list);
        // Appends rather than replaces; the retry path clears mList first, so a reload does not
        // duplicate entries.
        mList.addAll(list);
        // Hands the same list object to the ViewModel, which is what lets initData reuse it after
        // recreation.
        mDataViewModel.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTagErrorResults(String error) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(TopicSummaryActivity.this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retry clears both the shared list and the ViewModel cache before fetching again; they
        // may be the same object, and clearing works either way.
        mList.clear();
        mDataViewModel.clearSaveData();
        mPresenter.getPostTags();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void ItemClick(ZmePostTagsBean data) {
        if (isToEdit) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("post_topic_bean", data);
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK; the caller receives the tag bean under "post_topic_bean".
            setResult(-1, intent);
            finish();
        } else {
            // Routes by topic id; for example, a tag with id 12 opens "/topiclist?topicid=12".
            RouterManager.get(this).routeAll(this, this, "/topiclist?topicid=" + data.getId());
        }
    }
}
