/*
 * Turns a list of CEOListBean items into RecyclerView rows, one row per item. onCreateViewHolder
 * inflates the row layout, and Holder looks up the row's views once. onBindViewHolder then writes
 * a fixed image and the item's title into those cached views for each position.
 */
package com.samsung.android.voc.club.ui.main.ceo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.ceo.CEOListBean;

import java.util.List;

public class CEOAdapter extends RecyclerView.Adapter<CEOAdapter.Holder> {
    /**
     * Shared with the caller, not copied. It must be non-null, because getItemCount calls size()
     * without a check.
     */
    private List<CEOListBean> mData;
    private Context context;

    public CEOAdapter(List<CEOListBean> mData, Context context) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CEOListBean bean = mData.get(position);
        // Every row shows the same drawable, so only the title changes with position.
        holder.imageView.setImageResource(R.mipmap.club_home_p2_24);
        holder.title.setText(bean.getTitle());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // without being added to it. RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_ceo_list_rv_item, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Caches the view lookups so that binding does not search the row each time. Only imageView
     * and title are written by onBindViewHolder. The other fields are looked up but keep whatever
     * the layout gives them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView top;
        private TextView essence;
        private TextView newPosts;
        private TextView pictures;
        private TextView video;
        private TextView reading;
        private TextView title;
        private TextView name;
        private ImageView headImage;
        private TextView comments;
        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            headImage = itemView.findViewById(R.id.tx);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.txt1);
            top = itemView.findViewById(R.id.qzzd);
            essence = itemView.findViewById(R.id.jh);
            newPosts = itemView.findViewById(R.id.xt);
            pictures = itemView.findViewById(R.id.tp);
            video = itemView.findViewById(R.id.sp);
            reading = itemView.findViewById(R.id.yd);
            comments = itemView.findViewById(R.id.num);
        }
    }
}
