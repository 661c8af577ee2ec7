/*
 * Full-screen dialog that shows a QR code image loaded from a URL; its view is built in the
 * constructor, so showQRCode can be called right away, and tapping the background closes it.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ImageUtils;

public class ZCircleMyTicketQRCodeDialog extends Dialog  {

    private ImageView mIvQRCode;
    private RelativeLayout mLlBg;
    private Context mContext;

    public ZCircleMyTicketQRCodeDialog(Context context) {
        this(context, R.style.DialogFullScreen);
    }

    public ZCircleMyTicketQRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // init reads mContext, so it has to follow the assignment above.
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.club_z_dialog_qrcode, null);
        setContentView(view);
        mIvQRCode = view.findViewById(R.id.club_iv_qrcode);
        mLlBg = view.findViewById(R.id.club_ll_qrcode_bg);
        mLlBg.setOnClickListener(v -> dismiss());
    }

    public void showQRCode(String urlStr) {
        // Only loads the image into the view; the caller still has to call show() for the dialog
        // to appear.
        ImageUtils.load(mContext, urlStr, mIvQRCode);
    }
}
