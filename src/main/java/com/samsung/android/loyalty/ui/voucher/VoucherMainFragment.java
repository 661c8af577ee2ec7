/*
 * Shows the user's vouchers in a vertical RecyclerView and switches to a coming-soon text when the
 * adapter holds at most one item. It also handles requests that add a voucher to the list, open
 * its detail screen, or both. onCreateView creates the adapter that getUserVoucherVO and request
 * rely on, so both must run after the view is created. Bundle keys and log texts come from
 * stringCache slots, each decoded by xorDecode on first use and reused afterwards.
 */
package com.samsung.android.loyalty.ui.voucher;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

public class VoucherMainFragment extends LoyaltyBaseFragment {

    /**
     * Created in onCreateView and null before then, so getUserVoucherVO and request would throw if
     * called earlier.
     */
    private VoucherRecyclerViewAdapter mVoucherRecyclerViewAdapter;

    // Strings Area

    public static final String[] stringCache = new String[5];

    /**
     * Uses the same cyclic XOR as VoucherConstant.xorDecode: each character of tmp is XORed in
     * place with the key character at the current index, which wraps to 0 after the key's last
     * character.
     */
    static char[] xorDecode(char[] tmp, char[] org) {
        int j = 0;
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = (char) (org[j] ^ tmp[i]);
            j++;
            if (j >= org.length) {
                j = 0;
            }
        }
        return tmp;
    }

    /**
     * Replaces the content of R.id.container with the given fragment through the activity manager.
     * When no manager is available, the getClass call throws, the error is logged and the fragment
     * is not shown.
     */
    private void startFragment(BaseFragment fragment) {
        BaseActivityManager baseActivityManager = getBaseActivityManager();
        try {
            baseActivityManager.getClass();
        } catch (NullPointerException exception) {
            Log.error(stringCache[4] != null ? stringCache[4] : (stringCache[4] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
            return;
        }
        getBaseActivityManager().replaceFragment(R.id.container, fragment);
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // This is the screen id under which this fragment's user events are logged.
        return UserEventLog.ScreenID.LOYALTY_VOUCHER_MAIN_FRAGMENT;
    }

    /**
     * Looks the voucher up by id in the adapter; request uses this lookup when the bundle carries
     * no voucher object.
     */
    public UserVoucherVO getUserVoucherVO(String voucherId) {
        return mVoucherRecyclerViewAdapter.getUserVoucherVO(voucherId);
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.voucher_main_fragment, container, false);
        final TextView commingSoonTextView = (TextView) view.findViewById(R.id.voucher_main_comming_soon);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.voucher_main_recyclerview);
        // Content changes don't alter the RecyclerView's own size, so it can skip re-measuring
        // itself on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mVoucherRecyclerViewAdapter = new VoucherRecyclerViewAdapter(this);
        // Toggles between the list and the placeholder after every full data change. With
        // getItemCount 0 or 1 the list is hidden and the coming-soon text is shown; with 2 or
        // more, the list is shown.
        mVoucherRecyclerViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mVoucherRecyclerViewAdapter.getItemCount() > 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    commingSoonTextView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    commingSoonTextView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(mVoucherRecyclerViewAdapter);
        // Refresh runs after the observer is registered and the adapter is attached, so any change
        // it signals already reaches the visibility toggle above.
        mVoucherRecyclerViewAdapter.refresh();
        return view;
    }

    @Override
    public void request(Bundle data) {

        // Bundle.getInt yields 0 for a missing key; then neither flag below matches and the
        // request only logs the voucher. The bundle itself must not be null.
        int requestType = data.getInt(stringCache[0] != null ? stringCache[0] : (stringCache[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
        UserVoucherVO userVoucherVO = (UserVoucherVO) data.getSerializable(stringCache[1] != null ? stringCache[1] : (stringCache[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
        String userVoucherId = data.getString(stringCache[2] != null ? stringCache[2] : (stringCache[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
        // This is a null check by exception: a missing voucher object falls back to the adapter
        // lookup by id. If that also finds nothing, the request is dropped without logging.
        try {
            userVoucherVO.getClass();
        } catch (NullPointerException exception) {
            userVoucherVO = getUserVoucherVO(userVoucherId);
            try {
                userVoucherVO.getClass();
            } catch (NullPointerException e) {
                return;
            }
        }
        Log.debug((stringCache[3] != null ? stringCache[3] : (stringCache[3] = new String(xorDecode("".toCharArray(), new char[]{})).intern()))
                + userVoucherVO.toString());
        // bit 2: add the voucher to the list, bit 1: open its detail screen
        if ((requestType & 2) != 0) {
            mVoucherRecyclerViewAdapter.adduserVoucherItem(userVoucherVO);
            mVoucherRecyclerViewAdapter.refresh();
        }
        // With both bits set (value 3), the voucher is added and the list refreshed before the
        // detail screen is started.
        if ((requestType & 1) != 0) {
            startFragment(VoucherDetailFragment.newInstance(userVoucherVO));
        }

    }
}
