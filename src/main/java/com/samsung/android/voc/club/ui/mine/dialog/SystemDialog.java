/*
 * Custom dialog with a title, a scrollable HTML body and confirm and cancel areas, whose links
 * open through the app's link router. initView inflates the layout and wires both button areas to
 * onClick. onClick reports the choice to a SystemDialogListener 200 ms later, on the Handler
 * created in initView. setContent parses the HTML and adds a ClickableSpan over each URL span,
 * which routes the link as an external web action. The listener has to be set before a button is
 * tapped, and the dialog does not dismiss itself on either click.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.HashMap;
import java.util.Map;

public class SystemDialog extends Dialog implements View
        .OnClickListener {
    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mllConfirm;
    private LinearLayout mllCancel;
    private TextView mBtnConfirm;

    /**
     * Receives the confirm or cancel choice; it is set through setmSystemDialogListener.
     */
    private SystemDialogListener mSystemDialogListener;
    private Handler handler;


    public SystemDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SystemDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }


    /**
     * Both constructors call this, so the views are looked up before any setter can run; the
     * setters' null checks only matter if a view id is missing from the layout.
     */
    private void initView() {
        setContentView(R.layout.club_system_dialog);
        handler = new Handler();

        mTvTitle = findViewById(R.id.tv_common_dialog_title);
        mTvContent = findViewById(R.id.tv_common_dialog_content);
        mllConfirm = findViewById(R.id.ll_common_dialog_confirm);
        mllCancel = findViewById(R.id.ll_common_dialog_cancel);
        mBtnConfirm = findViewById(R.id.bt_common_dialog_confirm);

        mllConfirm.setOnClickListener(this);
        mllCancel.setOnClickListener(this);

        // Taps outside the window leave the dialog open.
        setCanceledOnTouchOutside(false);
        // Lets long plain content scroll until setContent swaps in LinkMovementMethod, which also
        // scrolls.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setmSystemDialogListener(SystemDialogListener mSystemDialogListener) {
        this.mSystemDialogListener = mSystemDialogListener;
    }

    public void setTitle(String title) {
        if (null != mTvTitle)
            mTvTitle.setText(title);
    }

    /**
     * Null or empty content returns early and keeps whatever text was shown before.
     */
    public void setContent(String mContent) {
        if (TextUtils.isEmpty(mContent))
            return;
        if (null != mTvContent) {
            Spanned spanned = Html.fromHtml(mContent);
            // ClickableSpans only receive taps under a link movement method, so the scrolling one
            // set in initView is replaced here.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(getClickableHtml(spanned));
        }
    }

    public void setConfirmBtnText(String mContent) {
        if (null != mBtnConfirm)
            mBtnConfirm.setText(mContent);
    }

    /**
     * Copies the parsed HTML into a mutable builder and adds a click handler over every URLSpan in
     * the whole text; the URLSpans themselves stay in place. Text without links comes back
     * unchanged, as a builder.
     */
    private CharSequence getClickableHtml(Spanned spannedHtml) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(SpannableStringBuilder clickableHtmlBuilder, URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        // Reusing the URL span's range and flags makes the new span cover exactly the same text; a
        // link on characters 5 to 12 gets a ClickableSpan on 5 to 12.
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Map<String, String> map = new HashMap<>();
                // The URL travels as the single parameter of a WEB_EXTERNAL action link, keyed by
                // the WebFragParam.URL name, which LinkCenter then routes with the dialog's
                // context.
                map.put(WebFragParam.URL.name(), url);
                LinkCenter.route(mContext, Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map), null);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    @Override
    public void onClick(View v) {
        // The listener call is delayed 200 ms, and the id of the captured view is read only when
        // the delayed task runs. Ids other than the two button areas do nothing.
        handler.postDelayed(() -> {
            int viewId = v.getId();
            if (viewId == R.id.ll_common_dialog_confirm) {
                mSystemDialogListener.onConfirmed();
            } else if (viewId == R.id.ll_common_dialog_cancel) {
                mSystemDialogListener.onCancelled();
            }
        }, 200L);
    }


    /**
     * Implemented by the caller to act on the choice; only taps on the two button areas trigger
     * these callbacks.
     */
    public interface SystemDialogListener {
        void onCancelled();

        void onConfirmed();
    }
}
