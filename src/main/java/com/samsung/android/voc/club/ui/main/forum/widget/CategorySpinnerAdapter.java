/*
 * Binds post-type entries to rows, each with a title and an icon. Row 0 always shows a fixed "all"
 * icon and has no favourite toggle. Every other row shows a star that is on or off according to
 * isCollection. A tap on a title reports the row's position. A tap on an icon outside row 0 asks
 * the listener to add or remove the favourite, based on the bean's state at that moment. The
 * adapter never changes a bean itself, so the listener must update the data and cause a rebind.
 */
package com.samsung.android.voc.club.ui.main.forum.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;

public class CategorySpinnerAdapter extends RecyclerView.Adapter<CategorySpinnerAdapter.Holder> {
    private Context context;
    private List<ForumListBean.PosttypeBean> list;
    private CategorySpinnerItemClickListener mCategorySpinnerItemClickListener;

    public CategorySpinnerAdapter(Context context, CategorySpinnerItemClickListener listener, List<ForumListBean.PosttypeBean> list) {
        this.context = context;
        this.mCategorySpinnerItemClickListener = listener;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the view is inflated with no parent, layout_ attributes on the item's root
        // element are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.club_category_list_item, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ForumListBean.PosttypeBean bean = list.get(position);
        // A null entry returns early, so a recycled holder keeps the text, icon and click
        // listeners from its last bind.
        if (bean == null) {
            return;
        }
        holder.itemView.setTag(position);
        holder.title.setText(bean.getTitle());
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // The row at position 0 is treated as "all" whatever its bean holds; it gets a 16x15 dp
        // icon, and other rows get 22x22 dp.
        if (position == 0) {
            holder.icon.setImageResource(R.mipmap.club_ic_category_all);
            layoutParams.width = ScreenUtil.dip2px(context, 16);
            layoutParams.height = ScreenUtil.dip2px(context, 15);
        } else {
            holder.icon.setImageResource(bean.isCollection() ? R.mipmap.club_ic_star_on : R.mipmap.club_ic_star_off);
            layoutParams.width = ScreenUtil.dip2px(context, 22);
            layoutParams.height = ScreenUtil.dip2px(context, 22);
        }
        holder.icon.setLayoutParams(layoutParams);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not the bean.
                mCategorySpinnerItemClickListener.onCategoryClicked(position);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收藏
                if (position == 0) {
                    // Position 0 is the "all" row and cannot be made a favourite.
                    return;
                }
                // The choice depends on the bean's flag at click time; the star only changes once
                // the listener updates the bean and the row is bound again.
                if (bean.isCollection()) {
                    mCategorySpinnerItemClickListener.onCancelCollectionClicked(bean, position);
                } else {
                    mCategorySpinnerItemClickListener.onCollectionClicked(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.img_collected);
        }
    }

    /**
     * Callbacks receive the adapter position and, for favourite changes, the bean that was tapped.
     */
    public interface CategorySpinnerItemClickListener {
        void onCategoryClicked(int position);

        void onCollectionClicked(ForumListBean.PosttypeBean fid, int position);

        void onCancelCollectionClicked(ForumListBean.PosttypeBean fid, int position);
    }
}
