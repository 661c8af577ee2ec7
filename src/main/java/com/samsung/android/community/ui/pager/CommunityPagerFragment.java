/*
 * Hosts a ViewPager whose pages come from a CommunityPagerAdapter, and on a fresh creation picks
 * which list page to build from a numeric argument. onCreateView stores this fragment and the
 * chosen list and detail pages in static fields of CommunityPagerAdapter before attaching the
 * adapter, and onDestroyView clears those fields again. A page change listener hides the keyboard
 * and tells the selected IPagerFragment page that it became visible; it also snaps back to
 * position 0 when position 1 holds a DetailFragment with no data. Log messages and bundle keys are
 * read from static string caches that are filled on first use and shared by every instance.
 */
package com.samsung.android.community.ui.pager;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.SearchResultFragment;
import com.samsung.android.community.ui.board.BoardFragment;
import com.samsung.android.community.ui.detail.DetailFragment;
import com.samsung.android.community.ui.mypage.DraftFragment;
import com.samsung.android.community.ui.mypage.FavoritesFragment;
import com.samsung.android.community.ui.mypage.MyCommentFrameFragment;
import com.samsung.android.community.ui.mypage.MyPostFragment;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class CommunityPagerFragment extends CommunityBaseFragment
{
    // Lazily decoded strings, cached by index
    public static final String[] DECODED_STRINGS = new String[11];
    // Lazily decoded strings used by the page change listener
    public static final String[] LISTENER_STRINGS = new String[3];
    /**
     * Filled in the static block from slot 1 of DECODED_STRINGS, which is the same slot
     * onCreateView reads as the argument key for the first page, so callers can put the page code
     * under this key.
     */
    public static final String KEY_FIRST_PAGE;
    private CommunityPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private DetailFragment mDetailFragment;
    /**
     * These codes are read from the arguments to choose the list page; BOARD_FRAGMENT is also used
     * as pager position 1, where a DetailFragment is expected.
     */
    public static final int BOARD_FRAGMENT = 1;
    public static final int FAVORITES_FRAGMENT = 2;
    public static final int MYPOST_FRAGMENT = 3;
    public static final int DRAFT_FRAGMENT = 4;
    public static final int MY_COMMENT_FRAGMENT = 5;
    public static final int SEARCH_RESULT_FRAGMENT_FRAGMENT = 6;

    static {
        // Slot 1 is filled when the class loads, so KEY_FIRST_PAGE can be a final constant and
        // later reads of slot 1 find it already cached.
        String key = DECODED_STRINGS[1];
        if (key == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            key = new String(chars).intern();
            DECODED_STRINGS[1] = key;
        }
        KEY_FIRST_PAGE = key;
    }

    // XORs the encoded characters in place with the repeating key
    static char[] decode(char[] encoded, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (char) (key[keyIndex] ^ encoded[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return encoded;
    }

    @Override
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.community_pager_fragment, container, false);

        // Static back-reference to this fragment; onDestroyView sets it back to null.
        CommunityPagerAdapter.pagerFragment = this;

        // Cache pattern used throughout: read the slot, and only if it is null build the string
        // with decode, intern it and store it, so later calls skip the decoding.
        String createViewMessage = DECODED_STRINGS[0];
        if (createViewMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            createViewMessage = new String(chars).intern();
            DECODED_STRINGS[0] = createViewMessage;
        }
        Log.debug(createViewMessage);

        // Uses the child fragment manager, so the pages are nested inside this fragment.
        mAdapter = new CommunityPagerAdapter(getChildFragmentManager());

        mViewPager = (ViewPager) root.findViewById(R.id.communityViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling from position 0, a DetailFragment at position 1 that has no data
                // sends the pager back to 0 and calls disableDetailPage(true);
                // setPagerSelection(1) later calls disableDetailPage(false).
                if(position == 0) {
                    BaseFragment listFragment = mAdapter.getFragment(BOARD_FRAGMENT);
                    // getClass throws when the reference is null, so this try/catch works as a
                    // null check; here a missing page ends the callback.
                    try {
                        listFragment.getClass();
                    } catch (NullPointerException ex) {
                        return;
                    }
                    listFragment.getClass().getSimpleName();
                    if (listFragment instanceof DetailFragment && !((DetailFragment) listFragment).hasData()) {
                        setPagerSelection(0);
                        mAdapter.disableDetailPage(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                String selectedMessage = LISTENER_STRINGS[0];
                if (selectedMessage == null) {
                    char[] chars = decode("".toCharArray(), new char[]{});
                    selectedMessage = new String(chars).intern();
                    LISTENER_STRINGS[0] = selectedMessage;
                }
                Log.debug(selectedMessage + position);
                // getFragment can return null for a position; that case is logged as an error with
                // the position and nothing else happens.
                BaseFragment fragment = mAdapter.getFragment(position);

                try {
                    fragment.getClass();
                } catch (NullPointerException ex) {
                    String nullMessage = LISTENER_STRINGS[2];
                    if (nullMessage == null) {
                        char[] chars = decode("".toCharArray(), new char[]{});
                        nullMessage = new String(chars).intern();
                        LISTENER_STRINGS[2] = nullMessage;
                    }
                    Log.error(nullMessage + position);
                    return;
                }
                String fragmentName = fragment.getClass().getSimpleName();

                // Only IPagerFragment pages are notified, and only while attached to an activity;
                // the keyboard is hidden first, using this fragment's own context and root view.
                if (fragment instanceof IPagerFragment) {
                    FragmentActivity activity = fragment.getActivity();
                    try {
                        activity.getClass();
                    } catch (NullPointerException ex) {
                        return;
                    }
                    String nameMessage = LISTENER_STRINGS[1];
                    if (nameMessage == null) {
                        char[] chars = decode("".toCharArray(), new char[]{});
                        nameMessage = new String(chars).intern();
                        LISTENER_STRINGS[1] = nameMessage;
                    }
                    Log.debug(nameMessage + fragmentName);
                    hideKeyboard(getContext(), getView());
                    ((IPagerFragment) fragment).onPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // A null savedInstanceState means a fresh creation, which goes into the catch block to set
        // up the pages. A restored state skips to the warning at the end and only attaches the
        // adapter, leaving the static page fields as they are.
        try
        {
            savedInstanceState.getClass();
        }
        catch (NullPointerException ex)
        {
            // With no arguments, an error is logged and the adapter is attached without any page
            // field being set here.
            Bundle arguments = this.getArguments();
            try
            {
                arguments.getClass();
            }
            catch (NullPointerException ex2)
            {
                String noArgumentsMessage = DECODED_STRINGS[3];
                if (noArgumentsMessage == null) {
                    char[] chars = decode("".toCharArray(), new char[]{});
                    noArgumentsMessage = new String(chars).intern();
                    DECODED_STRINGS[3] = noArgumentsMessage;
                }
                Log.error(noArgumentsMessage);
                mViewPager.setAdapter(mAdapter);
                return root;
            }

            String firstPageKey = DECODED_STRINGS[1];
            if (firstPageKey == null) {
                char[] chars = decode("".toCharArray(), new char[]{});
                firstPageKey = new String(chars).intern();
                DECODED_STRINGS[1] = firstPageKey;
            }
            // Defaults to 1 (BOARD_FRAGMENT) when the key is absent.
            int firstPage = arguments.getInt(firstPageKey, 1);

            // A value matching no case, such as 0 or 7, leaves CommunityPagerAdapter.listFragment
            // unchanged.
            switch(firstPage) {
                case BOARD_FRAGMENT:
                    // Stays -1 when the activity intent has no extras or the key is missing, and
                    // is then passed to BoardFragment.newInstance as is.
                    int boardId = -1;
                    readExtras:
                    {
                        // getActivity() is dereferenced without a check, so this path relies on
                        // the fragment being attached.
                        Bundle intentExtras = getActivity().getIntent().getExtras();
                        try {
                            intentExtras.getClass();
                        } catch (NullPointerException ex3) {
                            break readExtras;
                        }
                        // Slot 2 provides the key for the board id read from the intent extras
                        // here and also for the post id read from the arguments below.
                        String boardIdKey = DECODED_STRINGS[2];
                        if (boardIdKey == null) {
                            char[] chars = decode("".toCharArray(), new char[]{});
                            boardIdKey = new String(chars).intern();
                            DECODED_STRINGS[2] = boardIdKey;
                        }
                        boardId = intentExtras.getInt(boardIdKey, -1);
                    }
                    CommunityPagerAdapter.listFragment = BoardFragment.newInstance(boardId);
                    break;

                case FAVORITES_FRAGMENT:
                    FavoritesFragment favoritesFragment = new FavoritesFragment();
                    CommunityPagerAdapter.listFragment = favoritesFragment;
                    break;

                case MYPOST_FRAGMENT:
                    MyPostFragment myPostFragment = new MyPostFragment();
                    CommunityPagerAdapter.listFragment = myPostFragment;
                    break;

                case DRAFT_FRAGMENT:
                    DraftFragment draftFragment = new DraftFragment();
                    CommunityPagerAdapter.listFragment = draftFragment;
                    break;

                case MY_COMMENT_FRAGMENT:
                    MyCommentFrameFragment myCommentFrameFragment = new MyCommentFrameFragment();
                    CommunityPagerAdapter.listFragment = myCommentFrameFragment;
                    break;

                case SEARCH_RESULT_FRAGMENT_FRAGMENT:
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    // The search page gets this fragment's own arguments bundle.
                    searchResultFragment.setArguments(getArguments());
                    CommunityPagerAdapter.listFragment = searchResultFragment;
                    break;
            }

            String postIdKey = DECODED_STRINGS[2];
            if (postIdKey == null) {
                char[] chars = decode("".toCharArray(), new char[]{});
                postIdKey = new String(chars).intern();
                DECODED_STRINGS[2] = postIdKey;
            }
            // Defaults to -1; a detail page is created for every first-page choice, including
            // unknown codes, and always with false as its second argument.
            int postId = arguments.getInt(postIdKey, -1);
            CommunityPagerAdapter.detailFragment = DetailFragment.newInstance(postId, false);
            // The adapter is attached on each return path, after any static page fields are
            // assigned.
            mViewPager.setAdapter(mAdapter);
            return root;
        }

        String savedStateMessage = DECODED_STRINGS[4];
        if (savedStateMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            savedStateMessage = new String(chars).intern();
            DECODED_STRINGS[4] = savedStateMessage;
        }
        Log.warning(savedStateMessage);
        mViewPager.setAdapter(mAdapter);
        return root;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Returns no screen id for usage logging.
        return null;
    }

    @Override
    protected void updateActionbar() {
        // The pages set the action bar (requestActionbarUpdate).
    }

    public CommunityPagerAdapter getAdapter()
    {
        return mAdapter;
    }

    public void onBoardItemSelected(Bundle extras)
    {
        // Position 1 is only acted on when it holds a DetailFragment; the data is loaded first,
        // then setPagerSelection(1) also calls disableDetailPage(false) before moving the pager.
        BaseFragment detailFragment = mAdapter.getFragment(BOARD_FRAGMENT);

        try {
            detailFragment.getClass();
        } catch (NullPointerException ex) {
            return;
        }

        if(detailFragment instanceof DetailFragment) {
            ((DetailFragment) detailFragment).initData(extras);
            setPagerSelection(BOARD_FRAGMENT);
        }
    }

    /**
     * Clears the detail page by passing null to initData and returns the pager to position 0.
     */
    public void notifyBoardDeleted() {
        BaseFragment detailFragment = mAdapter.getFragment(BOARD_FRAGMENT);

        try {
            detailFragment.getClass();
        } catch (NullPointerException ex) {
            return;
        }

        if(detailFragment instanceof DetailFragment) {
            ((DetailFragment) detailFragment).initData(null);
            setPagerSelection(0);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back presses go to the visible page; if the adapter has no page at that position, the
        // base class handles the back press.
        int currentItem = mViewPager.getCurrentItem();
        String currentItemMessage = DECODED_STRINGS[8];
        if (currentItemMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            currentItemMessage = new String(chars).intern();
            DECODED_STRINGS[8] = currentItemMessage;
        }
        Log.debug(currentItemMessage + currentItem);
        BaseFragment fragment = mAdapter.getFragment(currentItem);
        try {
            fragment.getClass();
        }catch (NullPointerException ex){
            super.onBackPressed();
            return;
        }

        fragment.onBackPressed();
    }

    public void requestActionbarUpdate() {
        // Reuses the message in slot 8. Called from onResume, so the visible page gets
        // onPageSelected again after a resume, but only when it is attached and its view exists.
        int currentItem = mViewPager.getCurrentItem();
        String currentItemMessage = DECODED_STRINGS[8];
        if (currentItemMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            currentItemMessage = new String(chars).intern();
            DECODED_STRINGS[8] = currentItemMessage;
        }
        Log.debug(currentItemMessage + currentItem);
        BaseFragment fragment = mAdapter.getFragment(currentItem);

        if(fragment instanceof IPagerFragment) {
            FragmentActivity activity = fragment.getActivity();
            try {
                activity.getClass();
            } catch (NullPointerException ex) {
                return;
            }

            if(fragment.getView() != null) {
                String currentFragmentMessage = DECODED_STRINGS[10];
                if (currentFragmentMessage == null) {
                    char[] chars = decode("".toCharArray(), new char[]{});
                    currentFragmentMessage = new String(chars).intern();
                    DECODED_STRINGS[10] = currentFragmentMessage;
                }
                Log.debug(currentFragmentMessage + fragment);
                ((IPagerFragment) fragment).onPageSelected();
            }
        }
    }

    /**
     * Logs, then asks the base activity manager to perform a back press.
     */
    public void requestRemoveFragment()
    {
        String removeMessage = DECODED_STRINGS[7];
        if (removeMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            removeMessage = new String(chars).intern();
            DECODED_STRINGS[7] = removeMessage;
        }
        Log.debug(removeMessage);
        getBaseActivityManager().pressBack();
    }

    /**
     * For position 1, disableDetailPage(false) runs before the range check, so it happens even
     * when the pager already shows that page. Positions outside 0 to getCount() minus one, or
     * equal to the current item, do not move the pager; with getCount() 2, a request for 2 is
     * ignored. A valid move scrolls smoothly.
     */
    public void setPagerSelection(int position) {
        String selectionMessage = DECODED_STRINGS[5];
        if (selectionMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            selectionMessage = new String(chars).intern();
            DECODED_STRINGS[5] = selectionMessage;
        }
        Log.debug(selectionMessage + position);
        if (position == BOARD_FRAGMENT) {
            mAdapter.disableDetailPage(false);
        }
        if (position >= 0 && position < mAdapter.getCount() && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String resumeMessage = DECODED_STRINGS[9];
        if (resumeMessage == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            resumeMessage = new String(chars).intern();
            DECODED_STRINGS[9] = resumeMessage;
        }
        Log.debug(resumeMessage);
        requestActionbarUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the static fields set in onCreateView, so they no longer refer to this fragment
        // or its pages once the view is destroyed.
        CommunityPagerAdapter.pagerFragment = null;
        CommunityPagerAdapter.listFragment = null;
        CommunityPagerAdapter.detailFragment = null;
    }

    /**
     * Returns without effect when either the context or the view is null; otherwise it gets the
     * input method service under the name cached in slot 6 and hides the keyboard for the view's
     * window with flags 0.
     */
    private void hideKeyboard(Context context, View view) {
        try {
            context.getClass();
            view.getClass();
        } catch (NullPointerException ex) {
            return;
        }
        String serviceName = DECODED_STRINGS[6];
        if (serviceName == null) {
            char[] chars = decode("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            DECODED_STRINGS[6] = serviceName;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(serviceName);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
