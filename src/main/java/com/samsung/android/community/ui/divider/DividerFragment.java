/*
 * Hosts a board list as a child fragment and, when the inflated layout has a detail_content
 * container, a detail fragment beside it in split mode; otherwise, selecting a post opens the
 * detail screen through a deep link. populateView creates each child once, attaches them, and
 * wires Observer callbacks: the list reports BoardItemSelectedEvent and the detail reports
 * BoardDeletedEvent. A configuration change detaches both children, inflates the layout again and
 * repeats populateView, so split mode can switch on or off. The selection and the detail's comment
 * draft are saved in onSaveInstanceState and read back in onCreateView before populateView, so a
 * recreated detail fragment starts from them.
 */
package com.samsung.android.community.ui.divider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.AppFreeBoardFragment;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.board.BoardFragment;
import com.samsung.android.community.ui.board.BoardItemSelectedEvent;
import com.samsung.android.community.ui.board.BoardMainFragment;
import com.samsung.android.community.ui.detail.BoardDeletedEvent;
import com.samsung.android.community.ui.detail.CommentAttachFile;
import com.samsung.android.community.ui.detail.CommentInputModeManager;
import com.samsung.android.community.ui.detail.DetailFragment;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.IMainFabSupporter;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class DividerFragment extends CommunityBaseFragment implements IMainFabSupporter {
    /**
     * Created at most once, in populateView, and kept across configuration changes; the observer
     * in the other child fragment reads both fields.
     */
    public BoardFragment mListFragment;
    public DetailFragment mDetailFragment;
    /**
     * Root view returned by onCreateView; onConfigurationChanged swaps only its single child, so
     * the fragment's root stays the same.
     */
    private FrameLayout mFrameLayout;
    /**
     * True only while the current layout contains detail_content; it decides between refreshing
     * the side pane and launching the detail screen.
     */
    private boolean mIsSplitMode;
    /**
     * -1 means no post is selected; the value is restored from the "id" key.
     */
    private int mSelectedPostId = -1;
    private int mSelectedPosition = -1; // for keeping selected position after screen rotation
    private Observer mListFragmentObserver;
    private Observer mDetailFragmentObserver;
    /**
     * Restored from saved state and handed to the detail fragment only when that fragment is first
     * created.
     */
    private String mDetailCommentText; // for comment edit text

    // For maintaining the comment input mode after screen rotation.
    private ArrayList<CommentAttachFile> mAttachedFileList;
    private ArrayList<CommentAttachFile> mRemovedWebFileList;
    private Comment mFocusCommentVO;
    private CommentInputModeManager.InputMode mCommentInputMode;

    /**
     * Type 2 makes populateView build the app free board list; the "param" bundle becomes the list
     * fragment's arguments.
     */
    public static DividerFragment newInstance(int type, Bundle param) {
        DividerFragment fragment = new DividerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBundle("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both children are removed synchronously before the old views are cleared, so the new
        // containers can receive them again in populateView.
        if (mListFragment != null) {
            detachChildFragment(R.id.board_list_content, mListFragment);
        }
        if (mDetailFragment != null) {
            Log.debug("onConfigurationChanged - detach detail fragment");
            detachChildFragment(R.id.detail_content, mDetailFragment);
        }

        mFrameLayout.removeAllViews();

        // inflate view according to landscape/portrait mode
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the same resource again picks the variant for the new configuration; its
        // detail_content container, present or absent, sets split mode.
        View view = inflater.inflate(R.layout.divider_fragment, null);
        populateView(view);
        mFrameLayout.addView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each existing child receives every result; no request code is filtered at this level.
        if (mListFragment != null) {
            mListFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (mDetailFragment != null) {
            mDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.debug("onCreateView");
        View view = inflater.inflate(R.layout.divider_fragment, container, false);
        // The wrapper lets onConfigurationChanged replace the inflated content without replacing
        // the view handed to the framework.
        mFrameLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout.setLayoutParams(params);

        // These values must be restored before populateView, because DetailFragment.newInstance
        // reads them. The serializable entries can be null when no detail fragment existed at save
        // time.
        if(savedInstanceState != null) {
            mSelectedPostId = savedInstanceState.getInt("id");
            mSelectedPosition = savedInstanceState.getInt("selectedPosition");
            mDetailCommentText = savedInstanceState.getString("detailCommentText");
            mAttachedFileList = (ArrayList<CommentAttachFile>) savedInstanceState.getSerializable("mAttachedFileList");
            mRemovedWebFileList = (ArrayList<CommentAttachFile>) savedInstanceState.getSerializable("mRemovedWebFileList");
            mCommentInputMode = (CommentInputModeManager.InputMode) savedInstanceState.getSerializable("mCommentInputMode");
            mFocusCommentVO = (Comment) savedInstanceState.getSerializable("mFocusCommentVO");
        }

        populateView(view);
        mFrameLayout.addView(view);

        return mFrameLayout;
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_LIST;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.debug("setUserVisibleHint() called - isVisible : " + isVisibleToUser);
        // Usage is logged when the fragment becomes visible, and the soft keyboard is hidden when
        // it stops being visible.
        if (isVisibleToUser) {
            usabilityLog();
        } else {
            hideKeyboard(getActivity(), getView());
        }
    }

    private void hideKeyboard(Context context, View view){
        // Does nothing when there is no context or view yet.
        if (context != null) {
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void populateView(View view){
        // The list fragment and its observer are built only on the first call; later calls, such
        // as after rotation, reuse them.
        if (mListFragment == null) {
            Bundle bundle = new Bundle();
            // Falls back to an empty bundle when no "param" bundle was supplied.
            if (getArguments() != null && getArguments().getBundle("param") != null) {
                bundle = getArguments().getBundle("param");
            }
            if (getArguments() != null && getArguments().getInt("type") == 2) {
                boolean isBetaMode = getArguments().getBundle("param").getBoolean("osBetaMode", false);
                mListFragment = AppFreeBoardFragment.newInstance(isBetaMode);
            } else {
                mListFragment = BoardMainFragment.newInstance();
                if (getArguments() != null) {
                    // A top-level categoryId argument other than -1 is copied into the list's
                    // arguments.
                    int initCategoryId = getArguments().getInt("categoryId", -1);
                    if (initCategoryId != -1) {
                        bundle.putInt("categoryId", initCategoryId);
                    }
                }
            }
            mListFragment.setArguments(bundle);

            mListFragmentObserver = new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // A selection records the post id and position and highlights that row. In
                    // split mode, the detail pane reloads only when it shows a different post;
                    // otherwise the detail screen is launched.
                    if (arg instanceof BoardItemSelectedEvent) {
                        mSelectedPostId = ((BoardItemSelectedEvent) arg).getPostId();
                        mSelectedPosition = ((BoardItemSelectedEvent) arg).getSelectedPosition();
                        mListFragment.setSelectPos(mSelectedPosition);
                        if (mIsSplitMode && mDetailFragment != null) {
                            // new detail info passed to detail view
                            if (mDetailFragment.getPostId() != mSelectedPostId) {
                                // Each time a different post is loaded into the side pane,
                                // RatePopup may show its community prompt.
                                if (RatePopup.showPopup(getActivity(), RatePopup.PopupType.COMMUNITY)) {
                                    Log.debug("show google market dialog");
                                }

                                Bundle bundle = new Bundle();
                                bundle.putInt("postId", mSelectedPostId);
                                mDetailFragment.initData(bundle);
                            }
                        } else {
                            launchDetailActivity();
                        }
                    }
                }
            };
            mListFragment.addObserver(mListFragmentObserver);
        }

        // The list is attached again on every call, because onConfigurationChanged removes it
        // first.
        attachChildFragment(R.id.board_list_content, mListFragment);

        ViewGroup detailContent = (ViewGroup) view.findViewById(R.id.detail_content);
        // The container exists only in the split layout.
        if (detailContent != null) {
            if (mDetailFragment == null) {
                Log.debug("create detail fragment instance");
                // Created once with the restored post id and comment input state; later calls
                // reuse the existing instance.
                mDetailFragment = DetailFragment.newInstance(mSelectedPostId, true, mDetailCommentText
                        , mAttachedFileList, mRemovedWebFileList, mCommentInputMode, mFocusCommentVO); // send post id from saved instance state
            }
            // Removing the previous observer first keeps repeated populateView calls from stacking
            // observers and handling one deletion several times.
            if (mDetailFragmentObserver != null) {
                mDetailFragment.deleteObserver(mDetailFragmentObserver);
            }
            mDetailFragmentObserver = new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // When the shown post is deleted, the pane is cleared, the no-selection view
                    // is shown and the list highlight is reset to -1.
                    if (arg instanceof BoardDeletedEvent) {
                        mDetailFragment.clearData();
                        mDetailFragment.setNoSelectedPostVisibility(View.VISIBLE);
                        mSelectedPosition = -1;
                        if (mListFragment != null) {
                            mListFragment.setSelectPos(mSelectedPosition);
                        }
                    }
                }
            };
            mDetailFragment.addObserver(mDetailFragmentObserver);
            // attach only when the layout has a detail container, for split UI
            Log.debug("onConfigurationChanged - attach detail fragment");
            attachChildFragment(R.id.detail_content, mDetailFragment);
            setSplitMode(true);
        } else {
            setSplitMode(false);
        }

        // Reapplies the highlight after each attach, for example the position restored after
        // rotation.
        if (mListFragment != null) {
            mListFragment.setSelectPos(mSelectedPosition);
        }
    }

    private void setSplitMode(boolean isSplitMode) {
        // different UI is needed depends on split mode
        mIsSplitMode = isSplitMode;
        // The list fragment changes its own UI to match the mode.
        if (mListFragment != null) {
            mListFragment.setSplitMode(mIsSplitMode);
        }
    }

    private void detachChildFragment(int resId, BaseFragment child) {
        // The removal is committed allowing state loss and executed immediately, so it has
        // finished before the caller clears the views.
        getChildFragmentManager().beginTransaction()
                .remove(child)
                .commitAllowingStateLoss(); // to avoid IllegalStateException issue
        getChildFragmentManager().executePendingTransactions();
    }

    private void attachChildFragment(int resId, BaseFragment child) {
        // Replaces whatever sits in the container; unlike detach, the transaction is left to run
        // asynchronously.
        getChildFragmentManager().beginTransaction()
                .replace(resId, child)
                .commitAllowingStateLoss();
    }

    private void launchDetailActivity() {
        // The deep link carries the selected post id and the project id from CommunityInitializer.
        String destination = "voc://activity/community/detail?topicId=" + mSelectedPostId
                + "&projectId=" + CommunityInitializer.getProjectId();

        Activity activity = getActivity();
        // Nothing is launched when the fragment has no activity or the activity is finishing.
        if(activity != null && !activity.isFinishing()) {
            CommunityPerformerFactory.action(getActivity(), destination, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Selection is always saved; comment draft fields only when a detail fragment exists, and
        // input mode and focused comment only when its comment input manager exists.
        outState.putInt("id", mSelectedPostId);
        outState.putInt("selectedPosition", mSelectedPosition);

        if (mDetailFragment != null) {
            outState.putString("detailCommentText", mDetailFragment.getCommentText());
            outState.putSerializable("mAttachedFileList",mDetailFragment.getAttachedFileList());
            outState.putSerializable("mRemovedWebFileList",mDetailFragment.getRemovedWebFileList());

            if (mDetailFragment.mCommentInputManager != null) {
                outState.putSerializable("mCommentInputMode",mDetailFragment.mCommentInputManager.getCommentInputMode());
                outState.putSerializable("mFocusCommentVO",mDetailFragment.mCommentInputManager.getFocusedCommentVO());
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        Log.debug("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.debug("onDestroy");
        // The anonymous observers hold this fragment; removing them stops callbacks into a
        // destroyed fragment.
        if (mDetailFragment != null) {
            mDetailFragment.deleteObserver(mDetailFragmentObserver);
        }
        if (mListFragment != null) {
            mListFragment.deleteObserver(mListFragmentObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void updateActionbar() {
        // BoardFragment will be attached
    }

    public void onFabClick(@Nullable Context context) {
        Log.debug("onFabClick called. isSplit - " + mIsSplitMode + ", is mListFragment null - " + (mListFragment == null));
        // The FAB action belongs to the list fragment and is ignored before the list exists.
        if (mListFragment != null) {
            mListFragment.onFabClick();
        }
    }

    @Override
    public boolean isFabVisible() {
        // The FAB is shown only in single-pane mode.
        boolean isVisible = !mIsSplitMode;
        Log.debug("isFabVisible called. isVisible - " + isVisible);
        return isVisible;
    }

    @Override
    public boolean isDefaultFab() {
        return false;
    }

    @Override
    public int getIconResource() {
        return R.drawable.tw_fab_compose_mtrl;
    }

    @Override
    public int getIconDescription() {
        return R.string.community_compose;
    }
}
