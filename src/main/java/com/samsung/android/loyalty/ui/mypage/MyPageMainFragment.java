/*
 * Shows the user's membership page in an expandable list. When the view is created, it inflates
 * the layout and asks MembershipHttpClient for the page data, passing one listener for the network
 * result and one for a cached result. Each listener wraps a non-null response in a
 * MyPageExpandableListAdapter and sets it on the list, so each response that arrives replaces the
 * adapter set before it. Null responses and failures are only logged, using texts built by
 * xorChars and kept in two static arrays that every instance shares.
 */
package com.samsung.android.loyalty.ui.mypage;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.membership.MembershipHttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

public class MyPageMainFragment extends LoyaltyBaseFragment {
    // decoded strings, filled on first use
    private static final String[] listenerStrings = new String[3];
    private static final String[] cacheListenerStrings = new String[2];
    private ExpandableListView expandableList;
    private Context context;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID()
    {
        return UserEventLog.ScreenID.LOYALTY_MY_PAGE_MAIN_FRAGMENT;
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.my_page_main_tab, container, false);
        // The list and context are assigned before the request starts, since both listeners below
        // read these fields when they fire.
        expandableList = (ExpandableListView) view.findViewById(R.id.my_page_expandable_list);
        context = getActivity();

        MembershipHttpClient.getInstance().getMyPage(new BaseListener<MembershipGetMyPageResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, MembershipGetMyPageResponseVO response) {
                // getClass() on a null response throws NullPointerException, which turns a null
                // success payload into a call to onFail with ErrorCode.SERVER_ERROR, so no adapter
                // is set.
                try {
                    // check unexpected result
                    response.getClass();
                } catch (NullPointerException e) {
                    String errorMessage = listenerStrings[0];
                    if (errorMessage == null) {
                        // The message is built by xorChars and interned once, then stored in slot
                        // 0 so later failures skip the rebuild.
                        char[] chars = xorChars("".toCharArray(), new char[]{});
                        errorMessage = new String(chars).intern();
                        listenerStrings[0] = errorMessage;
                    }
                    onFail(ErrorCode.SERVER_ERROR, errorMessage);
                    return;
                }

                final MyPageExpandableListAdapter adapter = new MyPageExpandableListAdapter(MyPageMainFragment.this.context, response);
                MyPageMainFragment.this.expandableList.setAdapter(adapter);
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                // Failures are only logged, as prefix, error code, separator and message, and the
                // list keeps whatever adapter it already had.
                String prefix = listenerStrings[1];
                if (prefix == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    prefix = new String(chars).intern();
                    listenerStrings[1] = prefix;
                }
                String separator = listenerStrings[2];
                if (separator == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    separator = new String(chars).intern();
                    listenerStrings[2] = separator;
                }
                Log.error(new StringBuilder().append(prefix).append(errorCode).append(separator).append(errorMessage).toString());
            }
        }, new NetworkCacheListener<MembershipGetMyPageResponseVO>() {
            @Override
            public void onCache(MembershipGetMyPageResponseVO response) {
                // A null cached response is logged and ignored here, while the success path
                // reports a null response through onFail.
                try {
                    // check unexpected result
                    response.getClass();
                } catch (NullPointerException e) {
                    String errorMessage = cacheListenerStrings[1];
                    if (errorMessage == null) {
                        char[] chars = xorChars("".toCharArray(), new char[]{});
                        errorMessage = new String(chars).intern();
                        cacheListenerStrings[1] = errorMessage;
                    }
                    Log.error(errorMessage);
                    return;
                }

                // The debug line is logged before the cached data is bound, and this adapter is
                // replaced if the network listener later sets its own.
                String debugMessage = cacheListenerStrings[0];
                if (debugMessage == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    debugMessage = new String(chars).intern();
                    cacheListenerStrings[0] = debugMessage;
                }
                Log.debug(debugMessage);
                final MyPageExpandableListAdapter adapter = new MyPageExpandableListAdapter(MyPageMainFragment.this.context, response);
                MyPageMainFragment.this.expandableList.setAdapter(adapter);
            }
        });

        return view;
    }

    /**
     * XORs each char in place with the key char at index i modulo the key length, and returns the
     * same array. For key {3, 5} and chars 'A','B','C', the key indices run 0, 1, 0, giving 'B',
     * 'G', '@'. Applying it twice with one key restores the input. An empty chars array comes back
     * unchanged, but a non-empty one needs a non-empty key, or key[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    static char[] xorChars(final char[] chars, final char[] key) {
        int keyLength = key.length;
        for (int i = 0, lastKeyIndex = 0; i < chars.length; i++, lastKeyIndex++) {
            if (lastKeyIndex >= keyLength) {
                lastKeyIndex = 0;
            }
            chars[i] = (char) (key[lastKeyIndex] ^ chars[i]);
        }
        return chars;
    }
}
