/*
 * Shows one list of clubs for ClanEditorActivity, with a title and a join or exit icon on each
 * row. The icon is chosen from the bean's joined flag and stays hidden unless edit mode is turned
 * on through setItemIsShow. Tapping the icon opens a confirm dialog; on confirm the adapter casts
 * its context to ClanEditorActivity and calls its joinClan or exitClan, so the adapter only works
 * inside that activity. The list is held by reference, so changes the activity makes to it appear
 * after a notifyDataSetChanged.
 */
package com.samsung.android.voc.club.ui.clan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.utils.SingleBtnDialog;

import java.util.List;

/*
 * 修改俱乐部adapter
 * */
public class ClanEditorAdapter extends RecyclerView.Adapter<ClanEditorAdapter.TypetypeHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ClanListForumBean.ClanListBean> mClanListBeanList;
    /**
     * This is the edit-mode flag: when it is false, every row's icon is GONE.
     */
    private boolean mIsShow;

    public ClanEditorAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public TypetypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout params on the item's XML root are
        // not applied; the lint warning is suppressed for this.
        return new TypetypeHolder(mInflater.inflate(R.layout.club_clan_adapter_clan_editor_join_item, null));

    }

    @Override
    public void onBindViewHolder(TypetypeHolder holder, final int position) {
        // There is no null check because binding only happens after setDataList, since
        // getItemCount returns 0 while the list is null.
        final ClanListForumBean.ClanListBean clanListBean = mClanListBeanList.get(position);
        holder.tvClanTitle.setText(clanListBean.getTitle());
        //根据是否已加入切换图标
        if (clanListBean.isIsJoined()) {
            holder.ivClanJoin.setImageResource(R.mipmap.club_clan_exit);
        } else {
            holder.ivClanJoin.setImageResource(R.mipmap.club_clan_join);
        }

        //判断是否显示
        if (mIsShow) {
            holder.ivClanJoin.setVisibility(View.VISIBLE);
        } else {
            holder.ivClanJoin.setVisibility(View.GONE);
        }

        //设置监听
        holder.ivClanJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clanListBean.isIsJoined()) {
                    //加入的点击事件
                    showJoinClanDialog(clanListBean, 0, position);
                } else {
                    //退出的点击事件
                    showJoinClanDialog(clanListBean, 1, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means nothing has been loaded yet, and it is shown as an empty list.
        return mClanListBeanList == null ? 0 : mClanListBeanList.size();
    }

    /*
     * 是否显示加入/退出按钮
     * */
    public void setItemIsShow(boolean itemIsShow) {
        this.mIsShow = itemIsShow;
        // Every row is rebound so the visibility change also applies to views already on screen.
        this.notifyDataSetChanged();
    }

    /**
     * 提示弹出框
     *
     * @param type     0为加入，1为退出
     * @param position 当前项的下标
     */
    private void showJoinClanDialog(final ClanListForumBean.ClanListBean clanListBean, final int type, final int position) {
        if (mContext != null) {
            // The dialog needs the context to be a BaseActivity; here it is the activity that
            // created this adapter.
            SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) mContext, SingleBtnDialog.ALL_TYPE);
            singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    // Type 0 means join and any other value means exit, matching the 0 and 1 that
                    // onBindViewHolder passes in.
                    if (type == 0) {//加入
                        joinClan(clanListBean, position);
                    } else {//退出
                        exitClan(clanListBean, position);
                    }
                }

                @Override
                public void doAterCencel() {
                }
            });
            singleBtnDialog.setTitle(mContext.getString(R.string.club_clan_dialog_title_notice));
            if (type == 0) {
                singleBtnDialog.setContent(mContext.getString(R.string.club_clan_dialog_title_content_join));
            } else {
                singleBtnDialog.setContent(mContext.getString(R.string.club_clan_dialog_title_content_exit));
            }
            singleBtnDialog.show();
        }
    }

    //加入
    private void joinClan(ClanListForumBean.ClanListBean clanListBean, int position) {
        // Rows with an empty domain are skipped silently after the user confirms, and no request
        // is sent.
        if (!TextUtils.isEmpty(clanListBean.getDomain())) {
            ((ClanEditorActivity) mContext).joinClan(clanListBean, position);
        }
    }

    //退出
    private void exitClan(ClanListForumBean.ClanListBean clanListBean, int position) {
        if (!TextUtils.isEmpty(clanListBean.getDomain())) {
            ((ClanEditorActivity) mContext).exitClan(clanListBean, position);
        }

    }


    //刷新数据
    public void setDataList(List<ClanListForumBean.ClanListBean> clanListBeanList) {
        // The caller's list itself is kept rather than a copy, so the activity can edit it and
        // then only notify.
        this.mClanListBeanList = clanListBeanList;
        notifyDataSetChanged();
    }

    static class TypetypeHolder extends RecyclerView.ViewHolder {
        ImageView ivClanJoin;
        TextView tvClanTitle;

        TypetypeHolder(View itemView) {
            super(itemView);
            ivClanJoin = itemView.findViewById(R.id.iv_clan_join);
            tvClanTitle = itemView.findViewById(R.id.tv_clan_title);
        }
    }
}
