/*
 * Shows a scrollable list of recommended settings, each row a switch or a button, plus an
 * optimize-all button and a go-to-top arrow. A SettingsPresenter built in onCreateView holds the
 * settings logic. User taps reach the fragment through ViewHolder, are turned into a list position
 * by ListAdapter and are passed to the presenter's onSettingsClicked or onAllBtnClicked. The
 * presenter reports back through the SettingsView methods, which only post messages to a
 * main-looper UIHandler, and that handler updates the adapter or the optimize-all button on the
 * main thread. The presenter is released in onDestroyView.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.ObservableScrollView;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemOptimizeButtonBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemOptimizeSwitchBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RecommendedSettingsFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SettingsView
{
	private Button allbtn = null;
	private UIHandler mUIHandler;
	private ListAdapter mAdapter;
	private SettingsPresenter mPresenter;
	private ViewGroup mRootView;
	private ObservableScrollView _scrollView;
	private ImageView _goToTopImageView;
	private View _autoRotateView;
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	/**
	 * Message what=3: arg1 is the row index and arg2 is 1 to enable, 0 to disable. The handler
	 * forwards it to ListAdapter.enableUI.
	 */
	@Override
	public void setEnableUI(int which, boolean enable)
	{
		Message message = mUIHandler.obtainMessage(3, which, enable ? 1 : 0);
		mUIHandler.sendMessage(message);
	}

	@Override
	public void updateUI(int which, boolean value)
	{
		// Message what=1: arg1 is the row index and arg2 is the checked state as 1 or 0, forwarded
		// to ListAdapter.updateUI.
		Message message = mUIHandler.obtainMessage(1, which, value ? 1 : 0);
		mUIHandler.sendMessage(message);
	}

	@Override
	public void updateAllBtn(boolean value)
	{
		// Message what=2: arg1 is 1 to enable the optimize-all button and 0 to disable it; arg2 is
		// not used.
		mUIHandler.obtainMessage(2, value ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public void onClick(View v)
	{
		// The presenter gets the inverse of the current state, so a row that reads unchecked
		// (false) is requested as true.
		int position = mAdapter.getPosition(v);
		boolean value = mAdapter.getChecked(v);

		// On API 23 and above, the smart stay row opens the system write-settings page for this
		// package instead of toggling. That redirect is skipped only when the app can already
		// write system settings.
		if (mPresenter.getType(position) == SettingManager.SettingType.SMART_STAY
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			String packageName = safeContext.getPackageName();
			if (!Settings.System.canWrite(safeContext))
			{
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
						Uri.parse("package:" + packageName));
				// Returns before calling the presenter, so the row's value is not changed while
				// write permission is missing.
				startActivityForResult(intent, 11001);
				return;
			}
		}
		mPresenter.onSettingsClicked(position, !value, true, true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The adapter's stored state is set first, so a later click on this row reads the new
		// value through getChecked.
		int position = mAdapter.getPosition(buttonView);

		mAdapter.setChecked(buttonView, isChecked);
		// The third argument is false here and true in onClick; the shown code does not tell what
		// the presenter does with it.
		mPresenter.onSettingsClicked(position, isChecked, false, true);
	}

	@Override
	public void onDestroyView()
	{
		// mPresenter is null if the view was never created, so it is checked before the call.
		if (mPresenter != null)
			mPresenter.onDestroy();

		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mGoToTopListener != null)
		{
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// The handler is created before the presenter gets this view, so setEnableUI, updateUI and
		// updateAllBtn have a handler to post to. Any message posted during onCreateView is
		// handled only after this method returns, when mAdapter has been set.
		mUIHandler = new UIHandler(this);

		mRootView = (ViewGroup) inflater.inflate(R.layout.diagnostic_fragment_recommended_settings,
				container, false);

		mPresenter = new RecommendedSettingsPresenter(getActivity(), mRootView);
		mPresenter.setView(this);

		View listviewgroup = mRootView.findViewById(R.id.parent_layout);
		Utility.setListWidth(listviewgroup);

		allbtn = (Button) mRootView.findViewById(R.id.btn_optimize_all);
		TextView textview = (TextView) mRootView.findViewById(R.id.titleTextView);
		textview.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_optimize_setting_header_tablet : R.string.diagnostic_optimize_setting_header);
		// Logs a usability event and an Adobe analytics event for the optimize-all button, then
		// asks the presenter to optimize all settings.
		allbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UsabilityLogger.eventLog("SPC3", "EPC32");
				HashMap<String, Object> data = new HashMap<>();
				data.put("app.button", "全部优化");
				AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:优化设置", data);
				mPresenter.onAllBtnClicked();
			}
		});
		setActionBar();
		setListView();
		updateActionBar();

		_autoRotateView = mRootView.findViewById(R.id.optimize_auto_rotate);
		_goToTopImageView = mRootView.findViewById(R.id.goToTop);
		_goToTopImageView.setFocusable(false);
		_scrollView = mRootView.findViewById(R.id.scrollView);
		// The arrow is shown only while the list can still scroll up, that is, when it is not at
		// the top.
		_scrollView.setOnScrollChangedListener(new ObservableScrollView.onScrollChangedListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
				boolean canScrollUp = scrollView.canScrollVertically(-1);
				_goToTopImageView.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
			}
		});
		// DPAD-down from the auto-rotate row moves focus onto the arrow.
		_autoRotateView.setNextFocusDownId(R.id.goToTop);
		_goToTopImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After scrolling back to the top, focus moves to the optimize-all button.
				_scrollView.smoothScrollTo(0, 0);
				allbtn.requestFocus();
			}
		});
		_goToTopImageView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down events are handled: up moves focus back to the auto-rotate row,
				// down is consumed so focus stays on the arrow, and every other key gets the
				// default handling.
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					_autoRotateView.requestFocus();
					return true;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					return true;
				}
				return false;
			}
		});
		return mRootView;
	}

	private void setListView()
	{
		// The adapter takes the presenter's settings list, so the presenter must exist before this
		// is called.
		mAdapter = new ListAdapter(mRootView, mPresenter.getSettingsList(), this);
	}

	private void setActionBar()
	{
		setHasOptionsMenu(false);

		setTitle(safeContext.getString(R.string.diagnostic_setting_optimization_title));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mPresenter.onResume();

		UsabilityLogger.pageLog("SPC3");
		AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:优化设置");
	}

	/**
	 * Holds the fragment only through a WeakReference, so a queued message does not keep a
	 * destroyed fragment in memory.
	 */
	private static class UIHandler extends Handler
	{
		private WeakReference<RecommendedSettingsFragment> mFragmentRef;

		UIHandler(RecommendedSettingsFragment fragment)
		{
			super(Looper.getMainLooper());
			mFragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void dispatchMessage(Message msg)
		{
			// Runs the base dispatch first, then applies the message itself. A message that
			// arrives after the fragment has been collected is dropped.
			super.dispatchMessage(msg);
			if (mFragmentRef.get() == null)
				return;

			switch (msg.what)
			{
			case 1:
				mFragmentRef.get().mAdapter.updateUI(msg.arg1, msg.arg2 == 1);
				break;
			case 2:
				if (mFragmentRef.get() == null || mFragmentRef.get().allbtn == null)
					return;

				boolean enable = msg.arg1 == 1;
				mFragmentRef.get().allbtn.setEnabled(enable);
				// Changes the text colour along with the enabled state, choosing R.color.tf when
				// enabled and R.color.tdi when disabled.
				mFragmentRef.get().allbtn.setTextColor(enable
						? CommonData.getInstance().getAppContext().getResources().getColor(R.color.tf)
						: CommonData.getInstance().getAppContext().getResources().getColor(R.color.tdi));
				break;
			case 3:
				mFragmentRef.get().mAdapter.enableUI(msg.arg1, msg.arg2 == 1);
				break;
			}
		}
	}

	/**
	 * Binds one setting row through data binding and forwards the row's click and check events to
	 * the fragment.
	 */
	public static class ViewHolder implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener
	{
		ViewDataBinding mBinding;
		RecommendedSettingsFragment mFragmentRef;
		SettingItem mItem;
		int mPos;
		public CharSequence title;
		public CharSequence summary;
		public int icon;
		public boolean isSwitch;

		public ObservableBoolean enabled = new ObservableBoolean();
		public ObservableBoolean checked = new ObservableBoolean();
		public CharSequence buttonText;

		ViewHolder(SettingItem item, int pos, View root, RecommendedSettingsFragment fragment)
		{
			// The binding class must match mToggle, because it is cast to the switch binding or
			// the button binding below, and a layout that does not match throws
			// ClassCastException.
			mBinding = DataBindingUtil.bind(root);
			mFragmentRef = fragment;
			mItem = item;
			mPos = pos;

			title = item.mTitleCS;
			summary = item.mSummaryCS;
			icon = item.mIcon;
			isSwitch = item.mToggle;
			// A row starts disabled until the presenter enables it through setEnableUI.
			enabled.set(false);
			buttonText = item.mButtonTextCS;

			// The root and its switch or button carry this holder as their tag, and those are the
			// views the fragment passes to ListAdapter.getPosition.
			mBinding.getRoot().setTag(this);
			if (item.mToggle)
			{
				DiagnosticListitemOptimizeSwitchBinding binding = (DiagnosticListitemOptimizeSwitchBinding) mBinding;
				binding.setHolder(this);
				binding.buttonSwitch.setTag(this);
				binding.buttonSwitch.setOnCheckedChangeListener(this);
			}
			else
			{
				DiagnosticListitemOptimizeButtonBinding binding = (DiagnosticListitemOptimizeButtonBinding) mBinding;
				binding.setHolder(this);
				binding.button.setTag(this);
			}
		}

		void updateUI(boolean enabled)
		{
			// Returns early when the state is unchanged. The listener is detached around
			// setChecked, because setChecked would otherwise call onCheckedChanged and send this
			// presenter-driven change back to the presenter.
			if (checked.get() == enabled)
				return;

			checked.set(enabled);
			if (mItem.mToggle)
			{
				DiagnosticListitemOptimizeSwitchBinding binding = (DiagnosticListitemOptimizeSwitchBinding) mBinding;
				binding.buttonSwitch.setOnCheckedChangeListener(null);
				binding.buttonSwitch.setChecked(checked.get());
				binding.buttonSwitch.setOnCheckedChangeListener(this);
			}
		}

		@Override
		public void onClick(View view)
		{
			// Both forwards reach the fragment directly, and the fragment looks up the position
			// from the view it is given.
			mFragmentRef.onClick(view);
		}

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b)
		{
			mFragmentRef.onCheckedChanged(compoundButton, b);
		}
	}
}
