/*
 * A RecyclerView adapter for mention candidates. Each row shows an avatar and a user name, and a
 * tap on the row passes the user's uid and name to AtListener.selectAtUser, letting through at
 * most one tap per second. The list is held by reference and set through setDataList, and callers
 * must notify the adapter themselves after a change.
 */
package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AtUserAdapter extends RecyclerView.Adapter<AtUserAdapter.AtUserHolder> {
    private LayoutInflater mInflater;
    private AtUserPopupWindow.AtListener atListener;
    /**
     * 数据源
     */
    private List<ZPostAtBean.AtUserBean> listBeans = new ArrayList<>();
    /**
     * ctx
     */
    private Context mContext;

    public AtUserAdapter(Context context, AtUserPopupWindow.AtListener atListener) {
        this.mContext = context;
        this.atListener = atListener;
        this.mInflater = LayoutInflater.from(context);

    }

    /**
     * The list is stored, not copied, so later changes the caller makes to it appear on the next
     * notify. A null list is allowed and shows zero rows.
     */
    public void setDataList(List<ZPostAtBean.AtUserBean> dialogBeans) {
        this.listBeans = dialogBeans;
    }

    public List<ZPostAtBean.AtUserBean> getDataList() {
        return listBeans;
    }

    @Override
    public AtUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.club_at_user_item, parent, false);
        return new AtUserHolder(view);
    }

    @Override
    public void onBindViewHolder(AtUserHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.bindData(listBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // Null means an empty list, so a null setDataList gives zero rows instead of an exception.
        return listBeans == null ? 0 : listBeans.size();
    }

    public class AtUserHolder extends RecyclerView.ViewHolder {
        private final AvatarView mIvAvatar;
        private final TextView mTvSign;
        private LinearLayout mLlContent;


        public AtUserHolder(View itemView) {
            super(itemView);
            mLlContent = itemView.findViewById(R.id.ll_content);
            mIvAvatar = itemView.findViewById(R.id.club_iv_avatar);
            mTvSign = itemView.findViewById(R.id.club_tv_sign);
        }

        /**
         * Null or empty avatar fields go to the avatar view as "". throttleFirst forwards the
         * first click in each one-second window and drops the rest, so a double tap selects the
         * user once.
         */
        @SuppressLint("CheckResult")
        public void bindData(ZPostAtBean.AtUserBean dataBean) {
            mIvAvatar.show(stringEmpty(dataBean.getAvatar()), stringEmpty(dataBean.getAvatarBg()));
            mTvSign.setText(dataBean.getUserName());

            RxView.clicks(mLlContent)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit->atListener.selectAtUser(dataBean.getUid(),dataBean.getUserName()));
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so this only turns null into "".
         */
        private String stringEmpty(String str) {
            return TextUtils.isEmpty(str) ? "" : str;
        }
    }

}
