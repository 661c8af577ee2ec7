/*
 * Binds one search hit that is a comment into a row showing comment text, author, time and post
 * title. Under the comment-author filter the author name is highlighted, and under any other
 * filter the comment text is.
 */
package com.samsung.android.community.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.model.search.SearchedDoc;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.DateUtil;

public class SearchCommentViewHolder extends RecyclerView.ViewHolder {
    private TextView commentTV;
    private TextView nickNameTV;
    private TextView createdTimeTV;
    private TextView titleTV;

    /**
     * searchTextRootBoard is the keyword passed to ColorUtil.highlightKeyword, and the filter
     * decides which field gets the highlight.
     */
    public void setUI(SearchedDoc searchResult, String searchTextRootBoard,SearchResultFragment.FilterType filter){
        if(filter == SearchResultFragment.FilterType.COMMENT_AUTHOR){
            commentTV.setText(searchResult.getContent());
            nickNameTV.setText(ColorUtil.highlightKeyword(searchResult.getAuthor(),searchTextRootBoard,nickNameTV.getContext()));
        }else{
            commentTV.setText(ColorUtil.highlightKeyword(searchResult.getContent(), searchTextRootBoard,nickNameTV.getContext()));
            nickNameTV.setText(searchResult.getAuthor());
        }
        commentTV.setTextIsSelectable(false);

        // The registration date is formatted by DateUtil, with false as its second argument.
        createdTimeTV.setText(DateUtil.getSimpleDisplayTime(searchResult.getRegDate(),false));
        titleTV.setText(searchResult.getTitle());
    }

    public SearchCommentViewHolder(View itemView){
        super(itemView);
        commentTV = itemView.findViewById(R.id.commentTV);
        nickNameTV = itemView.findViewById(R.id.nickNameTV);
        createdTimeTV = itemView.findViewById(R.id.createdTimeTV);
        titleTV = itemView.findViewById(R.id.titleTV);
    }
}
