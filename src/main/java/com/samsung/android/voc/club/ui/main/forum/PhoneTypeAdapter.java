/*
 * Lists phone series as collapsible groups, and each row holds a title, an arrow and a nested
 * RecyclerView of that series' models driven by PhoneTypeSubAdapter. The expanded state lives on
 * each PhoneProductSeriesBean. Tapping a title flips that state and rebinds the whole list, and
 * each bind builds a fresh sub-adapter that receives the state through setItemExpanded. Model taps
 * inside any group are forwarded through the nested listener to the one PhoneTypeClickListener
 * given here.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

/**
 * 手机类型
 */
public class PhoneTypeAdapter extends RecyclerView.Adapter<PhoneTypeAdapter.Holder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private PhoneTypeClickListener mPhoneTypeClickListener;

    /**
     * Series to show, held by reference; it may be null, which getItemCount treats as empty.
     */
    private List<PhoneProductSeriesBean> list;

    public PhoneTypeAdapter(Context context, List<PhoneProductSeriesBean> list, PhoneTypeClickListener mPhoneTypeClickListener) {
        this.mContext = context;
        this.list = list;
        this.mPhoneTypeClickListener = mPhoneTypeClickListener;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list and rebinds every row.
     */
    public void setData(List<PhoneProductSeriesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.club_phone_type_list_item, parent, false);

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        // A null list or null entry leaves the holder as it is.
        if (list == null || list.get(position) == null) {
            return;
        }
        final PhoneProductSeriesBean bean = list.get(position);

        holder.mTvTitle.setText(bean.getTitle());

        ViewGroup.LayoutParams mainLayoutParams = holder.mMainLayout.getLayoutParams();
        // A series with no models gets zero height, so its row takes no space.
        mainLayoutParams.height = (bean.getModels() == null || bean.getModels().isEmpty()) ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mMainLayout.setLayoutParams(mainLayoutParams);

        // A new layout manager and sub-adapter are made on each bind, so the nested list always
        // reflects the bean's current models and expanded flag.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        holder.recyclerView.setLayoutManager(layoutManager);

        PhoneTypeSubAdapter subAdapter = new PhoneTypeSubAdapter(mContext, bean.getModels(), new PhoneTypeSubAdapter.SubItemClickListener() {
            @Override
            public void onSubItemClick(PhoneProductSeriesBean.PhoneBean phoneBean) {
                if (mPhoneTypeClickListener != null) {
                    mPhoneTypeClickListener.onPhoneTypeClick(phoneBean);
                }
            }
        });

        // 设置展开、折叠
        subAdapter.setItemExpanded(bean.isItemExpanded());
        holder.recyclerView.setAdapter(subAdapter);
        // The arrow mirrors the same flag: 180° when expanded, 0° when collapsed.
        holder.mIvDrawDown.setRotation(bean.isItemExpanded() ? 180f : 0f);

        // Toggling changes the bean itself, so the state survives rebinding. notifyDataSetChanged
        // then rebinds all rows, which recreates this row's sub-adapter with the new flag and
        // turns the arrow. The captured position is the one from bind time.
        holder.mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setItemExpanded(!bean.isItemExpanded());
                list.set(position, bean);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Receives the model tapped in any group.
     */
    public interface PhoneTypeClickListener {
        void onPhoneTypeClick(PhoneProductSeriesBean.PhoneBean phoneBean);
    }


    /**
     * Caches the row's views, looked up by id in the club_phone_type_list_item layout.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        RecyclerView recyclerView;
        ImageView mIvDrawDown;
        RelativeLayout mTitleLayout;
        LinearLayout mMainLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_phone_title);
            mIvDrawDown = (ImageView) itemView.findViewById(R.id.iv_drawDown);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_phone_sub_type_list);
            mTitleLayout = (RelativeLayout) itemView.findViewById(R.id.titleLayout);
            mMainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
        }
    }
}
