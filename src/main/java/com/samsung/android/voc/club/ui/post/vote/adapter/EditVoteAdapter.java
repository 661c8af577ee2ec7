/*
 * Binds the vote options in the vote editor to EditVoteItemView rows and tracks which row should
 * hold the text cursor. mVoteItemPosition records the row that was touched, or the row after one
 * whose keyboard action fired. The next bind of that row gives it focus and puts the cursor at the
 * end. Delete and add clicks go to the shared GenItemClickListener with the item and its current
 * adapter position.
 */
package com.samsung.android.voc.club.ui.post.vote.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.mybase.BaseRecyclerAdapter;
import com.samsung.android.voc.club.ui.post.mybean.votebean.Vote;

import java.util.List;

public class EditVoteAdapter extends BaseRecyclerAdapter<Vote.Item, EditVoteAdapter.ViewHolder> {

    /**
     * Row to focus on its next bind, or -1 for none. The touch and editor-action listeners below
     * set it, and a handled click resets it.
     */
    public int mVoteItemPosition = -1;

    public EditVoteAdapter(Context context, List<Vote.Item> dataList, GenItemClickListener<Vote.Item> genItemClickListener) {
        super(context, dataList, genItemClickListener);
    }

    @Override
    public void onBindHolder(final ViewHolder holder, final int position) {
        final Vote.Item item = getItemData(position);
        holder.eviv.et_vote_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText handle the touch as usual; only the position
                // is recorded.
                mVoteItemPosition = position;
                return false;
            }
        });
        holder.eviv.et_vote_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Targets the following row. For example, an action on row 2 makes row 3 take
                // focus the next time row 3 is bound.
                mVoteItemPosition = position + 1;
                return false;
            }
        });
        // Passes a 1-based number for display, so position 0 is shown as 1.
        holder.eviv.setData(position + 1, item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 for a holder no longer tied to data, so clicks on
                // such a holder are dropped.
                if(holder.getAdapterPosition()>=0){
                    genItemClickListener.onItemClick(view,item,holder.getAdapterPosition());
                    mVoteItemPosition = -1;
                }
            }
        }, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                getItemData(holder.getAdapterPosition()).setText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        },context);
        // Focus moves only when the row is rebound; setSelection(length) places the cursor after
        // the last character.
        if(mVoteItemPosition == position){
            int length=holder.eviv.et_vote_text.getText().toString().length();
            holder.eviv.et_vote_text.requestFocus();
            holder.eviv.et_vote_text.setSelection(length);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.club_vote_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        EditVoteItemView eviv;

        public ViewHolder(View itemView) {
            super(itemView);
            eviv = (EditVoteItemView) itemView.findViewById(R.id.ed_vote_item);
        }
    }

}
