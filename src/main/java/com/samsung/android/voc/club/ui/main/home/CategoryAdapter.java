/*
 * Shows a row of home-screen category entries, each with a title, an icon and an optional badge
 * dot, and routes a tap on an entry to that entry's URL through the router, with the home
 * fragment. Icons come either from a remote address through ImageUtils or, when the bean's flag is
 * set, from a mipmap resource looked up by name. The badge dot can appear only on the entry whose
 * title equals one fixed string, and only while isShowDot is true. updateDot changes that state
 * and rebinds every row.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.ImageUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.TypetypeHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it show only after a notify
     * call. It may be null, which getItemCount treats as an empty list.
     */
    private List<MainIconDataResultBean> mMainIconDataResultBeans;
    private LayoutInflater mInflater;
    private HomeFrament mHomeFrament;
    /**
     * Read during binding. Set it through updateDot so rows are rebound, because writing the
     * public field alone leaves visible rows unchanged until they bind again.
     */
    public boolean isShowDot = false;

    public CategoryAdapter(Context context, List<MainIconDataResultBean> mainIconDataResultBeans, HomeFrament homeFrament) {
        mContext = context;
        mMainIconDataResultBeans = mainIconDataResultBeans;
        mInflater = LayoutInflater.from(context);
        mHomeFrament = homeFrament;
    }

    @Override
    public TypetypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypetypeHolder(mInflater.inflate(R.layout.club_home_category_title, null));
    }

    @Override
    public void onBindViewHolder(final TypetypeHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MainIconDataResultBean mainIconDataResultBean = mMainIconDataResultBeans.get(position);

        holder.tvImagetext.setText(mainIconDataResultBean.getTitle());
        // Only this one title can show the badge. Every other row forces the dot to GONE, which
        // also resets a recycled holder that last showed it.
        if ("尊享汇".equals(mainIconDataResultBean.getTitle())) {
            if (isShowDot) {
                holder.badgeDot.setVisibility(View.VISIBLE);
            } else {
                holder.badgeDot.setVisibility(View.GONE);
            }
        } else {
            holder.badgeDot.setVisibility(View.GONE);
        }
        // When flag is false, the icon string is a remote image loaded by ImageUtils. When it is
        // true, the icon string is a resource name.
        if (!mainIconDataResultBean.isFlag()) {
            ImageUtils.load(mContext, mainIconDataResultBean.getIcon(), holder.ivImagetext);
        } else {
            // The icon is the name of a local mipmap resource
            String imageAdress = mainIconDataResultBean.getIcon();

            int imageSoruce = mContext.getResources().getIdentifier(imageAdress, "mipmap", mContext.getPackageName());
            // getIdentifier returns 0 when no mipmap of that name exists, so then the image is cleared.
            if (imageSoruce != 0) {
                holder.ivImagetext.setImageResource(imageSoruce);
            } else {
                holder.ivImagetext.setImageDrawable(null);
            }
        }

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap routes only once. Each accepted tap logs an analytics event whose name ends
        // with the entry's title, and then routes.
        RxView.clicks(holder.lyTitle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventApi.addEventLogAdobe("盖乐世社区:APP:首页:" + mainIconDataResultBean.getTitle());
                RouterManager.get(mContext).routeBy(mHomeFrament, mMainIconDataResultBeans.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no row is bound.
        return mMainIconDataResultBeans == null ? 0 : mMainIconDataResultBeans.size();
    }

    public class TypetypeHolder extends RecyclerView.ViewHolder {
        ImageView ivImagetext;
        TextView tvImagetext;
        LinearLayout lyTitle;
        ImageView badgeDot;

        public TypetypeHolder(View itemView) {
            super(itemView);
            ivImagetext = itemView.findViewById(R.id.iv_imagetext);
            tvImagetext = itemView.findViewById(R.id.tv_imagetext);
            lyTitle = itemView.findViewById(R.id.ly_title);
            badgeDot = itemView.findViewById(R.id.badge_dot);
        }
    }

    /**
     * Every row is redrawn because the dot's row is found by its title, not by a stored position.
     */
    public void updateDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
        notifyDataSetChanged();
    }
}
