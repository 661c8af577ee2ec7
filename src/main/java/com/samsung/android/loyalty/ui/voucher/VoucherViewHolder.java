/*
 * Holds one voucher list row and looks up its child views once, in the constructor. Binding code
 * then reaches the title, images, expiry overlay, usage text, model lines, expiry-date lines and
 * use button through getters without repeated findViewById calls. The holder stores no voucher
 * data and sets nothing on the views; filling and showing them is left to the code that binds the
 * row.
 */
package com.samsung.android.loyalty.ui.voucher;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class VoucherViewHolder extends RecyclerView.ViewHolder {
    private CardView mVoucherItemContainer;
    private TextView mDividerTitleView;
    private ImageView mMainImageView;
    private TextView mTitleTextView;
    private View mVoucherExpiredOverlay;
    private ImageView mExpiredImageView;
    private TextView mExpiredTextView;
    private TextView mUsedTextView;
    /**
     * The model lines and the expiry-date lines come in pairs, each member of a pair with its own
     * getter numbered 1 or 2.
     */
    private TextView mModelTextView1;
    private TextView mModelTextView2;
    private TextView mExpiredDateTextView1;
    private TextView mExpiredDateTextView2;
    private Button mUseButton;

    /**
     * itemView must come from a layout that contains these ids. findViewById returns null for any
     * id it doesn't find and the cast of null succeeds, so a missing view only shows up later as a
     * null from its getter.
     */
    public VoucherViewHolder(View itemView) {
        super(itemView);
        mVoucherItemContainer = (CardView) itemView.findViewById(R.id.voucher_item_container);
        mDividerTitleView = (TextView) itemView.findViewById(R.id.voucher_main_divider);
        mMainImageView = (ImageView) itemView.findViewById(R.id.voucher_main_image);
        mTitleTextView = (TextView) itemView.findViewById(R.id.voucher_title);
        // This view is kept as a plain View, since it is looked up without a cast.
        mVoucherExpiredOverlay = itemView.findViewById(R.id.voucher_expired_overlay);
        mExpiredImageView = (ImageView) itemView.findViewById(R.id.voucher_expired_image);
        mExpiredTextView = (TextView) itemView.findViewById(R.id.voucher_expired_text);
        mUsedTextView = (TextView) itemView.findViewById(R.id.voucher_used_text);
        mModelTextView1 = (TextView) itemView.findViewById(R.id.voucher_model_text1);
        mModelTextView2 = (TextView) itemView.findViewById(R.id.voucher_model_text2);
        mExpiredDateTextView1 = (TextView) itemView.findViewById(R.id.voucher_expired_date_text1);
        mExpiredDateTextView2 = (TextView) itemView.findViewById(R.id.voucher_expired_date_text2);
        mUseButton = (Button) itemView.findViewById(R.id.voucher_use_button);
    }

    /**
     * Each getter returns the view found in the constructor, the same instance for the holder's
     * whole life. RecyclerView reuses holders across items, so binding must reset every view it
     * changes for one voucher.
     */
    public TextView getDividerTextView() {
        return mDividerTitleView;
    }

    public TextView getExpiredDateTextView1() {
        return mExpiredDateTextView1;
    }

    public TextView getExpiredDateTextView2() {
        return mExpiredDateTextView2;
    }

    public ImageView getExpiredImageView() {
        return mExpiredImageView;
    }

    public TextView getExpiredTextView() {
        return mExpiredTextView;
    }

    public ImageView getMainImageView() {
        return mMainImageView;
    }

    public TextView getModelTextView1() {
        return mModelTextView1;
    }

    public TextView getModelTextView2() {
        return mModelTextView2;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public Button getUseButton() {
        return mUseButton;
    }

    public TextView getUsedTextView() {
        return mUsedTextView;
    }

    public View getVoucherExpiredOverlay() {
        return mVoucherExpiredOverlay;
    }

    public CardView getVoucherItemContainer() {
        return mVoucherItemContainer;
    }
}
