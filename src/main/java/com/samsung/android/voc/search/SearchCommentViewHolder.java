/*
 * Binds one comment search result to a row. It shows the comment body, the author nickname, the
 * created time and the post subject, and highlights the search keyword in either the nickname or
 * the body. Tapping the row opens the community detail page of the comment's topic. Views are
 * looked up once in the constructor and refilled on every setUI call, so a recycled row shows the
 * current comment.
 */
package com.samsung.android.voc.search;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class SearchCommentViewHolder extends RecyclerView.ViewHolder {
    private TextView commentTV;
    private TextView nickNameTV;
    private TextView createdTimeTV;
    private TextView titleTV;

    private RequestManager mGlide;

    public SearchCommentViewHolder(View view, RequestManager glide) {
        super(view);
        commentTV = itemView.findViewById(R.id.comment_body);
        nickNameTV = itemView.findViewById(R.id.author_name);
        createdTimeTV = itemView.findViewById(R.id.create_time);
        titleTV = itemView.findViewById(R.id.title);

        mGlide = glide;
    }

    /**
     * doc must not be null; a missing userInfo or nickname is shown as an empty name.
     */
    public void setUI(final Post doc, String keyword, boolean searchByAuthor) {
        String nickName = "";
        if (doc.userInfo != null && doc.userInfo.nickname != null) {
            nickName = doc.userInfo.nickname;
        }

        // For author searches the nickname carries the highlight and the body is shown as plain
        // text; otherwise the highlighted body is parsed as HTML and the nickname is plain.
        if (searchByAuthor) {
            commentTV.setText(doc.body);
            nickNameTV.setText(Html.fromHtml(ColorUtil.highlightKeyword(nickName, keyword, nickNameTV.getContext())));
        } else {
            commentTV.setText(Html.fromHtml(ColorUtil.highlightKeyword(doc.body, keyword, nickNameTV.getContext())));
            nickNameTV.setText(nickName);
        }

        commentTV.setTextIsSelectable(false);
        // The created value is converted to milliseconds before it is formatted for display.
        long time = DateUtil.getMiliSecFromLithiumDate(doc.created);
        String createdTime = DateUtil.getSimpleDisplayTime(time, true);
        createdTimeTV.setText(createdTime);

        titleTV.setText(doc.subject);

        BoardViewHolder.setAuthorInfoLayout(doc, itemView, mGlide);

        // topicId is copied into a final local for the listener, which is replaced on every bind
        // so a recycled row opens the topic it now shows.
        final int topicId = doc.topicId;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.debug("launch community detail page. topicId - " + topicId);
                ActionLinkManager.performActionLinkContext(v.getContext(), "voc://activity/community/detail?topicId=" + topicId);
            }
        });
    }

}
