/*
 * Shows the pre-purchase detail screen for one service id and lets the user go on to buy it.
 * onCreateView binds the widgets, hides the buy button and calls loadDetail. That request stores
 * the response in mResPrePurchaseOneVO and calls updateUI. updateUI fills the title, image, text,
 * optional FAQ link and optional price, and only then shows the buy button. The buy button
 * replaces this fragment with PreMobileCarePackDetailFragment2, passing the stored response.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.event.EventHttpClient;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseOneVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.util.DeviceUtil;

public class PreMobileCarePackDetailFragment1 extends LoyaltyBaseFragment {
    private ImageView mDetailsImageView;
    private TextView mDetailsTextView;
    private TextView mFaqTextView;
    private TextView mPriceTextView;
    private View mPriceLayout;
    private TextView mBuyButton;
    /**
     * Null until a successful, non-null response arrives; the FAQ click handler and the buy button
     * both read it.
     */
    private ResPrePurchaseOneVO mResPrePurchaseOneVO;

    /**
     * The id is saved under "purchaseServiceId", which onCreateView passes to loadDetail.
     */
    public static Fragment newInstance(String purchasedServiceId) {
        Fragment fragment = new PreMobileCarePackDetailFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("purchaseServiceId", purchasedServiceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initProgressDialog();
        View view = inflater.inflate(R.layout.pre_mobile_care_pack_detail1, container, false);
        mDetailsImageView = (ImageView) view.findViewById(R.id.pre_mobile_care_pack_detail_image);
        mDetailsTextView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_detail_text);
        mFaqTextView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_faq_text);
        mPriceTextView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_price_text);
        mPriceLayout = view.findViewById(R.id.pre_mobile_care_pack_price_layout);

        mBuyButton = (TextView) view.findViewById(R.id.pre_mobile_care_pack_detail_buy);
        // Hidden until updateUI runs, so the buy step can't start before the response is stored.
        mBuyButton.setVisibility(View.GONE);
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_BUY);

                // The next screen gets the already-loaded response instead of fetching it again.
                Fragment fragment = PreMobileCarePackDetailFragment2.newInstance(getResPrePurchaseOneVO());
                getBaseActivityManager().replaceFragment(R.id.container, fragment);
            }
        });
        loadDetail(getArguments().getString("purchaseServiceId"));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Run here rather than in onCreateView, once the host activity has been created.
        getBaseActivityManager().setToolbarAsActionBar();
    }

    private ResPrePurchaseOneVO getResPrePurchaseOneVO(){
        return mResPrePurchaseOneVO;
    }

    /**
     * The request can finish after the user has left, so nothing is drawn once the activity is
     * gone or finishing.
     */
    private void updateUI() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getBaseActivityManager().setTitle(mResPrePurchaseOneVO.title);
        // The image is decoded as a bitmap at the screen width, with a height of at most 4096, in
        // the decode format GlideUtil chooses for this activity.
        Glide.with(getActivity())
                .asBitmap()
                .load(mResPrePurchaseOneVO.detailsUrl)
                .format(GlideUtil.getDecodeFormat(getActivity()))
                .override(DeviceUtil.getScreenWidth(), 4096)
                .into(mDetailsImageView);
        mDetailsTextView.setText(mResPrePurchaseOneVO.details);

        // The FAQ link is shown, underlined and made clickable only when a FAQ URL came back;
        // otherwise the view keeps its inflated state.
        if (!TextUtils.isEmpty(mResPrePurchaseOneVO.faqUrl)) {
            mFaqTextView.setVisibility(View.VISIBLE);
            mFaqTextView.setPaintFlags(mFaqTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mFaqTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the FAQ URL with ACTION_VIEW in whatever app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResPrePurchaseOneVO.faqUrl));
                    startActivity(intent);
                }
            });
        }

        // The price row is shown only when price text is present.
        if (!TextUtils.isEmpty(mResPrePurchaseOneVO.priceText)) {
            mPriceLayout.setVisibility(View.VISIBLE);
            mPriceTextView.setText(mResPrePurchaseOneVO.priceText);
        }

        mBuyButton.setVisibility(View.VISIBLE);
    }

    private void loadDetail(String purchaseServiceId) {
        showProgressDialog();
        // A success with no body is sent through onFail, so it gets the same error toast as a
        // network failure.
        EventHttpClient.getInstance().getPrePurchaseById(purchaseServiceId, new BaseListener<ResPrePurchaseOneVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, ResPrePurchaseOneVO responseVO) {
                if (responseVO != null) {
                    mResPrePurchaseOneVO = responseVO;
                    updateUI();
                } else {
                    onFail(ErrorCode.SERVER_ERROR, " vo null");
                }
                // Runs after both branches, so on the null path the dialog is hidden twice, once
                // in onFail and once here.
                hideProgressDialog();
            }

            @Override
            public void onFail(ErrorCode errorCode, String detail) {
                hideProgressDialog();
                showNetworkErrorToast(errorCode);
            }
        }, new NetworkCacheListener<ResPrePurchaseOneVO>() {
            @Override
            public void onCache(ResPrePurchaseOneVO responseVO) {

            }
        });
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_PAID_SERVICE;
    }

    @Override
    public void onBackPressed() {
        // The back press is handled by the base class first, then logged as a usability event.
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_BACK);
    }

}
