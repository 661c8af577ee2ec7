/*
 * Shows a consent screen with checkboxes and a next button, acting as the view side of a presenter
 * pair: clicks on the listed views and the next button go to the presenter created in
 * onCreateView, which calls back through the Viewer methods to read and set checkboxes, change
 * visibility, enable the button and show dialogs. A GDPR flag, held in an observable bound to the
 * layout, switches the description text. When the presenter asks to disable a package, the
 * fragment opens its settings, relays package-changed broadcasts to an on-screen guide, and
 * repeats the next-button logic once on the following resume. onCreateView must run before any
 * Viewer method, since it builds the binding, the id-to-view map and the presenter.
 */
package com.samsung.android.voc.disclaimer;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ItvSettingsGuide;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.databinding.FragmentDisclaimerNewBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class NewDisclaimerFragment extends Fragment implements DisclaimerContract.Viewer {
	private static final String TAG = NewDisclaimerFragment.class.getSimpleName();

	/**
	 * Checkbox ids that setCheckAll walks; each is also listed in CLICKABLES, so each has an entry
	 * in mClickbaleViews once onCreateView has run.
	 */
	@IdRes
	static final int[] CHECKBOXES = {R.id.termOfuseCheckBox, R.id.piCollecteCheckBox, R.id.piProvideCheckBox, R.id.termOfuseCheckBoxGDPR, R.id.optionalPiCollectCheckBox};

	/**
	 * Ids wired to the shared click listener and cached by id in mClickbaleViews; each id must
	 * exist in the inflated layout.
	 */
	@IdRes
	static final int[] CLICKABLES = {R.id.termOfuseCheckBox, R.id.termOfuseTextView,
			R.id.piCollecteCheckBox, R.id.personalInformationTextView,
			R.id.piProvideCheckBox, R.id.PIProvideTermTextView,
			R.id.termOfuseCheckBoxGDPR, R.id.termOfuseTextViewGDPR, R.id.optionalPiCollectCheckBox, R.id.optionalPiCollectTextView};

	private DisclaimerContract.FragmentPresenter mPresenter;
	/**
	 * Filled only in onCreateView, so getChecked, setChecked and setCheckAll depend on it having
	 * run.
	 */
	private SparseArray<View> mClickbaleViews = new SparseArray<>(CLICKABLES.length);
	private View mRootView;
	private ProgressDialog mProgressDlg;
	private AlertDialog mDisableDialog;

	private FragmentDisclaimerNewBinding mBinding;

	private CompositeDisposable mCreateDisposables = new CompositeDisposable();

	/**
	 * Bridges the broadcast receiver to the subscriber added in moveToDisableMySamsung; events
	 * emitted before that subscription are not replayed.
	 */
	private final PublishProcessor<Intent> mPackageChangeProcessor = PublishProcessor.create();
	/**
	 * Set when the user is sent to the disable settings; onResume clears it with getAndSet so the
	 * presenter's next-button logic runs once per trip.
	 */
	private AtomicBoolean checkMySamsungStatusOnResume = new AtomicBoolean();

	/**
	 * Bound to the layout in onCreateView and defaults to true until the presenter calls
	 * setGDPRView.
	 */
	private ObservableBoolean isGDPR = new ObservableBoolean(true);

	private View.OnClickListener mOnCLickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mPresenter.onViewClicked(view.getId());
		}
	};
	private View.OnClickListener mNextBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			VocApplication.eventLog("SBS2", "0013");
			mPresenter.onNextBtnClicked();
		}
	};
	/**
	 * Passes on only package-changed broadcasts whose data, after the "package:" prefix, equals
	 * the one package name compared here.
	 */
	private BroadcastReceiver mPackageChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isMatching = TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_CHANGED);
			boolean isMySamsung = TextUtils.equals("com.samsung.overmob.mygalaxy", intent.getDataString().substring("package:".length()));
			if (isMatching && isMySamsung) {
				mPackageChangeProcessor.onNext(intent);
			}
		}
	};

	@Override
	public void setGDPRView(boolean isGDPR) {
		this.isGDPR.set(isGDPR);
		if (!isGDPR) {
			mBinding.disclaimerDesc.setText(R.string.disclaimer_desc);
		} else {
			// The marker is the text between the two format placeholders, located before
			// formatting so its position can be found afterwards. Example: "See %1$sPolicy%2$s
			// here" gives marker "Policy", formats to "See Policy here", and start is 4.
			String text = getText(R.string.disclaimer_desc_gdpr).toString();
			int from = text.indexOf("%1$s") + "%1$s".length();
			int to = text.indexOf("%2$s");
			String marker = text.substring(from, to);

			text = String.format(text, "", "");
			// indexOf takes the first occurrence, so the spans go on the earliest copy if the
			// marker text also appears earlier; -1 leaves the text unstyled.
			int start = text.indexOf(marker);

			SpannableStringBuilder sp = SpannableStringBuilder.valueOf(text);
			// Clicking the marked span reports the same id as the personal-information text view,
			// so the presenter handles both alike.
			CharacterStyle[] spans = {
					ppClickSpan,
					new ForegroundColorSpan(getResources().getColor(R.color.GDPR_PI_BG_COLOR)),
					new StyleSpan(Typeface.BOLD),
					new TypefaceSpan("sec-roboto-condensed"),
			};

			if (start > -1) {
				for (CharacterStyle span : spans) {
					sp.setSpan(span, start, start + marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			mBinding.disclaimerDesc.setText(sp);
			// Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
			mBinding.disclaimerDesc.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	static void setTextUnderLine(@NonNull TextView tv) {
		tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
		// Runs a view animation directly and returns null, so no Animator is used; with playVI
		// false no transition plays.
		if (enter && playVI) {
			int positive = Utility.isRTL() ? -1 : 1;
			// One dp in pixels, negated for right-to-left. At density 3 the view starts 75 px to
			// the right (or -75 px in RTL) and slides to 0 over 666 ms.
			int dp = Utility.dpToPx(1.0F) * positive;
			int translationX = 25;

			Interpolator emphasizeInterpolator = new PathInterpolator(0.6F, 0F, 0.2F, 1F);
			View rootView = mBinding.getRoot();
			rootView.setAlpha(0F);
			rootView.setTranslationX(dp * translationX);
			// slide in from the reading side while fading in
			rootView.animate().setDuration(666).setInterpolator(emphasizeInterpolator).alpha(1F).translationX(0F);
		}
		return null;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = FragmentDisclaimerNewBinding.inflate(inflater, container, false);
		mBinding.setIsGDPR(isGDPR);
		mRootView = mBinding.getRoot();

		((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(SecUtilityWrapper.isJPDevice() ? R.string.sensitive : R.string.app_name);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ui43_ic_ab_back);
			actionBar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up);
		}

		Utility.setStatusBarVisibility(getActivity().getWindow(), false);
		// Lays content under a transparent status bar; from API 23 the status bar icons are drawn
		// dark for a light background.
		int mode = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mode = mode | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		getActivity().getWindow().getDecorView().setSystemUiVisibility(mode);
		getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

		// In multi-window mode the spacer keeps its layout height instead of being raised to the
		// status bar height.
		if (!isInMultiWindow(getActivity())) {
			mBinding.statusBarSpace.setMinimumHeight(Utility.getStatusBarHeight(getActivity()));
		}

		// bind click listeners
		mBinding.nextBtn.setOnClickListener(mNextBtnListener);
		for (int id : CLICKABLES) {
			View view = mRootView.findViewById(id);
			view.setOnClickListener(mOnCLickListener);
			mClickbaleViews.append(id, view);
		}
		mProgressDlg = new ProgressDialog(getActivity());

		// Underlining is scheduled on the main thread, so it applies after onCreateView returns;
		// the ids must be in CLICKABLES and be TextViews.
		Observable.fromArray(new Integer[]{R.id.termOfuseTextView, R.id.personalInformationTextView, R.id.PIProvideTermTextView, R.id.optionalPiCollectTextView})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(Integer id) throws Exception {
						setTextUnderLine((TextView) mClickbaleViews.get(id));
					}
				});

		// Created last so the presenter's onCreateView callbacks find the binding, listeners and
		// view map already in place.
		mPresenter = DisclaimerPresenter.create(this);
		mPresenter.onCreateView();

        VocApplication.pageLog("SBS2");
        return mRootView;

    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The "package" data scheme is needed because package broadcasts carry a package: URI and
		// an action-only filter would not match them.
		IntentFilter mPackageChangeIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_CHANGED);
		mPackageChangeIntentFilter.addDataScheme("package");
		getSafeActivity().registerReceiver(mPackageChangeReceiver, mPackageChangeIntentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		VocApplication.pageLog("SBS2");
		// Returning from the disable settings re-runs the presenter's next-button check once.
		if (checkMySamsungStatusOnResume.getAndSet(false)) {
			mPresenter.onNextBtnClicked();
		}
	}

	@Override
	public void setEnableNextBtn(boolean canGoNext) {
		if (getSafeActivity() != null) {
			mBinding.nextBtn.setEnabled(canGoNext);
			// A disabled button is drawn at 45% opacity.
			mBinding.nextBtn.setAlpha(canGoNext ? 1.0f : 0.45f);
		}
	}

	@Override
	public Activity getSafeActivity() {
		// Returns null when the fragment is detached or its activity is finishing or destroyed;
		// callers check it before touching views or dialogs.
		return (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) ?
				null : getActivity();
	}

	@Override
	public boolean getChecked(@IdRes int id) {
		// The id must belong to a Checkable view cached in mClickbaleViews.
		return ((Checkable) Checkable.class.cast(mClickbaleViews.get(id))).isChecked();
	}

	@Override
	public void setChecked(@IdRes int id, boolean isChecked) {
		((Checkable) Checkable.class.cast(mClickbaleViews.get(id))).setChecked(isChecked);
	}

	@Override
	public void setCheckAll(boolean isChecked) {
		// Skips ids with no cached view and views that are not visible, so hidden checkboxes keep
		// their state.
		for (int id : CHECKBOXES) {
			View view = mClickbaleViews.get(id);
			if (view != null) {
				if (view.getVisibility() == View.VISIBLE) {
					((Checkable) Checkable.class.cast(mClickbaleViews.get(id))).setChecked(isChecked);
				}
			}
		}
	}

	@Override
	public void showConnectDialog() {
		// Shares one ProgressDialog with showProgressDialog, only the message differs, so
		// hideConnectDialog dismisses whichever is showing.
		mProgressDlg.setIndeterminate(true);
		mProgressDlg.setMessage(getActivity().getText(R.string.connecting));
		mProgressDlg.setCancelable(false);
		mProgressDlg.show();
	}

	@Override
	public void hideConnectDialog() {
		if (getSafeActivity() != null) {
			mProgressDlg.dismiss();
		}
	}

	@Override
	public void showProgressDialog() {
		mProgressDlg.setIndeterminate(true);
		mProgressDlg.setMessage(getActivity().getText(R.string.please_wait));
		mProgressDlg.setCancelable(false);
		mProgressDlg.show();
	}

	@Override
	public void setLayoutVisibility(@IdRes int layoutId, int visibility) {
		// Looks the view up on each call; the id must exist under the root view.
		mRootView.findViewById(layoutId).setVisibility(visibility);
	}

	@Override
	public void showMySamsungDisableDialog(DialogInterface.OnClickListener listener) {
		// Acts as a toggle: a showing dialog is dismissed and dropped, otherwise a new
		// non-cancelable one is shown with the listener on its positive button.
		if (mDisableDialog != null && mDisableDialog.isShowing()) {
			mDisableDialog.dismiss();
			mDisableDialog = null;
		} else {
			mDisableDialog = new AlertDialog.Builder(getSafeActivity())
					.setMessage(R.string.mysamsung_must_be_uninstalled)
					.setCancelable(false)
					.setPositiveButton(br.org.elmetec.butler.R.string.next, listener)
					.show();
		}
	}

	@Override
	public void moveToDisableMySamsung() {
		Activity activity = getSafeActivity();
		getSafeActivity().startActivity(ItvMySamsungUninstaller.getDisableIntent(getSafeActivity()));
		final ItvSettingsGuide settingsGuide = new ItvSettingsGuide(activity);
		settingsGuide.openSettingGuide(activity.getString(R.string.disable_mysamsung_guide_desc));

		// Set before leaving so the next onResume repeats the next-button step.
		checkMySamsungStatusOnResume.set(true);
		mCreateDisposables.add(mPackageChangeProcessor.subscribe(new Consumer<Intent>() {
			@Override
			public void accept(Intent intent) throws Exception {
				// The guide text changes only for statuses 3 and 2; other statuses leave it as is.
				int status = ItvMySamsungUninstaller.getStatus(getActivity());
				if (status == 3) {
					String d = getActivity().getString(R.string.itv_disable_myssamsung);
					String n = getActivity().getString(R.string.now_you_can_disable);

					String lines = TextUtils.join(System.lineSeparator(), new String[]{d, n});
					settingsGuide.setHelpTextString(lines);
				} else if (status == 2) {
					settingsGuide.setHelpTextString(R.string.disable_mysamsung_guide_desc);
				}
			}
		}));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the package-change subscription so broadcasts after teardown no longer reach the
		// guide.
		mCreateDisposables.clear();
		mPresenter.onDestroy();

		//  IllegalArgumentException if not registered
		if (getActivity() != null) {
			getActivity().unregisterReceiver(mPackageChangeReceiver);
		}
		// Dialogs are dismissed here so none outlives the view.
		if (mDisableDialog != null && mDisableDialog.isShowing()) {
			mDisableDialog.dismiss();
			mDisableDialog = null;
		}
		if (mProgressDlg != null && mProgressDlg.isShowing()) {
			mProgressDlg.dismiss();
		}
	}

	ClickableSpan ppClickSpan = new ClickableSpan() {
		@Override
		public void onClick(View widget) {
			mPresenter.onViewClicked(R.id.personalInformationTextView);
		}
	};

	/**
	 * Read in onCreateAnimator to decide whether the entry animation plays; false by default.
	 */
	boolean playVI;

	boolean isInMultiWindow(Activity target) {
		// Multi-window mode exists only from API 24, so older devices always report false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
				target.isInMultiWindowMode() :
				false;
	}
}
