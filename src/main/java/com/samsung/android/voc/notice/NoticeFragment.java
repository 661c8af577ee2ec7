/*
 * Lists notices, normal or OS beta as chosen by the "beta" argument, fetched by one 20-item,
 * page-1 request when the view is created. The response handler appends the items to mNoticeItems,
 * sorts them by id descending and shows the list after a short delay. An empty reply or an error
 * shows the empty message instead, and a failed beta request is retried once. ListAdapter draws
 * rows from mNoticeItems, dimming those NoticeReadChecker marks read and labelling those whose id
 * is in mNewNoticeIdSet. That set is loaded from BadgeManager or from saved state in
 * onViewCreated, saved with the instance state and reduced as rows are tapped; BadgeManager's own
 * set is cleared in onDestroy.
 */
package com.samsung.android.voc.notice;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.engine.VocEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows the notice list.
 */
public class NoticeFragment extends BaseFragment {

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String _TAG = NoticeFragment.class.getSimpleName();

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Main UI
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    protected ListView _listView;
    protected TextView _emptyTextView;
    protected ViewGroup _progressLayout;
    protected ListAdapter _listAdapter;
    protected TextView _openWifiConfigTextView;
    /**
     * Read once from the arguments in onCreateView; it picks the request type, adds the project id
     * and selects which action link a tap fires.
     */
    private boolean isBeta = false;
    /**
     * Set after the first failed beta list request, so the next failure shows an error instead of
     * retrying again.
     */
    private boolean retry = false;

    protected View _rootView = null;
    /**
     * Backs the adapter; requestNotice clears it and onServerResponse fills it, so list positions
     * index straight into it.
     */
    protected final ArrayList< NoticeItem > mNoticeItems = new ArrayList<>();
    /**
     * Ids still labelled new on this screen, kept apart from BadgeManager's set so they survive a
     * restore through onSaveInstanceState.
     */
    private final HashSet<Long> mNewNoticeIdSet = new HashSet<>();

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        _rootView = inflater.inflate(2130968880, container, false);

        if( getArguments() != null && getArguments().containsKey("beta") ) {
            isBeta = getArguments().getBoolean("beta");
        }

        // Main UI
        _listAdapter = new ListAdapter();
        _listView = _rootView.findViewById(R.id.listView);
        _listView.setAdapter(_listAdapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView< ? > parent, View view, int position, long id ) {

                // The tapped row's holder is changed in place, so the row looks read at once
                // without waiting for a redraw.
                ListAdapter.ViewHolder holder = (ListAdapter.ViewHolder) view.getTag();
                if( holder != null ) {
                    holder.newTextView.setVisibility(View.GONE);
                    holder.titleView.setAlpha(0.45F);
                    holder.summaryView.setAlpha(0.45F);
                }
                //listener
                final NoticeItem item = mNoticeItems.get(position);
                // Removing the id keeps the new label off this row when the adapter draws it
                // again.
                mNewNoticeIdSet.remove(item.mId);
                if( isBeta ) {
                    item.doBetaActionLink(getActivity());
                } else {
                    item.doActionLink(getActivity());
                }
                //log
                VocApplication.eventLog("S000P221", "S000E2242", Utility.getJson("id", Long.toString(item.mId)));
            }
        });

        // Setting GUI
        _title = mContext.getString(2131362618);

        // Setting empty view
        _emptyTextView = _rootView.findViewById(R.id.emptyMessageTextView);
        _emptyTextView.setText(mContext.getString(2131362357));
        _openWifiConfigTextView = _rootView.findViewById(R.id.openWifiConfigTextView);
        _progressLayout = _rootView.findViewById(R.id.progressLayout);

        // Request a notice list
        requestNotice();

        // The action bar is refreshed only when the host is NoticeActivity.
        if( getActivity() instanceof NoticeActivity ) {
            // Setting ActionBar
            updateActionBar();
        }

        //set scroll to top
        Utility.setGoToTopEventForListView(_listView, _rootView.findViewById(R.id.goToTop), null);
        // Event log
        VocApplication.pageLog("S000P221");
        // Return the fragment view to the base, rendering it
        return _rootView;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);

        // Turns off the NOTICE badge and has BadgeManager update its last notice id whenever the
        // list view is created.
        BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.NOTICE, false);
        // Read the notice version(Badge Action)
        BadgeManager.getInstance().updateLastNoticeId();
        mNewNoticeIdSet.clear();
        // A fresh start copies BadgeManager's new ids, while a restore reads the set saved by
        // onSaveInstanceState, which holds the ids not yet tapped by then; the clear above keeps
        // the two sources from mixing.
        if( savedInstanceState == null ) {
            mNewNoticeIdSet.addAll(BadgeManager.getInstance().getNewNoticeIdSet());
        } else {
            mNewNoticeIdSet.addAll((Set<Long>) savedInstanceState.getSerializable("newNoticeIdSet"));
        }
        // Refresh
        _listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState(outState);
        // HashSet is Serializable, so the whole set is stored under the key onViewCreated reads
        // back.
        outState.putSerializable("newNoticeIdSet", mNewNoticeIdSet);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Request a notice list
     */
    protected void requestNotice( ) {
        // Setting View
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        // Initialization
        mNoticeItems.clear();

        // Notifying right after the clear keeps the adapter from reporting stale rows while the
        // new request is pending.
        _listAdapter.notifyDataSetChanged();

        // HttpParameter
        Map< String, Object > parameterMap = new HashMap<>();
        // Asks for the first page with 20 items; both values are sent as strings.
        parameterMap.put("n", "20");
        parameterMap.put("p", "1");
        // The beta list also needs the OS beta project id from GlobalData.
        if( isBeta ) {
            parameterMap.put("projectId", GlobalData.getInstance().getOsBetaProjectId());
            request(VocEngine.RequestType.OS_BETA_NOTICE_LIST, parameterMap);
        } else {
            request(VocEngine.RequestType.NOTICE_LIST, parameterMap);
        }

    }

    /*
     * Request response
     */

    @Override
    public void onServerResponse( final int id, VocEngine.RequestType type, int errorType, List< Map< String, Object > > parameterMapList ) {
        if( getActivity() != null && !getActivity().isFinishing() ) {

            switch( type ) {
                case OS_BETA_NOTICE_LIST:
                case NOTICE_LIST:
                    // A null or empty list counts as no notices and shows the empty message.
                    if( parameterMapList != null && parameterMapList.size() != 0 ) {

                        // Making notice list
                        List< NoticeItem > list = NoticeItem.NoticeItemKey.create(parameterMapList,NoticeItem.NoticeItemKey.NOTICE);

                        //insert to mNoticeItems
                        mNoticeItems.addAll(list);
                        // Items are appended, not swapped in, so the sort keeps the combined list
                        // newest id first, e.g. ids 3, 9, 5 become 9, 5, 3.
                        Collections.sort(mNoticeItems, new IdCompare()); //sort with id desc
                        // A second notify and showing the list follow 500 ms later through the
                        // handler, while the progress layout is hidden at once below.
                        _listAdapter.notifyDataSetChanged();

                        // Show the list after a short delay
                        _handler.postDelayed(new Runnable() {
                            @Override
                            public void run( ) {
                                // Adjust UI
                                _listAdapter.notifyDataSetChanged();
                                _listView.setVisibility(View.VISIBLE);
                            }
                        }, 500L);
                    } else {
                        // Adjust UI
                        _listView.setVisibility(View.GONE);
                        _emptyTextView.setText(mContext.getString(2131362357));
                        _emptyTextView.setVisibility(View.VISIBLE);
                    }
                    // The progress layout is hidden for both a filled and an empty reply.
                    _progressLayout.setVisibility(View.GONE);
                    break;

                default:
                    // Replies to any other request type go to the base fragment's handler.
                    super.onServerResponse(id, type, errorType, parameterMapList);
                    break;
            }
        }
    }

    /**
     * Orders notices by id, largest first; comparing with > and < instead of subtracting keeps the
     * sign right for any pair of long ids.
     */
    private static class IdCompare implements Comparator< NoticeItem > {
        @Override
        public int compare( NoticeItem o1, NoticeItem o2 ) {
            long fstId = o1.mId;
            long sndId = o2.mId;

            // Example: compare on ids 5 and 9 returns 1, placing 9 before 5; equal ids return 0.
            return fstId > sndId ? -1 : (fstId < sndId) ? 1 : 0;
        }
    }


    @Override
    public void onException( int id, VocEngine.RequestType type, int errorType, int errorCode, String errorMessage ) {
        if( getActivity() != null && !getActivity().isFinishing() ) {
            switch( type ) {
                // The first beta failure sends the request again and returns without showing
                // anything; a later failure falls through to the NOTICE_LIST error handling.
                case OS_BETA_NOTICE_LIST:
                    // retry once before showing the error
                    if( retry == false ) {
                        requestNotice();
                        // The flag is set after the new request is sent and never reset here, so
                        // at most one retry happens in the fragment's life.
                        retry = true;
                        return;
                    }

                case NOTICE_LIST:
                    _progressLayout.setVisibility(View.GONE);
                    _emptyTextView.setVisibility(View.VISIBLE);
                    _listView.setVisibility(View.GONE);

                    //setting text message
                    switch( errorType ) {
                        // Error type 12 shows the network error text with an underlined link to
                        // the Wi-Fi settings.
                        case 12:
                            _emptyTextView.setText(mContext.getString(R.string.network_error_dialog_body));
                            _openWifiConfigTextView.setVisibility(View.VISIBLE);
                            _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick( View v ) {
                                    SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
                                }
                            });
                            break;
                        default:
                            // Error code 4016 shows the same message as an empty reply; any other
                            // error shows the generic message followed by the error type, e.g.
                            // errorType 5 appends " (5)".
                            if( errorCode == 4016 ) {
                                _emptyTextView.setText(mContext.getString(2131362357));
                            } else {
                                String text = mContext.getString(2131363086) + " (" + errorType + ")";
                                _emptyTextView.setText(text);
                            }
                            break;
                    }
                    break;

                // Image download errors go to the base class; other request types are not handled
                // here.
                case IMAGE_DOWNLOAD:
                    super.onException(id, type, errorType, errorCode, errorMessage);
                    break;
            }
        }
    }

    @Override
    public void onResume( ) {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the go-to-top handler from the list, then clears BadgeManager's new-notice set,
        // so the ids stop counting as new once the list is destroyed.
        Utility.removeGoToTopEventForListView(_listView, _rootView.findViewById(R.id.goToTop));
        // New Notice counter
        BadgeManager.getInstance().getNewNoticeIdSet().clear();

        // Event log
        VocApplication.eventLog("S000P221", "S000E2241");
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ListAdapter : _listAdapter
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected class ListAdapter extends BaseAdapter {

        @Override
        public int getCount( ) {
            // The adapter reads mNoticeItems directly, so each change to that list is followed by
            // notifyDataSetChanged.
            return mNoticeItems.size();
        }

        @Override
        public Object getItem( int position ) {
            return mNoticeItems.get(position);
        }

        @Override
        public long getItemId( int position ) {
            // The position doubles as the row id, so ids change whenever the list is reloaded or
            // re-sorted.
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {

            // New rows are inflated once with a ViewHolder in their tag and recycled rows reuse
            // it; onItemClick reads the same holder from the tapped view.
            if( convertView == null ) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(2130969165, _listView, false);

                ViewHolder holder = new ViewHolder();
                holder.titleView = convertView.findViewById(androidx.core.R.id.title);
                holder.summaryView = convertView.findViewById(R.id.summaryView);
                holder.newTextView = convertView.findViewById(R.id.newTextView);
                convertView.setTag(holder);
            }

            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final NoticeItem item = mNoticeItems.get(position);

            // Read notices get 0.45 alpha and no new label; unread ones get full alpha and the
            // label only when their id is in mNewNoticeIdSet. Every branch sets both alpha and
            // label visibility because recycled rows keep their previous state.
            if( NoticeReadChecker.NORMAL_NOTICE.isRead(item.mId) ) {
                holder.titleView.setAlpha(0.45F);
                holder.summaryView.setAlpha(0.45F);
                holder.newTextView.setVisibility(View.GONE);
            } else {
                holder.titleView.setAlpha(1.0F);
                holder.summaryView.setAlpha(1.0F);
                if( mNewNoticeIdSet.contains(item.mId) ) {
                    holder.newTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.newTextView.setVisibility(View.GONE);
                }
            }

            // Title
            String titleValue = item.mTitle;
            if( !TextUtils.isEmpty(titleValue) ) {
                // Titles are rendered as HTML; an empty title sets blank text so a recycled row
                // does not keep an older title.
                holder.titleView.setText(Html.fromHtml(titleValue));
            } else {
                holder.titleView.setText("");
            }

            // Summary
            String summeryValue = item.mSummary;
            if( !TextUtils.isEmpty(summeryValue) ) {
                holder.summaryView.setText(summeryValue);
                holder.summaryView.setVisibility(View.VISIBLE);
            } else {
                // An empty summary hides the view; a recycled row shows it again when its item has
                // text.
                holder.summaryView.setVisibility(View.GONE);
            }

            // Setting
            holder.noticeItem = item;

            return convertView;
        }

        // ------------------------------------------------------------------------------------
        /**
         * ViewHolder
         * <p>
         * Holds the views of a notice list item.
         */
        protected class ViewHolder {
            TextView titleView;
            TextView summaryView;
            TextView newTextView;

            /**
             * Set on every bind to the item this row is currently showing.
             */
            NoticeItem noticeItem;
        }
    }
}
