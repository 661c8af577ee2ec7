/*
 * Shows the list of problem entries for one category, whose id comes from the fragment arguments.
 * onCreateView reads the id, logs a page view, and looks the category up in the configuration data
 * to set the title and banner image. onViewCreated shows the progress view and either sends a
 * CARD_LIST request or shows a network error dialog. onServerResponse then hides the progress view
 * and shows either the empty text or rows built by initializeList and addProblem. Each row opens a
 * FAQ action link when tapped. The shared field _id drives the request filter and every logging
 * payload.
 */
package com.samsung.android.voc.problem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.picker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.util.ui.GoToTopUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemFragment extends BaseFragment {
	protected VocEngine		_engine;
	/**
	 * Category id; stays 0 when there are no arguments, because getInt returns 0 for a missing
	 * key.
	 */
	protected int _id;

	protected View _rootView;
	protected View _progress;
	protected TextView _emptyTextView;
	protected ViewGroup _problemsLayout;

	@SuppressWarnings("unused")
	private static final String _TAG = "ProblemFragment";
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	public ProblemFragment() {
		_engine = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		_rootView = inflater.inflate(2131493228, container, false);
		setHasOptionsMenu(true);

		_engine = ApiManager.getInstance().getEngine();

		Bundle bundle = getArguments();
		if (bundle != null){
            _id = bundle.getInt("id");
        }

		JsonObject data = new JsonObject();
		data.addProperty("ID", Integer.toString(_id));
		UsabilityLogger.pageLog("SFQ2", data.toString());

		// The category stays null when configuration data is not loaded or has no entry for _id;
		// the title and banner are then left untouched.
		CareCategory category = null;
		ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
		if (configurationData != null) {
			category = configurationData.getCategory(_id);
		}

		_problemsLayout = (ViewGroup) _rootView.findViewById(2131298501);
		_emptyTextView = (TextView) _rootView.findViewById(2131297589);
		_progress = _rootView.findViewById(R.id.progress);

		ImageView bannerView = (ImageView) _rootView.findViewById(2131298500);

		if (category != null) {
			_title = category.name();
			if (bannerView != null) {
				// On a tablet the large banner is used when its URL is non-null; otherwise the
				// normal banner URL is used. For example, a tablet whose category has a null
				// largeBannerURL falls back to bannerURL, and with both null no image is loaded.
				if ((getActivity() != null) && Utility.isTablet(getActivity()) && category.largeBannerURL() != null) {
					Glide.with(this).load(category.largeBannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(bannerView);
				} else if (category.bannerURL() != null) {
					Glide.with(this).load(category.bannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(bannerView);
				}
			}
		}

		// Runs after _title may have been assigned from the category above.
		updateActionBar();

		// add a go-to-top event for the scroll view
		mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView) _rootView.findViewById(R.id.scrollView), _rootView.findViewById(2131297780), null);

		return _rootView;
	}

	/**
	 * Expects the clicked view's tag to be an Integer id: a null tag fails when unboxed, and a tag
	 * of another type fails the cast.
	 */
	protected final View.OnClickListener _onCategoryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UsabilityLogger.eventLog("SFQ2", "EFQ13");

			int id = (Integer) v.getTag();
			ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/category?id=" + id);
		}
	};

	protected final View.OnClickListener _stepByStepClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UsabilityLogger.eventLog("SFQ2", "EFQ13");

			int id = (Integer) v.getTag();
			ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/stepByStep?id=" + id);
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Initial state until a CARD_LIST response arrives: progress visible, list and empty text
		// hidden.
		_progress.setVisibility(View.VISIBLE);
		_problemsLayout.setVisibility(View.GONE);
		_emptyTextView.setVisibility(View.GONE);

		if (Utility.isNetworkAvailable()) {
			requestProblem();
		} else {
			// network error
			final DialogInterface.OnClickListener networkErrorOk = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, final int which) {
					Activity activity = getActivity();
					if (activity == null || activity.isFinishing())
						return;
					getActivity().finish();
				}
			};

			DialogsCommon.showNetworkErrorDialog(getActivity(), false, networkErrorOk);
		}

	}

	/**
	 * Asks for page 1 with at most 200 cards of category _id; the reply comes back through
	 * onServerResponse.
	 */
	public void requestProblem() {
		Map<String, Object> requestMap = new HashMap<>();
		requestMap.put("cat", _id);
		requestMap.put("p", 1);	// page
		requestMap.put("n", 200);	// max number
		ApiManager.getInstance().request(this, VocEngine.RequestType.CARD_LIST, requestMap);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears the menu before inflating so existing items are not duplicated.
		menu.clear();
		inflater.inflate(2131558426, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		final int id = item.getItemId();

		// Only the search item is handled here, and every item is still passed to super, whose
		// result is returned.
		if (id == 2131298838) {
			UsabilityLogger.eventLog("SFQ2", "EFQ12", null);
			ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.SEARCH.toString());
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Appends one row for an entry. The title is rendered as HTML. The view tag holds faqId, which
	 * the click handler casts to Integer, so faqId must be an Integer.
	 */
	protected void addProblem(final Map<String, Object> item) {
		if (item == null)
			return;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching so that addView at the end appends it exactly once.
		ViewGroup problemView = (ViewGroup) inflater.inflate(2131493340, _problemsLayout, false);

		String title = (String) item.get("title");
		((TextView) problemView.findViewById(2131299487)).setText(Html.fromHtml(title));

		problemView.setClickable(true);
		problemView.setFocusable(true);
		problemView.setTag(item.get("faqId"));
		problemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item != null && item.containsKey("faqId") && item.get("faqId") != null) {
					JsonObject data = new JsonObject();
					data.addProperty("FaqID", item.get("faqId").toString());
					data.addProperty("CategoryID", Integer.toString(_id));
					UsabilityLogger.eventLog("SFQ2", "EFQ13", data.toString());

					int itemClicked = (Integer) v.getTag();
					Bundle DetailIntentOptions = new Bundle();
					DetailIntentOptions.putString("referer", "SFQ2");
					ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/faq?id=" + itemClicked, DetailIntentOptions);
				}
			}
		});


		_problemsLayout.addView(problemView);
	}

	protected void initializeList(List<Map<String, Object>> data) {
		// Removes earlier rows so a repeated response does not duplicate them.
		_problemsLayout.removeAllViews();

		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> item = data.get(i);
			if (item == null) continue;

			addProblem(item);
		}

		// Covers lists whose entries are all null: [null, null] has size 2, so onServerResponse
		// shows the list, yet no row is added and the empty text is shown here.
		if (_problemsLayout.getChildCount() == 0) {
			_emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onServerResponse(int requestId, VocEngine.RequestType requestType, int result, List<Map<String, Object>> data) {
		super.onServerResponse(requestId, requestType, result, data);

		// A null result is ignored, so the progress view stays visible.
		if (data == null) return;

		if (requestType.equals(VocEngine.RequestType.CARD_LIST)) {
			_progress.setVisibility(View.GONE);
			if (data.size() == 0) {
				_emptyTextView.setVisibility(View.VISIBLE);
				_problemsLayout.setVisibility(View.GONE);
			} else {
				_emptyTextView.setVisibility(View.GONE);
				_problemsLayout.setVisibility(View.VISIBLE);
				initializeList(data);
			}

		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Releases the go-to-top listener and drops the reference.
        if(mGoToTopListener != null){
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
		UsabilityLogger.eventLog("SFQ2", "EFQ11");
	}
}
