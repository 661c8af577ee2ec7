/*
 * Shows one feedback thread with its answers and lets the user delete it or ask again.
 * onCreateView reads the history type, parent id, sub type and product category from the
 * arguments, then builds a HistoryDetailDataProvider with itself as listener and hands it to a
 * HistoryDetailAdapter. onActivityCreated shows the progress view and requests the detail. The
 * provider's callbacks switch between the list, error and progress views, fill the adapter and
 * decide whether the bottom ask-again bar shows. onDestroyView deinitialises and drops the
 * provider.
 */
package com.samsung.android.voc.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.composer.ReportActivity;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryDetailFragment extends BaseFragment implements HistoryDetailDataProvider.IHistoryDetailListener {
	private static final String TAG = "HistoryDetailFragment";

	/**
	 * Stays QUESTION unless onCreateView finds type 2 (ERROR) or type 1 (SUGGESTION).
	 */
	public PageType mPageType = PageType.QUESTION;

	/**
	 * Each page carries the screen id and the three event ids passed to UsabilityLogger for page
	 * views, back, delete and ask-again.
	 */
	public enum PageType {
		QUESTION("SFB2", "EFB11", "EFB12", "EFB14"),
		ERROR("SFB11", "EFB15", "EFB16", "EFB17"),
		SUGGESTION("SFB12", "EFB18", "EFB19", "EFB20");
		public final String mScreenId;
		public final String mEventBack;
		public final String mEventDelete;
		public final String mEventAskAgain;
		PageType(String screenId, String eventBack, String eventDelete, String eventAskAgain) {
			mScreenId = screenId;
			mEventBack = eventBack;
			mEventDelete = eventDelete;
			mEventAskAgain = eventAskAgain;
		}
	}

	private RecyclerView _historyDetailView;
	private View _progressView;
	private View _errorView;

	private HistoryDetailDataProvider _dataProvider;
	private View _rootView;

	private HistoryDetailAdapter _adapter;

	public HistoryDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Missing argument keys leave these at 0 and the category at null, which the provider
		// handles as the default type with no category.
		int type = 0;
		int id = 0;
		int subType = 0;
		ProductCategory productCategory = null;

		_rootView = inflater.inflate(R.layout.history_detail_activity, container, false);
		_historyDetailView = (RecyclerView) _rootView.findViewById(R.id.history_detail_listview);
		_historyDetailView.setLayoutManager(new PreCacheLayoutManager(getActivity().getApplicationContext()));

		_historyDetailView.seslSetGoToTopEnabled(true);
		_errorView = _rootView.findViewById(R.id.exception_layout);
		_progressView = _rootView.findViewById(R.id.progress_layout);

		Bundle bundle = getArguments();
		String productCategoryStr = null;

		if (bundle != null) {
			if (bundle.containsKey("historyType")) {
				type = bundle.getInt("historyType");
			}

			if (bundle.containsKey("parentId")) {
				id = bundle.getInt("parentId");
			}

			if (bundle.containsKey("subType")) {
				subType = bundle.getInt("subType");
			}

			if (bundle.containsKey("productCategory")) {
				productCategoryStr = bundle.getString("productCategory");
			}
		}

		// A string that is not a ProductCategory constant is logged, and the category stays null.
		if (!TextUtils.isEmpty(productCategoryStr)) {
			try {
				productCategory = ProductCategory.valueOf(productCategoryStr);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		_dataProvider = new HistoryDetailDataProvider(this, type, subType, id, productCategory);
		if (type == 2) {
			mPageType = PageType.ERROR;
		} else if (type == 1) {
			mPageType = PageType.SUGGESTION;
		}

		// The footer flag depends on the provider's type, so the provider has to exist before the
		// adapter is made.
		_adapter = new HistoryDetailAdapter(_dataProvider.hasFooter(), getActivity());

		_adapter.setProvider(_dataProvider);
		_adapter.setParent(this);

		setTitle();

		return _rootView;
	}

	@Override
	public void onDestroyView() {
		// Nulling the provider after deinit means clearBadgeCount and showAskAgainDialog return
		// early if they run later.
		if (_dataProvider != null) {
			_dataProvider.deinit();
			_dataProvider = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so the provider exists and its type can select the badge to
		// clear.
		clearBadgeCount();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		show(_progressView);
		_dataProvider.requestDetail();

		// A null state means first creation, so the page view is logged once and not again after a
		// configuration change.
		if (savedInstanceState == null) {
			UsabilityLogger.pageLog(mPageType.mScreenId);
		}
	}

	/**
	 * Called at creation and again after an error; the options menu with the delete item is shown
	 * only while the provider allows deletion.
	 */
	private void setTitle() {
		_title = _dataProvider.getTitle();

		updateActionBar();

		if (_dataProvider.hasDelete()) {
			setHasOptionsMenu(true);
		} else {
			setHasOptionsMenu(false);
		}
	}

	private void setBottomButton(Map<String, Object> history) {
		BottomNavigationView bottomButton = (BottomNavigationView) _rootView.findViewById(R.id.bottom_navigation);
		View bottomItem = bottomButton.findViewById(R.id.action_ask_again);

		// The bar shows only when onDetailLoaded found answers on a closed entry. Within it, the
		// ask-again item also depends on isAskAgainAllowed.
		if (_dataProvider.hasAnswer()) {
			bottomButton.setVisibility(View.VISIBLE);

			bottomItem.setVisibility(_dataProvider.isAskAgainAllowed() ? View.VISIBLE : View.GONE);
		} else {
			bottomButton.setVisibility(View.GONE);
		}

		bottomButton.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				if (getActivity() == null) {
					return false;
				}

				if (item.getItemId() == R.id.action_ask_again) {
					showAskAgainDialog();
				}
				// Returns false on purpose so the item is not left selected.
				return false;
			}
		});
	}

	private void createComposer() {
		if (getActivity() == null) {
			return;
		}
		// Extras added after putExtras replace same-named keys. An adapter category therefore
		// overrides the SubTitle from getAskArgument, while a category id of -1 is left out.
		UsabilityLogger.eventLog(mPageType.mScreenId, mPageType.mEventAskAgain);

		Intent intent = new Intent(getActivity(), ReportActivity.class);
		intent.putExtras(_dataProvider.getAskArgument());
		if (_adapter != null) {
			if (_adapter.getCategoryId() != -1) {
				intent.putExtra("categoryId", _adapter.getCategoryId());
			}
			if (_adapter.getCategory() != null) {
				intent.putExtra("SubTitle", _adapter.getCategory());
			}
		}
		getActivity().startActivityForResult(intent, 8808);
	}

	private void showAskAgainDialog() {
		if (_dataProvider == null || getActivity() == null) {
			return;
		}

		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.ask_again)
				.setMessage(R.string.ask_again_desc)
				.setPositiveButton(R.string.ok, (dialog, which) -> {

					// OS beta entries open the composer only after checkOsBetaTesterState passes.
					// Other entries open it at once.
					if (_dataProvider.getSubType() == 2) {
						if (checkOsBetaTesterState()) {
							createComposer();
						}
						return;
					}

					createComposer();
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	@Override
	public void onDeleted() {
		// Signals RESULT_OK to the caller and closes the screen; onNotFound reuses this after its
		// dialog is dismissed.
		if (getActivity() != null) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDetailLoaded(List<Map<String, Object>> historyList) {
		Map<String, Object> current = null;

		// The whole list goes to the adapter. The first map gives the status and header, and the
		// last map is checked for answers.
		_adapter.addHistory(historyList);

		current = (Map<String, Object>) historyList.get(0);

		int status = 0;
		// Maps the status text to 1 to 6, or 0 when it is unknown. For example "CLOSED" gives 6,
		// so with a last entry holding two answers setHasAnswer(true) follows.
		if (current != null) {
			status = getStatus((String) current.get("status"));
			_adapter.setHistory(current);
		}

		current = (Map<String, Object>) historyList.get(historyList.size() - 1);

		if (!current.containsKey("answerList")) {
			_dataProvider.setHasAnswer(false);
		} else {
			List<Map<String, Object>> answerList = (ArrayList<Map<String, Object>>) current.get("answerList");

			// Status 6 is a closed feedback
			if (answerList.size() > 0 && (status == 6)) {
				_dataProvider.setHasAnswer(true);
			} else {
				_dataProvider.setHasAnswer(false);
			}
		}

		_historyDetailView.setAdapter(_adapter);
		// The check stops a second rounded decoration from being added when refresh loads the data
		// again.
		if (_historyDetailView.getItemDecorationCount() == 0) {
			_historyDetailView.addItemDecoration(new RoundedDecoration(getActivity(), true, false));
		}
		setBottomButton(historyList.get(0));

		// The list is shown after a 500 ms delay; the progress view stays up until then.
		_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				show(_historyDetailView);
			}
		}, 500);
	}

	/**
	 * @return if true continue to next step
	 */
	public boolean checkOsBetaTesterState() {
		// Returns true only when beta data exists, an account is signed in and the tester status
		// is 1. Every other case returns false, mostly after showing a sign-in or info dialog;
		// with no beta data, nothing is shown.
		if (getActivity() == null) {
			return false;
		}

		boolean result = false;

		ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
		OsBetaData osBetaData = configurationDataManager.getBetaData();
		if (osBetaData != null) {
			if (SamsungAccountUtil.getLoggedInSAAccount(getActivity()) == null) {
				// Ask the user to sign in to a Samsung account
				if (getFragmentManager() != null) {
					OsBetaSamsungAccountSignInGuideDialogFragment dialog = new OsBetaSamsungAccountSignInGuideDialogFragment();
					dialog.show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss());

				int openness = osBetaData.getTesterStatus();
				switch (openness) {
				case 1:
					result = true;
					break;
				case 2:
					builder.setMessage(2131822356);
					builder.show();
					break;
				case 3:
					builder.setMessage(2131822355);
					builder.show();
					break;
				// Status 0 gets a consent message that depends on whether the device is a tablet.
				case 0:
					result = false;
					boolean isTablet = SecUtilityWrapper.isTabletDevice();
					builder.setMessage(isTablet ? R.string.consent_needed_tablet_desc : R.string.consent_needed_phone_desc);
					builder.show();
					break;
				default:
					result = false;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public void onException(int statusCode) {
		show(_errorView);

		String errorMessage;
		// Status 0 comes from empty replies in the provider and is shown as a connection problem;
		// otherwise the code is appended, for example 500 gives the server error text followed by
		// " (500)".
		if (statusCode == 0) {
			errorMessage = getString(R.string.network_connection_problem_desc);
		} else {
			errorMessage = getString(R.string.server_error) + " (" + statusCode + ")";
		}

		TextView errorView = (TextView) _errorView.findViewById(R.id.exception_text);
		errorView.setText(errorMessage);
		errorView.setVisibility(View.VISIBLE);

		// Turning delete off and rerunning setTitle hides the options menu on the error screen.
		_dataProvider.setHasDelete(false);

		setTitle();
	}

	@Override
	public void onNotFound() {
		if (getActivity() == null) {
			return;
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setMessage(R.string.outdated_opinion_desc)
				.setPositiveButton(R.string.ok, null)
				.setOnDismissListener(dialog -> onDeleted())
				.show();
	}

	/**
	 * The one matching view becomes visible and the other two INVISIBLE, which keeps their layout
	 * space. A view outside the three hides all of them.
	 */
	private void show(View view) {
		View[] stateViews = { _historyDetailView, _errorView, _progressView };

		for (int i = 0; i < stateViews.length; i++) {
			if (stateViews[i].equals(view)) {
				stateViews[i].setVisibility(View.VISIBLE);
			} else {
				stateViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Hides the bottom bar and clears recycled views. It then resets the adapter and provider
	 * before asking for the detail again, and onDetailLoaded decides the bar again.
	 */
	public void refresh() {
		if (_rootView != null) {
			BottomNavigationView bb = (BottomNavigationView) _rootView.findViewById(R.id.bottom_navigation);
			if (bb != null) {
				bb.setVisibility(View.GONE);
			}
		}
		_historyDetailView.getRecycledViewPool().clear();
		_adapter.init();
		_dataProvider.init();

		_dataProvider.requestDetail();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items from doubling when the menu is built again.
		menu.clear();
		inflater.inflate(R.menu.history_detail_options_menu, menu);
		setMenuAccessible(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.delete: {
			UsabilityLogger.eventLog(mPageType.mScreenId, mPageType.mEventDelete);
			showDeleteDialog();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void showDeleteDialog() {
		if (getActivity() == null) {
			return;
		}

		new AlertDialog.Builder(getActivity())
				.setTitle((_dataProvider.getDeleteMsg()))
				.setMessage((R.string.delete_warning))
				.setPositiveButton((R.string.delete), (dialog, which) -> {
					_dataProvider.requestDelete();
					dialog.dismiss();
				})
				.setNegativeButton((R.string.cancel), null)
				.setCancelable(true)
				.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Converts the server status text in two steps, text to 0 to 5 and then to 1 to 6. Unknown
	 * text stays -1 in the first step and ends as 0.
	 */
	private int getStatus(String status) {
		int statusId = -1;
		int newStatus = 0;

		switch (status) {
		case "OPENED":
			statusId = 0;
			break;
		case "REVIEWED":
			statusId = 1;
			break;
		case "PROCESSING":
			statusId = 2;
			break;
		case "RESOLVED":
			statusId = 3;
			break;
		case "DISCARDED":
			statusId = 4;
			break;
		case "CLOSED":
			statusId = 5;
			break;
		}

		switch (statusId) {
		case 0:
			newStatus = 1;
			break;
		case 1:
			newStatus = 2;
			break;
		case 2:
			newStatus = 3;
			break;
		case 3:
			newStatus = 4;
			break;
		case 4:
			newStatus = 5;
			break;
		case 5:
			newStatus = 6;
			break;
		}

		return newStatus;
	}

	private void clearBadgeCount() {
		if (_dataProvider == null) {
			return;
		}
		// The provider type is used as an index into FeedbackHistoryType. Out-of-range values
		// clear no badge, OS_BETA_HISTORY clears the OS beta badge, and any other value clears the
		// general feedback badge.
		int typeOrdinal = _dataProvider.getType();
		if (FeedbackHistoryType.values().length > typeOrdinal && typeOrdinal >= 0) {
			FeedbackHistoryType feedbackType = FeedbackHistoryType.values()[typeOrdinal];
			switch (feedbackType) {
			case OS_BETA_HISTORY:
				BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_FEEDBACK, false);
				break;
			default:
				BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.FEEDBACK, false);
				break;
			}
		}
	}
}
