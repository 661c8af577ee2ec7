/*
 * Shows the supported device settings as rows, each a switch or a button, and sends each user
 * action to a presenter that changes the real setting. The presenter reports back through
 * setEnableUI, updateUI and updateAllBtn, and each of these only posts a message to a main-looper
 * handler, which then updates the list adapter or the turn-off-all button. onCreateView creates
 * the handler before the presenter and attaches the presenter as its view. It builds the adapter
 * only after that, because the adapter takes the presenter's setting list. Rows start disabled
 * until the presenter's onResume enables them.
 */
package com.samsung.android.voc.setting;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.databinding.ListitemOptimizeButtonBinding;
import com.samsung.android.voc.databinding.ListitemOptimizeSwitchBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.ref.WeakReference;

public class RecommendedSettingsFragment extends BaseFragment implements SettingsView,
																		 View.OnClickListener,
																		 CompoundButton.OnCheckedChangeListener {
	private ListAdapter mAdapter;
	private SettingsPresenter mPresenter;
	private ViewGroup mRootView;
	private Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;
	private UIHandler mUIHandler;
	private View allbtn = null;

	@Override
	public void setEnableUI(int pos, boolean b){
		// The boolean is packed into arg2 as 1 or 0 and the position into arg1. Posting lets this
		// be called from any thread; the row change runs only when the main looper handles the
		// message.
		Message msg = mUIHandler.obtainMessage(UIHandler.ENABLE_UI, pos, b ? 1 : 0);
		mUIHandler.sendMessage(msg);
	}

	@Override
	public void updateUI(int pos, boolean b) {
		Message msg = mUIHandler.obtainMessage(UIHandler.UPDATE_UI, pos, b ? 1 : 0);
		mUIHandler.sendMessage(msg);
	}

	@Override
	public void updateAllBtn(boolean enable) {
		// Unlike the other two messages, the flag travels in arg1 here, which is where the handler
		// reads it for UPDATE_ALL_BTN.
		mUIHandler.obtainMessage(UIHandler.UPDATE_ALL_BTN, enable ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public void onClick(View v) {
		int pos = mAdapter.getPosition(v);
		boolean enable = mAdapter.getChecked(v);
		// A button row does not change its own checked state, so the request is the inverse of the
		// current value, and needUpdateUI is true so the presenter redraws the row.
		mPresenter.onSettingsClicked(pos, !enable, true, true);
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		int pos = mAdapter.getPosition(v);
		// The switch has already flipped, so the new value is recorded first and needUpdateUI is
		// false; if the setting is still changing, the presenter flips the switch back.
		mAdapter.setChecked(v, isChecked);
		mPresenter.onSettingsClicked(pos, isChecked, false, true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		VocApplication.eventLog("SPC3", "EPC31");

		// Unregisters the presenter's receivers so that system changes stop reaching a view whose
		// layout is gone.
		if (mPresenter != null)
			mPresenter.onDestroy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mGoToTopListener != null) {
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Must exist before the presenter, whose callbacks post to it.
		mUIHandler = new UIHandler(this);
		mPresenter = new RecommendedSettingsPresenter(getActivity());
		mPresenter.setView(this);
		mRootView = (ViewGroup)inflater.inflate(R.layout.recommended_settings_layout,
		container, false);

		allbtn = mRootView.findViewById(R.id.turn_off_btn);
		TextView title = (TextView) mRootView.findViewById(R.id.r_settings_title);
		title.setText(SecUtilityWrapper.isTabletDevice() ?
				R.string.RECOMMENDED_SETTINGS_DESCRIPTION_TABLET :
				R.string.RECOMMENDED_SETTINGS_DESCRIPTION);

		allbtn.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v){
						VocApplication.eventLog("SPC3", "EPC32");
						mPresenter.onAllBtnClicked();
					}
				}
		);
		setActionBar();
		setListView();
		updateActionBar();
		// The returned listener is kept so onDestroy can clear it.
		mGoToTopListener = Utility.setGoToTopEventForScrollView((ScrollView)mRootView.findViewById(R.id.scrollView),
				mRootView.findViewById(com.samsung.android.loyalty.R.id.goToTop), null);
		VocApplication.pageLog("SPC3");
		return mRootView;
	}

	private void setListView(){
		mAdapter = new ListAdapter(mRootView, mPresenter.getSettingsList(), this);
	}

	private void setActionBar(){
		setHasOptionsMenu(false);
		_title = getActivity().getString(R.string.RECOMMENDED_SETTINGS);
	}

	@Override
	public void onResume() {
		super.onResume();
		mPresenter.onResume();
	}

	/**
	 * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive;
	 * each message is dropped once the fragment is collected.
	 */
	private static class UIHandler extends Handler {
		static public final int UPDATE_UI      = 1;
		static public final int UPDATE_ALL_BTN = 2;
		static public final int ENABLE_UI      = 3;

		private WeakReference<RecommendedSettingsFragment> mFragmentRef;
		UIHandler(RecommendedSettingsFragment fragment){
			super(Looper.getMainLooper());
			mFragmentRef = new WeakReference<RecommendedSettingsFragment>(fragment);
		}

		@Override
		public void  	dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if(mFragmentRef.get() == null )
				return;

			switch(msg.what){
				case UPDATE_UI: {
					int pos = msg.arg1;
					boolean b = msg.arg2 == 1;
					mFragmentRef.get().mAdapter.updateUI(pos, b);
					break;
				}
				case UPDATE_ALL_BTN: {
					if( mFragmentRef.get() == null ||
						mFragmentRef.get().allbtn == null)
						break;
					boolean b = msg.arg1 == 1;
					mFragmentRef.get().allbtn.setEnabled(b);
					break;
				}
				case ENABLE_UI: {
					int pos = msg.arg1;
					boolean b = msg.arg2 == 1;
					mFragmentRef.get().mAdapter.enableUI(pos, b);
					break;
				}
			}
		}
	}

	/**
	 * Per-row binding state: it copies the item's text and icon into fields the layout reads and
	 * stores itself as the tag of the row and of its control. It forwards clicks and switch
	 * changes to the fragment.
	 */
	public static class ViewHolder implements View.OnClickListener,
											  CompoundButton.OnCheckedChangeListener {
		public ObservableBoolean enabled = new ObservableBoolean();
		public ObservableBoolean checked = new ObservableBoolean();
		public CharSequence title;
		public CharSequence summary;
		public CharSequence buttonText;
		public @DrawableRes int    icon;
		public boolean isSwitch;
		ViewDataBinding mBinding;
		int mPos;
		SettingItem mItem;
		RecommendedSettingsFragment mFragmentRef;

		ViewHolder(SettingItem item, int pos, View container, RecommendedSettingsFragment fragment){
			mBinding = DataBindingUtil.bind(container);
			mFragmentRef = fragment;
			mItem = item;
			mPos = pos;
			title   = item.mTitleCS;
			summary = item.mSummaryCS;
			icon    = item.mIcon;
			isSwitch = item.mToggle;
			// Rows stay disabled until the presenter enables them with ENABLE_UI.
			enabled.set(false);
			buttonText = item.mButtonTextCS;
			mBinding.getRoot().setTag(this);

			if(item.mToggle){
				ListitemOptimizeSwitchBinding binding = (ListitemOptimizeSwitchBinding)mBinding;
				binding.setHolder(this);
				binding.buttonSwitch.setTag(this);
				binding.buttonSwitch.setOnCheckedChangeListener(this);
			}
			else{
				ListitemOptimizeButtonBinding binding = (ListitemOptimizeButtonBinding)mBinding;
				binding.setHolder(this);
				binding.button.setTag(this);
			}
		}

		/**
		 * Does nothing when the value is unchanged. For a switch, the listener is detached around
		 * setChecked so that a change made by the code is not reported back to the presenter as a
		 * user toggle.
		 */
		void updateUI(boolean enable){
			if(checked.get() != enable) {
				checked.set(enable);
				if (mItem.mToggle) {
					ListitemOptimizeSwitchBinding binding = (ListitemOptimizeSwitchBinding) mBinding;
					binding.buttonSwitch.setOnCheckedChangeListener(null);
					binding.buttonSwitch.setChecked(checked.get());
					binding.buttonSwitch.setOnCheckedChangeListener(this);
				}
			}
		}

		@Override
		public void onClick(View v) {
			mFragmentRef.onClick(v);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			mFragmentRef.onCheckedChanged(buttonView, isChecked);
		}
	}
}
