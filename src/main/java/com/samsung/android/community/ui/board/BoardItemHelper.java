/*
 * Binds rows of a community board list: one lazily created shared instance fills a BoardViewHolder
 * from a BoardListVO and restyles it, resolving colors and strings through a context taken once
 * from CommonData. setData shows either the notice layout or the full post layout, chosen by the
 * notice type, and then lays the frozen or deleted styling on top, which hides metadata and greys
 * the text. makeDefaultView and makeReadView change opacity and color around that binding. The
 * listener helpers report a row click to the owning BoardFragment, or open a right-click menu.
 * Holders are reused, and setData alone does not undo every change the deleted and frozen styles
 * make, so defaults must be restored before binding.
 */
package com.samsung.android.community.ui.board;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.mypage.FavoritesFragment;
import com.samsung.android.community.ui.mypage.MyPostFragment;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DelayedClickListener;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.Locale;

public class BoardItemHelper {

    private final Context mContext;
    /**
     * Single shared instance, created on the first getInstance call and kept in a static field
     * after that.
     */
    private static BoardItemHelper mBoardItemHelper = null;

    private BoardItemHelper() {
        // The context is taken once here, and every color and string lookup in this class resolves
        // through it.
        mContext = CommonData.getInstance().getAppContext();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static BoardItemHelper getInstance() {
        if (mBoardItemHelper == null) {
            mBoardItemHelper = new BoardItemHelper();
        }
        return mBoardItemHelper;
    }

    /**
     * Restores full opacity, normal colors and visible metadata on a reused holder, undoing
     * makeReadView and the deleted or frozen styling. Run it before setData, because setData does
     * not reset the title color, the user id visibility or the first two dividers.
     */
    public void makeDefaultView(final BoardViewHolder holder) {
        holder.getNoticeTextView().setAlpha(1.0f);
        holder.getNoticeTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemNotice));
        holder.getNoticeTitleTextView().setAlpha(1.0f);
        holder.getNoticeTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemTitle));
        holder.getTitleTextView().setAlpha(1.0f);
        holder.getForumCategoryTextView().setAlpha(1.0f);
        holder.getQuestionCategoryTextView().setAlpha(1.0f);
        holder.getUserIdTextView().setAlpha(1.0f);
        holder.getDivider1().setAlpha(1.0f);
        holder.getDivider2().setAlpha(1.0f);
        holder.getDivider3().setAlpha(1.0f);
        holder.getDateTextView().setAlpha(1.0f);
        holder.getAttachIconImageView().setAlpha(1.0f);
        holder.getCommentCountTextView().setAlpha(1.0f);
        // Drawable alpha runs from 0 to 255, so 0xFF (255) is fully opaque and matches the view
        // alpha of 1.0 set above.
        holder.getCommentCountTextView().getBackground().setAlpha(0xFF);
        holder.getReadCountTextView().setAlpha(1.0f);
        holder.getMypostNewIconImageView().setAlpha(1.0f);

        holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemTitle));
        holder.getForumCategoryTextView().setVisibility(View.VISIBLE);
        holder.getQuestionCategoryTextView().setVisibility(View.VISIBLE);
        holder.getUserIdTextView().setVisibility(View.VISIBLE);
        holder.getReadCountTextView().setVisibility(View.VISIBLE);
        holder.getDivider1().setVisibility(View.VISIBLE);
        holder.getDivider2().setVisibility(View.VISIBLE);
        holder.getDivider3().setVisibility(View.VISIBLE);
        holder.getDateTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDate));

    }

    /**
     * Greys the row for a deleted post: it hides the category, author and dividers, keeps the read
     * count's space, and shows the deletion time in the date slot when a time is given.
     */
    private void makeDeletedView(final BoardViewHolder holder, long deleteDate) {
        holder.getNoticeTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        holder.getNoticeTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        // deleteDate is multiplied by 1000, so it is treated as seconds; for example 1600000000
        // becomes 1600000000000 ms. Zero or a negative value hides the date instead.
        if (deleteDate > 0) {
            String dateString = DateUtil.getFullDisplayTime(deleteDate * 1000L);

            holder.getDateTextView().setText(dateString);
            holder.getDateTextView().setVisibility(View.VISIBLE);
        } else {
            holder.getDateTextView().setVisibility(View.GONE);
        }
        holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        holder.getCommentCountTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        // MULTIPLY tints the count's background drawable with the deleted color instead of
        // replacing the drawable.
        holder.getCommentCountTextView().getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.communityItemDeleted), PorterDuff.Mode.MULTIPLY);
        holder.getForumCategoryTextView().setVisibility(View.GONE);
        holder.getQuestionCategoryTextView().setVisibility(View.GONE);
        holder.getUserIdTextView().setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the read count's space, so the rest of the row does not
        // shift.
        holder.getReadCountTextView().setVisibility(View.INVISIBLE);
        holder.getDivider1().setVisibility(View.GONE);
        holder.getDivider2().setVisibility(View.GONE);
        holder.getDivider3().setVisibility(View.GONE);
        holder.getDateTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
    }

    /**
     * Dims a row that has already been read to 45% opacity; the notice label and the notice title
     * are left unchanged.
     */
    public void makeReadView(final BoardViewHolder holder) {
        holder.getTitleTextView().setAlpha(0.45f);
        holder.getForumCategoryTextView().setAlpha(0.45f);
        holder.getQuestionCategoryTextView().setAlpha(0.45f);
        holder.getUserIdTextView().setAlpha(0.45f);
        holder.getDivider1().setAlpha(0.45f);
        holder.getDivider2().setAlpha(0.45f);
        holder.getDivider3().setAlpha(0.45f);
        holder.getDateTextView().setAlpha(0.45f);
        holder.getAttachIconImageView().setAlpha(0.45f);
        holder.getCommentCountTextView().setAlpha(0.45f);
        // 115 is about 0.45 of 255 (0.45 × 255 = 114.75), so the badge background fades along with
        // the rest of the row.
        holder.getCommentCountTextView().getBackground().setAlpha(115);
        holder.getReadCountTextView().setAlpha(0.45f);
        holder.getMypostNewIconImageView().setAlpha(0.45f);
    }

    /**
     * Applies the same styling as makeDeletedView but leaves the notice label and notice title
     * colors unchanged. setData calls it for frozen posts after it has replaced the titles with
     * the frozen message.
     */
    public void makeGdprFreezingView(BoardViewHolder holder, long deleteDate) {
        if (deleteDate > 0) {
            String dateString = DateUtil.getFullDisplayTime(deleteDate * 1000L);

            holder.getDateTextView().setText(dateString);
            holder.getDateTextView().setVisibility(View.VISIBLE);
        } else {
            holder.getDateTextView().setVisibility(View.GONE);
        }
        holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        holder.getCommentCountTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
        holder.getCommentCountTextView().getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.communityItemDeleted), PorterDuff.Mode.MULTIPLY);
        holder.getForumCategoryTextView().setVisibility(View.GONE);
        holder.getQuestionCategoryTextView().setVisibility(View.GONE);
        holder.getUserIdTextView().setVisibility(View.GONE);
        holder.getReadCountTextView().setVisibility(View.INVISIBLE);
        holder.getDivider1().setVisibility(View.GONE);
        holder.getDivider2().setVisibility(View.GONE);
        holder.getDivider3().setVisibility(View.GONE);
        holder.getDateTextView().setTextColor(ContextCompat.getColor(mContext, R.color.communityItemDeleted));
    }

    public void hightlightView(final BoardViewHolder holder) {
        // Marks the row as selected by painting the background of the main layout; none of the
        // methods in this class clear that background.
        holder.getItemMainLayout().setBackgroundColor(ContextCompat.getColor(mContext, R.color.communityItemBackgroundSelected));

    }

    /**
     * Wires the row click so it marks the post as read, tells the fragment which item was picked,
     * and logs the open, with the fragment's type choosing the log id.
     */
    public void setOnClickListener(final BoardFragment boardFragment, final BoardViewHolder holder, final BoardListVO boardListVO) {
        holder.itemView.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the fragment is null or no longer added, the click only logs an error and
                // returns, so it never touches the fragment.
                if (boardFragment == null || !boardFragment.isAdded()) {
                    Log.error("critical error!!!!");
                    return;
                }
                // NO_POSITION means the holder is not bound to an adapter slot at the moment, for
                // example while it is being removed, so the click is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The flags are changed on the VO before observers are notified, so a later
                    // rebind shows the row as read and without the new-comment icon.
                    boardListVO.readFlag = 1;
                    boardListVO.newCommentFlag = 0;
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects any shifts in the list since binding.
                    boardFragment.notifyObservers(new BoardItemSelectedEvent(boardListVO.id, holder.getAdapterPosition()));
                    // The chain that looks up the category name can throw, for example for an
                    // unknown categoryId. The catch only drops the log entry, because the
                    // selection event has already been sent.
                    try {
                        // FavoritesFragment and MyPostFragment are tested before the general case
                        // so that each gets its own interaction id; any other fragment is logged
                        // as a list detail.
                        if(boardFragment instanceof FavoritesFragment) {
                            boardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_FAVORITES_DETAIL, new String[]{"id", "type"},
                                    new String[]{String.valueOf(boardListVO.id), CategoryManager.getInstance().getCategory(boardListVO.categoryId).getVo().getName()});
                        } else if (boardFragment instanceof MyPostFragment) {
                            boardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_POST_DETAIL, new String[]{"id", "type"},
                                    new String[]{String.valueOf(boardListVO.id), CategoryManager.getInstance().getCategory(boardListVO.categoryId).getVo().getName()});
                        } else {
                            boardFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_LIST_DETAIL, new String[]{"id", "type"},
                                    new String[]{String.valueOf(boardListVO.id), CategoryManager.getInstance().getCategory(boardListVO.categoryId).getVo().getName()});
                        }
                    } catch (Exception e) {
                        Log.error("null");
                    }
                }
            }
        }));
    }

    /**
     * Opens a one-item context menu when the secondary (right) mouse button is pressed; every
     * other touch passes through untouched.
     */
    public void setOnCreateContextMenu(final BoardViewHolder holder, final BoardListVO boardListVO) {
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The button state must equal BUTTON_SECONDARY exactly, so a press made while
                // other buttons are also held does not match.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    // The menu listener is installed at press time so that the header shows this
                    // row's subject; its single item has id 1 in group 0.
                    v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                            menu.setHeaderTitle(boardListVO.subject);
                            menu.add(0, 1, Menu.NONE, R.string.dex_context_menu_refresh);
                        }
                    });
                    // showContextMenu(x, y), which places the menu at a position, exists only from
                    // API 24 (N); older versions show the menu without a position.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v.showContextMenu(event.getX(), event.getY());
                    } else {
                        v.showContextMenu();
                    }
                    // Returning true consumes the press; returning false lets every other touch
                    // reach the normal click handling.
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    /**
     * Fills a holder from one post: it hides both layouts, shows the one that matches
     * noticeTypeCode, and then applies the frozen or deleted styling on top.
     */
    @SuppressLint("SetTextI18n")
    public void setData(final BoardViewHolder holder, BoardListVO boardListVO) {
        holder.getItemMainLayout().setVisibility(View.GONE);
        holder.getItemNoticeLayout().setVisibility(View.GONE);

        // Both icons start INVISIBLE so a reused holder does not keep icons from an earlier post;
        // only the main branch below can show them again.
        holder.getMypostNewIconImageView().setVisibility(View.INVISIBLE);
        holder.getAttachIconImageView().setVisibility(View.INVISIBLE);
        // noticeTypeCode 2 shows the notice layout with the poll label, and 1 shows it with the
        // notice label; any other value uses the main layout.
        if (boardListVO.noticeTypeCode == 2) {
            holder.getItemNoticeLayout().setVisibility(View.VISIBLE);
            final String m = "[" + mContext.getResources().getString(R.string.communityItemPoll) + "]";
            holder.getNoticeTextView().setText(m);
            holder.getNoticeTitleTextView().setText(boardListVO.subject);

        } else if (boardListVO.noticeTypeCode == 1) {
            holder.getItemNoticeLayout().setVisibility(View.VISIBLE);
            final String m = "[" + mContext.getResources().getString(R.string.communityItemNotice) + "]";
            holder.getNoticeTextView().setText(m);
            holder.getNoticeTitleTextView().setText(boardListVO.subject);

        } else {
            holder.getItemMainLayout().setVisibility(View.VISIBLE);
            holder.getCommentCountTextView().setText(CountDisplayUtil.getGeneralCountText(mContext, boardListVO.commentCount));
            holder.getCommentCountTextView().setVisibility(View.VISIBLE);
            // A count of 0 hides the badge but keeps its space. A count of 10 or more, such as 12,
            // adds 5.5 dp of side padding for the wider text. Counts from 1 to 9, and negative
            // counts, get no padding.
            if (boardListVO.commentCount == 0) {
                holder.getCommentCountTextView().setVisibility(View.INVISIBLE);
            } else if (boardListVO.commentCount >= 10) {
                int paddingH = (int) DeviceUtil.pxFromDp(5.5F);
                holder.getCommentCountTextView().setPaddingRelative(paddingH, 0, paddingH, 0);
            } else {
                holder.getCommentCountTextView().setPaddingRelative(0, 0, 0, 0);
            }

            int boader = ContextCompat.getColor(mContext, R.color.communityItemCommentCountBorder);
            int text = ContextCompat.getColor(mContext, R.color.communityItemCommentCountText);
            // hotFlag 1 swaps in the hot border and text colors; any other value keeps the normal
            // pair.
            if (boardListVO.hotFlag == 1) {
                boader = ContextCompat.getColor(mContext, R.color.communityItemCommentCountHotBorder);
                text = ContextCompat.getColor(mContext, R.color.communityItemCommentCountHotText);
            }

            holder.getCommentCountTextView().getBackground().setColorFilter(boader, PorterDuff.Mode.MULTIPLY);
            holder.getCommentCountTextView().setTextColor(text);

            holder.getUserIdTextView().setText(boardListVO.name);
            // A read count of 0 hides both the count and the divider before it, and INVISIBLE
            // keeps their space.
            if (boardListVO.readCount == 0) {
                holder.getDivider3().setVisibility(View.INVISIBLE);
                holder.getReadCountTextView().setVisibility(View.INVISIBLE);
            } else {
                holder.getDivider3().setVisibility(View.VISIBLE);
                holder.getReadCountTextView().setVisibility(View.VISIBLE);
                holder.getReadCountTextView().setText(com.samsung.android.voc.community.util.CountDisplayUtil.getViewCountText(mContext, boardListVO.readCount));
            }

            holder.getDateTextView().setVisibility(View.VISIBLE);
            long timeValue = boardListVO.created;
            String dateString = DateUtil.getSimpleDisplayTime(timeValue, false);
            holder.getDateTextView().setText(dateString);

            holder.getQuestionCategoryTextView().setVisibility(View.VISIBLE);
            String leftBracket = "[";
            String rightBracket = "]";
            // These are the defaults that stay if the category lookups below throw: the generic
            // posting category in brackets, and the generic forum name.
            String question = "[" + mContext.getString(R.string.community_posting_category) + "]";
            holder.getQuestionCategoryTextView().setText(question);

            holder.getForumCategoryTextView().setVisibility(View.VISIBLE);
            String forum = mContext.getString(R.string.community_posting_forum);
            holder.getForumCategoryTextView().setText(forum);

            String categoryId = boardListVO.categoryId;
            try {
                // Replaces the default with the category's own name in brackets; if anything in
                // the lookup chain throws, the default text set above stays.
                question = leftBracket + CategoryManager.getInstance().getCategory(categoryId).getVo().getName() + rightBracket;
                // In a right-to-left context the bracketed name is wrapped with direction marks
                // using ANYRTL_LTR, so the brackets stay around the name in mixed-direction text.
                if (BidiFormatter.getInstance().isRtlContext()) {
                    Locale locale = mContext.getResources().getConfiguration().locale;
                    question = BidiFormatter.getInstance(locale).unicodeWrap(question, TextDirectionHeuristics.ANYRTL_LTR);
                }
                holder.getQuestionCategoryTextView().setText(question);

            } catch (Exception e) {
                Log.error(e);
            }
            try {
                // The forum label shows the parent category's name; if this lookup throws, the
                // default forum string stays.
                forum = CategoryManager.getInstance().getCategory(categoryId).getParent().getVo().getName();
                holder.getForumCategoryTextView().setText(forum);
            } catch (Exception e) {
                Log.error(e);
            }

            long diffTime = System.currentTimeMillis() - (long) boardListVO.created * 1000L;
            // moderatorReplyFlag 1 shows the moderator reply icon; any other value hides it but
            // keeps its space.
            if (boardListVO.moderatorReplyFlag == 1) {
                holder.getCenterModeratorReplyIconTextView().setVisibility(View.VISIBLE);
            } else {
                holder.getCenterModeratorReplyIconTextView().setVisibility(View.INVISIBLE);
            }
            holder.getTitleTextView().setText(boardListVO.subject);

            // attachFlag 1 shows the attachment icon; for any other value it stays INVISIBLE from
            // the reset above.
            if (boardListVO.attachFlag == 1) {
                holder.getAttachIconImageView().setVisibility(View.VISIBLE);
            }
            if (boardListVO.newCommentFlag == 1) {
                holder.getMypostNewIconImageView().setVisibility(View.VISIBLE);
            } else {
                holder.getMypostNewIconImageView().setVisibility(View.INVISIBLE);
            }

        }
        // A frozen post overrides every other state: both titles show the frozen message, the
        // metadata is hidden and the row view is disabled. deleteCode is not checked in this case.
        if (boardListVO.gdprFreezingFlag == 1) {
            holder.getTitleTextView().setText(R.string.can_not_access_gdpr_freezing_contents);
            holder.getNoticeTitleTextView().setText(R.string.can_not_access_gdpr_freezing_contents);
            makeGdprFreezingView(holder, boardListVO.gdprFreezingDate);
            holder.getHolderView().setEnabled(false);
        } else {
            // Re-enabled for every post that is not frozen, because a reused holder may have been
            // disabled for a frozen one.
            holder.getHolderView().setEnabled(true);
            // deleteCode 1 or 4 shows the deleted-by-poster message and 2 shows the
            // deleted-by-administrator message; any other code leaves the row as it was bound
            // above.
            switch (boardListVO.deleteCode) {
                case 1:
                case 4:
                    holder.getTitleTextView().setText(R.string.post_deleted_by_poster);
                    holder.getNoticeTitleTextView().setText(R.string.post_deleted_by_poster);
                    makeDeletedView(holder, boardListVO.deleted);
                    break;
                case 2:
                    holder.getTitleTextView().setText(R.string.post_deleted_by_administrator);
                    holder.getNoticeTitleTextView().setText(R.string.post_deleted_by_administrator);
                    makeDeletedView(holder, boardListVO.deleted);
                    break;
            }
        }
    }

    /**
     * Hides the divider under the row while keeping its space.
     */
    public void removeEndDivider(final BoardViewHolder holder){
        holder.getEndDivider().setVisibility(View.INVISIBLE);
    }
}
