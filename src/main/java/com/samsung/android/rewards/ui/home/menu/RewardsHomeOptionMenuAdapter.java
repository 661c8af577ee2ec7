/*
 * Shows the home options menu in a RecyclerView, one row per menu item with a title, a "new" badge
 * and the item's click listener. Badges show only for items flagged as having something new. For
 * the announcements row, the badge is decided off the main thread by comparing the cached greeting
 * data's notice timestamp with the stored read time. For the other flagged rows it follows the
 * stored need-update setting. Async results are applied only if the row still shows the same item.
 */
package com.samsung.android.rewards.ui.home.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RewardsHomeOptionMenuAdapter extends RecyclerView.Adapter<RewardsHomeOptionMenuAdapter.MenuViewHolder> {
    private static final String TAG = RewardsHomeOptionMenuAdapter.class.getSimpleName();
    /**
     * Holds its own copy of the given items, so later changes to the caller's list do not reach
     * the adapter.
     */
    private ArrayList<RewardsHomeOptionMenuItem> mMenuItems = new ArrayList<>();

    public RewardsHomeOptionMenuAdapter(ArrayList<RewardsHomeOptionMenuItem> items) {
        this.mMenuItems.addAll(items);
    }

    @NonNull
    @Override
    public RewardsHomeOptionMenuAdapter.MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.rewards_home_menu_item, null);

        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        RewardsHomeOptionMenuItem item = mMenuItems.get(position);

        holder.title.setText(item.mTitle);

        if (item.mHasNew) {
            if (R.string.srs_menu_announcements == item.mTitle) {
                // Parses the cached greeting response on the computation scheduler and emits
                // whether the latest notice is newer than the last read time. Bad JSON is reported
                // as an error, which hides the badge.
                Single.<Boolean>create(emitter -> {
                    String responseData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Greeting);

                    HomeInfoResp homeInfoResp = null;
                    try {
                        homeInfoResp = new Gson().fromJson(responseData, HomeInfoResp.class);

                        long noticeReadTime = PropertyPlainUtil.getInstance().getNoticeReadTime();
                        emitter.onSuccess(homeInfoResp.timestamps.notice > noticeReadTime);
                    } catch (JsonSyntaxException e) {
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(is->{
                            // A recycled holder may already show another row by the time the
                            // result arrives, so a stale result is dropped.
                            if (!isBoundTo(holder, item)) {
                                return;
                            }
                            if (is) {
                                holder.badge.setVisibility(View.VISIBLE);
                            } else {
                                holder.badge.setVisibility(View.GONE);
                            }
                        }, throwable -> {
                            if (isBoundTo(holder, item)) {
                                holder.badge.setVisibility(View.GONE);
                            }
                            LogUtil.w(TAG, "onBindViewHolder " + throwable, throwable);
                        });
            } else {
                PropertyPlainUtil plainUtil = PropertyPlainUtil.getInstance(holder.itemView.getContext());
                boolean need = plainUtil.getNeedUpdate();
                if (need) {
                    holder.badge.setVisibility(View.VISIBLE);
                } else {
                    holder.badge.setVisibility(View.GONE);
                }
            }
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // Rows are recycled, so the listener is reset on every bind.
        holder.itemView.setOnClickListener(item.mClickListener);
    }

    @Override
    public int getItemCount() {
        return mMenuItems.size();
    }

    /**
     * True only when the holder has a valid adapter position and the item there is the very same
     * instance.
     */
    private boolean isBoundTo(MenuViewHolder holder, RewardsHomeOptionMenuItem item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mMenuItems.size() && mMenuItems.get(pos) == item;
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView badge;

        public MenuViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.srs_home_menu_item_title);
            badge = itemView.findViewById(R.id.srs_home_menu_item_new);
        }
    }
}
