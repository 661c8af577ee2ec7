/*
 * Shows a swipeable preview of a list of attached files. newInstance packs the list, the start
 * index and a type into arguments, and onCreateView reads them back and builds a
 * PreviewPagerAdapter that shares this fragment's Glide request manager and a background click
 * listener. The back button logs usage and finishes the host activity. Previous and next buttons
 * move through the pager with wrap-around, and a page listener keeps their visibility in step with
 * the current page. Tapping the background toggles an image-only mode that slides the action bar
 * away. onDestroyView releases Glide, and onDetach clears the fullscreen window flag.
 */
package com.samsung.android.voc.gethelp.common.ui.viewer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class PreviewFragment extends BaseGethelpFragment {

    /**
     * Both type values log the same screen and back-button IDs; any other value logs nothing.
     */
    public static final int PREVIEW_TYPE_COMM_DETAIL = 1;
    public static final int PREVIEW_TYPE_CONTEST_DETAIL = 2;

    private static final String ARGUMENT_ATTACHED_FILE_LIST = "attachedFileList";
    private static final String ARGUMENT_ATTACHED_FILE_INDEX = "attachedFileIndex";

    private ViewPager mViewPager;
    private PreviewPagerAdapter mPreviewPagerAdapter;
    private ImageView mPreviousPageButton;
    private ImageView mNextPageButton;
    private RequestManager mGlideRequest;
    private ArrayList<String> mPreviewFileList;
    private int mCurrentItemIndex;
    private int mType;
    /**
     * True while the image-only mode is on, meaning the action bar is being or has been slid out
     * and hidden; flipped on each background tap.
     */
    private boolean misVisibleOnlyImage = false;

    /**
     * The arguments are the only way data reaches onCreateView, so the fragment has to be created
     * through this method, which stores the type under the literal key "type".
     */
    public static PreviewFragment newInstance(ArrayList<String> previewFileList, int currentItemIndex, int type) {
        PreviewFragment previewFragment = new PreviewFragment();

        Bundle args = new Bundle();
        args.putStringArrayList(ARGUMENT_ATTACHED_FILE_LIST, previewFileList);
        args.putInt(ARGUMENT_ATTACHED_FILE_INDEX, currentItemIndex);
        args.putInt("type", type);
        previewFragment.setArguments(args);

        return previewFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment, container, false);

        Log.debug(this, "onCreateView");

        mGlideRequest = Glide.with(this);
        final ImageView backImageView = view.findViewById(R.id.backImageView);
        final ViewGroup backButton = view.findViewById(R.id.backButton);

        // Set back button drawable
        Drawable upArrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.actionbar_up_button_preview, null);
        if (upArrowDrawable != null) {
            // The tint is applied only when the drawable loaded; safeContext is supplied by the
            // base fragment.
            upArrowDrawable.setColorFilter(ContextCompat.getColor(safeContext, R.color.g), PorterDuff.Mode.SRC_ATOP);
        }
        SemUtil.setToolTip(backImageView);
        backImageView.setContentDescription(getString(R.string.action_bar_back_button_navigate_up));
        backImageView.setImageDrawable(upArrowDrawable);

        // Set back button click listener
        backButton.setOnClickListener(v -> {
            if (mType == PREVIEW_TYPE_COMM_DETAIL) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PREVIEW_BACK);
            } else if (mType == PREVIEW_TYPE_CONTEST_DETAIL) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PREVIEW_BACK);
            }
            // The activity is finished only if the fragment is still attached to one.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // Reading the arguments assumes they were set, as newInstance does.
        mType = getArguments().getInt("type");

        mPreviewFileList = getArguments().getStringArrayList(ARGUMENT_ATTACHED_FILE_LIST);

        mCurrentItemIndex = getArguments().getInt(ARGUMENT_ATTACHED_FILE_INDEX);

        mPreviousPageButton = view.findViewById(R.id.go_to_previous_page_button);
        mNextPageButton = view.findViewById(R.id.go_to_next_page_button);

        // The adapter receives the background listener so that a tap on any page toggles
        // image-only mode, and the shared Glide manager that onDestroyView releases.
        mPreviewPagerAdapter = new PreviewPagerAdapter(this, mPreviewFileList, mBackgroundClickListener, mGlideRequest);

        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(mPreviewPagerAdapter);
        // The adapter is set first so the start index can be selected; the buttons are then
        // updated for that same index.
        mViewPager.setCurrentItem(mCurrentItemIndex);

        updatePageMoveButton(mCurrentItemIndex);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentItemIndex = i;
                // Buttons are updated only when the list entry at the new index is not null.
                if (mPreviewFileList.get(mCurrentItemIndex) != null) {
                    updatePageMoveButton(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        Log.debug(this, "setToolbarAsEmpty");

        mPreviousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mViewPager.getCurrentItem();
                int lastFilePosition = mPreviewPagerAdapter.getCount() - 1;
                // Wraps around at the start, for example with 4 pages and page 0 showing this
                // moves to page 3.
                int previousPagePosition = (currentItem == 0) ? lastFilePosition : currentItem - 1;
                mViewPager.setCurrentItem(previousPagePosition);
            }
        });

        mNextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mViewPager.getCurrentItem();
                int lastFilePosition = mPreviewPagerAdapter.getCount() - 1;
                // Wraps around at the end, for example with 4 pages and page 3 showing this moves
                // to page 0.
                int nextPagePosition = (currentItem == lastFilePosition) ? 0 : currentItem + 1;
                mViewPager.setCurrentItem(nextPagePosition);
            }
        });

        if (mType == PREVIEW_TYPE_COMM_DETAIL) {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, null);
        } else if (mType == PREVIEW_TYPE_CONTEST_DETAIL) {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, null);
        }

        return view;
    }

    private void updatePageMoveButton(int i) {
        // The buttons appear only in DeX mode with more than one page. With 3 pages, index 0 shows
        // only next, index 1 shows both and index 2 shows only previous; with one page or outside
        // DeX both are hidden.
        if (SecUtilityWrapper.isDexMode(getContext()) && mPreviewPagerAdapter != null && mPreviewPagerAdapter.getCount() > 1) {
            if (i == 0) {
                mPreviousPageButton.setVisibility(View.GONE);
                mNextPageButton.setVisibility(View.VISIBLE);
            } else if (i == (mPreviewPagerAdapter.getCount() - 1)) {
                mPreviousPageButton.setVisibility(View.VISIBLE);
                mNextPageButton.setVisibility(View.GONE);
            } else {
                mPreviousPageButton.setVisibility(View.VISIBLE);
                mNextPageButton.setVisibility(View.VISIBLE);
            }
        } else {
            mPreviousPageButton.setVisibility(View.GONE);
            mNextPageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset below make a repeated call do nothing.
        if (mGlideRequest != null) {
            mGlideRequest.onDestroy();
            // Clears the memory cache of the app-wide Glide instance, not only the images this
            // fragment loaded.
            Glide.get(CommonData.getInstance().getAppContext()).clearMemory();
            mGlideRequest = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the fullscreen flag from the host window once the fragment leaves it.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is flipped before animating, so visibleOnlyImage receives the new mode.
            misVisibleOnlyImage = !misVisibleOnlyImage;
            visibleOnlyImage(getActivity(), getView(), misVisibleOnlyImage);
        }
    };

    /**
     * With visible true the action bar slides from its place up by its own height and the bar and
     * back button are hidden when the slide ends; with visible false it slides back down from that
     * height and both are shown as the slide starts. setFillAfter keeps the bar at the slide's
     * final position. A null context or view returns without animating.
     */
    private void visibleOnlyImage(Context context, View v, boolean visible) {
        if (context == null || v == null) {
            return;
        }
        final View backButton = v.findViewById(R.id.backButton);
        final ViewGroup actionBarLayout = v.findViewById(R.id.actionBarLayout);

        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, visible ? 0.0f : -1.0f,
                Animation.RELATIVE_TO_SELF, visible ? -1.0f : 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!visible) {
                    actionBarLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visible) {
                    actionBarLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Only the action bar layout is animated; the back button just changes visibility in the
        // listener.
        actionBarLayout.startAnimation(animation);
    }
}
