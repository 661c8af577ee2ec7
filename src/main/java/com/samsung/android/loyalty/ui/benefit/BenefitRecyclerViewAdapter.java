/*
 * Backs a list of benefit offers that shows a divider header in row 0, then one row per benefit.
 * The constructor starts a single page request. The cache callback and the success callback both
 * replace the shared list, refresh the adapter, and then try to open the detail screen for an
 * offer id passed in the hosting activity's intent. Item clicks and that intent path both build a
 * bundle holding the chosen benefit and its list index, then swap a BenefitDetailFragment into the
 * container. Row images are loaded through Picasso with the view holder as the load target.
 */
package com.samsung.android.loyalty.ui.benefit;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.benefit.BenefitHttpClient;
import com.samsung.android.loyalty.network.model.benefit.BenefitListVO;
import com.samsung.android.loyalty.network.model.benefit.BenefitVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BenefitRecyclerViewAdapter extends RecyclerView.Adapter <BenefitRecyclerViewHolder> {

    private final static int BENEFIT_PAGE_NUM = 1;
    /**
     * One page of 200 is requested once, and this adapter fetches no further pages.
     */
    private final static int BENEFIT_PAGE_SIZE = 200;
    /**
     * Filled lazily by cachedString, one slot for each index 0 to 2, and shared by all adapter
     * instances because it is static.
     */
    public static final String[] STRING_CACHE = new String[3];
    private Context mContext;
    private LoyaltyBaseFragment mBaseFragment;
    private ArrayList<BenefitVO> mBenefitList = new ArrayList<>();

    BenefitRecyclerViewAdapter(Context context, BaseFragment baseFragment) {
        mContext = context;
        // The cast requires the fragment passed in to be a LoyaltyBaseFragment, or it throws
        // ClassCastException.
        mBaseFragment = (LoyaltyBaseFragment) baseFragment;

        BenefitHttpClient.getInstance().getBenefitList(BENEFIT_PAGE_NUM, BENEFIT_PAGE_SIZE, new BaseListener<BenefitListVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, BenefitListVO benefitListVO) {
                // getClass throws NullPointerException on a null response, so the catch block
                // handles the empty-response case. It shows the no-available view only when the
                // activity exists and is not finishing and the fragment view exists.
                try {
                    benefitListVO.getClass();
                } catch (NullPointerException e) {
                    try {
                        mBaseFragment.getActivity().getClass();
                    } catch (NullPointerException ex) {
                        return;
                    }
                    if (!mBaseFragment.getActivity().isFinishing()) {
                        try {
                            mBaseFragment.getView().getClass();
                        } catch (NullPointerException ep) {
                            return;
                        }
                        mBaseFragment.getView().findViewById(R.id.benefit_no_available).setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Replaces the data rather than appending to it: the list object from the response
                // becomes the adapter's data.
                mBenefitList = benefitListVO.benefitList;
                notifyDataSetChanged();
                // A zero total count also shows the no-available view, then falls through to the
                // same detail check as a non-empty result.
                if (benefitListVO.totalCount == 0) {
                    try {
                        mBaseFragment.getActivity().getClass();
                    } catch (NullPointerException e) {
                        addBenefitDetailFragment();
                        return;
                    }
                    if (!mBaseFragment.getActivity().isFinishing()) {
                        try {
                            mBaseFragment.getView().getClass();
                        } catch (NullPointerException e) {
                            addBenefitDetailFragment();
                            return;
                        }
                        mBaseFragment.getView().findViewById(R.id.benefit_no_available).setVisibility(View.VISIBLE);
                    }
                }
                addBenefitDetailFragment();
            }

            @Override
            public void onFail(ErrorCode errorCode, String s) {
                Log.warning(BenefitRecyclerViewAdapter.class.getSimpleName(), s);
            }
        }, new NetworkCacheListener<BenefitListVO>() {
            @Override
            public void onCache(BenefitListVO benefitListVO) {
                // Cached data replaces the list the same way a network reply does; a null cache
                // entry is ignored and the current list stays.
                try {
                    benefitListVO.getClass();
                } catch (NullPointerException e) {
                    return;
                }
                mBenefitList = benefitListVO.benefitList;
                notifyDataSetChanged();
                addBenefitDetailFragment();
            }
        });
    }

    private static String cachedString(int index, char[] data, char[] key) {
        // Decodes on the first call for an index and reuses the interned result afterwards,
        // ignoring the arguments on later calls. index must be 0 to 2.
        String s = STRING_CACHE[index];
        if (s == null) {
            s = new String(xorDecode(data, key)).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    private void addBenefitDetailFragment() {
        try {
            // Returns when the fragment has no activity, before the intent is touched.
            mBaseFragment.getActivity().getClass();
        } catch (NullPointerException e) {
            return;
        }
        if (!mBaseFragment.getActivity().isFinishing()) {

            // Reads an optional offer id from the launching intent; null means there is nothing to
            // open.
            String searchKey = mBaseFragment.getActivity().getIntent().
                    getStringExtra(cachedString(0, "".toCharArray(), new char[]{}));
            try {
                searchKey.getClass();
                mBenefitList.getClass();
            } catch (NullPointerException e) {
                return;
            }
            // Every entry whose offerId equals the key opens a detail screen, because the loop
            // does not stop at the first match.
            for (BenefitVO vo : mBenefitList) {
                if (vo.offerId.equals(searchKey)) {
                    // make bundle
                    Bundle args = new Bundle();
                    args.putSerializable(cachedString(1, "".toCharArray(), new char[]{}), vo);
                    // indexOf gives the position of the first equal element, which matches the
                    // item index the click path passes.
                    args.putInt(cachedString(2, "".toCharArray(), new char[]{}), mBenefitList.indexOf(vo));
                    BenefitDetailFragment fragment = new BenefitDetailFragment();
                    fragment.setArguments(args);
                    mBaseFragment.getBaseActivityManager().replaceFragment(R.id.container, fragment);
                    // Clearing the extra stops later calls, such as the network reply after a
                    // cache hit, from opening the same detail again.
                    mBaseFragment.getActivity().getIntent().
                            putExtra(cachedString(0, "".toCharArray(), new char[]{}), (String) null);
                }
            }
        }
    }

    // Repeating-key XOR over the data, used to restore the cached strings.
    static char[] xorDecode(char[] data, char[] key) {
        // data is XORed in place and returned, and the key is cycled. With data length 5 and key
        // length 2, the key indices used are 0,1,0,1,0. key must be non-empty whenever data is
        // non-empty, since key[0] is read first.
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Override
    public int getItemCount() {
        try {
            mBenefitList.getClass();
            // Row 0 is the divider header, so 3 benefits give 4 rows, and a null list still yields
            // the header row.
            return 1 + mBenefitList.size();
        } catch (NullPointerException e) {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Layout ids double as view types, and onCreateViewHolder inflates the type it
            // receives directly as a layout resource.
            return R.layout.voucher_main_divider;
        } else {
            return R.layout.benefit_list_item;
        }
    }
    
    @Override
    public void onBindViewHolder(BenefitRecyclerViewHolder holder, int position) {
        if (position == 0) {
            String sDivider = mContext.getString(R.string.benefitHeaderDivider);
            holder.dividerTitleView.setText(sDivider);
        } else {
            // Shifts past the header row, so adapter position 1 maps to list index 0.
            --position;
            try {
                mBenefitList.getClass();
            } catch (NullPointerException e) {
                return;
            }
            // Width 720 with height 0 keeps the aspect ratio, and the memory policy skips reading
            // and writing Picasso's memory cache. The holder itself is the Target, so its
            // onBitmapLoaded sizes the image.
            Picasso.with(mContext).load(mBenefitList.get(position).listImageUrl).resize(720, 0).
                    memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder);
            // 8 and 0 are View.GONE and View.VISIBLE, so the recommend tag shows only when
            // recommendationYn is 1.
            int isRecommend = 8;
            if (mBenefitList.get(position).recommendationYn == 1) {
                isRecommend = 0;
            }
            holder.recommendTag.setVisibility(isRecommend);
            int bottomSpaceVisible = 8;
            // Only the last benefit row shows the bottom spacer.
            if (mBenefitList.size() - 1 == position) {
                bottomSpaceVisible = 0;
            }
            holder.spaceView.setVisibility(bottomSpaceVisible);
        }
    }

    @Override
    public BenefitRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int resource) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resource, viewGroup, false);
        final BenefitRecyclerViewHolder benefitRecyclerViewHolder = new BenefitRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            // Each click listener keeps its own two-slot cache of bundle keys, filled on the first
            // click.
            private final String[] argKeyCache = new String[2];

            private String cachedArgKey(int index, char[] data, char[] key) {
                String s = argKeyCache[index];
                if (s == null) {
                    s = new String(xorDecode(data, key)).intern();
                    argKeyCache[index] = s;
                }
                return s;
            }

            @Override
            public void onClick(View view) {
                // Position 0 is the header and NO_POSITION is -1, so only benefit rows react. The
                // position minus one indexes mBenefitList.
                if (benefitRecyclerViewHolder.getAdapterPosition() >= 1) {
                    Bundle args = new Bundle();
                    args.putSerializable(cachedArgKey(0, "".toCharArray(), new char[]{}), mBenefitList.get(benefitRecyclerViewHolder.getAdapterPosition() - 1));
                    args.putInt(cachedArgKey(1, "".toCharArray(), new char[]{}), benefitRecyclerViewHolder.getAdapterPosition() - 1);
                    BenefitDetailFragment fragment = new BenefitDetailFragment();
                    fragment.setArguments(args);
                    mBaseFragment.getBaseActivityManager().replaceFragment(R.id.container, fragment);
                    // Logs the selection after the fragment swap has been requested.
                    mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_MAIN_FRAGMENT_ITEM_SELECT);
                }
            }
        });
        return benefitRecyclerViewHolder;
    }

}
