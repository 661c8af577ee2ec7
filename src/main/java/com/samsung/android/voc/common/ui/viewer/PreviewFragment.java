/*
 * Shows a swipeable, full-screen preview of attached files, built from the arguments: the file
 * list, the start index and a type. PreviewPagerAdapter renders the pages with a Glide request
 * manager that this fragment owns. Tapping a page background toggles a slide animation that hides
 * or shows the top bar. Previous and next arrows appear only in DeX mode with more than one page,
 * and their clicks wrap around. Types 1 and 2 log screen and back events, while other types log
 * nothing. Destroying the view tears down Glide and clears its memory cache.
 */
package com.samsung.android.voc.common.ui.viewer;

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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class PreviewFragment extends BaseFragment {
    /**
     * Created in onCreateView, then destroyed and nulled in onDestroyView; the adapter receives
     * this same manager.
     */
    private RequestManager mGlideRequest;
    private ArrayList<String> mPreviewFileList;
    /**
     * Starts at the argument index and follows each page selection afterwards.
     */
    private int mCurrentItemIndex;
    private ViewPager2 mViewPager;
    private PreviewPagerAdapter mPreviewPagerAdapter;
    private ImageView mPreviousPageButton;
    private ImageView mNextPageButton;
    /**
     * Read from the arguments; only the values 1 and 2 produce usage logs.
     */
    private int mType;

    /**
     * True while the top bar is hidden; each background tap flips it.
     */
    private boolean misVisibleOnlyImage = false;

    /**
     * Given to the adapter for page-background taps. getActivity or getView may be null here, and
     * visibleOnlyImage then returns without animating.
     */
    private View.OnClickListener mBackgroundClickListener = v -> {
        misVisibleOnlyImage = !misVisibleOnlyImage;
        visibleOnlyImage(getActivity(), getView(), misVisibleOnlyImage);
    };

    /**
     * The argument keys must match those read in onCreateView; pagePosition becomes the initial
     * page.
     */
    public static PreviewFragment newInstance(ArrayList<String> attachedFileList, int pagePosition, int type) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("attachedFileList", attachedFileList);
        args.putInt("attachedFileIndex", pagePosition);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment, container, false);

        MLog.debug(this, "onCreateView");
        mGlideRequest = Glide.with(this);

        ImageView backImageView = view.findViewById(R.id.backImageView);
        ViewGroup backView = view.findViewById(R.id.backButton);
        // The back icon is tinted with a color filter; a null drawable skips the tint.
        final Drawable backIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.actionbar_up_button_preview, null);
        if (backIcon != null) {
            backIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g), PorterDuff.Mode.SRC_ATOP);
        }
        SemUtil.setToolTip(backImageView);
        backImageView.setContentDescription(getString(R.string.action_bar_back_button_navigate_up));
        backImageView.setImageDrawable(backIcon);
        // Both logged types use the same IDs. The null check covers a click that arrives after the
        // fragment has left its activity.
        backView.setOnClickListener(v -> {
            if (mType == 1) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PREVIEW_BACK);
            } else if (mType == 2) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PREVIEW_BACK);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // These arguments are read after the back listener is set. That order is fine because the
        // lambda reads mType only when clicked.
        mType = getArguments().getInt("type");
        mPreviewFileList = getArguments().getStringArrayList("attachedFileList");
        mCurrentItemIndex = getArguments().getInt("attachedFileIndex");
        mPreviousPageButton = view.findViewById(R.id.go_to_previous_page_button);
        mNextPageButton = view.findViewById(R.id.go_to_next_page_button);

        mPreviewPagerAdapter = new PreviewPagerAdapter(this, mPreviewFileList, mBackgroundClickListener, mGlideRequest);
        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(mPreviewPagerAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentItemIndex, false);

        // Sets arrow visibility for the start page; after that, the callback below updates it on
        // each selection.
        updatePageMoveButton(mCurrentItemIndex);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItemIndex = position;
                // A null list entry leaves the arrows as they were.
                if (mPreviewFileList.get(position) != null) {
                    updatePageMoveButton(position);
                }
            }
        });

        MLog.debug(this, "setToolbarAsEmpty");
        // Hides the host toolbar, because this layout supplies its own back button and bar.
        getBaseActivityManager().setToolbarAsEmpty();

        mPreviousPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Previous wraps around. With 4 items, page 0 goes to page 3; any other page goes
                // to current - 1.
                int current = mViewPager.getCurrentItem();
                int last = mPreviewPagerAdapter.getItemCount() - 1;
                int next;

                if (current == 0) {
                    next = last;
                } else {
                    next = current - 1;
                }
                mViewPager.setCurrentItem(next);
            }
        });

        mNextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Next wraps around. With 4 items, page 3 goes to page 0; any other page goes to
                // current + 1.
                int current = mViewPager.getCurrentItem();
                int last = mPreviewPagerAdapter.getItemCount() - 1;
                int next;

                if (current == last) {
                    next = 0;
                } else {
                    next = current + 1;
                }
                mViewPager.setCurrentItem(next);
            }
        });

        // Logs the screen view once for each view creation.
        if (mType == 1) {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, null);
        } else if (mType == 2) {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_DETAIL_PREVIEW, null);
        }
        return view;
    }

    /**
     * Both arrows are hidden outside DeX, when there is no adapter, or with 0 or 1 items.
     * Otherwise the first page hides previous and the last page hides next. For example, with 3
     * items, position 1 shows both arrows and position 2 shows only previous.
     */
    private void updatePageMoveButton(final int position) {
        if (!SecUtilityWrapper.isDexMode(getContext()) || mPreviewPagerAdapter == null || mPreviewPagerAdapter.getItemCount() <= 1) {
            mPreviousPageButton.setVisibility(View.GONE);
            mNextPageButton.setVisibility(View.GONE);
            return;
        }

        if (position == 0) {
            mPreviousPageButton.setVisibility(View.GONE);
            mNextPageButton.setVisibility(View.VISIBLE);
        } else if (position == mPreviewPagerAdapter.getItemCount() - 1) {
            mPreviousPageButton.setVisibility(View.VISIBLE);
            mNextPageButton.setVisibility(View.GONE);
        } else {
            mPreviousPageButton.setVisibility(View.VISIBLE);
            mNextPageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null guard stops a second teardown. clearMemory empties Glide's app-wide memory
        // cache, not only this fragment's images.
        if (mGlideRequest != null) {
            mGlideRequest.onDestroy();
            Glide.get(CommonData.getInstance().getAppContext()).clearMemory();
            mGlideRequest = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the full-screen flag on the host window as the fragment leaves it.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Slides actionBarLayout by its own height. Hiding moves y from 0 to -1, up and out of view;
     * showing moves it from -1 back to 0. backButton only changes visibility and is not animated.
     */
    private void visibleOnlyImage(final Context context, final View v, final boolean isVisibleOnlyImage) {
        if (context == null || v == null) {
            return;
        }

        final View backButton = v.findViewById(R.id.backButton);
        final ViewGroup actionBarLayout = v.findViewById(R.id.actionBarLayout);

        TranslateAnimation tamAppBar;
        tamAppBar = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                isVisibleOnlyImage ? 0.0f : -1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                isVisibleOnlyImage ? -1.0f : 0.0f);
        // 200 ms; setFillAfter keeps the bar at its end position once the slide finishes.
        tamAppBar.setDuration(200);
        tamAppBar.setFillAfter(true);
        tamAppBar.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When showing, the views become visible at the start so the slide-in can be seen.
                if (!isVisibleOnlyImage) {
                    actionBarLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When hiding, the views become GONE only after the slide-out completes.
                if (isVisibleOnlyImage) {
                    actionBarLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        actionBarLayout.startAnimation(tamAppBar);
    }
}
