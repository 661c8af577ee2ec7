/*
 * Extends the board list adapter so that up to three dashboard rows (a recommended-posts block, a
 * popular-tags block and a recent-posts header) sit above the ordinary board rows in one
 * RecyclerView. The inner DashBoardAdapter keeps an ordered list of string markers for those rows.
 * The outer adapter asks it first for positions below its row count, and shifts every later
 * position down by that count before passing it to the base class. refresh() decides from project
 * mode, the fragment's category and its meta whether to fetch or drop the best-post and tag
 * sections. Those fetches go through CommunityClient, where cached responses may fill a section
 * early and network responses then replace or remove it.
 */
package com.samsung.android.community.ui.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.BoardListResVO;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.community.HomeCatListGetResponseVO;
import com.samsung.android.community.network.model.community.TagListGetResponseVO;
import com.samsung.android.community.network.model.community.TagVO;
import com.samsung.android.community.ui.AppFreeBoardFragment;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard view types are the dashboard layout resource IDs themselves, so onCreateViewHolder and
 * onBindViewHolder route a type to the dashboard helper by comparing it against those three
 * layouts.
 */
public class BoardMainRecyclerAdapter extends BoardRecyclerAdapter
{
    // Best posts are shown only if this is divisible by 2, tags only if divisible by 3
    int mCount = 6;
    /**
     * Kept as a BoardFragment because refresh and the click handlers need its category, meta,
     * split-mode state, selected position and observer notification.
     */
    private BoardFragment mBoardFragment;
    private DashBoardAdapter mDashBoardAdapter;

    public BoardMainRecyclerAdapter(BoardFragment boardFragment, BoardRecyclerAdapterCallback callback, String openGrphUrl, String forumType)
    {
        super(boardFragment, callback, openGrphUrl, forumType);
        mBoardFragment = boardFragment;

        // Created once per adapter; its marker list starts with only the recent-posts header, so
        // even an empty board shows that one row.
        mDashBoardAdapter = new DashBoardAdapter();
    }

    @Override
    public int getItemViewType(int position)
    {
        int aViewType;

        // Dashboard rows come first. Example: with best posts and tags shown the markers are
        // BestItems, Tags, BoardListHeader, so positions 0 to 2 are dashboard rows and position 3
        // maps to base position 0.
        if(position < mDashBoardAdapter.getItemCount())
        {
            aViewType = mDashBoardAdapter.getItemViewType(position);
            // A dashboard position that matches no marker returns -1, and the position is then
            // handed to the base adapter as is.
            if(aViewType == -1)
            {
                aViewType = super.getItemViewType(position);
            }
        }
        else
        {
            aViewType = super.getItemViewType(position - mDashBoardAdapter.getItemCount());
        }

        return aViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The helper inflates viewType directly as a layout resource, so only the three dashboard
        // types may go to it and every other type goes to the base class.
        if(viewType == R.layout.board_main_recomm_list || viewType == R.layout.board_main_tag_list || viewType == R.layout.community_list_header)
        {
            return mDashBoardAdapter.onCreateViewHolder(parent, viewType);
        }
        else
        {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The type is recomputed from the position, so the same position-to-row mapping as
        // getItemViewType decides which adapter binds.
        int aViewType = getItemViewType(position);

        if(aViewType == R.layout.board_main_recomm_list || aViewType == R.layout.board_main_tag_list || aViewType == R.layout.community_list_header)
        {
            // Dashboard binding does not use the position; it works from the holder's view type.
            mDashBoardAdapter.onBindViewHolder(holder, position);
        }
        else
        {
            // Base rows get the position minus the dashboard row count; for example, position 4
            // with three dashboard rows binds base item 1.
            super.onBindViewHolder(holder, position - mDashBoardAdapter.getItemCount());
        }

    }

    @Override
    public int getItemCount()
    {
        // With neither best posts nor tags shown this is one more than the base count, because the
        // header marker is always present.
        return mDashBoardAdapter.getItemCount() + super.getItemCount();
    }

    @Override
    public void refresh()
    {
        // The base list refresh runs first. The section fetches below run independently and change
        // the marker list only when their responses arrive.
        super.refresh();

        Log.debug("");

        if(mBoardFragment != null)
        {
            // Any project ID other than "0" counts as beta mode, where the sections are fetched
            // whatever category is selected.
            boolean aBetaMode = !CommunityInitializer.getProjectId().equals("0");

            if(aBetaMode)
            {
                // Best posts come through the home category list, which only an
                // AppFreeBoardFragment requests; tags are requested for every fragment type.
                if(mBoardFragment instanceof AppFreeBoardFragment)
                {
                    mDashBoardAdapter.getHomeCatList();
                }
                mDashBoardAdapter.getTags();
            }
            else
            {
                // Outside beta mode, sections are fetched only when the forum category equals
                // Integer.MAX_VALUE and the fragment's meta resolves to no category; any other
                // combination drops both sections at once.
                boolean isAllCategory = (mBoardFragment.getForumCategory() == Integer.MAX_VALUE);
                boolean isMetaSet = (CategoryManager.getInstance().getCategoryByMeta(mBoardFragment.getMeta()) != null);

                if(isAllCategory && isMetaSet == false)
                {
                    if(mBoardFragment instanceof AppFreeBoardFragment)
                    {
                        mDashBoardAdapter.getHomeCatList();
                    }
                    mDashBoardAdapter.getTags();
                }
                else
                {
                    // The remove methods call notifyDataSetChanged only when the marker was
                    // present, so repeated refreshes on a filtered category cause no extra
                    // redraws.
                    mDashBoardAdapter.removeBestPosts();
                    mDashBoardAdapter.removeTags();
                }
            }
        }
    }

    /**
     * A plain helper rather than a RecyclerView.Adapter: the outer adapter delegates to it, and
     * its notifyDataSetChanged calls go to the outer adapter, which redraws dashboard and board
     * rows together.
     */
    private class DashBoardAdapter
    {
        /**
         * Ordered markers for the dashboard rows; a marker's index is its row position, and the
         * insert methods keep the order BestItems, Tags, BoardListHeader.
         */
        List<String> items = new ArrayList<String>();
        List<TagVO> tagList = new ArrayList<TagVO>();
        List<BoardListVO> bestPostList = new ArrayList<BoardListVO>();

        /**
         * In-flight flags. While one is true, a new fetch of that kind is skipped. Cached data is
         * also applied only while the matching request is pending, so a cache hit arriving after
         * the network result is ignored.
         */
        boolean getBestPosts = false;
        boolean getTags = false;
        /**
         * ID of the best post picked in split mode, used to highlight it on later binds; -1 means
         * none.
         */
        int selectedPostID = -1;

        View.OnClickListener mItemClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.debug("");

                // Nothing is logged or launched once the activity is gone or finishing.
                if(getBaseFragment().getActivity() != null && getBaseFragment().getActivity().isFinishing() == false) {

                    // The row view carries its BoardListVO as tag, set in addBoardItemView.
                    BoardListVO aItemData = (BoardListVO) v.getTag();
                    mBoardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_LIST_DETAIL, new String[]{"id", "type"}
                            , new String[]{String.valueOf(aItemData.id), CategoryManager.getInstance().getCategory(aItemData.categoryId).getVo().getName()});

                    // Marking the item read here makes the next bind of this block apply the read
                    // styling in addBoardItemView.
                    aItemData.readFlag = 1;

                    // In split mode the pick is stored and published to the fragment's observers
                    // as a BoardItemSelectedEvent with 0 as its second value, instead of opening a
                    // topic screen.
                    if (mBoardFragment.isSplitMode()) {
                        DashBoardAdapter.this.selectedPostID = aItemData.id;

                        mBoardFragment.notifyObservers(new BoardItemSelectedEvent(selectedPostID, 0));
                    } else {
                        CommunityPerformerFactory.action(getBaseFragment().getActivity(), "voc://activity/community?topicId=" + aItemData.id, null);
                    }
                }else{
                    Log.error("finishing");
                }
            }
        };

        View.OnClickListener tagClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each chip carries its TagVO, set in fillTags.
                TagVO aTag = (TagVO) v.getTag();
                mBoardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SELECT_TAG, new String[]{"tag"}, new String[]{aTag.getTag()});

                try {
                    // The tag name is URL-encoded as UTF-8 so spaces or reserved characters cannot
                    // split the query string; if anything here throws, only the stack trace is
                    // printed and no screen opens.
                    String aAction = "voc://activity/community/popup?tagId=" + aTag.getId() + "&tagName=" + URLEncoder.encode(aTag.getTag(), "utf-8");
                    CommunityPerformerFactory.action(v.getContext(), aAction, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        public DashBoardAdapter()
        {
            // The recent-posts header is present from the start; best posts and tags are later
            // inserted ahead of it.
            items.add(0, "BoardListHeader");
        }

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            RecyclerView.ViewHolder vh = new DashBoardViewHolder(v, viewType);
            return vh;
        }

        /**
         * Rows are refilled from bestPostList or tagList on every bind, so calling
         * notifyDataSetChanged after a list update is enough to show the new data.
         */
        void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder.getItemViewType() == R.layout.board_main_recomm_list)
            {
                Log.debug("");
                fillBestPosts(holder.itemView);
            }
            else if(holder.getItemViewType() == R.layout.board_main_tag_list)
            {
                Log.debug("");
                fillTags(holder.itemView);
            }
            else if (holder.getItemViewType() == R.layout.community_list_header)
            {
                // the header needs no binding
            }
            else
            {
                Log.error("error");
            }
        }

        int getItemViewType(int position)
        {
            // Each marker's index is looked up on every call, so inserting or removing a marker
            // moves the other rows with no extra bookkeeping; -1 marks a position with no marker.
            int aViewType = -1;

            if(items.size() == 0)
            {
                Log.debug("");
            }
            else if (items.indexOf("BestItems") == position)
            {
                aViewType = R.layout.board_main_recomm_list;
            }
            else if (items.indexOf("Tags") == position)
            {
                aViewType = R.layout.board_main_tag_list;
            }
            else if (items.indexOf("BoardListHeader") == position)
            {
                aViewType = R.layout.community_list_header;
            }
            else
            {
                Log.error("error");
            }

            return aViewType;
        }

        int getItemCount()
        {
            return items.size();
        }

        void removeBestPosts()
        {
            Log.debug("");
            if(items.contains("BestItems"))
            {
                Log.debug("");
                items.remove("BestItems");
                notifyDataSetChanged();
            }
        }

        /**
         * Best posts always go to index 0, ahead of tags and the header. notifyDataSetChanged runs
         * even when the marker already exists, so new bestPostList contents get redrawn.
         */
        void addBestPosts()
        {
            if(items.contains("BestItems") == false)
            {
                Log.debug("");
                items.add(0, "BestItems");
            }

            notifyDataSetChanged();
        }

        /**
         * Two-step fetch: the home category list decides through bestFlag whether best posts
         * exist, and only then does getBestPosts load them. On that path the flag stays true
         * across both steps and is cleared when getBestPosts finishes, so no second chain can
         * start in between.
         */
        void getHomeCatList()
        {
            if(!getBestPosts)
            {
                bestPostList.clear();
                getBestPosts = true;
                Log.debug("");

                CommunityClient.getInstance().getHomeCatList
                        (
                                new BaseListener<HomeCatListGetResponseVO>()
                                {
                                    @Override
                                    public void onSuccess(BaseResponseVO.Result aResult, HomeCatListGetResponseVO aHomeCatListGetResponseVO)
                                    {
                                        Log.debug("");
                                        // With mCount at its initial 6 the even check passes, so
                                        // the outcome depends on bestFlag being 1; otherwise the
                                        // flag is freed and the section removed.
                                        if(mCount % 2 == 0 && aHomeCatListGetResponseVO.bestFlag == 1)
                                        {
                                            getBestPosts();
                                        }
                                        else
                                        {
                                            getBestPosts = false;
                                            removeBestPosts();
                                        }
                                    }

                                    @Override
                                    public void onFail(ErrorCode aErrorCode, String aErrorCodeMessage)
                                    {
                                        // Failure only resets the flag; a section already shown
                                        // keeps its previous posts.
                                        getBestPosts = false;
                                    }
                                },
                                new NetworkCacheListener<HomeCatListGetResponseVO>()
                                {
                                    @Override
                                    public void onCache(HomeCatListGetResponseVO vo)
                                    {
                                        // A cached home list is used only while the network
                                        // request is still pending, and it then reads cached best
                                        // posts with the same 2 and 1 arguments that getBestPosts
                                        // sends.
                                        if(vo != null && vo.bestFlag == 1 && getBestPosts == true)
                                        {
                                            CommunityClient.getBestPostListFromCache(2, 1, new NetworkCacheListener<BoardListResVO>()
                                            {
                                                @Override
                                                public void onCache(BoardListResVO vo)
                                                {
                                                    // Cached posts are shown only when the cache holds
                                                    // at least one; an empty or missing cache leaves the
                                                    // section unchanged.
                                                    if(mCount % 2 == 0 && vo != null && vo.totalCount > 0)
                                                    {
                                                        bestPostList.clear();
                                                        bestPostList.addAll(vo.posts);

                                                        addBestPosts();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                        );
            }
        }

        void getBestPosts()
        {
            Log.debug("");
            // Its only caller here is the home-list success path, so the in-flight flag is already
            // set; it is cleared on both outcomes below.
            CommunityClient.getInstance().getBestPostList(2, 1, new BaseListener<BoardListResVO>()
                            {
                                @Override
                                public void onSuccess(BaseResponseVO.Result aResult, BoardListResVO aBoardListResVO)
                                {
                                    getBestPosts = false;
                                    // The list is cleared before totalCount is checked, so an
                                    // empty response removes the section and leaves no old posts
                                    // behind.
                                    bestPostList.clear();

                                    if(aBoardListResVO.totalCount > 0)
                                    {
                                        Log.debug("");
                                        bestPostList.addAll(aBoardListResVO.posts);

                                        addBestPosts();
                                    }
                                    else
                                    {
                                        removeBestPosts();
                                    }
                                }


                                @Override
                                public void onFail(ErrorCode aErrorCode, String aErrorCodeMessage)
                                {
                                    getBestPosts = false;
                                    showError(aErrorCode);
                                }
                            }, null
            );
        }

        /**
         * Child rows are rebuilt on each bind; removeAllViews keeps a rebound or recycled holder
         * from stacking duplicate rows.
         */
        void fillBestPosts(View aView)
        {
            Log.debug("");
            ViewGroup aRecommItemsLayout = (ViewGroup)aView.findViewById(R.id.recommItemsLayout);
            aRecommItemsLayout.removeAllViews();

            aView.setVisibility(View.VISIBLE);

            int toCount;

            // Caps the block at two posts. Five posts give toCount 2, one post gives toCount 1,
            // and zero posts add no rows while the block stays visible.
            if (bestPostList.size() < 2)
            {
                toCount = bestPostList.size();
            }
            else
            {
                toCount = 2;
            }

            Log.debug("" + toCount);

            for (int i = 0; i < toCount; i++)
            {
                // Only the last row loses its bottom divider; with two posts that is index 1.
                addBoardItemView(aRecommItemsLayout, bestPostList.get(i), (i == toCount - 1));
            }
        }

        void addBoardItemView(ViewGroup viewGroup, BoardListVO aItem, boolean isLast)
        {
            // Inflated without a parent and then added. BoardItemHelper styles it the same way as
            // an ordinary board list item.
            View aView = LayoutInflater.from(getBaseFragment().getActivity()).inflate(R.layout.board_list_item, null);
            viewGroup.addView(aView);

            // The item is stored as the tag so mItemClick can read it back.
            aView.setTag(aItem);
            BoardViewHolder vh = new BoardViewHolder(aView);

            BoardItemHelper aBoardItemHelper = BoardItemHelper.getInstance();
            aBoardItemHelper.makeDefaultView(vh);
            aBoardItemHelper.setData(vh, aItem);

            if(isLast)
            {
                aBoardItemHelper.removeEndDivider(vh);
            }

            // readFlag is set to 1 by mItemClick, so a clicked post shows as read once the block
            // is redrawn.
            if(aItem.readFlag == 1)
            {
                aBoardItemHelper.makeReadView(vh);
            }

            // Highlighting applies only in split mode while the fragment's selected position is 0.
            // Outside that state selectedPostID is reset, so an earlier pick is not highlighted
            // later.
            if (mBoardFragment.isSplitMode() && mBoardFragment.getSelectedPosition() == 0)
            {
                if (selectedPostID != -1)
                {
                    if (selectedPostID == aItem.id)
                    {
                        BoardItemHelper.getInstance().hightlightView(vh);

                    }
                }
                else
                {
                    Log.error("postiderror");
                }
            }
            else
            {
                selectedPostID = -1;
            }

            aView.setOnClickListener(mItemClick);
        }

        void removeTags()
        {
            Log.debug("");
            if(items.contains("Tags"))
            {
                Log.debug("");
                items.remove("Tags");
                notifyDataSetChanged();
            }
        }

        /**
         * Tags go right after best posts (index 1) when those exist, and at the top otherwise, so
         * the header marker always stays last.
         */
        void addTags()
        {
            if(items.contains("Tags") == false)
            {
                Log.debug("");
                if(items.contains("BestItems"))
                {
                    items.add(1, "Tags");
                }
                else
                {
                    items.add(0, "Tags");
                }
            }

            notifyDataSetChanged();
        }

        /**
         * The same guarded pattern as the best-post chain, in a single request. The flag blocks
         * repeat calls until success or failure, and the cache listener fills tags early only
         * while the request is pending. The 10 and 1 arguments go straight to CommunityClient.
         */
        void getTags()
        {
            if(!getTags)
            {
                tagList.clear();
                Log.debug("");
                getTags = true;

                CommunityClient.getInstance().getTagList
                        (
                                10,
                                1,
                                new BaseListener<TagListGetResponseVO>()
                                {
                                    @Override
                                    public void onSuccess(BaseResponseVO.Result aResult, TagListGetResponseVO aTagListGetResponseVO)
                                    {
                                        getTags = false;

                                        // With mCount at 6 the divisible-by-three gate passes, so
                                        // a non-null, non-empty result replaces tagList and shows
                                        // the section, and a null or empty result removes it.
                                        if(mCount % 3 == 0 && aTagListGetResponseVO.result != null && aTagListGetResponseVO.result.size() > 0)
                                        {
                                            Log.debug("");
                                            tagList.clear();
                                            tagList.addAll(aTagListGetResponseVO.result);

                                            addTags();
                                        }
                                        else
                                        {
                                            Log.warning("null|empty");
                                            removeTags();
                                        }
                                    }

                                    @Override
                                    public void onFail(ErrorCode aErrorCode, String aErrorCodeMessage)
                                    {
                                        // Failure frees the flag but leaves any tags already
                                        // displayed.
                                        getTags = false;
                                        showError(aErrorCode);
                                    }
                                },
                                new NetworkCacheListener<TagListGetResponseVO>()
                                {
                                    @Override
                                    public void onCache(TagListGetResponseVO vo)
                                    {
                                        if(mCount % 3 == 0 && vo != null && vo.result != null && vo.result.size() > 0 && getTags == true)
                                        {
                                            Log.debug("");
                                            tagList.clear();
                                            tagList.addAll(vo.result);

                                            addTags();
                                        }
                                    }
                                }
                        );
            }
        }

        void showError(ErrorCode aErrorCode)
        {
        }

        /**
         * Each tag becomes one chip in a FlexboxLayout, which wraps chips onto new lines. Chips
         * are inflated with the layout as parent but not attached, so its layout params apply, and
         * are then added explicitly.
         */
        void fillTags(View aView)
        {
            Log.debug("");
            FlexboxLayout flexLayout = (FlexboxLayout)aView.findViewById(R.id.tagItemsLayout);
            LayoutInflater li = LayoutInflater.from(aView.getContext());

            // Clearing first keeps rebinds from appending a second set of chips.
            flexLayout.removeAllViews();

            for(TagVO tagVO : tagList)
            {
                TextView tagTV = (TextView)li.inflate(R.layout.board_main_tag_item, flexLayout, false);
                tagTV.setText(tagVO.getTag());
                tagTV.setTag(tagVO);
                flexLayout.addView(tagTV);

                tagTV.setOnClickListener(tagClick);
            }
        }

        /**
         * Header wiring is done once per holder at creation, because it depends only on the view
         * type; per-bind content comes from fillBestPosts and fillTags.
         */
        class DashBoardViewHolder extends RecyclerView.ViewHolder
        {

            public DashBoardViewHolder(View itemView, int aViewType)
            {
                super(itemView);

                if (aViewType == R.layout.board_main_recomm_list)
                {
                    ViewGroup viewHeader = (ViewGroup) itemView.findViewById(R.id.recommHeader);
                    // The whole recommended header is made focusable and clickable, so it acts as
                    // one view-more target.
                    viewHeader.setFocusable(true);
                    viewHeader.setClickable(true);
                    viewHeader.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Log.debug("");
                            mBoardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POPULAR_VIEW_MORE);
                            // Opens the popup board screen for the fixed category ID written in
                            // this URI.
                            String uri = "voc://activity/community/popup?categoryId=2147483646";
                            CommunityPerformerFactory.action(getBaseFragment().getActivity(), uri, null);

                        }
                    });

                    TextView textView = (TextView) itemView.findViewById(R.id.headerTitleTV);
                    textView.setText(R.string.recommended);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.headerViewMoreIV);
                    // Auto-mirroring flips the view-more arrow in right-to-left layouts.
                    imageView.getDrawable().setAutoMirrored(true);
                }
                else if(aViewType == R.layout.board_main_tag_list)
                {
                    ViewGroup viewHeader = (ViewGroup) itemView.findViewById(R.id.tagsHeader);
                    viewHeader.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Log.debug("clicked more tags");
                            String uri = "voc://activity/community/taglist";
                            CommunityPerformerFactory.action(getBaseFragment().getActivity(), uri, null);

                        }
                    });
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.headerViewMoreIV);
                    TextView textView = (TextView)itemView.findViewById(R.id.headerTitleTV);
                    textView.setText(R.string.popular);

                    imageView.getDrawable().setAutoMirrored(true);
                }
                else if(aViewType == R.layout.community_list_header)
                {
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.headerViewMoreIV);
                    // INVISIBLE hides the arrow but keeps its space in the header layout.
                    imageView.setVisibility(View.INVISIBLE);

                    TextView textView = (TextView)itemView.findViewById(R.id.headerTitleTV);
                    textView.setText(R.string.recent_posts);

                }
            }
        }
    }
}
