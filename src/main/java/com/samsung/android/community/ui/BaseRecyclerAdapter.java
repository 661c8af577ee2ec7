package com.samsung.android.community.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

/**
 * Shows the board list plus one trailing load-more row.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseFragment mBaseFragment;
    private ArrayList<BoardListVO> mBoardList;
    private String mCategoryRootMeta;
    
    public BaseRecyclerAdapter(BaseFragment activity, String categoryRootMeta) {
        this.mBaseFragment = activity;
        this.mCategoryRootMeta = categoryRootMeta;
    }

    public BaseFragment getBaseFragment() {
        return mBaseFragment;
    }

    public ArrayList<BoardListVO> getBoardList() {
        return mBoardList;
    }

    public void setBoardList(ArrayList<BoardListVO> boardList) {
        this.mBoardList = boardList;
    }

    /**
     * setBoardList must run first, or mBoardList is null here. The batch is skipped only when
     * every item is already present. A partial overlap adds only the items not yet present.
     */
    public void addBoardList(ArrayList<BoardListVO> boardList) {

        if (!mBoardList.containsAll(boardList)) { // do not add if the board list is already containing parametered board list
            for (BoardListVO board : boardList) {
                if (!mBoardList.contains(board)) {
                    mBoardList.add(board);
                }
            }
            Log.debug("Added boardList");
        } else {
            Log.debug("Not added boardList");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the load-more footer.
        return position < getBoardList().size() ? R.layout.board_list_item : R.layout.board_item_load_more;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows and no footer; an empty list gives the footer alone.
        return getBoardList() == null ? 0 : getBoardList().size() + 1;
    }
}
