/*
 * Builds the History tab of the level-detail screen. It attaches a LevelDetailHistoryArrayAdapter
 * to a ListView and requests the level history from MembershipHttpClient, with one callback for
 * the network and one for the cache. Both callbacks pass the response's level list to the
 * adapter's list add, which clears before adding, so a later response replaces the rows from an
 * earlier one. Log texts are kept in static slots that are filled on first use through xorChars
 * and shared by every instance.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.membership.MembershipHttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;

public class LevelDetailHistoryTabFragment extends BaseFragment {

    private static final boolean recyclerView = false;
    // Lazily decoded strings used by the history listener
    private static final String[] HISTORY_STRINGS = new String[3];
    // Lazily decoded strings used by the history cache listener
    private static final String[] HISTORY_CACHE_STRINGS = new String[1];

    /**
     * Survives view recreation within one fragment instance. onCreateView builds it only while it
     * is null, so its rows carry over to a new ListView.
     */
    private LevelDetailHistoryArrayAdapter mAdapter;

    // XORs the data with the repeating key in place
    static char[] xorChars(char[] data, char[] key) {
        // Calling this twice with the same key restores the input, since XOR with the same char
        // twice cancels out. For example, a char c becomes c^k and then c again.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater paramInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The adapter is created before inflation and reused if it is already set. The null test
        // works through the NullPointerException that getClass throws.
        try {
            mAdapter.getClass();
        } catch (NullPointerException e) {
            mAdapter = new LevelDetailHistoryArrayAdapter(getActivity(), R.layout.level_history_row);
        }

        View baseView = paramInflater.inflate(R.layout.level_detail_history_tab_page_lv, paramViewGroup, false);
        ListView listView = (ListView) baseView.findViewById(R.id.levelHistoryListView);
        listView.setAdapter(mAdapter);

        // Both callbacks reach mAdapter through the fragment, so each one dereferences that field
        // at the moment the response arrives.
        MembershipHttpClient.getInstance().getLevelHistory(new BaseListener<MembershipGetLevelHistoryResponseVO>() {
            @Override
            public void onFail(ErrorCode paramErrorCode, String paramErrorMsg) {
                // The error line is prefix, code, separator and message, in that order. Each piece
                // of fixed text is decoded once and reused.
                String prefix = HISTORY_STRINGS[1];
                if (prefix == null) {
                    char[] chars = xorChars(""
                            .toCharArray(),
                            new char[]{});
                    prefix = new String(chars).intern();
                    HISTORY_STRINGS[1] = prefix;
                }
                String separator = HISTORY_STRINGS[2];
                if (separator == null) {
                    char[] chars = xorChars("".toCharArray(),
                            new char[]{});
                    separator = new String(chars).intern();
                    HISTORY_STRINGS[2] = separator;
                }
                Log.error(prefix + paramErrorCode + separator + paramErrorMsg);
            }

            @Override
            public void onSuccess(BaseResponseVO.Result paramResult, MembershipGetLevelHistoryResponseVO paramLVO) {
                // A null network response is reported as SERVER_ERROR through onFail with the slot
                // 0 text, and the rows do not change.
                try {
                    paramLVO.getClass();
                } catch (NullPointerException e) {
                    String failMessage = HISTORY_STRINGS[0];
                    if (failMessage == null) {
                        char[] chars = xorChars(""
                                .toCharArray(),
                                new char[]{});
                        failMessage = new String(chars).intern();
                        HISTORY_STRINGS[0] = failMessage;
                    }
                    onFail(ErrorCode.SERVER_ERROR, failMessage);
                    return;
                }

                Log.debug("");
                // Goes through the list add, which clears first. If the cache callback had shown 3
                // rows and this response holds 4, the list ends with 4 rows, not 7.
                mAdapter.add(paramLVO.getLevelList());
            }
        }, new NetworkCacheListener<MembershipGetLevelHistoryResponseVO>() {
            @Override
            public void onCache(MembershipGetLevelHistoryResponseVO paramLVO) {
                // A null cached response is only logged, and the rows already in the adapter stay
                // as they are.
                try {
                    paramLVO.getClass();
                } catch (NullPointerException e) {
                    String errorMessage = HISTORY_CACHE_STRINGS[0];
                    if (errorMessage == null) {
                        char[] chars = xorChars("".toCharArray(),
                                new char[]{});
                        errorMessage = new String(chars).intern();
                        HISTORY_CACHE_STRINGS[0] = errorMessage;
                    }
                    Log.error(errorMessage);
                    return;
                }

                Log.debug("");
                // Uses the same replace-on-add as onSuccess, so whichever callback runs last
                // decides the rows shown.
                mAdapter.add(paramLVO.getLevelList());
            }
        });
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the toolbar is empty each time this tab returns to the
        // foreground.
        getBaseActivityManager().setToolbarAsEmpty();
    }
}
