/*
 * Builds the top catalogue screen: it requests the catalogue structure and adds a tile with a name
 * and an image to a vertical container for each segment whose showcase flag is nonzero. The cached
 * copy and the live reply both go through setupUI, which clears the container first, so the later
 * one replaces the earlier tiles instead of adding to them. Tapping a tile logs the segment id and
 * starts MainActivity with launch type 18 and the segment serialized as JSON under "catVO".
 */
package com.samsung.android.loyalty.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.CatalogGetResponseVO;
import com.samsung.android.loyalty.network.model.products.ProductsSegmentVO;
import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.widget.RoundImageView;

public class ProductsMainFragment extends LoyaltyBaseFragment {
    /**
     * Assigned in onCreateView before the request starts; setupUI fills it.
     */
    LinearLayout mProductsVG;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Logs the screen when the view is created; logOnResume returns false, so resuming does
        // not log it a second time.
        usabilityLog();

        View view = inflater.inflate(R.layout.products_main_fragment, container, false);
        mProductsVG = (LinearLayout) view.findViewById(R.id.productsCatListVG);
        getProductsCatList();
        return view;
    }

    /**
     * A failed live request does nothing, so any tiles built from the cache stay in place.
     */
    void getProductsCatList() {
        ProductsHttpClient.getInstance().getCatalogStructure(new BaseListener<CatalogGetResponseVO>() {
            @Override
            public void onSuccess(final BaseResponseVO.Result result, final CatalogGetResponseVO aCatalogGetResponseVO) {
                setupUI(aCatalogGetResponseVO);
            }

            @Override
            public void onFail(final ErrorCode errorCode, final String detail) {
            }
        }, new NetworkCacheListener<CatalogGetResponseVO>() {
            @Override
            public void onCache(final CatalogGetResponseVO vo) {
                if (vo != null) {
                    setupUI(vo);
                }
            }
        });
    }

    private void setupUI(final CatalogGetResponseVO aCatalogGetResponseVO) {
        // Replies that arrive after the fragment has lost its activity are dropped.
        if (getSafeActivity() == null) {
            MLog.error("null");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mProductsVG.removeAllViews();
        for (final ProductsSegmentVO seg : aCatalogGetResponseVO.segments) {
            // Segments whose showcase is 0 get no tile.
            if (seg.showcase == 0) continue;

            // Inflated with no parent, so the root layout attributes in the item XML are not
            // applied from the inflater.
            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.products_main_cat_list_item, null, false);
            TextView tv = (TextView) layout.findViewById(R.id.productsCatListMainItemTV);
            RoundImageView iv = (RoundImageView) layout.findViewById(R.id.productsCatListMainItemIV);

            tv.setText(seg.name);
            // Glide.with(this) ties the load to this fragment's lifecycle. The source data is
            // cached on disk, no transformation is applied, and GlideUtil picks the decode format.
            Glide.with(this)
                    .asBitmap()
                    .load(seg.image)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .format(GlideUtil.getDecodeFormat(getActivity()))
                    .into(iv);
            mProductsVG.addView(layout);
            // seg is a fresh final variable on each loop pass, so each listener keeps its own
            // segment.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_SELECT, String.valueOf(seg.id));

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("launchType", 18);
                    // The whole segment goes along as JSON, under the same key name that
                    // ProductsCatListFragment reads.
                    intent.putExtra("catVO", new Gson().toJson(seg));
                    getActivity().startActivity(intent);

                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the screen again each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            usabilityLog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_LIST_BACK);
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_CATALOGUE;
    }
}
