/*
 * Shows a list of phone models in a RecyclerView. setSelectedPhone replaces the list and the
 * selection and then redraws every row. Each bind marks the row whose PTId matches the selected
 * phone and hooks a tap on its title to the listener. The listener is read only when a tap
 * happens, and the selection only when a row is bound, so both can be set any time after
 * construction.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;

import java.util.List;

/**
 * The phone models of one series in the menu's right drawer; a tap reports the model, and the
 * selected one is shown selected.
 */
public class RightDrawerSonAdapter extends RecyclerView.Adapter<RightDrawerSonAdapter.ViewHolder> {
    private final Context mContext;
    private List<PhoneProductSeriesBean.PhoneBean> mListData;
    /**
     * Rows are matched against this phone by PTId. Null leaves every row unselected.
     */
    private PhoneProductSeriesBean.PhoneBean mSelectedPhone;
    private OnPhoneItemClickListener mOnItemClickListener;

    public interface OnPhoneItemClickListener {
        void onItemClick(View view, int position, PhoneProductSeriesBean.PhoneBean phone);
    }

    public RightDrawerSonAdapter(Context context, List<PhoneProductSeriesBean.PhoneBean> data) {
        this.mContext = context;
        this.mListData = data;
    }

    public void setOnPhoneClickListener(OnPhoneItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list and the selection change together, and any row's selected state may flip, so every
     * row is redrawn rather than just one.
     */
    public void setSelectedPhone(List<PhoneProductSeriesBean.PhoneBean> data, PhoneProductSeriesBean.PhoneBean selectedPhone) {
        this.mListData = data;
        this.mSelectedPhone = selectedPhone;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.club_item_right_drawer_son, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PhoneProductSeriesBean.PhoneBean phone = mListData.get(position);
        holder.tvTitle.setText(phone.getTitle());
        // A row is selected only when a selection exists and its PTId equals this row's.
        holder.tvTitle.setSelected(mSelectedPhone != null && mSelectedPhone.getPTId() == phone.getPTId());
        holder.tvTitle.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it is current even if rows moved after
                // binding. It is RecyclerView.NO_POSITION (-1) if the row is being removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, gives zero rows instead of a
        // NullPointerException.
        return mListData == null ? 0 : mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
