/*
 * Binds notice items to rows that show a title, a formatted time and a checkbox row that is hidden
 * in mode 100 and shown in every other mode. Check states live in a SparseBooleanArray keyed by
 * adapter position; setListData resets them for the chosen mode and each checkbox writes its own
 * state back by reading its position from its tag. Row clicks are throttled and send the user
 * either to a route built from the notice or to NotificationDetailActivity, depending on the
 * content type, and then log an analytics event. The adapter stores the caller's list by
 * reference, so the fragment that owns it must call setListData again after changing it.
 */
package com.samsung.android.voc.club.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.WebViewJudgmentUtils;
import com.samsung.android.voc.common.util.Log;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MsgNotificationAdapter extends RecyclerView.Adapter<MsgNotificationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by the list passed to setListData, not copied from it, so it is the same list the
     * fragment fills.
     */
    private List<NotificationDetailBean> mListData = new ArrayList<>();
    /**
     * Check state per adapter position; a position with no entry reads as false.
     */
    private  SparseBooleanArray mCheckedList = new SparseBooleanArray();
    // 100: normal mode, checkboxes hidden
    private int mType = 100;
    /**
     * Used as the source when RouterManager routes a click.
     */
    private MsgNotificationFragment mFragment;

    public MsgNotificationAdapter(Context context, MsgNotificationFragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_msg_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position must lie in 0..mListData.size()-1; the recycler only asks for positions below
        // getItemCount().
        final NotificationDetailBean bean = mListData.get(position);
        if (!TextUtils.isEmpty(bean.getTitle()))
            holder.tv_msg_title.setText(bean.getTitle());
        else
            holder.tv_msg_title.setText("");
        // The tag is set before setChecked below, so if this holder still carries the listener
        // from an earlier binding, that listener writes the new position with the value it already
        // has instead of changing an old one.
        holder.cb.setTag(position);
        holder.tv_msg_time.setText(DateUtil.TimeStampDate(bean.getAddTime(),"yyyy/MM/dd HH:mm"));
        if(mType == 100){
            holder.cb_llayout.setVisibility(View.GONE);
        }else{
            holder.cb_llayout.setVisibility(View.VISIBLE);
        }
        // Applies the stored state before the new listener is attached, so restoring it is not
        // reported back as a user change.
        holder.cb.setChecked(mCheckedList.get(position));
        // The position is read from the tag rather than captured, so the listener follows
        // whichever position the holder was last bound to.
        holder.cb.setOnCheckedChangeListener((v, isChecked) -> {
                int taggedPosition = (int) v.getTag();
                mCheckedList.put(taggedPosition, isChecked);
        });

        setMsgNotification(holder,bean);
        setMsgNotification(holder,bean);

    }

    private void setMsgNotification(ViewHolder holder, NotificationDetailBean notifiCationDetailBean){
        // throttleFirst lets through the first click and then drops clicks for one second, so a
        // double tap opens only one page.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Content type "1" goes through the router; when the link type is "2" and
                        // a URL is present, the URL is first rewritten with RouterUtil.ronterUrl
                        // and stored back into the bean before routing.
                        if (!TextUtils.isEmpty(notifiCationDetailBean.getContentType()) && notifiCationDetailBean.getContentType().equals("1")) {
                            if (!TextUtils.isEmpty(notifiCationDetailBean.getLinkType()) && !TextUtils.isEmpty(notifiCationDetailBean.getUrl())
                                    && notifiCationDetailBean.getLinkType().equals("2")) {
                                notifiCationDetailBean.setUrl(RouterUtil.ronterUrl(notifiCationDetailBean.getUrl()));
                            }
                            RouterManager.get(mContext).routeBy(mFragment, notifiCationDetailBean);
                        } else if (!TextUtils.isEmpty(notifiCationDetailBean.getContentType()) && notifiCationDetailBean.getContentType().equals("2")) {
                            // content type "2" is shown in the web view detail page
                            if (!WebViewJudgmentUtils.isDisable(mContext)) {
                                // Passes the notice id and title to the detail activity under the
                                // keys MsgNId and MsgTitle.
                                Intent intent = new Intent(mContext, NotificationDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("MsgNId", notifiCationDetailBean.getNid());
                                bundle.putString("MsgTitle", notifiCationDetailBean.getTitle());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                // Shown when WebViewJudgmentUtils reports that the system web view
                                // is disabled, in which case the detail page is not opened.
                                Toast.makeText(mContext, "系统webview已被禁用", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs after every click whatever the content type, including types other
                        // than "1" and "2", which open nothing.
                        sendAnalyticsData(notifiCationDetailBean.getNid(),notifiCationDetailBean.getTitle(),notifiCationDetailBean.getSubTitle());
                    }
                });
    }

    /**
     * Logs a notice click with its title and nid; nothing is sent when the title is null.
     */
    public void sendAnalyticsData(int mNId,String title,String subTitle){
        if(title!=null){
            EventApi.onClickNotifi(mContext,title,mNId);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llaout_msg;
        private TextView tv_msg_title;
        private TextView tv_msg_time;
        private AppCompatCheckBox cb;
        private LinearLayout cb_llayout;

        public ViewHolder(View itemView) {
            super(itemView);
            llaout_msg = (LinearLayout) itemView.findViewById(R.id.llaout_msg);
            tv_msg_title = (TextView) itemView.findViewById(R.id.tv_msg_title);
            tv_msg_time = (TextView) itemView.findViewById(R.id.tv_msg_time);
            cb = (AppCompatCheckBox) itemView.findViewById(R.id.cb);
            cb_llayout = (LinearLayout) itemView.findViewById(R.id.cb_llayout);
        }
    }

    /**
     * Replaces the list, sets the display mode and resets check states. Modes 100, 101 and 103 set
     * every position from 0 to size-1 to unchecked and 102 sets them all to checked; for example,
     * mode 102 with three items stores true at 0, 1 and 2. Any other mode leaves the stored states
     * as they are, and entries beyond the new size are never cleared.
     */
    public void setListData(List<NotificationDetailBean> data, int type){
        mListData = data;
        mType = type;
        switch (type){
            case 100:
            case 101:
            case 103:
                for( int i = 0; i < data.size(); i++){
                    mCheckedList.put(i,false);
                }
                break;
            case 102:
                for( int i = 0; i < data.size(); i++){
                    mCheckedList.put(i,true);
                }
                break;
        }
        Log.debug("---------"+mType);
        Log.debug("------mCheckboxList---"+mCheckedList);
        notifyDataSetChanged();
    }


}
