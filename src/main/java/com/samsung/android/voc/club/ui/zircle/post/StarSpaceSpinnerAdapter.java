/*
 * Lists category items for the spinner popup and shows the selected one in the selection color
 * with a check mark on the right. A tap reports the item to the listener, then marks only that
 * item selected in the shared list and redraws all rows.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.List;

public class StarSpaceSpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StarSpacePostCategoryBean.StarSpacePostCategoryItem> mList;
    private MyItemClickListener mMyItemClickListener;

    public StarSpaceSpinnerAdapter(MyItemClickListener itemClickListener,List<StarSpacePostCategoryBean.StarSpacePostCategoryItem> data) {
        mMyItemClickListener = itemClickListener;
        mList=data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout params, so full width and wrapped
        // height are set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_star_space_item_spinner_choose, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null list or a null entry leaves the row as it was last bound.
            if (mList == null || mList.get(position) == null) {
                return;
            }
            ((ItemViewHolder) holder).textView.setText(mList.get(position).getTitle());
            ((ItemViewHolder) holder).llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the flags change, so inside it the item's
                    // isSelected still shows the old state; for example, tapping the second of
                    // three unselected items reports it with isSelected false, and only then do
                    // the flags become false, true, false.
                    mMyItemClickListener.onClick(mList.get(position));
                    for(int i=0;i<mList.size();i++){
                        mList.get(i).setSelected(false);
                    }
                    mList.get(position).setSelected(true);
                    // Rebinds every row, so the old choice loses its check mark and the new one
                    // gains it.
                    notifyDataSetChanged();
                }
            });
            Drawable drawable = ((ItemViewHolder) holder).textView.getContext().getDrawable(R.mipmap.club_ic_star_space_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            int colorSelect = ((ItemViewHolder) holder).textView.getContext().getColor(R.color.club_color_0072DE);
            int colorUnSelect = ((ItemViewHolder) holder).textView.getContext().getColor(R.color.club_mine_colorBlack);
            if(mList.get(position).isSelected()){
                ((ItemViewHolder) holder).textView.setCompoundDrawables(null, null, drawable, null);
                ((ItemViewHolder) holder).textView.setTextColor(colorSelect);
            }else{
                ((ItemViewHolder) holder).textView.setCompoundDrawables(null,null,null,null);
                ((ItemViewHolder) holder).textView.setTextColor(colorUnSelect);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mList==null?0:mList.size();
    }

    public interface MyItemClickListener {
        void onClick(StarSpacePostCategoryBean.StarSpacePostCategoryItem mState);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llContent;
        public TextView textView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.choose_item);
            // llContent takes the clicks; textView shows the title, color and check mark.
            llContent = itemView.findViewById(R.id.choose_ll);
        }
    }
}
