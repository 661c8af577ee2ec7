/*
 * Builds the About tab of the level-detail screen. It inflates a list layout, attaches a
 * LevelDetailAboutArrayAdapter and asks MembershipHttpClient for level data through two callbacks,
 * one for the network and one for the cache. Both callbacks feed the same adapter: first the
 * response's level list, then one LevelDescVO that carries the level description. Log texts and
 * the description type come from static string slots. Each slot is filled on first use through
 * xorChars and is then shared by every instance.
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
import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;

public class LevelDetailAboutTabFragment extends BaseFragment {

    // Lazily decoded strings used by the level listener
    private static final String[] LEVEL_STRINGS = new String[5];
    // Lazily decoded strings used by the level cache listener
    private static final String[] LEVEL_CACHE_STRINGS = new String[3];

    /**
     * Kept across view recreation. onCreateView builds it only while it is still null, so a new
     * ListView reuses the existing adapter and its items.
     */
    private LevelDetailAboutArrayAdapter mAdapter;

    // XORs the data with the repeating key in place
    static char[] xorChars(char[] data, char[] key) {
        // Each data char is XORed with the key char at the same position modulo the key length,
        // and the array is changed in place and returned. For data of length 3 and a key of length
        // 2, key indices 0, 1, 0 are used. When data has at least one char the key needs one too,
        // since key[0] is read on the first pass.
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
        // Inflated with attachToRoot false, so the fragment framework adds the view to the
        // container, not this call.
        View baseView = paramInflater.inflate(R.layout.level_detail_about_tab_page_lv, paramViewGroup, false);
        ListView aboutListView = (ListView) baseView.findViewById(R.id.levelAboutListView);

        // getClass on a null adapter throws NullPointerException, and the catch then builds the
        // adapter. An adapter that is already set from an earlier view is kept.
        try {
            mAdapter.getClass();
        } catch (NullPointerException e) {
            mAdapter = new LevelDetailAboutArrayAdapter(getActivity(), R.layout.level_detail_about_tab_page_lv);
        }
        // The adapter is attached before the request starts, so items that the callbacks add later
        // appear in this list.
        aboutListView.setAdapter(mAdapter);

        // getLevel takes a network listener and a cache listener. Both write to mAdapter through
        // the fragment, so each callback dereferences that field when it runs.
        MembershipHttpClient.getInstance().getLevel(new BaseListener<MembershipGetLevelResponseVO>() {
            @Override
            public void onFail(ErrorCode paramErrorCode, String paramErrorMsg) {
                // The prefix and separator are read from their slots, decoded and interned on
                // first use, then joined with the code and message into one error log line.
                String prefix = LEVEL_STRINGS[3];
                if (prefix == null) {
                    char[] chars = xorChars(""
                            .toCharArray(),
                            new char[]{});
                    prefix = new String(chars).intern();
                    LEVEL_STRINGS[3] = prefix;
                }
                String separator = LEVEL_STRINGS[4];
                if (separator == null) {
                    char[] chars = xorChars("".toCharArray(),
                            new char[]{});
                    separator = new String(chars).intern();
                    LEVEL_STRINGS[4] = separator;
                }
                Log.error(prefix + paramErrorCode + separator + paramErrorMsg);
            }

            @Override
            public void onSuccess(BaseResponseVO.Result paramResult, MembershipGetLevelResponseVO paramLVO) {
                // A null response is turned into a SERVER_ERROR failure with the slot 2 text. It
                // is therefore logged through onFail and adds nothing to the adapter.
                try {
                    paramLVO.getClass();
                } catch (NullPointerException e) {
                    String failMessage = LEVEL_STRINGS[2];
                    if (failMessage == null) {
                        char[] chars = xorChars(""
                                .toCharArray(),
                                new char[]{});
                        failMessage = new String(chars).intern();
                        LEVEL_STRINGS[2] = failMessage;
                    }
                    onFail(ErrorCode.SERVER_ERROR, failMessage);
                    return;
                }

                String debugMessage = LEVEL_STRINGS[0];
                if (debugMessage == null) {
                    char[] chars = xorChars(""
                            .toCharArray(),
                            new char[]{});
                    debugMessage = new String(chars).intern();
                    LEVEL_STRINGS[0] = debugMessage;
                }
                Log.debug(debugMessage);
                // The level list goes in first and the description item is appended after it, so
                // the description follows the levels in the adapter.
                mAdapter.add(paramLVO.getLevelList());

                LevelDescVO levelDescVO = new LevelDescVO();
                levelDescVO.setDescription(paramLVO.getLevelDescription());
                String descriptionType = LEVEL_STRINGS[1];
                if (descriptionType == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    descriptionType = new String(chars).intern();
                    LEVEL_STRINGS[1] = descriptionType;
                }
                // The type comes from slot 1, decoded on first use. A new LevelDescVO is built for
                // each response, so each call adds its own description item.
                levelDescVO.setDescriptionType(descriptionType);
                mAdapter.add(levelDescVO);
            }
        }, new NetworkCacheListener<MembershipGetLevelResponseVO>() {
            @Override
            public void onCache(MembershipGetLevelResponseVO paramLVO) {
                // A null cached response is only logged before returning. Unlike onSuccess, it
                // does not go through onFail.
                try {
                    paramLVO.getClass();
                } catch (NullPointerException e) {
                    String errorMessage = LEVEL_CACHE_STRINGS[2];
                    if (errorMessage == null) {
                        char[] chars = xorChars("".toCharArray(),
                                new char[]{});
                        errorMessage = new String(chars).intern();
                        LEVEL_CACHE_STRINGS[2] = errorMessage;
                    }
                    Log.error(errorMessage);
                    return;
                }

                String debugMessage = LEVEL_CACHE_STRINGS[0];
                if (debugMessage == null) {
                    char[] chars = xorChars(""
                            .toCharArray(),
                            new char[]{});
                    debugMessage = new String(chars).intern();
                    LEVEL_CACHE_STRINGS[0] = debugMessage;
                }
                Log.debug(debugMessage);
                // Same order as onSuccess: the level list first, then one description item whose
                // type comes from LEVEL_CACHE_STRINGS slot 1 instead of LEVEL_STRINGS.
                mAdapter.add(paramLVO.getLevelList());

                LevelDescVO levelDescVO = new LevelDescVO();
                levelDescVO.setDescription(paramLVO.getLevelDescription());
                String descriptionType = LEVEL_CACHE_STRINGS[1];
                if (descriptionType == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    descriptionType = new String(chars).intern();
                    LEVEL_CACHE_STRINGS[1] = descriptionType;
                }
                levelDescVO.setDescriptionType(descriptionType);
                mAdapter.add(levelDescVO);
            }
        });
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not just once, so the toolbar is set back to empty whenever this
        // fragment returns to the foreground.
        getBaseActivityManager().setToolbarAsEmpty();
    }
}
