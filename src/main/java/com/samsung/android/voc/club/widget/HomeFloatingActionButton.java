/*
 * Wraps a data-bound layout with a main floating action button, a background scrim and six
 * sub-button view stubs, and switches them between open and closed. The constructors inflate the
 * layout and wire the clicks. The main button's tag holds the open flag: isOpen reads it, and open
 * and close write it along with the binding's isOpen variable. setSubFabList gives the binding a
 * copy of the item list and can first reset visibility; once updateFabItemVisibility has set the
 * clan flag, it also applies purpose-based visibility. Scroll visibility changes start fade-in or
 * fade-out animations, and a running flag stops a stale fade-out from hiding the view.
 */
package com.samsung.android.voc.club.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.databinding.HomeFloatingActionButtonLayoutBinding;
import com.samsung.android.voc.common.data.fab.FabItemModel;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HomeFloatingActionButton extends FrameLayout {

	@Keep
	public HomeFloatingActionButton(Context context) {
		super(context);
		// Passing a null attribute set makes obtainStyledAttributes return defaults, so mFloating
		// stays true.
		initView(null);
	}

	@Keep
	public HomeFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initView(attrs);
	}

	@Keep
	public HomeFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		initView(attrs);
	}

	public interface OnOpenListener {
		void onOpen(boolean isOpen);
	}

	private OnOpenListener mOnOpenListener;

	public OnOpenListener getOnOpenListener() {
		return mOnOpenListener;
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		mOnOpenListener = onOpenListener;
	}

	private HomeFloatingActionButtonLayoutBinding mBinding;
	private boolean mFloating = true;
	/**
	 * Index i holds subFab(i+1); setFabData pairs list position i with this same index.
	 */
	private ViewStubProxy[] mSubFabView = new ViewStubProxy[6];

	private void initView(AttributeSet attributeSet) {
		// Inflated without a parent and then added by hand, so this view becomes the root's
		// parent.
		mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_floating_action_button_layout, null, false);
		addView(mBinding.getRoot());
		// isOpen casts this tag to boolean, so it must hold a Boolean before any click or query.
		mBinding.mainFab.setTag(false);

		TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.HomeFloatingActionButton);
		if (typedArray != null) {
			// If the attribute is absent, the default is true, which gives the fab_margin_bottom
			// margin below.
			mFloating = typedArray.getBoolean(R.styleable.HomeFloatingActionButton_floating, true);
			typedArray.recycle();
		}
		ViewCompat.setBackgroundTintList(mBinding.mainFab, getResources().getColorStateList(R.color.sub_fab_bg, null));
		mSubFabView[0] = mBinding.subFab1;
		mSubFabView[1] = mBinding.subFab2;
		mSubFabView[2] = mBinding.subFab3;
		mSubFabView[3] = mBinding.subFab4;
		mSubFabView[4] = mBinding.subFab5;
		mSubFabView[5] = mBinding.subFab6;


		mBinding.mainFab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The state is read before toggling, so the listener gets the new state; for
				// example, when closed it calls onOpen(true) and then open().
				boolean isOpen = isOpen();
				if (mOnOpenListener != null) {
					mOnOpenListener.onOpen(!isOpen);
				}

				if (isOpen) {
					close();
				} else {
					open();
				}
			}
		});

		mBinding.fabBg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A scrim tap goes through the main button's handler, so it closes the menu and
				// notifies the listener like a direct tap.
				mBinding.mainFab.callOnClick();
			}
		});
		// The scrim ignores taps until open() makes it clickable.
		mBinding.fabBg.setClickable(false);

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.mainFab.getLayoutParams();
		if (mFloating) {
			layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fab_margin_bottom);
		} else {
			layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fab_floating_margin_bottom);
		}
		mBinding.mainFab.setLayoutParams(layoutParams);
	}

	public boolean isOpen() {
		return (boolean) mBinding.mainFab.getTag();
	}

	public void open() {
		ViewCompat.setBackgroundTintList(mBinding.mainFab, getResources().getColorStateList(R.color.fab_selected_bg, null));
		UsabilityLogger.eventLog("SEP1", "EEP14");

		// The main button turns 45 degrees while open; close() turns it back to 0.
		mBinding.mainFab.animate().setDuration(FAB_ANIMATION_DURATION).rotation(45f);
		mBinding.fabBg.animate().setDuration(FAB_ANIMATION_DURATION).alpha(1f);

		// Offsets stack: the first visible inflated sub-button rises by sub_fab_movement (M), and
		// each next one by another sub_fab_additional_movement (A). The third visible one
		// therefore rises M+2A. Skipped stubs use no offset.
		int movementSum = getResources().getDimensionPixelOffset(R.dimen.sub_fab_movement);
		for (ViewStubProxy proxy : mSubFabView) {
			if (proxy.isInflated() && proxy.getRoot().getVisibility() == VISIBLE) {
				proxy.getRoot().animate().setDuration(FAB_ANIMATION_DURATION).translationY(-movementSum).alpha(1f);
				movementSum += getResources().getDimensionPixelOffset(R.dimen.sub_fab_additional_movement);

				// Records the open state on the shared window root view, so other views can read
				// it through club_is_fab_opened.
				if (proxy.getRoot().getRootView() != null) {
					proxy.getRoot().getRootView().setTag(R.id.club_is_fab_opened, true);
				}
			}
		}
		mBinding.fabBg.setClickable(true);

		mBinding.mainFab.setTag(true);
		// Keeps the layout's isOpen binding variable in step with the tag flag.
		mBinding.setIsOpen(true);
	}

	public void close() {
		ViewCompat.setBackgroundTintList(mBinding.mainFab, getResources().getColorStateList(R.color.sub_fab_bg, null));

		mBinding.mainFab.animate().setDuration(FAB_ANIMATION_DURATION).rotation(0);
		mBinding.fabBg.animate().setDuration(FAB_ANIMATION_DURATION).alpha(0f);

		for (ViewStubProxy proxy : mSubFabView) {
			// Unlike open(), every inflated stub is reset, even hidden ones, so none stays raised.
			if (proxy.isInflated()) {
				proxy.getRoot().animate().setDuration(FAB_ANIMATION_DURATION).translationY(0)
						.alpha(0f);

				if (proxy.getRoot().getRootView() != null) {
					proxy.getRoot().getRootView().setTag(R.id.club_is_fab_opened, false);
				}
			}
		}
		mBinding.fabBg.setClickable(false);

		mBinding.mainFab.setTag(false);
		mBinding.setIsOpen(false);
	}

	public void setSubFabList(List<FabItemModel> subFab) {
		setSubFabList(true, subFab);
	}

	/**
	 * With bIsfirst, the items of the previously bound list are set back to VISIBLE before the new
	 * list replaces it.
	 */
	public void setSubFabList(boolean bIsfirst, List<FabItemModel> subFab) {
		if (bIsfirst) {
			resetDefaultVisible();
		}

		if (isClanBusiness) {
			updateFabItemVisibilityFroClan(subFab);
		}

		// The list structure is copied, but the items are shared, so visibility changes made
		// through the binding reach the caller's items.
		mBinding.setFabList(new ArrayList<>(subFab));
	}

	// reset visible setting if clan list is removed (ex) changed login status
	public void resetDefaultVisible() {
		if (mBinding != null && mBinding.getFabList() != null) {
			int size = mBinding.getFabList().size();
			for (int i = 0; i < size; i++) {
				if (mBinding.getFabList().get(i) != null) {
					mBinding.getFabList().get(i).setVisibility(VISIBLE);
				}
			}
		}
	}

	/**
	 * Returns the first item with the given purpose, or null when the list is null or has no
	 * match.
	 */
	private FabItemModel getFabItem(int purpose, List<FabItemModel> fabList) {
		if (fabList == null) {
			return null;
		}
		int size = fabList.size();
		for (int i = 0; i < size; i ++) {
			if (purpose == fabList.get(i).getPurpose()) {
				return fabList.get(i);
			}
		}
		return null;
	}

	public void setFabData(int fabPurpose, String key, String... values) {
		List<FabItemModel> list = mBinding.getFabList();
		if (list == null) {
			return;
		}
		for (int i = 0, size = list.size(); i < size; i++) {
			FabItemModel item = list.get(i);
			if (item != null && item.getPurpose() == fabPurpose) {
				// Only an inflated stub has a root in which to find the sub_fab button.
				if (mSubFabView[i] != null && mSubFabView[i].isInflated() && mSubFabView[i].getRoot() != null) {
					View view = mSubFabView[i].getRoot().findViewById(R.id.sub_fab);
					if (view != null && view instanceof FloatingActionButton) {
						FloatingActionButton fab = (FloatingActionButton) view;
						// The key and values are stored as view tags, so code that reads the
						// button's tags can use them later.
						fab.setTag(R.id.tag_fab_key, key);
						fab.setTag(R.id.tag_fab_values, values);
					}
				}
			}
		}
	}

	public static void setMaskBackgroundTint(FloatingActionButton view, int resourceId) {
		ViewCompat.setBackgroundTintList(view, view.getContext().getResources().getColorStateList(resourceId, null));
	}

	public static void setMaskSrc(FloatingActionButton view, int resourceId) {
		view.setImageResource(resourceId);
	}

	private boolean mIsAppearAnimationRunning = false;
	boolean isClanBusiness = false;

	public void disappearAnimation() {
		// The animation and its listener are created once; later calls only reset the cached
		// animation.
		if (mDisappearAnimation == null) {
			mDisappearAnimation = AnimationUtils.loadAnimation(mBinding.mainFab.getContext(), R.anim.fab_fade_out);
			mDisappearAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// If a fade-in started in the meantime, the view is not hidden when the
					// fade-out ends.
					if (!mIsAppearAnimationRunning) {
						mBinding.getRoot().setVisibility(GONE);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			mDisappearAnimation.reset();
		}
		// Cancels any fade-in so the two animations don't run on the button at once.
		if (mAppearAnimation != null) {
			mAppearAnimation.cancel();
		}
		mBinding.mainFab.startAnimation(mDisappearAnimation);
	}

	private Animation mDisappearAnimation = null;

	public void appearAnimation() {
		if (mAppearAnimation == null) {
			mAppearAnimation = AnimationUtils.loadAnimation(mBinding.mainFab.getContext(), R.anim.fab_fade_in);
			mAppearAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mIsAppearAnimationRunning = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mIsAppearAnimationRunning = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			mAppearAnimation.reset();
		}
		// The flag is set before the fade-out is cancelled. If that cancel reports the fade-out's
		// end, the listener sees the flag and leaves the view visible.
		mIsAppearAnimationRunning = true;
		if (mDisappearAnimation != null) {
			mDisappearAnimation.cancel();
		}
		// Needed because a finished fade-out may have set the root to GONE.
		mBinding.getRoot().setVisibility(VISIBLE);
		mBinding.mainFab.startAnimation(mAppearAnimation);
	}

	private Animation mAppearAnimation = null;

	public static void setDescription(FloatingActionButton view, int resourceId) {
		view.setContentDescription(view.getResources().getString(resourceId));
	}

	public static void setDescription(FloatingActionButton view, String text) {
		view.setContentDescription(text);
	}

	/**
	 * Duration in milliseconds for the rotation, scrim alpha and sub-button motion in open and
	 * close.
	 */
	private static final int FAB_ANIMATION_DURATION = 200;
	public void updateFabItemVisibility() {
	    // Setting the flag makes later setSubFabList calls also apply the clan visibility rules.
	    isClanBusiness = true;
		updateFabItemVisibilityFroClan(mBinding.getFabList());
    }

	private void updateFabItemVisibilityFroClan(List<FabItemModel> fabList) {
		// Locks on this view, so calls that also lock on it cannot change these two items at the
		// same time.
		synchronized (this) {

			// Clan Write
			FabItemModel item = getFabItem(6, fabList);
			if (item != null) {
				// The purpose-6 item's visibility follows the current login state.
				item.setVisibility(LoginUtils.isLogin());
			}

			// Clan Exit
			item = getFabItem(5, fabList);
			if (item != null) {
				// The purpose-5 item is always hidden under the clan rules.
				item.setVisibility(GONE);
			}
		}
	}

    public void setScrollingVisibility(int visibility) {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, starts the fade-out, which ends
        // with GONE.
        if (visibility == VISIBLE) {
            appearAnimation();
        } else {
            disappearAnimation();
        }
    }

}
