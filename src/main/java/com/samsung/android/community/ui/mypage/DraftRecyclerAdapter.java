/*
 * Adapter that reads post drafts from the local tb_post_draft table and shows each one as a board
 * list row. refresh runs the query, which can be limited to one category subtree, and turns each
 * cursor row into a BoardListVO. It then hands the list to the base adapter and redraws.
 * onBindViewHolder fills the shared board row layout with the draft's subject, date, the member
 * nickname, category labels and attachment icon, reading rows back through getBoardList. Tapping a
 * row starts MainActivity for that draft by its local database id and logs the tap.
 */
package com.samsung.android.community.ui.mypage;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.ui.BaseRecyclerAdapter;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.MainActivity;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.common.database.AppDatabase;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;

public class DraftRecyclerAdapter extends BaseRecyclerAdapter {

    static final String DRAFT_QUERY = "SELECT * FROM tb_post_draft";
    /**
     * Appended after any WHERE clause, so the newest draft by date comes first.
     */
    static final String DRAFT_ORDER = " ORDER BY date DESC";

    private ArrayList<BoardListVO> mBoardListVO = new ArrayList<>();
    private CommunityBaseFragment mBaseFragment;

    public DraftRecyclerAdapter(BaseFragment baseFragment, String categoryRootMeta) {
        super(baseFragment, categoryRootMeta);
        // The fragment must be a CommunityBaseFragment, or this cast throws ClassCastException; it
        // is used to start activities and to log taps.
        mBaseFragment = (CommunityBaseFragment) baseFragment;
    }

    /**
     * Reloads all drafts from the posting page's draft table, newest first. When the activity was
     * started with launchType 2, only drafts in that package's categories are kept.
     */
    public void refresh() {
        Cursor cursor;
        SupportSQLiteDatabase database = AppDatabase.Companion.getInstance(getBaseFragment().getActivity()).getOpenHelper().getReadableDatabase();

        Bundle bundle = getBaseFragment().getActivity().getIntent().getExtras();
        // An empty name means no filter; it is set only when launchType is 2.
        String packageName = "";
        if (bundle != null) {
            int launchType = bundle.getInt("launchType", -1);
            if (launchType == 2) {
                packageName = bundle.getString("packageName", "");
                Log.debug("package Name: " + packageName);
            }
        }

        if (packageName != null && packageName.length() != 0) {
            Category packageCategory = CategoryManager.getInstance().getCategoryByMeta(packageName);

            // A package name with no matching category falls back to listing all drafts.
            if (packageCategory == null) {
                Log.info("PackageName:" + packageName + " is not existed on CategoryManager.");
                cursor = database.query(DRAFT_QUERY + DRAFT_ORDER);
            } else {
                ArrayList<String> catIds = new ArrayList<>();
                addCategoryIds(packageCategory, catIds);
                String whereCondition = "";
                ArrayList<String> whereArgs = new ArrayList<>();

                // One placeholder per category id; ids 5 and 9 give "categoryId = ? OR
                // categoryId = ?" with args "5" and "9".
                for (String catId : catIds) {
                    whereCondition += "categoryId = ? OR ";
                    whereArgs.add("" + catId);
                }
                // Drops the trailing " OR " (4 chars). catIds always holds at least the package
                // category, so the loop ran at least once and the string is long enough.
                whereCondition = whereCondition.substring(0, whereCondition.length() - 4);
                Log.debug(whereCondition);

                // Ids are bound to the ? placeholders rather than spliced into the SQL text.
                String[] args = whereArgs.toArray(new String[whereArgs.size()]);
                cursor = database.query(DRAFT_QUERY + " WHERE " + whereCondition + DRAFT_ORDER, args);
            }
        } else {
            cursor = database.query(DRAFT_QUERY + DRAFT_ORDER);
        }
        mBoardListVO = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BoardListVO tempBoardListVO = new BoardListVO();
                tempBoardListVO.subject = cursor.getString(cursor.getColumnIndex("subject"));
                // dbId is the local row id used to reopen the draft; id comes from the
                // originalPostId column and is used in the tap log.
                tempBoardListVO.dbId = cursor.getLong(cursor.getColumnIndex("id"));
                tempBoardListVO.id = cursor.getInt(cursor.getColumnIndex("originalPostId"));
                // The date column is read as a string and must hold a number; any other value
                // throws.
                tempBoardListVO.created = Long.parseLong(cursor.getString(cursor.getColumnIndex("date")));
                tempBoardListVO.categoryId = cursor.getString(cursor.getColumnIndex("categoryId"));
                String attachedFileJson = cursor.getString(cursor.getColumnIndex("attachedFileList"));
                // attachedFileList holds a JSON array of AttachmentFile; any entry marks the draft
                // as having attachments.
                if (((ArrayList<AttachmentFile>) new Gson().fromJson(attachedFileJson, new TypeToken<ArrayList<AttachmentFile>>() {}.getType())).size() > 0) {
                    tempBoardListVO.attachFlag = 1;
                } else {
                    tempBoardListVO.attachFlag = 0;
                }
                mBoardListVO.add(tempBoardListVO);
            }
        }
        // The cursor is closed only after the whole list is built and handed over.
        setBoardList(mBoardListVO);

        notifyDataSetChanged();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Adds the category's id and those of all categories under it.
     */
    static void addCategoryIds(Category category, ArrayList<String> ids) {
        // Depth-first, parent before children: root 5 with child 9 gives "5" then "9".
        ids.add(category.getVo().getId());
        for (Category child : category.getChildList()) {
            addCategoryIds(child, ids);
        }
    }

    @Override
    public BoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id (see getItemViewType), so it is inflated directly.
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BoardViewHolder holder = new BoardViewHolder(view);

        // Connect OnClickListener with GUI
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A holder with no adapter position, such as one being removed, is ignored so the
                // list is never indexed with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mBaseFragment.getActivity(), MainActivity.class);
                intent.putExtra("launchType", 3);
                // The draft is passed by its local database id with launchType 3; the result comes
                // back to the fragment under request code 3333.
                intent.putExtra("BoardDbId", getBoardList().get(holder.getAdapterPosition()).dbId);
                intent.putExtra("initHeader", false);
                mBaseFragment.startActivityForResult(intent, 3333);
                // The log records the draft's originalPostId and the forum label text currently
                // shown in this row.
                mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DRAFT_DETAIL, new String[]{"id", "type"},
                        new String[]{ String.valueOf(getBoardList().get(holder.getAdapterPosition()).id), holder.getForumCategoryTextView().getText().toString()});
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        BoardViewHolder holder = (BoardViewHolder) h;
        // Every view is set on each bind because holders are recycled between rows.
        holder.getItemNoticeLayout().setVisibility(View.GONE);
        holder.getItemMainLayout().setVisibility(View.VISIBLE);
        holder.getTitleTextView().setText(getBoardList().get(position).subject);
        holder.getCommentCountTextView().setVisibility(View.GONE);

        holder.getUserIdTextView().setVisibility(View.VISIBLE);
        // Every row shows the signed-in member's nickname from CommunityMemberData, not a value
        // stored with the draft.
        holder.getUserIdTextView().setText(CommunityMemberData.getInstance().getNickname());
        holder.getDivider3().setVisibility(View.GONE);
        holder.getReadCountTextView().setVisibility(View.GONE);
        holder.getDateTextView().setVisibility(View.VISIBLE);

        long timestamp = getBoardList().get(position).created;
        String date = DateUtil.getSimpleDisplayTime(timestamp, true);
        holder.getDateTextView().setText(date);

        holder.getMypostNewIconImageView().setVisibility(View.INVISIBLE);

        holder.getQuestionCategoryTextView().setVisibility(View.VISIBLE);
        // Generic placeholder labels, replaced below when the draft's category is found.
        String questionName = "[" + getBaseFragment().getString(R.string.community_posting_category) + "]";
        holder.getQuestionCategoryTextView().setText(questionName);

        holder.getForumCategoryTextView().setVisibility(View.VISIBLE);
        String forumName = "[" + getBaseFragment().getString(R.string.community_posting_forum) + "]";
        holder.getForumCategoryTextView().setText(forumName);

        String forumCategoryId = getBoardList().get(position).categoryId;
        try {
            Category me = CategoryManager.getInstance().getCategory(forumCategoryId);
            // A leaf category is shown as the question category, with its parent as the forum. A
            // category with children is itself the forum, and the question label keeps its
            // placeholder. Any exception, such as for an unknown id, leaves both placeholders.
            if (me.getChildList().isEmpty()) {
                Category parent = me.getParent();
                questionName = "[" + me.getVo().getName() + "]";
                forumName = "[" + parent.getVo().getName() + "]";
                holder.getQuestionCategoryTextView().setText(questionName);
                holder.getForumCategoryTextView().setText(forumName);
            } else {
                forumName = "[" + me.getVo().getName() + "]";
                holder.getForumCategoryTextView().setText(forumName);
            }
        } catch (Exception e) {
            //Forum를 찾을수 없는경우 표시할 데이터가 없는것만 처리하고 LOG는 찍지 않는다.
        }

        // Reset first so a recycled row does not keep the icon from an earlier draft.
        holder.getAttachIconImageView().setVisibility(View.INVISIBLE);
        holder.getCommentCountTextView().setVisibility(View.GONE);
        if (getBoardList().get(position).attachFlag == 1) {
            holder.getAttachIconImageView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every row uses the same layout, and its resource id doubles as the view type passed to
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) { return R.layout.board_list_item; }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set yet.
        return getBoardList() == null ? 0 : getBoardList().size();
    }
}
