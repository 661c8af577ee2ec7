/*
 * Shows community tags in a RecyclerView, fetching them from CommunityClient in pages of 50 and
 * opening a tag popup URI when a row is tapped. fill starts the first request. After that, binding
 * the row at list size minus 50 asks for the next page, so loading continues as the user scrolls.
 * The adapter fields hold all paging state: mGetTagList blocks overlapping requests, mPageNum
 * advances only on a non-empty success, and mTotalTags from the response stops further requests
 * once reached. A cached first page can fill the list while the first request is still running.
 */
package com.samsung.android.community.ui.taglist;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.TagListGetResponseVO;
import com.samsung.android.community.network.model.community.TagVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagHolder> {
    private List<TagVO> mTagList;

    /**
     * Used both as the page size sent to the server and as the distance from the list end at which
     * binding requests the next page.
     */
    private static final int COUNT_PER_PAGE = 50;
    /**
     * One-based number of the page to request next.
     */
    private int mPageNum;
    /**
     * True while a request is in flight. It is set before the call and cleared in both onSuccess
     * and onFail.
     */
    private boolean mGetTagList;
    /**
     * Total reported by the server. It stays 0 until the first success.
     */
    private int mTotalTags;

    public TagListAdapter() {
        mTagList = new ArrayList<>();
        mPageNum = 1;
        mGetTagList = false;
        mTotalTags = 0;
    }

    /**
     * Starts loading. Repeated calls do nothing while a request is pending or once all tags are
     * held.
     */
    public void fill() {
        getTagList();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_main_tag_item, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        // With pages of 50 this fires at position 0 after one page and at position 50 after two,
        // which is the first row of the newest page.
        if (position == mTagList.size() - COUNT_PER_PAGE) {
            getTagList();
        }

        TagVO tagVO = mTagList.get(position);
        holder.tagTV.setText(tagVO.getTag());
        // Stores the TagVO on the view so that mItemClick can read it back.
        holder.tagTV.setTag(tagVO);
        // Text size grows with position: row 0 gets 2.5 and row 3 gets (3+1)*2.5 = 10.
        holder.tagTV.setTextSize((float) ((position+1) * 2.5));
    }

    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        protected TextView tagTV;

        public TagHolder(View itemView) {
            super(itemView);

            tagTV = (TextView) itemView.findViewById(R.id.catItemTV);

            // Every holder shares the one mItemClick listener.
            itemView.setOnClickListener(mItemClick);
        }
    }

    View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagVO tagVO = (TagVO) v.getTag();
            // Uri.encode percent-escapes the tag name, so spaces or ampersands in it cannot break
            // the query string. The id is appended as it is.
            String uri = "voc://activity/community/popup?tagId=" + tagVO.getId() + "&tagName=" + Uri.encode(tagVO.getTag());
            CommunityPerformerFactory.action(v.getContext(), uri, null);
        }
    };

    private void getTagList() {
        if (mGetTagList) return;

        // all tags already loaded
        if (mTagList.size() != 0 && mTotalTags <= mTagList.size()) {
            if (mTotalTags < mTagList.size()) {
                Log.error("size error");
            }
            Log.error("~~~");
            return;
        }

        // Reached when the list is empty or holds fewer than mTotalTags entries. An empty list
        // always fetches, even if the last reported total was 0.
        mGetTagList = true;
        CommunityClient.getInstance().getTagList(COUNT_PER_PAGE, mPageNum, new BaseListener<TagListGetResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result aResult, TagListGetResponseVO aTagListGetResponseVO) {
                mGetTagList = false;
                mTotalTags = aTagListGetResponseVO.totalCount;

                // An empty or missing result still updates mTotalTags but leaves mPageNum
                // unchanged, so the same page is asked for again next time.
                if (aTagListGetResponseVO.result == null || aTagListGetResponseVO.result.size() <= 0) {
                    Log.error("null|empty");
                    return;
                }

                // Clearing on page 1 removes any entries written by onCache before the fresh page
                // is added.
                if (mPageNum == 1) {
                    mTagList.clear();
                }
                mPageNum++;
                mTagList.addAll(aTagListGetResponseVO.result);
                notifyDataSetChanged();
            }

            @Override
            public void onFail(ErrorCode aErrorCode, String aErrorMessage) {
                // The page number is not advanced, so the next trigger retries the same page.
                mGetTagList = false;
            }
        }, new NetworkCacheListener<TagListGetResponseVO>() {
            @Override
            public void onCache(TagListGetResponseVO aTagListGetResponseVO) {
                // Only a non-empty cached copy of the first page is applied.
                if (mPageNum != 1 || aTagListGetResponseVO == null || aTagListGetResponseVO.result == null || aTagListGetResponseVO.result.size() <= 0) return;

                //when onLoading, get cache listener is called, so that overwrite it
                if (mGetTagList) {
                    mTagList.clear();
                    mTagList.addAll(aTagListGetResponseVO.result);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends 180 fixed tags (18 per pass, ten passes) without any network call or
     * notifyDataSetChanged.
     */
    private void forTest() {
        for (int i=0;i<10;i++) {
            mTagList.add(new TagVO("S8"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("S8"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("Samsung Pay"));
            mTagList.add(new TagVO("Members"));
            mTagList.add(new TagVO("S8"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("Android"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("Samsung Pay"));
            mTagList.add(new TagVO("Members"));
            mTagList.add(new TagVO("S8"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("Android"));
            mTagList.add(new TagVO("Bixby"));
            mTagList.add(new TagVO("Samsung Pay"));
            mTagList.add(new TagVO("Softwaredfsdddddddddddddddddddddddddddddddddddddddddd"));
        }

    }
}
