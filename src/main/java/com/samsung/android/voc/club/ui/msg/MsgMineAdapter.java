/*
 * Binds a list of MsgMineBean messages to rows. Rows with a product category or a feedback type
 * show a help avatar; other rows show a user avatar and rich reply text. The same rows can enter a
 * selection mode, chosen by the type passed to setListData, in which a checkbox and cover view
 * appear. Checked states live in a position-keyed map shared by the bind listeners,
 * getSelectedMsgList and isSelectAll. Changes are reported to the hosting MsgActivity, so the
 * context must be that activity. Message HTML passes through htmlReplace and Html.fromHtml, and
 * setTextData swaps each link for a GCUrlSpan that opens it through RouterCenter.
 */
package com.samsung.android.voc.club.ui.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.MsgMineUtils;
import com.samsung.android.voc.club.weidget.msg.ExpandableTextView;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgMineAdapter extends RecyclerView.Adapter<MsgMineAdapter.ViewHolder> {
    /**
     * Replaced by reference in setListData, and getMsgList hands back the same object, so edits
     * made by either side are seen by the other.
     */
    private List<MsgMineBean> mList = new ArrayList<>();
    private IMsgItemListener mIMsgItemListener;
    /**
     * Held weakly so the adapter does not keep the context alive; bind code reads it with get()
     * and casts it to MsgActivity for selection callbacks.
     */
    private WeakReference<Context> mContext;
    private static final Pattern sPattern = Pattern.compile("<a[^>]*>.(.*?)</a");
    /**
     * Value 100 is the default mode, in which checkboxes and the cover view stay hidden;
     * setListData overwrites it.
     */
    private int mType = 100;
    /**
     * Keyed by adapter position, not by message id; a position with no entry reads as false.
     */
    private SparseBooleanArray mCheckedList = new SparseBooleanArray();

    public MsgMineAdapter(Context context, IMsgItemListener IMsgItemListener) {
        mIMsgItemListener = IMsgItemListener;
        mContext = new WeakReference<>(context);
        SCareLog.d("mMsgList-MsgMineAdapter====" + System.identityHashCode(mList));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_msg_mine, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mList == null || mList.get(position) == null) {
            return;
        }

        String type = mList.get(position).getType();
        // A non-empty product category or a feedback type (qna, error, suggestion) selects the
        // help layout; everything else gets the user-avatar layout.
        if (!TextUtils.isEmpty(mList.get(position).getProductCategory())
                || "qna".equals(type) || "error".equals(type) || "suggestion".equals(type)) {
            // PRODUCT rows show a fixed registration title and a subtitle derived from the item
            // status, instead of message text.
            if ("PRODUCT".equals(mList.get(position).getType())) {
                holder.mTvMsgChannels.setText("售后");
                holder.mTvMsgChannels.setTextColor(ContextCompat.getColor(mContext.get(), R.color.club_msg_text_url));
                holder.mTvMsgChannels.setBackground(mContext.get().getDrawable(R.drawable.club_msg_channel_get_help));
                holder.mTvMsgSubtitle.setVisibility(View.VISIBLE);
                holder.mIvMsgAvatarGetHelp.setVisibility(View.VISIBLE);
                holder.mIvMsgAvatar.setVisibility(View.GONE);
                holder.mTvMsgTitle.setText(mContext.get().getString(R.string.club_my_product_registration));
                holder.mTvMsgSubtitle.setText(MsgMineUtils.getGetHelpSubTitle(mContext.get(), mList.get(position).getStatus()));
                holder.mIvMsgAvatarGetHelp.setImageDrawable(MsgMineUtils.getGetHelpAvatar(mContext.get(),
                        !TextUtils.isEmpty(mList.get(position).getProductCategory())
                                ? mList.get(position).getProductCategory()
                                : ""));
            } else {
                holder.mTvMsgChannels.setText("售后");
                holder.mTvMsgChannels.setTextColor(ContextCompat.getColor(mContext.get(), R.color.club_msg_text_url));
                holder.mTvMsgChannels.setBackground(mContext.get().getDrawable(R.drawable.club_msg_channel_get_help));
                holder.mTvMsgSubtitle.setVisibility(View.GONE);
                holder.mIvMsgAvatarGetHelp.setVisibility(View.VISIBLE);
                holder.mIvMsgAvatar.setVisibility(View.GONE);
                // The answer text wins over the content when both exist.
                if (!TextUtils.isEmpty(mList.get(position).getAnswer())) {
                    holder.mTvMsgTitle.setText(setTextData(mList.get(position).getAnswer()));
                } else {
                    holder.mTvMsgTitle.setText(TextUtils.isEmpty(mList.get(position).getContent())
                            ? ""
                            : setTextData(mList.get(position).getContent()));
                }
                holder.mIvMsgAvatarGetHelp.setImageDrawable(MsgMineUtils.getGetHelpAvatar(mContext.get(),
                        !TextUtils.isEmpty(mList.get(position).getProductCategory())
                                ? mList.get(position).getProductCategory()
                                : ""));
            }
        } else {
            holder.mTvMsgChannels.setText("论坛");
            holder.mTvMsgChannels.setTextColor(ContextCompat.getColor(mContext.get(), R.color.club_msg_channel_community));
            holder.mTvMsgChannels.setBackground(mContext.get().getDrawable(R.drawable.club_msg_channel_community));
            holder.mTvMsgSubtitle.setVisibility(View.GONE);
            holder.mIvMsgAvatarGetHelp.setVisibility(View.GONE);
            holder.mIvMsgAvatar.setVisibility(View.VISIBLE);
            // A friend id of 0 leaves the avatar disabled, so it takes no taps and the avatar
            // click handler below does not fire.
            if (mList.get(position).getFriendId() == 0) {
                holder.mIvMsgAvatar.setEnabled(false);
            } else {
                holder.mIvMsgAvatar.setEnabled(true);
            }
            holder.mTvMsgTitle.setMsgReplyContent(TextUtils.isEmpty(mList.get(position).getContent())
                    ? ""
                    : setTextData(mList.get(position).getContent()));
            holder.mIvMsgAvatar.show(TextUtils.isEmpty(mList.get(position).getAvatar())
                            ? "" : mList.get(position).getAvatar(),
                    !TextUtils.isEmpty(mList.get(position).getFriendAvatarBg())
                            ? mList.get(position).getFriendAvatarBg()
                            : "");
            // Without LinkMovementMethod the GCUrlSpan links in the reply text would not receive
            // taps.
            holder.mTvMsgTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The timestamp is shown in the form year/month/day hour:minute.
        holder.mTvMsgTime.setText(DateUtil.TimeStampDate(mList.get(position).getAddTime(), "yyyy/MM/dd HH:mm"));


        // The checkbox remembers the position it is bound to, because recycled holders reuse the
        // same checkbox and the shared listener reads the tag to know which entry to update.
        holder.mCb.setTag(position);
        //默认样式
        if(mType == 100){
            holder.mCbLlayout.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.GONE);
        }else {
            holder.mCbLlayout.setVisibility(View.VISIBLE);
            holder.coverView.setVisibility(View.VISIBLE);
        }
        // setChecked runs the checked-change listener synchronously, so mCheckedList is already
        // updated when isSelectAll is evaluated on the next line.
        holder.mCbLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.mCb.isChecked()) {
                    holder.mCb.setChecked(false);
                }else {
                    holder.mCb.setChecked(true);
                }
                ((MsgActivity)mContext.get()).setSelectAll(isSelectAll());
            }
        });
        // The tag already holds the new position here, so if a listener from an earlier bind is
        // still attached and fires, it writes this same saved value under the current position.
        holder.mCb.setChecked(mCheckedList.get(position));
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // c counts checked entries whose key still falls inside the list. With entries
                // {0:true, 1:false, 5:true} and 3 items, c is 1, so setUi(105) is called.
                int tag = (int)compoundButton.getTag();
                mCheckedList.put(tag, b);
                SCareLog.d("---------"+String.valueOf(mCheckedList));
                //统计选中项数量
                int c = 0;
                for(int i = 0; i < mCheckedList.size() ; i++){
                    if(mCheckedList.valueAt(i) && mCheckedList.keyAt(i) < mList.size()){
                        c = c+1;
                    }
                }

                // In mode 100 the count is ignored and setUi(104) is always sent.
                if(mType == 100) {
                    ((MsgActivity)mContext.get()).setUi(104);

                }else {
                    if(c == 0) {
                        ((MsgActivity)mContext.get()).setUi(106);
                    }else {
                        ((MsgActivity)mContext.get()).setUi(105);
                    }
                }

            }
        });
        // throttleFirst lets the first tap through and drops further taps within one second.
        RxView.clicks(holder.mTvContextLlayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clickedGetHelpItemAction(holder, position);
        });

        // The click handler reads the item at the position captured at bind time.
        int boundPosition = position;
        RxView.clicks(holder.mIvMsgAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mIMsgItemListener.onMsgAvatarClickListener(mList.get(boundPosition).getFriendId());
                        UsabilityLogger.eventLog("SBS22","ECMC26");
                    }
                });

            // Tapping the cover toggles the checkbox the same way as tapping its row, including
            // the synchronous listener update before isSelectAll runs.
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mCb.setChecked(!holder.mCb.isChecked());
                    ((MsgActivity)mContext.get()).setSelectAll(isSelectAll());
                }
            });
    }

    /**
     * getAdapterPosition returns -1 while the holder is detached or its position is pending, and
     * such taps are ignored. Feedback items report the current adapter position with action 2.
     * PRODUCT items report the bind-time position and its bean with action 3.
     */
    private void clickedGetHelpItemAction(ViewHolder holder, int position) {
        if (holder.getAdapterPosition() == -1 || TextUtils.isEmpty(mList.get(holder.getAdapterPosition()).getType())) {
            return;
        }

        String type = mList.get(holder.getAdapterPosition()).getType();
        if (isFeedbackItemClicked(type)) {
            // Feedback Item Clicked
            mIMsgItemListener.onMsgItemClickListener(2, holder.getAdapterPosition(), null);
        } else if ("PRODUCT".equals(type)) {
            // Get Help Clicked
            mIMsgItemListener.onMsgItemClickListener(3, position, mList.get(position));
        }
    }

    private boolean isFeedbackItemClicked(String type) {
        return "qna".equals(type) || "error".equals(type) || "suggestion".equals(type);
    }

    /**
     * Removes only the first item whose MId matches, then refreshes; with no match it still
     * refreshes, and with an empty list it does nothing.
     */
    public void deleteData(int id) {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMId() == id) {
                    mList.remove(i);
                    notifyDataSetChanged();
                    return;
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
     * Stores the list and mode and resets the check state for positions 0 to size-1: modes 100,
     * 101 and 103 uncheck them and mode 102 checks them. Any other mode leaves existing entries
     * untouched, and entries beyond the new size are kept either way. For example, mode 102 with 3
     * items sets keys 0, 1 and 2 to true.
     */
    public void setListData(List<MsgMineBean> list,int type) {
        mList = list;
        SCareLog.d("mMsgList-setListData="+System.identityHashCode(mList));
        mType = type;
        switch (mType){
            case 100:
            case 101:
            case 103:
                //设置全部为未选中
                for(int i = 0; i < list.size() ; i++){
                    mCheckedList.put(i, false);
                }
                break;
            case 102:
                //设置全部为选中
                for(int i = 0; i < list.size() ; i++){
                    mCheckedList.put(i, true);
                }
                break;
        }

        SCareLog.d("---------"+mType);
        SCareLog.d("------mCheckboxList---"+mCheckedList);

        notifyDataSetChanged();
    }

    /**
     * Looks up keys 0 up to the number of stored entries and skips positions at or past the list
     * size; entries written by setListData start at 0 and are contiguous, so each listed position
     * is covered.
     */
    public List<MsgMineBean> getSelectedMsgList() {
        List<MsgMineBean> list = new ArrayList<>();
        for(int i = 0;i < mCheckedList.size();i++) {
            if (mCheckedList.get(i) && mList.size() > i) {
                list.add(mList.get(i));
            }
        }
        return list;
    }

    public List<MsgMineBean> getMsgList() {
        return mList;
    }

    /**
     * Returns true for an empty list; any position without an entry counts as unchecked.
     */
    private boolean isSelectAll(){
        for(int i = 0;i < mList.size();i++) {
            if (!mCheckedList.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Html.fromHtml's result is copied and every span is cleared, dropping formatting as well as
     * links. Each original URLSpan is then re-added over the same range as a GCUrlSpan.
     * EXCLUSIVE_INCLUSIVE makes a link grow if text is inserted at its end. A non-Spannable result
     * yields null.
     */
    private SpannableStringBuilder setTextData(String commentInfo) {

        CharSequence charSequence = Html.fromHtml(htmlReplace(commentInfo), Html.FROM_HTML_MODE_COMPACT);

        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable sp = (Spannable) charSequence;
            URLSpan[] us = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
            style.clearSpans();
            for (URLSpan u : us) {
                GCUrlSpan myURLSpan = new GCUrlSpan(u.getURL(),mContext.get());
                style.setSpan(myURLSpan, sp.getSpanStart(u), sp.getSpanEnd(u),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return style;
        }
        return null;
    }

    public static String htmlReplace(String htmlMessage) {

        StringBuilder sb = new StringBuilder();
        String[] textStrings = htmlMessage.split("</p>");
        if (textStrings.length > 0) {
            for (int i = 0; i < textStrings.length; i++) {
                if (textStrings[i].contains("<p") && textStrings[i].contains("class='AtUser'")) {
                    sb.append(textStrings[i].replace("<p", "<a"));
                    sb.append("</a>");
                } else {
                    sb.append(textStrings[i]);
                }
            }
            htmlMessage = sb.toString();
        } else {
            sb = new StringBuilder(htmlMessage);
        }
        // Any exception keeps the first-pass result in sb. For example, "《50%》" leaves a bare "%"
        // in the format string, and String.format throws.
        try {
            if (htmlMessage != null && htmlMessage.length() > 0) {
                // Between the first 《 and the first 》, every '<' outside anchor tags is escaped so
                // it is not read as markup. For example, 《a<b》 becomes 《a&lt;b》, while 《<a
                // href='x'>@bob</a>》 stays unchanged.
                int indexStart = htmlMessage.indexOf("《");
                int indexEnd = htmlMessage.indexOf("》");
                if (indexStart > -1 && indexEnd > -1 && indexEnd > indexStart) {
                    // Both copies span from the first 《 up to, but not including, the first 》.
                    // content stays as the search key for the final replace, while host is
                    // rewritten.
                    String content = htmlMessage.substring(indexStart, indexEnd);
                    String host = htmlMessage.substring(indexStart, indexEnd);
                    Matcher matcher = sPattern.matcher(host);
                    List<String> strings = new ArrayList<>();
                    // Each anchor is swapped for a %s placeholder and saved with any '<' in its
                    // captured text escaped; String.format later puts them back in match order.
                    // replace changes every identical copy of an anchor at once.
                    while (matcher.find()) {
                        String targetContent = matcher.group(0);
                        String oldText = matcher.group(1);
                        host = host.replace(targetContent, "%s");
                        strings.add(targetContent.replace(oldText, oldText.replace("<", "&lt;")));
                    }
                    // With anchors parked as placeholders, every '<' left in the bracketed text is
                    // escaped.
                    host = host.replace("<", "&lt;");
                    // replace rewrites every occurrence of the bracketed text in the message, not
                    // only the first.
                    htmlMessage = htmlMessage.replace(content, String.format(host, strings.toArray()));
                }
            }
        } catch (Exception e) {
            htmlMessage = sb.toString();
        }
        return htmlMessage;
    }


    /**
     * Link span that turns its URL into an Intent through RouterCenter. It starts the intent only
     * when one is returned, and logs the usability event on each click that is not suppressed as a
     * fast click.
     */
    private static class GCUrlSpan extends ClickableSpan {

        private Context mContext;
        private String mUrl;
        private long mLastClickTime = 0;
        private int mLastClickViewId = 0;

        GCUrlSpan(String mUrl, Context context) {
            mContext = context;
            this.mUrl = mUrl;
        }

        @Override
        public void onClick(View widget) {
            if (isFastClick(widget.getId())) {
                return;
            }

            Intent intent = new RouterCenter(mContext).setPathParams(mUrl).route();
            if (intent != null) {
                mContext.startActivity(intent);
            }
            UsabilityLogger.eventLog("SBS22","ECMC27");
        }

        /**
         * Draws links in the message link color with an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.club_msg_text_url));
            ds.setUnderlineText(true);
        }

        /**
         * State is per span. A click on a different view id is always allowed; repeat clicks on
         * the same view within 1500 ms are blocked, and each repeat click, blocked or not,
         * restarts the timer. For example, clicks at 0, 1000 and 2000 ms pass only the first, and
         * a click at 3600 ms passes again.
         */
        public boolean isFastClick(int viewId) {
            if (viewId != mLastClickViewId) {
                mLastClickViewId = viewId;
                mLastClickTime = System.currentTimeMillis();
                return false;
            } else {
                long time = System.currentTimeMillis();
                boolean result = (time - mLastClickTime < 1500);
                mLastClickTime = time;
                return result;
            }
        }
    }

    /**
     * Looks up each row view once so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvMsgChannels;
        private TextView mTvMsgTime;
        private AvatarView mIvMsgAvatar;
        private ImageView mIvMsgAvatarGetHelp;
        private TextView mTvMsgSubtitle;
        private ExpandableTextView mTvMsgTitle;
        private LinearLayout mTvContextLlayout;
        private AppCompatCheckBox mCb;
        private LinearLayout mCbLlayout;
        private View coverView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvContextLlayout = itemView.findViewById(R.id.club_mine_content_layout);
            mTvMsgChannels = itemView.findViewById(R.id.club_mine_channels);
            mTvMsgTime = itemView.findViewById(R.id.club_mine_time);
            mIvMsgAvatarGetHelp = itemView.findViewById(R.id.iv_mine_avatar_gethelp);
            mIvMsgAvatar = itemView.findViewById(R.id.iv_mine_avatar);
            mTvMsgTitle = itemView.findViewById(R.id.tv_mine_title);
            mTvMsgSubtitle = itemView.findViewById(R.id.tv_mine_subtitle);
            mCbLlayout = itemView.findViewById(R.id.cb_llayout);
            mCb = itemView.findViewById(R.id.club_mine_cb);
            coverView = itemView.findViewById(R.id.coverView);
        }
    }
}
