/*
 * Shows each notification setting as a row with a title, an optional description and a switch,
 * backed by the list RewardsNotiSettingPresenter builds. getItemViewType picks the row layout from
 * whether the description is empty. onBindViewHolder reads and writes each switch state in
 * PropertyPlainUtil, keyed by the entry's id.
 */
package com.samsung.android.rewards.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import java.util.ArrayList;

public class RewardsNotiSettingAdapter extends RecyclerView.Adapter<RewardsNotiSettingAdapter.NotiSettingViewHolder> {
    private ArrayList<RewardsNotiSettingPresenter.NotificationSettingData> mNotiList;

    RewardsNotiSettingAdapter(ArrayList<RewardsNotiSettingPresenter.NotificationSettingData> notiList) {
        mNotiList = notiList;
    }

    @NonNull
    @Override
    public NotiSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView;
        // Inflating with no parent drops the root's layout params, so full-width, wrap-height
        // params are set by hand.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Type 0, an empty description, uses the title-only layout.
        int itemLayout = viewType == 0 ? R.layout.srs_setting_noti_item_only_title : R.layout.srs_setting_noti_item;
        rootView = View.inflate(CommonLib.getApplicationContext(), itemLayout, null);
        rootView.setLayoutParams(lp);
        return new NotiSettingViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull NotiSettingViewHolder holder, int position) {
        // Tapping anywhere in the row clicks the switch, which toggles it and fires the listener
        // set below.
        holder.itemView.setOnClickListener(v -> holder.switchView.performClick());
        holder.titleText.setText(mNotiList.get(position).title);
        if (!TextUtils.isEmpty(mNotiList.get(position).description)) {
            // The title-only layout may lack the description view, hence the null check.
            if (holder.descriptionText != null) {
                holder.descriptionText.setText(mNotiList.get(position).description);
            }
        }
        holder.switchView.setChecked(PropertyPlainUtil.getInstance().getNotificaionOn(mNotiList.get(position).id));
        // Each change stores the new state under the id of the entry at the position this holder
        // was bound to.
        holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> {
            int notificationId = mNotiList.get(position).id;
            PropertyPlainUtil.getInstance().setNotificaionOn(notificationId, b);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty description gives type 0, otherwise 1; the presenter's second entry,
        // built with "", becomes type 0.
        return TextUtils.isEmpty(mNotiList.get(position).description) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mNotiList.size();
    }

    class NotiSettingViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;
        TextView titleText;
        SwitchCompat switchView;

        NotiSettingViewHolder(View view) {
            super(view);
            descriptionText = view.findViewById(R.id.setting_noti_description);
            titleText = view.findViewById(R.id.setting_noti_title);
            switchView = view.findViewById(R.id.setting_noti_switch);
        }
    }
}
