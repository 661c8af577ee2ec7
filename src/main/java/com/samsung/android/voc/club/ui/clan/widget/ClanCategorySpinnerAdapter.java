/*
 * Binds the clan category list for the drop-down popup: each row shows the category title and, on
 * every row but the first, a join button styled by the item's joined flag. Row 0 shows the
 * img_category_all icon in place of the button. Taps on the title and on the join button report
 * the row position to a CategorySpinnerItemClickListener, which must map that position back to its
 * own list.
 */
package com.samsung.android.voc.club.ui.clan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;

import java.util.List;

public class ClanCategorySpinnerAdapter extends RecyclerView.Adapter<ClanCategorySpinnerAdapter.Holder> {

    private Context context;
    private CategorySpinnerItemClickListener mCategorySpinnerItemClickListener;
    private List<ClanListForumBean.ClanListBean> list;


    public ClanCategorySpinnerAdapter(Context context, CategorySpinnerItemClickListener mCategorySpinnerItemClickListener, List<ClanListForumBean.ClanListBean> list) {
        this.context = context;
        this.mCategorySpinnerItemClickListener = mCategorySpinnerItemClickListener;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout parameters on the row's root element in XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.club_clan_category_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final ClanListForumBean.ClanListBean bean = list.get(position);
        if (bean == null)
            return;
        // Stores the position on the row view; nothing in this adapter reads it back.
        holder.itemView.setTag(position);
        holder.ivAllIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.tvJoin.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.title.setText(list.get(position).getTitle());
        // Joined items get the joined background and text and stop taking clicks; the listener
        // below checks the flag again before reporting.
        holder.tvJoin.setClickable(!bean.isIsJoined());
        holder.tvJoin.setBackgroundResource(bean.isIsJoined() ? R.drawable.club_clan_join_shape : R.drawable.club_clan_not_join_shape);
        holder.tvJoin.setText(bean.isIsJoined() ? context.getResources().getString(R.string.club_clan_joined) : context.getResources().getString(R.string.club_clan_join));

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is reported, so the caller must index the
                // same list that was given to this adapter.
                mCategorySpinnerItemClickListener.onCategoryClicked(position);
            }
        });

        holder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bean again at click time, so a bean marked joined after binding no
                // longer fires onJoinClicked.
                if (!bean.isIsJoined()) {
                    mCategorySpinnerItemClickListener.onJoinClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView ivAllIcon;
        TextView tvJoin;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            ivAllIcon = itemView.findViewById(R.id.img_category_all);
            tvJoin = itemView.findViewById(R.id.tv_join);
        }
    }

    /**
     * Defined an adapter callback interface
     */
    public interface CategorySpinnerItemClickListener {
        void onCategoryClicked(int position);

        void onJoinClicked(int position);
    }

}
