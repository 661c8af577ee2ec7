/*
 * Feeds a RecyclerView of search results in one of several modes fixed at construction: community
 * results come from a list of Post objects, while FAQ, notice and news-and-tips results come from
 * a list of string-keyed maps. Callers set the first page with setSearchList or setPostList,
 * append later pages with the add methods, and toggle an extra loading row with setLoading.
 * getItemViewType, getItemCount and onBindViewHolder all branch on the same mode and agree that
 * the row just past the data is the loading row, typed 999. News-and-tips packs several maps into
 * one row, and binding the last row can ask the bottom listener for the next page.
 */
package com.samsung.android.voc.search;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAllAdapter extends RecyclerView.Adapter<SearchAllAdapter.HistoryVH> {
    /**
     * When true, one extra row is counted past the data for a loading indicator, and no further
     * page is requested while it stays true.
     */
    private boolean _hasLoading;
    private List<Map<String, Object>> _searchList;

    private SearchFragment.SearchResultType _type;
    private SearchFragment.CommunitySearchType _communityType;
    private SearchFragment _parent;
    private OnBottomReachedListener mOnBottomReachedListener;
    /**
     * Total result count for the search; in news-and-tips mode it is stored as a row count, so
     * onBindViewHolder can compare it directly with getItemCount.
     */
    private int mTotalItemCount = 0;
    /**
     * Maps shown per row; it stays 1 outside news-and-tips mode, so the rounding and division used
     * elsewhere leave counts unchanged there.
     */
    private int mItemPerRow = 1;
    private RequestManager mGlide;

    SearchAllAdapter(SearchFragment.SearchResultType type, SearchFragment parent, RequestManager glide) {
        _searchList = new ArrayList<>();
        _type = type;
        _parent = parent;
        _hasLoading = false;
        mGlide = glide;

        // The value 2 is kept as a fallback when the integer resource cannot be found.
        if (type == SearchFragment.SearchResultType.NEWSNTIPS) {
            mItemPerRow = 2;
            try {
                mItemPerRow = _parent.getResources().getInteger(2131755021);
            } catch (Resources.NotFoundException nfe) {
                Log.error(nfe.toString());
            }
        }
    }

    void setOnBottomReachedListener(SearchAllAdapter.OnBottomReachedListener listener) {
        mOnBottomReachedListener = listener;
    }

    public void setCommunitySearchType(SearchFragment.CommunitySearchType type) {
        _communityType = type;
    }


    /**
     * The whole list is refreshed because the row count changes by one.
     */
    public void setLoading(boolean set) {
        _hasLoading = set;
        notifyDataSetChanged();
    }

    /**
     * Replaces the map list without copying it; in news-and-tips mode the total is rounded up to
     * whole rows, e.g. totalCount 7 with 2 per row gives 7 + 1 = 8, then 8 / 2 = 4 rows.
     */
    void setSearchList(List<Map<String, Object>> list, int totalCount) {
        Log.info("count: " + (list != null ? list.size() : 0));
        _searchList = list;
        if (_type == SearchFragment.SearchResultType.NEWSNTIPS) {
            mTotalItemCount = (totalCount % mItemPerRow != 0) ? totalCount + (mItemPerRow - (totalCount % mItemPerRow)) : totalCount;
            mTotalItemCount /= mItemPerRow;
        } else {
            mTotalItemCount = totalCount;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setSearchList, so that list must accept addAll.
     */
    void addSearchList(List<Map<String, Object>> list) {
        Log.info("count: " + (list != null ? list.size() : 0));
        _searchList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Backs only COMMUNITY mode; _searchList backs the other modes.
     */
    List<Post> _postList = new ArrayList<>();

    /**
     * Community totals are post counts, since each post fills exactly one row.
     */
    void setPostList(List<Post> list, int totalCount) {
        _postList = list;
        mTotalItemCount = totalCount;
        notifyDataSetChanged();
    }

    void addPostList(List<Post> list) {
        _postList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 999 marks the loading row; it is kept when the position equals the number of data rows.
        int type = 999;

        if (_type == SearchFragment.SearchResultType.NEWSNTIPS) {
            // Rounds the map count up to whole rows: 5 maps with 2 per row gives 6 / 2 = 3 rows,
            // so position 3 is the loading row.
            int itemCount = _searchList.size();
            if (itemCount % mItemPerRow != 0)
                itemCount = itemCount + (mItemPerRow - (itemCount % mItemPerRow));
            itemCount = itemCount / mItemPerRow;
            if (position != itemCount) {
                type = 3;
            }
        } else if (_type == SearchFragment.SearchResultType.COMMUNITY) {
            if (position != _postList.size()) {
                // Comment searches use the comment type for every post; other community searches
                // choose type 2 when the post's board is a gallery category and type 1 otherwise.
                if (_communityType == SearchFragment.CommunitySearchType.COMMENT || _communityType == SearchFragment.CommunitySearchType.COMMENT_AUTHOR) {
                    type = 5;
                } else {
                    if (_postList.get(position) != null && CategoryManager.isGalleryCategory(_postList.get(position).boardId)) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }
        } else {
            if (position != _searchList.size()) {
                switch (_type) {
                    case FAQ:
                        type = 0;
                        break;
                    case NOTICE:
                        type = 4;
                        break;
                    default:
                        type = 0;
                        break;
                }
            }
        }
        return type;
    }

    @Override
    @NonNull
    public HistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type selects the layout; 999 and any type not listed fall back to the first
        // value.
        int layout = 2130969004;
        if (viewType == 0) {
            layout = 2130969026;
        } else if (viewType == 1) {
            layout = 2130968642;
        } else if (viewType == 2) {
            layout = 2130968644;
        } else if (viewType == 5) {
            layout = 2130969203;
        } else if (viewType == 3) {
            layout = 2130969025;
        } else if (viewType == 4) {
            layout = 2130969027;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The view type is passed on so the holder knows which helper or views to set up.
        return new HistoryVH(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryVH holder, int position) {
        // Requests the next page when the last row is bound, no page is loading and fewer rows are
        // shown than the total; e.g. with 20 of 45 posts shown, binding position 19 fires it.
        if (mOnBottomReachedListener != null && !_hasLoading && getItemCount() < mTotalItemCount && position == getItemCount() - 1) {
            // Posting defers the callback until after the current bind, so the listener can change
            // the adapter's data outside the RecyclerView layout pass.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    mOnBottomReachedListener.onBottomReached();
                }
            });
        }

        // The loading row has no data to bind.
        if (holder.getItemViewType() == 999)
            return;

        if (_type == SearchFragment.SearchResultType.COMMUNITY) {
            if (_communityType == SearchFragment.CommunitySearchType.COMMENT || _communityType == SearchFragment.CommunitySearchType.COMMENT_AUTHOR) {
                // The last argument tells the holder to highlight the nickname instead of the
                // comment body.
                holder.commentViewHolder.setUI(_postList.get(position), SearchFragment.sSearchKeyword, _communityType == SearchFragment.CommunitySearchType.COMMENT_AUTHOR);
            } else {
                holder.boardViewHolder.bind(_postList.get(position));
            }
        } else {
            if (_type == SearchFragment.SearchResultType.NEWSNTIPS) {

                // All three card slots are hidden first because a recycled row may still show
                // cards from earlier data; makeNewsCard is then called once per filled slot.
                holder.itemView.findViewById(R.id.newstips_view_left).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.newstips_view_middle).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.newstips_view_right).setVisibility(View.GONE);

                for (int i = 0; i < mItemPerRow; i++) {
                    // Slot i of row r reads map r * perRow + i; in the last row the loop stops at
                    // the end of the list, e.g. 5 maps at 2 per row means row 2 binds only map 4.
                    int datapos = mItemPerRow * (position) + i;

                    if (datapos >= _searchList.size())
                        return;

                    Map<String, Object> json = _searchList.get(datapos);
                    _parent.makeNewsCard(holder.itemView, json, i);
                }
            } else {
                // Outside news-and-tips, each row maps to exactly one map, read by key.
                Map<String, Object> json = _searchList.get(position);

                switch (_type) {
                    case FAQ:
                        String title = (String) json.get("title");
                        String url = (String) json.get("url");
                        // A FAQ row is filled only when both title and url are present.
                        if (title != null && url != null) {
                            _parent.makeFaq(holder.itemView, title, position, url);
                        }
                        break;
                    case NOTICE:
                        title = (String) json.get("title");
                        // The value under "id" is cast to int, so the map must hold an Integer
                        // there.
                        int id = (int) json.get("id");
                        String summary = (String) json.get("summary");

                        if (title != null) {
                            _parent.makeNotice(holder.itemView, title, position, id, summary);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType: the data rows, plus one when loading.
        int count = 0;
        if (_type == SearchFragment.SearchResultType.COMMUNITY) {
            if (_postList != null)
                count = _postList.size();
            if (_hasLoading)
                count++;
        } else {
            count = _searchList.size();

            if (_type.equals(SearchFragment.SearchResultType.NEWSNTIPS)) {
                if (count % mItemPerRow != 0)
                    count = count + (mItemPerRow - (count % mItemPerRow));
                count = count / mItemPerRow;
            }

            if (_hasLoading)
                count++;
        }
        return count;
    }

    /**
     * Returns the first position whose post id matches, or -1 outside COMMUNITY mode, for a
     * negative id, or when no post matches.
     */
    public int getItemPosition(int postId) {
        if (_type != SearchFragment.SearchResultType.COMMUNITY)
            return -1;

        if (_postList != null) {
            if (postId >= 0) {
                for (int i = 0; i < _postList.size(); i++) {
                    if (_postList.get(i) != null && _postList.get(i).id == postId) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * An inner class so the constructor can read the adapter's mGlide.
     */
    final class HistoryVH extends RecyclerView.ViewHolder {
        View container;
        View delimiter;
        TextView titleText;
        View leftCard;
        View rightCard;

        BoardViewHolder boardViewHolder;
        SearchCommentViewHolder commentViewHolder;


        TextView communityTitleText;
        TextView authorText;
        TextView dateText;
        TextView viewsText;
        TextView commentText;
        View newIcon;
        View attachIcon;
        TextView communityTitleCategoryText;
        TextView communityCategoryText;

        HistoryVH(View itemView, int type) {
            super(itemView);

            if (type == 1 || type == 2) {
                // Board rows get a Glide manager tied to the application context, while comment
                // rows reuse the one given to the adapter.
                boardViewHolder = new BoardViewHolder(itemView, Glide.with(itemView.getContext().getApplicationContext()), BoardViewHolder.PageType.POST_LIST);
            } else if (type == 5) {
                commentViewHolder = new SearchCommentViewHolder(itemView, mGlide);
            } else {
                // Every other type looks up all of these fields; ids missing from the inflated
                // layout leave their fields null.
                container = itemView;
                delimiter = itemView.findViewById(R.id.list_item_faq_history_delimiter);
                titleText = itemView.findViewById(R.id.list_item_faq_title);
                leftCard = itemView.findViewById(R.id.newstips_container_left);
                rightCard = itemView.findViewById(R.id.newstips_container_right);

                communityTitleText = itemView.findViewById(R.id.community_item_title);
                authorText = itemView.findViewById(R.id.community_item_author);
                dateText = itemView.findViewById(R.id.community_item_date);
                viewsText = itemView.findViewById(R.id.community_item_views);
                commentText = itemView.findViewById(R.id.community_item_comment);
                newIcon = itemView.findViewById(R.id.community_item_new_icon);
                attachIcon = itemView.findViewById(R.id.community_item_attach_icon);
                communityTitleCategoryText = itemView.findViewById(R.id.community_item_title_category);
                communityCategoryText = itemView.findViewById(R.id.community_item_category);
            }
        }
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }
}
