/*
 * Shows a list of notices, either regular or OS beta ones depending on a flag, fetched from the
 * server and rendered with read, unread and "new" markers. Creating the view reads the flag,
 * restores any saved state and sends one request. The server callback fills the shared item list,
 * then after a short delay hands the new-notice ids to BadgeManager and repaints. Tapping a row
 * marks it read in NoticeReadChecker, drops it from BadgeManager's new set, follows its action
 * link and logs the click. Saving state snapshots BadgeManager's new-id set so a recreated
 * fragment can put it back instead of recomputing it.
 */
package com.samsung.android.voc.report.inbox.notice;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.data.item.NoticeItem;
import com.samsung.android.voc.common.data.item.NoticeReadChecker;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseGethelpFragment
{
	/**
	 * Request parameter names for the page number and page size sent with every list request.
	 */
	private static final String	KEY_PAGE_NUMBER = "p";
	private static final String KEY_SIZE_PER_PAGE = "n";

	/**
	 * Bundle keys for saved instance state; they differ from the "beta" argument key read at
	 * creation.
	 */
	private static final String KEY_IS_BETA = "isBeta";
	private static final String KEY_NEW_NOTICE_ID_SET = "newNoticeIdSet";

	protected View _rootView;
	/**
	 * Backs the adapter; each refresh clears it before requesting, so it only ever holds the
	 * latest response.
	 */
	protected final ArrayList<NoticeItem> mNoticeItems = new ArrayList<>();
	protected TextView _emptyTextView;
	protected TextView _openWifiConfigTextView;
	protected ViewGroup _progressLayout;
	protected ListView _listView;
	private View _gotoTopView;
	protected ListAdapter _listAdapter;

	/**
	 * Carries new-notice ids across recreation: filled from the bundle, consumed once by the
	 * delayed step after the first successful load, then emptied.
	 */
	private final HashSet<Long> mSavedNewNoticeIdSet = new HashSet<>();
    private boolean mIsBeta = false;
    /**
     * Allows exactly one automatic re-request after an OS beta list failure; it is never reset, so
     * later failures go straight to the error view.
     */
    private boolean mRetry = false;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        _rootView = inflater.inflate(R.layout.report_fragment_notice, container, false);

		// The argument sets the mode first; a saved state read further down overwrites it.
		if (getArguments() != null) {
            if (getArguments().containsKey("beta")) {
                mIsBeta = getArguments().getBoolean("beta");
            }
        }

        _listAdapter = new ListAdapter();

		_listView = (ListView) _rootView.findViewById(R.id.noticeListView);
		_listView.setAdapter(_listAdapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dims the tapped row at once, without waiting for a later getView pass.
                ListAdapter.ViewHolder holder = (ListAdapter.ViewHolder) view.getTag();
                setReadState(holder);

                NoticeItem noticeItem = mNoticeItems.get(position);

                // Marking read and removing from the new set happen only on the first tap; the
                // beta and normal paths use separate read stores and badge sets.
                if (mIsBeta) {
                    if (!NoticeReadChecker.OS_BETA_NOTICE.isRead(noticeItem.mId)) {
                        NoticeReadChecker.OS_BETA_NOTICE.setRead(noticeItem.mId);
                        BadgeManager.getInstance().removeNewOsBetaNoticeId(noticeItem.mId);
                    }
                } else {
                    if (!NoticeReadChecker.NORMAL_NOTICE.isRead(noticeItem.mId)) {
                        NoticeReadChecker.NORMAL_NOTICE.setRead(noticeItem.mId);
                        BadgeManager.getInstance().removeNewNoticeId(noticeItem.mId);
                    }
                }

                if (mIsBeta) {
                    noticeItem.doBetaActionLink(getActivity());
                } else {
                    noticeItem.doActionLink(getActivity());
                }

                sendItemClickEventLog(noticeItem.mTitle, noticeItem.mId);
            }
        });

		final String title = safeContext.getString(R.string.notice);
		setTitle(title);

		_emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
		_emptyTextView.setText(safeContext.getString(R.string.empty_notice));
		_openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);

		_progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);

		// Restoration must come before requestNotice so the right request type is chosen and the
		// saved ids are available when the response arrives.
		if (savedInstanceState != null)
		{
			mIsBeta = savedInstanceState.getBoolean(KEY_IS_BETA, false);
			mSavedNewNoticeIdSet.addAll((HashSet<Long>) savedInstanceState.getSerializable(KEY_NEW_NOTICE_ID_SET));
		}

		requestNotice();

		// The action bar is only touched when hosted by NoticeActivity.
		if (getActivity() instanceof NoticeActivity)
		{
			updateActionBar();
		}


        _gotoTopView = _rootView.findViewById(R.id.goToTop);
        // Wires the go-to-top button to the list and links focus both ways, so moving focus down
        // from the list reaches the button and up from it returns.
        GoToTopUtil.setGoToTopEventForListView(_listView, _gotoTopView, null);
        _listView.setNextFocusDownId(_gotoTopView.getId());
        _gotoTopView.setNextFocusUpId(_listView.getId());


        UsabilityLogger.pageLog(mIsBeta ? "SBT3" : "SBS21");

		return _rootView;
	}

	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState(outState);

		// Rebuilds the snapshot from BadgeManager's current set, which already excludes notices
		// tapped since the load.
		mSavedNewNoticeIdSet.clear();
        if (mIsBeta) {
            mSavedNewNoticeIdSet.addAll(BadgeManager.getInstance().getNewOsBetaNoticeIdSet());
        } else {
            mSavedNewNoticeIdSet.addAll(BadgeManager.getInstance().getNewNoticeIdSet());
        }

		outState.putBoolean(KEY_IS_BETA, mIsBeta);
		outState.putSerializable(KEY_NEW_NOTICE_ID_SET, mSavedNewNoticeIdSet);
	}

	protected void requestNotice()
	{
		// Resets the screen to a loading state and empties the list, so stale rows never show
		// while waiting.
		_progressLayout.setVisibility(View.VISIBLE);
		_emptyTextView.setVisibility(View.GONE);
		_openWifiConfigTextView.setVisibility(View.GONE);

        mNoticeItems.clear();
        _listAdapter.notifyDataSetChanged();

        Map<String, Object> parameterMap = new HashMap<>();
		// Only the first page of 20 notices is requested; no later pages are fetched here.
		parameterMap.put(KEY_SIZE_PER_PAGE , "20");
		parameterMap.put(KEY_PAGE_NUMBER , "1");

        if (mIsBeta) {
            OsBetaData data = ConfigurationDataManager.getInstance().getBetaData();
            // Without beta configuration, -1 is sent as the project id.
            parameterMap.put("projectId", data == null ? -1 : data.getProjectId());
            request(VocEngine.RequestType.OS_BETA_NOTICE_LIST, parameterMap);
        } else {
            request(VocEngine.RequestType.NOTICE_LIST, parameterMap);
        }
	}

	@Override
	public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int httpStatusCode, List<Map<String, Object>> parameterMapList)
	{
		// Responses arriving after the activity is gone or finishing are dropped, since the views
		// may no longer be usable.
		if (getActivity() == null || getActivity().isFinishing())
			return;

		switch (requestType)
		{
			case OS_BETA_NOTICE_LIST:
                showOsBetaNoticeList(parameterMapList);
                break;

            case NOTICE_LIST:
                showNoticeList(parameterMapList);
                break;

            default:
                super.onServerResponse(transactionId, requestType, httpStatusCode, parameterMapList);
                break;
		}
	}

    /**
     * An empty or null response hides the list and shows the empty message; otherwise items are
     * added and the list is revealed only inside the delayed step.
     */
    private void showOsBetaNoticeList(List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.size() == 0) {
            _listView.setVisibility(View.GONE);
            _emptyTextView.setVisibility(View.VISIBLE);
            _emptyTextView.setText(safeContext.getString(R.string.empty_notice));
        } else {
            final List<NoticeItem> itemList = NoticeItem.NoticeItemKey.create(parameterMapList, NoticeItem.NoticeItemKey.NOTICE);
            mNoticeItems.addAll(itemList);
            _listAdapter.notifyDataSetChanged();

            // After 500 ms the badge state is settled: saved ids from a recreation are restored
            // and then cleared, so a later refresh falls to the other branch; otherwise every
            // fetched item is offered to BadgeManager as new. For example, a saved set {3, 7} is
            // restored as is and the fetched items are not added.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSavedNewNoticeIdSet.size() != 0) {
                        BadgeManager.getInstance().restoreNewOsBetaNoticeId(mSavedNewNoticeIdSet);
                        mSavedNewNoticeIdSet.clear();
                    } else {
                        BadgeManager.getInstance().addNewOsBetaNoticeId(itemList);
                    }

                    // Repaints so the "new" labels reflect the badge state just set.
                    _listAdapter.notifyDataSetChanged();

                    // The list may have been hidden by an earlier empty or error result, so it
                    // must be shown again here.
                    _listView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        _progressLayout.setVisibility(View.GONE);
    }

    private void showNoticeList(List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.size() == 0) {
            _listView.setVisibility(View.GONE);
            _emptyTextView.setText(safeContext.getString(R.string.empty_notice));
            _emptyTextView.setVisibility(View.VISIBLE);
        } else {
            final List<NoticeItem> items = NoticeItem.NoticeItemKey.create(parameterMapList, NoticeItem.NoticeItemKey.NOTICE);
            mNoticeItems.addAll(items);
            _listAdapter.notifyDataSetChanged();

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike the beta path, the regular path also turns off the notice badge.
                    BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.NOTICE, false);
                    if (mSavedNewNoticeIdSet.size() != 0) {
                        BadgeManager.getInstance().restoreNewNoticeId(mSavedNewNoticeIdSet);
                        mSavedNewNoticeIdSet.clear();
                    } else {
                        BadgeManager.getInstance().addNewNoticeId(items);
                    }

                    _listAdapter.notifyDataSetChanged();

                    _listView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        _progressLayout.setVisibility(View.GONE);
    }

	@Override
	public void onException(int transactionId, VocEngine.RequestType requestType, int httpStatusCode, int vocErrorCode, String errorMessage)
	{
		if (getActivity() == null || getActivity().isFinishing())
			return;

        // The first OS beta failure silently re-requests; mRetry is set after the call, which is
        // fine because the response comes back later through a callback.
        if (requestType == VocEngine.RequestType.OS_BETA_NOTICE_LIST) {
            if (!mRetry) {
                requestNotice();
                mRetry = true;
                return;
            }
        }

        switch (requestType)
        {
            // Falls through, so both list types share the same error display.
            case OS_BETA_NOTICE_LIST:

            case NOTICE_LIST:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);
                _listView.setVisibility(View.GONE);

                // The offline case additionally shows an underlined link that opens Wi-Fi
                // settings.
                if (httpStatusCode == 12)
                {
                    // offline
                    _emptyTextView.setText(safeContext.getString(R.string.network_error_dialog_body));
                    _openWifiConfigTextView.setVisibility(View.VISIBLE);
                    _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    _openWifiConfigTextView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View view )
                        {
                            SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                        }
                    });
                }
                else if (vocErrorCode == 4016)
                {
                    // Notice not found
                    _emptyTextView.setText(safeContext.getString(R.string.empty_notice));
                }
                else
                {
                    // Any other failure shows the generic server error with the HTTP status
                    // appended, for example a 500 status gives the message followed by " (500)".
                    String errorText = safeContext.getString(R.string.server_error) + " (" + httpStatusCode + ")";
                    _emptyTextView.setText(errorText);
                }

                break;

            // Only image download errors go to the base class; other request types are ignored
            // here.
            case IMAGE_DOWNLOAD:
                super.onException(transactionId, requestType, httpStatusCode, vocErrorCode, errorMessage);
                break;

            default:
                break;
        }
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

        // Guarded because the view may never have been created.
        if (_rootView != null) {
            GoToTopUtil.removeGoToTopEventForListView(_listView, _rootView.findViewById(R.id.goToTop));
        }

		// Empties BadgeManager's regular new-notice set on destroy.
		BadgeManager.getInstance().getNewNoticeIdSet().clear();

        if (mIsBeta) {
            UsabilityLogger.eventLog("SBT3", "EBT21");
        } else {
            UsabilityLogger.eventLog("SBS21", "EBS201");
        }
	}

	protected class ListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mNoticeItems.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mNoticeItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are positions, not notice ids; click handling looks up the item by position
			// instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard view recycling: a new row is inflated and its subviews cached in a
			// ViewHolder stored as the tag; recycled rows reuse that holder.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) safeContext.getSystemService
						(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.view_home_notice_list, _listView, false);

				holder = new ViewHolder();

				holder.noticeView = (TextView) convertView.findViewById(R.id.notice);
				holder.dateView = (TextView) convertView.findViewById(R.id.date);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
				holder.newTextView = (TextView) convertView.findViewById(R.id.newTextView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}


			NoticeItem noticeItem = mNoticeItems.get(position);

			// Read state is checked against the store matching the current mode; unread rows
			// additionally decide whether to show the "new" label.
			if ((mIsBeta && NoticeReadChecker.OS_BETA_NOTICE.isRead(noticeItem.mId))
                    || (!mIsBeta && NoticeReadChecker.NORMAL_NOTICE.isRead(noticeItem.mId))) {
				setReadState(holder);
			} else {
				setUnreadState(holder, noticeItem.mId);
			}

			showLastModifiedDate(holder.dateView, noticeItem.mLastModifiedTime);

			// set title
			String title = noticeItem.mTitle;
			// The title is parsed as HTML; an empty title is set to blank explicitly so a recycled
			// row cannot keep the previous title.
			if (!TextUtils.isEmpty(title)) {
				holder.titleView.setText(Html.fromHtml(title));
			} else {
				holder.titleView.setText("");
			}

			String summaryText = noticeItem.mSummary;
			// Summary visibility is set in both branches, again so recycled rows do not keep a
			// stale summary.
			if (!TextUtils.isEmpty(summaryText))
			{
				holder.summaryView.setText(summaryText);
				holder.summaryView.setVisibility(View.VISIBLE);
			} else
			{
				holder.summaryView.setVisibility(View.GONE);
			}

			// Stored so the holder stays tied to the notice it currently shows.
			holder.noticeItem = noticeItem;

			return convertView;
		}

		protected class ViewHolder
		{
			TextView dateView;
			TextView newTextView;
			TextView titleView;
			TextView summaryView;
			TextView noticeView;
			NoticeItem noticeItem;
		}

		private void showLastModifiedDate(TextView textView, long lastModifiedTime)
		{
			// A missing view or a zero timestamp leaves the text unchanged.
			if (textView == null || lastModifiedTime == 0)
				return;

			// Picks the coarsest format that still makes sense: a time for today, month and day
			// for this year, and a year-bearing date otherwise.
			if (DateUtil.isToday(lastModifiedTime))
			{
				textView.setText(DateUtil.getDisplayTime(lastModifiedTime));
			} else if (DateUtil.isThisYear(lastModifiedTime))
			{
				textView.setText(DateUtil.getDisplayDateMMDD(lastModifiedTime));
			} else
			{
				textView.setText(DateUtil.getDisplayDateYY(lastModifiedTime));
			}
		}
	}

	/**
	 * Read rows are drawn at 45% opacity with no "new" label.
	 */
	private void setReadState(ListAdapter.ViewHolder holder) {
		if (holder == null) {
			return;
		}

		holder.noticeView.setAlpha(0.45f);
		holder.dateView.setAlpha(0.45f);
		holder.titleView.setAlpha(0.45f);
		holder.summaryView.setAlpha(0.45f);

		holder.newTextView.setVisibility(View.GONE);
	}

	/**
	 * Unread rows are fully opaque; the "new" label appears only if BadgeManager still lists the
	 * id for the current mode, so an unread notice may have no label.
	 */
	private void setUnreadState(ListAdapter.ViewHolder holder, long id) {
		if (holder == null) {
			return;
		}

		holder.noticeView.setAlpha(1.0f);
		holder.dateView.setAlpha(1.0f);
		holder.titleView.setAlpha(1.0f);
		holder.summaryView.setAlpha(1.0f);

        if (mIsBeta) {
            if (BadgeManager.getInstance().containsNewOsBetaNotice(id)) {
                holder.newTextView.setVisibility(View.VISIBLE);
            } else {
                holder.newTextView.setVisibility(View.GONE);
            }
        } else {
            if (BadgeManager.getInstance().containsNewNotice(id)) {
                holder.newTextView.setVisibility(View.VISIBLE);
            } else {
                holder.newTextView.setVisibility(View.GONE);
            }
        }
	}

    /**
     * Sends the notice id as a small JSON string to the usability log and forwards the title and
     * id to CommonAnalytics.
     */
    public void sendItemClickEventLog(String itemKey, long id) {

        final String contextData = Utility.getJson("id", Long.toString(id));

        if (mIsBeta) {
            UsabilityLogger.eventLog("SBT3", "EBT22", contextData);
        } else {
            UsabilityLogger.eventLog("SBS21", "EBS203", contextData);
        }

        CommonAnalytics.INSTANCE.onNoticeItemClick(safeContext, itemKey, id);
    }
}
