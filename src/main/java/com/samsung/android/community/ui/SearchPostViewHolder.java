/*
 * Fills a board list row with one search result. It resets the row to the normal post look, then
 * sets the attachment icon, comment count badge, view count, date and category names. The search
 * keyword is highlighted in the title and author. Category names come from CategoryManager by the
 * result's category id, and the parent category is shown as the forum name.
 */
package com.samsung.android.community.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.network.model.search.SearchedDoc;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;

public class SearchPostViewHolder extends BoardViewHolder {

    public SearchPostViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Visibility and padding are set again on every call, because the holder can be reused for a
     * different result.
     */
    public void setUI(Context context, SearchedDoc post, String keyword) {

        // Resets the row to the plain post look first; the attach icon is then set again from the
        // result's flag.
        getItemNoticeLayout().setVisibility(View.GONE);
        getItemMainLayout().setVisibility(View.VISIBLE);
        getAttachIconImageView().setVisibility(View.INVISIBLE);
        getMypostNewIconImageView().setVisibility(View.INVISIBLE);


        // Only a case-insensitive "Y" shows the icon; null or any other value keeps it invisible.
        getAttachIconImageView().setVisibility("Y".equalsIgnoreCase(post.getIsAttach())? View.VISIBLE : View.INVISIBLE);

        getCommentCountTextView().setText(CountDisplayUtil.getGeneralCountText(context, post.getReplyCount()));
        getCommentCountTextView().setVisibility(View.VISIBLE);
        getTitleTextView().setText(ColorUtil.highlightKeyword(post.getTitle(), keyword, context));
        getUserIdTextView().setText(ColorUtil.highlightKeyword(post.getAuthor(), keyword, context));

        // set comment count padding
        // add below code because background(border, oval) sometimes is not created correctly (empty space is generated at left or right )
        // there are 2 potential causes, 1. RelativeLayout wrap_content 2. oval drawable
        if (post.getReplyCount() == 0) {
            // A zero count hides the badge but keeps its space, so the row layout does not shift.
            getCommentCountTextView().setVisibility(View.INVISIBLE);
        } else if (post.getReplyCount() >= 10) {
            // Counts with two or more digits, such as 12 or 150, get 5.5 dp of start and end
            // padding. Counts from 1 to 9 clear the padding, which undoes any padding set for an
            // earlier row in this holder.
            int commentCountDigitPadding = (int) DeviceUtil.pxFromDp(5.5f);
            getCommentCountTextView().setPaddingRelative(commentCountDigitPadding, 0, commentCountDigitPadding, 0);
        } else {
            getCommentCountTextView().setPaddingRelative(0, 0, 0, 0);
        }

        // set comment count color
        int commentCountBorderColor = ContextCompat.getColor(context, R.color.communityItemCommentCountBorder);
        int commentCountTextColor = ContextCompat.getColor(context, R.color.communityItemCommentCountText);
        // MULTIPLY tints the badge's background drawable with the border color; the text color is
        // set separately below.
        getCommentCountTextView().getBackground().setColorFilter(commentCountBorderColor, PorterDuff.Mode.MULTIPLY);
        getCommentCountTextView().setTextColor(commentCountTextColor);

        // This count text comes from a different CountDisplayUtil than the comment count, and it
        // is called with the app context rather than the passed context.
        String viewsCountText = com.samsung.android.voc.community.util.CountDisplayUtil.getViewCountText(CommonData.getInstance().getAppContext(), post.getViewCount());

        // An empty or null text hides both the view count and its divider, so no stray separator
        // remains.
        if (!TextUtils.isEmpty(viewsCountText)) {
            getReadCountTextView().setText(viewsCountText);
            getReadCountTextView().setVisibility(View.VISIBLE);
            getDivider3().setVisibility(View.VISIBLE);
        } else {
            getReadCountTextView().setVisibility(View.GONE);
            getDivider3().setVisibility(View.GONE);
        }

        getDateTextView().setText(DateUtil.getSimpleDisplayTime(post.getRegDate(), false));

        // If the category is unknown, only an error is logged and both category text views keep
        // whatever they showed before.
        Category categoryVO = CategoryManager.getInstance().getCategory(post.getCategoryId());
        if (categoryVO == null) {
            Log.error("categoryVO is null:" + post.getCategoryId());
        } else {
            getQuestionCategoryTextView().setText("[" + categoryVO.getVo().getName() + "]");
            // The parent category supplies the forum name. A missing parent logs the parent id and
            // leaves the forum view unchanged.
            Category root = categoryVO.getParent();
            if (root == null) {
                Log.error("Category VO is null:" + categoryVO.getVo().getParentId());
            } else {
                getForumCategoryTextView().setText(root.getVo().getName());
            }
        }
    }
}
