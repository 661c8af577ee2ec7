/*
 * Shows a list of reply summaries for MyReplyFragment in a RecyclerView, each row holding the
 * reply text, the post title, two times, the author and an avatar. setTextData parses the reply
 * text and title from HTML, keeping only link spans and rewrapping them as GCUrlSpan so
 * TextViewSpanClickableMovementMethod can make them tappable. Taps on the text, the title or the
 * whole row are throttled and route to the post URL, with the fragment as the source. Data arrives
 * through setListData, which redraws every row.
 */
package com.samsung.android.voc.club.ui.mine;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    /**
     * Holds the fragment, not a Context. Its getContext() is used for routing and for the link
     * spans, and the fragment itself is the source passed to RouterManager.
     */
    private MyReplyFragment mContext;
    /**
     * Starts empty so getItemCount returns 0 until setListData is called.
     */
    private List<MyRepleyBean.ListBean> mList = new ArrayList<>();

    public ReplyAdapter(MyReplyFragment context) {
        mContext = context;
    }

    @Override
    public ReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.club_item_theme_reply, parent, false);
        return new ReplyAdapter.ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry leaves the row as it was last bound.
        final MyRepleyBean.ListBean listBean = mList.get(position);
        if(listBean != null){
            // The movement method is set before the text so the GCUrlSpan links from setTextData
            // respond to taps.
            holder.tv_reply_content.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
            holder.tv_reply_title.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
            // The view tv_reply_postAddTime gets getPostCAddTime, and club_repley_postCAddTime
            // gets getPostAddTime. Both values go through DateUtil.changeTimeMun.
            holder.tv_reply_postAddTime.setText(DateUtil.changeTimeMun(listBean.getPostCAddTime()));
            holder.club_repley_postCAddTime.setText(DateUtil.changeTimeMun(listBean.getPostAddTime()));
            // Null or empty content clears the view instead of calling setTextData.
            if(listBean.getContent() != null && !TextUtils.isEmpty(listBean.getContent())){
                holder.tv_reply_content.setText(setTextData(listBean.getContent()));
            } else {
                holder.tv_reply_content.setText("");
            }
            if(listBean.getTitle() != null && !TextUtils.isEmpty(listBean.getTitle())){
                holder.tv_reply_title.setText(setTextData(listBean.getTitle()));
            } else {
                holder.tv_reply_title.setText("");
            }
            // The author and avatar are set only when their values are present, so null values
            // leave those views with their previous contents.
            if(listBean.getAuthor() != null) {
                holder.tv_reply_author.setText(listBean.getAuthor());
            }
            if (listBean.getAvatarBg() != null){
                holder.club_user_icon.show(listBean.getAvatar(),listBean.getAvatarBg());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            // The divider line gets a 16dp top margin on the first row and 10dp on every other
            // row, converted to pixels with the global context. For example, position 0 gives 16dp
            // and position 3 gives 10dp.
            params.topMargin = ScreenUtil.dip2px(CommonData.getGlobalContext(), (float) (position!=0?10:16));
            holder.line.setLayoutParams(params);
            // Each of the three tap targets passes one tap per second and routes to the post URL
            // only when avatarBg is non-null.
            RxView.clicks(holder.tv_reply_content).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listBean.getAvatarBg() != null)
                        RouterManager.get(mContext.getContext()).routeBy(mContext, listBean.getPostUrl());
                }
            });
            RxView.clicks(holder.tv_reply_title).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listBean.getAvatarBg() != null)
                        RouterManager.get(mContext.getContext()).routeBy(mContext, listBean.getPostUrl());
                }
            });
            RxView.clicks(holder.ll_theme_reply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listBean.getAvatarBg() != null)
                        RouterManager.get(mContext.getContext()).routeBy(mContext, listBean.getPostUrl());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the given list itself. The list must not be null, because getItemCount reads its size.
     */
    public void setListData(List<MyRepleyBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Casts each found view to its field type once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_reply_postAddTime;
        private TextView tv_reply_content;
        private TextView tv_reply_title;
        private TextView tv_reply_author;
        private TextView club_repley_postCAddTime;
        private View line;
        private AvatarView club_user_icon;
        private LinearLayout ll_theme_reply;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            tv_reply_postAddTime = (TextView) itemView.findViewById(R.id.tv_reply_postAddTime);
            tv_reply_content = (TextView) itemView.findViewById(R.id.tv_reply_content);
            tv_reply_title = (TextView) itemView.findViewById(R.id.tv_reply_title);
            tv_reply_author = (TextView) itemView.findViewById(R.id.tv_reply_author);
            club_repley_postCAddTime = (TextView) itemView.findViewById(R.id.club_repley_postCAddTime);
            club_user_icon = (AvatarView) itemView.findViewById(R.id.iv_club_user);
            ll_theme_reply = (LinearLayout) itemView.findViewById(R.id.ll_theme_reply);
        }
    }

    /**
     * Converts stored HTML into styled text. GCUrlSpan.htmlReplace rewrites the input first, and
     * Html.fromHtml parses it in compact mode. Every span is then cleared and only the link ranges
     * are restored as GCUrlSpan, so bold and other formatting are dropped while links stay
     * tappable.
     */
    private SpannableStringBuilder setTextData(String data) {
        Spanned fromHtml = Html.fromHtml(GCUrlSpan.htmlReplace(data), Html.FROM_HTML_MODE_COMPACT);
        if (fromHtml instanceof Spannable) {
            int end = fromHtml.length();
            Spannable spannable = (Spannable) fromHtml;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(fromHtml);
            // clearSpans on the copy removes all styling, including the original URLSpans.
            // urlSpans and their positions are still read from the untouched fromHtml.
            style.clearSpans();
            for (URLSpan span : urlSpans) {
                GCUrlSpan myURLSpan = new GCUrlSpan(span.getURL(), mContext.getContext());
                // SPAN_EXCLUSIVE_INCLUSIVE makes the link grow over text inserted at its end but
                // not at its start.
                style.setSpan(myURLSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return style;
        }
        // Reached only when fromHtml is not Spannable; the caller then sets null text on the view.
        return null;
    }
}
