/*
 * Shows one image per bean in a RecyclerView, which DiscoveryActivity uses as a horizontal product
 * strip. onCreateViewHolder inflates the item layout and caches its ImageView. onBindViewHolder
 * sets that image from the bean's credits value, read as a drawable resource id.
 */
package com.samsung.android.voc.club.ui.main.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.discovery.DiscoveryModuleDetailsBean;

import java.util.List;

/**
 * 新品上市列表RecyclerViewAdapter
 */
public class DiscoveryNewProductRecyclerAdapter extends RecyclerView.Adapter<DiscoveryNewProductRecyclerAdapter.DiscoveryNewProductViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DiscoveryModuleDetailsBean> mDatas;

    public DiscoveryNewProductRecyclerAdapter(Context context, List<DiscoveryModuleDetailsBean> imgs){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = imgs;
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return mDatas == null ? 0 :mDatas.size() ;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoveryNewProductViewHolder discoveryNewProductViewHolder, int position) {
        // credits is read as a drawable resource id, and DiscoveryActivity fills it with one for
        // each bean.
        int id = mDatas.get(position).getCredits();
        discoveryNewProductViewHolder.mProductImg.setImageResource(id);
    }

    @NonNull
    @Override
    public DiscoveryNewProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.club_adapter_discovery_new_product,viewGroup,false);
        return new DiscoveryNewProductViewHolder(view);
    }

    class DiscoveryNewProductViewHolder extends RecyclerView.ViewHolder{
        ImageView mProductImg;
        public DiscoveryNewProductViewHolder(@NonNull View itemView) {
            super(itemView);
            mProductImg = itemView.findViewById(R.id.iv_club_adapter_discovery_new_product_img);
        }
    }
}
