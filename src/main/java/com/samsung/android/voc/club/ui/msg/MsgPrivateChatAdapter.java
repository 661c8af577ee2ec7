/*
 * Binds private-message rows (friend name, content, formatted time, avatar) into a RecyclerView
 * and tracks a checked flag per row for an edit and delete mode. The host fragment passes in a
 * list and a mode through setListData: mode 100 hides the checkboxes, and modes 101 and 103 reset
 * every flag to false while 102 sets every flag to true. Checkbox changes are written into
 * mCheckedList and reported to the host as a UI state, so the context must be a MsgActivity.
 * Avatar, row and reply clicks are throttled; the avatar opens the friend page, and the other two
 * open a chat only after a phone-binding check.
 */
package com.samsung.android.voc.club.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MsgPrivateChatAdapter extends RecyclerView.Adapter<MsgPrivateChatAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the reference passed to setListData, not a copy, so removals in deleteData also change
     * the caller's list.
     */
    private List<MsgBean> mList = new ArrayList<MsgBean>();

    /**
     * Maps adapter position to checked state; setListData fills keys 0..n-1, and a missing key
     * reads as false.
     */
    private SparseBooleanArray mCheckedList = new SparseBooleanArray();
    /**
     * Mode 100 is the normal mode: checkboxes are hidden until setListData passes a different
     * mode.
     */
    private int mType = 100;

    public MsgPrivateChatAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_msg_private_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MsgBean msgBean = mList.get(position);
        // An empty name or content clears the view's text.
        if (!TextUtils.isEmpty(msgBean.getFriendUserName())) {
            holder.tv_msg_nickname.setText(msgBean.getFriendUserName());
        } else {
            holder.tv_msg_nickname.setText("");
        }
        if (!TextUtils.isEmpty(msgBean.getContent())) {
            holder.tv_msg_content.setText(msgBean.getContent());
        } else {
            holder.tv_msg_content.setText("");
        }
        holder.tv_msg_time.setText(DateUtil.TimeStampDate(msgBean.getAddTime(), "yyyy/MM/dd HH:mm"));
        // The position is stored on the checkbox because the listener below reads it at event time
        // instead of capturing the bind position.
        holder.cb.setTag(position);

        if (mType == 100) {
            holder.cb_llayout_chat.setVisibility(View.GONE);
        } else {
            holder.cb_llayout_chat.setVisibility(View.VISIBLE);
        }
        // Tapping the container flips the checkbox first, which fires the checked-change listener
        // and updates mCheckedList, so isSelectAll then reads the new state.
        holder.cb_llayout_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cb.isChecked()) {
                    holder.cb.setChecked(false);
                } else {
                    holder.cb.setChecked(true);
                }
                ((MsgActivity) mContext).setSelectAll(isSelectAll());
            }
        });
        // The stored flag is restored on each bind because holders are recycled and the checkbox
        // may still show another row's state.
        holder.cb.setChecked(mCheckedList.get(position));
        holder.cb.setOnCheckedChangeListener((compoundButton, b) -> {
            int pos = (int) compoundButton.getTag();
            mCheckedList.put(pos, b);
            // Scans every stored flag so the host learns whether the whole selection, not just
            // this row, is empty.
            boolean isAnyChecked = false;
            for (int i = 0; i < mCheckedList.size(); i++) {
                if (mCheckedList.valueAt(i)) {
                    isAnyChecked = true;
                }
            }
            // In normal mode the host is always told 104; in edit mode it gets 105 when at least
            // one row is checked and 106 when none is.
            if (mType == 100) {
                ((MsgActivity) mContext).setUi(104);
            } else if (isAnyChecked) {
                ((MsgActivity) mContext).setUi(105);
            } else {
                ((MsgActivity) mContext).setUi(106);
            }
        });

        // The avatar is drawn only when both the avatar and its background are non-empty;
        // otherwise show is not called for this bind.
        if (!TextUtils.isEmpty(msgBean.getFriendAvatar()) && !TextUtils.isEmpty(msgBean.getFriendAvatarBg())) {
            holder.iv_msg_avatar.show(msgBean.getFriendAvatar(), msgBean.getFriendAvatarBg());
        }

        // throttleFirst passes the first click and drops further clicks on the same view for one
        // second, so a double tap opens one page.
        RxView.clicks(holder.iv_msg_avatar).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sendAnalyticsData(mContext.getResources().getString(R.string.club_menu_msg_private_friend));

                Intent intent = new Intent(mContext, FriendCommunityActivity.class);
                intent.putExtra("id", msgBean.getFriendId());
                mContext.startActivity(intent);
                UsabilityLogger.pageLog("SBSC1", "ECMC33");
            }
        });

        // Row taps first check phone binding: unbound users go to PhoneBindingActivity, bound
        // users open PrivateChatActivity with the friend's name and id.
        RxView.clicks(holder.llaout_msg).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> LoginUtils.getInstance().isBindingPhone(mContext, new LoginUtils.PhoneBindingListener() {
            @Override
            public void noBinding() {
                Intent intent = new Intent(mContext, PhoneBindingActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void isBinding() {
                sendAnalyticsData(mContext.getResources().getString(R.string.club_menu_msg_private_chat));
                Intent intent = new Intent(mContext, PrivateChatActivity.class);
                intent.putExtra(CommonConfig.KEY_PRIVATE_CHAT_NAME, msgBean.getFriendUserName());
                intent.putExtra(CommonConfig.KEY_PRIVATE_CHAT_PERSON_ID, msgBean.getFriendId());
                mContext.startActivity(intent);
                UsabilityLogger.pageLog("SBSC1", "ECMC32");
            }
        }));

        // The reply button follows the same binding check and opens the same chat screen as a row
        // tap.
        RxView.clicks(holder.tv_msg_responses).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LoginUtils.getInstance().isBindingPhone(mContext, new LoginUtils.PhoneBindingListener() {
                    @Override
                    public void isBinding() {
                        sendAnalyticsData(mContext.getResources().getString(R.string.club_menu_msg_private_chat));
                        Intent intent = new Intent(mContext, PrivateChatActivity.class);
                        intent.putExtra(CommonConfig.KEY_PRIVATE_CHAT_NAME, msgBean.getFriendUserName());
                        intent.putExtra(CommonConfig.KEY_PRIVATE_CHAT_PERSON_ID, msgBean.getFriendId());
                        mContext.startActivity(intent);
                        UsabilityLogger.pageLog("SBSC1", "ECMC32");
                    }

                    @Override
                    public void noBinding() {
                        Intent intent = new Intent(mContext, PhoneBindingActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    private void sendAnalyticsData(String content) {
        // The context is cast to Activity, and the menu label is appended to a fixed prefix to
        // form the event name.
        EventApi.get().onMenuNotifi(AnalyticsData.createByMenuNotifi((Activity) mContext, "盖乐世空间:APP:导航页面:消息:私信:" + content));
    }

    /**
     * Removes only the first row with this friend id and stops searching.
     */
    public void deleteData(int id) {
        // An empty list returns without a refresh; otherwise the adapter refreshes even when no
        // row matches. mCheckedList is not shifted here, so flags keep their old positions until
        // setListData resets them.
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getFriendId() == id) {
                    mList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches each row's views once per inflated item so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llaout_msg;
        private TextView tv_msg_responses;//回复
        private AvatarView iv_msg_avatar;
        private TextView tv_msg_nickname;
        private TextView tv_msg_content;
        private TextView tv_msg_time;


        //控制chat item的选择
        private AppCompatCheckBox cb;
        private LinearLayout cb_llayout_chat;

        public ViewHolder(View itemView) {
            super(itemView);
            llaout_msg = itemView.findViewById(R.id.llaout_msg);
            tv_msg_responses = itemView.findViewById(R.id.tv_msg_responses);
            iv_msg_avatar = itemView.findViewById(R.id.iv_msg_avatar);
            tv_msg_nickname = itemView.findViewById(R.id.tv_msg_nickname);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);

            cb = itemView.findViewById(R.id.cb);
            cb_llayout_chat = itemView.findViewById(R.id.cb_llayout_chat);
        }
    }

    /**
     * The modes are 100 (normal), 101 (edit with nothing selected), 103 (deselect all) and 102
     * (select all). For 102 the map is not cleared first, only overwritten for keys 0..n-1. Any
     * other mode keeps the flags but still stores the mode.
     */
    public void setListData(List<MsgBean> list, int type) {
        this.mList = list;
        this.mType = type;
        switch (type) {
            case 100:
            case 101:
            case 103:
                mCheckedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    mCheckedList.put(i, false);
                }
                break;
            case 102:
                for (int i = 0; i < list.size(); i++) {
                    mCheckedList.put(i, true);
                }
                break;
        }

        Log.debug("---------" + mType);
        Log.debug("------mCheckboxList---" + mCheckedList);

        notifyDataSetChanged();
    }

    /**
     * Reads flags by key 0..size-1, and these keys match list indices because setListData fills
     * them in that order. The size check skips keys past the end of mList. For example, with three
     * rows flagged true, false, true, rows 0 and 2 are returned.
     */
    public ArrayList<MsgBean> getSelectedMsgList() {
        ArrayList<MsgBean> selectedList = new ArrayList<>();
        for (int i = 0; i < mCheckedList.size(); i++) {
            if(mCheckedList.get(i)&&mList.size()>i) {
                selectedList.add(mList.get(i));
            }
        }
        return selectedList;
    }

    /**
     * An empty list returns true, and any row without a stored flag counts as unchecked.
     */
    private boolean isSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!mCheckedList.get(i)) {
                return false;
            }
        }
        return true;
    }

}
