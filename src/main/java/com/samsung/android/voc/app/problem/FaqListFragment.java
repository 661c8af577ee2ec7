/*
 * Shows a list of FAQ entries for one care category, optionally narrowed by product category and
 * model. onCreateView reads the arguments and sets the title. onViewCreated shows the progress
 * view and sends a CARD_LIST request when the network is available. onServerResponse then builds
 * one clickable row per returned map through initializeList and addProblem. Each row keeps its
 * faqId and title as view tags, and a click logs usability and Adobe events before opening the FAQ
 * detail link with the id, product category and page title. The scroll view width is set on
 * creation and again on each configuration change.
 */
package com.samsung.android.voc.app.problem;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.samsung.android.voc.R;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqListFragment extends BaseFragment
{
	/**
	 * Category id from the arguments. It is 0 when absent, because getInt defaults to 0, and
	 * requestProblem treats 0 as no category filter.
	 */
	private int _id;
	private String _productCategory;
	private String _modelName;

	private TextView _emptyTextView;
	private ViewGroup _problemsLayout;
	private View _progress;
	private View _rootView;
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_rootView = inflater.inflate(R.layout.activity_problems, container, false);
		Utility.setListWidth(_rootView.findViewById(R.id.scrollView));

		setHasOptionsMenu(true);

		Bundle args = getArguments();
		if (args != null) {
            _id = args.getInt("id");
            _productCategory = args.getString("productCategory", null);
            _modelName = args.getString("modelName", null);
        }

		// The configuration data may be null; then no category is looked up and the title falls
		// back to the generic FAQ string.
		ConfigurationData confData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

		CareCategory category = (confData != null) ? confData.getCategory(_id) : null;
		_problemsLayout = _rootView.findViewById(R.id.problemsLayout);
		_emptyTextView = _rootView.findViewById(R.id.emptyTextView);
		_progress = _rootView.findViewById(R.id.progress);

		if (category != null) {
            setTitle(category.name());
		} else {
            setTitle(getString(R.string.faqs));
		}

		updateActionBar();

		// The returned listener is kept so that onDestroy can clear it.
		mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView) _rootView.findViewById(R.id.scrollView), _rootView.findViewById(R.id.goToTop), null);
		return _rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Starts in the loading state, with only the progress view visible until onServerResponse
		// handles the CARD_LIST result. With no network, only the error dialog is shown and no
		// request is sent.
		_progress.setVisibility(View.VISIBLE);
		_problemsLayout.setVisibility(View.GONE);
		_emptyTextView.setVisibility(View.GONE);

		if (NetworkUtil.isNetworkAvailable())
			requestProblem();
		else
		{
			// show error popup
			DialogsCommon.showNetworkErrorDialog(requireActivity(), false, true);
		}
	}

	/**
	 * Request problem list
	 */
	public void requestProblem()
	{
		// Only the filters that were supplied are sent. For example, _id 12 with no product
		// category or model gives cat=12, p=1 and n=200 and no other keys. The reply arrives later
		// in onServerResponse.
		Map<String, Object> parameters = new HashMap<String, Object>();
		if (_id != 0)
			parameters.put("cat", _id);
		if (_productCategory != null)
			parameters.put("productCategory", _productCategory);
		if (_modelName != null)
			parameters.put("model", _modelName);
		parameters.put("p", 1);
		parameters.put("n", 200);
		ApiManagerImpl.getInstance().request(this, VocEngine.RequestType.CARD_LIST, parameters);
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Removes any existing items before inflating, so entries are not duplicated when the menu
		// is rebuilt.
		menu.clear();
		inflater.inflate(R.menu.activity_faq, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The search item logs an Adobe event and opens NewSearchActivity with searchCategory
		// "faq" and layout type 3. The item is still passed to the base class afterwards.
		if (item.getItemId() == R.id.search)
		{
		    HashMap<String, Object> adobeParams = new HashMap<>();
		    adobeParams.put("app.button", "搜索");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表", adobeParams);

			Intent intent = new Intent(getActivity(), NewSearchActivity.class);
			Bundle args = new Bundle();
			args.putString("searchCategory", "faq");
			intent.putExtras(args);
			intent.putExtra("search_layout_type", 3);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	protected void addProblem(Map<String, Object> item)
	{
		if (item == null)
			return;

		final Map<String, Object> item2 = item;
		final LayoutInflater layoutInflater = (LayoutInflater) safeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View itemLayout = layoutInflater.inflate(R.layout.problem_item_layout, _problemsLayout, false);

		final String title = (String) item.get("title");

		TextView textView = (TextView) itemLayout.findViewById(R.id.titleTextView);
		// The title is parsed as HTML, so any markup in it is rendered rather than shown as text.
		textView.setText(Html.fromHtml(title));

		itemLayout.setClickable(true);
		itemLayout.setFocusable(true);
		// data binding to view
		itemLayout.setTag(R.id.content, item2.get("faqId"));
		itemLayout.setTag(butterknife.R.id.title, title);
		itemLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A row whose map has no faqId key, or holds null for it, ignores clicks.
				if (item2 == null || !item2.containsKey("faqId"))
					return;

				if (item2.get("faqId") != null)
				{
					// The tag is cast to int, so the faqId value in the response map must be an
					// Integer.
					int faqId = (int) v.getTag(R.id.content);
					String title = (String) v.getTag(butterknife.R.id.title);

					// Usability log
					JsonObject categoryLogObject = new JsonObject();
					categoryLogObject.addProperty("FaqID", Integer.toString(faqId));
					categoryLogObject.addProperty("CategoryID", Integer.toString(_id));
					UsabilityLogger.eventLog("SFQ2", "EFQ13", categoryLogObject.toString());

					//Adobe Analytics
                    HashMap<String, Object> faqIdMap = new HashMap<>();
                    faqIdMap.put("app.user.click", "1");
                    faqIdMap.put("app.parent.id", Integer.toString(_id));
                    faqIdMap.put("app.id", Integer.toString(faqId));
                    faqIdMap.put("app.parent.name", getTitle());
                    faqIdMap.put("app.name", title);
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表", faqIdMap);

					// start problem page
					Bundle b = new Bundle();
					b.putInt("id", faqId);
					b.putString("referer", "SFQ2");
					b.putString("productCategory", _productCategory);
					b.putString("title", getTitle());
					performActionLink("voc://view/faq", b);
				}
			}

		});

		_problemsLayout.addView(itemLayout);
	}

	protected void initializeList(List<Map<String, Object>> datas)
	{
		// Earlier rows are removed first, so a repeated response does not append duplicates. Null
		// entries are skipped, and if every entry was null the empty text is shown.
		_problemsLayout.removeAllViews();

		for (int i = 0; i < datas.size(); i++)
		{
			Map<String, Object> img = datas.get(i);
			if (img != null)
				addProblem(img);
		}

		if (_problemsLayout.getChildCount() == 0)
			_emptyTextView.setVisibility(View.VISIBLE);
	}

	public void onResume()
	{
		super.onResume();
		// The page view, with its category id, is logged on every resume and not only on first
		// creation.
		pageLog();
	}

	private void pageLog()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("ID", Integer.toString(_id));
		UsabilityLogger.pageLog("SFQ2", jsonObject.toString());
	}

	@Override
	public void onServerResponse(int reqId, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> resultMapList)
	{
		super.onServerResponse(reqId, requestType, responseCode, resultMapList);

		// A null result list leaves the views unchanged, so the progress view stays visible.
		// Responses for other request types are ignored here.
		if (resultMapList == null)
			return;

		if (requestType.equals(VocEngine.RequestType.CARD_LIST))
		{
			_progress.setVisibility(View.GONE);

			// An empty list shows the empty text and hides the row container; otherwise the rows
			// are built.
			if (resultMapList.isEmpty())
			{
				_emptyTextView.setVisibility(View.VISIBLE);
				_problemsLayout.setVisibility(View.GONE);
			}
			else
			{
				_emptyTextView.setVisibility(View.GONE);
				_problemsLayout.setVisibility(View.VISIBLE);

				initializeList(resultMapList);
			}
		}
	}

	@Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the go-to-top listener set up in onCreateView. The null check also covers
        // onDestroy running after onCreateView never ran.
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }

	@Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the list width, because the available width can change on rotation or resize.
        Utility.setListWidth(_rootView.findViewById(R.id.scrollView));
    }
}
